/*
 * Builds OffersRepository instances for Dagger's object graph: create wraps four providers, and
 * each get call pulls one value from every provider in constructor order (API, error handler,
 * idempotency keys, JSON) and passes them to newInstance, which calls the constructor directly.
 */
package ru.selbedex.app.feature.offer.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.offer.data.api.OffersApi;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;

public final class OffersRepository_Factory implements Factory<OffersRepository> {
  private final Provider<OffersApi> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<IdempotencyKeyProvider> idempotencyKeysProvider;

  private final Provider<Json> jsonProvider;

  private OffersRepository_Factory(Provider<OffersApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider, Provider<Json> jsonProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.idempotencyKeysProvider = idempotencyKeysProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public OffersRepository get() {
    // Nothing is cached here, because every call asks all four providers again. Whether the
    // repository's dependencies are shared between instances is decided by the providers passed to
    // create.
    return newInstance(apiProvider.get(), errorHandlerProvider.get(), idempotencyKeysProvider.get(), jsonProvider.get());
  }

  public static OffersRepository_Factory create(Provider<OffersApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider, Provider<Json> jsonProvider) {
    return new OffersRepository_Factory(apiProvider, errorHandlerProvider, idempotencyKeysProvider, jsonProvider);
  }

  /**
   * Callers that already hold concrete objects can use this static method to build the repository
   * without providers. The argument order must match the constructor.
   */
  public static OffersRepository newInstance(OffersApi api, ErrorHandler errorHandler,
      IdempotencyKeyProvider idempotencyKeys, Json json) {
    return new OffersRepository(api, errorHandler, idempotencyKeys, json);
  }
}
