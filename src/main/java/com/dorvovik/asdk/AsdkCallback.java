/*
 * Callbacks that Asdk invokes with the SDK's raw string results; Asdk treats status "0" as success
 * for init and login.
 */
package com.dorvovik.asdk;

public interface AsdkCallback {

    interface InitBack {
        public void callback(String status);
    }

    interface LoginBack {
        public void callback(String status, String accountId, String sessionId, String customstring);
    }

    interface PayBack {
        public void callback(String status, String sum, String chargetype, String customorgerid, String msg, String customstring);
    }
}
