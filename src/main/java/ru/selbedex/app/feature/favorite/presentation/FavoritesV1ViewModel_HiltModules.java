/*
 * Registers FavoritesV1ViewModel in Dagger's view-model maps under a lazy class key. BindsModule
 * maps the key to the view model, bound as ViewModel, and KeyModule maps the same key to true.
 */
package ru.selbedex.app.feature.favorite.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class FavoritesV1ViewModel_HiltModules {
  private FavoritesV1ViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(FavoritesV1ViewModel.class)
    public abstract ViewModel binds(FavoritesV1ViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(FavoritesV1ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
