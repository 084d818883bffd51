/*
 * Glide request manager that makes each request it builds a GlideRequest, so chained calls keep
 * the subclass type. The as method is where builders are created. asBitmap, asDrawable, asFile,
 * asGif and the load helpers go through the superclass, which reaches as, so their casts to
 * GlideRequest hold. Options handed in are converted to GlideOptions before being stored.
 */
package cn.renneno.music.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * {@link RequestManager} that creates {@link GlideRequest} instances and wraps request options
 * in {@link GlideOptions}.
 */
public class AppRequestManager extends RequestManager {
  public AppRequestManager(Glide glide,
      Lifecycle lifecycle,
      RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  protected void setRequestOptions(RequestOptions toSet) {
    // Plain RequestOptions are applied onto a fresh GlideOptions, so the stored defaults are the
    // subclass; options that already are GlideOptions are kept as given.
    if (!(toSet instanceof GlideOptions)) {
      toSet = new GlideOptions().apply(toSet);
    }
    super.setRequestOptions(toSet);
  }

  @Override
  public <ResourceType> GlideRequest<ResourceType> as(
      Class<ResourceType> resourceClass) {
    // Builds the GlideRequest directly with this manager's Glide and context; the casts in the
    // other as and load methods depend on this override.
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @Override
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @Override
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  public GlideRequest<GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  /**
   * Uses a distinct name instead of a load overload, and yields a Drawable request for the given
   * Drawable model.
   */
  public GlideRequest<Drawable> loadDrawable(Drawable bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  public GlideRequest<Drawable> load(
      Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  public GlideRequest<Drawable> loadFile(File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  public GlideRequest<Drawable> loadInteger(Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  public GlideRequest<Drawable> loadString(String string) {
    return (GlideRequest<Drawable>) super.load(string);
  }
}
