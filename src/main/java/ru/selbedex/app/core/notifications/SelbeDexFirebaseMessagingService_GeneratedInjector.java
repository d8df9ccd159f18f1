package ru.selbedex.app.core.notifications;

/**
 * Entry point to inject into {@link SelbeDexFirebaseMessagingService}.
 */
public interface SelbeDexFirebaseMessagingService_GeneratedInjector {
  /**
   * The component implements this to fill the service's injected fields.
   */
  void injectSelbeDexFirebaseMessagingService(
      SelbeDexFirebaseMessagingService selbeDexFirebaseMessagingService);
}
