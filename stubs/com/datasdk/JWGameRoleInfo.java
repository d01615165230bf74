// Stand-in for the datasdk's game role info, reported by Sdk with the fields set.
package com.datasdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class JWGameRoleInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setRole_id(String role_id) { fields.put("role_id", role_id); }
    public void setRole_name(String role_name) { fields.put("role_name", role_name); }
    public void setServer_id(String server_id) { fields.put("server_id", server_id); }
    public void setServer_name(String server_name) { fields.put("server_name", server_name); }
    public void setLevel(String level) { fields.put("level", level); }
    public void setVip_level(String vip_level) { fields.put("vip_level", vip_level); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
