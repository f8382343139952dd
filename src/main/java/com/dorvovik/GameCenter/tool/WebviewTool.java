/*
 * Opens the rebate page in WebViewActivity, first fetching its address when none is stored. The
 * account id and agent flag come from the user_info preferences, and the page address comes from
 * init_info. If the address is empty, an INIT request refreshes init_info. When the reply holds a
 * non-empty address, the method is called again on the UI thread, so the second pass takes the
 * branch that opens the page.
 */
package com.dorvovik.GameCenter.tool;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.WebViewActivity;
import com.dorvovik.GameCenter.bean.InitInfo;

public class WebviewTool {

    /**
     * 跳转返利页面
     *
     * @param activity
     */
    public static void toRebateWebview(final Activity activity) {

        SharedPreferencesTool sharedPreferencesTool = SharedPreferencesTool.Builder.build(activity, "user_info");
        String accountid = (String) sharedPreferencesTool.get("accountid", "");
        String isagent = (String) sharedPreferencesTool.get("isagent", "");

        sharedPreferencesTool = SharedPreferencesTool.Builder.build(activity, "init_info");
        String url = (String) sharedPreferencesTool.get("rebate_url", "");

        if (TextUtils.isEmpty(url)) {
            OkhttpTool.getInstance(activity).post(HttpTool.INIT, new OkhttpTool.OkCallback() {
                @Override
                public void success(String json) {
                    InitInfo initInfo = JsonTool.gsonString(json, InitInfo.class);
                    // Null fields in the reply are skipped by edit rather than stored, so the
                    // earlier values of those keys remain.
                    SharedPreferencesTool.Builder.build(activity, "init_info")
                            .edit("server_qq", initInfo.getQq())
                            .edit("qq_group", initInfo.getQqGroup())
                            .edit("rebate_url", initInfo.getRebateurl()).commit();
                    // Retries only when the reply has an address, so a blank one cannot loop back
                    // into another INIT request; a failed request likewise opens no page.
                    if (!TextUtils.isEmpty(initInfo.getRebateurl())) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toRebateWebview(activity);
                            }
                        });
                    }
                }

                @Override
                public void failure(String code, String msg) {

                }
            });
        } else {
            Intent toWeb = new Intent(activity, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("title", activity.getString(R.string.rebate_rule));
            // With isagent "1" and accountid "42", the link is the stored address followed by
            // "?isagent=1&accountid=42"; both values are empty strings when unset.
            bundle.putString("link", url + "?isagent=" + isagent + "&accountid=" + accountid);
            toWeb.putExtras(bundle);
            activity.startActivity(toWeb);
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }
}
