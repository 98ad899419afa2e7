/*
 * Stand-in for the channel SDK's role record, which can't be had here. It keeps what its setters
 * set and prints it, so the log shows what reached the channel.
 */
package com.el.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class SdkRoleBean {

    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void setType(int type) { values.put("type", type); }

    public void setRole_id(String role_id) { values.put("role_id", role_id); }

    public void setRole_level(int role_level) { values.put("role_level", role_level); }

    public void setServer_id(String server_id) { values.put("server_id", server_id); }

    public void setRole_name(String role_name) { values.put("role_name", role_name); }

    public void setSname(String sname) { values.put("sname", sname); }

    public void setParty_name(String party_name) { values.put("party_name", party_name); }

    public void setPower(int power) { values.put("power", power); }

    public void setLast_login_time(int last_login_time) { values.put("last_login_time", last_login_time); }

    public void setVip_level(int vip_level) { values.put("vip_level", vip_level); }

    @Override
    public String toString() {
        return "SdkRoleBean" + values;
    }
}
