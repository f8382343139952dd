/*
 * Exchanges gold coins for silver. initData caches the gold and silver balances from "user_info"
 * and shows the gold. A TextWatcher on the gold field has the dispose refresh the silver preview
 * after each edit. On submit, checkNumb runs, then the amount is compared with a fresh read of the
 * stored gold, and only an amount not above it reaches refresh. A successful request updates the
 * stored gold and silver through the dispose before the toast and finish are posted.
 */
package com.dorvovik.GameCenter.activity.person.exchange;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.dispose.SilverChangeDispose;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

/**
 * 金币兑换银币
 */

public class SilverChangeActivity extends BaseActivity {
    private TextView goldText;//金币可兑换数目
    private TextView silverText;//可兑换银币数目文本
    private EditText goldEdit;//兑换金币数目
    private Button submitBtn;//提交按钮

    private SilverChangeDispose dispose;

    private SharedPreferencesTool tool;

    private Bundle bundle;
    private String gold;
    private String silver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the layout first means its views exist when the base class's onCreate runs.
        setContentView(R.layout.activity_silverchange);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        goldText = (TextView) findViewById(R.id.gold_text);
        silverText = (TextView) findViewById(R.id.silver_text);
        goldEdit = (EditText) findViewById(R.id.gold_edit);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    protected void initData() {
        // Extras with "name" are required. Without them bundle is null and the title line throws.
        bundle = getIntent().getExtras();
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(bundle.getString("name", ""));

        tool = SharedPreferencesTool.Builder.build(activity, "user_info");
        gold = (String) tool.get("gold", "");
        // Both balances are cached here. The success path passes these cached values, not fresh
        // reads, as the old balances.
        silver = (String) tool.get("silver", "");

        goldText.setText(activity.getString(R.string.can_change_gold) + gold);

        dispose = new SilverChangeDispose();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        // dispose comes from initData, so initData must already have run.
        dispose.setNumbEdit(goldEdit);

        goldEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, including clearing the field, so setSilver also
                // receives empty or partial text.
                dispose.setSilver(activity, s, silverText);
            }
        });
    }

    @Override
    protected void refresh() {
        // The account id is read at send time; only the amount goes with it.
        String accountid = (String) tool.get("accountid", "");

        OkhttpTool.getInstance(activity)
                .add("accountid", accountid)
                .add("amount", goldEdit.getText().toString())
                .post("chargesilvercoin.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        // Gold is saved first, from the cached balance and the amount read again
                        // from the field.
                        dispose.saveNewGold(activity, gold, goldEdit.getText().toString());
                        // Each gold gives two silver. saveNewSilver subtracts, so entering 15
                        // passes "-30.0" and the silver rises by 30.
                        dispose.saveNewSilver(activity, silver, Float.parseFloat(goldEdit.getText().toString()) * -2 + "");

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
                // This fresh read is used for the limit check, while the success path saves
                // against the balance cached in initData.
                String userGold = (String) tool.get("gold", "");
                if (dispose.checkNumb(activity, goldEdit.getText().toString())) {
                    // parseFloat is reached only after checkNumb accepts the input. An amount
                    // equal to the balance is allowed, and no gold saved yet counts as 0.
                    if (Float.parseFloat(goldEdit.getText().toString()) > (TextUtils.isEmpty(userGold) ? 0 : Float.parseFloat(userGold))) {
                        //如果兑换的金币数大于拥有的金币数
                        Toast.makeText(activity, activity.getString(R.string.input_greater_than_gold), Toast.LENGTH_SHORT).show();
                    } else {
                        refresh();
                    }
                }
                break;
        }
    }
}
