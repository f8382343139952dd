/*
 * Shows the user's profile: avatar, id, nickname, silver and gold balances, a menu list whose
 * first row carries the voucher count, and a logout button. refresh reads the account id saved
 * under "user_info". With an id, it asks getmobstate.php for a phone state: state "0" leads on to
 * getaccountuserinfo.php, and state "1" logs out and refreshes again. Without an id, the
 * logged-out view is drawn. The parsed UserInfo is kept in info and applied to the views by
 * handler, which also copies the ids into the SDK and the balances into preferences. The adapter
 * and dispose created in initData must exist before any handler message, since both are used
 * there.
 */
package com.dorvovik.GameCenter.fragment.main_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.game.setting.SettingActivity;
import com.dorvovik.GameCenter.activity.person.MsgActivity;
import com.dorvovik.GameCenter.activity.person.UserInfoActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.PersonAdapter;
import com.dorvovik.GameCenter.bean.PersonListInfo;
import com.dorvovik.GameCenter.bean.UserInfo;
import com.dorvovik.GameCenter.dispose.PersonFragmentDispose;
import com.dorvovik.GameCenter.fragment.BaseFragment;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.sdk.umeng.UmengSDK;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.JsonTool;
import com.dorvovik.GameCenter.tool.OkhttpTool;
import com.dorvovik.GameCenter.view.RoundImageView;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.math.BigDecimal;

import org.json.JSONException;

/**
 * 说明：个人
 */
public class PersonFragment extends BaseFragment {

    /**
     * Root of the inflated layout. It is set in onCreateView and searched by initView.
     */
    private View view;
    /**
     * 申明控件
     */
    private RoundImageView personIcon;
    private TextView personId;
    private TextView personName;
    private TextView personSilver;
    private TextView personGold;
    private ImageView personSet;
    private ImageView personMsg;
    private RecyclerView recyclerView;
    /**
     * Built by dispose in initData. Its first item is the row the handler rewrites with the
     * voucher count.
     */
    private PersonAdapter adapter;
    private PersonFragmentDispose dispose;
    private Button logout;


    /**
     * Set only by a successful getaccountuserinfo.php response. onClick treats null as meaning the
     * details have not been loaded yet.
     */
    private UserInfo info;//用户信息

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_person, container, false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View initView() {
        personIcon = (RoundImageView) view.findViewById(R.id.person_icon);
        personSet = (ImageView) view.findViewById(R.id.person_set);
        personMsg = (ImageView) view.findViewById(R.id.person_msg);
        personId = (TextView) view.findViewById(R.id.person_id);
        personName = (TextView) view.findViewById(R.id.person_name);
        personSilver = (TextView) view.findViewById(R.id.person_silver);
        personGold = (TextView) view.findViewById(R.id.person_gold);
        recyclerView = (RecyclerView) view.findViewById(R.id.title_recyler);
        logout = (Button) view.findViewById(R.id.logout);
        return view;
    }

    @Override
    protected void initData() {
        // The logout button takes half of the inherited width value, and its height comes from a
        // dimension resource.
        logout.setLayoutParams(new LinearLayout.LayoutParams(width / 2, (int) getResources().getDimension(R.dimen.Person_Btn_Height)));
        // getDispose may already have created the instance. Both paths create it only when it is
        // missing, so the fragment keeps one PersonFragmentDispose.
        if (dispose == null) {
            dispose = new PersonFragmentDispose();
        }
        // The adapter is filled from the icon and name arrays. The handler reads item 0, so these
        // arrays must yield at least one row.
        adapter = dispose.recyclerAdapter(activity, recyclerView, R.array.person_icons, R.array.person_names, dispose);
        com.dorvovik.GameCenter.tool.SharedPreferencesTool tool = com.dorvovik.GameCenter.tool.SharedPreferencesTool.Builder.build(activity, "user_info");
        String accountId = (String) tool.get("accountid", "");
        String sessionId = (String) tool.get("sessionid", "");
        // A login is recorded with UmengSDK only when an account id is already stored.
        if (!TextUtils.isEmpty(accountId)) {
            UmengSDK.getInstance(activity).init().loginRecord(accountId);
        }
    }

    @Override
    protected void initEvent() {
        //监听
        personIcon.setOnClickListener(this);
        personSet.setOnClickListener(this);
        personMsg.setOnClickListener(this);
        logout.setOnClickListener(this);
    }


