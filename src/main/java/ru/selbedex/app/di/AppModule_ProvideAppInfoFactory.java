/*
 * Supplies the AppInfo binding from the module's static INSTANCE; it has no dependencies, so
 * create() returns one shared factory from InstanceHolder.
 */
package ru.selbedex.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.selbedex.app.core.common.AppInfo;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideAppInfoFactory implements Factory<AppInfo> {
  @Override
  public AppInfo get() {
    return provideAppInfo();
  }

  public static AppModule_ProvideAppInfoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppInfo provideAppInfo() {
    // checkNotNullFromProvides throws when the module returns null, so a null AppInfo fails here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppInfo());
  }

  // The JVM initialises this holder once, on first access.
  private static final class InstanceHolder {
    static final AppModule_ProvideAppInfoFactory INSTANCE = new AppModule_ProvideAppInfoFactory();
  }
}
