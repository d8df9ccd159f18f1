/*
 * Keeps the view model's fully qualified class name as the string lazy map key for the BindsModule
 * binding.
 */
package ru.selbedex.app.feature.notification.presentation;

public final class NotificationsV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationsV1ViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.notification.presentation.NotificationsV1ViewModel";
}
