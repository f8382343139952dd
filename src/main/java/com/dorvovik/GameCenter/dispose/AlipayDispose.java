/*
 * Validates an Alipay withdrawal form against the gold balance saved under "gold" in the user_info
 * preferences, and inherits the list, navigation and balance helpers of ExchargeDispose.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

public class AlipayDispose extends ExchargeDispose {

    /**
     * Checks run in order: account present, amount present, amount numeric, amount within the
     * saved gold; the first failure shows a toast and returns false.
     */
    public boolean checkEdit(Activity activity, EditText accountEdit, EditText moneyEdit) {
        // 读取金币值
        SharedPreferencesTool userInfo = SharedPreferencesTool.Builder.build(activity, "user_info");
        String acceptGold = (String) userInfo.get("gold", "");
        if (TextUtils.isEmpty(accountEdit.getText().toString())) {
            Toast.makeText(activity, activity.getString(R.string.please_input_alipay), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(moneyEdit.getText().toString())) {
            Toast.makeText(activity, activity.getString(R.string.please_input_money), Toast.LENGTH_SHORT).show();
            return false;
        }
        // An amount that is not a number is refused, and no gold saved yet counts as 0.
        float nowmb;
        try {
            nowmb = Float.parseFloat(moneyEdit.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(activity, activity.getString(R.string.input_error_numb), Toast.LENGTH_SHORT).show();
            return false;
        }
        float maxmb = TextUtils.isEmpty(acceptGold) ? 0 : Float.parseFloat(acceptGold);
        // Example: saved gold "50" and input "50.5" give 50.5 > 50, so the amount is refused; an
        // amount equal to the balance passes.
        if (nowmb > maxmb) {
            Toast.makeText(activity, activity.getString(R.string.input_money_greater_then_max), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
