/*
 * Builds ConversationViewModel from seven providers: the conversations and orders repositories,
 * the WebSocket and session managers, a ChatMessageSound, the ChatUnreadManager and a
 * SavedStateHandle. The graph calls create once with all seven. Each get reads every provider in
 * declaration order and hands the values to newInstance, which calls the constructor in the same
 * order. The factory keeps no view model, so every get yields a new one.
 */
package ru.selbedex.app.feature.conversation.presentation;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.notifications.ChatMessageSound;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository;
import ru.selbedex.app.feature.order.data.repository.OrdersRepository;

public final class ConversationViewModel_Factory implements Factory<ConversationViewModel> {
  private final Provider<ConversationsRepository> repositoryProvider;

  private final Provider<OrdersRepository> ordersRepositoryProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ChatMessageSound> chatMessageSoundProvider;

  /**
   * This is the same ChatUnreadManager type that ChatUnreadViewModel receives. If the graph scopes
   * that binding, both view models work on one manager instance.
   */
  private final Provider<ChatUnreadManager> chatUnreadManagerProvider;

  /**
   * SavedStateHandle is read on each get like the other dependencies. The handle a view model
   * receives is whatever this provider returns for that call.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private ConversationViewModel_Factory(Provider<ConversationsRepository> repositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatMessageSound> chatMessageSoundProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    this.repositoryProvider = repositoryProvider;
    this.ordersRepositoryProvider = ordersRepositoryProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.chatMessageSoundProvider = chatMessageSoundProvider;
    this.chatUnreadManagerProvider = chatUnreadManagerProvider;
    this.savedStateProvider = savedStateProvider;
  }

  @Override
  public ConversationViewModel get() {
    // All seven providers are read before construction. If any of them throws, the build stops and
    // no view model is created.
    return newInstance(repositoryProvider.get(), ordersRepositoryProvider.get(), webSocketManagerProvider.get(), sessionManagerProvider.get(), chatMessageSoundProvider.get(), chatUnreadManagerProvider.get(), savedStateProvider.get());
  }

  public static ConversationViewModel_Factory create(
      Provider<ConversationsRepository> repositoryProvider,
      Provider<OrdersRepository> ordersRepositoryProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ChatMessageSound> chatMessageSoundProvider,
      Provider<ChatUnreadManager> chatUnreadManagerProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new ConversationViewModel_Factory(repositoryProvider, ordersRepositoryProvider, webSocketManagerProvider, sessionManagerProvider, chatMessageSoundProvider, chatUnreadManagerProvider, savedStateProvider);
  }

  /**
   * Argument order mirrors the constructor. Adding a dependency means a new field, a new create
   * parameter and a new argument here, all in the same position.
   */
  public static ConversationViewModel newInstance(ConversationsRepository repository,
      OrdersRepository ordersRepository, WebSocketManager webSocketManager,
      SessionManager sessionManager, ChatMessageSound chatMessageSound,
      ChatUnreadManager chatUnreadManager, SavedStateHandle savedState) {
    return new ConversationViewModel(repository, ordersRepository, webSocketManager, sessionManager, chatMessageSound, chatUnreadManager, savedState);
  }
}
