package com.velnevio.mydefaultpname.navigation;

/**
 * The destination a navigation item stands for.
 */
public interface NavigationTarget {
}
