/*
 * Registers SettingsV1ViewModel in Dagger maps keyed by a lazy class key, using two modules.
 * BindsModule maps the view model into a map of ViewModel. KeyModule records the value true under
 * the same class key.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsV1ViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two nested modules.
   */
  private SettingsV1ViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsV1ViewModel.class)
    public abstract ViewModel binds(SettingsV1ViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * provide always returns true, so this entry carries no information beyond the presence of the
     * key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingsV1ViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
