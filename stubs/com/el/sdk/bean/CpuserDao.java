/*
 * Stand-in for the channel SDK's signed-in user, which can't be had here.
 */
package com.el.sdk.bean;

public class CpuserDao {

    private final String uid;
    private final String token;

    public CpuserDao(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "CpuserDao{uid=" + uid + ", token=" + token + "}";
    }
}
