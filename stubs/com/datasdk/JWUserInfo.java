// Stand-in for the datasdk's user info, reported by Sdk with the fields set.
package com.datasdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class JWUserInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setUser_id(String user_id) { fields.put("user_id", user_id); }
    public void setUser_name(String user_name) { fields.put("user_name", user_name); }
    public void setPlatform_id(String platform_id) { fields.put("platform_id", platform_id); }
    public void setPlatform_username(String platform_username) { fields.put("platform_username", platform_username); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
