/*
 * Draws a prize wheel of equal pie slices, one per list item, in alternating shades, each with an
 * icon fetched through ImageLoaderTool and its name bent along the rim. init must be called first:
 * it stores the Activity, the items and the screen size that onMeasure uses for its default size.
 * run finds the won item by id and asks roundTo for the rotation that brings that slice's middle
 * to 270 degrees, the top. It then spins the whole view there with an ObjectAnimator on its
 * rotation property, keeping the end angle in nowAngle for the next spin.
 */
package com.dorvovik.GameCenter.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.LuckyDishListInfo;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;

import java.util.List;

/**
 * 大转盘自定义控件
 */
public class LuckyDishView extends View {

    private Activity activity;
    private Paint dishPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//偶数块画笔
    private Paint subDishPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//奇数块画笔
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//文字画笔
    /**
     * Read by onDraw, run and roundTo; onDraw draws nothing while it is null or empty.
     */
    private List<LuckyDishListInfo.ListBean> infos;//数据集合
    private int screenWidth, screenHeight;//手机屏幕宽高
    /**
     * Start angle of the next spin; run sets it to the target angle modulo 360, which points the
     * same way as the view's final rotation.
     */
    private float nowAngle;//现在执行的角度

    public LuckyDishView(Context context) {
        this(context, null);
    }

