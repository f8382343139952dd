/*
 * Shows a fixed-size dialog, closable only from code, for editing a receiver, phone, area, address
 * and postcode. initDialog must run first: it inflates the layout, keeps the five text fields and
 * two buttons, and sizes the content from the screen. updateEdit, editDatas and setBtnListener all
 * use the references it keeps. updateEdit fills the fields from an AddressInfo, editDatas reads
 * them back as a Bundle of strings, and setBtnListener hands both button clicks to the caller;
 * each setup method returns the dialog so the calls chain.
 */
package com.dorvovik.GameCenter.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.bean.AddressInfo;

/**
 * 地址编辑的Dialog
 */
public class AddressDialog extends Dialog {
    /**
     * Screen size in pixels, 0 until the first initDialog reads it; later calls reuse the stored
     * size.
     */
    private int width;
    private int height;
    private Button sureBtn , cancleBtn;
    private EditText receiverEdit , phoneEdit , areaEdit , addrEdit , postcodeEdit;

    public AddressDialog(Context context) {
        super(context);
    }

    public AddressDialog initDialog(Activity activity){
        if(width == 0 || height == 0) {
            final DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            height = dm.heightPixels;
        }
        // 去掉Dialog的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setCancelable(false);
        // 把自定义的布局设置进去
        View view = LayoutInflater.from(activity).inflate(R.layout.includ_dialog_address, null);
        receiverEdit = (EditText)view.findViewById(R.id.receiver_edit);
        phoneEdit = (EditText)view.findViewById(R.id.phone_edit);
        areaEdit = (EditText)view.findViewById(R.id.area_edit);
        addrEdit = (EditText)view.findViewById(R.id.address_edit);
        postcodeEdit = (EditText)view.findViewById(R.id.postcode_edit);
        sureBtn = (Button) view.findViewById(R.id.sure_btn);
        cancleBtn = (Button) view.findViewById(R.id.cancle_btn);

        // The content takes two thirds of the screen width and half its height, e.g. 720 by 960 on
        // a 1080 by 1920 screen.
        this.setContentView(view, new LinearLayout.LayoutParams(width * 4 / 6, height / 2));

        return this;
    }

    /**
     * Keys are receiver, phone, area, address and postcode, each holding that field's current
     * text.
     */
    public Bundle editDatas(){
        Bundle bundle = new Bundle();
        bundle.putString("receiver" , receiverEdit.getText().toString());
        bundle.putString("phone" , phoneEdit.getText().toString());
        bundle.putString("area" , areaEdit.getText().toString());
        bundle.putString("address" , addrEdit.getText().toString());
        bundle.putString("postcode" , postcodeEdit.getText().toString());
        return bundle;
    }

    public AddressDialog updateEdit(AddressInfo addrInfo){
        receiverEdit.setText(addrInfo.getRpname());
        phoneEdit.setText(addrInfo.getRpmobile());
        areaEdit.setText(addrInfo.getRpregion());
        addrEdit.setText(addrInfo.getRpdtaddress());
        postcodeEdit.setText(addrInfo.getRppostalcode());
        return this;
    }

    public AddressDialog setBtnListener(View.OnClickListener sureListener , View.OnClickListener cancelListener){
        sureBtn.setOnClickListener(sureListener);
        cancleBtn.setOnClickListener(cancelListener);
        return this;
    }

}
