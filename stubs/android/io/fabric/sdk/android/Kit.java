// Stand-in for Fabric's Kit type (the Fabric SDK, which no registry here serves): the base of
// anything that Fabric.with starts.
package io.fabric.sdk.android;

/**
 * Not generic and with no abstract methods, unlike the library's Kit.
 */
public abstract class Kit {
}
