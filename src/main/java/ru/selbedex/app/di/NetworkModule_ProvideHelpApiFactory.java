/*
 * Supplies the HelpApi binding from a Retrofit instance. create() keeps the Retrofit provider;
 * get() pulls a Retrofit and passes it to the static provideHelpApi, which calls the module's
 * INSTANCE and rejects a null result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.help.data.HelpApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideHelpApiFactory implements Factory<HelpApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideHelpApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HelpApi get() {
    // Each call fetches Retrofit and calls the module again.
    return provideHelpApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideHelpApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideHelpApiFactory(retrofitProvider);
  }

  public static HelpApi provideHelpApi(Retrofit retrofit) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHelpApi(retrofit));
  }
}
