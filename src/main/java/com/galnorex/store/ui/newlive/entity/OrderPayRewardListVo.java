/*
 * Describes one spend-threshold reward: the amount to reach, the reward text and whether it is
 * claimed, all as strings.
 */
package com.galnorex.store.ui.newlive.entity;

import java.io.Serializable;

public class OrderPayRewardListVo implements Serializable {
    private String money;//满多少钱
    private String reward_content;//奖励描述
    /**
     * Kept as text rather than a boolean, so callers compare its string value.
     */
    private String is_self;//是否领取

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getReward_content() {
        return reward_content;
    }

    public void setReward_content(String reward_content) {
        this.reward_content = reward_content;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }
}
