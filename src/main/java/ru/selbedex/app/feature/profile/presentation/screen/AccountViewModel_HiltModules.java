/*
 * Registers AccountViewModel in Dagger maps keyed by a lazy class key, using two modules.
 * BindsModule puts the view model into a map of ViewModel. KeyModule adds the value true under the
 * same AccountViewModel key.
 */
package ru.selbedex.app.feature.profile.presentation.screen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two nested modules.
   */
  private AccountViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body because Binds only maps AccountViewModel to the ViewModel type under
     * its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public abstract ViewModel binds(AccountViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
