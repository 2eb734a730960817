/*
 * Holds two strings for a title-bar icon, img and action, each with a getter and setter; both stay
 * null until set.
 */
package com.lorvaria.cleaner.module.home.index.bean;

/**
 * An icon on home's title bar (the welfare button): its picture and the page it opens.
 */
public class HomeHeaderIconBean {
    private String img;
    private String action;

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
}
