/*
 * Runs the launch screen and the chain of startup requests that leads into MainActivity.
 * SplashDispose.firstIn decides whether guide pages are shown in the ViewPager or a splash image
 * is shown. Every request goes through postHttp, whose one callback picks a branch by method name
 * and often posts the next request. On a normal launch only getindexactivity.php is sent at first,
 * and onAnimationEnd later sends getinit.php and getaddr.php. getinit.php leads to
 * getpackagename.php, then possibly getindexcontentforpub.php, and then to appupdatenew.php unless
 * this is a first launch. The handler applies results on the main thread, and its no_update case
 * opens MainActivity.
 */
package com.dorvovik.GameCenter.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.CheckUpdateGameInfo;
import com.dorvovik.GameCenter.bean.InitInfo;
import com.dorvovik.GameCenter.bean.SpecialPackageInfo;
import com.dorvovik.GameCenter.bean.UpdateInfo;
import com.dorvovik.GameCenter.dispose.SplashDispose;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.HttpTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;
import com.dorvovik.GameCenter.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SplashActivity extends BaseActivity implements SplashDispose.SplashAnimListener{
    private ViewPager viewPager;
    private ImageView splashView;

    private SplashDispose dispose;
    /**
     * Holds the result of firstIn. When it is true, the package-check branches return before the
     * update check, so appupdatenew.php is never posted from this screen on a first launch.
     */
    private boolean isFirst;
    private List<ImageView> pagerViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        splashView = (ImageView) findViewById(R.id.splashView);
    }

    @Override
    protected void initData() {
        CommonUtil.managerIMEI(activity);
        dispose = new SplashDispose();
        dispose.setSplashAnimListener(this);

        pagerViews = new ArrayList<>();
        // firstIn receives the pager and the empty pagerViews list to set up. Its return value
        // selects which requests start now.
        isFirst = dispose.firstIn(activity, viewPager, splashView, pagerViews);
        // On a normal launch only the splash image is requested here, and getinit and getaddr wait
        // for the animation to end. On a first launch they start at once.
        if (!isFirst) {
            postHttp("getindexactivity.php");
        } else {
            postHttp("getinit.php");
            postHttp("getaddr.php");
        }
    }

    /**
     * Every request shares this callback. The final method string selects the branch in success
     * and failure, and several branches call postHttp again, so the chain order is set here.
     */
    private void postHttp(final String method) {
        OkhttpTool.getInstance(activity).post(method, new OkhttpTool.OkCallback() {
            @Override
            public void success(String data) {
                if (method.equals("getinit.php")) {
                    //服务器公共的数据内容
                    InitInfo initinfo = JsonTool.gsonString(data, InitInfo.class);
                    // Saves the server contact values and rebate URL to the "init_info"
                    // preferences, then moves on to the package-name request.
                    SharedPreferencesTool.Builder.build(activity, "init_info")
                            .edit("server_qq", initinfo.getQq())
                            .edit("qq_group", initinfo.getQqGroup())
                            .edit("rebate_url", initinfo.getRebateurl())
                            .commit();

                    postHttp("getpackagename.php");
                } else if (method.equals("getindexactivity.php")) {
                    dispose.loadImg(activity, data, splashView, handler);
                } else if (method.equals("getaddr.php")) {
                    try {
                        // Overwrites the static request URL held in HttpTool for later calls.
                        // HttpTool.DEFAULT_HTTP_URL is passed as the fallback for a missing
                        // "interfaceurl" key.
                        HttpTool.REQUEST_URL = JsonTool.optString(data, "interfaceurl", HttpTool.DEFAULT_HTTP_URL);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (method.equals("appupdatenew.php")) {
                    UpdateInfo updateInfo = JsonTool.gsonString(data, UpdateInfo.class);
                    String isenforce = updateInfo.getIsenforce();

                    // isenforce "0" maps to unforce_update and "1" to force_update. Any other
                    // value leaves -1, which is passed on to updateApp unchanged.
                    int updateType = -1;
                    if ("0".equals(isenforce)) {
                        updateType = DownloadTool.unforce_update;
                    } else if ("1".equals(isenforce)) {
                        updateType = DownloadTool.force_update;
                    }

                    DownloadTool.getInstance(activity).updateApp(activity, handler, updateType, updateInfo);
                } else if (method.equals("getpackagename.php")) {
                    List<SpecialPackageInfo> specialPackageInfos = JsonTool.gsonList(data, SpecialPackageInfo.class);
                    // A non-empty check string is sent as the "pub" parameter to look up installed
                    // games. An empty one goes straight to the update check.
                    String checkGameInfo = dispose.getCheckGameInfo(activity, specialPackageInfos);

                    if (!TextUtils.isEmpty(checkGameInfo)) {
                        //需要去检测安装的游戏，根据服务器返回的数据去检测是否已存在数据
                        OkhttpTool.getInstance(activity).add("pub", checkGameInfo);
                        postHttp("getindexcontentforpub.php");
                    } else {
                        if (isFirst) return;

                        // Sends the app's version code as "bv" and the constant gc_sv as "sv" for
                        // the update check.
                        OkhttpTool.getInstance(activity).add("bv", AppInfoTool.getInstance(activity).getVersionCode() + "").add("sv", ConstantTool.gc_sv);
                        postHttp("appupdatenew.php");
                    }
                } else if (method.equals("getindexcontentforpub.php")) {
                    List<CheckUpdateGameInfo> checkUpdateGameInfos = JsonTool.gsonList(data, CheckUpdateGameInfo.class);
                    // Keeps the returned list on the AppInfoTool singleton, where other screens
                    // can read it.
                    AppInfoTool.getInstance(activity).setUpdateGameInfoList(checkUpdateGameInfos);

                    if (isFirst) return;

                    //检测包名检测结束了
                    OkhttpTool.getInstance(activity).add("bv", AppInfoTool.getInstance(activity).getVersionCode() + "").add("sv", ConstantTool.gc_sv);
                    postHttp("appupdatenew.php");
                }
            }

            @Override
            public void failure(String code, String msg) {
                // A failed splash-image or address request shows the fallback splash and posts the
                // same request again. A failed update check is treated as no update, so startup
                // still reaches MainActivity. Failures of the other requests are ignored, which
                // ends the chain there.
                if (method.equals("getindexactivity.php")) {
                    dispose.showSplash(activity, splashView);
                    postHttp(method);
                } else if (method.equals("getaddr.php")) {
                    handler.sendEmptyMessage(1);
                    postHttp(method);
                } else if (method.equals("appupdatenew.php")) {
                    handler.sendEmptyMessage(DownloadTool.no_update);
                }
            }
        });
    }

    /**
     * Created with the no-argument constructor as a field of the activity, so its messages run on
     * the main thread. It is also handed to loadImg and updateApp. What 0 expects a Bitmap in obj,
     * what 1 shows the fallback splash, and no_update leaves for MainActivity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    splashView.setImageBitmap((Bitmap) msg.obj);
                    dispose.showSplashAnim(splashView);
                    break;
                case 1:
                    dispose.showSplash(activity, splashView);
                    break;
                case DownloadTool.no_update:
                    toActivity(activity, MainActivity.class, true);

                    break;
            }
        }
    };

    @Override
    protected void refresh() {

    }

    @Override
    protected void initEvent() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the last guide page gets a click listener, and it is attached when that
                // page is selected. Tapping it opens MainActivity.
                if (position == pagerViews.size() - 1) {
                    pagerViews.get(position).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toActivity(activity, MainActivity.class, true);
                        }
                    });
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * On a normal launch, the end of the splash animation is what starts the init and address
     * requests.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        postHttp("getinit.php");
        postHttp("getaddr.php");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
