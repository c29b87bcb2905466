/*
 * A RequestBuilder subtype whose option and load methods each call the superclass and cast the
 * result back to GlideRequest. That keeps a chain such as load(url).centerCrop().placeholder(id)
 * typed as GlideRequest from start to finish. The casts hold because Glide's builder methods
 * return either the same builder or a clone of it, and a clone keeps the runtime class. Typed
 * instances come from GlideRequests.as, and File-typed copies come from getDownloadOnlyRequest; no
 * state is kept beyond RequestBuilder's own.
 */
package com.raldebex.app.factory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
   
   /**
    * Builds a new builder with a different transcode class that takes over the other builder's
    * model and options; getDownloadOnlyRequest relies on this to carry the model across.
    */
   GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
      super(transcodeClass, other);
   }
    
   /**
    * A fresh builder bound to a Glide instance and a request manager; GlideRequests.as calls this
    * for every typed request it hands out.
    */
   GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
      super(glide, requestManager, transcodeClass, context);
   }
    
   /**
    * Retypes this builder to File and applies Glide's DOWNLOAD_ONLY_OPTIONS, keeping the model
    * already set, so the request yields the fetched data as a File instead of a decoded image.
    */
   @NonNull
   @Override
   @CheckResult
   protected GlideRequest<File> getDownloadOnlyRequest() {
      return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
   }
    
   /**
    * Glide rejects values outside 0 to 1; with 0.5, a 400x300 target is loaded at 200x150.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> sizeMultiplier(float sizeMultiplier) {
      return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
   }
    
   /**
    * Picks which of Glide's executors runs source fetching for this request.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
      return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
   }
    
   /**
    * With true, this request's work runs on Glide's animation executor instead of the default
    * ones.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
      return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
   }
    
   /**
    * With true, the request fails instead of fetching when neither the memory cache nor the disk
    * cache holds the resource.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean flag) {
      return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(flag);
   }
    
   /**
    * Chooses whether source data, decoded resources, both or neither are written to the disk
    * cache.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
      return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
   }
    
   /**
    * Ordering among waiting loads: a HIGH request is started ahead of LOW ones still queued.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
      return (GlideRequest<TranscodeType>) super.priority(priority);
   }
    
   /**
    * Shown while the load is in progress.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
      return (GlideRequest<TranscodeType>) super.placeholder(drawable);
   }
    
   /**
    * Same as above, but takes a drawable resource id.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
      return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
   }
    
   /**
    * Shown when the model is null, in which case no load is attempted.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
      return (GlideRequest<TranscodeType>) super.fallback(drawable);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
      return (GlideRequest<TranscodeType>) super.fallback(resourceId);
   }
    
   /**
    * Shown when the load fails, and also for a null model if no fallback is set.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
      return (GlideRequest<TranscodeType>) super.error(drawable);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
      return (GlideRequest<TranscodeType>) super.error(resourceId);
   }
    
   /**
    * Theme used to resolve resource drawables such as the placeholder and error images.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
      return (GlideRequest<TranscodeType>) super.theme(theme);
   }
    
   /**
    * With true, the result is neither read from nor written to the memory cache; disk caching is
    * unaffected.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
      return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
   }
    
   /**
    * Fixes the load size in pixels instead of measuring the target view.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> override(int width, int height) {
      return (GlideRequest<TranscodeType>) super.override(width, height);
   }
    
   /**
    * Square shorthand: override(100) loads the same as override(100, 100).
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> override(int size) {
      return (GlideRequest<TranscodeType>) super.override(size);
   }
    
   /**
    * Mixed into the cache key, so changing the key makes earlier cached results miss.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
      return (GlideRequest<TranscodeType>) super.signature(signature);
   }
    
   /**
    * Sets one typed Option value, which also becomes part of the cache key.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
      return (GlideRequest<TranscodeType>) super.set(option, y);
   }
    
   /**
    * Sets the resource class that data is decoded into before transcoding.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
      return (GlideRequest<TranscodeType>) super.decode(clazz);
   }
    
   /**
    * Format used when transformed bitmaps are re-encoded into the disk cache.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
      return (GlideRequest<TranscodeType>) super.encodeFormat(format);
   }
    
   /**
    * A value from 0 to 100, used by lossy formats; for example, 90 with JPEG keeps most detail at
    * a smaller file size.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> encodeQuality(int quality) {
      return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
   }
    
   /**
    * Position of the video frame to decode, in microseconds; 1_500_000 takes the frame at 1.5
    * seconds.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> frame(long frameTimeMicros) {
      return (GlideRequest<TranscodeType>) super.frame(frameTimeMicros);
   }
    
   /**
    * When honoured, PREFER_RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, so a 1000x1000
    * bitmap drops from about 4 MB to about 2 MB.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
      return (GlideRequest<TranscodeType>) super.format(format);
   }
    
   /**
    * Hardware bitmaps live in graphics memory and their pixels cannot be read back, so this keeps
    * results in an ordinary Bitmap config.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> disallowHardwareConfig() {
      return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
   }
    
   /**
    * Rule for how far the source is shrunk while decoding to match the requested size.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
      return (GlideRequest<TranscodeType>) super.downsample(strategy);
   }
    
   /**
    * Timeout in milliseconds for Glide's HTTP fetches.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> timeout(int timeout) {
      return (GlideRequest<TranscodeType>) super.timeout(timeout);
   }
    
   /**
    * The optional variants skip resource types that have no matching transformation, whereas
    * centerCrop and the other non-optional calls fail the request in that case.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> optionalCenterCrop() {
      return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
   }
    
   /**
    * Scales the image to fill the target and crops whatever overflows.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> centerCrop() {
      return (GlideRequest<TranscodeType>) super.centerCrop();
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> optionalFitCenter() {
      return (GlideRequest<TranscodeType>) super.optionalFitCenter();
   }
    
   /**
    * Scales the image to fit entirely inside the target, keeping its aspect ratio.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> fitCenter() {
      return (GlideRequest<TranscodeType>) super.fitCenter();
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> optionalCenterInside() {
      return (GlideRequest<TranscodeType>) super.optionalCenterInside();
   }
    
   /**
    * Like fitCenter, but never enlarges an image that is already smaller than the target.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> centerInside() {
      return (GlideRequest<TranscodeType>) super.centerInside();
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> optionalCircleCrop() {
      return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
   }
    
   /**
    * Center-crops the image, then masks it to a circle.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> circleCrop() {
      return (GlideRequest<TranscodeType>) super.circleCrop();
   }
    
   /**
    * Replaces any earlier transformations with this single one.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
      return (GlideRequest<TranscodeType>) super.transform(transformation);
   }
    
   /**
    * Applies the transformations in the given order, with the output of each feeding the next.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
      return (GlideRequest<TranscodeType>) super.transform(transformations);
   }
    
   /**
    * Older name for the varargs transform above, with the same effect.
    */
   @NonNull
   @SuppressWarnings({"unchecked", "varargs"})
   @Override
   @CheckResult
   @Deprecated
   public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
      return (GlideRequest<TranscodeType>) super.transforms(transformations);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
      return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
   }
    
   /**
    * Registers a transformation only for the given resource class and skips other classes.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transformation) {
      return (GlideRequest<TranscodeType>) super.optionalTransform(transcodeClass, transformation);
   }
    
   /**
    * Like the optional form, but fails the request when the decoded class has no transformation
    * registered.
    */
   @NonNull
   @Override
   @CheckResult
   public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> transcodeClass, @NonNull Transformation<Y> transformation) {
      return (GlideRequest<TranscodeType>) super.transform(transcodeClass, transformation);
   }
    
   /**
    * Removes all transformations, including ones set earlier in the chain.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> dontTransform() {
      return (GlideRequest<TranscodeType>) super.dontTransform();
   }
    
   /**
    * Turns off the transition, so the result appears without animation.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> dontAnimate() {
      return (GlideRequest<TranscodeType>) super.dontAnimate();
   }
    
   /**
    * Merges the given options over the current ones; settings made in o take precedence.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> o) {
      return (GlideRequest<TranscodeType>) super.apply(o);
   }
    
   /**
    * Sets the animation run when the resource is shown, for example a
    * GlideDrawableAlwaysCrossFadeFactory wrapped in TransitionOptions.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> options) {
      return (GlideRequest<TranscodeType>) super.transition(options);
   }
    
   /**
    * Replaces any listeners already added, whereas addListener below appends to them.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
      return (GlideRequest<TranscodeType>) super.listener(requestListener);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
      return (GlideRequest<TranscodeType>) super.addListener(requestListener);
   }
    
   /**
    * Starts this second request only if the main one fails; it follows its own options.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> errorBuilder) {
      return (GlideRequest<TranscodeType>) super.error(errorBuilder);
   }
    
   /**
    * Runs the given request alongside the main one and shows its result until the main one
    * finishes.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
      return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequest);
   }
    
   @NonNull
   @Override
   @CheckResult
   @SafeVarargs
   public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
      return (GlideRequest<TranscodeType>) super.thumbnail(thumbnailRequests);
   }
    
   /**
    * Loads the same model at this fraction of the target size; 0.25 on a 400x400 view gives a
    * 100x100 preview.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
      return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
   }
    
   /**
    * Sets the model, and Glide picks a loader registered for its runtime class; each load call
    * replaces the earlier model.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable Object o) {
      return (GlideRequest<TranscodeType>) super.load(o);
   }
    
   /**
    * Glide turns off disk caching for an in-memory Bitmap, and likewise for the Drawable overload
    * below.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
      return (GlideRequest<TranscodeType>) super.load(bitmap);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
      return (GlideRequest<TranscodeType>) super.load(drawable);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable String string) {
      return (GlideRequest<TranscodeType>) super.load(string);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
      return (GlideRequest<TranscodeType>) super.load(uri);
   }
    
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable File file) {
      return (GlideRequest<TranscodeType>) super.load(file);
   }
    
   /**
    * Takes a raw or drawable resource id.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
      return (GlideRequest<TranscodeType>) super.load(resourceId);
   }
    
   @NonNull
   @Override
   @CheckResult
   @Deprecated
   public GlideRequest<TranscodeType> load(@Nullable URL url) {
      return (GlideRequest<TranscodeType>) super.load(url);
   }
    
   /**
    * Unless the chain has already chosen otherwise, Glide skips both the disk cache and the memory
    * cache for byte arrays.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
      return (GlideRequest<TranscodeType>) super.load(model);
   }
   
   /**
    * An independent copy, so one configured builder can serve as a template for several loads
    * without later changes leaking between them.
    */
   @NonNull
   @Override
   @CheckResult
   public GlideRequest<TranscodeType> clone() {
      return (GlideRequest<TranscodeType>) super.clone();
   }
}
