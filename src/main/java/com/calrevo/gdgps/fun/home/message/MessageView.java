/*
 * Screen callback interface, adding a notification that messages were saved.
 */
package com.calrevo.gdgps.fun.home.message;

import com.calrevo.gdgps.ui.base.IBaseView;

public interface MessageView extends IBaseView {
    void onListLoadSuccess();
}
