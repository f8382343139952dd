/*
 * Binds special-topic game lists into the same row layout and ViewHolder as GameVerticalAdapter,
 * but from SpecialGameInfo.GamelistBean items. Rows show the size without a category, always hide
 * the corner label, and show the rebate button only when game_isshow has text. Tapping a row opens
 * GameDetailActivity with the same extras as the base class. Tapping the button opens
 * WebViewActivity on the rebate rule page, with a link built from the user_info and init_info
 * preferences.
 */
package com.dorvovik.GameCenter.adapter.recycler.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorvovik.GameCenter.R;
import com.dorvovik.GameCenter.activity.WebViewActivity;
import com.dorvovik.GameCenter.activity.gamedetail.GameDetailActivity;
import com.dorvovik.GameCenter.bean.SpecialGameInfo;
import com.dorvovik.GameCenter.tool.DownloadTool;
import com.dorvovik.GameCenter.tool.ImageLoaderTool;
import com.dorvovik.GameCenter.tool.SharedPreferencesTool;

import java.util.List;

/**
 * 专题适配器
 *
 */
public class SpecialGameAdapter extends GameVerticalAdapter{

	public SpecialGameAdapter(Activity activity, List<SpecialGameInfo.GamelistBean> datas, String flag) {
		super(activity, datas,flag);
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Delegates unchanged, so special-topic rows use the item_game_vertical layout.
		return super.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Items here are GamelistBean rather than GameInfo, so this method replaces the base bind
		// entirely instead of calling super.
		GameVerticalAdapter.ViewHolder viewHolder = (GameVerticalAdapter.ViewHolder) holder;
		final SpecialGameInfo.GamelistBean info = (SpecialGameInfo.GamelistBean) datas.get(position);
		//赋值游戏游戏头像
		ImageLoaderTool.getInstance().displayImage(info.getGame_ico(), viewHolder.gameIcon, ImageLoaderTool.getInstance().initOption(R.drawable.icon_default,R.drawable.icon_default));
		//赋值游戏名称
		viewHolder.gameName.setText(info.getGame_name());

		//赋值游戏描述
		try {
			viewHolder.gameDescription.setText(info.getGame_type().replace("\n"," ").replace("\r"," "));
		} catch (Exception e) {
			e.printStackTrace();
			viewHolder.gameDescription.setText("");
		}

		//赋值游戏大小
		viewHolder.gameCategory.setText(info.getGame_size());

		//赋值按钮显示
		if (TextUtils.isEmpty(info.getGame_isshow())){
			viewHolder.gameRebate.setVisibility(View.GONE);
		}else{
			viewHolder.gameRebate.setVisibility(View.VISIBLE);
			viewHolder.gameRebate.setText(info.getGame_isshow());
		}
		//专题列表隐藏游戏角标
		viewHolder.gameLabel.setVisibility(View.INVISIBLE);

		//点击游戏列表，进入游戏详情
		viewHolder.gameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// info is a GamelistBean, so this call resolves to the overload below, not the
				// base toGameDetail(GameInfo).
				toGameDetail(info);
			}
		});
		//点击领取按钮
		viewHolder.gameRebate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//打开返利规则页面
				SharedPreferencesTool userInfoPreferencesTool = SharedPreferencesTool.Builder.build(activity, "user_info");
				// The preferences are read at tap time, so the link uses the values stored at that
				// moment; missing keys default to "" and leave the parameters empty.
				String accountId = (String) userInfoPreferencesTool.get("accountid","");
				String isAgent = (String) userInfoPreferencesTool.get("isagent","");
				SharedPreferencesTool initInfoPreferencesTool = SharedPreferencesTool.Builder.build(activity, "init_info");
				String rebateUrl = (String) initInfoPreferencesTool.get("rebate_url","");
				Intent rebateIntent = new Intent(activity, WebViewActivity.class);
				Bundle rebateBundle = new Bundle();
				rebateBundle.putString("title",activity.getString(R.string.rebate_rule));
				// Example: a stored rebate_url R with isagent "1" and accountid "42" gives R +
				// "?isagent=1&accountid=42".
				rebateBundle.putString("link",rebateUrl+"?isagent="+isAgent+"&accountid="+accountId);
				rebateIntent.putExtras(rebateBundle);
				activity.startActivity(rebateIntent);
				activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
			}
		});
		// Same download setup as the base class, filled from the bean's own fields.
		DownloadTool.getInstance(activity).initDownInfo(viewHolder.downloadBtn,info.getGame_downurl(),info.getGame_packagename(),
				info.getGame_ico(),info.getGame_name(),info.getGame_size(),info.getGame_ver());
	}

	/**
	 * 进入游戏详情
	 *
	 * @param info
	 */
	protected void toGameDetail(SpecialGameInfo.GamelistBean info) {
		// This overloads rather than overrides the base method because the parameter type differs;
		// it fills the same five extras and plays the same slide transition.
		Intent detailIntent = new Intent(activity, GameDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("gameId", info.getGame_id());
		bundle.putString("gameName", info.getGame_name());
		bundle.putString("iconUrl", info.getGame_ico());
		bundle.putString("downloadUrl", info.getGame_downurl());
		bundle.putString("packageName", info.getGame_packagename());
		detailIntent.putExtras(bundle);
		activity.startActivity(detailIntent);
		activity.overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
	}
}
