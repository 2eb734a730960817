/*
 * Walks a folder tree depth first and puts every non-empty file with a listed video extension into
 * the group of the folder that directly holds it. Each group's byte size is added up during the
 * walk. The groups are kept in a LinkedHashMap keyed by folder, so each folder gets one group.
 * They are then sorted biggest first, and groups of equal size keep the order the walk found them
 * in.
 */
package com.lorvaria.cleaner.module.home.shortvideo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Finds the video files under a folder (the phone's storage) and groups them by the folder that
 * holds them, the biggest group first.
 */
public final class ShortVideoScanner {

    private static final String[] VIDEO_EXTENSIONS = {".mp4", ".3gp", ".mkv", ".mov", ".avi", ".flv", ".webm"};

    /** The videos of one folder. */
    public static final class Group {
        public final File folder;
        public final List<File> videos = new ArrayList<>();
        public long size;

        Group(File folder) {
            this.folder = folder;
        }
    }

    private ShortVideoScanner() {
    }

    public static boolean isVideo(File file) {
        // Matching ignores case, so "CLIP.MP4" counts. Locale.US keeps the lowercasing independent
        // of the device language.
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : VIDEO_EXTENSIONS) {
            if (name.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    public static List<Group> scan(File root) {
        Map<File, Group> groups = new LinkedHashMap<>();
        collect(root, groups);
        List<Group> result = new ArrayList<>(groups.values());
        Collections.sort(result, (a, b) -> Long.compare(b.size, a.size));
        return result;
    }

    private static void collect(File dir, Map<File, Group> groups) {
        // listFiles gives null for a folder it cannot read; that folder is skipped and the walk
        // goes on.
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, groups);
            } else if (isVideo(child) && child.length() > 0) {
                Group group = groups.get(dir);
                if (group == null) {
                    group = new Group(dir);
                    groups.put(dir, group);
                }
                group.videos.add(child);
                group.size += child.length();
            }
        }
    }
}
