/*
 * Builds AppSessionViewModel instances for Dagger from two providers, one for SessionManager and
 * one for FcmTokenRepositoryImpl. create stores them unresolved, and each get resolves both and
 * passes them to newInstance in constructor order.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.notifications.data.repository.FcmTokenRepositoryImpl;

public final class AppSessionViewModel_Factory implements Factory<AppSessionViewModel> {
  private final Provider<SessionManager> sessionProvider;

  private final Provider<FcmTokenRepositoryImpl> fcmProvider;

  private AppSessionViewModel_Factory(Provider<SessionManager> sessionProvider,
      Provider<FcmTokenRepositoryImpl> fcmProvider) {
    this.sessionProvider = sessionProvider;
    this.fcmProvider = fcmProvider;
  }

  @Override
  public AppSessionViewModel get() {
    // Both providers are queried on every call, session first, and a new view model is returned
    // each time.
    return newInstance(sessionProvider.get(), fcmProvider.get());
  }

  public static AppSessionViewModel_Factory create(Provider<SessionManager> sessionProvider,
      Provider<FcmTokenRepositoryImpl> fcmProvider) {
    return new AppSessionViewModel_Factory(sessionProvider, fcmProvider);
  }

  /**
   * Static path for building the view model from dependencies already in hand, without any
   * providers.
   */
  public static AppSessionViewModel newInstance(SessionManager session,
      FcmTokenRepositoryImpl fcm) {
    return new AppSessionViewModel(session, fcm);
  }
}
