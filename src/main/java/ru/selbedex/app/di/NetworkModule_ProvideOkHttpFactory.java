/*
 * Supplies the OkHttpClient binding from two interceptor providers. create() stores both
 * providers; each get() pulls one AuthInterceptor and one HttpLoggingInterceptor and passes them
 * to the static provideOkHttp, which delegates to the module's INSTANCE and null-checks the client
 * it returns.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ru.selbedex.app.core.network.AuthInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideOkHttpFactory implements Factory<OkHttpClient> {
  // Source of the AuthInterceptor, the first argument to the module's provideOkHttp.
  private final Provider<AuthInterceptor> authInterceptorProvider;

  // Source of the HttpLoggingInterceptor, the second argument to the module's provideOkHttp.
  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private NetworkModule_ProvideOkHttpFactory(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call, auth first, and their results go to the module in
    // that same order; nothing is cached here.
    return provideOkHttp(authInterceptorProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvideOkHttpFactory create(
      Provider<AuthInterceptor> authInterceptorProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    // Argument order must match the constructor: the auth provider first, the logging provider
    // second.
    return new NetworkModule_ProvideOkHttpFactory(authInterceptorProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideOkHttp(AuthInterceptor authInterceptor,
      HttpLoggingInterceptor loggingInterceptor) {
    // checkNotNullFromProvides throws if the module returns no client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttp(authInterceptor, loggingInterceptor));
  }
}
