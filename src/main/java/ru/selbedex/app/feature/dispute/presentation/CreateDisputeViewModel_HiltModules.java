/*
 * Registers CreateDisputeViewModel in Dagger's view-model maps under a lazy class key. BindsModule
 * maps the key to the view model, bound as ViewModel, and KeyModule maps the same key to true.
 */
package ru.selbedex.app.feature.dispute.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CreateDisputeViewModel_HiltModules {
  private CreateDisputeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CreateDisputeViewModel.class)
    public abstract ViewModel binds(CreateDisputeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CreateDisputeViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
