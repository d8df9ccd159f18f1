/*
 * Supplies new HelpUpdates objects, which need no dependencies. create() returns one shared
 * factory held lazily in InstanceHolder.
 */
package ru.selbedex.app.feature.help.presentation;

import dagger.internal.Factory;

public final class HelpUpdates_Factory implements Factory<HelpUpdates> {
  @Override
  public HelpUpdates get() {
    return newInstance();
  }

  public static HelpUpdates_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HelpUpdates newInstance() {
    return new HelpUpdates();
  }

  private static final class InstanceHolder {
    /**
     * Initialized on first access to InstanceHolder, which the JVM does thread-safely.
     */
    static final HelpUpdates_Factory INSTANCE = new HelpUpdates_Factory();
  }
}
