// Stand-in for android.support.v8.renderscript.ScriptIntrinsicBlur (the support RenderScript
// library, which no registry here serves): wraps the platform's
// android.renderscript.ScriptIntrinsicBlur, which does the blurring.
package android.support.v8.renderscript;

public final class ScriptIntrinsicBlur {
    private final android.renderscript.ScriptIntrinsicBlur platform;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur platform) {
        this.platform = platform;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(
                rs.platform, element.platform));
    }

    public void setRadius(float radius) {
        platform.setRadius(radius);
    }

    public void setInput(Allocation input) {
        platform.setInput(input.platform);
    }

    public void forEach(Allocation output) {
        platform.forEach(output.platform);
    }
}
