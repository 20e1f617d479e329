/*
 * Read-only goods record for both counted-card and points products; because there are no setters,
 * any numeric field a product lacks stays at its default of zero.
 */
package com.elvomex.baipuwang.bean;

/**
 * 商品（room/goods/page 的计次卡商品、room/goods/listStock 的积分商品）
 */
public class GoodsBean {
    private String goodsId;
    private String goodsName;
    private double price;
    /**
     * 计次卡商品的次数
     */
    private int count;
    /**
     * 兑换所需积分
     */
    private double pointPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public int getCount() {
        return count;
    }

    public double getPointPrice() {
        return pointPrice;
    }
}
