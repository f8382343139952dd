package com.ixrilin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;

import com.ixrilin.info.GoodsInfo;
import com.ixrilin.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import paysdk.core.PayHandlerHolder;
import paysdk.core.PayResultReporter;

@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {

    @Test
    public void wxPayEntryReportsSuccessFailureAndCancelThenFinishes() {
        final List<Integer> messages = new ArrayList<>();
        PayHandlerHolder.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                messages.add(msg.what);
            }
        });
        PayResultReporter.reported.clear();
        for (int errCode : new int[]{0, -1, -2}) {
            Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
                    .putExtra(BaseResp.EXTRA_TYPE, 5).putExtra(BaseResp.EXTRA_ERR_CODE, errCode);
            assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("3", "1", "2"), PayResultReporter.reported);
        assertEquals(Arrays.asList(3, 1, 2), messages);
        assertTrue(PayHandlerHolder.isPayFinished());
    }

    @Test
    public void goodsInfoSurvivesAParcelRoundTrip() {
        GoodsInfo goods = new GoodsInfo();
        goods.setFields("g-100", 3, "Gold coins", "coins");
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(goods, 0);
        parcel.setDataPosition(0);
        GoodsInfo copy = parcel.readParcelable(GoodsInfo.class.getClassLoader());

        Parcel before = Parcel.obtain();
        goods.writeToParcel(before, 0);
        Parcel after = Parcel.obtain();
        copy.writeToParcel(after, 0);
        assertArrayEquals(before.marshall(), after.marshall());
    }
}
