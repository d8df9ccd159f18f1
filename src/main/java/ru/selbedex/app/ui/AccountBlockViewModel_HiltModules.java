/*
 * Holds two Dagger modules that register AccountBlockViewModel in maps keyed by its class.
 * BindsModule stores the view model itself as a ViewModel, and KeyModule stores a true flag under
 * the same key.
 */
package ru.selbedex.app.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountBlockViewModel_HiltModules {
  private AccountBlockViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding: Dagger supplies the AccountBlockViewModel it can build and files it as a
     * ViewModel map entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountBlockViewModel.class)
    public abstract ViewModel binds(AccountBlockViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountBlockViewModel.class)
    public static boolean provide() {
      // Constant true; the entry's key is what names the view model class.
      return true;
    }
  }
}
