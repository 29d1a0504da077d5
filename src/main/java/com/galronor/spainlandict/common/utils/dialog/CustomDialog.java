/*
 * Builds a themed two-button message dialog from the dialog_default layout. The nested Builder
 * collects the title, body, button texts, listeners and colours through chained setters, and
 * create() inflates the layout, fills in or hides each part, and sizes the window. Nothing is
 * drawn until create() runs, so the setters can be called in any order. The resource-id overloads,
 * however, resolve strings and colours at once against the builder's context. create() returns the
 * dialog without showing it, and a button tap only calls the supplied listener, so closing the
 * dialog is left to that listener.
 */
package com.galronor.spainlandict.common.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galronor.spainlandict.R;

/**
 * Adds nothing to Dialog beyond its constructors; the Builder uses the themed one so every dialog
 * it makes gets MyDialogTheme.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public CustomDialog(Context context) {
        super(context);
    }


    /**
     * Holds options only; each create() call inflates a fresh layout and a new dialog, but reuses
     * the same listener, content and contentView objects.
     */
    public static class Builder {

        private Context context;

        /**
         * Plain-text body; when it is non-empty it wins over content, which is then ignored.
         */
        private String message;
        /**
         * Rich-text body used only when message is null or empty; clickable spans in it work
         * because create() installs a link movement method.
         */
        private SpannableStringBuilder content;

        private String title;

        private String positiveButtonText;

        private String negativeButtonText;

        /**
         * Custom body view, used only when both message and content are null; it replaces whatever
         * the layout's content container held.
         */
        private View contentView;

        private DialogInterface.OnClickListener
                positiveButtonClickListener,
                negativeButtonClickListener;

        /**
         * -1 is itself a valid colour int (opaque white), so it cannot mark "unset"; the boolean
         * flags beside it do that job.
         */
        private int positiveTextColor = -1, negativeTextColor = -1;
        /**
         * Set by the colour setters so create() applies a colour only when one was asked for,
         * leaving the layout's own colour otherwise.
         */
        private boolean positiveTextColorSet, negativeTextColorSet;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 纯文字提示语
         * @param message
         * @return
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 富文本提示语
         * @param content
         * @return
         */
        public Builder setContentBody(SpannableStringBuilder content) {
            this.content = content;
            return this;
        }

        /**
         * 从资源中读取纯文字提示语
         * @param message
         * @return
         */
        public Builder setMessage(int message) {
            // The resource id is turned into text right away, so the context given to the builder
            // must be able to resolve it.
            this.message = context.getString(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = context.getString(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * A null listener still shows the button; it just has no click handler, so tapping it does
         * nothing.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = context
                    .getString(positiveButtonText);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            return this;
        }

        /**
         * Same rules as the positive button: null text hides the button in create(), null listener
         * leaves it visible but inert.
         */
        public Builder setNegativeButton(int negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = context
                    .getString(negativeButtonText);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         DialogInterface.OnClickListener listener) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            return this;
        }

        /**
         * Despite the parameter name, this must be a colour resource id; getColor resolves it
         * immediately and throws Resources.NotFoundException for an unknown id.
         */
        public Builder setPositiveTextColor(int stringResId) {
            this.positiveTextColor = context.getResources().getColor(stringResId);
            this.positiveTextColorSet = true;
            return this;
        }

        public Builder setNegativeTextColor(int stringResId) {
            this.negativeTextColor = context.getResources().getColor(stringResId);
            this.negativeTextColorSet = true;
            return this;
        }

        /**
         * Order matters here: layout is inflated and attached, each part is filled or hidden, then
         * window attributes are written before the layout becomes the content view.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final CustomDialog dialog = new CustomDialog(context, R.style.MyDialogTheme);
            // Inflated with no parent, so the root's XML layout params are not applied; explicit
            // match-width, wrap-height params are given on the next call.
            View layout = inflater.inflate(R.layout.dialog_default, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // set the dialog title
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveButtonText != null) {
                ((TextView) layout.findViewById(R.id.positiveTextView))
                        .setText(positiveButtonText);
                // Only a colour set through setPositiveTextColor is applied; otherwise the
                // layout's default text colour stays.
                if (positiveTextColorSet){
                    ((TextView) layout.findViewById(R.id.positiveTextView)).setTextColor(positiveTextColor);
                }
                // The listener receives the dialog itself and BUTTON_POSITIVE, matching the
                // DialogInterface contract, so callers can dismiss it from inside onClick.
                if (positiveButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.positiveTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    positiveButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_POSITIVE);
                                }
                            });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.positiveTextView).setVisibility(
                        View.GONE);
            }
            // set the cancel button
            if (negativeButtonText != null) {
                ((TextView) layout.findViewById(R.id.negativeTextView))
                        .setText(negativeButtonText);
                if (negativeTextColorSet){
                    ((TextView) layout.findViewById(R.id.negativeTextView)).setTextColor(negativeTextColor);
                }
                // Same wiring as the positive button, but reporting BUTTON_NEGATIVE.
                if (negativeButtonClickListener != null) {
                    ((TextView) layout.findViewById(R.id.negativeTextView))
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    negativeButtonClickListener.onClick(dialog,
                                            DialogInterface.BUTTON_NEGATIVE);
                                }
                            });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                layout.findViewById(R.id.negativeTextView).setVisibility(
                        View.GONE);
            }
            // set the content message
            if (message != null || content != null) {
                TextView messageTv = ((TextView) layout.findViewById(R.id.message));
                // Example: message "Hi" plus content set shows "Hi" centred and drops content;
                // message "" plus content set shows content left-aligned. With message "" and
                // content null, the text is set to null and the view stays empty.
                if (!TextUtils.isEmpty(message)) {
                    messageTv.setText(message);
                    messageTv.setGravity(Gravity.CENTER);
                } else {
                    // Without LinkMovementMethod, ClickableSpan parts of the rich text would
                    // render but not react to taps.
                    messageTv.setMovementMethod(LinkMovementMethod.getInstance());
                    messageTv.setText(content);
                    // START aligns to the leading edge, so right-to-left locales put the text on
                    // the right.
                    messageTv.setGravity(Gravity.START);
                }
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(
                        contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                                LinearLayout.LayoutParams.FILL_PARENT));
            }

            // Attributes are copied out, edited, and written back by setAttributes; changing the
            // copy alone has no effect on the window.
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();      // 获取对话框当前的参值
            lp.gravity = Gravity.CENTER;
            // Full screen width with height following the content; the theme's window margins
            // decide how close the dialog comes to the edges.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;                                   // 宽度

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialog.getWindow().setAttributes(lp);
            // Makes the filled layout the window's content; the dialog is returned unshown, so
            // callers call show().
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
