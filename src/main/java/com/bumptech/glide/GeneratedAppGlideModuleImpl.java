/*
 * Forwards Glide's option setup, component registration and manifest-parsing switch to one
 * MyAppGlideModule made in the constructor. It excludes no module classes and supplies the factory
 * that makes the app's own request managers.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.obviza.fastplayback.ui.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers MyAppGlideModule with Glide, which looks this class up by name, and has Glide hand out
 * AppRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final MyAppGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new MyAppGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is excluded from what Glide loads.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A fresh factory on each call; it holds no state, so every one builds the same kind of
        // manager.
        return new GeneratedRequestManagerFactory();
    }
}
