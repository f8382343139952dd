// Stand-in for the WeChat app's SDK, which no registry serves: the WeChat app's answer to a request.
// Its type (5 for a payment) and errCode (0 done, -1 failed, -2 cancelled) come in the Intent that
// opens the entry activity, under the extras named below.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public static final String EXTRA_TYPE = "wxresp_type";
    public static final String EXTRA_ERR_CODE = "wxresp_errcode";

    public int errCode;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
