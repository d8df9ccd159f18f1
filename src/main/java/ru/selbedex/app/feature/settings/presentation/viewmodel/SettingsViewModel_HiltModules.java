/*
 * Registers SettingsViewModel in Hilt's view-model maps through two Dagger modules that share one
 * lazy class key. BindsModule binds the key to the view model, and KeyModule binds the same key to
 * the constant true.
 */
package ru.selbedex.app.feature.settings.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Dagger module that provides values for the multi-bindings of the ViewModel map to Hilt.
 */
public final class SettingsViewModel_HiltModules {
  /**
   * The private constructor means the outer class cannot be instantiated and only holds the nested
   * modules.
   */
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
