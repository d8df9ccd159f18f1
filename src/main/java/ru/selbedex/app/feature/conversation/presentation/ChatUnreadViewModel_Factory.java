/*
 * Builds ChatUnreadViewModel from four providers: the conversations repository, the session
 * manager, the WebSocket manager and the ChatUnreadManager. create stores the providers once. Each
 * get reads all four in that order and passes them through newInstance to the constructor. The
 * factory caches nothing, so whether the view model shares its managers with other screens is
 * decided by how those providers are scoped.
 */
package ru.selbedex.app.feature.conversation.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository;

public final class ChatUnreadViewModel_Factory implements Factory<ChatUnreadViewModel> {
  private final Provider<ConversationsRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  /**
   * ConversationViewModel_Factory takes a provider of the same ChatUnreadManager type. When the
   * graph scopes that binding, both view models are handed one manager instance.
   */
  private final Provider<ChatUnreadManager> unreadManagerProvider;

  private ChatUnreadViewModel_Factory(Provider<ConversationsRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ChatUnreadManager> unreadManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
    this.unreadManagerProvider = unreadManagerProvider;
  }

  @Override
  public ChatUnreadViewModel get() {
    return newInstance(repositoryProvider.get(), sessionManagerProvider.get(), webSocketManagerProvider.get(), unreadManagerProvider.get());
  }

  public static ChatUnreadViewModel_Factory create(
      Provider<ConversationsRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider,
      Provider<ChatUnreadManager> unreadManagerProvider) {
    return new ChatUnreadViewModel_Factory(repositoryProvider, sessionManagerProvider, webSocketManagerProvider, unreadManagerProvider);
  }

  public static ChatUnreadViewModel newInstance(ConversationsRepository repository,
      SessionManager sessionManager, WebSocketManager webSocketManager,
      ChatUnreadManager unreadManager) {
    return new ChatUnreadViewModel(repository, sessionManager, webSocketManager, unreadManager);
  }
}
