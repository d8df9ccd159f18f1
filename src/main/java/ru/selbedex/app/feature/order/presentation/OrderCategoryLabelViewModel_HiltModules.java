/*
 * Registers OrderCategoryLabelViewModel under one lazy class key in two maps. BindsModule puts the
 * view model in as a ViewModel, and KeyModule puts true for the same key into a Boolean map.
 */
package ru.selbedex.app.feature.order.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OrderCategoryLabelViewModel_HiltModules {
  private OrderCategoryLabelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OrderCategoryLabelViewModel.class)
    public abstract ViewModel binds(OrderCategoryLabelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OrderCategoryLabelViewModel.class)
    public static boolean provide() {
      // The value is fixed; only the presence of the key carries information.
      return true;
    }
  }
}
