/*
 * Supplies the AuthV1Api binding from a Retrofit instance. create() stores the Retrofit provider;
 * get() pulls a Retrofit and hands it to the static provideAuthV1Api, which delegates to the
 * module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.auth.data.api.AuthV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideAuthV1ApiFactory implements Factory<AuthV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideAuthV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthV1Api get() {
    // No caching here: every call fetches Retrofit and calls the module again.
    return provideAuthV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAuthV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAuthV1ApiFactory(retrofitProvider);
  }

  public static AuthV1Api provideAuthV1Api(Retrofit retrofit) {
    // Throws if the module returns null, so a missing API fails at injection.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthV1Api(retrofit));
  }
}
