/*
 * Runs a points-based lucky-draw wheel. On start, refresh loads the wheel, and the reply sets the
 * cost of one draw, fills LuckyDishView with its prizes and loads the image shown on the arrow. A
 * click on the arrow compares that cost with the points stored under "validtask" in the
 * "user_info" preferences. With enough points, the arrow is disabled and a draw is posted. The
 * draw reply gives the prize id and the new points value, which is stored before the wheel spins
 * to the prize, and the arrow is enabled again when the spin ends or the request fails.
 */
package com.dorvovik.GameCenter.activity.integral;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.BaseActivity;
import com.dorvovik.GameCenter.bean.LuckyDishListInfo;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;
import com.dorvovik.GameCenter.view.LuckyDishView;

import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDishActivity extends BaseActivity {

    private LuckyDishView luckyDishView;
    private ImageView luckyArrow;
    /**
     * Points one draw costs, taken from the list reply; it stays 0 until that reply arrives, so
     * before then the cost check passes for any stored value of zero or more.
     */
    private float expendCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_luckydish);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        initTitleView();
        luckyDishView = (LuckyDishView) findViewById(R.id.lucky_view);
        luckyArrow = (ImageView) findViewById(R.id.lucky_arrow);
    }

    @Override
    protected void initData() {
        titleLeft.setVisibility(View.VISIBLE);
        titleLeftText.setText(activity.getString(R.string.lucky_dish));
        refresh();
    }

    @Override
    protected void initEvent() {
        titleLeft.setOnClickListener(this);
        luckyArrow.setOnClickListener(this);
    }

    @Override
    protected void refresh() {
        postHttp("getluckdrawlist1.php");
    }

    /**
     * One helper sends both requests with the account id; the method name is final so the
     * callbacks can tell which reply they received.
     */
    private void postHttp(final String method) {
        OkhttpTool.getInstance(activity).add("accountid", AgameSDK.getInstance(activity).getAccountId())
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(final String data) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Branches on the request name, so a success for any other name
                                // changes nothing.
                                if (method.equals("getluckdrawlist1.php")) {
                                    LuckyDishListInfo info = JsonTool.gsonString(data, LuckyDishListInfo.class);
                                    expendCode = Float.parseFloat(info.getExpendCode());

                                    luckyDishView.init(activity, info.getList());
                                    luckyDishView.invalidate();
                                    DisplayImageOptions displayImageOptions = ImageLoaderTool.getInstance()
                                            .initOption(0, 0);
                                    ImageLoaderTool.getInstance().displayImage(info.getExpendCodeImg(),
                                            luckyArrow, displayImageOptions);
                                } else if (method.equals("postluckdraw1.php")) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(data);
                                        // A reply without "drawid" gives an empty prize id.
                                        String prizeId = jsonObject.optString("drawid", "");
                                        // The points balance from the draw reply replaces the
                                        // stored one; commit writes it at once, so the next arrow
                                        // click compares against the balance left after this draw.
                                        SharedPreferencesTool.Builder.build(activity, "user_info").edit("validtask", jsonObject.optString("task", "")).commit();
                                        // The arrow was disabled when the draw was requested. It
                                        // is re-enabled when the spin animation ends, so a second
                                        // draw cannot start mid-spin, or at once when the answer
                                        // cannot be read.
                                        luckyDishView.run(prizeId, new LuckyDishView.AnimationEndListener() {
                                            @Override
                                            public void end() {
                                                luckyArrow.setClickable(true);
                                            }
                                        });
                                    } catch (JSONException e) {
                                        // Only the JSONObject constructor can throw here, since
                                        // optString returns its default; on unreadable data the
                                        // arrow is enabled again and an error toast is shown.
                                        e.printStackTrace();
                                        luckyArrow.setClickable(true);
                                        Toast.makeText(activity, activity.getString(R.string.lucky_error), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void failure(String code, final String msg) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failed list load is silent; only a failed draw re-enables the
                                // arrow, which onClick disabled before posting.
                                if (method.equals("postluckdraw1.php")) {
                                    luckyArrow.setClickable(true);
                                    Toast.makeText(activity, activity.getString(R.string.internet_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                back();
                break;
            case R.id.lucky_arrow:
                String validTask = (String) SharedPreferencesTool.Builder.build(activity, "user_info")
                        .get("validtask", "");
                // a missing stored value counts as no points
                float validCode = TextUtils.isEmpty(validTask) ? 0 : Float.parseFloat(validTask);
                // Example: with a cost of 50 and a stored "30", 50 > 30, so the toast names the
                // cost as 50.0 and no request is sent; with "80" the draw goes ahead.
                if (expendCode > validCode) {
                    Toast.makeText(activity, activity.getString(R.string.no_more_code) + expendCode
                            + activity.getString(R.string.please_make_more_code), Toast.LENGTH_SHORT).show();
                } else {
                    // Disabling the arrow before posting keeps repeated taps from sending more
                    // draws while one is pending.
                    luckyArrow.setClickable(false);
                    postHttp("postluckdraw1.php");
                }
                break;
            default:
                break;
        }
    }

}
