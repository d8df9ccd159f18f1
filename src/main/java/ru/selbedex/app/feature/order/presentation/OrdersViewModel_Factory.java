/*
 * Supplies OrdersViewModel instances from five providers: the orders repository, SessionManager,
 * WebSocketManager, ChatUnreadManager and UnreadOfferManager. create captures the providers
 * without resolving anything. get resolves each one at call time and passes the five values to
 * newInstance, which calls the constructor.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  // Set once in the constructor and read only in get, these fields follow the view model's
  // parameter order, which get and newInstance both depend on.
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<ChatUnreadManager> chatUnreadManagerProvider;

  private final Provider<UnreadOfferManager> unreadOfferManagerProvider;

  // Private, so create is the only way in. The providers are stored unchecked, so a null one fails
  // only when get first uses it.
  private OrdersViewModel_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.chatUnreadManagerProvider = chatUnreadManagerProvider;
    this.unreadOfferManagerProvider = unreadOfferManagerProvider;
  }

  // Resolves the five providers in order on every call. If one throws, the values already fetched
  // are dropped and no view model is built, and nothing is cached for the next call.
  @Override
  public OrdersViewModel get() {
    return newInstance(repositoryProvider.get(), sessionManagerProvider.get(), webSocketManagerProvider.get(), chatUnreadManagerProvider.get(), unreadOfferManagerProvider.get());
  }

  // Stores the providers without calling them, so no dependency is built until get.
  public static OrdersViewModel_Factory create(Provider<OrdersRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider) {
    return new OrdersViewModel_Factory(repositoryProvider, sessionManagerProvider, webSocketManagerProvider, chatUnreadManagerProvider, unreadOfferManagerProvider);
  }

  // Direct constructor call for callers that already hold the five dependencies.
  public static OrdersViewModel newInstance(OrdersRepository repository,
      SessionManager sessionManager, WebSocketManager webSocketManager,
      ChatUnreadManager chatUnreadManager, UnreadOfferManager unreadOfferManager) {
    return new OrdersViewModel(repository, sessionManager, webSocketManager, chatUnreadManager, unreadOfferManager);
  }
}
