/*
 * Creates FeedbackRepository objects for Dagger from three providers: the feedback API, an
 * ErrorHandler and an IdempotencyKeyProvider. Each get() call asks every provider for a value in
 * that fixed order and passes them to newInstance, which calls the constructor directly. create()
 * only stores the providers and resolves nothing.
 */
package ru.selbedex.app.feature.feedback.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.feedback.data.api.FeedbackApi;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  private final Provider<FeedbackApi> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<IdempotencyKeyProvider> idempotencyKeysProvider;

  private FeedbackRepository_Factory(Provider<FeedbackApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.idempotencyKeysProvider = idempotencyKeysProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Argument order must match the FeedbackRepository constructor: API, error handler, then
    // idempotency keys.
    return newInstance(apiProvider.get(), errorHandlerProvider.get(), idempotencyKeysProvider.get());
  }

  public static FeedbackRepository_Factory create(Provider<FeedbackApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    return new FeedbackRepository_Factory(apiProvider, errorHandlerProvider, idempotencyKeysProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold all three
   * dependencies.
   */
  public static FeedbackRepository newInstance(FeedbackApi api, ErrorHandler errorHandler,
      IdempotencyKeyProvider idempotencyKeys) {
    return new FeedbackRepository(api, errorHandler, idempotencyKeys);
  }
}
