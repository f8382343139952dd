/*
 * Turns a Button into a download control for one game. Its label (open, install, download or
 * update) is both display and mode, since onClick picks its action by comparing the current text
 * with those strings. Progress arrives through download and fail, which post messages to handler.
 * The handler morphs the button into a ring with btn2prog on the first progress report, and back
 * with prog2btn on success or failure; changeBtn runs both animations and sets state and isProg.
 * Pause flags live in DownloadTool's shared map keyed by downUrl, and AppReceiver broadcasts
 * update the label.
 */
package com.dorvovik.GameCenter.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.CheckUpdateGameInfo;
import com.dorvovik.GameCenter.receiver.AppReceiver;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.download.CircularProgressDrawable;
import com.dorvovik.GameCenter.view.download.StrokeGradientDrawable;

import java.io.File;
import java.math.BigDecimal;

/**
 * 下载控件
 */
public class DownloadBtn extends Button implements OkhttpTool.OkDownloadBack, View.OnClickListener,AppReceiver.AppReceiverCallback {
    private static final String TAG = "DownloadBtn";

    /**
     * Holds the target stroke width of the last shape change, and gives the ring its width when
     * the ring is first built.
     */
    private float strokeWidth;
    private int strokeColor;

    private CircularProgressDrawable mProgressDrawable;
    private int mPaddingProgress;

    /**
     * progress and max share one unit, byte counts once a download reports; onDraw shows the ring
     * only while progress is above 0 and below max.
     */
    private int progress;
    private int max;

    private String downUrl;
    private String packageName;//应用包名
    private String gameId;//对应游戏id
    private String gameIcon;//游戏icon地址
    private String gameName;//游戏名
    private String gameSize;//游戏大小 M
    private String gameVer;//游戏版本

    /**
     * CHANGE while an animation runs, DOWNLOAD in ring form and IDLE in button form; isProg is
     * true only in ring form and decides what a click does.
     */
    private State state;

    private boolean isProg;

    /**
     * Color resource ids, not colors; changeBtn resolves them and compares toColorRes with
     * prog_bg_color to tell which way a change goes.
     */
    private static final int btn_color = R.color.main_color_sub;
    private static final int prog_bg_color = R.color.download_grey;
    private static final int prog_color = R.color.main_color;
    private static final int text_color = R.color.main_color;

    private StrokeGradientDrawable strokeGradientDrawable;
    private AnimatorSet animatorSet;

    private AppReceiver appReceiver;


    public void setMax(int max) {
        this.max = max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate makes onDraw redraw the ring and percentage; setMax alone does not redraw.
        invalidate();
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Needs a non-null name. Checks run in order: installed gives open, else a downloaded apk
     * gives install, else download; a match in the update list then overrides all three with
     * update.
     */
    public void setPackageName(String packageName){
        this.packageName = packageName;

        if(AppInfoTool.getInstance(getContext()).gameIsInstall(packageName)){
            setText(getContext().getString(R.string.open));
        } else if(DownloadTool.getInstance(getContext()).hadDownloadApk(packageName) != null){
            setText(getContext().getString(R.string.install));
        } else {
            setText(getContext().getString(R.string.download));
        }

        for(CheckUpdateGameInfo game : AppInfoTool.getInstance(getContext()).getUpdateGameInfoList()){
            if(packageName.equals(game.getGame_packagename())){
                setText(getContext().getString(R.string.update));
                break;
            }
        }
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getGameSize() {
        return gameSize;
    }

    public void setGameSize(String gameSize) {
        this.gameSize = gameSize;
    }

    public String getGameVer() {
        return gameVer;
    }

    public void setGameVer(String gameVer) {
        this.gameVer = gameVer;
    }

    public AppReceiver getAppReceiver() {
        return appReceiver;
    }

    public DownloadBtn(Context context) {
        this(context, null);
    }

    public DownloadBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        strokeColor = getResources().getColor(R.color.main_color);// Button的描边颜色
        strokeWidth = getResources().getDimension(R.dimen.Download_Stroke_Btn_Width);// Button的描边宽度
        // mutate gives this button its own drawable state, so animating its stroke and corners
        // leaves other views using the same resource unchanged. The wrapper below animates the
        // same drawable that becomes the background.
        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.download_background).mutate(); // 获取按钮原本的背景
        strokeGradientDrawable = new StrokeGradientDrawable(gradientDrawable);
        setBackground(gradientDrawable);

        setGravity(Gravity.CENTER);
        state = State.IDLE;

        setText(getContext().getString(R.string.download));
        setTextColor(getResources().getColor(R.color.main_color));
        setTextSize(getResources().getDimension(R.dimen.Download_TextSize));
        setMax(100);
        setOnClickListener(this);

        // The receiver reports installs, replacements and removals to appCallback, which keeps
        // only this button's packageName.
        appReceiver = new AppReceiver(getContext());
        appReceiver.setCallback(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        getContext().registerReceiver(appReceiver, filter);
    }

    /**
     * Blanks the label and draws two bars, each line_width thick and 4 times line_width tall. With
     * line_width 4 they sit at x = w/2 - 4 and w/2 + 4 and run from y - 8 to y + 8.
     */
    private void drawPause(Canvas canvas){
        setText("");

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.main_color));
        paint.setStyle(Paint.Style.FILL);

