/*
 * Groups constant values into nested interfaces: a one-entry list of decoded strings, one decoded
 * text, four mode numbers, threshold levels with percent and byte limits, seven decoded labels and
 * nineteen numeric codes. Each value is resolved when its enclosing interface is initialized, so
 * each StringDecoder.decode call runs once per interface rather than on every read.
 */
package com.lorvaria.cleaner.module.home.boost.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

public interface IBoostConsts {

    /**
     * Built through an anonymous ArrayList subclass, so the list starts with exactly one decoded
     * entry and remains modifiable by any holder of the reference.
     */
    ArrayList<String> boostPackageNames = new ArrayList<String>() {
        {
            add(StringDecoder.decode(""));
        }
    };

    interface BoostTextConsts {
        String text = StringDecoder.decode("");
    }

    interface BoostModeConsts {
        int modeOne = 1;
        int modeTwo = 2;
        int modeThree = 3;
        int modeFour = 4;
    }

    /**
     * The (double) cast on the first operand makes each byte limit a double product: 100 * 1024 *
     * 1024 is 104,857,600 and 300 * 1024 * 1024 is 314,572,800.
     */
    interface BoostThresholdConsts {
        int levelOne = 1;
        int levelTwo = 2;
        double lowPercent = 40.0;
        double highPercent = 60.0;
        int typeOne = 1;
        int typeTwo = 2;
        // 100MB
        double lowBytes = (double) 100 * 1024 * 1024;
        // 300MB
        double highBytes = (double) 300 * 1024 * 1024;
        int kindOne = 1;
        int kindTwo = 2;
    }

    interface BoostLabelConsts {
        String labelOne = StringDecoder.decode("");
        String labelTwo = StringDecoder.decode("");
        String labelThree = StringDecoder.decode("");
        String labelFour = StringDecoder.decode("");
        String labelFive = StringDecoder.decode("");
        String labelSix = StringDecoder.decode("");
        String labelSeven = StringDecoder.decode("");
    }

    /**
     * Each code is a plain int equal to the number in its name, so these can serve directly as
     * switch case labels.
     */
    interface BoostCodeConsts {
        int code30100 = 30100;
        int code30101 = 30101;
        int code30102 = 30102;
        int code30200 = 30200;
        int code30201 = 30201;
        int code30202 = 30202;
        int code30300 = 30300;
        int code30301 = 30301;
        int code30400 = 30400;
        int code30401 = 30401;
        int code30402 = 30402;
        int code30403 = 30403;
        int code30504 = 30504;
        int code30505 = 30505;
        int code30506 = 30506;
        int code30507 = 30507;
        int code30600 = 30600;
        int code30700 = 30700;
        int code30701 = 30701;
    }
}
