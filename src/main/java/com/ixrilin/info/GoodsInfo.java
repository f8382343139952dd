package com.ixrilin.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.URLEncoder;

import org.json.JSONObject;

import sdoj.oisp.ConfigUtils;
import paysdk.core.GoodsInfoCreator;

public class GoodsInfo implements Parcelable {

	private String goodsId = null; // 商品Id;
	private int quantity = 0; // 商品数量;
	private String goodsName = null; // 商品名称;
	private String goodsTag = null; // 商品标签;
	private String extra = null;

	private final String placeholderF;
	private final String placeholderG;
	private final String placeholderH;
	private final String placeholderI;
	private final String placeholderJ;

	public GoodsInfo() {
		placeholderF = "";
		placeholderG = "";
		placeholderH = "";
		placeholderI = "";
		placeholderJ = "";
	}

	public JSONObject toJson()
	{
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(placeholderF, ConfigUtils.limitLength(
					(goodsId != null ? goodsId : ""), 32));
			jsonObject.put(
					placeholderG,
					ConfigUtils.limitLength(
							((goodsName != null ? URLEncoder.encode(
									goodsName, "utf-8") : null)==null) ? "" : (goodsName != null ? URLEncoder.encode(
											goodsName, "utf-8") : null) , 512));
			jsonObject.put(placeholderH,
					ConfigUtils.limitLength((goodsTag != null ? goodsTag : ""), 32));
			jsonObject.put(placeholderI, quantity);
			jsonObject.put(placeholderJ,
					ConfigUtils.limitLength((extra != null ? extra : ""), 32));

		} catch (Exception e) {

		}
		return jsonObject;
	}

	public static int setQuantity(GoodsInfo paramGoodsInfo, int paramInt) {
		paramGoodsInfo.quantity = paramInt;
		return paramInt;
	}

	public static String setGoodsId(GoodsInfo paramGoodsInfo, String paramString) {
		paramGoodsInfo.goodsId = paramString;
		return paramString;
	}

	public static String setGoodsName(GoodsInfo paramGoodsInfo,
			String paramString) {
		paramGoodsInfo.goodsName = paramString;
		return paramString;
	}

	public static String setGoodsTag(GoodsInfo paramGoodsInfo,
			String paramString) {
		paramGoodsInfo.goodsTag = paramString;
		return paramString;
	}

	public void setFields(String gId, int qty, String gName, String gTag) {
		this.goodsId = gId;
		this.quantity = qty;
		this.goodsName = gName;
		this.goodsTag = gTag;

	}

	public static final Parcelable.Creator CREATOR = new GoodsInfoCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	public void setExtra(String paramString) {
		this.extra = paramString;
	}

	@Override
	public void writeToParcel(Parcel paramParcel, int paramInt) {
		paramParcel.writeString(this.goodsId);
		paramParcel.writeInt(this.quantity);
		paramParcel.writeString(this.goodsName);
		paramParcel.writeString(this.goodsTag);
	}
}
