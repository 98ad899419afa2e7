/*
 * Stand-in for the channel SDK's order, which can't be had here. It keeps what its setters set
 * and prints it, so the log shows what reached the channel.
 */
package com.el.sdk.bean;

import java.util.LinkedHashMap;
import java.util.Map;

public class SDKpayBean {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void setServer_id(String server_id) { values.put("server_id", server_id); }

    public void setMoney(String money) { values.put("money", money); }

    public void setSname(String sname) { values.put("sname", sname); }

    public void setRole_id(String role_id) { values.put("role_id", role_id); }

    public void setRole_name(String role_name) { values.put("role_name", role_name); }

    public void setProduct_dest(String product_dest) { values.put("product_dest", product_dest); }

    public void setProduct_id(String product_id) { values.put("product_id", product_id); }

    public void setProduct_name(String product_name) { values.put("product_name", product_name); }

    public void setProduct_num(String product_num) { values.put("product_num", product_num); }

    public void setCp_order_no(String cp_order_no) { values.put("cp_order_no", cp_order_no); }

    public void setRole_level(String role_level) { values.put("role_level", role_level); }

    public void setVip_level(String vip_level) { values.put("vip_level", vip_level); }

    public void setCp_ext(String cp_ext) { values.put("cp_ext", cp_ext); }

    @Override
    public String toString() {
        return "SDKpayBean" + values;
    }
}
