/*
 * Supplies the NotificationsV1Api binding from a Retrofit instance. create() stores the Retrofit
 * provider; each get() pulls a Retrofit and hands it to the static provideNotificationsV1Api,
 * which delegates to the module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.notification.data.api.NotificationsV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideNotificationsV1ApiFactory implements Factory<NotificationsV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideNotificationsV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsV1Api get() {
    // No caching here: every call reaches the provider and the module again.
    return provideNotificationsV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideNotificationsV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNotificationsV1ApiFactory(retrofitProvider);
  }

  public static NotificationsV1Api provideNotificationsV1Api(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module yields null, so the failure shows at
    // injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNotificationsV1Api(retrofit));
  }
}
