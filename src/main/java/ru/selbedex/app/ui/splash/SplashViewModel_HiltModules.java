/*
 * Declares two Dagger modules that use SplashViewModel's class as their map key. BindsModule puts
 * the view model into a map of ViewModel bindings, and KeyModule puts a boolean entry into a map
 * under the same key.
 */
package ru.selbedex.app.ui.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public static boolean provide() {
      // A class literal is never null, so this always returns true.
      return SplashViewModel.class != null;
    }
  }
}
