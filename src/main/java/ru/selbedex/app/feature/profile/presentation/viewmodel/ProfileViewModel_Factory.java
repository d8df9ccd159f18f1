/*
 * Builds ProfileViewModel instances for Dagger. It holds one provider per constructor dependency
 * and resolves all nine only when get() is called. create wraps the providers in a factory, get
 * pulls a current value from each one and hands them to newInstance, and newInstance is the single
 * place that calls the ProfileViewModel constructor. The only state is the nine final provider
 * references, so one factory can be asked for view models any number of times.
 */
package ru.selbedex.app.feature.profile.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.feature.appconfig.data.repository.AppConfigRepository;
import ru.selbedex.app.feature.auth.data.repository.AuthRepository;
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileRepository;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;
import ru.selbedex.app.feature.referral.data.repository.ReferralRepository;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  /**
   * Each field holds a provider rather than a ready object, so nothing is created until get() asks
   * for it; the constructor sets all nine once and they never change.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ProfileV1Repository> profileV1RepositoryProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<NotificationsRepository> notificationsRepositoryProvider;

  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  private final Provider<ReferralRepository> referralRepositoryProvider;

  /**
   * Private, so instances come only through create; it stores the providers without calling any of
   * them.
   */
  private ProfileViewModel_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileV1Repository> profileV1RepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.profileV1RepositoryProvider = profileV1RepositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    this.badgeManagerProvider = badgeManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.referralRepositoryProvider = referralRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Every call asks each provider for a value, in parameter order; whether that yields a fresh
    // object or a shared one depends on how that provider is bound. An exception from any provider
    // ends the call before a view model is built.
    return newInstance(sessionManagerProvider.get(), profileRepositoryProvider.get(), profileV1RepositoryProvider.get(), ordersRepositoryProvider.get(), notificationsRepositoryProvider.get(), badgeManagerProvider.get(), authRepositoryProvider.get(), appConfigRepositoryProvider.get(), referralRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ProfileV1Repository> profileV1RepositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<NotificationsRepository> notificationsRepositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider,
      Provider<ReferralRepository> referralRepositoryProvider) {
    // Arguments pass straight through in constructor order; swapping two would not compile, since
    // all nine provider types differ.
    return new ProfileViewModel_Factory(sessionManagerProvider, profileRepositoryProvider, profileV1RepositoryProvider, ordersRepositoryProvider, notificationsRepositoryProvider, badgeManagerProvider, authRepositoryProvider, appConfigRepositoryProvider, referralRepositoryProvider);
  }

  /**
   * Lets a caller that already holds all nine dependencies build a view model directly, with no
   * providers involved.
   */
  public static ProfileViewModel newInstance(SessionManager sessionManager,
      ProfileRepository profileRepository, ProfileV1Repository profileV1Repository,
      OrdersRepository ordersRepository, NotificationsRepository notificationsRepository,
      NotificationBadgeManager badgeManager, AuthRepository authRepository,
      AppConfigRepository appConfigRepository, ReferralRepository referralRepository) {
    return new ProfileViewModel(sessionManager, profileRepository, profileV1Repository, ordersRepository, notificationsRepository, badgeManager, authRepository, appConfigRepository, referralRepository);
  }
}
