// Stand-in for androidx.renderscript (no served artifact): hands on to the platform's android.renderscript.Element.
package androidx.renderscript;

public class Element {

    final android.renderscript.Element platform;

    private Element(android.renderscript.Element platform) {
        this.platform = platform;
    }

    /** Four unsigned bytes per pixel, the layout of an ARGB_8888 bitmap. */
    public static Element U8_4(RenderScript rs) {
        return new Element(android.renderscript.Element.U8_4(rs.platform));
    }
}
