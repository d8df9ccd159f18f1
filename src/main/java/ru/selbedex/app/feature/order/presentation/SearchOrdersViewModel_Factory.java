/*
 * Assembles SearchOrdersViewModel for Dagger from nine dependencies: the order, city, category,
 * profile and wallet repositories, the session manager, the WebSocket manager, the order attention
 * sound and the location city resolver. create() captures one provider per dependency. get()
 * resolves them all and forwards the values to newInstance, which calls the constructor. Nothing
 * is resolved before get(), so building the factory creates none of the dependencies.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.OrderAttentionSound;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.cities.data.LocationCityResolver;
import ru.selbedex.app.feature.cities.data.repository.CityRepository;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository;

public final class SearchOrdersViewModel_Factory implements Factory<SearchOrdersViewModel> {
  /**
   * Each field holds the provider for one constructor parameter. The fields are final, set once in
   * the constructor, and kept in the same order as the view model's parameters.
   */
  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<CityRepository> cityRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileV1Repository> profileRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<OrderAttentionSound> orderAttentionSoundProvider;

  private final Provider<LocationCityResolver> locationCityResolverProvider;

  private final Provider<WalletV1Repository> walletRepositoryProvider;

  /**
   * Private, so instances come only from create(). It stores the providers without calling them.
   */
  private SearchOrdersViewModel_Factory(Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<OrderAttentionSound> orderAttentionSoundProvider,
      Provider<LocationCityResolver> locationCityResolverProvider,
      Provider<WalletV1Repository> walletRepositoryProvider) {
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.cityRepositoryProvider = cityRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.orderAttentionSoundProvider = orderAttentionSoundProvider;
    this.locationCityResolverProvider = locationCityResolverProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
  }

  @Override
  public SearchOrdersViewModel get() {
    // Calls every provider once, left to right, in constructor parameter order, so a new view
    // model is made on each call. If any provider throws, the exception propagates and no view
    // model is built.
    return newInstance(ordersRepositoryProvider.get(), cityRepositoryProvider.get(), categoryRepositoryProvider.get(), sessionManagerProvider.get(), profileRepositoryProvider.get(), webSocketManagerProvider.get(), orderAttentionSoundProvider.get(), locationCityResolverProvider.get(), walletRepositoryProvider.get());
  }

  /**
   * Returns a new factory on each call, unlike the key factories in this package, which share one
   * instance.
   */
  public static SearchOrdersViewModel_Factory create(
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<CityRepository> cityRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<OrderAttentionSound> orderAttentionSoundProvider,
      Provider<LocationCityResolver> locationCityResolverProvider,
      Provider<WalletV1Repository> walletRepositoryProvider) {
    return new SearchOrdersViewModel_Factory(ordersRepositoryProvider, cityRepositoryProvider, categoryRepositoryProvider, sessionManagerProvider, profileRepositoryProvider, webSocketManagerProvider, orderAttentionSoundProvider, locationCityResolverProvider, walletRepositoryProvider);
  }

  /**
   * Lets callers that already hold the nine dependencies build the view model without providers.
   * Arguments pass to the constructor unchanged, so a change to the constructor signature requires
   * matching changes here, in get() and in create().
   */
  public static SearchOrdersViewModel newInstance(OrdersRepository ordersRepository,
      CityRepository cityRepository, CategoryRepository categoryRepository,
      SessionManager sessionManager, ProfileV1Repository profileRepository,
      WebSocketManager webSocketManager, OrderAttentionSound orderAttentionSound,
      LocationCityResolver locationCityResolver, WalletV1Repository walletRepository) {
    return new SearchOrdersViewModel(ordersRepository, cityRepository, categoryRepository, sessionManager, profileRepository, webSocketManager, orderAttentionSound, locationCityResolver, walletRepository);
  }
}
