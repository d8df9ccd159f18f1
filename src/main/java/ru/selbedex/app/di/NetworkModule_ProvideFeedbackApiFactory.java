/*
 * Supplies the FeedbackApi binding from a Retrofit instance. create() stores the Retrofit
 * provider; each get() pulls a Retrofit and hands it to the static provideFeedbackApi, which
 * delegates to the module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.feedback.data.api.FeedbackApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideFeedbackApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FeedbackApi get() {
    // This factory keeps no instance; reuse depends on the provider or module.
    return provideFeedbackApi(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFeedbackApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFeedbackApiFactory(retrofitProvider);
  }

  public static FeedbackApi provideFeedbackApi(Retrofit retrofit) {
    // A null from the module throws here, failing injection early.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFeedbackApi(retrofit));
  }
}
