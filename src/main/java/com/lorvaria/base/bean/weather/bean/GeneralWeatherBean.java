/*
 * The weather response that wraps the current conditions; a null realTimeWeather means the
 * response carried none.
 */
package com.lorvaria.base.bean.weather.bean;

/**
 * A weather answer: the weather now.
 */
public class GeneralWeatherBean {

    private RealTimeBean realTimeWeather;

    public RealTimeBean getRealTimeWeather() {
        return realTimeWeather;
    }

    public void setRealTimeWeather(RealTimeBean realTimeWeather) {
        this.realTimeWeather = realTimeWeather;
    }
}
