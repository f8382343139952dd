/*
 * Shows one gift package of a game and lets the user claim and copy its activation code. The gift
 * record arrives as a parcelable in the launch extras, with an icon URL beside it. initData fills
 * the views from that record and lets GiftDetailDispose set up the claim button. A click on the
 * button asks GiftDetailDispose whether to claim. When it agrees, refresh posts the account, gift
 * and game ids, and the code in the reply is shown after an activation-code prefix. Tapping that
 * text strips the prefix and copies the code.
 */
package com.dorvovik.GameCenter.activity.gamedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.bean.GameDetailGiftInfo;
import com.dorvovik.GameCenter.bean.GetGiftInfo;
import com.dorvovik.GameCenter.dispose.GiftDetailDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.util.CommonUtil;

public class GiftDetailActivity extends BaseActivity {

    private ImageView gameIcon;
    private TextView giftName;
    private TextView activationText;
    private TextView giftPercent;
    private TextView giftContent;
    private TextView giftMethod;
    private TextView giftTime;
    private ProgressBar giftProg;
    private Button getBtn;

    /**
     * Gift record read from the extras in initData; refresh and onClick read its ids and package
     * name, so both need initData to have run first.
     */
    private GameDetailGiftInfo.GiftdataBean info;

    private Bundle bundle;

    private GiftDetailDispose dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras and layout are set before super.onCreate, so bundle is already filled
        // whenever initData reads it.
        bundle = getIntent().getExtras();
        setContentView(R.layout.activity_gamedetail_giftdetail);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        gameIcon = (ImageView) findViewById(R.id.game_icon);
        giftName = (TextView) findViewById(R.id.gift_name);
        giftPercent = (TextView) findViewById(R.id.gift_percent);
        giftContent = (TextView) findViewById(R.id.gift_content);
        giftMethod = (TextView) findViewById(R.id.gift_method);
        giftTime = (TextView) findViewById(R.id.gift_time);
        giftProg = (ProgressBar) findViewById(R.id.gift_prog);
        getBtn = (Button) findViewById(R.id.get_btn);
        activationText = (TextView) findViewById(R.id.activation);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        dispose = new GiftDetailDispose();
        info = bundle.getParcelable("gameDetailGiftInfo");
        titleLeftText.setText(info.getGift_name());
        DisplayImageOptions displayImageOptions = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
        ImageLoaderTool.getInstance().displayImage(bundle.getString("iconUrl",""), gameIcon, displayImageOptions);
        giftName.setText(info.getGift_name());
        // Both counts arrive as strings and are parsed here; the bar's maximum is the total and
        // its progress is the remaining count.
        int total = Integer.valueOf(info.getGift_totalcount());
        int remainder = Integer.valueOf(info.getGift_validcount());
        giftProg.setMax(total);
        giftProg.setProgress(remainder);
        // The percentage is truncated, not rounded: 37 left of 120 gives 37 / 120 * 100 = 30.83,
        // shown as 30%.
        giftPercent.setText(activity.getString(R.string.surples) + (int)((float)remainder / (float) total * 100) + "%");
        giftContent.setText(info.getGift_content());
        giftMethod.setText(info.getGift_details());
        giftTime.setText(info.getTimebar());

        // GiftDetailDispose gets the button and the activation text view and sets their first
        // state from the record.
        dispose.buttonStatus(activity, getBtn, activationText, info);
    }

    @Override
    protected void initEvent() {
        getBtn.setOnClickListener(this);
        activationText.setOnClickListener(this);
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // Claims the code by posting the account id with the gift's id and game id; the callbacks
        // may arrive off the main thread, so every view change below goes through runOnUiThread.
        OkhttpTool.getInstance(activity).add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .add("gift_id",info.getGift_id())
                .add("game_id",info.getGift_gameid())
                .post("getgiftactivecodenew1.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(final String data) {
                        // Parsing happens on the callback thread; only the view updates are posted
                        // to the UI thread.
                        final GetGiftInfo claimInfo = JsonTool.gsonString(data,GetGiftInfo.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The button becomes a copy button and the activation text is made
                                // visible even when the reply holds no code; the text and the
                                // success toast change only for a non-empty code.
                                getBtn.setText(activity.getString(R.string.copy));
                                getBtn.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
                                activationText.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(claimInfo.getGamedata().getGift_activecode())) {
                                    activationText.setText(activity.getString(R.string.activation_code)
                                            + claimInfo.getGamedata().getGift_activecode());
                                    Toast.makeText(activity,activity.getString(R.string.get_gift_succ),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(String code, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;
            case R.id.get_btn:
                // GiftDetailDispose decides from the button, the current activation text and the
                // game's package name whether a claim request is needed; only a true result sends
                // one.
                if (dispose.disposeButtonClick(activity, getBtn,
                        activationText.getText().toString(), info.getGame_packagename())) {
                    refresh();
                }
                break;
            case R.id.activation:
                if (!TextUtils.isEmpty(activationText.getText())) {
                    // The shown text is the prefix followed by the code, so splitting on the
                    // prefix leaves an empty first element and the code at index 1; for example,
                    // prefix + "ABC123" yields "ABC123".
                    CommonUtil.copy(activity, activationText.getText().toString()
                            .split(activity.getString(R.string.activation_code))[1]);
                }
                break;
            default:
                break;
        }
    }
}
