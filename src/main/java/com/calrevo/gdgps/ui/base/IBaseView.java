/*
 * Contract a view offers its presenter: show and close loading, a Context, and errors.
 */
package com.calrevo.gdgps.ui.base;

import android.content.Context;

public interface IBaseView {
    /**
     * 显示dialog
     */
    void showLoading();

    /**
     * 关闭dialog
     */
    void closeLoading();

    Context getContext();

    void onError(String str);
}
