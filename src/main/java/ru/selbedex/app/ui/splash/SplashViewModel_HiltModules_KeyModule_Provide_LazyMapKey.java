/*
 * Holds SplashViewModel's qualified class name for the provide map key, and keeps the type
 * referenced.
 */
package ru.selbedex.app.ui.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "ru.selbedex.app.ui.splash.SplashViewModel";

  static SplashViewModel keepFieldType;
}
