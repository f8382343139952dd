/*
 * Sets a gift button's label, background and activation-code line from a gift's counts and claim
 * status, and decides what a tap on that button does. buttonStatus writes the button text, and
 * disposeButtonClick reads that same text back to choose its branch. The two methods therefore
 * share state only through the label, and the string resources used for setting and comparing must
 * match. A click returns true only when no message was shown.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.GameDetailGiftInfo;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.AppInfoTool;
import com.dorvovik.GameCenter.util.CommonUtil;

public class GiftDetailDispose {
    public void buttonStatus(Activity context, Button giftBtn, TextView activeTv, GameDetailGiftInfo.GiftdataBean giftInfo) {
        // Both counts arrive as strings; a null or non-numeric value makes Integer.valueOf throw
        // NumberFormatException before any view is touched.
        int total = Integer.valueOf(giftInfo.getGift_totalcount());
        int valid =Integer.valueOf(giftInfo.getGift_validcount());
        // The code line starts hidden on every call; only the claimed case below shows it again.
        activeTv.setVisibility(View.INVISIBLE);
        // With no gifts left, the label depends on whether any ever existed: total 0 and valid 0
        // gives specific_gift, while total 50 and valid 0 gives has_end.
        if (valid==0){
            if (total==0){
                giftBtn.setText(context.getResources().getString(R.string.specific_gift));
            }else {
                giftBtn.setText(context.getResources().getString(R.string.has_end));
            }
            giftBtn.setBackgroundResource(R.drawable.gamedetail_gift_null_btn_bg);
        }else {//有礼包
            // An empty status counts as "0" (not claimed) and is written back into the bean, so
            // the caller's object changes too.
            if (TextUtils.isEmpty(giftInfo.getGift_statue())){
                giftInfo.setGift_statue("0");
            }
            // Any status other than 0, 1 or 2 matches no case and leaves the button text and
            // background as they were; a non-numeric status makes parseInt throw.
            switch (Integer.parseInt(giftInfo.getGift_statue())){
                case 0:
                    //未领取
                    giftBtn.setText(context.getString(R.string.get_gift));
                    giftBtn.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
                    break;
                case 1:
                    //已领取
                    giftBtn.setText(context.getString(R.string.copy));
                    giftBtn.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
                    activeTv.setVisibility(View.VISIBLE);
                    // The text is the activation_code prefix followed by the code;
                    // disposeButtonClick later splits on that prefix to recover the code.
                    if (giftInfo.getActivecode()!=null&&!TextUtils.isEmpty(giftInfo.getActivecode())){
                        activeTv.setText(context.getString(R.string.activation_code)+giftInfo.getActivecode());
                    }
                    break;
                case 2:
                    //已领完
                    giftBtn.setText(context.getString(R.string.has_end));
                    giftBtn.setBackgroundResource(R.drawable.gamedetail_gift_null_btn_bg);
                    break;
            }
        }
    }

    public boolean disposeButtonClick(Activity context, Button giftBtn, String active, String gamePackage) {
        String toastStr=null;
        // The login state comes from the SDK's in-memory account id. With none, login starts with
        // an empty callback, the please_login message shows, and the method returns false.
        if (TextUtils.isEmpty(AgameSDK.getInstance(context).getAccountId())) {
            AgameSDK.getInstance(context).loginSDK(context, "", new AgameSDK.Callback.loginBack() {
                @Override
                public void callback(String code, String sessionid, String accountid, String customstring) {

                }
            });

            toastStr = context.getString(R.string.please_login);
        } else if (context.getString(R.string.has_gift).equals(giftBtn.getText().toString())) {
            toastStr = context.getString(R.string.you_got_gift);
        } else if (context.getString(R.string.has_end).equals(giftBtn.getText().toString())) {
            toastStr = context.getString(R.string.gift_end_wait_next_time);
        } else if (context.getString(R.string.get_gift).equals(giftBtn.getText().toString())) {//领取礼包没有问题
            // An uninstalled game gives a download prompt and false; an installed one sets no
            // message, so the method returns true.
            if (!AppInfoTool.getInstance(context).gameIsInstall(gamePackage)) {
                toastStr = context.getString(R.string.please_download_game);
            }
        } else if (context.getString(R.string.copy).equals(giftBtn.getText().toString())) {
            // active is the shown code text. split treats the prefix as a regular expression, and
            // element 1 is what follows it: prefix P and text "PABC" give ["", "ABC"], so "ABC" is
            // copied.
            if (!TextUtils.isEmpty(active)) {
                toastStr = context.getResources().getString(R.string.copy_to_cut_plate);
                CommonUtil.copy(context,  active.split(context.getString(R.string.activation_code))[1]);
            }

        }
        // Any message means the tap is handled here (false); no message means true.
        if (!TextUtils.isEmpty(toastStr)) {
            Toast.makeText(context, toastStr, Toast.LENGTH_SHORT).show();
            return false;
        } else {
            return true;
        }
    }
}
