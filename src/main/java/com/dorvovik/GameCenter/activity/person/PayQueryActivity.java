/*
 * Queries registration or recharge records for the stored account between two chosen dates. The
 * radio group sets tag to the regist or recharge string. The query button checks the dates through
 * dispose and posts the method matching tag, and the reply fills the list on the UI thread. tag
 * decides the posted method, the adapter's layout and whether the money, gold and silver headers
 * show. Nothing loads at start; the list appears only after a query.
 */
package com.dorvovik.GameCenter.activity.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.PayQueryAdapter;
import com.dorvovik.GameCenter.bean.PayQueryInfo;
import com.dorvovik.GameCenter.dispose.PayQueryDispose;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

public class PayQueryActivity extends BaseActivity {
    private RadioGroup radioGroup;
    private RecyclerView recyclerView;
    private PayQueryAdapter adapter;
    private LinearLayout listLayout;

    private PayQueryDispose dispose;

    private TextView nameText;
    private TextView dateText;
    private TextView useridText;
    private TextView moneyText;
    private TextView goldText;
    private TextView silverText;

    private TextView startDate;
    private TextView endDate;
    private TextView emptyText;
    private Button queryBtn;
    /**
     * Holds the localized regist or recharge text itself and is compared with equals, so the
     * places that set it and the places that read it must use the same string resources.
     */
    private String tag;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        setContentView(R.layout.activity_pay_query);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        startDate = (TextView) findViewById(R.id.start_date_text);
        endDate = (TextView) findViewById(R.id.end_date_text);
        emptyText = (TextView)findViewById(R.id.empty_text);
        queryBtn = (Button)findViewById(R.id.query_btn);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        listLayout=(LinearLayout)findViewById(R.id.list_layout);

        nameText=(TextView)findViewById(R.id.name_text);
        dateText=(TextView)findViewById(R.id.date_text);
        useridText=(TextView)findViewById(R.id.userid_text);
        moneyText=(TextView)findViewById(R.id.money_text);
        goldText=(TextView)findViewById(R.id.gold_text);
        silverText=(TextView)findViewById(R.id.silver_text);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);

        titleLeftText.setText(activity.getString(R.string.pay_query));

        // Starts as regist before any radio change.
        tag = activity.getString(R.string.regist);

        dispose = new PayQueryDispose();
        // The adapter is given tag here and again with each result.
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<PayQueryInfo>(), tag);
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only tag changes here; the shown list stays until the next query's reply
                // relabels it.
                switch (checkedId) {
                    case R.id.recharge_rb:
                        tag = activity.getString(R.string.recharge);
                        break;
                    case R.id.regist_rb:
                        tag = activity.getString(R.string.regist);
                        break;
                }
            }
        });

        queryBtn.setOnClickListener(this);

        // Both date fields get dispose's date chooser; their text is what checkDate reads and what
        // postHttp sends.
        dispose.setDateChooser(activity, startDate);
        dispose.setDateChooser(activity, endDate);
    }

    /**
     * Left empty: data appears only after a query.
     */
    @Override
    protected void refresh() {
    }

    /**
     * Posts method with accountid and the two date texts; on a non-empty reply it shows the list
     * laid out for the tag captured when the call was made.
     */
    private void postHttp(String method) {

        String accountId = (String) SharedPreferencesTool.Builder.build(activity, "user_info").get("accountid", "");
        // The choice is kept as it was at the query, so a radio change while the request is in
        // flight does not lay the results out for the other endpoint.
        final String queryTag = tag;

        OkhttpTool.getInstance(activity)
                .add("accountid", accountId)
                .add("startdate", startDate.getText().toString())
                .add("enddate", endDate.getText().toString())
                .post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String result) {
                final List<PayQueryInfo> datas = JsonTool.gsonList(result, PayQueryInfo.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply hides listLayout along with its headers, and the adapter
                        // keeps its old items.
                        if(datas.isEmpty()){
                            listLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }else{
                            listLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            // changeUi runs before setTag and the notify, so the headers and the
                            // rows switch to the same kind together.
                            changeUi(queryTag);
                            adapter.setDatas(datas);
                            adapter.setTag(queryTag);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // A failure leaves the screen unchanged.
            @Override
            public void failure(String code, String msg) {

            }
        });
    }

    /**
     * Matches tag against the two strings: recharge shows the money, gold and silver headers,
     * regist hides them, and any other value leaves them as they are.
     */
    private void changeUi(String tag){
        if(tag.equals(activity.getString(R.string.regist))){
            moneyText.setVisibility(View.GONE);
            goldText.setVisibility(View.GONE);
            silverText.setVisibility(View.GONE);
        }else if(tag.equals(activity.getString(R.string.recharge))){
            moneyText.setVisibility(View.VISIBLE);
            goldText.setVisibility(View.VISIBLE);
            silverText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.query_btn:
                String start = startDate.getText().toString();
                String end = endDate.getText().toString();
                // checkDate must pass before anything is posted, and a tag matching neither string
                // posts nothing.
                if (dispose.checkDate(activity, start, end)) {
                    if (tag.equals(activity.getString(R.string.regist))) {
                        postHttp("getregdetails.php");
                    }else if(tag.equals(activity.getString(R.string.recharge))){
                        postHttp("getpaydetails.php");
                    }
                }
                break;
            case R.id.title_left:
                back();
                break;
        }
    }
}
