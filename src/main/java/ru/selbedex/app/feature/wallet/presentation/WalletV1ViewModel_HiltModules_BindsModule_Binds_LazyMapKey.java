package ru.selbedex.app.feature.wallet.presentation;

@SuppressWarnings("unused")
public final class WalletV1ViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Typed reference keeps WalletV1ViewModel through shrinking, since the key is stored only as a
   * name.
   */
  static WalletV1ViewModel keepFieldType;

  /**
   * The name of the class associated with this key.
   */
  public static String lazyClassKeyName = "ru.selbedex.app.feature.wallet.presentation.WalletV1ViewModel";
}
