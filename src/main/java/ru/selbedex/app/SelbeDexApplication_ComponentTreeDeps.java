/*
 * An empty final class that declares no fields or methods.
 */
package ru.selbedex.app;

public final class SelbeDexApplication_ComponentTreeDeps {
}
