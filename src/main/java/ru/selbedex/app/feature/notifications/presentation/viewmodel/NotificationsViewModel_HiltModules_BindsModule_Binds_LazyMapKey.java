/*
 * Keeps the view model's fully qualified class name as the string lazy map key for the BindsModule
 * binding.
 */
package ru.selbedex.app.feature.notifications.presentation.viewmodel;

public final class NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static NotificationsViewModel keepFieldType;

  public static String lazyClassKeyName = "ru.selbedex.app.feature.notifications.presentation.viewmodel.NotificationsViewModel";
}
