// Stand-in for AdMob's minified AdSize c.f.b.c.a.e: a is the 320x50 banner.
package c.f.b.c.a;

public class e_2 {
    public static final e_2 a = new e_2(320, 50);
    public final int width, height;

    public e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
