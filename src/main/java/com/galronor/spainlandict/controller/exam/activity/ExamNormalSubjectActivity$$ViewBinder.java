/*
 * Wires an ExamNormalSubjectActivity's view fields to views found by id through ButterKnife. bind
 * asks the Finder for each id, requires the view to exist, casts it to the declared type of the
 * matching field and stores it there. It also hooks the tvJx and ivSc views to the activity's
 * onViewClicked. unbind sets the same fields back to null in the same order. The binder writes the
 * fields directly, so each bound field must stay visible to this package, and each description
 * string must keep naming its field so lookup errors point at the right one.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

/**
 * The type parameter lets the binder serve ExamNormalSubjectActivity or any subclass, with every
 * field access checked against that class at compile time.
 */
public class ExamNormalSubjectActivity$$ViewBinder<T extends ExamNormalSubjectActivity>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups one after another with no rollback: if an id is missing from the view tree
     * or a view has the wrong type, findRequiredView or castView throws with the quoted
     * description. Fields assigned before that point stay set and the rest stay untouched. source
     * is whatever the Finder searches, which is the activity itself when bound with
     * ButterKnife.bind(activity).
     */
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        // castView's result type is inferred from the field, so changing a field's declared type
        // changes what the layout's view must be; the id is passed again only to build the error
        // text.
        target.mSubjectType = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_type,
                        "field 'mSubjectType'"), R.id.subject_type,
                "field 'mSubjectType'");
        target.mAnswerMode = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_mode,
                        "field 'mAnswerMode'"), R.id.answer_mode,
                "field 'mAnswerMode'");
        target.mAnalysisMode = finder.castView(
                (View) finder.findRequiredView(source, R.id.analysis_mode,
                        "field 'mAnalysisMode'"), R.id.analysis_mode,
                "field 'mAnalysisMode'");
        // tvJx and ivSc each keep the found view in a local because it is needed twice, once for
        // the field and once for the listener; the description names both the field and the
        // method, so a missing view reports both bindings.
        View view = (View) finder.findRequiredView(source, R.id.tv_jx,
                "field 'tvJx' and method 'onViewClicked'");
        target.tvJx = finder.castView(view, R.id.tv_jx, "field 'tvJx'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled
        // and re-enabled by a main-thread post, so a fast double tap reaches onViewClicked once;
        // the gate is shared by all such listeners, so a tap on ivSc right after tvJx is dropped
        // too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                // Both clickable views call the same onViewClicked, which receives the clicked
                // view and has to tell tvJx from ivSc by it, for example by v.getId().
                target.onViewClicked(v);
            }
        });
        // Reusing view does not disturb the tvJx listener above, which captures target rather than
        // this local variable.
        view = (View) finder.findRequiredView(source, R.id.iv_sc,
                "field 'ivSc' and method 'onViewClicked'");
        target.ivSc = finder.castView(view, R.id.iv_sc, "field 'ivSc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields are lookups only, with no listeners; their order matters only for
        // deciding which fields are already set when a later lookup throws.
        target.mSubjectText = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_text,
                        "field 'mSubjectText'"), R.id.subject_text,
                "field 'mSubjectText'");
        target.mSubjectIntro = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_intro,
                        "field 'mSubjectIntro'"), R.id.subject_intro,
                "field 'mSubjectIntro'");
        target.mSubjectImage = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_image,
                        "field 'mSubjectImage'"), R.id.subject_image,
                "field 'mSubjectImage'");
        target.mSubjectContent = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_content,
                        "field 'mSubjectContent'"), R.id.subject_content,
                "field 'mSubjectContent'");
        // Example of the partial-binding rule: if R.id.layout_audio were absent, mSubjectType
        // through mSubjectContent would be set, then bind would throw, and mLayoutAudio and every
        // field after it would keep its previous value.
        target.mLayoutAudio = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_audio,
                        "field 'mLayoutAudio'"), R.id.layout_audio,
                "field 'mLayoutAudio'");
        target.mProgressView = finder.castView(
                (View) finder.findRequiredView(source, R.id.progress_view,
                        "field 'mProgressView'"), R.id.progress_view,
                "field 'mProgressView'");
        target.mTimeDisplay = finder.castView(
                (View) finder.findRequiredView(source, R.id.time_display,
                        "field 'mTimeDisplay'"), R.id.time_display,
                "field 'mTimeDisplay'");
        target.mReadingAction = finder.castView(
                (View) finder.findRequiredView(source, R.id.reading_action,
                        "field 'mReadingAction'"), R.id.reading_action,
                "field 'mReadingAction'");
        target.mLayoutChoice = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_choice,
                        "field 'mLayoutChoice'"), R.id.layout_choice,
                "field 'mLayoutChoice'");
        target.mLayoutOtherAnswer = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_other_answer, "field 'mLayoutOtherAnswer'"),
                R.id.layout_other_answer, "field 'mLayoutOtherAnswer'");
        target.mAnswerInput = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_input,
                        "field 'mAnswerInput'"), R.id.answer_input,
                "field 'mAnswerInput'");
        target.mAnswerText = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_text,
                        "field 'mAnswerText'"), R.id.answer_text,
                "field 'mAnswerText'");
        target.mLayoutAudioAns = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_audio_ans,
                        "field 'mLayoutAudioAns'"), R.id.layout_audio_ans,
                "field 'mLayoutAudioAns'");
        target.mAnswerProgress = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_progress,
                        "field 'mAnswerProgress'"), R.id.answer_progress,
                "field 'mAnswerProgress'");
        target.mAnswerTime = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_time,
                        "field 'mAnswerTime'"), R.id.answer_time,
                "field 'mAnswerTime'");
        target.mAnswerPlayAction = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_play_action,
                        "field 'mAnswerPlayAction'"), R.id.answer_play_action,
                "field 'mAnswerPlayAction'");
        target.mLayoutVoiceAction = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_voice_action, "field 'mLayoutVoiceAction'"),
                R.id.layout_voice_action, "field 'mLayoutVoiceAction'");
        target.mLayoutAnalysis = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_analysis,
                        "field 'mLayoutAnalysis'"), R.id.layout_analysis,
                "field 'mLayoutAnalysis'");
        target.mCorrectAnswer = finder.castView(
                (View) finder.findRequiredView(source, R.id.correct_answer,
                        "field 'mCorrectAnswer'"), R.id.correct_answer,
                "field 'mCorrectAnswer'");
        target.mAnswerAnslysis = finder.castView(
                (View) finder.findRequiredView(source, R.id.answer_analysis,
                        "field 'mAnswerAnslysis'"), R.id.answer_analysis,
                "field 'mAnswerAnslysis'");
        target.mLayoutComment = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_comment,
                        "field 'mLayoutComment'"), R.id.layout_comment,
                "field 'mLayoutComment'");
        target.mInputComment = finder.castView(
                (View) finder.findRequiredView(source, R.id.input_comment,
                        "field 'mInputComment'"), R.id.input_comment,
                "field 'mInputComment'");
        target.mCommentAction = finder.castView(
                (View) finder.findRequiredView(source, R.id.comment_action,
                        "field 'mCommentAction'"), R.id.comment_action,
                "field 'mCommentAction'");
        target.mLayoutPre = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_pre,
                        "field 'mLayoutPre'"), R.id.layout_pre,
                "field 'mLayoutPre'");
        target.mLayoutChooseSubject = finder
                .castView((View) finder.findRequiredView(source,
                                R.id.layout_choose_subject,
                                "field 'mLayoutChooseSubject'"),
                        R.id.layout_choose_subject, "field 'mLayoutChooseSubject'");
        target.mSubjectIndex = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_index,
                        "field 'mSubjectIndex'"), R.id.subject_index,
                "field 'mSubjectIndex'");
        target.mSubjectTotal = finder.castView(
                (View) finder.findRequiredView(source, R.id.subject_total,
                        "field 'mSubjectTotal'"), R.id.subject_total,
                "field 'mSubjectTotal'");
        target.mLayoutNext = finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_next,
                        "field 'mLayoutNext'"), R.id.layout_next,
                "field 'mLayoutNext'");
        // mLayoutAnswerSubmit is only stored here, as are mLayoutNext and mLayoutPre; this binder
        // attaches listeners to tvJx and ivSc alone, so any click handling for the other views has
        // to be set up by the activity itself.
        target.mLayoutAnswerSubmit = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.layout_answer_submit, "field 'mLayoutAnswerSubmit'"),
                R.id.layout_answer_submit, "field 'mLayoutAnswerSubmit'");
        target.mCommentRecycler = finder.castView(
                (View) finder.findRequiredView(source, R.id.comment_recycler,
                        "field 'mCommentRecycler'"), R.id.comment_recycler,
                "field 'mCommentRecycler'");
        target.mCommentColumn = finder.castView(
                (View) finder.findRequiredView(source, R.id.comment_column,
                        "field 'mCommentColumn'"), R.id.comment_column,
                "field 'mCommentColumn'");
        // The field name and the id name differ here (mScrollLayout for scroll_down_layout), so
        // renaming either one does not rename the other; the description text follows the field.
        target.mScrollLayout = finder.castView(
                (View) finder.findRequiredView(source,
                        R.id.scroll_down_layout, "field 'mScrollLayout'"),
                R.id.scroll_down_layout, "field 'mScrollLayout'");
        // Each of the ids from iv_record onward must exist in the same inflated tree as the
        // earlier ones, since bind has no optional lookups.
        target.ivRecord = finder.castView(
                (View) finder.findRequiredView(source, R.id.iv_record,
                        "field 'ivRecord'"), R.id.iv_record, "field 'ivRecord'");
        target.tvTips = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_tips,
                        "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
        target.imgBg = finder
                .castView((View) finder.findRequiredView(source,
                        R.id.img_bg, "field 'imgBg'"), R.id.img_bg,
                        "field 'imgBg'");
        target.tvCixing = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_cixing,
                        "field 'tvCixing'"), R.id.tv_cixing, "field 'tvCixing'");
        target.cdDanci = finder.castView(
                (View) finder.findRequiredView(source, R.id.cd_danci,
                        "field 'cdDanci'"), R.id.cd_danci, "field 'cdDanci'");
        target.tvDanci = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_danci,
                        "field 'tvDanci'"), R.id.tv_danci, "field 'tvDanci'");
        target.collectTip = finder
                .castView((View) finder.findRequiredView(source,
                        R.id.collect_tip, "field 'collectTip'"),
                        R.id.collect_tip, "field 'collectTip'");
        // llroot is bound from ll_root and, below, tvLookMore from tv_lookmore; the description
        // strings repeat the field names exactly as declared.
        target.llroot = finder.castView(
                (View) finder.findRequiredView(source, R.id.ll_root,
                        "field 'llroot'"), R.id.ll_root, "field 'llroot'");
        target.tvLookMore = finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_lookmore,
                        "field 'tvLookMore'"), R.id.tv_lookmore, "field 'tvLookMore'");
    }

    /**
     * Clears every field bind assigns, in the same order, so the activity no longer holds these
     * view references; the click listeners attached in bind are left on their views and still
     * refer to target.
     */
    public void unbind(T target) {
        target.mSubjectType = null;
        target.mAnswerMode = null;
        target.mAnalysisMode = null;
        target.tvJx = null;
        target.ivSc = null;
        target.mSubjectText = null;
        target.mSubjectIntro = null;
        target.mSubjectImage = null;
        target.mSubjectContent = null;
        target.mLayoutAudio = null;
        target.mProgressView = null;
        target.mTimeDisplay = null;
        target.mReadingAction = null;
        target.mLayoutChoice = null;
        target.mLayoutOtherAnswer = null;
        target.mAnswerInput = null;
        target.mAnswerText = null;
        target.mLayoutAudioAns = null;
        target.mAnswerProgress = null;
        target.mAnswerTime = null;
        target.mAnswerPlayAction = null;
        target.mLayoutVoiceAction = null;
        target.mLayoutAnalysis = null;
        target.mCorrectAnswer = null;
        target.mAnswerAnslysis = null;
        target.mLayoutComment = null;
        target.mInputComment = null;
        target.mCommentAction = null;
        target.mLayoutPre = null;
        target.mLayoutChooseSubject = null;
        target.mSubjectIndex = null;
        target.mSubjectTotal = null;
        target.mLayoutNext = null;
        target.mLayoutAnswerSubmit = null;
        target.mCommentRecycler = null;
        target.mCommentColumn = null;
        target.mScrollLayout = null;
        target.ivRecord = null;
        target.tvTips = null;
        target.imgBg = null;
        target.tvCixing = null;
        target.cdDanci = null;
        target.tvDanci = null;
        target.collectTip = null;
        target.llroot = null;
        // Any field added to bind needs a matching null assignment here, or the activity keeps
        // that view reference after unbind.
        target.tvLookMore = null;
    }
}
