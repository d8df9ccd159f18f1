/*
 * Supplies RolesValidator, which takes no constructor arguments, through a single shared factory
 * whose get builds a new validator each time.
 */
package ru.selbedex.app.feature.auth.domain.validation;

import dagger.internal.Factory;

public final class RolesValidator_Factory implements Factory<RolesValidator> {
  @Override
  public RolesValidator get() {
    return newInstance();
  }

  public static RolesValidator_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RolesValidator newInstance() {
    return new RolesValidator();
  }

  /**
   * Lazily creates the one factory instance when create first runs.
   */
  private static final class InstanceHolder {
    static final RolesValidator_Factory INSTANCE = new RolesValidator_Factory();
  }
}
