/*
 * Shows the exchange options that the server offers for the current role, along with the gold the
 * user can exchange. refresh picks the server method from the stored isagent flag and parses the
 * reply into ExchangeInfo items. On the UI thread it either fills the list or swaps it for an
 * empty notice. The gold line is read from stored user_info in onResume, so it is rewritten each
 * time the screen returns to the front, while the list is fetched only from initData.
 */
package com.dorvovik.GameCenter.activity.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.ExchangeAdapter;
import com.dorvovik.GameCenter.bean.ExchangeInfo;
import com.dorvovik.GameCenter.dispose.ExchargeDispose;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ExchangeAdapter adapter;

    private ExchargeDispose dispose;

    private TextView goldText;
    private LinearLayout changeLayout;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        setContentView(R.layout.activity_exchange);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();

        goldText=(TextView) findViewById(R.id.gold_text);
        changeLayout=(LinearLayout)findViewById(R.id.change_layout);
        emptyText=(TextView)findViewById(R.id.empty_text);
        recyclerView=(RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);

        titleLeftText.setText(activity.getString(R.string.exchange_center));

        dispose = new ExchargeDispose();
        adapter = dispose.recyclerAdapter(activity, recyclerView, new ArrayList<ExchangeInfo>(), dispose);

        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        String isAgent = (String) SharedPreferencesTool.Builder.build(activity, "user_info").get("isagent", "");

        String method = null;
        if("0".equals(isAgent)){//玩家
            method = "getsettlewaylistforuser.php";
        }else if("1".equals(isAgent)){//代理
            method = "getsettlewaylist.php";
        }

        // Only the method name varies between the roles; no accountid or other parameter is added
        // before this post.
        OkhttpTool.getInstance(activity).post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String result) {
                // Parsed inside the callback; only the view changes are posted to the UI thread,
                // and datas is final so that the Runnable can read it.
                final List<ExchangeInfo> datas = JsonTool.gsonList(result, ExchangeInfo.class);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty reply hides the whole change_layout, not only the list, and
                        // shows empty_text; the adapter keeps whatever items it held before.
                        if(datas.isEmpty()){
                            changeLayout.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }else {
                            changeLayout.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            adapter.setDatas(datas);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // A failed request changes nothing on screen.
            @Override
            public void failure(String code, String msg) {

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

    @Override
    protected void onResume() {
        super.onResume();

        // Gold is stored as a String with an empty default, so with no value the label shows
        // can_change_gold followed by nothing.
        String gold = (String) SharedPreferencesTool.Builder.build(activity, "user_info").get("gold", "");

        goldText.setText(activity.getString(R.string.can_change_gold) + gold);
    }
}
