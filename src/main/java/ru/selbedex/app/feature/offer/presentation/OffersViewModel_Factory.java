/*
 * Supplies OffersViewModel instances to Dagger. It holds one provider for each constructor
 * dependency: the offers and orders repositories, the session manager, the wallet repository and
 * the WebSocket manager. get resolves all of them and hands them to newInstance. The constructor
 * is private, so create is the only way to build the factory. newInstance can also be called with
 * ready objects, which bypasses the providers.
 */
package ru.selbedex.app.feature.offer.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.offer.data.repository.OffersRepository;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository;

public final class OffersViewModel_Factory implements Factory<OffersViewModel> {
  private final Provider<OffersRepository> repositoryProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WalletV1Repository> walletRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private OffersViewModel_Factory(Provider<OffersRepository> repositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WalletV1Repository> walletRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public OffersViewModel get() {
    // The providers are resolved in the constructor's parameter order on each call, so every get
    // yields a new view model. Whether the dependencies are shared follows each provider's own
    // scope.
    return newInstance(repositoryProvider.get(), ordersRepositoryProvider.get(), sessionManagerProvider.get(), walletRepositoryProvider.get(), webSocketManagerProvider.get());
  }

  public static OffersViewModel_Factory create(Provider<OffersRepository> repositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WalletV1Repository> walletRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new OffersViewModel_Factory(repositoryProvider, ordersRepositoryProvider, sessionManagerProvider, walletRepositoryProvider, webSocketManagerProvider);
  }

  /**
   * The parameter order mirrors the OffersViewModel constructor. All five parameter types differ,
   * so the compiler rejects any call that swaps two arguments.
   */
  public static OffersViewModel newInstance(OffersRepository repository,
      OrdersRepository ordersRepository, SessionManager sessionManager,
      WalletV1Repository walletRepository, WebSocketManager webSocketManager) {
    return new OffersViewModel(repository, ordersRepository, sessionManager, walletRepository, webSocketManager);
  }
}
