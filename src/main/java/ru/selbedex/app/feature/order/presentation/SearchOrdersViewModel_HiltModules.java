/*
 * Registers SearchOrdersViewModel in Dagger multibinding maps under a lazy class key. BindsModule
 * contributes the instance as a ViewModel value, and KeyModule contributes true under the same
 * key.
 */
package ru.selbedex.app.feature.order.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SearchOrdersViewModel_HiltModules {
  private SearchOrdersViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SearchOrdersViewModel.class)
    public abstract ViewModel binds(SearchOrdersViewModel vm);
  }

  /**
   * Holds only a static provider method, so it is a final class, unlike the abstract BindsModule.
   */
  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SearchOrdersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
