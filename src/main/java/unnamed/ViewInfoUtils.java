/*
 * Helpers for describing views: a cached simple class name, the visible text or value a view
 * shows, its resource entry name, a dp-to-pixel conversion, and checks for ignored and clickable
 * views. getClassName also records, in ViewClassSupport, a class whose name contains RecyclerView
 * when no RecyclerView support flag is set. collectViewTexts recurses through the visible children
 * of a group and reads each widget type's own value. It skips password fields and edit texts not
 * tagged as enabled, and for other views falls back to a source string or content description cut
 * to 20 characters. The caches are static and shared by all callers.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.bytedance.applog.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewInfoUtils {

    /**
     * Keeps simple names for up to 100 classes, evicting the least recently used.
     */
    public static LruCache<Class, String> classNameCache = new LruCache<>(100);
    /**
     * Created lazily in getViewResourceName. idNameCache keeps names already found, and invalidIds
     * holds ids whose lookup threw, so they are not looked up again.
     */
    public static SparseArray<String> idNameCache;
    public static Set<Integer> invalidIds;

    public static String getClassName(Class cls) {
        String name = classNameCache.get(cls);

        if (TextUtils.isEmpty(name)) {
            name = cls.getSimpleName();

            if (TextUtils.isEmpty(name)) {
                // Anonymous classes have an empty simple name.
                name = "Anonymous";
            }

            classNameCache.put(cls, name);

            // Runs only while none of the three flags is set; once a custom class is accepted, its
            // flag stops further checks.
            if (!ViewClassSupport.hasAndroidxRecyclerView && !ViewClassSupport.hasSupportRecyclerView
                    && !ViewClassSupport.hasCustomRecyclerView && name.contains("RecyclerView")) {
                try {
                    // A class is accepted only when resolveRecyclerView returns non-null and
                    // resolvedMember is set.
                    if (ViewClassSupport.resolveRecyclerView(cls) != null && ViewClassSupport.resolvedMember != null) {
                        ViewClassSupport.customRecyclerViewClass = cls;
                        ViewClassSupport.hasCustomRecyclerView = true;
                    }
                } catch (Exception e) {
                    Logger4.error("U SHALL NOT PASS!", e);
                }
            }
        }
        return name;
    }

    public static ArrayList<String> collectViewTexts(View v, String src) {
        ArrayList<String> ret = null;
        String text = null;

        // A context tag on the view overrides all type-specific reading, even for view groups.
        Object enTag = v.getTag(R.id.tag_view_context);
        if (enTag != null) {
            text = String.valueOf(enTag);
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int c = vg.getChildCount();
            // For a group, ret collects the children's texts depth first, skipping invisible and
            // gone children. Because ret is non-null, the fallback below is skipped for the group
            // itself.
            ret = new ArrayList<>(c);

            for (int i = 0; i < c; i++) {
                if (vg.getChildAt(i).getVisibility() == View.VISIBLE) {
                    ret.addAll(collectViewTexts(vg.getChildAt(i), null));
                } else {
                    continue;
                }
            }
        } else if (v instanceof EditText) {
            // EditText is checked before the plain TextView branch because it is a TextView
            // subclass. Its content is read only when the view carries the enabled tag.
            boolean enabled = v.getTag(R.id.tag_view_context_enabled_edit_text) != null;
            if (!enabled) {
                text = null;
            } else {
                EditText editText = (EditText) v;
                int inputType = editText.getInputType();
                int inputClass = inputType & InputType.TYPE_MASK_CLASS;
                int variant = inputType & InputType.TYPE_MASK_VARIATION;
                // Treated as a password: the text class with the password, visible password or web
                // password variation, or the number class with the password variation.
                boolean isPassword = (inputClass == InputType.TYPE_CLASS_TEXT && (variant == InputType.TYPE_TEXT_VARIATION_PASSWORD || variant == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || variant == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
                        || (inputClass == InputType.TYPE_CLASS_NUMBER && variant == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                if (isPassword) {
                    text = null;
                } else {
                    CharSequence editableText = null;
                    try {
                        // Reads TextView's private mText field by reflection; if that fails, the
                        // text becomes an empty string.
                        Field mText = TextView.class.getDeclaredField("mText");
                        mText.setAccessible(true);
                        editableText = (CharSequence) mText.get(editText);
                    } catch (Throwable ex) {
                        Logger4.error("U SHALL NOT PASS!", ex);
                    }
                    if (editableText == null) {
                        text = "";
                    } else {
                        text = editableText.toString();
                    }
                }
            }
        } else if (v instanceof RatingBar) {
            text = String.valueOf(((RatingBar) v).getRating());
        } else if (v instanceof Spinner) {
            Spinner spinner = (Spinner) v;
            Object item = spinner.getSelectedItem();
            // Uses the selected item if it is a String, otherwise the text of the selected view.
            if (item instanceof String) {
                text = (String) item;
            } else {
                View childView = spinner.getSelectedView();
                if (childView instanceof TextView) {
                    TextView tv = (TextView) childView;
                    if (tv.getText() == null) {
                        text = null;
                    } else {
                        text = tv.getText().toString();
                    }
                } else {
                    text = null;
                }
            }
        } else if (v instanceof SeekBar) {
            text = String.valueOf(((SeekBar) v).getProgress());
        } else if (v instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) v;
            int checkedId = radioGroup.getCheckedRadioButtonId();
            // When nothing is checked the id is -1 and findViewById returns null, so the text
            // stays null.
            View radioButton = radioGroup.findViewById(checkedId);
            if (radioButton != null && radioButton instanceof RadioButton) {
                RadioButton checkedRadioButton = (RadioButton) radioButton;
                if (checkedRadioButton.getText() != null) {
                    text = checkedRadioButton.getText().toString();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
        } else if (v instanceof TextView) {
            TextView tv = (TextView) v;
            if (tv.getText() != null) {
                text = tv.getText().toString();
            } else {
                text = null;
            }
        } else if (v instanceof ImageView) {
            if (!TextUtils.isEmpty(src)) {
                text = src;
            } else {
                text = null;
            }
        } else if (v instanceof WebView && !ServiceAvailability.isExcluded((WebView) v)) {
            // Only a WebView that ServiceAvailability does not exclude reports its URL; excluded
            // ones fall through to the later branches.
            WebView webView = (WebView) v;
            text = webView.getUrl();
            if (text == null) {
                text = null;
            }
        } else if (ViewClassSupport.hasX5WebView && v instanceof com.tencent.smtt.sdk.WebView) {
            // This alternative WebView class is checked only when hasX5WebView is set.
            com.tencent.smtt.sdk.WebView webView = (com.tencent.smtt.sdk.WebView) v;
            text = webView.getUrl();
            if (text == null) {
                text = null;
            }
        } else {
            text = null;
        }

        // When a leaf view gives no text, the fallback uses src, or else the content description,
        // and cuts it to 20 characters. With src null and the description "Close button for
        // dialog", the result is "Close button for dia". Text the view itself supplied is not cut.
        if (ret == null) {
            if (TextUtils.isEmpty(text)) {
                if (src == null) {
                    if (v.getContentDescription() != null) {
                        src = v.getContentDescription().toString();
                    } else {
                        src = text;
                    }
                }
                text = truncateText(src);
            }
            ret = new ArrayList<>(1);
            // An empty result yields an empty list, never null.
            if (!TextUtils.isEmpty(text)) {
                ret.add(text);
            }
        }

        return ret;
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5, which becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getViewResourceName(View v, boolean io) {
        // A string tag overrides the id lookup; when io is true, only the tag counts.
        Object tag = v.getTag(R.id.tag_view_path_view_id);
        if (tag != null && tag instanceof String) {
            return (String) tag;
        }
        if (io) {
            return null;
        }
        if (idNameCache == null) {
            idNameCache = new SparseArray<>();
        }
        if (invalidIds == null) {
            invalidIds = new HashSet<>();
        }
        int id = v.getId();
        // Only ids greater than 0x7F000000 are looked up; any other id returns null.
        if (id > 0X7F000000 && !invalidIds.contains(id)) {
            String name = idNameCache.get(id);
            if (name != null) {
                return name;
            }
            try {
                name = v.getResources().getResourceEntryName(id);
                idNameCache.put(id, name);
                return name;
            } catch (Exception e) {
                // A failed lookup is remembered, so later calls return null without asking the
                // resources again.
                invalidIds.add(id);
                return null;
            }
        }
        return null;
    }

    public static String truncateText(String text) {
        if (text == null) {
            return "";
        }
        // A 25-character string keeps its first 20 characters; null becomes an empty string.
        if (!TextUtils.isEmpty(text) && text.length() > 20) {
            text = text.substring(0, 20);
        }
        return text;
    }

    public static boolean isIgnored(View view) {
        // A null view counts as ignored.
        return view == null || view.getTag(R.id.tag_ignore) != null;
    }

    public static boolean isClickableView(View view) {
        boolean clickable = view.isClickable()
                || view instanceof AbsSeekBar;
        // A child of an AdapterView also counts as clickable if the parent is clickable or has an
        // item click or item selected listener.
        if (view.getParent() instanceof AdapterView) {
            AdapterView parent = (AdapterView) view.getParent();
            clickable |= parent.isClickable()
                    || parent.getOnItemClickListener() != null
                    || parent.getOnItemSelectedListener() != null;
        }
        return clickable;
    }

}