        float line_width = getResources().getDimension(R.dimen.Download_PauseLine_Width);
        float x = getWidth() / 2 - line_width;
        float y = getHeight() / 2;

        paint.setStrokeWidth(line_width);
        canvas.drawLine(x, y - line_width * 2, x, y - line_width * 2 + line_width * 4, paint);
        canvas.drawLine(x + line_width * 2, y - line_width * 2, x + line_width * 2, y - line_width * 2 + line_width * 4, paint);
    }

    private void drawProgress(Canvas canvas){
        // The ring drawable is built once, on the first draw in ring form, from the height and
        // stroke width at that moment.
        if (mProgressDrawable == null) {
            int paddingLeft = (getWidth() - getHeight()) / 2;
            int diameter = getHeight() - mPaddingProgress * 2;
            mProgressDrawable = new CircularProgressDrawable(diameter, (int) strokeWidth, getResources().getColor(R.color.main_color));
            mProgressDrawable.setBounds(paddingLeft + mPaddingProgress, mPaddingProgress, paddingLeft + mPaddingProgress, mPaddingProgress);
        }

        // Sweep grows linearly with progress, e.g. progress 25 of max 100 gives 90 degrees.
        float sweepAngle = 360f / max * progress;
        mProgressDrawable.setSweepAngle(sweepAngle);
        mProgressDrawable.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn only in ring form, while the map still holds this URL's download and it has
        // started but not finished; a paused download shows the bars instead of the percentage.
        if(state == State.DOWNLOAD && DownloadTool.getDownMap().containsKey(downUrl) && progress > 0 && progress < max){
            drawProgress(canvas);
            if(DownloadTool.getDownMap().get(downUrl).isStop()){
                drawPause(canvas);
            } else {
                // Rounded half up to one decimal, e.g. progress 333 of max 1000 gives 33.3%.
                float percent = progress * 100f / max;
                setText(new BigDecimal(percent).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "%");
            }
        }
    }

    /**
     * Shrinks the width to the height and rounds the corners to half the height, so the button
     * becomes a circle, while the stroke color goes from btn_color to prog_bg_color.
     */
    public DownloadBtn btn2prog(final AnimationListener animationListener){
        int mFromColor = btn_color;
        int mToColor = prog_bg_color;
        int mFromRadius = (int) getResources().getDimension(R.dimen.Btn_Radius_5dp);// Button未执行动画时的背景矩形圆角角度
        int mToRadius = getHeight() / 2;// Button执行完动画时的背景矩形圆角角度
        int mFromStrokeWidth = (int) strokeWidth;
        int mToStrokeWidth = (int) getResources().getDimension(R.dimen.Download_Stroke_Prog_Width);

        changeBtn(getWidth(), getHeight(), mFromColor, mToColor, mFromStrokeWidth, mToStrokeWidth, mFromRadius, mToRadius, animationListener);
        return this;
    }

    public DownloadBtn prog2btn(final AnimationListener animationListener){
        // A shrink still running is ended at once, so that the way back (a download's end or
        // failure) runs after it instead of being dropped.
        if(state == State.CHANGE){
            animatorSet.end();
        }
        // Reverses btn2prog: widens from the height back to the full width and returns to the
        // button's corners, color and stroke.
        int mFromColor = prog_bg_color;
        int mToColor = btn_color;
        int mFromRadius = getHeight() / 2;// Button未执行动画时的背景矩形圆角角度
        int mToRadius = (int) getResources().getDimension(R.dimen.Btn_Radius_5dp);// Button执行完动画时的背景矩形圆角角度
        int mFromStrokeWidth = (int) strokeWidth;
        int mToStrokeWidth = (int) getResources().getDimension(R.dimen.Download_Stroke_Btn_Width);


        changeBtn(getHeight(), getWidth(), mFromColor, mToColor, mFromStrokeWidth, mToStrokeWidth, mFromRadius, mToRadius, animationListener);
        return this;
    }

    /**
     * Ignored while another change is running, because state is CHANGE for the whole run. Each
     * completed run leaves isProg at the form it changed to: the circle for btn2prog, the button
     * for prog2btn.
     */
    private void changeBtn(final int mFromWidth, final int mToWidth, int fromColorRes , final int toColorRes , int fromStrokeWidth , int toStrokeWidth , int mFromRadius , int mToRadius , final AnimationListener animationListener){
        if(state == State.CHANGE){
            return;
        }

        // Set to the target at once, so the field already holds the new width while the animation
        // runs.
        strokeWidth = toStrokeWidth;// Button的描边宽度
        strokeGradientDrawable.setStrokeColor(strokeColor);
        strokeGradientDrawable.setStrokeWidth((int) strokeWidth);


        final int mOffsetY = 0;// 纵向偏移量
        // Animates the visible width; the listener moves the drawable's bounds, centring them on
        // the full width.
        final ValueAnimator controlAnimator = ValueAnimator.ofInt(mFromWidth, mToWidth);// mFromWidth为Button的初始宽度，mToWidth为Button变化后的宽度
        controlAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer value = (Integer) animation.getAnimatedValue();
                final int mOffsetX;
                final int verticalOffset;
                final GradientDrawable gradientDrawable = strokeGradientDrawable.getGradientDrawable();
                // Shrinking from 300 to 100: at value 200 the offset is 50 and the bounds run from
                // 50 to 250. Growing to 300: at value 100 the offset is 100 and the bounds run
                // from 100 to 200. mOffsetY is 0, so the bounds always keep the full height.
                if (mFromWidth > mToWidth) {
                    // Button变小效果
                    mOffsetX = (mFromWidth - value) / 2;// 横向偏移量
                    gradientDrawable.setBounds(mOffsetX, (int) (mOffsetY + animation.getAnimatedFraction() * mOffsetY), mFromWidth - mOffsetX, (int) (getHeight() - (mOffsetY + animation.getAnimatedFraction() * mOffsetY)));
                } else {
                    // Button恢复原状效果
                    mOffsetX = (mToWidth - value) / 2;// 横向偏移量
                    verticalOffset = (int) (mOffsetY + (1 - animation.getAnimatedFraction()) * mOffsetY);
                    gradientDrawable.setBounds(mOffsetX, verticalOffset, mToWidth - mOffsetX, getHeight() - verticalOffset);
                }

            }
        });

        // 背景颜色的过渡动画
        @SuppressWarnings("deprecation") int fromColor = getResources().getColorStateList(fromColorRes).getColorForState(new int[]{android.R.attr.state_enabled}, 0);
        int toColor = getResources().getColor(toColorRes);
        // ObjectAnimator finds setStrokeColor, setStrokeWidth and setCornerRadius by these
        // property names, so the names must match those setters.
        ObjectAnimator colorAnimator = ObjectAnimator.ofInt(strokeGradientDrawable, "strokeColor", fromColor, toColor);
        colorAnimator.setEvaluator(new ArgbEvaluator());

        ObjectAnimator strokeAnimator = ObjectAnimator.ofInt(strokeGradientDrawable, "strokeWidth", fromStrokeWidth, toStrokeWidth);

        ObjectAnimator radiusAnimator = ObjectAnimator.ofFloat(strokeGradientDrawable.getGradientDrawable(), "cornerRadius", mFromRadius, mToRadius);

        animatorSet = new AnimatorSet();// 组合动画
        // setDuration applies to each child, so stroke, color and radius change together for 600
        // ms and the width change then takes another 600 ms.
        animatorSet.setDuration(600);// 动画执行的时间
        animatorSet.play(strokeAnimator).with(colorAnimator).with(radiusAnimator).before(controlAnimator);// 描边宽度、颜色和圆角动画先执行，之后执行宽度变化
        animatorSet.play(controlAnimator);// Button宽度变化的动画
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                state = State.CHANGE;
                animationListener.onAnimationStart(animation);
                // The label stays blank for the whole animation; the caller's end listener or
                // onDraw sets it again.
                setText("");
                LogTool.i(TAG, " onAnimationStart --");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Runs before the caller's listener, so the caller already sees the new isProg and
                // state. Animator also calls onAnimationEnd after a cancel, so a cancelled run
                // still sets the mode.
                isProg = toColorRes == prog_bg_color;
                if(isProg){
                    state = State.DOWNLOAD;
                } else {
                    state = State.IDLE;
                }
                animationListener.onAnimationEnd(animation);
                invalidate();
                LogTool.i(TAG, " onAnimationEnd -- ");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animationListener.onAnimationCancel(animation);
                LogTool.i(TAG, " onAnimationCancel --");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                animationListener.onAnimationRepeat(animation);
                LogTool.i(TAG, " onAnimationRepeat --");
            }
        });
        animatorSet.start();
    }

    @Override
    public void download(String url, long current, long total, File file){
        // Reports for other URLs are ignored. Both counts are narrowed to int, total in arg1 and
        // current in arg2; current reaching total means the file is complete, and the file goes in
        // obj.
        if(url.equals(downUrl)) {
            if(current < total){
                handler.sendMessage(Message.obtain(handler, DownloadTool.what_loading, (int)total, (int) current));
            } else {
                handler.sendMessage(Message.obtain(handler, DownloadTool.what_succ, (int) total, (int) current, file));
            }
        }
    }

    @Override
    public void fail(String url){
        if(url.equals(downUrl)) {
            handler.sendMessage(Message.obtain(handler, DownloadTool.what_error));
        }
    }

    @Override
    public void onClick(View v) {
        // In ring form a click toggles the pause flag of this URL's entry in the shared map; the
        // redraw swaps between the pause bars and the percentage.
        if(isProg){
            if(DownloadTool.getDownMap().containsKey(downUrl)) {
                DownloadTool.getDownMap().get(downUrl).setStop(!DownloadTool.getDownMap().get(downUrl).isStop());
                invalidate();
            }
        } else {
            // In button form the action follows the label text, so setText elsewhere decides what
            // the next click does; a label matching none of the four does nothing.
            if(getText().equals(getContext().getString(R.string.open))){
                DownloadTool.getInstance(getContext()).openApp(this , packageName);
            } else if(getText().equals(getContext().getString(R.string.install))){
                System.out.println("packageName--" + packageName);
                File apk = DownloadTool.getInstance(getContext()).hadDownloadApk(packageName);
                if(apk != null) {
                    DownloadTool.getInstance(getContext()).installApk(apk);
                } else {
                    Toast.makeText(getContext() , getContext().getString(R.string.install_error) , Toast.LENGTH_SHORT).show();
                    // With no apk found, the label falls back to download so the next click
                    // fetches the apk again.
                    setText(getContext().getString(R.string.download));
                }
            } else if(getText().equals(getContext().getString(R.string.download)) || getText().equals(getContext().getString(R.string.update))){
                DownloadTool.getInstance(getContext()).download(this, downUrl);
            }
        }
    }

    /**
     * A Handler built without a Looper binds to the creating thread's looper, so these cases run
     * on that thread.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // Progress is set equal to max before reverting, so onDraw no longer shows the
                // ring.
                case DownloadTool.what_succ:
                    setMax(msg.arg1);
                    setProgress(msg.arg2);
                    downloadSucc((File) msg.obj);
                    break;
                case DownloadTool.what_error:
                    // Removing the entry also stops onDraw from drawing the ring for this URL.
                    if(DownloadTool.getDownMap().containsKey(downUrl)){
                        DownloadTool.getDownMap().get(downUrl).setStop(true);
                        Toast.makeText(getContext(),getContext().getString(R.string.download_error), Toast.LENGTH_SHORT).show();//下载失败
                        DownloadTool.getDownMap().remove(downUrl);
                    }
                    downloadError();
                    break;
                case DownloadTool.what_loading:
                    setMax(msg.arg1);
                    changeDownload(msg.arg2);

                    break;
            }
        }
    };

    private void downloadError(){
        // This end listener runs after changeBtn's, which has already cleared isProg; it also
        // resets progress and the label.
        prog2btn(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isProg = false;
                progress = 0;
                setText(getContext().getString(R.string.download));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void downloadSucc(final File apk){
        // DownloadTool hears of the finished apk only once the button shape is back.
        prog2btn(new AnimationListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                DownloadTool.getInstance(getContext()).downloadSucc(downUrl, apk);
                setText(getContext().getString(R.string.install));
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * The first progress report in button form starts btn2prog and applies its value at the end.
     * Reports arriving during the animation call btn2prog again, which changeBtn ignores while
     * state is CHANGE, so they are dropped; the first report after the end is applied directly.
     */
    private void changeDownload(final int prog){
        if(isProg){
            setProgress(prog);
        } else {
            btn2prog(new AnimationListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setProgress(prog);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
    }

    @Override
    public void appCallback(int code , String app){
        // packageName must be set before any package broadcast arrives. An install or replace sets
        // the label to open; a removal gives install if hadDownloadApk still finds an apk, else
        // download.
        if(packageName.equals(app)){
            switch (code){
                case code_add:
                case code_replaced:
                    setText(getContext().getString(R.string.open));
                    break;
                case code_removed:
                    if(DownloadTool.getInstance(getContext()).hadDownloadApk(app) == null) {
                        setText(getContext().getString(R.string.download));

                    } else {
                        setText(getContext().getString(R.string.install));
                    }

                    break;
            }
        }
    }

    /**
     * Same four callbacks as Animator.AnimatorListener; changeBtn updates state and isProg at
     * start and end before calling the matching method, and forwards cancel and repeat directly.
     */
    public interface AnimationListener {
        void onAnimationStart(Animator animation);

        void onAnimationEnd(Animator animation);

        void onAnimationCancel(Animator animation);

        void onAnimationRepeat(Animator animation);
    }

    public enum State{
        CHANGE ,
        IDLE ,
        DOWNLOAD
    }
}
