/*
 * Declares the method that SingletonC implements to inject the application's fields.
 */
package ru.selbedex.app;

public interface SelbeDexApplication_GeneratedInjector {
  void injectSelbeDexApplication(SelbeDexApplication selbeDexApplication);
}
