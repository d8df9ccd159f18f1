package ru.selbedex.app.core.notifications;

/**
 * Same key name as the binds module uses, so both maps agree on the entry.
 */
public final class NotificationBadgeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.core.notifications.NotificationBadgeViewModel";

  /**
   * Strong reference to the key type so it is kept.
   */
  @SuppressWarnings("unused")
  static NotificationBadgeViewModel keepFieldType;
}
