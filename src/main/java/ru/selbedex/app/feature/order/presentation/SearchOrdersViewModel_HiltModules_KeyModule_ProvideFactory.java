/*
 * Serves SearchOrdersViewModel's KeyModule flag to Dagger. get() and the static provide() both
 * delegate to KeyModule.provide(), and create() returns one lazily built shared instance.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;

public final class SearchOrdersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SearchOrdersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SearchOrdersViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * Created once, when create() first touches InstanceHolder.
     */
    static final SearchOrdersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SearchOrdersViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
