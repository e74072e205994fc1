/*
 * Describes one entry of the assistant menu: a string resource id, its display text and a numeric
 * id that callers can compare against the seven constants, numbered 1 to 7.
 */
package com.galnorex.store.ui.newpushlive.entiy.live;

public class LiveAssistantMenu {

    public final static int menu_id_pro = 1;
    public final static int menu_id_coupon = 2;
    public final static int menu_id_draw = 3;
    public final static int menu_id_data = 4;
    public final static int menu_id_live_room = 5;
    public final static int menu_id_pending = 6;
    public final static int menu_id_notice = 7;
    private int menu_id;
    private int menu_resId;//字符串id
    private String menu_text;//字符串名字


    /**
     * The parameter order is resource id, then text, then menu id, which differs from the field
     * order.
     */
    public LiveAssistantMenu(int menu_resId, String menu_text,int menu_id) {
        this.menu_resId = menu_resId;
        this.menu_text = menu_text;
        this.menu_id = menu_id;
    }

    public int getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(int menu_id) {
        this.menu_id = menu_id;
    }

    public int getMenu_resId() {
        return menu_resId;
    }

    public void setMenu_resId(int menu_resId) {
        this.menu_resId = menu_resId;
    }

    public String getMenu_text() {
        return menu_text;
    }

    public void setMenu_text(String menu_text) {
        this.menu_text = menu_text;
    }
}