    /**
     * The stored account id picks the path. If one is present, the phone state check starts. If it
     * is empty, the handler draws the logged-out view at once.
     */
    @Override
    public void refresh() {
        String id = (String) com.dorvovik.GameCenter.tool.SharedPreferencesTool.Builder.build(activity, "user_info").get("accountid", "");
        if (!TextUtils.isEmpty(id)) {
            postHttp("getmobstate.php");
        } else {
            handler.sendEmptyMessage(what_null_user);
        }
    }


    /**
     * Message codes for handler: what_update_user applies info, and what_null_user resets the
     * screen to the logged-out state.
     */
    private final static int what_update_user = 0x01;
    private final static int what_null_user = 0x02;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Row 0 is fetched before the switch because both cases rewrite its name with the
            // voucher text.
            PersonListInfo bean = (PersonListInfo) adapter.getDatas().get(0);
            switch (msg.what) {
                case what_update_user:
                    // info must already be set when what_update_user arrives. postHttp assigns it
                    // just before sending that message.
                    UserInfo.AccountBean account = info.getAccount();
                    UserInfo.UseraccountBean useraccount = info.getUseraccount();
                    // The SDK's account and session ids are replaced with the server's values, and
                    // onClick checks the account id later.
                    AgameSDK.getInstance(activity).setAccountId(account.getAccountid());
                    AgameSDK.getInstance(activity).setSessionId(account.getSessionid());
                    //使用ImageLoader加载网络图片
                    DisplayImageOptions options = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default, R.drawable.icon_default);
                    ImageLoaderTool.getInstance().displayImage(account.getUsericon(), personIcon, options);
                    //ID
                    personId.setVisibility(View.VISIBLE);
                    personId.setText(activity.getString(R.string.id) + account.getAccountid());
                    //昵称
                    personName.setText(account.getNickname());
                    //银子和金子和代金券
                    float silver = Float.parseFloat(useraccount.getPlayermoney().split(":")[1]);
                    float gold = Float.parseFloat(useraccount.getAgentmoney().split(":")[1]);
                    float code = Float.parseFloat(account.getValidtask());
                    String isagent = useraccount.getIsagent();
                    // This is the com.dorvovik.asdk SharedPreferencesTool, a different class from the
                    // one used to read "user_info" elsewhere in this file. Values are stored as
                    // float text, so 12f becomes "12.0".
                    SharedPreferencesTool.Builder.build(activity, "user_info")
                            .edit("silver", silver + "")
                            .edit("gold", gold + "")
                            .edit("validtask", code + "")
                            .edit("isagent", isagent)
                            .commit();
                    // The shown balances are rounded to one decimal by floatStyle, but the stored
                    // ones are not. For example, 12.34 is saved as "12.34" but shown as 12.3.
                    personSilver.setText(activity.getString(R.string.person_silver) + floatStyle(silver));
                    personGold.setText(activity.getString(R.string.gold) + floatStyle(gold));
                    //更新代金券
                    bean.setName(activity.getString(R.string.code) + floatStyle(code));
                    adapter.notifyItemChanged(0);
                    //注销按钮
                    logout.setVisibility(View.VISIBLE);
                    break;
                case what_null_user:
                    // In the logged-out state the id line is hidden but keeps its label, the
                    // balances show placeholders, and the logout button is taken out of the
                    // layout.
                    personIcon.setImageResource(R.drawable.icon_default);
                    personId.setVisibility(View.INVISIBLE);
                    personId.setText(activity.getString(R.string.id));
                    personName.setText(activity.getString(R.string.no_login));
                    personSilver.setText(activity.getString(R.string.person_silver) + "--.--");
                    personGold.setText(activity.getString(R.string.gold) + "--.--");
                    //更新代金券
                    bean.setName(activity.getString(R.string.code));
                    adapter.notifyItemChanged(0);
                    //注销按钮
                    logout.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * Reads the account and session ids from preferences on every call, so a logout between calls
     * is seen. Failures are ignored, and the views keep their previous state.
     */
    private void postHttp(final String method) {
        com.dorvovik.GameCenter.tool.SharedPreferencesTool tool = com.dorvovik.GameCenter.tool.SharedPreferencesTool.Builder.build(activity, "user_info");
        String accountId = (String) tool.get("accountid", "");
        String sessionId = (String) tool.get("sessionid", "");
        OkhttpTool.getInstance(activity)
                .add("accountid", accountId)
                .add("sessionid", sessionId)
                .post(method, new OkhttpTool.OkCallback() {
                    @Override
                    public void success(String json) {
                        if (method.equals("getmobstate.php")) {
                            try {
                                // A response without phone_statu falls back to "1" and takes the
                                // logout path. Any value other than "0" or "1" changes nothing.
                                String phoneState = JsonTool.optString(json, "phone_statu", "1");
                                if ("0".equals(phoneState)) {
                                    postHttp("getaccountuserinfo.php");
                                } else if ("1".equals(phoneState)) {
                                    // After logout, refresh reads the stored account id again to
                                    // choose the next view.
                                    dispose.logout(activity);
                                    refresh();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (method.equals("getaccountuserinfo.php")) {
                            // The whole UserInfo is replaced. The views are updated afterwards by
                            // the handler, not in this callback.
                            info = JsonTool.gsonString(json, UserInfo.class);
                            handler.sendEmptyMessage(what_update_user);
                        }
                    }

                    @Override
                    public void failure(String code, String msg) {
                    }
                });
    }

    /**
     * float类型格式化为保留一位小数
     *
     * @param f float类型
     * @return float类型
     */
    private float floatStyle(float f) {
        // The float's shortest decimal string is rounded, not its binary value. For example, 1.05f
        // rounds to 1.1 and 2.25f to 2.3. NaN or infinity throws NumberFormatException.
        BigDecimal b = new BigDecimal(Float.toString(f));
        // The rounded value is turned back into a float, so a whole number prints with one
        // decimal: 12 shows as 12.0.
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void onClick(View v) {
        // Each case matches one of the views registered in initEvent.
        switch (v.getId()) {
            case R.id.person_icon:
                // After a login through the SDK, a result code of "0" reloads the profile.
                AgameSDK.Callback.loginBack loginCallback = new AgameSDK.Callback.loginBack() {
                    @Override
                    public void callback(String code, String sessionId, String accountId, String customString) {
                        if ("0".equals(code)) {
                            refresh();
                        }
                    }
                };
                // The avatar acts only when dispose reports a usable login state. It then opens
                // the detail screen if details are loaded. An empty SDK account id, or info not
                // yet loaded, leads to refresh instead.
                if (dispose.disposeLoginStatus(activity, loginCallback)) {
                    if (TextUtils.isEmpty(AgameSDK.getInstance(activity).getAccountId())) {
                        refresh();
                    } else {
                        if (info == null) {
                            refresh();
                        } else {
                            // The account's fields are passed one by one as string extras to
                            // UserInfoActivity.
                            Intent intent = new Intent(activity, UserInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("iconUrl", info.getAccount().getUsericon());
                            bundle.putString("name", info.getAccount().getNickname());
                            bundle.putString("id", info.getAccount().getAccountid());
                            bundle.putString("qq", info.getAccount().getQq());
                            bundle.putString("alipayaccount", info.getAccount().getAlipayaccount());
                            bundle.putString("question", info.getAccount().getQuestion());
                            bundle.putString("answer", info.getAccount().getAnswer());
                            intent.putExtras(bundle);
                            // Request code 1 is the one onActivityResult checks. The result code
                            // is not checked, so any return from that screen reloads the profile.
                            startActivityForResult(intent, 1);
                            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                        }
                    }
                }
                break;
            case R.id.person_set:
                toActivity(activity, SettingActivity.class, false);
                break;
            case R.id.person_msg:
                toActivity(activity, MsgActivity.class, false);
                break;
            case R.id.logout:
                // This is the same logout-then-refresh sequence that a phone state of "1"
                // triggers.
                dispose.logout(activity);
                refresh();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            refresh();
        }
    }

    /**
     * 获取RecyclerView处理者
     *
     * @return RecyclerView处理者
     */
    public PersonFragmentDispose getDispose() {
        if (dispose == null) {
            dispose = new PersonFragmentDispose();
        }
        return dispose;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because resume also refreshes, returning from UserInfoActivity can start refresh from
        // both onActivityResult and here.
        refresh();
    }
}
