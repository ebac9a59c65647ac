/*
 * Locator that keeps only the remote URL given at construction.
 */
package com.velnevio.mydefaultpname.presentations.locators;

public final class FileLocator implements Locator {
    private final String url;

    public FileLocator(String remoteUrl) {
        url = remoteUrl;
    }
}
