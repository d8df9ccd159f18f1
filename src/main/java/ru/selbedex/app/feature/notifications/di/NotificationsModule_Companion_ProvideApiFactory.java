/*
 * Turns a Retrofit instance into a NotificationsApi for Dagger by calling the companion's
 * provideApi. Each get resolves the Retrofit provider and runs that method again.
 */
package ru.selbedex.app.feature.notifications.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.notifications.data.api.NotificationsApi;

public final class NotificationsModule_Companion_ProvideApiFactory implements Factory<NotificationsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NotificationsModule_Companion_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationsApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static NotificationsModule_Companion_ProvideApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NotificationsModule_Companion_ProvideApiFactory(retrofitProvider);
  }

  public static NotificationsApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null,
    // so a null api never enters the object graph.
    return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideApi(retrofit));
  }
}
