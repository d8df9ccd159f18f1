/*
 * Adds UnreadOfferViewModel to two Dagger map multibindings under the same lazy class key.
 * KeyModule contributes a true marker value, and BindsModule binds the view model itself as a
 * ViewModel, so the two entries line up by key.
 */
package ru.selbedex.app.feature.offer.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class UnreadOfferViewModel_HiltModules {
  private UnreadOfferViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(UnreadOfferViewModel.class)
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
    @LazyClassKey(UnreadOfferViewModel.class)
    public abstract ViewModel binds(UnreadOfferViewModel vm);
  }
}
