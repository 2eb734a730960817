/*
 * Holds a single shared list of strings as a constant on an interface. PACKAGENAME.packageNames is
 * built once, when the nested interface is first initialized, by an anonymous ArrayList subclass
 * whose initializer block appends 23 entries, each the result of StringDecoder.decode.
 * ReservedConsts declares nothing.
 */
package com.lorvaria.cleaner.module.home.appmanager.consts;

import java.util.ArrayList;

import unnamed.StringDecoder;

/**
 * 提醒管家
 */
public interface INotificationManageConsts {

    interface PACKAGENAME {
        /**
         * Interface fields are implicitly public static final, so this reference cannot be
         * reassigned, but the ArrayList itself stays modifiable and is shared by every reader; the
         * order of the add calls below is the list order.
         */
        ArrayList<String> packageNames = new ArrayList<String>() {
            {
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
                add(StringDecoder.decode(""));
            }
        };
    }

    interface ReservedConsts {
    }
}
