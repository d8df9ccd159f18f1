/*
 * Registers ReviewsViewModel in Hilt's view-model maps through two Dagger modules that use the
 * same lazy class key. BindsModule maps the key to the view model binding, and KeyModule maps it
 * to true.
 */
package ru.selbedex.app.feature.review.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A Dagger module that provides values for the multi-bindings of the ViewModel map to Hilt.
 */
public final class ReviewsViewModel_HiltModules {
  /**
   * The private constructor means the outer class cannot be instantiated and only groups the two
   * nested modules.
   */
  private ReviewsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReviewsViewModel.class)
    public abstract ViewModel binds(ReviewsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReviewsViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
