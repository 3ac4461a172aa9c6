/*
 * Supplies CSS class-name constants, grouped into nested holders for text, tables and icons, plus
 * a top-level set. Every constant is final and is assigned once in its holder's static initializer
 * by passing a literal through toXorChars and then fromXorChars. Each holder has its own private
 * copy of that helper pair, with its own key values. Java initializes each nested holder
 * separately, on first use of that holder, not when the outer class is loaded.
 */
package com.valbenia.ui;

public final class UICSSClasses
{
  /**
   * The private constructor blocks instances, so the class serves only as a namespace for static
   * constants.
   */
  private UICSSClasses(){}
  
  /**
   * Convenience constants about text.
   */
  public static final class TEXT
  {
    public static final String VALUE_ND;
    public static final String FATAL_ERROR;
    public static final String ERROR;
    public static final String WARNING;
    public static final String INFO;
    
    /**
     * Each final field must be assigned exactly once in this block, or the class will not compile.
     * The assignments do not depend on each other, so their order does not matter.
     */
    static
    {
      FATAL_ERROR = fromXorChars(toXorChars(""));
      ERROR = fromXorChars(toXorChars(""));
      WARNING = fromXorChars(toXorChars(""));
      INFO = fromXorChars(toXorChars(""));
      VALUE_ND = fromXorChars(toXorChars(""));
    }
    /**
     * toCharArray hands back an array the method can change. Only arrays shorter than two
     * characters get their first element XORed here; longer arrays pass through unchanged.
     */
    private static char[] toXorChars(String s)
    {
      char[] cs = s.toCharArray();
      if(cs.length < 2) {
        cs[0] ^= 67;
      }
      return cs;
    }
    // Decodes an XOR-masked constant
    private static String fromXorChars(char[] cs)
    {
      // Each character is XORed with a key chosen by its index modulo 5, so the key repeats every
      // five characters. For example, index 7 gives 7 % 5 = 2, which takes case 2 and a flag of
      // 52.
      for(int i=0,l=cs.length;i<l;i++)
      {
        char c = cs[i];
        int flag;
        switch(i % 5)
        {
          case 0:
            flag = 60;
            break;
          case 1:
            flag = 14;
            break;
          case 2:
            flag = 52;
            break;
          case 3:
            flag = 120;
            break;
          default:
            flag = 67;
        }
        // XOR undoes itself, so applying the same key at the same index twice gives back the
        // original character.
        cs[i] = (char)(c ^ flag);
      }
      // intern returns the canonical instance, so equal constants refer to one shared String
      // object.
      return new String(cs).intern();
    }
  }

  /**
   * Convenience constants about tables.
   */
  public static final class TABLE
  {
    private TABLE(){}
    
    public static final String ESSENTIAL;
    public static final String FULL_WIDTH;
    public static final String UNBREAKABLE_SPACES;
    
    public static final String CELL_ALIGN_RIGHT;
    public static final String CELL_ALIGN_CENTER;
    public static final String VERT_ALIGN_TOP;
    
    /**
     * TABLE uses the same scheme as TEXT with a different key, so its helpers cannot be swapped
     * with another holder's.
     */
    static
    {
      ESSENTIAL = fromXorChars(toXorChars(""));
      FULL_WIDTH = fromXorChars(toXorChars(""));
      UNBREAKABLE_SPACES = fromXorChars(toXorChars(""));
      CELL_ALIGN_RIGHT = fromXorChars(toXorChars(""));
      CELL_ALIGN_CENTER = fromXorChars(toXorChars(""));
      VERT_ALIGN_TOP = fromXorChars(toXorChars(""));
    }
    private static char[] toXorChars(String s)
    {
      char[] cs = s.toCharArray();
      if(cs.length < 2) {
        cs[0] ^= 23;
      }
      return cs;
    }
    // Decodes an XOR-masked constant
    private static String fromXorChars(char[] cs)
    {
      // For example, index 9 gives 9 % 5 = 4, which falls to the default branch with a flag of 23.
      for(int i=0,l=cs.length;i<l;i++)
      {
        char c = cs[i];
        int flag;
        switch(i % 5)
        {
          case 0:
            flag = 54;
            break;
          case 1:
            flag = 111;
            break;
          case 2:
            flag = 107;
            break;
          case 3:
            flag = 47;
            break;
          default:
            flag = 23;
        }
        cs[i] = (char)(c ^ flag);
      }
      return new String(cs).intern();
    }
  }

