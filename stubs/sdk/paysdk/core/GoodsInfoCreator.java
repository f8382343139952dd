// Stand-in for the billing SDK's paysdk.core, which no registry serves: reads a GoodsInfo back from
// a parcel in the order GoodsInfo.writeToParcel writes it (id, quantity, name, tag).
package paysdk.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrilin.info.GoodsInfo;

public class GoodsInfoCreator implements Parcelable.Creator<GoodsInfo> {

    @Override
    public GoodsInfo createFromParcel(Parcel in) {
        GoodsInfo info = new GoodsInfo();
        GoodsInfo.setGoodsId(info, in.readString());
        GoodsInfo.setQuantity(info, in.readInt());
        GoodsInfo.setGoodsName(info, in.readString());
        GoodsInfo.setGoodsTag(info, in.readString());
        return info;
    }

    @Override
    public GoodsInfo[] newArray(int size) {
        return new GoodsInfo[size];
    }
}
