/*
 * The current weather: a sky type used to pick the icon, a sky text, and the temperature as a
 * whole number.
 */
package com.lorvaria.base.bean.weather.bean;

/**
 * The weather now: sky type (for the icon), sky text and temperature.
 */
public class RealTimeBean {

    private String skyconType;
    private String skycon;
    /**
     * A primitive int, so a missing value reads as 0 rather than null.
     */
    private int temperature;

    public String getSkyconType() {
        return skyconType;
    }

    public void setSkyconType(String skyconType) {
        this.skyconType = skyconType;
    }

    public String getSkycon() {
        return skycon;
    }

    public void setSkycon(String skycon) {
        this.skycon = skycon;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }
}
