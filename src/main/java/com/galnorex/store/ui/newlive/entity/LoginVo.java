package com.galnorex.store.ui.newlive.entity;

/**
 * The err_msg of the live-shop LOGIN reply; its ticket names the user in later requests.
 */
public class LoginVo {
    private String ticket;

    public String getTicket() {
        return ticket;
    }
}
