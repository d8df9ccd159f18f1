/*
 * Builds ConversationListViewModel from providers of the conversations repository, the session
 * manager and the WebSocket manager. create stores the three providers. Every get reads them in
 * that order and passes the values to newInstance, which calls the constructor.
 * ChatUnreadViewModel receives the same three dependency types, so anything those screens share
 * comes from provider scoping rather than from this factory.
 */
package ru.selbedex.app.feature.conversation.presentation;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.selbedex.app.core.datastore.SessionManager;
import ru.selbedex.app.core.realtime.WebSocketManager;
import ru.selbedex.app.feature.conversation.data.repository.ConversationsRepository;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  private final Provider<ConversationsRepository> repositoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<WebSocketManager> webSocketManagerProvider;

  private ConversationListViewModel_Factory(Provider<ConversationsRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.webSocketManagerProvider = webSocketManagerProvider;
  }

  @Override
  public ConversationListViewModel get() {
    return newInstance(repositoryProvider.get(), sessionManagerProvider.get(), webSocketManagerProvider.get());
  }

  public static ConversationListViewModel_Factory create(
      Provider<ConversationsRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<WebSocketManager> webSocketManagerProvider) {
    return new ConversationListViewModel_Factory(repositoryProvider, sessionManagerProvider, webSocketManagerProvider);
  }

  /**
   * Parameter order tracks the view model constructor. get depends on the two staying in step.
   */
  public static ConversationListViewModel newInstance(ConversationsRepository repository,
      SessionManager sessionManager, WebSocketManager webSocketManager) {
    return new ConversationListViewModel(repository, sessionManager, webSocketManager);
  }
}
