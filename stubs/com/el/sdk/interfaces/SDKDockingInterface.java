/*
 * Stand-in for the channel SDK's callback interface, which can't be had here: the game hands it to
 * ElManager.SDKinit and the channel reports through it.
 */
package com.el.sdk.interfaces;

import com.el.sdk.bean.CpuserDao;

public interface SDKDockingInterface {

    void sdk_initOnSuccess(int code);

    void sdk_loginOnSuccess(CpuserDao cpuserDao);

    void sdk_payOnsuccess(int code, String orderNo, String message);

    void sdk_loginoutOnsuccess(int code);

    void sdk_releOnsuccess(int code);
}
