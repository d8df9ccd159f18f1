/*
 * Fills the eleven dependency fields of a SelbeDexFirebaseMessagingService that already exists, by
 * assignment rather than through its constructor. A component obtains this injector through
 * create, handing over one provider per dependency, and later calls injectMembers on a service
 * instance. That method asks each provider for a value and hands it to the matching static inject
 * method, which writes the field directly. The static methods can also be called on their own to
 * set a single field. The injector holds no state beyond the providers, so one injector can fill
 * any number of service objects.
 */
package ru.selbedex.app.core.notifications;

import dagger.MembersInjector;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.category.data.repository.CategoryRepository;
import ru.selbedex.app.feature.conversation.presentation.ChatUnreadManager;
import ru.selbedex.app.feature.help.presentation.HelpUpdates;
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl;
import ru.selbedex.app.feature.offer.presentation.UnreadOfferManager;

public final class SelbeDexFirebaseMessagingService_MembersInjector implements MembersInjector<SelbeDexFirebaseMessagingService> {
  /**
   * The eleven provider fields are set once in the constructor and only read in injectMembers.
   * Because get() is asked again on every injection, whether two service objects receive the same
   * dependency object depends on how that dependency is bound, not on this class.
   */
  private final Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider;

  private final Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider;

  private final Provider<ChatUnreadManager> chatUnreadManagerProvider;

  private final Provider<OfferRejectionNotifier> offerRejectionNotifierProvider;

  private final Provider<OrderBlockNotifier> orderBlockNotifierProvider;

  private final Provider<UnreadOfferManager> unreadOfferManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<HelpUpdates> helpUpdatesProvider;

  /**
   * Private, so instances come only from create. No provider is checked for null here; a null one
   * surfaces as a NullPointerException when injectMembers first calls its get().
   */
  private SelbeDexFirebaseMessagingService_MembersInjector(
      Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<OfferRejectionNotifier> offerRejectionNotifierProvider,
      Provider<OrderBlockNotifier> orderBlockNotifierProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<HelpUpdates> helpUpdatesProvider) {
    this.fcmTokenRepositoryProvider = fcmTokenRepositoryProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.notificationVisibilityTrackerProvider = notificationVisibilityTrackerProvider;
    this.newOrderEligibilityProvider = newOrderEligibilityProvider;
    this.chatUnreadManagerProvider = chatUnreadManagerProvider;
    this.offerRejectionNotifierProvider = offerRejectionNotifierProvider;
    this.orderBlockNotifierProvider = orderBlockNotifierProvider;
    this.unreadOfferManagerProvider = unreadOfferManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.helpUpdatesProvider = helpUpdatesProvider;
  }

  @Override
  public void injectMembers(SelbeDexFirebaseMessagingService instance) {
    injectFcmTokenRepository(instance, fcmTokenRepositoryProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectNotificationVisibilityTracker(instance, notificationVisibilityTrackerProvider.get());
    injectNewOrderEligibility(instance, newOrderEligibilityProvider.get());
    injectChatUnreadManager(instance, chatUnreadManagerProvider.get());
    injectOfferRejectionNotifier(instance, offerRejectionNotifierProvider.get());
    injectOrderBlockNotifier(instance, orderBlockNotifierProvider.get());
    injectUnreadOfferManager(instance, unreadOfferManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectCategoryRepository(instance, categoryRepositoryProvider.get());
    injectHelpUpdates(instance, helpUpdatesProvider.get());
  }

  /**
   * Every parameter has a different type argument, so passing two providers in swapped positions
   * is a compile error rather than a silent miswiring. Adding a dependency means extending this
   * list, the constructor and injectMembers together.
   */
  public static MembersInjector<SelbeDexFirebaseMessagingService> create(
      Provider<FcmTokenRepositoryImpl> fcmTokenRepositoryProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<NotificationVisibilityTracker> notificationVisibilityTrackerProvider,
      Provider<NewOrderNotificationEligibility> newOrderEligibilityProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<OfferRejectionNotifier> offerRejectionNotifierProvider,
      Provider<OrderBlockNotifier> orderBlockNotifierProvider,
      Provider<UnreadOfferManager> unreadOfferManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<HelpUpdates> helpUpdatesProvider) {
    return new SelbeDexFirebaseMessagingService_MembersInjector(fcmTokenRepositoryProvider, notificationHelperProvider, notificationVisibilityTrackerProvider, newOrderEligibilityProvider, chatUnreadManagerProvider, offerRejectionNotifierProvider, orderBlockNotifierProvider, unreadOfferManagerProvider, sessionManagerProvider, categoryRepositoryProvider, helpUpdatesProvider);
  }

  /**
   * Each static inject method writes one field directly, so the target field must be visible from
   * this package and cannot be private. The value is stored as given, null included, and any
   * earlier value is overwritten.
   */
  public static void injectFcmTokenRepository(SelbeDexFirebaseMessagingService instance,
      FcmTokenRepositoryImpl fcmTokenRepository) {
    instance.fcmTokenRepository = fcmTokenRepository;
  }

  public static void injectNotificationHelper(SelbeDexFirebaseMessagingService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectNotificationVisibilityTracker(SelbeDexFirebaseMessagingService instance,
      NotificationVisibilityTracker notificationVisibilityTracker) {
    instance.notificationVisibilityTracker = notificationVisibilityTracker;
  }

  public static void injectNewOrderEligibility(SelbeDexFirebaseMessagingService instance,
      NewOrderNotificationEligibility newOrderEligibility) {
    instance.newOrderEligibility = newOrderEligibility;
  }

  public static void injectChatUnreadManager(SelbeDexFirebaseMessagingService instance,
      ChatUnreadManager chatUnreadManager) {
    instance.chatUnreadManager = chatUnreadManager;
  }

  public static void injectOfferRejectionNotifier(SelbeDexFirebaseMessagingService instance,
      OfferRejectionNotifier offerRejectionNotifier) {
    instance.offerRejectionNotifier = offerRejectionNotifier;
  }

  public static void injectOrderBlockNotifier(SelbeDexFirebaseMessagingService instance,
      OrderBlockNotifier orderBlockNotifier) {
    instance.orderBlockNotifier = orderBlockNotifier;
  }

  public static void injectUnreadOfferManager(SelbeDexFirebaseMessagingService instance,
      UnreadOfferManager unreadOfferManager) {
    instance.unreadOfferManager = unreadOfferManager;
  }

  public static void injectSessionManager(SelbeDexFirebaseMessagingService instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectCategoryRepository(SelbeDexFirebaseMessagingService instance,
      CategoryRepository categoryRepository) {
    instance.categoryRepository = categoryRepository;
  }

  public static void injectHelpUpdates(SelbeDexFirebaseMessagingService instance,
      HelpUpdates helpUpdates) {
    instance.helpUpdates = helpUpdates;
  }
}
