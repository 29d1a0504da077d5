/*
 * Binds the subject detail activity's views. Each field is looked up by resource id in the source,
 * cast to the field's declared type and stored on the target. The tvJx and ivSc views also get
 * debounced click listeners that forward to the activity's onViewClicked. unbind sets every field
 * bound here back to null.
 */
package com.galronor.spainlandict.controller.exam.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galronor.spainlandict.R;

/**
 * Generic over T, so it can bind ExerciseSubjectDetailActivity or any subclass. The fields are
 * assigned directly, so they cannot be private.
 */
public class ExerciseSubjectDetailActivity$$ViewBinder<T extends ExerciseSubjectDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * finder and target are final so the anonymous click listeners below can capture them; source
     * is the object the finder searches for each id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. It only has to hold a view long enough for
        // castView and, for the two clickable views, for setOnClickListener.
        View view;
        // findRequiredView throws when the id is absent from the source, and castView throws when
        // the view is not of the field's type. The quoted description is used only to name the
        // field in that error.
        view = finder.findRequiredView(source, R.id.subject_type, "field 'mSubjectType'");
        target.mSubjectType = finder.castView(view, R.id.subject_type, "field 'mSubjectType'");
        view = finder.findRequiredView(source, R.id.answer_mode, "field 'mAnswerMode'");
        target.mAnswerMode = finder.castView(view, R.id.answer_mode, "field 'mAnswerMode'");
        view = finder.findRequiredView(source, R.id.analysis_mode, "field 'mAnalysisMode'");
        target.mAnalysisMode = finder.castView(view, R.id.analysis_mode, "field 'mAnalysisMode'");
        // The question's text, intro, image and content views are all required, so the layout must
        // contain each of these ids even when a subject shows only some of them.
        view = finder.findRequiredView(source, R.id.subject_text, "field 'mSubjectText'");
        target.mSubjectText = finder.castView(view, R.id.subject_text, "field 'mSubjectText'");
        view = finder.findRequiredView(source, R.id.subject_intro, "field 'mSubjectIntro'");
        target.mSubjectIntro = finder.castView(view, R.id.subject_intro, "field 'mSubjectIntro'");
        view = finder.findRequiredView(source, R.id.subject_image, "field 'mSubjectImage'");
        target.mSubjectImage = finder.castView(view, R.id.subject_image, "field 'mSubjectImage'");
        view = finder.findRequiredView(source, R.id.subject_content, "field 'mSubjectContent'");
        target.mSubjectContent = finder.castView(view, R.id.subject_content, "field 'mSubjectContent'");
        // Lookups do not depend on each other, so their order changes nothing. A missing id stops
        // the whole bind at that point and leaves the later fields unset.
        view = finder.findRequiredView(source, R.id.layout_audio, "field 'mLayoutAudio'");
        target.mLayoutAudio = finder.castView(view, R.id.layout_audio, "field 'mLayoutAudio'");
        view = finder.findRequiredView(source, R.id.progress_view, "field 'mProgressView'");
        target.mProgressView = finder.castView(view, R.id.progress_view, "field 'mProgressView'");
        view = finder.findRequiredView(source, R.id.time_display, "field 'mTimeDisplay'");
        target.mTimeDisplay = finder.castView(view, R.id.time_display, "field 'mTimeDisplay'");
        view = finder.findRequiredView(source, R.id.reading_action, "field 'mReadingAction'");
        target.mReadingAction = finder.castView(view, R.id.reading_action, "field 'mReadingAction'");
        // No listener is attached to these answer views here; in this binder only tvJx and ivSc
        // get one.
        view = finder.findRequiredView(source, R.id.layout_choice, "field 'mLayoutChoice'");
        target.mLayoutChoice = finder.castView(view, R.id.layout_choice, "field 'mLayoutChoice'");
        view = finder.findRequiredView(source, R.id.layout_other_answer, "field 'mLayoutOtherAnswer'");
        target.mLayoutOtherAnswer = finder.castView(view, R.id.layout_other_answer, "field 'mLayoutOtherAnswer'");
        view = finder.findRequiredView(source, R.id.answer_input, "field 'mAnswerInput'");
        target.mAnswerInput = finder.castView(view, R.id.answer_input, "field 'mAnswerInput'");
        view = finder.findRequiredView(source, R.id.answer_text, "field 'mAnswerText'");
        target.mAnswerText = finder.castView(view, R.id.answer_text, "field 'mAnswerText'");
        // The answer's audio views use ids of their own, separate from the question's audio views,
        // so both sets must exist in the layout at the same time.
        view = finder.findRequiredView(source, R.id.layout_audio_ans, "field 'mLayoutAudioAns'");
        target.mLayoutAudioAns = finder.castView(view, R.id.layout_audio_ans, "field 'mLayoutAudioAns'");
        view = finder.findRequiredView(source, R.id.answer_progress, "field 'mAnswerProgress'");
        target.mAnswerProgress = finder.castView(view, R.id.answer_progress, "field 'mAnswerProgress'");
        view = finder.findRequiredView(source, R.id.answer_time, "field 'mAnswerTime'");
        target.mAnswerTime = finder.castView(view, R.id.answer_time, "field 'mAnswerTime'");
        view = finder.findRequiredView(source, R.id.answer_play_action, "field 'mAnswerPlayAction'");
        target.mAnswerPlayAction = finder.castView(view, R.id.answer_play_action, "field 'mAnswerPlayAction'");
        view = finder.findRequiredView(source, R.id.layout_voice_action, "field 'mLayoutVoiceAction'");
        target.mLayoutVoiceAction = finder.castView(view, R.id.layout_voice_action, "field 'mLayoutVoiceAction'");
        view = finder.findRequiredView(source, R.id.layout_analysis, "field 'mLayoutAnalysis'");
        target.mLayoutAnalysis = finder.castView(view, R.id.layout_analysis, "field 'mLayoutAnalysis'");
        view = finder.findRequiredView(source, R.id.correct_answer, "field 'mCorrectAnswer'");
        target.mCorrectAnswer = finder.castView(view, R.id.correct_answer, "field 'mCorrectAnswer'");
        // The field keeps the spelling mAnswerAnslysis, and the description quotes that spelling,
        // so an error names the field exactly as it is declared.
        view = finder.findRequiredView(source, R.id.answer_analysis, "field 'mAnswerAnslysis'");
        target.mAnswerAnslysis = finder.castView(view, R.id.answer_analysis, "field 'mAnswerAnslysis'");
        view = finder.findRequiredView(source, R.id.layout_comment, "field 'mLayoutComment'");
        target.mLayoutComment = finder.castView(view, R.id.layout_comment, "field 'mLayoutComment'");
        view = finder.findRequiredView(source, R.id.input_comment, "field 'mInputComment'");
        target.mInputComment = finder.castView(view, R.id.input_comment, "field 'mInputComment'");
        view = finder.findRequiredView(source, R.id.comment_action, "field 'mCommentAction'");
        target.mCommentAction = finder.castView(view, R.id.comment_action, "field 'mCommentAction'");
        view = finder.findRequiredView(source, R.id.layout_pre, "field 'mLayoutPre'");
        target.mLayoutPre = finder.castView(view, R.id.layout_pre, "field 'mLayoutPre'");
        view = finder.findRequiredView(source, R.id.layout_choose_subject, "field 'mLayoutChooseSubject'");
        target.mLayoutChooseSubject = finder.castView(view, R.id.layout_choose_subject, "field 'mLayoutChooseSubject'");
        view = finder.findRequiredView(source, R.id.subject_index, "field 'mSubjectIndex'");
        target.mSubjectIndex = finder.castView(view, R.id.subject_index, "field 'mSubjectIndex'");
        view = finder.findRequiredView(source, R.id.subject_total, "field 'mSubjectTotal'");
        target.mSubjectTotal = finder.castView(view, R.id.subject_total, "field 'mSubjectTotal'");
        // mLayoutPre and mLayoutNext are bound as plain fields; unlike tvJx and ivSc, this binder
        // does not route their clicks to onViewClicked.
        view = finder.findRequiredView(source, R.id.layout_next, "field 'mLayoutNext'");
        target.mLayoutNext = finder.castView(view, R.id.layout_next, "field 'mLayoutNext'");
        view = finder.findRequiredView(source, R.id.exam_check, "field 'mExamCheck'");
        target.mExamCheck = finder.castView(view, R.id.exam_check, "field 'mExamCheck'");
        view = finder.findRequiredView(source, R.id.layout_answer_submit, "field 'mLayoutAnswerSubmit'");
        target.mLayoutAnswerSubmit = finder.castView(view, R.id.layout_answer_submit, "field 'mLayoutAnswerSubmit'");
        view = finder.findRequiredView(source, R.id.comment_recycler, "field 'mCommentRecycler'");
        target.mCommentRecycler = finder.castView(view, R.id.comment_recycler, "field 'mCommentRecycler'");
        view = finder.findRequiredView(source, R.id.comment_column, "field 'mCommentColumn'");
        target.mCommentColumn = finder.castView(view, R.id.comment_column, "field 'mCommentColumn'");
        // For a view that also has a bound method, the description names both the field and
        // onViewClicked, so a missing tv_jx reports both uses.
        view = finder.findRequiredView(source, R.id.tv_jx, "field 'tvJx' and method 'onViewClicked'");
        target.tvJx = finder.castView(view, R.id.tv_jx, "field 'tvJx'");
        // DebouncingOnClickListener ignores a click that arrives before the previous debounced
        // click has been handled and re-enabled on a later main-thread post, which keeps a double
        // tap from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on, so the one onViewClicked method receives clicks
                // from both tvJx and ivSc and gets the view that was tapped.
                target.onViewClicked(clicked);
            }
        });
        // As with tvJx, castView runs before the listener is set, so a wrongly typed iv_sc fails
        // before any listener is attached.
        view = finder.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
        target.ivSc = finder.castView(view, R.id.iv_sc, "field 'ivSc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.scroll_down_layout, "field 'mScrollLayout'");
        target.mScrollLayout = finder.castView(view, R.id.scroll_down_layout, "field 'mScrollLayout'");
        // From here on the fields are bound without listeners, and each still ends the bind with
        // an error if its id is missing.
        view = finder.findRequiredView(source, R.id.iv_record, "field 'ivRecord'");
        target.ivRecord = finder.castView(view, R.id.iv_record, "field 'ivRecord'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
        target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
        view = finder.findRequiredView(source, R.id.img_bg, "field 'imgBg'");
        target.imgBg = finder.castView(view, R.id.img_bg, "field 'imgBg'");
        view = finder.findRequiredView(source, R.id.tv_cixing, "field 'tvCixing'");
        target.tvCixing = finder.castView(view, R.id.tv_cixing, "field 'tvCixing'");
        view = finder.findRequiredView(source, R.id.cd_danci, "field 'cdDanci'");
        target.cdDanci = finder.castView(view, R.id.cd_danci, "field 'cdDanci'");
        view = finder.findRequiredView(source, R.id.tv_danci, "field 'tvDanci'");
        target.tvDanci = finder.castView(view, R.id.tv_danci, "field 'tvDanci'");
        view = finder.findRequiredView(source, R.id.collect_tip, "field 'collectTip'");
        target.collectTip = finder.castView(view, R.id.collect_tip, "field 'collectTip'");
        // The field is named llroot while the id is ll_root; the description uses the field's
        // name.
        view = finder.findRequiredView(source, R.id.ll_root, "field 'llroot'");
        target.llroot = finder.castView(view, R.id.ll_root, "field 'llroot'");
        view = finder.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookMore'");
        target.tvLookMore = finder.castView(view, R.id.tv_lookmore, "field 'tvLookMore'");
    }

    /**
     * Clears every field that bind set, so the target stops holding its views; the target must not
     * read these fields until bind runs again.
     */
    @Override
    public void unbind(T target) {
        target.mSubjectType = null;
        target.mAnswerMode = null;
        target.mAnalysisMode = null;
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
        target.mExamCheck = null;
        target.mLayoutAnswerSubmit = null;
        target.mCommentRecycler = null;
        target.mCommentColumn = null;
        target.tvJx = null;
        target.ivSc = null;
        target.mScrollLayout = null;
        target.ivRecord = null;
        target.tvTips = null;
        target.imgBg = null;
        target.tvCixing = null;
        target.cdDanci = null;
        target.tvDanci = null;
        target.collectTip = null;
        target.llroot = null;
        target.tvLookMore = null;
    }
}
