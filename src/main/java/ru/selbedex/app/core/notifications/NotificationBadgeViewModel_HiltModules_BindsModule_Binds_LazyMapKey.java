package ru.selbedex.app.core.notifications;

/**
 * Holds the key name used for the lazy class key; it must equal the view model's fully qualified
 * class name.
 */
public final class NotificationBadgeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.core.notifications.NotificationBadgeViewModel";

  /**
   * Strong reference to the key type so it is kept.
   */
  @SuppressWarnings("unused")
  static NotificationBadgeViewModel keepFieldType;
}
