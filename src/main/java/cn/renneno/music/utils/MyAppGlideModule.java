package cn.renneno.music.utils;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty application-level Glide module.
 */
public final class MyAppGlideModule extends AppGlideModule {}
