/*
 * Supplies the ReviewsV1Api binding from a Retrofit instance. create() stores the Retrofit
 * provider; each get() pulls a Retrofit and hands it to the static provideReviewsV1Api, which
 * delegates to the module's INSTANCE and null-checks the result.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.review.data.api.ReviewsV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideReviewsV1ApiFactory implements Factory<ReviewsV1Api> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideReviewsV1ApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewsV1Api get() {
    // This factory keeps nothing; reuse depends on the provider or module.
    return provideReviewsV1Api(retrofitProvider.get());
  }

  public static NetworkModule_ProvideReviewsV1ApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideReviewsV1ApiFactory(retrofitProvider);
  }

  public static ReviewsV1Api provideReviewsV1Api(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module yields null, failing injection early.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideReviewsV1Api(retrofit));
  }
}
