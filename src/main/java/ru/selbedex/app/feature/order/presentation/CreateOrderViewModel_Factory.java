/*
 * Supplies CreateOrderViewModel instances from eight providers, one for each constructor
 * parameter. create only captures the providers, so no dependency is resolved until get runs. get
 * then asks each provider for a value and passes the results to newInstance, which invokes the
 * view model constructor. Beyond the final provider references the factory keeps no state, so one
 * instance can serve any number of get calls.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.cities.data.LocationCityResolver;
import ru.selbedex.app.feature.cities.data.repository.CityRepository;
import ru.selbedex.app.feature.media.data.repository.MediaRepository;
import ru.selbedex.app.feature.order.data.TransportationRoutingRepository;
import ru.selbedex.app.feature.order.data.api.GeocodingApi;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateOrderViewModel_Factory implements Factory<CreateOrderViewModel> {
  // Each provider field is set once in the private constructor and never reassigned, and the eight
  // fields follow the order of the view model's constructor parameters.
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<GeocodingApi> geocodingApiProvider;

  private final Provider<LocationCityResolver> locationCityResolverProvider;

  private final Provider<MediaRepository> mediaRepositoryProvider;

  private final Provider<TransportationRoutingRepository> routingRepositoryProvider;

  // Private, so instances come only through create. The providers are stored unchecked, so a null
  // provider fails with a NullPointerException only at the first get, not here.
  private CreateOrderViewModel_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<GeocodingApi> geocodingApiProvider,
      Provider<LocationCityResolver> locationCityResolverProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<TransportationRoutingRepository> routingRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.geocodingApiProvider = geocodingApiProvider;
    this.locationCityResolverProvider = locationCityResolverProvider;
    this.mediaRepositoryProvider = mediaRepositoryProvider;
    this.routingRepositoryProvider = routingRepositoryProvider;
  }

  // Values are fetched in parameter order, from the orders repository through the routing
  // repository, and their positions must line up with newInstance. Every call re-resolves all
  // eight providers, so if one provider throws, construction stops before any view model exists.
  @Override
  public CreateOrderViewModel get() {
    return newInstance(repositoryProvider.get(), cityRepositoryProvider.get(), categoryRepositoryProvider.get(), sessionManagerProvider.get(), geocodingApiProvider.get(), locationCityResolverProvider.get(), mediaRepositoryProvider.get(), routingRepositoryProvider.get());
  }

  // Static wiring step that keeps the providers and calls none of them, so building the factory
  // stays cheap even when building a dependency is not.
  public static CreateOrderViewModel_Factory create(
      Provider<OrdersRepository> repositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<GeocodingApi> geocodingApiProvider,
      Provider<LocationCityResolver> locationCityResolverProvider,
      Provider<MediaRepository> mediaRepositoryProvider,
      Provider<TransportationRoutingRepository> routingRepositoryProvider) {
    return new CreateOrderViewModel_Factory(repositoryProvider, cityRepositoryProvider, categoryRepositoryProvider, sessionManagerProvider, geocodingApiProvider, locationCityResolverProvider, mediaRepositoryProvider, routingRepositoryProvider);
  }

  // Calls the constructor directly with dependencies the caller has already resolved, bypassing
  // the providers.
  public static CreateOrderViewModel newInstance(OrdersRepository repository,
      CityRepository cityRepository, CategoryRepository categoryRepository,
      SessionManager sessionManager, GeocodingApi geocodingApi,
      LocationCityResolver locationCityResolver, MediaRepository mediaRepository,
      TransportationRoutingRepository routingRepository) {
    return new CreateOrderViewModel(repository, cityRepository, categoryRepository, sessionManager, geocodingApi, locationCityResolver, mediaRepository, routingRepository);
  }
}
