package com.calrevo.gdgps;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Makes Glide generate GlideApp and GlideRequest for this app.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
