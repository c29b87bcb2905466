package com.raldebex.app.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * The app's entry point to Glide, as Glide's annotation processor writes it: {@link #with(Context)} hands out
 * {@link GlideRequests}. The sources have no AppGlideModule from which Glide itself would make GlideRequests,
 * so they are made here, once, for the application, with a lifecycle that is always started, the way Glide
 * serves requests for an application context.
 */
public final class GlideApp {
   
   private static volatile GlideRequests applicationRequests;
   
   private GlideApp() {
   }
   
   @NonNull
   public static GlideRequests with(@NonNull Context context) {
      if (applicationRequests == null) {
         synchronized (GlideApp.class) {
            if (applicationRequests == null) {
               Context applicationContext = context.getApplicationContext();
               applicationRequests = new GlideRequests(Glide.get(applicationContext), new Lifecycle() {
                  @Override
                  public void addListener(@NonNull LifecycleListener listener) {
                     listener.onStart();
                  }
                  
                  @Override
                  public void removeListener(@NonNull LifecycleListener listener) {
                     // the application lifecycle never stops, so there is nothing to stop telling
                  }
               }, Collections::emptySet, applicationContext);
            }
         }
      }
      return applicationRequests;
   }
}
