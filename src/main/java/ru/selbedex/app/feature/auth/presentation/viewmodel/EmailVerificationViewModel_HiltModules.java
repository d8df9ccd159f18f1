/*
 * Places EmailVerificationViewModel into two class-keyed Dagger map multibindings: one maps its
 * class to true, and the other maps it to the injected view model typed as ViewModel.
 */
package ru.selbedex.app.feature.auth.presentation.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EmailVerificationViewModel_HiltModules {
  private EmailVerificationViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EmailVerificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The instance comes from EmailVerificationViewModel's own binding, through
     * EmailVerificationViewModel_Factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(EmailVerificationViewModel.class)
    public abstract ViewModel binds(EmailVerificationViewModel viewModel);
  }
}
