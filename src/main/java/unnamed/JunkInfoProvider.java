package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.module.home.junkclean.IJunkType;
import com.lorvaria.cleaner.module.home.junkclean.bean.JunkCleanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups of the junk clean list, one per junk type, in the order they are shown.
 */
public class JunkInfoProvider {

    /**
     * Each call builds fresh, mutable objects. The list order is the display order: cache, ad
     * junk, residual files, APK files, memory, big files. Names are resolved from the given
     * context, so they follow its locale.
     */
    public static List<JunkCleanInfo> getJunkInfos(Context context) {
        List<JunkCleanInfo> groups = new ArrayList<>();
        groups.add(group(context, IJunkType.CACHE, R.string.junk_clean_group_cache));
        groups.add(group(context, IJunkType.AD_JUNK, R.string.junk_clean_group_ad));
        groups.add(group(context, IJunkType.RESIDUAL_FILE, R.string.junk_clean_group_residual));
        groups.add(group(context, IJunkType.APK_FILE, R.string.junk_clean_group_apk));
        groups.add(group(context, IJunkType.MEMORY, R.string.junk_clean_group_memory));
        groups.add(group(context, IJunkType.BIG_FILE, R.string.junk_clean_group_big_file));
        return groups;
    }

    /**
     * Every group starts selected, so a clean run includes all types unless the user clears some.
     */
    private static JunkCleanInfo group(Context context, IJunkType type, int name) {
        JunkCleanInfo info = new JunkCleanInfo();
        info.setType(type);
        info.setName(context.getString(name));
        info.setIsChoosed(true);
        return info;
    }
}
