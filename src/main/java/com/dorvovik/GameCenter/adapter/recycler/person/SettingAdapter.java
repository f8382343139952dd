/*
 * Builds the settings list from plain strings, showing each row's text and a right-hand widget
 * picked by matching that text to resources. The cache row gets a clear button, the update row the
 * app's version name, and every other row an arrow. Row taps are routed by position: the last row
 * starts an HTTP update check, and the others open the activity at the same index in clazzs when
 * it is not null. The clear button runs a timed progress dialog on the adapter's handler and wipes
 * cache and download folders when it completes, but only while no download is in progress. Update
 * failures and up-to-date results come back through the same handler.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.game.setting.AboutActivity;
import com.dorvovik.GameCenter.activity.game.setting.DownloadManagerActivity;
import com.dorvovik.GameCenter.activity.game.setting.FeedbackActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.UpdateInfo;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.util.DataCleanManager;
import com.dorvovik.GameCenter.view.ProgressDialog;

import java.util.List;

public class SettingAdapter extends BaseRecyclerAdapter<SettingAdapter.ViewHolder> {

    /**
     * Built without a looper argument, so it runs on the looper of the thread that creates the
     * adapter, where both the clear-progress runnable and the is_newest message are handled. Only
     * is_newest produces a toast; other what values are ignored.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == DownloadTool.is_newest){
                Toast.makeText(activity, activity.getString(R.string.is_newest), Toast.LENGTH_SHORT).show();
            }
        }
    };

    //点击事件跳转到包含的activity, 无跳转的点击事件以null代替（跳转跟点击进行关联）
    private static final Class[] clazzs = {
        DownloadManagerActivity.class,
        null,
        FeedbackActivity.class,
        AboutActivity.class,
        null
    };

    public SettingAdapter(Activity activity, List<String> datas) {
        super(activity, datas);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_set, parent, false);
        // Row height is the Set_Item_Height dimension in pixels, truncated to an int, replacing
        // the height from the layout.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)activity.getResources().getDimension(R.dimen.Set_Item_Height)));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.itemName.setText((String) datas.get(position));
        //添加不同数据的右侧控件 - 缓存字段与版本更新需要另外处理
        // A reused holder still holds the right-hand view of the row it showed before.
        viewHolder.itemRight.removeAllViews();
        // Rows are identified by comparing their text with string resources, so the cache and
        // update rows get their widgets wherever they sit in the list.
        if(activity.getResources().getString(R.string.clear_cashe).equals(datas.get(position))){
            TextView textView = new TextView(activity);
            textView.setText(activity.getResources().getString(R.string.clear));
            textView.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int p = (int) activity.getResources().getDimension(R.dimen.Set_Item_Text_Padding);
            textView.setPadding(p,p,p,p);
            viewHolder.itemRight.addView(textView);
            //点击时清除缓存
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cleanup starts only when the download map is empty, so files of a running
                    // download are left alone; otherwise a toast asks the user to finish
                    // downloading first.
                    if(DownloadTool.getDownMap().isEmpty()){
                        //添加清除进度窗
                        final ProgressDialog dialog = new ProgressDialog(activity);
                        dialog.init(activity, false);
                        dialog.setTitle(activity.getString(R.string.clear_cashe));
                        dialog.setMsg(activity.getString(R.string.clearing_cashe));
                        dialog.setMax(100);

                        // Each run raises prog by one and reposts itself 50 ms later, so reaching
                        // the max of 100 takes 100 runs, about 5 seconds, before anything is
                        // deleted. The counter belongs to this runnable, so each tap starts again
                        // from 0.
                        Runnable r = new Runnable() {
                            //定义加载进度
                            private int prog = 0;
                            @Override
                            public void run() {
                                dialog.setProgress(++prog);
                                if(prog == dialog.getMax()){
                                    //清缓存及升级文件
                                    DataCleanManager.cleanInternalCache(activity);
                                    DataCleanManager.cleanFiles(activity);
                                    DataCleanManager.cleanCustomCache(ConstantTool.SD_PATH_DOWN);
                                    DataCleanManager.cleanCustomCache(ConstantTool.SD_PATH_IMG);
                                    Toast.makeText(activity,activity.getResources().getString(R.string.all_clear),Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    // Clears any queued copy of this runnable; because nothing is
                                    // reposted on this branch, the chain ends here.
                                    handler.removeCallbacks(this);//停止运行
                                }else{
                                    handler.postDelayed(this,50);
                                }
                            }
                        };
                        handler.postDelayed(r,50);
                        dialog.show();
                    }else{
                        Toast.makeText(activity,activity.getResources().getString(R.string.please_finish_download),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }else if(activity.getString(R.string.check_update).equals(datas.get(position))){
            TextView textView = new TextView(activity);
            textView.setText(activity.getResources().getString(R.string.clear));
            textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // This setText replaces the text set above, so the row shows the installed version
            // name.
            textView.setText(AppInfoTool.getInstance(activity).getVersionName());
            viewHolder.itemRight.addView(textView);
        }else{
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.icon_right_arrow);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.itemRight.addView(imageView);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and the last index counts as the update row
                // whatever its text, whereas the right-hand widget was chosen by text.
                if(position == datas.size() -1){//检查更新单独处理
                    checkUpdate();
                }else{
                    if(clazzs[position] != null){
                        Intent intent = new Intent(activity,clazzs[position]);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
                    }
                }
            }
        });
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {
        // Sets the installed version code as bv and a fixed sv value on the shared client instance
        // before postHttp sends the request through that same instance.
        OkhttpTool.getInstance(activity)
                .add("bv", AppInfoTool.getInstance(activity).getVersionCode()+"")
                .add("sv", "10008");
        postHttp("appupdatenew.php");
    }

    /**
     * 访问网络获取升级相关信息
     * @param method 方法
     */
    private void postHttp(final String method) {
        OkhttpTool.getInstance(activity).post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String json) {
                // Only the update endpoint's reply is parsed; replies for any other method name
                // are ignored.
                if(method.equals("appupdatenew.php")){
                    UpdateInfo updateInfo = JsonTool.gsonString(json, UpdateInfo.class);
                    // unforce_update is the update type: the user is asked first. handleMessage
                    // here reacts only to is_newest.
                    DownloadTool.getInstance(activity).updateApp(activity,handler,DownloadTool.unforce_update,updateInfo);
                }
            }
            @Override
            public void failure(String errorCode, String errorMsg) {
                // A failed request is logged, then reported to the user with the same is_newest
                // toast as an up-to-date result.
                LogTool.i(errorCode + " -- " + errorMsg);
                handler.sendEmptyMessage(DownloadTool.is_newest);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView itemName;
        private LinearLayout itemRight;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = (TextView) itemView.findViewById(R.id.item_name);
            itemRight = (LinearLayout) itemView.findViewById(R.id.item_right);
        }
    }
}
