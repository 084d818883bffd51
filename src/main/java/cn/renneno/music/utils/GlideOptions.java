package cn.renneno.music.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of the app's Glide API (Glide generates it beside GlideRequest):
 * AppRequestManager keeps its options in this type.
 */
public final class GlideOptions extends RequestOptions {
}
