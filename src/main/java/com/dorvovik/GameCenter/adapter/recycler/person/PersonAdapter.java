/*
 * Fills a RecyclerView with personal-centre menu rows, each showing an icon and a name from a
 * PersonListInfo, plus a right-hand widget chosen by position. Row 0 gets a button that calls the
 * dispose object's integral action, and every other row gets a right arrow. Tapping a row maps its
 * name to an activity by comparing it with string resources. The activity opens only when the SDK
 * reports a non-empty account id; otherwise a login toast appears. Row names must equal those
 * resource strings exactly for navigation to work.
 */
package com.dorvovik.GameCenter.adapter.recycler.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.person.AddressActivity;
import com.dorvovik.GameCenter.activity.person.ExchangeActivity;
import com.dorvovik.GameCenter.activity.person.MsgActivity;
import com.dorvovik.GameCenter.activity.person.MyOrderActivity;
import com.dorvovik.GameCenter.activity.person.PayQueryActivity;
import com.dorvovik.GameCenter.adapter.BaseRecyclerAdapter;
import com.dorvovik.GameCenter.bean.PersonListInfo;
import com.dorvovik.GameCenter.dispose.PersonFragmentDispose;
import com.dorvovik.GameCenter.sdk.asdk.AgameSDK;

import java.util.List;

public class PersonAdapter extends BaseRecyclerAdapter<PersonAdapter.ViewHolder> {

    /**
     * Supplies the integral action for the row-0 button; getCurrentToIntegral is called on each
     * tap rather than at bind time, so it returns whatever is current then.
     */
    private PersonFragmentDispose dispose;

    public PersonAdapter(Activity activity, List<PersonListInfo> datas, PersonFragmentDispose dispose) {
        super(activity, datas);
        this.dispose = dispose;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_person, parent, false);
        // Row height comes from the Person_Item_Height dimension in pixels, truncated by the int
        // cast (48.7 becomes 48), and replaces the height the inflated layout declares.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)activity.getResources().getDimension(R.dimen.Person_Item_Height)));
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder= (ViewHolder) holder;
        final PersonListInfo info = (PersonListInfo) datas.get(position);

        // A reused holder still holds the right-hand view of the row it showed before.
        viewHolder.itemRight.removeAllViews();
        // Only the first row gets the button, whatever its data holds; rows are told apart by
        // position here but by name in clickToActivity.
        if(position == 0){
            //添加积分按钮到右侧布局
            TextView textView = new TextView(activity);
            textView.setText(activity.getResources().getString(R.string.make_integral));
            textView.setBackgroundResource(R.drawable.normal_btn_3radius_bg);
            textView.setTextColor(activity.getResources().getColor(R.color.white));
            textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            int p = (int) activity.getResources().getDimension(R.dimen.Person_Item_Text_Padding);
            textView.setPadding(p,p,p,p);

            if(viewHolder.itemRight.getChildCount() < 1){
                viewHolder.itemRight.addView(textView);
            }
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dispose.getCurrentToIntegral().toIntegral();
                }
            });
        }else{
            //添加一个右箭头
            ImageView imageView = new ImageView(activity);
            imageView.setBackgroundResource(R.drawable.icon_right_arrow);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.itemRight.addView(imageView);
        }

        //赋值
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), info.getIcon());
        viewHolder.icon.setImageBitmap(bitmap);
        viewHolder.name.setText(info.getName());

        //添加点击事件
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToActivity(info.getName());
            }
        });
    }

    /**
     * Tests the name against five string resources in turn. A name matching none leaves desClazz
     * null, and the short-circuit && then skips isLogin, so such rows show no toast. The bundle
     * passed as extras is always empty.
     */
    private void clickToActivity(String name){
        Bundle bundle = new Bundle();
        Class desClazz = null;
        if(name.equals(activity.getString(R.string.my_email))) {
            desClazz = MsgActivity.class;
        }else if(name.equals(activity.getString(R.string.gain_address))){
            desClazz = AddressActivity.class;
        }else if(name.equals(activity.getString(R.string.my_order))){
            desClazz = MyOrderActivity.class;
        }else if(name.equals(activity.getString(R.string.pay_query))){
            desClazz = PayQueryActivity.class;
        }else if(name.equals(activity.getString(R.string.exchange_center))){
            desClazz = ExchangeActivity.class;
        }
        if(desClazz != null && isLogin()){
            Intent intent = new Intent(activity, desClazz);
            intent.putExtras(bundle);
            activity.startActivity(intent);
            // Must follow startActivity to apply to that transition: the new screen slides in from
            // the right while the current one leaves to the left.
            activity.overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
        }
    }

    /**
     * 判断是否为登陆
     * 未登陆则不做任何跳转处理, 并进行相应Toast提示
     */
    private boolean isLogin(){
        // A null or empty account id both count as logged out, since TextUtils.isEmpty covers both
        // cases.
        if(TextUtils.isEmpty(AgameSDK.getInstance(activity).getAccountId())){
            Toast.makeText(activity,activity.getString(R.string.please_login),Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView icon;
        private TextView name;
        private LinearLayout itemRight;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_icon);
            name = (TextView) itemView.findViewById(R.id.item_name);
            itemRight = (LinearLayout) itemView.findViewById(R.id.item_right);
        }
    }
}
