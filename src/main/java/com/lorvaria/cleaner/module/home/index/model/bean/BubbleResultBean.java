package com.lorvaria.cleaner.module.home.index.model.bean;

/**
 * The bubbles' data from the settings request.
 */
public class BubbleResultBean {
}