    public LuckyDishView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyDishView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dishPaint.setColor(Color.rgb(255, 128, 0));
        subDishPaint.setColor(Color.rgb(255, 208, 64));
        textPaint.setColor(Color.WHITE);
        float textSize = context.getResources().getDimension(R.dimen.LuckyDish_TextSize);
        textPaint.setTextSize(textSize);
    }

    /**
     * 初始化LuckyDishView
     *
     * @param activity Activity
     * @param infos    数据集合
     * @return LuckyDishView
     */
    public LuckyDishView init(Activity activity, List<LuckyDishListInfo.ListBean> infos) {
        this.activity = activity;
        this.infos = infos;
        // The screen size is read only on the first init; later calls keep it.
        if (screenWidth == 0 || screenHeight == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            this.screenWidth = metrics.widthPixels;
            this.screenHeight = metrics.heightPixels;
        }
        setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // The default side is two thirds of the screen width, so init must run before layout;
        // while screenWidth is still 0, a wrap_content side measures 0. With both specs EXACTLY,
        // nothing here overrides super's result.
        int viewWidth = screenWidth * 2 / 3;
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(viewWidth, viewWidth);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(viewWidth, heightSize);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(widthSize, viewWidth);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int width = getWidth() - paddingLeft - paddingRight;
        int height = getHeight() - paddingTop - paddingBottom;
        int radius = Math.min(width, height) / 2;
        // Slices fill the whole padded rectangle, so a non-square view gives an oval dish, while
        // icons and text offsets use half the shorter side as radius.
        RectF rectF = new RectF(paddingLeft, paddingTop, paddingLeft + width, paddingTop + height);
        if (infos != null && infos.size() > 0) {
            // With 8 items: eachAngle 45, firstAngle 22.5, textAngle 11.25.
            float eachAngle = 360f / infos.size();
            float firstAngle = 360f / infos.size() / 2;
            float textAngle = 360f / infos.size() / 4;
            float startAngle = 0;
            for (int i = 0; i < infos.size(); i++) {
                if (i % 2 == 0) {
                    canvas.drawArc(rectF, startAngle, eachAngle, true, dishPaint);
                } else {
                    canvas.drawArc(rectF, startAngle, eachAngle, true, subDishPaint);
                }
                startAngle += eachAngle;
            }
            for (int i = 0; i < infos.size(); i++) {
                // Icons are centred on each slice's middle angle; the text path starts a quarter
                // slice past the slice's start.
                drawIcon(paddingLeft + width / 2, paddingTop + height / 2, radius, firstAngle, i, canvas);
                drawText(textAngle, infos.get(i).getDrawname(), radius, textPaint, canvas, rectF);
                firstAngle += eachAngle;
                textAngle += eachAngle;
            }
        }
    }

    /**
     * 画扇形区域内的图标
     *
     * @param centerX 圆心X坐标
     * @param centerY 圆心Y坐标
     * @param radius view圆形半径
     * @param angle  旋转角度
     * @param i      当前循环到的第i个item
     * @param canvas 画布
     */
    private void drawIcon(int centerX, int centerY, int radius, float angle, int i, Canvas canvas) {
        float iconX, iconY;
        int iconWidth = (radius / 6);
        // The icon is centred at half the radius, at the angle given, its slice's middle. For
        // example, with 8 items and i = 0 it sits at 22.5 degrees.
        float radian = (float) Math.toRadians(angle);// 获取每个块需要旋转的度数
        iconX = (float) (centerX + (radius / 2) * Math.cos(radian));// 转换坐标轴,设置图片的摆放位置
        iconY = (float) (centerY + (radius / 2) * Math.sin(radian));
        // Integer math: with radius 300, iconWidth is 50 and halfIcon is 150 / 4 = 37, so the icon
        // box is 74 px square.
        float halfIcon = iconWidth * 3 / 4;
        RectF arcRect = new RectF(iconX - halfIcon,
                iconY - halfIcon,
                iconX + halfIcon,
                iconY + halfIcon);
        // A throwaway ImageView is handed to the loader only to obtain a drawable. If none is
        // ready yet, invalidate asks for another draw so the icon is tried again, while the other
        // slices' icons and texts still draw in this pass.
        ImageView imageView = new ImageView(activity);
        DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(0, 0);
        ImageLoaderTool.getInstance().displayImage(infos.get(i).getDrawicon(), imageView, options);
        if (imageView.getDrawable() == null) {
            invalidate();
            return;
        }
        // The cast assumes the loader put a BitmapDrawable into the ImageView.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) imageView.getDrawable();
        canvas.drawBitmap(bitmapDrawable.getBitmap(), null, arcRect, null);
    }

    /**
     * 画扇形区域内的文字
     *
     * @param startAngle 起始角度
     * @param name       文字
     * @param radius     半径
     * @param textPaint  画笔
     * @param canvas     画布
     * @param rectF      矩形
     */
    private void drawText(float startAngle, String name, int radius, Paint textPaint, Canvas canvas, RectF rectF) {
        Path circlePath = new Path();
        // An arc one slice wide, starting at the given angle along the padded rectangle's edge;
        // the text follows it clockwise.
        circlePath.addArc(rectF, startAngle, 360f / infos.size());
        float textWidth = textPaint.measureText(name);
        // hoffset centres the text on an arc length of radius * π / 6 from the path start. With
        // radius 300 that length is about 157, so 60 px of text starts about 48.5 px along.
        // voffset is radius / 8 (37 for radius 300) and shifts the text off the rim toward the
        // centre.
        float hoffset = (float) (radius * Math.PI / 6 / 2 - textWidth / 2);// 水平偏移
        int voffset = radius / 2 / 4; // 垂直偏移
        canvas.drawTextOnPath(name, circlePath, hoffset, voffset, textPaint);
    }

    /**
     * 开始抽奖
     *
     * @param drawId 奖项ID
     */
    public void run(String drawId, AnimationEndListener animationEndListener) {
        // -2 marks that no item matched; drawId must not be null, since equals is called on it.
        int position = -2;
        for (int i = 0; i < infos.size(); i++) {
            if (drawId.equals(infos.get(i).getDrawid())) {
                position = i;
                break;
            }
        }
        if (position == -2) {
            Toast.makeText(activity, activity.getString(R.string.lucky_error), Toast.LENGTH_SHORT).show();
            // No spin runs, so the caller hears at once that this draw is over.
            if (animationEndListener != null) animationEndListener.end();
        } else {
            float angle = roundTo(position);
            // Adding seven full turns (2520 degrees) to the roundTo target makes the wheel spin
            // visibly before easing to a stop on the same slice after 7000 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "rotation", nowAngle, 360 * 7 + angle);
            objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            objectAnimator.setRepeatCount(0);
            objectAnimator.setDuration(7000);
            final int finalPosition = position;
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The prize toast shows only when a listener is given.
                    if (animationEndListener != null) {
                        animationEndListener.end();
                        Toast.makeText(activity, infos.get(finalPosition).getDrawname(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            objectAnimator.start();
            // This is set as the spin starts. Since 2520 + angle and angle % 360 point the same
            // way, the next spin starts where this one ends, without a jump.
            nowAngle = angle % 360;
        }
    }

    /**
     * 获取指针停留在什么位置
     *
     * @param index 已中奖的item
     * @return 总共需要旋转的角度
     */
    private float roundTo(int index) {
        // Slice index spans angle to angle + eachAngle, clockwise from 3 o'clock, so its middle is
        // angle + eachAngle / 2, and rotating by 270 minus that middle brings it to the top. For 8
        // items and index 2: 270 - 90 - 22.5 = 157.5.
        float eachAngle = 360f / infos.size();
        float angle = index * eachAngle;
        float count = 0;
        if (angle < 270) {
            count = 270 - angle - eachAngle / 2;//注意大转盘第一个View默认开始位置是270度
        } else {
            // This branch gives the same result modulo 360. For index 7 of 8: 360 - (315 - 270 +
            // 22.5) = 292.5, and 337.5 + 292.5 = 630, which is 270 again.
            count = Math.abs(angle - 270 + eachAngle / 2);
            count = 360 - count;
        }
        return count;
    }

    /**
     * Called once a draw is over; run decides when.
     */
    public interface AnimationEndListener {
        void end();
    }
}
