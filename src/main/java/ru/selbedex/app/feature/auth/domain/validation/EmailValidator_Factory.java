/*
 * Supplies EmailValidator, which needs no dependencies; one shared factory serves all callers, and
 * each get returns a new validator.
 */
package ru.selbedex.app.feature.auth.domain.validation;

import dagger.internal.Factory;

public final class EmailValidator_Factory implements Factory<EmailValidator> {
  @Override
  public EmailValidator get() {
    return newInstance();
  }

  public static EmailValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmailValidator newInstance() {
    return new EmailValidator();
  }

  /**
   * Defers creating the shared factory until create first runs.
   */
  private static final class InstanceHolder {
    static final EmailValidator_Factory INSTANCE = new EmailValidator_Factory();
  }
}
