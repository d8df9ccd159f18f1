package ru.selbedex.app.feature.wallet.presentation;

@SuppressWarnings("unused")
public final class WalletV1ViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Keeps WalletV1ViewModel referenced so the class name below still resolves after shrinking.
   */
  static WalletV1ViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel";
}
