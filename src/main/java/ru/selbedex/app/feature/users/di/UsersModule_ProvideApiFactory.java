/*
 * Supplies UsersApi to Dagger. Each get() takes a Retrofit instance from the provider and passes
 * it to UsersModule.INSTANCE.provideApi. The static provideApi can also be called directly by code
 * that already holds a Retrofit instance.
 */
package ru.selbedex.app.feature.users.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.users.data.api.UsersApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class UsersModule_ProvideApiFactory implements Factory<UsersApi> {
  private final Provider<Retrofit> retrofitProvider;

  private UsersModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UsersApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static UsersModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UsersModule_ProvideApiFactory(retrofitProvider);
  }

  public static UsersApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches
    // injection sites as a UsersApi.
    return Preconditions.checkNotNullFromProvides(UsersModule.INSTANCE.provideApi(retrofit));
  }
}
