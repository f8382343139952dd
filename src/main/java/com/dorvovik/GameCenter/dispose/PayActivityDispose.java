/*
 * Starts an SDK payment for the chosen price option, or shows a choose-amount message when no
 * option is chosen.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.PriceInfo;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;
import com.dorvovik.GameCenter.tool.HttpTool;

import java.util.Random;

public class PayActivityDispose {
    public void doPay(Activity context, PriceInfo info, AgameSDK.Callback.payBack payBack) {
        // A null or empty id means no option was picked, so no payment starts.
        if (info.getId() == null || "".equals(info.getId())) {
            Toast.makeText(context, context.getResources().getString(R.string.chooce_pay_money), Toast.LENGTH_SHORT).show();
        } else {
            int randRes = new Random().nextInt(1000000);
            // The order id joins the current millis, the account id and a random number from 0 to
            // 999999 with no separator: millis 1000, account "u7" and random 42 give "1000u742".
            String order = System.currentTimeMillis() + AgameSDK.getInstance(context).getAccountId() + randRes;
            String rec = info.getRec();
            // The goods text is the option's score followed by the pay_silver string.
            String goodsInfo = info.getScore() + context.getResources().getString(R.string.pay_silver);
            AgameSDK.getInstance(context).paySDK(context, order, HttpTool.ASDK_PAYBACK_URL, rec, goodsInfo, info.getId(), payBack);
        }
    }
}
