/*
 * Holds one bottom-list entry as plain fields with getters and setters. HomeListView passes type
 * to its row switch, where a value with no match gets the plain row. HomeListItemView loads img
 * with Glide only when it is non-empty. On a tap it routes action as a Uri and does nothing when
 * action is empty.
 */
package com.lorvaria.cleaner.module.home.index.bean;

/**
 * One entry of home's bottom list, as the home data hands it down.
 */
public class HomeListItemBean {
    private String title;
    private String img;
    private String action;
    private int type;
    /** Hidden on app-market channels. */
    private boolean checkMarket;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheckMarket() {
        return checkMarket;
    }

    public void setCheckMarket(boolean checkMarket) {
        this.checkMarket = checkMarket;
    }
}