  /**
   * Convenience constants about icons.
   */
  public static final class ICONS
  {
    public static final String ERROR;
    public static final String WARNING;
    public static final String INFO;
    public static final String ATTRIBUTE;
    public static final String FOREIGN_KEY;
    public static final String PRIMARY_KEY;
    public static final String GROUP;
    public static final String PRIMARY_FOREIGN_KEY;
    public static final String ANIM_WAIT;
    public static final String ANIM_WAIT_BIG;

    /**
     * These fields are assigned in a different order from their declarations, which is harmless
     * because each call stands alone.
     */
    static
    {
      INFO = fromXorChars(toXorChars(""));
      ANIM_WAIT = fromXorChars(toXorChars(""));
      FOREIGN_KEY = fromXorChars(toXorChars(""));
      ATTRIBUTE = fromXorChars(toXorChars(""));
      PRIMARY_KEY = fromXorChars(toXorChars(""));
      GROUP = fromXorChars(toXorChars(""));
      ERROR = fromXorChars(toXorChars(""));
      ANIM_WAIT_BIG = fromXorChars(toXorChars(""));
      WARNING = fromXorChars(toXorChars(""));
      PRIMARY_FOREIGN_KEY = fromXorChars(toXorChars(""));
    }
    private static char[] toXorChars(String s)
    {
      char[] cs = s.toCharArray();
      if(cs.length < 2) {
        cs[0] ^= 6;
      }
      return cs;
    }
    // Decodes an XOR-masked constant
    private static String fromXorChars(char[] cs)
    {
      for(int i=0,l=cs.length;i<l;i++)
      {
        char c = cs[i];
        int flag;
        switch(i % 5)
        {
          case 0:
            flag = 27;
            break;
          case 1:
            flag = 74;
            break;
          case 2:
            flag = 87;
            break;
          case 3:
            flag = 32;
            break;
          default:
            flag = 6;
        }
        cs[i] = (char)(c ^ flag);
      }
      return new String(cs).intern();
    }
  }

  public static final String COLORED_BACKGROUND;
    
  public static final String LIGHT_COLORED_BACKGROUND;

  public static final String COLORED_BORDER;
  
  public static final String CONTAINER_WITH_TEXT;

  public static final String IGNORE_FORM_CHECK;
  
  public static final String CONTAINER_WITH_FORM_ROWS;
  
  public static final String SMALL_FORM_BUTTONS;
  
  /**
   * This block runs when UICSSClasses itself is initialized, and it does not trigger TEXT, TABLE
   * or ICONS.
   */
  static
  {
    CONTAINER_WITH_FORM_ROWS = fromXorChars(toXorChars(""));
    LIGHT_COLORED_BACKGROUND = fromXorChars(toXorChars(""));
    COLORED_BORDER = fromXorChars(toXorChars(""));
    CONTAINER_WITH_TEXT = fromXorChars(toXorChars(""));
    COLORED_BACKGROUND = fromXorChars(toXorChars(""));
    IGNORE_FORM_CHECK = fromXorChars(toXorChars(""));
    SMALL_FORM_BUTTONS = fromXorChars(toXorChars(""));
  }
  private static char[] toXorChars(String s)
  {
    char[] cs = s.toCharArray();
    if(cs.length < 2) {
      cs[0] ^= 7;
    }
    return cs;
  }
  // Decodes an XOR-masked constant
  private static String fromXorChars(char[] cs)
  {
    // For example, index 5 gives 5 % 5 = 0, which takes case 0 and a flag of 44.
    for(int i=0,l=cs.length;i<l;i++)
    {
      char c = cs[i];
      int flag;
      switch(i % 5)
      {
        case 0:
          flag = 44;
          break;
        case 1:
          flag = 101;
          break;
        case 2:
          flag = 17;
          break;
        case 3:
          flag = 118;
          break;
        default:
          flag = 7;
      }
      cs[i] = (char)(c ^ flag);
    }
    return new String(cs).intern();
  }
  
}
