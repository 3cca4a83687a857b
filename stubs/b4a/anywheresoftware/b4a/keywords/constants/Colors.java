// Stand-in for the B4A runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
  public static final int White = 0xFFFFFFFF;
  public static final int Red = 0xFFFF0000;
  public static final int Magenta = 0xFFFF00FF;

  public static int RGB(int r, int g, int b) { return 0xFF000000 | (r & 255) << 16 | (g & 255) << 8 | (b & 255); }
}
