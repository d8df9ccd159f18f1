/*
 * Creates WalletV1Repository for Dagger from three providers: the wallet API, an error handler and
 * an idempotency key provider. Each get() takes one value from every provider in field order and
 * passes them by position to the constructor through newInstance. Code that already holds the
 * three dependencies can call newInstance directly.
 */
package ru.selbedex.app.feature.wallet.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;
import ru.selbedex.app.feature.wallet.data.api.WalletV1Api;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WalletV1Repository_Factory implements Factory<WalletV1Repository> {
  private final Provider<WalletV1Api> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  // The idempotency key provider type is imported from the order feature's data package, so wallet
  // and order code depend on the same type.
  private final Provider<IdempotencyKeyProvider> idempotencyKeysProvider;

  private WalletV1Repository_Factory(Provider<WalletV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.idempotencyKeysProvider = idempotencyKeysProvider;
  }

  @Override
  public WalletV1Repository get() {
    // newInstance always calls the constructor, so every call builds a new repository. Whether the
    // API, error handler and key provider are shared between calls depends on the providers given
    // to create().
    return newInstance(apiProvider.get(), errorHandlerProvider.get(), idempotencyKeysProvider.get());
  }

  public static WalletV1Repository_Factory create(Provider<WalletV1Api> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    return new WalletV1Repository_Factory(apiProvider, errorHandlerProvider, idempotencyKeysProvider);
  }

  public static WalletV1Repository newInstance(WalletV1Api api, ErrorHandler errorHandler,
      IdempotencyKeyProvider idempotencyKeys) {
    return new WalletV1Repository(api, errorHandler, idempotencyKeys);
  }
}
