/*
 * Builds ReviewsViewModel instances for Dagger. The factory keeps providers for the repository and
 * the session manager. Each get() takes one value from each provider and passes both to the
 * constructor through newInstance.
 */
package ru.selbedex.app.feature.review.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.feature.review.data.repository.ReviewsV1Repository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReviewsViewModel_Factory implements Factory<ReviewsViewModel> {
  private final Provider<ReviewsV1Repository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private ReviewsViewModel_Factory(Provider<ReviewsV1Repository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public ReviewsViewModel get() {
    // Both providers are queried on every call, and newInstance always runs the constructor, so
    // each call yields a new view model. Whether the repository and session manager are shared
    // between calls depends on the providers passed to create().
    return newInstance(repositoryProvider.get(), sessionManagerProvider.get());
  }

  public static ReviewsViewModel_Factory create(
      Provider<ReviewsV1Repository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new ReviewsViewModel_Factory(repositoryProvider, sessionManagerProvider);
  }

  public static ReviewsViewModel newInstance(ReviewsV1Repository repository,
      SessionManager sessionManager) {
    return new ReviewsViewModel(repository, sessionManager);
  }
}
