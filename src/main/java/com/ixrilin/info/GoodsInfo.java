/*
 * Carries one goods item for a payment: id, quantity, name, tag and extra. toJson turns it into a
 * JSONObject under the key fields set in the constructor, and writeToParcel with the
 * GoodsInfoCreator CREATOR moves it between components.
 */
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

	private final String goodsIdKey;
	private final String goodsNameKey;
	private final String goodsTagKey;
	private final String quantityKey;
	private final String extraKey;

	public GoodsInfo() {
		goodsIdKey = "";
		goodsNameKey = "";
		goodsTagKey = "";
		quantityKey = "";
		extraKey = "";
	}

	public JSONObject toJson()
	{
		// Null fields become empty strings; the name is URL-encoded as UTF-8 before its length
		// limit of 512, the other strings use 32. Any exception leaves the object with the entries
		// put so far.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put(goodsIdKey, ConfigUtils.limitLength(
					(goodsId != null ? goodsId : ""), 32));
			jsonObject.put(
					goodsNameKey,
					ConfigUtils.limitLength(
							(goodsName != null ? URLEncoder.encode(
									goodsName, "utf-8") : ""), 512));
			jsonObject.put(goodsTagKey,
					ConfigUtils.limitLength((goodsTag != null ? goodsTag : ""), 32));
			jsonObject.put(quantityKey, quantity);
			jsonObject.put(extraKey,
					ConfigUtils.limitLength((extra != null ? extra : ""), 32));

		} catch (Exception e) {

		}
		return jsonObject;
	}

	/**
	 * Each static setter writes the field of the given item and returns the value passed in.
	 */
	public static int setQuantity(GoodsInfo goodsInfo, int quantity) {
		goodsInfo.quantity = quantity;
		return quantity;
	}

	public static String setGoodsId(GoodsInfo goodsInfo, String goodsId) {
		goodsInfo.goodsId = goodsId;
		return goodsId;
	}

	public static String setGoodsName(GoodsInfo goodsInfo,
			String goodsName) {
		goodsInfo.goodsName = goodsName;
		return goodsName;
	}

	public static String setGoodsTag(GoodsInfo goodsInfo,
			String goodsTag) {
		goodsInfo.goodsTag = goodsTag;
		return goodsTag;
	}

	/**
	 * Leaves extra unchanged.
	 */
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

	public void setExtra(String extra) {
		this.extra = extra;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes id, quantity, name and tag in this order, so a reader must take them back in the
		// same order; extra is not written.
		dest.writeString(this.goodsId);
		dest.writeInt(this.quantity);
		dest.writeString(this.goodsName);
		dest.writeString(this.goodsTag);
	}
}
