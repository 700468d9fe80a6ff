/*
 * Stand-in for the Fetch 2 download library (com.tonyodev.fetch2), which cannot be had here: no
 * registry serves it. ALL, the only type the app asks for, lets a download use any connection.
 */
package com.tonyodev.fetch2;

public enum NetworkType {
    ALL
}
