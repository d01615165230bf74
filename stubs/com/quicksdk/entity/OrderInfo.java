// Stand-in for QuickSDK's order, with the members the game shell uses.
package com.quicksdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class OrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setCpOrderID(String cpOrderID) { fields.put("cpOrderID", cpOrderID); }
    public String getCpOrderID() { return (String) fields.get("cpOrderID"); }
    public void setGoodsName(String goodsName) { fields.put("goodsName", goodsName); }
    public String getGoodsName() { return (String) fields.get("goodsName"); }
    public void setGoodsID(String goodsID) { fields.put("goodsID", goodsID); }
    public String getGoodsID() { return (String) fields.get("goodsID"); }
    public void setCount(int count) { fields.put("count", count); }
    public int getCount() { return (Integer) fields.get("count"); }
    public void setAmount(double amount) { fields.put("amount", amount); }
    public double getAmount() { return (Double) fields.get("amount"); }
    public void setGoodsDesc(String goodsDesc) { fields.put("goodsDesc", goodsDesc); }
    public void setExtrasParams(String extrasParams) { fields.put("extrasParams", extrasParams); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
