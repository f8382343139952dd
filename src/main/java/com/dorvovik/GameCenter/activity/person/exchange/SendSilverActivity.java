/*
 * Transfers silver coins from the signed-in account to another user entered by id. initData caches
 * the silver balance from the "user_info" preferences and shows it. refresh reads the account id
 * at send time and posts it with the recipient and the amount. On success, saveNewSilver gets the
 * cached balance and the sent amount, then a toast and finish are posted. On failure only a toast
 * appears. The request is guarded by two emptiness checks followed by checkNumb.
 */
package com.dorvovik.GameCenter.activity.person.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.dispose.ExchargeDispose;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

/**
 * 银币转赠给其他用户
 */

public class SendSilverActivity extends BaseActivity {
    private TextView silverText;//银币可兑换数目
    private EditText useridEdit;//转赠用户
    private EditText silverEdit;//银币数目
    private Button submitBtn;//提交按钮

    private ExchargeDispose dispose;

    private SharedPreferencesTool tool;
    private Bundle bundle;
    private String silver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is in place before the base class's onCreate runs.
        setContentView(R.layout.activity_sendsilver);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        silverText = (TextView) findViewById(R.id.silver_text);
        useridEdit = (EditText) findViewById(R.id.userid_edit);
        silverEdit = (EditText) findViewById(R.id.silver_edit);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    protected void initData() {
        // The extras must exist and supply "name". A launch without extras leaves bundle null, and
        // getString would then throw.
        bundle = getIntent().getExtras();
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(bundle.getString("name", ""));

        tool = SharedPreferencesTool.Builder.build(activity, "user_info");
        // Only silver is cached. It is shown next to the label and later passed to saveNewSilver
        // as the old balance.
        silver = (String) tool.get("silver", "");

        silverText.setText(activity.getString(R.string.can_change_silver) + silver);

        dispose = new ExchargeDispose();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // Needs the dispose that initData creates.
        dispose.setNumbEdit(silverEdit);
    }

    @Override
    protected void refresh() {
        // The account id is read fresh from preferences for each request rather than cached in
        // initData.
        String accountid = (String) tool.get("accountid", "");

        OkhttpTool.getInstance(activity)
                .add("accountid", accountid)
                .add("acceptaccount", useridEdit.getText().toString())
                .add("amount", silverEdit.getText().toString())
                .post("presentsilvercoin.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        // The amount is re-read from the field here, so it is whatever the field
                        // holds when the response arrives.
                        dispose.saveNewSilver(activity, silver, silverEdit.getText().toString());

                        // The callbacks may run off the main thread, so the toasts and finish are
                        // posted to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.submit_succ), Toast.LENGTH_SHORT).show();
                                activity.finish();
                            }
                        });
                    }

                    @Override
                    public void failure(String code, String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                back();
                break;

            case R.id.submit_btn:
                // An empty recipient and an empty amount are each rejected with their own message,
                // and the method returns before checkNumb or any request.
                if (TextUtils.isEmpty(useridEdit.getText().toString())) {
                    Toast.makeText(activity, activity.getString(R.string.please_input_userid), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(silverEdit.getText().toString())) {
                    Toast.makeText(activity, activity.getString(R.string.please_input_silver), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a non-empty amount reaches checkNumb. This screen makes no comparison
                // against the cached silver balance before sending.
                if (dispose.checkNumb(activity, silverEdit.getText().toString())) {
                    refresh();
                }
                break;
        }
    }
}
