/*
 * Builds PublishedTransportationRouteViewModel for Dagger from providers of its two repositories.
 * create() stores the providers, and each get() pulls one value from each provider and passes both
 * to the constructor through newInstance.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository;

public final class PublishedTransportationRouteViewModel_Factory implements Factory<PublishedTransportationRouteViewModel> {
  private final Provider<TransportationRoutingRepository> routingRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private PublishedTransportationRouteViewModel_Factory(
      Provider<TransportationRoutingRepository> routingRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    this.routingRepositoryProvider = routingRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public PublishedTransportationRouteViewModel get() {
    // The providers are read on every call, so each get() yields a new view model. Whether the
    // repositories themselves are shared depends on how their providers are scoped.
    return newInstance(routingRepositoryProvider.get(), categoryRepositoryProvider.get());
  }

  public static PublishedTransportationRouteViewModel_Factory create(
      Provider<TransportationRoutingRepository> routingRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new PublishedTransportationRouteViewModel_Factory(routingRepositoryProvider, categoryRepositoryProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved, without going
   * through the providers.
   */
  public static PublishedTransportationRouteViewModel newInstance(
      TransportationRoutingRepository routingRepository, CategoryRepository categoryRepository) {
    return new PublishedTransportationRouteViewModel(routingRepository, categoryRepository);
  }
}
