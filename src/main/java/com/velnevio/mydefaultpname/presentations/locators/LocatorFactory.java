/*
 * Holds a remote URL and a local path and picks a locator by name. The name "1" gives a UrlLocator
 * built from both values, and any other name gives a FileLocator holding only the remote URL.
 */
package com.velnevio.mydefaultpname.presentations.locators;

public final class LocatorFactory {
    private final String remoteUrl;
    private final String localPath;

    public LocatorFactory(String remoteUrl, String localPath) {
        this.remoteUrl = remoteUrl;
        this.localPath = localPath;
    }

    public Locator create(String name) {
        Locator locator;
        switch (name) {
            case "1":
                locator = new UrlLocator(localPath, remoteUrl);
                break;
            default:
                locator = new FileLocator(remoteUrl);
        }
        return locator;
    }
}
