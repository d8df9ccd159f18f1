/*
 * Declares the method that ActivityC implements to inject MainActivity's fields.
 */
package ru.selbedex.app;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
