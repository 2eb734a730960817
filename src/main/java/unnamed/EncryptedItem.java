/*
 * Parses a list of name, link and icon entries from JSON in which the list itself is stored as an
 * AES-encrypted string under one field. parseEncrypted parses raw text and hands off to
 * parseItems, which reads that field, decrypts it, parses the plaintext as a JSON array and builds
 * one item per object element. Every failure along the way, whether bad JSON, a missing field or
 * failed decryption, yields null rather than an exception.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.obraren.sceneadsdk.encode.AESUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置项
 */
public final class EncryptedItem {

    /**
     * 名称
     */
    private String name;

    /**
     * 跳转URL
     */
    private String url;

    /**
     * 图片URL
     */
    private String iconUrl;

    /**
     * Private so instances come only from parseItems.
     */
    private EncryptedItem() {
    }

    /**
     * 解析加密字段
     *
     * @param data JSON字符串
     * @return 不一定有值，可能为null
     */
    @Nullable
    public static List<EncryptedItem> parseEncrypted(String data) {
        try {
            JSONObject json = new JSONObject(data);
            return parseItems(json);
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    public static List<EncryptedItem> parseItems(JSONObject json) {
        if (json == null) {
            return null;
        }

        // optString gives an empty string when the key is absent, which the check below turns into
        // null.
        String itemsEncryptedString = json.optString(StringDecoder.decode(""));
        if (TextUtils.isEmpty(itemsEncryptedString)) {
            return null;
        }

        String decryptedString = null;
        try {
            // Decryption exceptions are swallowed, leaving null so the empty check below rejects
            // the input.
            decryptedString = AESUtils.decrypt(itemsEncryptedString);
        } catch (Exception ignore) {
        }

        if (TextUtils.isEmpty(decryptedString)) {
            return null;
        }

        // 列表数据，长度大于等于0
        try {
            JSONArray array = new JSONArray(decryptedString);
            // Capacity covers the whole array, but elements that are not objects are skipped; e.g.
            // [{...}, 5, {...}] yields two items.
            List<EncryptedItem> items = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                EncryptedItem instance = new EncryptedItem();
                JSONObject itemJson = array.optJSONObject(i);
                if (itemJson != null) {

                    // Missing keys become empty strings rather than null, since optString supplies
                    // that default.
                    instance.name = itemJson.optString(StringDecoder.decode(""));
                    instance.url = itemJson.optString(StringDecoder.decode(""));
                    instance.iconUrl = itemJson.optString(StringDecoder.decode(""));
                    items.add(instance);
                }
            }

            // An empty array gives an empty list, not null, so callers can tell "no items" apart
            // from a failure.
            return items;
        } catch (JSONException e) {
            return null;
        }
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
