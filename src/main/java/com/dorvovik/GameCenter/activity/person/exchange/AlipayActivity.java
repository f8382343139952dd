/*
 * Lets the user redeem gold to an Alipay account and posts a settlement request. initData reads
 * the account id, phone and gold balance from the "user_info" preferences once and shows the
 * balance. refresh sends those cached values with both edit fields. On success it passes the
 * cached gold and the entered amount to saveNewGold, then posts a toast and closes the screen. On
 * submit, checkNumb runs and then checkEdit, and the request goes out only when both return true.
 */
package com.dorvovik.GameCenter.activity.person.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.dispose.AlipayDispose;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

/**
 * 兑奖方式 支付宝
 */

public class AlipayActivity extends BaseActivity {
    private TextView goldText;//金币可兑换数目
    private EditText alipayEdit;//支付宝账号
    private EditText moneyEdit;//兑换数目
    private Button submitBtn;//提交按钮

    private AlipayDispose dispose;

    private SharedPreferencesTool tool;
    private Bundle bundle;

    private String accountid;
    private String phone;
    private String gold;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so its views already exist for anything the
        // base class does during onCreate.
        setContentView(R.layout.activity_alipay);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        goldText = (TextView) findViewById(R.id.gold_text);
        alipayEdit = (EditText) findViewById(R.id.alipay_edit);
        moneyEdit = (EditText) findViewById(R.id.money_edit);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras, with "name" for the title and "exchangeid" for
        // settleway_id. getExtras returns null when no extras were added, and the next call would
        // then throw.
        bundle = getIntent().getExtras();
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(bundle.getString("name", ""));

        tool = SharedPreferencesTool.Builder.build(activity, "user_info");
        // These values are read once. A balance changed elsewhere is not seen until the screen is
        // created again, and success hands this cached gold to saveNewGold.
        accountid = (String) tool.get("accountid", "");
        phone = (String) tool.get("phone", "");
        gold = (String) tool.get("gold", "");

        goldText.setText(activity.getString(R.string.can_change_gold) + gold);

        dispose = new AlipayDispose();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // dispose is created in initData, so initData must run before this line.
        dispose.setNumbEdit(moneyEdit);
    }

    @Override
    protected void refresh() {
        // Both fields are read when the request is built. The amount is read again in success, so
        // an edit made while the request is pending changes what is saved.
        OkhttpTool.getInstance(activity)
                .add("accountid", accountid)
                .add("mobile", phone)
                .add("settleway_id", bundle.getString("exchangeid", ""))
                .add("alipayaccount", alipayEdit.getText().toString())
                .add("settlemoney", moneyEdit.getText().toString())
                .post("postsettlerequest.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        // This runs on the callback thread before the UI post, so the new gold is
                        // stored before the screen closes.
                        dispose.saveNewGold(activity, gold, moneyEdit.getText().toString());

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
                // checkNumb gets the amount text first, then checkEdit gets both fields. refresh
                // runs only when both return true.
                if (dispose.checkNumb(activity, moneyEdit.getText().toString())) {
                    if (dispose.checkEdit(activity, alipayEdit, moneyEdit)) {
                        refresh();
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
