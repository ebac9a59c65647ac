// Stand-in for android.support.v8.renderscript.Element (the support RenderScript library, which no
// registry here serves): wraps the platform's android.renderscript.Element.
package android.support.v8.renderscript;

public final class Element {
    final android.renderscript.Element platform;

    Element(android.renderscript.Element platform) {
        this.platform = platform;
    }
}
