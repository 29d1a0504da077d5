/*
 * Edits a single text field and hands the result back to the caller as an activity result. doEvent
 * takes the title and the starting text from the launching intent's extras "title" and "default".
 * It then keeps the clear icon visible only while the trimmed input is non-empty. The title bar's
 * shortcut button returns the trimmed text under the "content" extra with RESULT_OK and closes the
 * screen.
 */
package com.galronor.spainlandict.controller.pcenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galronor.baseframework.base.listener.OnMultiClickListener;
import com.galronor.baseframework.ui.base.CustomTitleBaseActivity;
import com.galronor.spainlandict.R;

public class CommonEditActivity extends CustomTitleBaseActivity {

    EditText mInputText;
    ImageView mInputClean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void setTitleStyle() {
        setDefaultShortcut(-1, "完成",new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input made only of spaces comes back as an empty string.
                String content = mInputText.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("content",content);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        setImmersiveResource(getResources().getColor(R.color.base_color), false);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void doEvent() {
        String title = getIntent().getExtras().getString("title");
        String content = getIntent().getExtras().getString("default");
        setDefaultTitle(title);
        // Attached before the default text is set, so the setText call below runs this watcher and
        // the clear icon starts in the right state.
        mInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: "  ab " trims to "ab" and shows the icon, while "   " trims to "" and
                // hides it.
                String inputStr = mInputText.getText().toString().trim();
                if(TextUtils.isEmpty(inputStr)){
                    mInputClean.setVisibility(View.GONE);
                }else{
                    mInputClean.setVisibility(View.VISIBLE);
                }
            }
        });
        mInputClean.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides the icon again.
                mInputText.setText("");
            }
        });
        mInputText.setText(content);
    }
}
