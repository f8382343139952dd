/*
 * Shared helpers for the exchange screens. They build the list of exchange ways, open the screen
 * for a chosen way, limit and check amount input, and write reduced silver or gold balances into
 * the user_info preferences. AlipayDispose extends this class. Balances are kept as strings, so
 * each amount is parsed with Float.parseFloat and written back as a float's text.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.NumberKeyListener;
import android.widget.EditText;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.person.exchange.AlipayActivity;
import com.dorvovik.GameCenter.activity.person.exchange.SendSilverActivity;
import com.dorvovik.GameCenter.activity.person.exchange.SilverChangeActivity;
import com.dorvovik.GameCenter.adapter.recycler.person.ExchangeAdapter;
import com.dorvovik.GameCenter.bean.ExchangeInfo;
import com.dorvovik.GameCenter.tool.LogTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;
import com.dorvovik.asdk.tool.SharedPreferencesTool;

import java.util.List;

public class ExchargeDispose {

    private static final String TAG = "ExchargeDispose";

    public ExchangeAdapter recyclerAdapter(Activity activity, RecyclerView recyclerView, List<ExchangeInfo> datas, ExchargeDispose exchargeDispose) {
        ExchangeAdapter exchangeAdapter = new ExchangeAdapter(activity, datas, exchargeDispose);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int)activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        recyclerView.setAdapter(exchangeAdapter);
        return exchangeAdapter;
    }

    /**
     * The type code picks the screen: 2 opens AlipayActivity and also passes exchangeid, 4 opens
     * SilverChangeActivity, 5 opens SendSilverActivity, and each one receives name. Any other code
     * leaves clazz null, so nothing starts.
     */
    public void toActivity(Activity activity, ExchangeInfo exchangeInfo) {
        Class<?> clazz = null;
        Bundle bundle = new Bundle();
        bundle.putString("name", exchangeInfo.getSettleway_name());
        // A Settleway_type that is not a whole number makes parseInt throw before any screen
        // opens.
        switch (Integer.parseInt(exchangeInfo.getSettleway_type())) {
            case 2:
                clazz = AlipayActivity.class;
                bundle.putString("exchangeid", exchangeInfo.getSettleway_id());
                break;
            case 4:
                clazz = SilverChangeActivity.class;
                break;
            case 5:
                clazz = SendSilverActivity.class;
                break;
        }
        if (clazz != null) {
            Intent intent = new Intent(activity, clazz);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    // 设置EditText只能输入数字和小数点
    public void setNumbEdit(EditText editText) {
        // Only digits and '.' are accepted. Any number of dots can be typed, so checkNumb must
        // still validate the result.
        editText.setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'0', '1', '2', '3', '4',
                        '5', '6', '7', '8', '9', '.'};
                return numberChars;
            }

            @Override
            public int getInputType() {
                // TYPE_CLASS_TEXT asks the keyboard for a text layout; the accepted-character list
                // alone decides which keys are taken.
                return InputType.TYPE_CLASS_TEXT;
            }
        });
    }

    // 检查输入的金币数
    public boolean checkNumb(Activity activity, String money) {
        String errorMsg = "";
        // An empty amount sets the message but the checks below still run; money must not be null,
        // since contains is called on it next.
        if (TextUtils.isEmpty(money)) errorMsg = activity.getString(R.string.input_numb_empty);
        // An amount with no dot, such as "12", skips every format check and passes; only amounts
        // with a dot are examined.
        if (money.contains(".")) {
            // 排除：.00 、 00. 、 0.0.0 这样的输入
            if (money.startsWith(".") || money.endsWith(".")) {
                errorMsg = activity.getString(R.string.input_error_numb);
            } else if((money.split("\\.")).length > 2) {
                // 排除多个小数点
                errorMsg = activity.getString(R.string.input_error_numb);
            } else if(money.split("\\.")[1].length() > 2){
                // Example: "3.141" leaves "141" after the dot, three digits, so the after-point
                // message is shown; "3.14" passes.
                errorMsg = activity.getString(R.string.error_after_point);
            }
        }
        boolean hasError = !TextUtils.isEmpty(errorMsg);
        if (hasError) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    // 保存用户最新的积分数值
    public void saveNewSilver(Activity activity, String oldNumb, String spentNumb) {
        // Example: oldNumb "100" and spentNumb "20" give 80.0, stored as the text "80.0" because a
        // float always prints a decimal part.
        float resultNumb = Float.parseFloat(oldNumb) - Float.parseFloat(spentNumb);
        SharedPreferencesTool userInfo = SharedPreferencesTool.Builder.build(activity, "user_info");
        userInfo.edit("silver", resultNumb+"").commit();
        LogTool.i(TAG, oldNumb + " -- " + resultNumb);
    }

    // 保存用户最新的金币数值
    public void saveNewGold(Activity activity, String oldNumb, String spentNumb) {
        float resultNumb = Float.parseFloat(oldNumb) - Float.parseFloat(spentNumb);
        SharedPreferencesTool userInfo = SharedPreferencesTool.Builder.build(activity, "user_info");
        // AlipayDispose.checkEdit reads this same "gold" key from user_info as its upper limit.
        userInfo.edit("gold", resultNumb+"").commit();
        LogTool.i(TAG, oldNumb + " -- " + resultNumb);
    }
}
