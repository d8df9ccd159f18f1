/*
 * Registers CreateOrderViewModel twice under the same lazy class key. BindsModule maps the key to
 * the view model as a ViewModel, and KeyModule maps the same key to true in a Boolean map.
 */
package ru.selbedex.app.feature.order.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateOrderViewModel_HiltModules {
  private CreateOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateOrderViewModel.class)
    public abstract ViewModel binds(CreateOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateOrderViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
