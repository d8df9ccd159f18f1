/*
 * Builds OrdersRepository instances on demand from three providers. create only stores the
 * providers and resolves none of them. get pulls one value from each provider at call time and
 * hands the three values to newInstance, which calls the constructor directly. Callers that
 * already hold an OrdersApi, IdempotencyKeyProvider and ErrorHandler can call newInstance and skip
 * the providers.
 */
package ru.selbedex.app.feature.order.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;
import ru.selbedex.app.feature.order.data.api.OrdersApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrdersRepository_Factory implements Factory<OrdersRepository> {
  private final Provider<OrdersApi> apiProvider;

  private final Provider<IdempotencyKeyProvider> idempotencyKeysProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private OrdersRepository_Factory(Provider<OrdersApi> apiProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.apiProvider = apiProvider;
    this.idempotencyKeysProvider = idempotencyKeysProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  // Each call resolves all three providers again, so whether two repositories share an OrdersApi
  // or ErrorHandler depends on how those providers are bound, not on this class.
  @Override
  public OrdersRepository get() {
    return newInstance(apiProvider.get(), idempotencyKeysProvider.get(), errorHandlerProvider.get());
  }

  public static OrdersRepository_Factory create(Provider<OrdersApi> apiProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new OrdersRepository_Factory(apiProvider, idempotencyKeysProvider, errorHandlerProvider);
  }

  public static OrdersRepository newInstance(OrdersApi api,
      IdempotencyKeyProvider idempotencyKeys, ErrorHandler errorHandler) {
    return new OrdersRepository(api, idempotencyKeys, errorHandler);
  }
}
