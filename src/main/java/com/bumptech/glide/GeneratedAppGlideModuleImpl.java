/*
 * Every GlideModule callback goes straight to one MyAppGlideModule built in the constructor. The
 * request manager factory then decides the class of every RequestManager that Glide builds for a
 * lifecycle. Options, components and manifest parsing all follow that module, and Glide itself
 * adds nothing of its own here.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.renneno.music.utils.AppRequestManager;
import cn.renneno.music.utils.MyAppGlideModule;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's MyAppGlideModule (Glide finds it
 * by name): it applies that module and makes Glide.with() hand out AppRequestManager, which
 * RequestManagers casts to.
 */
@SuppressWarnings("unused")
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
        // Whether Glide also reads modules declared in the manifest is decided by
        // MyAppGlideModule, not here.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is left out of Glide's setup.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // A new factory on each call; its build always makes an AppRequestManager for the given
        // lifecycle, tree node and context, never a plain RequestManager.
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
