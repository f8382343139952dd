/*
 * Shows editable profile items built from the intent's extras and saves them when the title's left
 * button is pressed. That click validates the adapter's values and adds them with accountid and
 * the extras' security question and answer. It then posts postprivateinfo.php. On success, a
 * cropped icon left at user_icon.jpeg is uploaded and deleted before the screen leaves; with no
 * such file the screen shows a toast and leaves. onActivityResult takes a picked image through
 * cropping and, once the crop file exists, points the first row at it.
 */
package com.dorvovik.GameCenter.activity.person;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.UserInfoAdapter;
import com.dorvovik.GameCenter.bean.UserInfoItemBean;
import com.dorvovik.GameCenter.dispose.UserInfoDispose;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.HttpTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.tool.XutilsTool;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends BaseActivity{
    private RecyclerView recyclerView;
    private UserInfoAdapter adapter;

    /**
     * Read in initData for the shown values and again on save for question and answer, which are
     * sent unchanged.
     */
    private Bundle bundle;

    private UserInfoDispose dispose;

    @Override
    protected void onCreate(Bundle saveInstanceState){
        setContentView(R.layout.activity_userinfo);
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

        titleLeftText.setText(activity.getString(R.string.userinfo));

        bundle=getIntent().getExtras();
        // Row values in order: icon url, name, id and qq, plus alipayaccount for agents.
        List<String> defaultValue=new ArrayList<>();

        defaultValue.add(bundle.getString("iconUrl", ""));
        defaultValue.add(bundle.getString("name", ""));
        defaultValue.add(bundle.getString("id", ""));
        defaultValue.add(bundle.getString("qq", ""));

        String isAgent=(String)SharedPreferencesTool.Builder.build(activity, "user_info").get("isagent", "");
        // Only an agent, with isagent equal to "1", gets the fifth value; everyone else has four.
        if("1".equals(isAgent)){
            defaultValue.add(bundle.getString("alipayaccount", ""));
        }

        dispose=new UserInfoDispose();
        adapter=dispose.recyclerAdapter(activity, recyclerView, R.array.userinfo, defaultValue);
    }

    @Override
    protected void initEvent(){
        titleLeft.setOnClickListener(this);
    }

    @Override
    protected void refresh(){
    }

    /**
     * Posts the parameters already added through OkhttpTool, and only acts on the
     * postprivateinfo.php reply.
     */
    private void postHttp(final String method){
        OkhttpTool.getInstance(activity).post(method, new OkhttpTool.OkCallback(){
            @Override
            public void success(String data){
                if(method.equals("postprivateinfo.php")){
                    // The same path onActivityResult checks for the crop result; its presence
                    // means that a new icon was picked and not yet uploaded.
                    final File file=new File(ConstantTool.SD_PATH_IMG + "user_icon.jpeg");
                    if(file.exists()){
                        XutilsTool.getInstance(activity).upload(HttpTool.DEFAULT_HTTP_URL + HttpTool.UPLOAD_USER_ICON, file, new XutilsTool.Callback(){
                            @Override
                            public void succ(Object result){
                                // Deleting the file after the upload keeps a later save from
                                // sending the same icon again.
                                file.delete();
                                back();
                            }

                            @Override
                            public void fail(){

                            }

                            @Override
                            public void loading(long total, long current, boolean isUploading){

                            }
                        });
                    }else{
                        // A Toast and back() need the UI thread, so they are posted there from the callback.
                        activity.runOnUiThread(new Runnable(){
                            @Override
                            public void run(){
                                Toast.makeText(activity, activity.getString(R.string.submit_succ), Toast.LENGTH_SHORT).show();
                                back();
                            }
                        });
                    }
                }
            }

            @Override
            public void failure(String code, String msg){
                activity.runOnUiThread(new Runnable(){
                    @Override
                    public void run(){
                        Toast.makeText(activity, activity.getString(R.string.submit_fail), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v){
        switch(v.getId()){
            // The left title button saves before leaving; back() runs only after a successful
            // post.
            case R.id.title_left:
                Bundle data=adapter.observData();
                if(dispose.checkData(activity, data)){
                    // Named in full because the asdk SharedPreferencesTool is the one imported in
                    // this file.
                    String accountId=(String)com.dorvovik.GameCenter.tool.SharedPreferencesTool.Builder.build(activity, "user_info").get("accountid", "");

                    String alipayAccountId=data.getString("alipayaccount", "");
                    if(!TextUtils.isEmpty(alipayAccountId)){
                        // An alipay account containing a single or double quote is refused with a
                        // toast before any parameter is added; an empty account passes this check
                        // and is sent as is.
                        if(alipayAccountId.contains("'") || alipayAccountId.contains("\"")){
                            Toast.makeText(activity, activity.getString(R.string.error_alipay_accountid), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    OkhttpTool.getInstance(activity)
                            .add("accountid", accountId)
                            .add("nickname", data.getString("nickname", ""))
                            .add("qq", data.getString("qq", ""))
                            .add("alipayaccount", alipayAccountId)
                            .add("question", bundle.getString("question", ""))
                            .add("answer", bundle.getString("answer", ""));

                    postHttp("postprivateinfo.php");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        switch(requestCode){
            // Request 1 returns a picked image, whose content uri is turned into a file path and
            // handed on for cropping.
            case 1:
                if(resultCode == RESULT_OK && data != null){
                    String imgPath=UserInfoDispose.getPath(activity, data.getData());
                    dispose.cropImageUriAfterKitkat(activity, Uri.fromFile(new File(imgPath)));
                }
                break;
            // Request 2 ends cropping; whether row 0 shows the new icon is decided by the crop
            // file existing, not by resultCode.
            case 2:
                File file=new File(ConstantTool.SD_PATH_IMG, "user_icon.jpeg");
                if(file.exists()){
                    // Row 0 is the icon row, matching iconUrl being first in defaultValue.
                    UserInfoItemBean infoBean=(UserInfoItemBean)adapter.getDatas().get(0);
                    infoBean.setRightDesc(ConstantTool.SD_PATH_IMG + "user_icon.jpeg");
                    adapter.notifyItemChanged(0);
                }
                break;
        }
    }

}
