/*
 * Empty Glide module subclass that overrides nothing, so every AppGlideModule default applies.
 */
package com.obviza.fastplayback.ui;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {

}
