/*
 * Dagger factory for NotificationVisibilityTracker, which needs no inputs. Each get call builds a
 * new tracker through newInstance. create returns one shared factory kept in a nested holder
 * class. Any sharing of one tracker between users has to be arranged outside this class.
 */
package ru.selbedex.app.core.notifications;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NotificationVisibilityTracker_Factory implements Factory<NotificationVisibilityTracker> {
  @Override
  public NotificationVisibilityTracker get() {
    return newInstance();
  }

  public static NotificationVisibilityTracker_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationVisibilityTracker newInstance() {
    return new NotificationVisibilityTracker();
  }

  private static final class InstanceHolder {
    static final NotificationVisibilityTracker_Factory INSTANCE = new NotificationVisibilityTracker_Factory();
  }
}
