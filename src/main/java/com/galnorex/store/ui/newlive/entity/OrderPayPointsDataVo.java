/*
 * Carries member points settings for paying an order: three int option flags and five amount
 * fields kept as strings, with nothing computed here.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

//获取会员积分设置
public class OrderPayPointsDataVo implements Serializable {
    /**
     * As ints, these flags read 0 when never set. For is_percent and is_limit that is the
     * no-offset and no-limit option, and for is_consume_min it is the "no" option.
     */
    private  int is_percent;//积分抵值选项  0不抵值，1金额抵值，2百分比
    private  int is_limit;//积分抵值选项  0 不限制   1 限制
    private  int is_consume_min;//消费后赠送积分限制选项  1是0否
    /**
     * Only meaningful when is_consume_min is 1, by the option comment above.
     */
    private  String consume_min;//消费后赠送积分限制金额
    private  String point;//已抵现的积分数量
    private  String price;//可抵现的金额
    /**
     * price and percent hold the two offset forms, matching is_percent values 1 and 2. Both are
     * strings, so a caller parses the one the flag selects.
     */
    private  String percent;//可抵现的百分比
    private  String offset_limit;//最大抵扣的积分数量

    public int getIs_percent() {
        return is_percent;
    }

    public void setIs_percent(int is_percent) {
        this.is_percent = is_percent;
    }

    public int getIs_limit() {
        return is_limit;
    }

    public void setIs_limit(int is_limit) {
        this.is_limit = is_limit;
    }

    public int getIs_consume_min() {
        return is_consume_min;
    }

    public void setIs_consume_min(int is_consume_min) {
        this.is_consume_min = is_consume_min;
    }

    public String getConsume_min() {
        return consume_min;
    }

    public void setConsume_min(String consume_min) {
        this.consume_min = consume_min;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getOffset_limit() {
        return offset_limit;
    }

    public void setOffset_limit(String offset_limit) {
        this.offset_limit = offset_limit;
    }
}
