/*
 * Supplies PasswordConfirmationValidator through Dagger's Factory interface; it takes no
 * constructor arguments, so one shared factory suffices and each get returns a separate validator.
 */
package ru.selbedex.app.feature.auth.domain.validation;

import dagger.internal.Factory;

public final class PasswordConfirmationValidator_Factory implements Factory<PasswordConfirmationValidator> {
  @Override
  public PasswordConfirmationValidator get() {
    return newInstance();
  }

  public static PasswordConfirmationValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PasswordConfirmationValidator newInstance() {
    return new PasswordConfirmationValidator();
  }

  /**
   * Holding the instance in a nested class delays its creation until create is first called.
   */
  private static final class InstanceHolder {
    static final PasswordConfirmationValidator_Factory INSTANCE = new PasswordConfirmationValidator_Factory();
  }
}
