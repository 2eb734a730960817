/*
 * A serializable holder of four public string and three public int fields, with a static helper
 * that turns a query string into a list of key-value pairs through MapParser.
 */
package com.mob.mcl.a;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.KeyValuePair;
import unnamed.MapParser;

public class c_2 implements Serializable {
    public String a;
    public String b;
    public String c;
    public String d;
    public int e;
    public int f;
    public int g;

    /**
     * Returns an empty list for null or empty input, and also when parsing yields null or no
     * entries. Null entries are skipped. The order follows HashMap iteration, not the order of the
     * query string.
     */
    public static ArrayList<KeyValuePair<String>> a(String urlQuery) {
        ArrayList<KeyValuePair<String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(urlQuery)) return list;

        HashMap<String, Object> parsePair = new MapParser().parse(urlQuery);
        if (parsePair == null || parsePair.isEmpty()) return list;

        Set<Map.Entry<String, Object>> entrySet = parsePair.entrySet();
        for (Map.Entry<String, Object> next : entrySet) {
            if (next != null) {
                list.add(new KeyValuePair(next.getKey(), next.getValue()));
            }
        }
        return list;
    }
}
