/*
 * Supplies ReviewsApi to Dagger. Each get() takes a Retrofit instance from the provider and passes
 * it to ReviewsModule.INSTANCE.provideApi. The static provideApi can also be called directly by
 * code that already holds a Retrofit instance.
 */
package ru.selbedex.app.feature.reviews.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.reviews.data.api.ReviewsApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class ReviewsModule_ProvideApiFactory implements Factory<ReviewsApi> {
  private final Provider<Retrofit> retrofitProvider;

  private ReviewsModule_ProvideApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ReviewsApi get() {
    return provideApi(retrofitProvider.get());
  }

  public static ReviewsModule_ProvideApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new ReviewsModule_ProvideApiFactory(retrofitProvider);
  }

  public static ReviewsApi provideApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so null never reaches
    // injection sites as a ReviewsApi.
    return Preconditions.checkNotNullFromProvides(ReviewsModule.INSTANCE.provideApi(retrofit));
  }
}
