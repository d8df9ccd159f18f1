/*
 * Registers OffersViewModel under one lazy class key in two Dagger map multibindings. KeyModule
 * contributes a true flag for that key, and BindsModule maps the same key to the view model bound
 * as a ViewModel.
 */
package ru.selbedex.app.feature.offer.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class OffersViewModel_HiltModules {
  private OffersViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OffersViewModel.class)
    public abstract ViewModel binds(OffersViewModel vm);
  }
}
