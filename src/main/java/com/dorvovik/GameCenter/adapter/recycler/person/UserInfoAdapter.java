/*
 * Shows the editable user profile. Row 0 is the avatar, loaded from a local file or through the
 * image loader, and tapping it picks a new image. Every other row pairs a label with an edit box.
 * As rows bind, observEdit seeds the nickname, QQ and Alipay account fields from the bound text
 * and attaches a watcher that keeps the matching field current while the user types. observData
 * then packs the three fields into a Bundle for the caller, so values exist only for rows that
 * have been bound.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.UserInfoItemBean;
import com.dorvovik.GameCenter.tool.ConstantTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.view.RoundImageView;

import java.util.List;

public class UserInfoAdapter extends BaseRecyclerAdapter<UserInfoAdapter.ViewHolder> {

    /**
     * These three fields hold the latest text of the editable rows; each stays empty until its row
     * binds, and observData reads them as they stand.
     */
    private String nickname = "";
    private String qq = "";
    private String alipayaccount = "";

    public UserInfoAdapter(Activity activity, List datas) {
        super(activity, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_userinfo, parent, false);
        // Each row is a twelfth of the base adapter's height value; for example, 1920 gives
        // 160-pixel rows.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height / 12));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        UserInfoItemBean infoItemBean = (UserInfoItemBean) datas.get(position);
        // The watcher of the row this holder showed before goes first, so setting this row's text
        // changes none of the stored values.
        viewHolder.editText.removeTextChangedListener((TextWatcher) viewHolder.editText.getTag());
        viewHolder.leftText.setText(infoItemBean.getLeftText());
        if(position == 0){
            viewHolder.editText.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            // When rightDesc equals the local avatar path exactly, that file is decoded directly.
            // Any other value goes to the image loader, with icon_default passed as both images to
            // initOption.
            if(infoItemBean.getRightDesc().equals(ConstantTool.SD_PATH_IMG+"user_icon.jpeg")){
                Bitmap bitmap = BitmapFactory.decodeFile(ConstantTool.SD_PATH_IMG + "user_icon.jpeg");
                viewHolder.icon.setImageBitmap(bitmap);
            }else{
                DisplayImageOptions imageOptions = ImageLoaderTool.getInstance().initOption(R.drawable.icon_default,R.drawable.icon_default);
                ImageLoaderTool.getInstance().displayImage(infoItemBean.getRightDesc(), viewHolder.icon,imageOptions);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the system document picker filtered to images; the choice comes back
                    // to the activity's onActivityResult with request code 1.
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, 1);
                }
            });
        }else{
            viewHolder.editText.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.editText.setText(infoItemBean.getRightDesc());
            // The VIP id row is made read-only and shown in gray; the others editable and black,
            // as a reused holder may have shown the VIP id.
            if(infoItemBean.getLeftText().equals(activity.getString(R.string.vip_id))){
                viewHolder.editText.setFocusable(false);
                viewHolder.editText.setTextColor(activity.getResources().getColor(R.color.gray_d0));
            }else{
                // setFocusableInTouchMode(true) also makes the view focusable again, undoing a
                // setFocusable(false) that a recycled holder may carry from the VIP id row.
                viewHolder.editText.setFocusableInTouchMode(true);
                viewHolder.editText.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }

        //监听并存储编辑框文字的变更
        observEdit(viewHolder.editText,infoItemBean.getLeftText());
    }

    /**
     * 监听编辑框内容变化并存储相关信息
     * @param editText 当前编辑框
     * @param leftText 编辑框对应的lefttext
     */
    private void observEdit(EditText editText, final String leftText){
        //先对lefttext进行判断，依次获取预设值
        if(leftText.equals(activity.getString(R.string.nickname))){
            // Seeding here means a row's value reaches observData even if the user never edits it.
            nickname = editText.getText().toString();
        }else if(leftText.equals(activity.getString(R.string.user_qq))){
            qq = editText.getText().toString();
        }else if(leftText.equals(activity.getString(R.string.alipay_account))){
            alipayaccount = editText.getText().toString();
        }
        // The watcher captures leftText, so each change updates only the field for that row's
        // label. It is kept in the tag, so the next bind of this holder can remove it.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                //对lefttext进行判断，有变化才对对应的单个字段进行更新
                if(leftText.equals(activity.getString(R.string.nickname))){
                    nickname = s.toString();
                }else if(leftText.equals(activity.getString(R.string.user_qq))){
                    qq = s.toString();
                }else if(leftText.equals(activity.getString(R.string.alipay_account))){
                    alipayaccount = s.toString();
                }
            }
        };
        editText.setTag(watcher);
        editText.addTextChangedListener(watcher);
    }

    /**
     * 获取暂存的用户信息
     * @return 用户信息Bundle
     */
    public Bundle observData(){
        // Uses the keys nickname, qq and alipayaccount; a row that was never bound leaves its key
        // holding an empty string rather than missing.
        Bundle bundle = new Bundle();
        bundle.putString("nickname",nickname);
        bundle.putString("qq",qq);
        bundle.putString("alipayaccount",alipayaccount);
        return bundle;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView leftText;
        private RoundImageView icon;
        private EditText editText;

        public ViewHolder(View itemView) {
            super(itemView);
            leftText = (TextView) itemView.findViewById(R.id.left_text);
            icon =  (RoundImageView) itemView.findViewById(R.id.icon);
            editText = (EditText) itemView.findViewById(R.id.edit);
        }
    }
}
