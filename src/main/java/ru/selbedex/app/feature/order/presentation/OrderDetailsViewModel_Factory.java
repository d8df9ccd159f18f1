/*
 * Supplies OrderDetailsViewModel instances from fourteen providers, one for each constructor
 * parameter, from OrdersRepository through OrderBlockNotifier. create only stores the providers,
 * so none of the repositories, managers or notifiers is built at that point. get resolves every
 * provider at call time, in the order of the view model's constructor parameters, and passes the
 * results to newInstance, which builds the view model. Apart from the final provider fields the
 * factory holds no state, so a single instance can serve every request, and each request gets
 * whatever its providers return at that moment.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.ChatMessageSound;
import ru.selbedex.app.core.notifications.NotificationVisibilityTracker;
import ru.selbedex.app.core.notifications.OfferRejectionNotifier;
import ru.selbedex.app.core.notifications.OrderAttentionSound;
import ru.selbedex.app.core.notifications.OrderBlockNotifier;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager;
import ru.selbedex.app.feature.offer.data.repository.OffersRepository;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository;
import ru.selbedex.app.feature.wallet.data.repository.WalletV1Repository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderDetailsViewModel_Factory implements Factory<OrderDetailsViewModel> {
  // Each provider field is assigned exactly once in the constructor and read only in get. The
  // fourteen fields follow the constructor's parameter order, so a new dependency must be added at
  // the matching position in the fields, the constructor, create, get and newInstance together.
  private final Provider<OrdersRepository> repositoryProvider;

  private final Provider<OffersRepository> offersRepositoryProvider;

  private final Provider<ConversationsRepository> conversationsRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ReviewsV1Repository> reviewsRepositoryProvider;

  private final Provider<WalletV1Repository> walletRepositoryProvider;

  private final Provider<ChatUnreadManager> chatUnreadManagerProvider;

  private final Provider<OrderAttentionSound> orderAttentionSoundProvider;

  private final Provider<ChatMessageSound> chatMessageSoundProvider;

  private final Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

  private final Provider<UnreadOfferManager> unreadOfferManagerProvider;

  private final Provider<OfferRejectionNotifier> offerRejectionNotifierProvider;

  private final Provider<OrderBlockNotifier> orderBlockNotifierProvider;

  // Private constructor, so only create builds the factory. Arguments are stored without checks,
  // so a null provider surfaces as a NullPointerException only when get calls it.
  private OrderDetailsViewModel_Factory(Provider<OrdersRepository> repositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ReviewsV1Repository> reviewsRepositoryProvider,
      Provider<WalletV1Repository> walletRepositoryProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<OrderAttentionSound> orderAttentionSoundProvider,
      Provider<ChatMessageSound> chatMessageSoundProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<OfferRejectionNotifier> offerRejectionNotifierProvider,
      Provider<OrderBlockNotifier> orderBlockNotifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.offersRepositoryProvider = offersRepositoryProvider;
    this.conversationsRepositoryProvider = conversationsRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.reviewsRepositoryProvider = reviewsRepositoryProvider;
    this.walletRepositoryProvider = walletRepositoryProvider;
    this.chatUnreadManagerProvider = chatUnreadManagerProvider;
    this.orderAttentionSoundProvider = orderAttentionSoundProvider;
    this.chatMessageSoundProvider = chatMessageSoundProvider;
    this.notificationVisibilityTrackerProvider = notificationVisibilityTrackerProvider;
    this.unreadOfferManagerProvider = unreadOfferManagerProvider;
    this.offerRejectionNotifierProvider = offerRejectionNotifierProvider;
    this.orderBlockNotifierProvider = orderBlockNotifierProvider;
  }

  // All fourteen providers are resolved left to right on every call, before the view model exists.
  // If, for example, the ninth provider throws, the first eight values already obtained are
  // discarded and no view model is created. Nothing is cached between calls, so a second get
  // repeats all fourteen lookups.
  @Override
  public OrderDetailsViewModel get() {
    return newInstance(repositoryProvider.get(), offersRepositoryProvider.get(), conversationsRepositoryProvider.get(), webSocketManagerProvider.get(), sessionManagerProvider.get(), reviewsRepositoryProvider.get(), walletRepositoryProvider.get(), chatUnreadManagerProvider.get(), orderAttentionSoundProvider.get(), chatMessageSoundProvider.get(), notificationVisibilityTrackerProvider.get(), unreadOfferManagerProvider.get(), offerRejectionNotifierProvider.get(), orderBlockNotifierProvider.get());
  }

  // Static wiring step that keeps references to the fourteen providers and calls none of them, so
  // the cost of building dependencies waits until get.
  public static OrderDetailsViewModel_Factory create(Provider<OrdersRepository> repositoryProvider,
      Provider<OffersRepository> offersRepositoryProvider,
      Provider<ConversationsRepository> conversationsRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ReviewsV1Repository> reviewsRepositoryProvider,
      Provider<WalletV1Repository> walletRepositoryProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<OrderAttentionSound> orderAttentionSoundProvider,
      Provider<ChatMessageSound> chatMessageSoundProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<OfferRejectionNotifier> offerRejectionNotifierProvider,
      Provider<OrderBlockNotifier> orderBlockNotifierProvider) {
    return new OrderDetailsViewModel_Factory(repositoryProvider, offersRepositoryProvider, conversationsRepositoryProvider, webSocketManagerProvider, sessionManagerProvider, reviewsRepositoryProvider, walletRepositoryProvider, chatUnreadManagerProvider, orderAttentionSoundProvider, chatMessageSoundProvider, notificationVisibilityTrackerProvider, unreadOfferManagerProvider, offerRejectionNotifierProvider, orderBlockNotifierProvider);
  }

  // Builds the view model from dependencies the caller already holds, skipping the providers; the
  // arguments go to the constructor in exactly this order.
  public static OrderDetailsViewModel newInstance(OrdersRepository repository,
      OffersRepository offersRepository, ConversationsRepository conversationsRepository,
      WebSocketManager webSocketManager, SessionManager sessionManager,
      ReviewsV1Repository reviewsRepository, WalletV1Repository walletRepository,
      ChatUnreadManager chatUnreadManager, OrderAttentionSound orderAttentionSound,
      ChatMessageSound chatMessageSound, NotificationVisibilityTracker notificationVisibilityTracker,
      UnreadOfferManager unreadOfferManager, OfferRejectionNotifier offerRejectionNotifier,
      OrderBlockNotifier orderBlockNotifier) {
    return new OrderDetailsViewModel(repository, offersRepository, conversationsRepository, webSocketManager, sessionManager, reviewsRepository, walletRepository, chatUnreadManager, orderAttentionSound, chatMessageSound, notificationVisibilityTracker, unreadOfferManager, offerRejectionNotifier, orderBlockNotifier);
  }
}
