// Stand-in for the datasdk's order info, reported by Sdk with the fields set.
package com.datasdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class JWOrderInfo {
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public void setOrder_id(String order_id) { fields.put("order_id", order_id); }
    public void setGoods_id(String goods_id) { fields.put("goods_id", goods_id); }
    public void setGoods_name(String goods_name) { fields.put("goods_name", goods_name); }
    public void setAmount(double amount) { fields.put("amount", amount); }
    public void setCount(int count) { fields.put("count", count); }
    public void setPrice(double price) { fields.put("price", price); }

    @Override
    public String toString() {
        return fields.toString();
    }
}
