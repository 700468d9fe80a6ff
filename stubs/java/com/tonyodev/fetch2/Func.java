/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. A callback that Fetch calls on the main thread with a result.
 */
package com.tonyodev.fetch2;

public interface Func<T> {
    void call(T t);
}
