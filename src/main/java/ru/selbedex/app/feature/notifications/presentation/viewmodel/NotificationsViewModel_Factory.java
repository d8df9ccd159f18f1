/*
 * Supplies NotificationsViewModel objects to Dagger from a NotificationsRepository provider and a
 * NotificationBadgeManager provider. create just stores them. get resolves the repository first
 * and the badge manager second, then passes both to the constructor through newInstance, so each
 * call yields a new view model.
 */
package ru.selbedex.app.feature.notifications.presentation.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.notifications.NotificationBadgeManager;
import ru.selbedex.app.feature.notifications.data.repository.NotificationsRepository;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * The provider is typed to NotificationsRepository rather than NotificationsRepositoryImpl.
   * Which object arrives here depends on how that type is bound in the graph.
   */
  private final Provider<NotificationsRepository> repositoryProvider;

  private final Provider<NotificationBadgeManager> badgeManagerProvider;

  private NotificationsViewModel_Factory(Provider<NotificationsRepository> repositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.badgeManagerProvider = badgeManagerProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return newInstance(repositoryProvider.get(), badgeManagerProvider.get());
  }

  public static NotificationsViewModel_Factory create(
      Provider<NotificationsRepository> repositoryProvider,
      Provider<NotificationBadgeManager> badgeManagerProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider, badgeManagerProvider);
  }

  public static NotificationsViewModel newInstance(NotificationsRepository repository,
      NotificationBadgeManager badgeManager) {
    return new NotificationsViewModel(repository, badgeManager);
  }
}
