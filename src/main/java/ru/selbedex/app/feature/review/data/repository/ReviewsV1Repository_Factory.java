/*
 * Builds ReviewsV1Repository for Dagger from two providers, one for the ReviewsV1Api and one for
 * the ErrorHandler. create stores both, get resolves them, and newInstance passes them to the
 * repository constructor; the factory holds no other state.
 */
package ru.selbedex.app.feature.review.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.review.data.api.ReviewsV1Api;

public final class ReviewsV1Repository_Factory implements Factory<ReviewsV1Repository> {
  private final Provider<ReviewsV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private ReviewsV1Repository_Factory(Provider<ReviewsV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ReviewsV1Repository get() {
    // The API provider is asked first, then the error handler; if either throws, no repository is
    // created.
    return newInstance(apiProvider.get(), errorHandlerProvider.get());
  }

  public static ReviewsV1Repository_Factory create(Provider<ReviewsV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ReviewsV1Repository_Factory(apiProvider, errorHandlerProvider);
  }

  public static ReviewsV1Repository newInstance(ReviewsV1Api api, ErrorHandler errorHandler) {
    return new ReviewsV1Repository(api, errorHandler);
  }
}
