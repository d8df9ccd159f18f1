/*
 * Registers RoleSelectionViewModel in Dagger maps keyed by a lazy class key, using two modules.
 * BindsModule maps the view model into a map of ViewModel. KeyModule puts the constant true under
 * the same class key.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RoleSelectionViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two nested modules.
   */
  private RoleSelectionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RoleSelectionViewModel.class)
    public abstract ViewModel binds(RoleSelectionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * provide always returns true, so every entry this module adds under the key has the same
     * value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RoleSelectionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
