/*
 * Lists the account's orders: refresh posts getmyorderlist.php with the stored accountid, parses
 * the reply into MyOrderInfo items and hands them to the adapter on the UI thread. There is no
 * empty notice, so an empty reply leaves the list with no rows. user_info is read here through the
 * GameCenter SharedPreferencesTool, not the asdk one imported by the neighbouring screens.
 */
package com.dorvovik.GameCenter.activity.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.MyOrderAdapter;
import com.dorvovik.GameCenter.bean.MyOrderInfo;
import com.dorvovik.GameCenter.dispose.MyOrderDispose;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;

    private MyOrderDispose dispose;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        setContentView(R.layout.activity_myorder);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initView(){
        initTitleView();

        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(){
        titleLeft.setVisibility(View.VISIBLE);

        titleLeftText.setText(activity.getString(R.string.my_order));

        dispose=new MyOrderDispose();
        // dispose builds the adapter for recyclerView, and the adapter stays empty until refresh's
        // reply arrives.
        adapter=dispose.recyclerAdapter(activity, recyclerView, new ArrayList<MyOrderInfo>());

        refresh();
    }

    @Override
    protected void initEvent(){
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh(){
        // Read at each refresh, so the request carries the id stored at that moment; a missing id
        // is sent as an empty string.
        final String accountId=(String)SharedPreferencesTool.Builder.build(activity, "user_info").get("accountid", "");

        OkhttpTool.getInstance(activity).add("accountid", accountId).post("getmyorderlist.php", new OkhttpTool.OkCallback(){
            @Override
            public void success(String result){
                final List<MyOrderInfo> infos=JsonTool.gsonList(result, MyOrderInfo.class);
                // The data is replaced and the change notified together on the UI thread, so the
                // list never sees new data before its notification.
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        adapter.setDatas(infos);
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            // A failure is ignored and the list keeps its current rows.
            @Override
            public void failure(String code, String msg){

            }
        });
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            case R.id.title_left:
                back();
                break;
        }
    }

}
