/*
 * Turns the scanned folder groups into one flat row list: each Group, its File entries, and a
 * final foot marker. Each row's view type comes from the class of that entry. Folding state and
 * chosen files live in two sets. Any change to groups or folding rebuilds the rows and redraws
 * everything, while a choice change redraws one item and reports the new count and byte total to
 * the listener. Thumbnails are made one at a time on a background thread and posted to the main
 * thread; release stops that work.
 */
package com.lorvaria.cleaner.module.home.shortvideo;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.databinding.ItemShortVideoInfoBinding;
import com.lorvaria.cleaner.databinding.ItemShortVideoTitleBinding;
import com.lorvaria.cleaner.databinding.LayoutShortVideoFootViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FileSizeFormatter;

/**
 * The found videos: a title row per folder (tap to fold it), its videos three to a row (tap to
 * choose one), and the foot of the list.
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<ShortVideoAdapter.Holder> {

    static final int TYPE_TITLE = 0;
    static final int TYPE_VIDEO = 1;
    static final int TYPE_FOOT = 2;
    /**
     * This is the grid's column count: a video takes one column and every other row the whole
     * width, so three videos fit on a line.
     */
    static final int SPAN = 3;

    public interface SelectionListener {
        void onSelectionChanged(int count, long size);
    }

    private final List<ShortVideoScanner.Group> mGroups;
    /**
     * Holds the groups whose videos are hidden; a group not in this set is shown unfolded.
     */
    private final Set<ShortVideoScanner.Group> mFolded = new HashSet<>();
    /**
     * Holds the chosen files. LinkedHashSet keeps them in the order they were chosen, which is the
     * order the activity deletes them in.
     */
    private final Set<File> mSelected = new LinkedHashSet<>();
    /**
     * Holds the rows actually shown, each a Group, a File or the foot marker. buildRows rebuilds
     * them from mGroups and mFolded.
     */
    private final List<Object> mRows = new ArrayList<>();
    private final SelectionListener mListener;
    /**
     * A single thread makes thumbnails one after another, in bind order.
     */
    private final ExecutorService mThumbnailLoader = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * The adapter keeps and edits the caller's list itself; remove drops groups from it.
     */
    public ShortVideoAdapter(List<ShortVideoScanner.Group> groups, SelectionListener listener) {
        mGroups = groups;
        mListener = listener;
        buildRows();
    }

    /**
     * Example: group A with 2 videos unfolded and group B folded give rows A, a1, a2, B, foot,
     * five in all. The foot is the boxed TYPE_FOOT value.
     */
    private void buildRows() {
        mRows.clear();
        for (ShortVideoScanner.Group group : mGroups) {
            mRows.add(group);
            if (!mFolded.contains(group)) {
                mRows.addAll(group.videos);
            }
        }
        mRows.add(TYPE_FOOT);
    }

    public GridLayoutManager.SpanSizeLookup spanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Videos take one of the SPAN columns, while titles and the foot take all of them,
                // so each of those starts on a new line.
                return getItemViewType(position) == TYPE_VIDEO ? 1 : SPAN;
            }
        };
    }

    public Set<File> getSelected() {
        return mSelected;
    }

    /**
     * Counts all videos across groups, so an empty list never reports as fully chosen. The size
     * comparison holds while mSelected contains only videos from mGroups, which toggleAll, the
     * item taps and remove keep.
     */
    public boolean isAllSelected() {
        int count = 0;
        for (ShortVideoScanner.Group group : mGroups) {
            count += group.videos.size();
        }
        return count > 0 && mSelected.size() == count;
    }

    /** Chooses every video, or none when all were chosen. */
    public void toggleAll() {
        // The state is read before clearing, so a full selection turns into none and anything less
        // turns into all.
        boolean all = isAllSelected();
        mSelected.clear();
        if (!all) {
            for (ShortVideoScanner.Group group : mGroups) {
                mSelected.addAll(group.videos);
            }
        }
        notifyDataSetChanged();
        notifySelection();
    }

    /** Drops the deleted videos (and the folders left empty). */
    public void remove(Set<File> deleted) {
        // Walking backwards lets emptied groups be removed by index without skipping the next one.
        for (int i = mGroups.size() - 1; i >= 0; i--) {
            ShortVideoScanner.Group group = mGroups.get(i);
            group.videos.removeAll(deleted);
            // The group size is summed again from the files still listed, each measured on disk at
            // this moment.
            group.size = 0;
            for (File video : group.videos) {
                group.size += video.length();
            }
            if (group.videos.isEmpty()) {
                mGroups.remove(i);
            }
        }
        // Deleted files also leave the selection, so the reported count and the select-all check
        // stay in step.
        mSelected.removeAll(deleted);
        buildRows();
        notifyDataSetChanged();
        notifySelection();
    }

    /**
     * Sizes are read from disk at each call, so a file changed since the scan reports its current
     * length.
     */
    private void notifySelection() {
        long size = 0;
        for (File file : mSelected) {
            size += file.length();
        }
        mListener.onSelectionChanged(mSelected.size(), size);
    }

    @Override
    public int getItemViewType(int position) {
        Object row = mRows.get(position);
        if (row instanceof ShortVideoScanner.Group) {
            return TYPE_TITLE;
        }
        // Anything that is neither a Group nor a File, which here is the foot marker, gets the
        // foot type.
        return row instanceof File ? TYPE_VIDEO : TYPE_FOOT;
    }

    @Override
    public int getItemCount() {
        return mRows.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_TITLE) {
            return new Holder(ItemShortVideoTitleBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_VIDEO) {
            return new Holder(ItemShortVideoInfoBinding.inflate(inflater, parent, false));
        }
        return new Holder(LayoutShortVideoFootViewBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Object row = mRows.get(position);
        // The holder's binding class, chosen in onCreateViewHolder from the view type, decides how
        // the row is bound.
        if (holder.binding instanceof ItemShortVideoTitleBinding) {
            ShortVideoScanner.Group group = (ShortVideoScanner.Group) row;
            ItemShortVideoTitleBinding title = (ItemShortVideoTitleBinding) holder.binding;
            title.itemShortVideoTvTitle.setText(group.folder.getName());
            title.itemShortVideoTvSize.setText(FileSizeFormatter.instance.format(group.size));
            // A folded title shows the arrow at 0°, an unfolded one at 180°.
            title.itemShortVideoIvExpand.setRotation(mFolded.contains(group) ? 0f : 180f);
            title.getRoot().setOnClickListener(v -> {
                // A false from remove means the group was not folded, so it is folded now. Either
                // way the row list changes, so it is rebuilt and fully redrawn.
                if (!mFolded.remove(group)) {
                    mFolded.add(group);
                }
                buildRows();
                notifyDataSetChanged();
            });
        } else if (holder.binding instanceof ItemShortVideoInfoBinding) {
            File video = (File) row;
            ItemShortVideoInfoBinding info = (ItemShortVideoInfoBinding) holder.binding;
            info.itemShortVideoTvSize.setText(FileSizeFormatter.instance.format(video.length()));
            info.itemShortVideoIvSelect.setImageResource(mSelected.contains(video)
                    ? R.drawable.short_video_selected : R.drawable.short_video_unselected);
            info.itemShortVideoLayoutBg.setOnClickListener(v -> {
                // A false from remove means the file was not chosen, so it is added. Only this row
                // is redrawn, and then the listener gets the new count and size.
                if (!mSelected.remove(video)) {
                    mSelected.add(video);
                }
                notifyItemChanged(holder.getAdapterPosition());
                notifySelection();
            });
            loadThumbnail(info, video);
        }
    }

    private void loadThumbnail(ItemShortVideoInfoBinding info, File video) {
        // The placeholder goes in first, so a recycled view does not keep the previous video's
        // picture while the new one loads.
        info.itemShortVideoIvThumbnail.setImageResource(R.drawable.short_video_thumbnail);
        // The tag records which video the view now shows. The posted bitmap is applied only if the
        // tag still matches, so a thumbnail that finishes after the view was rebound to another
        // video is dropped.
        info.itemShortVideoIvThumbnail.setTag(video);
        mThumbnailLoader.execute(() -> {
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);
            // When no thumbnail can be made, the placeholder stays.
            if (bitmap != null) {
                mMainHandler.post(() -> {
                    if (video.equals(info.itemShortVideoIvThumbnail.getTag())) {
                        info.itemShortVideoIvThumbnail.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    /**
     * Drops queued thumbnail jobs and any results already waiting on the main thread; the activity
     * calls this from onDestroy.
     */
    public void release() {
        mThumbnailLoader.shutdownNow();
        mMainHandler.removeCallbacksAndMessages(null);
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Kept as the general ViewBinding type; onBindViewHolder checks its class before casting
         * it.
         */
        final ViewBinding binding;

        Holder(ViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
