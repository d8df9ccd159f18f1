/*
 * Dagger factory for NotificationBadgeManager, which takes no constructor arguments. create hands
 * back one shared factory kept in a nested holder class, and each get call constructs a new
 * manager through newInstance.
 */
package ru.selbedex.app.core.notifications;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NotificationBadgeManager_Factory implements Factory<NotificationBadgeManager> {
  @Override
  public NotificationBadgeManager get() {
    return newInstance();
  }

  public static NotificationBadgeManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationBadgeManager newInstance() {
    return new NotificationBadgeManager();
  }

  private static final class InstanceHolder {
    static final NotificationBadgeManager_Factory INSTANCE = new NotificationBadgeManager_Factory();
  }
}
