/*
 * Shows the detail of one issue of an item, selected by the "inid" extra. initData sizes the join
 * button and builds the title list adapter through CommodDetailDispose. It then starts refresh
 * immediately. The request posts the SDK account id with inid, parses the JSON into
 * CommodityDetailInfo and hands it to updateUi. updateUi takes the first entry of each of two
 * lists and posts all view changes to the UI thread. A failed request changes nothing on screen.
 */
package com.dorvovik.GameCenter.activity.treasure;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.treasure.CommodDetailAdapter;
import com.dorvovik.GameCenter.bean.CommodityDetailInfo;
import com.dorvovik.GameCenter.dispose.CommodDetailDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;

/**
 * 某件商品的某期详情页
 */

public class CommodActivity extends BaseActivity {
    private ImageView titleIcon;//商品图标
    private TextView subTitle;//标题
    private TextView dateText;//时间
    private TextView rollText;//总筹码
    private TextView surplesText;//剩余份数
    private ProgressBar progressBar;//进度条
    private TextView statusText;//状态文本
    private Button joinBtn;//参与按钮
    private RecyclerView titleRecycler;//详流
    private RecyclerView joinRecycler;

    private Bundle bundle;

    private CommodDetailDispose dispose;

    private CommodDetailAdapter titleAdapter;
    private CommodDetailAdapter joinAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate so its views exist for the base class's setup.
        setContentView(R.layout.activity_commod);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        titleIcon = (ImageView) findViewById(R.id.title_icon);
        subTitle = (TextView) findViewById(R.id.sub_text);
        dateText = (TextView) findViewById(R.id.date_text);
        rollText = (TextView) findViewById(R.id.roll_text);
        surplesText = (TextView) findViewById(R.id.surples_text);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        statusText = (TextView) findViewById(R.id.status_text);
        joinBtn = (Button) findViewById(R.id.join_btn);
        titleRecycler = (RecyclerView) findViewById(R.id.title_recyler);
        joinRecycler = (RecyclerView) findViewById(R.id.join_recyler);
    }

    @Override
    protected void initData() {
        // The extras must be present. They supply "inid" to refresh, which initData itself calls a
        // few lines later.
        bundle = getIntent().getExtras();
        titleLeft.setVisibility(View.VISIBLE);
        titleCenter.setVisibility(View.GONE);

        titleLeftText.setText(activity.getString(R.string.detail));

        // The button is half the width field wide, in pixels, and fills its parent's height. For
        // example, a width of 1080 gives a 540-pixel button, with the same dimension resource used
        // for the top and bottom margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int) activity.getResources().getDimension(R.dimen.Commod_Layout_Margin);
        layoutParams.bottomMargin = (int) activity.getResources().getDimension(R.dimen.Commod_Layout_Margin);
        joinBtn.setLayoutParams(layoutParams);

        dispose = new CommodDetailDispose();

        titleAdapter = dispose.titleRecyclerAdapter(activity, titleRecycler);

        // refresh depends on bundle and dispose, both assigned above, so this call has to stay
        // last.
        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        OkhttpTool.getInstance(activity)
                .add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .add("inid", bundle.getString("inid", ""))
                .post("getindianadetails1.php", new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String data) {
                        // Parsing and list access run on the callback thread. Only the view
                        // updates inside updateUi are posted to the UI thread.
                        CommodityDetailInfo info = JsonTool.gsonString(data, CommodityDetailInfo.class);

                        updateUi(info);
                    }

                    @Override
                    public void failure(String code, String msg) {

                    }
                });
    }

    private void updateUi(final CommodityDetailInfo info) {
        // Each list must hold at least one entry. get(0) on an empty list throws here, before
        // anything is posted, and any later entries are ignored.
        final CommodityDetailInfo.IndianadataBean indianadataBean = info.getIndianadata().get(0);
        final CommodityDetailInfo.MevolumedataBean mevolumedataBean = info.getMevolumedata().get(0);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
                ImageLoaderTool.getInstance().displayImage(indianadataBean.getInicon(), titleIcon, options);
                subTitle.setText(indianadataBean.getInname());
                // For example, an issue number of 12 is shown as 第12期.
                dateText.setText("第" + indianadataBean.getInNo() + "期");
                // The proportion string must parse as a whole number. Text such as "45.5" or an
                // empty string makes parseInt throw inside the posted Runnable.
                progressBar.setProgress(Integer.parseInt(indianadataBean.getProportion()));
                rollText.setText(activity.getString(R.string.treasure_roll) + indianadataBean.getTotalvolume() + activity.getString(R.string.unit_zhang));
                surplesText.setText(indianadataBean.getRemainvolume());

                // An absent code can come back as null or as the text "null". Together with the
                // empty string, both mean no code: the button then shows now_in, and any other
                // value shows after_in.
                String activecode = (String) mevolumedataBean.getActivecode();
                // The dispose sets the status text from the same code before the button label is
                // chosen.
                dispose.disposeActivecode(activity, statusText, activecode);
                if (TextUtils.isEmpty(activecode) || "null".equals(activecode)) {
                    joinBtn.setText(activity.getString(R.string.now_in));
                } else {
                    joinBtn.setText(activity.getString(R.string.after_in));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                back();
                break;
        }
    }
}
