/*
 * A pull-to-refresh container that stops taking horizontal swipes away from a ViewPager inside it.
 * It records where each gesture goes down. Once a move goes farther sideways than vertically and
 * past the system touch slop, it declines to intercept for the rest of that gesture; otherwise
 * SwipeRefreshLayout decides.
 */
package com.dorvovik.GameCenter.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.dorvovik.GameCenter.R;

/**
 * 处理viewpager和swiperefreshlayout的滑动冲突
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

    private float startY;
    private float startX;
    private int mTouchSlop;
    //记录viewPager 是否拖拽的标记
    private boolean mIsVpDragger;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeResources(R.color.refresh_color);
        //获取touchSlop値
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() also carries pointer-index bits, so events from a second finger match no
        // case and go straight to the parent.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //记录手指按下的位置
                startY = ev.getY();
                startX = ev.getX();
                //每一次事件开始的时候 mIsVpDragger 设置为 false
                mIsVpDragger = false;
                break;
            case MotionEvent.ACTION_MOVE:
                //如果 mIsVpDragger = true, 说明viewPager 在拖拽，此时不需要进行swiper刷新
                if (mIsVpDragger) {
                    return false;
                }
                //获取当前手指的位置
                float endY = ev.getY();
                float endX = ev.getX();
                // Distances are measured from the down point, not the last move, so slow sideways
                // drift adds up until it passes the slop.
                float distanceX = Math.abs(endX - startX);
                float distanceY = Math.abs(endY - startY);
                //如果X轴位移大于Y轴位移，并且X轴位移大于mTouchSlop 则说明用户意图是在拖拽ViewPager
                if (distanceX > mTouchSlop && distanceX > distanceY) {
                    //此时不拦截事件，交给ViewPager处理
                    mIsVpDragger = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //每一次事件结束 mIsVpDragger 都应该设置为false
                mIsVpDragger = false;
                break;
        }
        //其余情况 都调用父类的分发处理
        return super.onInterceptTouchEvent(ev);
    }
}
