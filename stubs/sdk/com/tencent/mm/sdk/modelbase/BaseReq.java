// Stand-in for the WeChat app's SDK, which no registry serves: a request from the WeChat app; the
// stand-in never makes one.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
