package cz.jalmevel.greendao;

public final class R {
  public static final class anim {
  }
  public static final class attr {
  }
  public static final class bool {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class drawable {
  }
  public static final class id {
    public static final int image=0x7f09002a;
    public static final int none=0x7f090000;
    public static final int normal=0x7f090001;
  }
  public static final class integer {
  }
  public static final class layout {
  }
  public static final class string {
    public static final int app_name=0x7f05001c;
  }
  public static final class style {
  }
  public static final class styleable {
  }
}
