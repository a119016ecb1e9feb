/*
 * Subclasses supply only createPresenter and provideContentViewId and override whichever init
 * hooks they need; the base class calls them in a fixed lifecycle order. The host Activity and the
 * presenter are kept in protected fields for the subclass to use.
 */
package com.calrevo.gdgps.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base for every fragment, in the order of BaseActivity: presenter, layout, binding, then
 * initView, initData and initListener once the view exists.
 */
public abstract class BaseFragment<T extends BasePresenter> extends Fragment {
    protected Activity mActivity;
    protected T mPresenter;

    protected abstract T createPresenter();

    protected abstract int provideContentViewId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be hosted by an Activity; any other Context would
        // throw ClassCastException here.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, before any view exists, so mPresenter is already set when initData
        // runs in onViewCreated.
        mPresenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(provideContentViewId(), container, false);
        // Binding happens before the view is returned, so the bound fields are filled by the time
        // onViewCreated calls initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up first, then data that may fill them, then listeners that may react to
        // both.
        initView(view);
        initData();
        initListener();
    }

    public void initView(View view) {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check lets createPresenter return null for a fragment that has no presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
