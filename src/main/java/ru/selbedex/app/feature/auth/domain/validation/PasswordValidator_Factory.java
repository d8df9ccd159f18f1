/*
 * Supplies PasswordValidator with no dependencies; create always hands back the same factory, and
 * get builds a new validator on each call.
 */
package ru.selbedex.app.feature.auth.domain.validation;

import dagger.internal.Factory;

public final class PasswordValidator_Factory implements Factory<PasswordValidator> {
  @Override
  public PasswordValidator get() {
    return newInstance();
  }

  public static PasswordValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PasswordValidator newInstance() {
    return new PasswordValidator();
  }

  /**
   * The shared factory is built only on the first create call.
   */
  private static final class InstanceHolder {
    static final PasswordValidator_Factory INSTANCE = new PasswordValidator_Factory();
  }
}
