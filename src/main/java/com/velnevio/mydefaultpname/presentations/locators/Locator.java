/*
 * Common type of the file and URL locators, so the factory can return either one.
 */
package com.velnevio.mydefaultpname.presentations.locators;

public interface Locator {
}
