/*
 * Lists the messages pushed to the stored account. refresh posts getmessagepush.php with the
 * accountid read from user_info and parses the reply into MsgInfo items. On the UI thread it then
 * switches between the list and an empty notice. Messages load once, from initData, and a failed
 * request leaves the views as they were.
 */
package com.dorvovik.GameCenter.activity.person;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.MsgAdapter;
import com.dorvovik.GameCenter.bean.MsgInfo;
import com.dorvovik.GameCenter.dispose.MsgDispose;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private MsgAdapter adapter;

    private MsgDispose dispose;

    private TextView emptyText;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        setContentView(R.layout.activity_msg);
        super.onCreate(saveInstanceState);
    }

    @Override
    protected void initView(){
        initTitleView();

        emptyText=(TextView)findViewById(R.id.empty_text);
        recyclerView=(RecyclerView)findViewById(R.id.recycler_view);
    }

    @Override
    protected void initData(){
        titleLeft.setVisibility(View.VISIBLE);

        titleLeftText.setText(activity.getString(R.string.message_center));

        dispose=new MsgDispose();
        // Starts on an empty list, which the first reply replaces.
        adapter=dispose.recyclerAdapter(activity, recyclerView, new ArrayList<MsgInfo>());

        refresh();
    }

    @Override
    protected void initEvent(){
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh(){
        // An account id missing from user_info is sent as the empty default.
        final String accountId=(String)SharedPreferencesTool.Builder.build(activity, "user_info").get("accountid", "");

        OkhttpTool.getInstance(activity).add("accountid", accountId).post("getmessagepush.php", new OkhttpTool.OkCallback(){
            @Override
            public void success(String result){
                final List<MsgInfo> datas=JsonTool.gsonList(result, MsgInfo.class);

                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        // Here the RecyclerView itself is hidden when the reply is empty, and the
                        // adapter keeps what it held before.
                        if(datas.isEmpty()){
                            emptyText.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else{
                            emptyText.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            adapter.setDatas(datas);
                            // The whole list is replaced, so every row is redrawn rather than only
                            // the changed ones.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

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
