// Stand-in for the datasdk's device info, reported by Sdk with the fields set.
package com.datasdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class JWDeviceInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setProduct_code(String product_code) { fields.put("product_code", product_code); }
    public void setChannel_code(String channel_code) { fields.put("channel_code", channel_code); }
    public void setReal_channel_code(String real_channel_code) { fields.put("real_channel_code", real_channel_code); }
    public void setDevice_id(String device_id) { fields.put("device_id", device_id); }
    public void setDevice_name(String device_name) { fields.put("device_name", device_name); }
    public void setDevice_os_v(String device_os_v) { fields.put("device_os_v", device_os_v); }
    public void setSdk_v(String sdk_v) { fields.put("sdk_v", sdk_v); }
    public void setSdk_sub_v(String sdk_sub_v) { fields.put("sdk_sub_v", sdk_sub_v); }
    public void setChannel_sdk_v(String channel_sdk_v) { fields.put("channel_sdk_v", channel_sdk_v); }
    public void setProduct_v(String product_v) { fields.put("product_v", product_v); }
    public void setSession_id(String session_id) { fields.put("session_id", session_id); }
    public void setDebug(String debug) { fields.put("debug", debug); }
    public void setAd_id(String ad_id) { fields.put("ad_id", ad_id); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
