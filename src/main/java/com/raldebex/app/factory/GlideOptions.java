package com.raldebex.app.factory;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's RequestOptions type, as Glide's annotation processor writes it; GlideRequests turns every
 * RequestOptions it is given into one of these.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
   
   public GlideOptions() {
   }
   
   @Override
   @NonNull
   @CheckResult
   public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
      return (GlideOptions) super.apply(options);
   }
}
