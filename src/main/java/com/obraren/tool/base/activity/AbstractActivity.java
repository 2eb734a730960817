/*
 * Gives screens a fixed setup order. onCreate asks the subclass for its binding, shows the
 * binding's root, then calls initView and initData, so subclasses supply only those three pieces.
 */
package com.obraren.tool.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Base screen over a view binding: inflates it, shows its root, then initView and initData.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        // The content view is set by this point, so initView can use binding, and initData runs
        // after the views are prepared.
        initView();
        initData();
    }

    public abstract VB getBinding(@NonNull LayoutInflater inflater);

    public abstract void initView();

    public abstract void initData();
}
