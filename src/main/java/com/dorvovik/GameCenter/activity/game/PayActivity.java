/*
 * Shows the recharge page: the saved silver balance, a grid of price options fetched from the
 * server, and a pay button. initData sets up the title, the balance and an empty grid, then calls
 * refresh. refresh posts to getrecinfo.php and, on the main thread, either fills the adapter and
 * shows the pay layout or shows the no-data view. Pressing pay takes the option the adapter
 * reports as chosen and hands it to PayActivityDispose.doPay, whose callback reports the outcome
 * as a paySign code.
 */
package com.dorvovik.GameCenter.activity.game;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.PayAdapter;
import com.dorvovik.GameCenter.bean.PriceInfo;
import com.dorvovik.GameCenter.dispose.PayActivityDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.DialogTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值页面
 */

public class PayActivity extends BaseActivity {

    //充值列表布局
    private LinearLayout payLayout;
    //充值列表
    private RecyclerView recyclerView;
    //充值列表适配器
    private PayAdapter payAdapter;
    //余额
    private TextView balanceText;
    //充值按钮
    private Button payBtn;
    //充值界面数据处理
    private PayActivityDispose dispose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate, so activity_pay is already in place when
        // findViewById is used in initView.
        setContentView(R.layout.activity_pay);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        //标题栏
        initTitleView();
        // Sets up the inherited title bar and no-data views, whose fields (titleLeft,
        // titleCenterText, nodataLayout and others) are used in initData and refresh.
        initNodataView();
        //充值页面布局
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        //充值列表
        recyclerView = (RecyclerView) findViewById(R.id.title_recyler);
        //余额显示
        balanceText = (TextView) findViewById(R.id.balance_text);
        //充值按钮
        payBtn = (Button) findViewById(R.id.pay_btn);
    }

    @Override
    protected void initData() {
        //返回箭头显示
        titleLeft.setVisibility(View.VISIBLE);
        //标题显示
        titleCenter.setVisibility(View.VISIBLE);
        //隐藏标题右侧按钮
        titleRight.setVisibility(View.GONE);
        //标题中点文字
        titleCenterText.setText(getResources().getString(R.string.pay_center));
        //查询自己余额
        String silver = (String) SharedPreferencesTool.Builder.build(activity, "user_info").get("silver","");
        // The balance comes from the "silver" key of the user_info preferences and defaults to an
        // empty string, so a missing value shows only the unit text; a stored "120" shows as "120"
        // followed by the pay_silver string.
        balanceText.setText(silver+activity.getString(R.string.pay_silver));
        //充值列表
        payAdapter = new PayAdapter(activity, new ArrayList<PriceInfo>());
        // The column count comes from the adapter's getColumns(). Vertical scrolling is turned off, so
        // the grid never scrolls on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, payAdapter.getColumns(), GridLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(payAdapter);
        //充值处理
        dispose = new PayActivityDispose();
        // The list starts empty and is filled only by refresh, so no options appear until the
        // server answers.
        refresh();
    }

    @Override
    protected void initEvent() {
        //点击事件
        titleLeft.setOnClickListener(this);
        payBtn.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        // A loading dialog is shown before the request; both the success and the failure callback
        // dismiss it.
        DialogTool.getInstance().init(activity).show();
        OkhttpTool.getInstance(activity).post("getrecinfo.php", new OkhttpTool.OkCallback() {
            @Override
            public void success(String result) {
                // The response is parsed as a JSON list of PriceInfo before switching threads;
                // only the view changes go through runOnUiThread.
                final List<PriceInfo> recPayList = JsonTool.gsonList(result,PriceInfo.class);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter's data is replaced, not appended to, so calling refresh
                        // again shows only the newest list.
                        payAdapter.setDatas(recPayList);
                        payAdapter.notifyDataSetChanged();
                        nodataLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });
            }

            @Override
            public void failure(String code, String msg) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the pay layout is hidden and the no-data view takes its
                        // place, the reverse of the success branch.
                        nodataLayout.setVisibility(View.VISIBLE);
                        payLayout.setVisibility(View.GONE);
                        DialogTool.getInstance().init(activity).delayDismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left:
                onBackPressed();
                break;

            case R.id.pay_btn:
                // The option sent to doPay is whatever the adapter currently reports as chosen, so
                // the grid selection decides what is paid.
                PriceInfo currentInfo = payAdapter.getChooseInfo();
                dispose.doPay(activity, currentInfo, new AgameSDK.Callback.payBack() {
                    @Override
                    public void callback(String paySign, String userId, String payMoney, String gameMonry, String payModel, String cstm_param) {
                        // paySign "0" counts as paid: a toast is shown and the page closes. "2" is
                        // reported as a network delay and the page stays open. Any other code is a
                        // failure, and that code is appended to the toast text.
                        if ("0".equals(paySign)) {
                            Toast.makeText(activity, activity.getString(R.string.pay_succ), Toast.LENGTH_SHORT).show();
                            activity.finish();
                            LogTool.i("test", "支付成功...");
                        }else if("2".equals(paySign)){
                            Toast.makeText(activity, activity.getString(R.string.net_loading)+paySign, Toast.LENGTH_SHORT).show();
                            LogTool.i("test", "网络延迟..."+paySign);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.pay_fail)+paySign, Toast.LENGTH_SHORT).show();
                            LogTool.i("test", "支付失败..."+paySign);
                        }

                    }
                });
                break;

        }
    }

}
