/*
 * Builds WebSocketManager objects from a Json instance, an OkHttpClient and a BroadcastAuthApi,
 * each drawn from its own provider. create makes the factory, get() assembles a manager, and
 * newInstance constructs one from values already at hand.
 */
package ru.selbedex.app.core.realtime;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

public final class WebSocketManager_Factory implements Factory<WebSocketManager> {
  private final Provider<Json> jsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<BroadcastAuthApi> broadcastAuthApiProvider;

  private WebSocketManager_Factory(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BroadcastAuthApi> broadcastAuthApiProvider) {
    this.jsonProvider = jsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.broadcastAuthApiProvider = broadcastAuthApiProvider;
  }

  @Override
  public WebSocketManager get() {
    // Providers are queried left to right, and every call returns a new WebSocketManager. Whether
    // those managers share one client depends on how the client is bound.
    return newInstance(jsonProvider.get(), okHttpClientProvider.get(), broadcastAuthApiProvider.get());
  }

  public static WebSocketManager_Factory create(Provider<Json> jsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<BroadcastAuthApi> broadcastAuthApiProvider) {
    return new WebSocketManager_Factory(jsonProvider, okHttpClientProvider, broadcastAuthApiProvider);
  }

  /**
   * Passes the three values straight to the constructor, in its declared order.
   */
  public static WebSocketManager newInstance(Json json, OkHttpClient okHttpClient,
      BroadcastAuthApi broadcastAuthApi) {
    return new WebSocketManager(json, okHttpClient, broadcastAuthApi);
  }
}
