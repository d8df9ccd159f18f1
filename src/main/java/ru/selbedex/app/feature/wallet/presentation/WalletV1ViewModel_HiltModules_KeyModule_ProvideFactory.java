/*
 * Supplies KeyModule's Boolean map entry for WalletV1ViewModel as a Dagger factory. create() hands
 * out one shared instance, and get() forwards to the module's static provide(), which returns
 * true.
 */
package ru.selbedex.app.feature.wallet.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class WalletV1ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WalletV1ViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WalletV1ViewModel_HiltModules.KeyModule.provide();
  }

  // The JVM initializes this holder on first access from create(), so the single instance is built
  // lazily and at most once.
  private static final class InstanceHolder {
    static final WalletV1ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalletV1ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
