/*
 * Drives the game home page: it parses banner JSON, builds dot indicators, pads the banner list
 * for looping and runs a timer that moves the banner. It also fills game lists that cannot scroll
 * and binds special-topic images that open SpecialActivity. The banner steps share the position
 * field. addStartAndEnd pads the list with copies of the last and first items, and playAdv steps
 * position over the padded indices on a Timer thread, posting each step to a Handler. setPosition
 * lets the UI set the index, and both sides lock on this object.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.game.SpecialActivity;
import com.dorvovik.GameCenter.adapter.recycler.game.GameVerticalAdapter;
import com.dorvovik.GameCenter.bean.AdvGameInfo;
import com.dorvovik.GameCenter.bean.GameInfo;
import com.dorvovik.GameCenter.bean.SpecialInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameFragDispose {

    // 解析bannar轮播图的数据
    public List<AdvGameInfo> gameAdvpager(String advJsonList) {
        List<AdvGameInfo> datas = new ArrayList<>();
        datas = JsonTool.gsonList(advJsonList, AdvGameInfo.class);
        return datas;
    }

    // 给bannar轮播图的文档索引做初始化
    private int position = 0;
    /**
     * Message.what value carried by every playAdv message, so the receiving Handler can tell
     * banner steps apart.
     */
    public static final int PLAY_ADV = 0;
    /**
     * Creates one dot Button per banner item, the first with the selected background and the rest
     * normal, and returns them in banner order.
     */
    public List<Button> addAdvDoc(Activity activity, LinearLayout docLayout, List<AdvGameInfo> advDatas) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<Button> docBtnList = new ArrayList<>();
        for (int i = 0; i < advDatas.size(); i++) {
            Button button = new Button(activity);
            LinearLayout.LayoutParams docBtnParams = new LinearLayout.LayoutParams(
                    activity.getResources().getDimensionPixelSize(R.dimen.Adv_Doc_Size),
                    activity.getResources().getDimensionPixelSize(R.dimen.Adv_Doc_Size));
            docBtnParams.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.Adv_Doc_Margin_LeftRight);
            docBtnParams.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.Adv_Doc_Margin_LeftRight);
            docBtnParams.bottomMargin = activity.getResources().getDimensionPixelSize(R.dimen.Adv_Doc_Margin_Bottom);
            button.setLayoutParams(docBtnParams);
            if (i == 0) button.setBackgroundResource(R.drawable.adv_doc_select);
            else button.setBackgroundResource(R.drawable.adv_doc_normal);
            // The container's layout params and gravity are set again on every pass; with an empty
            // list they are never set.
            docLayout.setLayoutParams(layoutParams);
            docLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            docBtnList.add(button);
            docLayout.addView(button);
        }
        return docBtnList;
    }

    /**
     * Example: [A,B,C] becomes [C,A,B,C,A], with the real items at indices 1 to 3; lists of fewer
     * than 2 items are returned as is, the same object.
     */
    public List<AdvGameInfo> addStartAndEnd(List<AdvGameInfo> datas) {
        List<AdvGameInfo> advGameInfos = new ArrayList<>();
        if (datas.size() < 2) return datas;
        advGameInfos.add(datas.get(datas.size()-1));
        for (int i=0; i<datas.size(); i++) {
            advGameInfos.add(datas.get(i));
        }
        advGameInfos.add(datas.get(0));

        return advGameInfos;
    }

    public synchronized void setPosition(int position) {
        this.position = position;
    }

    // 轮播定时器
    public Timer playAdv(final Handler handler, final int advSize, int time) {
        Timer timer = null;
        // The timer runs only for more than 3 items, which for a padded list means at least 2 real
        // banners; otherwise null is returned, so callers must check before cancelling.
        if (advSize > 3) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Message message = Message.obtain();
                    synchronized (GameFragDispose.this) {
                        // Example with advSize 5 ([C,A,B,C,A]): from 0, position goes 1, 2, 3, 4,
                        // then wraps back to 1, so the timer never yields index 0.
                        if (position < advSize - 1) position++;
                        else position = 1;
                        message.what = PLAY_ADV;
                        message.arg1 = position;
                    }
                    // The message is sent outside the lock, and arg1 holds a copy of position
                    // taken while locked.
                    handler.sendMessage(message);
                }
            }, time, time);
        }
        return timer;
    }

    // 添加各个游戏列表
    public void addGameVerticalLayout(Activity activity, RecyclerView recyclerView, List<GameInfo> datas, String activityName) {
        // The list cannot scroll vertically by itself; the adapter gets the given games and the
        // activityName tag.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(new GameVerticalAdapter(activity, datas, activityName));
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
    }

    // 获取每个游戏专题的视图
    public void getSpecialView(final Activity activity, final ImageView specialImg, final SpecialInfo specialInfo) {
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(0, 0);
        ImageLoaderTool.getInstance().displayImage(specialInfo.getSp_indeximg(), specialImg, options);
        // A click opens SpecialActivity with only sp_id in the extras and the same right-in,
        // left-out transition used by the other screens here.
        specialImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SpecialActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sp_id", specialInfo.getSp_id());
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
            }
        });
    }
}
