/*
 * Supplies NameValidator, which has no dependencies, so every caller receives the same factory
 * while each get constructs a new validator.
 */
package ru.selbedex.app.feature.auth.domain.validation;

import dagger.internal.Factory;

public final class NameValidator_Factory implements Factory<NameValidator> {
  @Override
  public NameValidator get() {
    return newInstance();
  }

  public static NameValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NameValidator newInstance() {
    return new NameValidator();
  }

  /**
   * The factory instance is created lazily on the first create call.
   */
  private static final class InstanceHolder {
    static final NameValidator_Factory INSTANCE = new NameValidator_Factory();
  }
}
