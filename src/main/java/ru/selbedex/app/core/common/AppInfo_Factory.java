/*
 * Dagger factory for AppInfo, which needs no inputs, so create returns one shared factory and each
 * get call builds a fresh AppInfo through newInstance.
 */
package ru.selbedex.app.core.common;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class AppInfo_Factory implements Factory<AppInfo> {
  @Override
  public AppInfo get() {
    return newInstance();
  }

  public static AppInfo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppInfo newInstance() {
    return new AppInfo();
  }

  private static final class InstanceHolder {
    static final AppInfo_Factory INSTANCE = new AppInfo_Factory();
  }
}
