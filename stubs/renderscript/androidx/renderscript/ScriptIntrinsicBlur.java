// Stand-in for androidx.renderscript (no served artifact): hands on to the platform's android.renderscript.ScriptIntrinsicBlur.
package androidx.renderscript;

public class ScriptIntrinsicBlur {

    private final android.renderscript.ScriptIntrinsicBlur mPlatform;

    private ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur platform) {
        mPlatform = platform;
    }

    public static ScriptIntrinsicBlur create(RenderScript rs, Element element) {
        return new ScriptIntrinsicBlur(android.renderscript.ScriptIntrinsicBlur.create(rs.platform, element.platform));
    }

    /** Radius in pixels, above 0 and at most 25. */
    public void setRadius(float radius) {
        mPlatform.setRadius(radius);
    }

    public void setInput(Allocation input) {
        mPlatform.setInput(input.platform);
    }

    public void forEach(Allocation output) {
        mPlatform.forEach(output.platform);
    }
}
