/*
 * Supplies AppConfigApi by taking a Retrofit instance from the stored provider and passing it to
 * AppConfigModule.INSTANCE.provideApi; both get and the static provideApi follow that single path.
 */
package ru.selbedex.app.feature.appconfig.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.appconfig.data.api.AppConfigApi;

public final class AppConfigModule_ProvideApiFactory implements Factory<AppConfigApi> {
  private final Provider<Retrofit> retrofitProvider;

  private AppConfigModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppConfigApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static AppConfigModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new AppConfigModule_ProvideApiFactory(retrofitProvider);
  }

  public static AppConfigApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing API fails
    // here instead of at first use.
    return Preconditions.checkNotNullFromProvides(AppConfigModule.INSTANCE.provideApi(retrofit));
  }
}
