/*
 * Supplies ConversationsRepository to the Dagger graph from three providers: the conversations
 * API, an ErrorHandler and the IdempotencyKeyProvider from the order feature. The graph calls
 * create once with the providers. Each get then reads all three in declaration order and passes
 * them to newInstance, which calls the constructor. The factory holds only the providers and keeps
 * no repository between calls.
 */
package ru.selbedex.app.feature.conversation.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.network.v1.ErrorHandler;
import ru.selbedex.app.feature.conversation.data.api.ConversationsApi;
import ru.selbedex.app.feature.order.data.IdempotencyKeyProvider;

public final class ConversationsRepository_Factory implements Factory<ConversationsRepository> {
  private final Provider<ConversationsApi> apiProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<IdempotencyKeyProvider> idempotencyKeysProvider;

  private ConversationsRepository_Factory(Provider<ConversationsApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    this.apiProvider = apiProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.idempotencyKeysProvider = idempotencyKeysProvider;
  }

  @Override
  public ConversationsRepository get() {
    return newInstance(apiProvider.get(), errorHandlerProvider.get(), idempotencyKeysProvider.get());
  }

  public static ConversationsRepository_Factory create(Provider<ConversationsApi> apiProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<IdempotencyKeyProvider> idempotencyKeysProvider) {
    return new ConversationsRepository_Factory(apiProvider, errorHandlerProvider, idempotencyKeysProvider);
  }

  /**
   * Argument order matches the repository constructor, and get relies on it. Adding a dependency
   * means a new field, a new create parameter and a new argument here in the same position.
   */
  public static ConversationsRepository newInstance(ConversationsApi api,
      ErrorHandler errorHandler, IdempotencyKeyProvider idempotencyKeys) {
    return new ConversationsRepository(api, errorHandler, idempotencyKeys);
  }
}
