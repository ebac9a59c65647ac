/*
 * Locator holding a base URL and a path, assigned from the constructor's first and second
 * arguments.
 */
package com.velnevio.mydefaultpname.presentations.locators;

public final class UrlLocator implements Locator {
    private final String baseUrl;
    private final String path;
    public UrlLocator(String remoteUrl, String localPath) {
        baseUrl = remoteUrl;
        path = localPath;
    }
}
