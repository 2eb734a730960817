/*
 * Note tab that shows the inflated fragment_note layout and does no work when the lazy base class
 * triggers initialization.
 */
package com.quavafen.page.note;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvaria.cleaner.R;
import com.lorvaria.cleaner.base.fragment.LazyAndroidXFragment;

/**
 * 记事 Tab
 */
public class NoteFragment extends LazyAndroidXFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the container to the fragment manager.
        return inflater.inflate(R.layout.fragment_note, container, false);
    }

    @Override
    protected void lazyInit() {
    }
}
