/*
 * Builds BottomBarViewModel instances for Dagger: create wraps a SessionManager provider, and each
 * get resolves it and passes the manager to newInstance, which calls the constructor.
 */
package ru.selbedex.app.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;

public final class BottomBarViewModel_Factory implements Factory<BottomBarViewModel> {
  private final Provider<SessionManager> sessionManagerProvider;

  private BottomBarViewModel_Factory(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public BottomBarViewModel get() {
    // The provider is resolved on each call, so every get yields a new view model.
    return newInstance(sessionManagerProvider.get());
  }

  public static BottomBarViewModel_Factory create(
      Provider<SessionManager> sessionManagerProvider) {
    return new BottomBarViewModel_Factory(sessionManagerProvider);
  }

  /**
   * Static path for building the view model from a SessionManager already in hand.
   */
  public static BottomBarViewModel newInstance(SessionManager sessionManager) {
    return new BottomBarViewModel(sessionManager);
  }
}
