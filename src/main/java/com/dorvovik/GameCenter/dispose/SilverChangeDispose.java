/*
 * Updates a label with the silver amount for the typed number, which is that number times two;
 * empty input shows the label alone.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorvovik.GameCenter.R;

public class SilverChangeDispose extends ExchargeDispose {
    public void setSilver(Activity context, Editable s, TextView silverTv) {
        if (!TextUtils.isEmpty(s.toString())){
            String numStr = s.toString();
            // "3" gives 6.0 and "1.5" gives 3.0; float concatenation always shows a decimal part,
            // and input such as "." makes parseFloat throw.
            float res=Float.parseFloat(numStr)*2;
            silverTv.setText(context.getString(R.string.can_change_silver)+res);
        }else {
            silverTv.setText(context.getString(R.string.can_change_silver));
        }
    }
}
