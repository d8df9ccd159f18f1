/*
 * Wraps the companion provideCategoryApi method in a Factory: create stores a Retrofit provider,
 * and each get() takes Retrofit from that provider and calls the companion method again.
 */
package ru.selbedex.app.feature.category.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import ru.selbedex.app.feature.category.data.api.CategoryApi;

/**
 * Adapts the companion-object provideCategoryApi method to a Factory so the component can ask for
 * CategoryApi.
 */
public final class CategoryModule_Companion_ProvideCategoryApiFactory implements Factory<CategoryApi> {
  private final Provider<Retrofit> retrofitProvider;

  private CategoryModule_Companion_ProvideCategoryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CategoryApi get() {
    // Nothing is cached here, so each get() builds a new proxy; a single shared instance can come
    // only from scoping in the component.
    return provideCategoryApi(retrofitProvider.get());
  }

  public static CategoryModule_Companion_ProvideCategoryApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CategoryModule_Companion_ProvideCategoryApiFactory(retrofitProvider);
  }

  public static CategoryApi provideCategoryApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the provides method returns null, so the failure shows at
    // injection time rather than at first use.
    return Preconditions.checkNotNullFromProvides(CategoryModule.Companion.provideCategoryApi(retrofit));
  }
}
