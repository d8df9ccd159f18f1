/*
 * Dagger factory that builds a NewOrderNotificationEligibility from a SessionManager and a
 * ProfileV1Repository. create keeps both providers without resolving them. get asks the session
 * provider, then the profile repository provider, and passes the pair to newInstance, which calls
 * the constructor. A new eligibility object comes out of every get call. newInstance lets callers
 * supply the two dependencies themselves.
 */
package ru.selbedex.app.core.notifications;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.profile.data.repository.ProfileV1Repository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NewOrderNotificationEligibility_Factory implements Factory<NewOrderNotificationEligibility> {
  private final Provider<SessionManager> sessionManagerProvider;

  // Resolved after the session manager in get. Its value becomes the second constructor argument.
  private final Provider<ProfileV1Repository> profileRepositoryProvider;

  private NewOrderNotificationEligibility_Factory(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public NewOrderNotificationEligibility get() {
    return newInstance(sessionManagerProvider.get(), profileRepositoryProvider.get());
  }

  public static NewOrderNotificationEligibility_Factory create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileV1Repository> profileRepositoryProvider) {
    return new NewOrderNotificationEligibility_Factory(sessionManagerProvider, profileRepositoryProvider);
  }

  public static NewOrderNotificationEligibility newInstance(SessionManager sessionManager,
      ProfileV1Repository profileRepository) {
    return new NewOrderNotificationEligibility(sessionManager, profileRepository);
  }
}
