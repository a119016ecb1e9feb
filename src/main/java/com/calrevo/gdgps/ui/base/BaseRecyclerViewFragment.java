/*
 * Fragment counterpart of the recycler base activity: it inflates the four state views through the
 * host activity's inflater and wires the no-data and error views to onViewRefresh.
 */
package com.calrevo.gdgps.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calrevo.gdgps.R;

public abstract class BaseRecyclerViewFragment<T extends BasePresenter> extends BaseFragment<T> {
    protected View mNotDataView;
    protected View mEmptyView;
    protected View mErrorView;
    protected View mLoadingView;

    /**
     * The recycler's parent supplies only layout parameters; nothing is attached here, so placing
     * the views is left to the subclass.
     */
    public void initRecyclerViewEmptyView(RecyclerView recyclerView) {
        mNotDataView = mActivity.getLayoutInflater().
                inflate(R.layout.recyclerview_nodata_view, (ViewGroup) recyclerView.getParent(), false);
        mErrorView = mActivity.getLayoutInflater().
                inflate(R.layout.recyclerview_error_view, (ViewGroup) recyclerView.getParent(), false);
        mLoadingView = mActivity.getLayoutInflater().
                inflate(R.layout.recyclerview_loading_view, (ViewGroup) recyclerView.getParent(), false);
        mEmptyView = mActivity.getLayoutInflater().
                inflate(R.layout.recyclerview_empty_view, (ViewGroup) recyclerView.getParent(), false);
    }

    /**
     * Needs initRecyclerViewEmptyView to have run first, or mNotDataView is null. Subclasses
     * overriding this must call super to keep the refresh taps, and the loading and empty views
     * get no listener.
     */
    @Override
    public void initListener() {
        mNotDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewRefresh();
            }
        });
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewRefresh();
            }
        });
    }

    protected abstract void onViewRefresh();
}
