/*
 * Exposes KeyModule's constant true for OrderCategoryLabelViewModel as a Factory<Boolean>. create
 * returns one shared instance, and get boxes the result of provide on each call.
 */
package ru.selbedex.app.feature.order.presentation;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class OrderCategoryLabelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderCategoryLabelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderCategoryLabelViewModel_HiltModules.KeyModule.provide();
  }

  // Nested holder class delays creating the singleton until create is first called, and class
  // initialization makes that creation happen once and thread-safely.
  private static final class InstanceHolder {
    static final OrderCategoryLabelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCategoryLabelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
