/*
 * Sets up the address list RecyclerView and validates address form input carried in a Bundle.
 * recyclerAdapter gives the list a vertical layout, gray dividers and an AddressAdapter, then
 * returns the adapter. checkDatas tests the fields in a fixed order and shows a toast for the
 * first problem only.
 */
package com.dorvovik.GameCenter.dispose;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.recycler.person.AddressAdapter;
import com.dorvovik.GameCenter.bean.AddressInfo;
import com.dorvovik.GameCenter.tool.PhoneTool;
import com.dorvovik.GameCenter.view.RecycleItemDecoration;

import java.util.List;

public class AddressDispose {

    /**
     * The addressDispose argument is handed to the adapter, so row code can call back into this
     * helper; the divider height is a dimension resource cut to whole pixels by the int cast.
     */
    public AddressAdapter recyclerAdapter(Activity activity, RecyclerView recyclerView, List<AddressInfo> datas, AddressDispose addressDispose) {
        AddressAdapter addressAdapter = new AddressAdapter(activity, datas, addressDispose);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecycleItemDecoration(activity, 0, (int) activity.getResources().getDimension(R.dimen.Include_Line_Size2),
                activity.getResources().getColor(R.color.gray_d8), true));
        recyclerView.setAdapter(addressAdapter);
        return addressAdapter;
    }

    /**
     * Returns true only when receiver, phone, area, address and postcode are all non-empty and the
     * phone passes PhoneTool.isMobileNO; a missing key reads as empty through the "" default.
     */
    public boolean checkDatas(Activity activity, Bundle bundle) {
        String errorMsg = "";
        if (TextUtils.isEmpty(bundle.getString("receiver", ""))) {
            errorMsg = activity.getString(R.string.empty_receiver);
        } else if (TextUtils.isEmpty(bundle.getString("phone", ""))) {
            errorMsg = activity.getString(R.string.empty_phone);
        } else if(TextUtils.isEmpty(bundle.getString("area", ""))) {
            errorMsg = activity.getString(R.string.empty_area);
        } else if(TextUtils.isEmpty(bundle.getString("address", ""))) {
            errorMsg = activity.getString(R.string.empty_address);
        } else if(TextUtils.isEmpty(bundle.getString("postcode", ""))) {
            errorMsg = activity.getString(R.string.empty_postcode);
        } else if(!PhoneTool.isMobileNO(bundle.getString("phone", ""))) {
            errorMsg = activity.getString(R.string.error_phone_numb);
        }
        boolean hasError = !TextUtils.isEmpty(errorMsg);
        if (hasError) {
            Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
