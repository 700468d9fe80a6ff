/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. When more downloads are waiting than may run at once, higher ones start
 * first.
 */
package com.tonyodev.fetch2;

public enum Priority {
    LOW,
    NORMAL,
    HIGH
}
