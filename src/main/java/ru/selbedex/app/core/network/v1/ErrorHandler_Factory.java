/*
 * Dagger factory that builds an ErrorHandler around a kotlinx.serialization Json instance. get
 * reads the Json from its provider and passes it to newInstance, creating a new handler on every
 * call.
 */
package ru.selbedex.app.core.network.v1;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.serialization.json.Json;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ErrorHandler_Factory implements Factory<ErrorHandler> {
  private final Provider<Json> jsonProvider;

  private ErrorHandler_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public ErrorHandler get() {
    return newInstance(jsonProvider.get());
  }

  public static ErrorHandler_Factory create(Provider<Json> jsonProvider) {
    return new ErrorHandler_Factory(jsonProvider);
  }

  public static ErrorHandler newInstance(Json json) {
    return new ErrorHandler(json);
  }
}
