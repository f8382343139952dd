/*
 * Collects free-text feedback and posts it to the server. A click on the submit button runs
 * submitEdit, which rejects blank input with a toast and otherwise sends the text through
 * OkhttpTool, reporting the outcome with a toast.
 */
package com.dorvovik.GameCenter.activity.game.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.tool.OkhttpTool;

//意见反馈
public class FeedbackActivity extends BaseActivity {

    private EditText editText;
    private Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        editText = (EditText) findViewById(R.id.feedback_edit);
        button = (Button) findViewById(R.id.feedback_btn);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        titleLeftText.setText(getResources().getString(R.string.feedback));
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            // Only two view ids are handled here: the back arrow and the submit button, both
            // registered in initEvent.
            case R.id.feedback_btn:
                submitEdit();
                break;
        }
    }

    /**
     * Content is trimmed first, so input of only spaces or newlines counts as empty and no request
     * is sent.
     */
    private void submitEdit(){
        String content = editText.getText().toString().trim();
        if (content.isEmpty()){
            Toast.makeText(activity,getResources().getString(R.string.empty_edit),Toast.LENGTH_SHORT).show();
        }else {
            // The text is sent under the key "uf_msg" to "postuserfeedback.php".
            OkhttpTool.getInstance(activity).add("uf_msg",content)
                    .post("postuserfeedback.php", new OkhttpTool.OkCallback() {
                        @Override
                        public void success(String response) {
                            // The callbacks are not assumed to run on the UI thread, so the toasts
                            // and the text change are posted there.
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity,getResources().getString(R.string.feedback_succ),Toast.LENGTH_SHORT).show();
                                    // The box is cleared only on success, so after a failure the
                                    // same text stays ready to resend.
                                    editText.setText("");
                                }
                            });
                        }

                        @Override
                        public void failure(String code, String msg) {
                            activity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(activity,getResources().getString(R.string.feedback_fail),Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        }
    }
}
