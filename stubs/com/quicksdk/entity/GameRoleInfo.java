// Stand-in for QuickSDK's game role, with the members the game shell uses.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public void setServerID(String serverID) { fields.put("serverID", serverID); }
    public String getServerID() { return fields.get("serverID"); }
    public void setServerName(String serverName) { fields.put("serverName", serverName); }
    public String getServerName() { return fields.get("serverName"); }
    public void setGameRoleName(String gameRoleName) { fields.put("gameRoleName", gameRoleName); }
    public String getGameRoleName() { return fields.get("gameRoleName"); }
    public void setGameRoleID(String gameRoleID) { fields.put("gameRoleID", gameRoleID); }
    public String getGameRoleID() { return fields.get("gameRoleID"); }
    public void setGameBalance(String gameBalance) { fields.put("gameBalance", gameBalance); }
    public void setVipLevel(String vipLevel) { fields.put("vipLevel", vipLevel); }
    public String getVipLevel() { return fields.get("vipLevel"); }
    public void setGameUserLevel(String gameUserLevel) { fields.put("gameUserLevel", gameUserLevel); }
    public String getGameUserLevel() { return fields.get("gameUserLevel"); }
    public void setPartyName(String partyName) { fields.put("partyName", partyName); }
    public void setRoleCreateTime(String roleCreateTime) { fields.put("roleCreateTime", roleCreateTime); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
