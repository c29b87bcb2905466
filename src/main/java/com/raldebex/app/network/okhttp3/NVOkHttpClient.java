/*
 * OkHttpClient whose default instance resolves host names through the app's shared DNS resolver.
 */
package com.raldebex.app.network.okhttp3;

import com.raldebex.app.network.DnsResolverMain;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class NVOkHttpClient extends OkHttpClient {
  private static final String TAG = "NVOkHttpClient";
  
  /**
   * Lets subclasses or callers supply their own configured builder.
   */
  protected NVOkHttpClient(OkHttpClient.Builder builder) {
    super(builder);
  }
  
  public NVOkHttpClient() {
    this(new Builder().dns(DnsResolverMain.INSTANCE.getDns()));
  }
  
  @Override
  public Call newCall(Request request) {
    return super.newCall(request);
  }
}
