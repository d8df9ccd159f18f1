/*
 * Supplies UploadApi to Dagger. Each get() takes a Retrofit instance from the provider and passes
 * it to UploadModule.INSTANCE.provideApi. The static provideApi can also be called directly by
 * code that already holds a Retrofit instance.
 */
package ru.selbedex.app.feature.upload.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.upload.data.api.UploadApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class UploadModule_ProvideApiFactory implements Factory<UploadApi> {
  private final Provider<Retrofit> retrofitProvider;

  private UploadModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static UploadModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new UploadModule_ProvideApiFactory(retrofitProvider);
  }

  public static UploadApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches
    // injection sites as an UploadApi.
    return Preconditions.checkNotNullFromProvides(UploadModule.INSTANCE.provideApi(retrofit));
  }
}
