// Stand-in for android.support.v8.renderscript.RenderScript (the support RenderScript library,
// which no registry here serves): wraps the platform's android.renderscript.RenderScript.
package android.support.v8.renderscript;

import android.content.Context;

public final class RenderScript {
    final android.renderscript.RenderScript platform;

    private RenderScript(android.renderscript.RenderScript platform) {
        this.platform = platform;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }

    public void destroy() {
        platform.destroy();
    }
}
