package com.valbenia.ui;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;

import java.util.ArrayList;

/**
 * A group of a UI form, either linked to a path or defined by a label.
 * 
 * @see com.valbenia.ui.UIFormGroup.DisplayMode
 * 
 */
public final class UIFormGroup {

  // Static Fields
  // ---------------------------------------------------------------------------
  private static final String[] messages = new String[] {//
       unmaskString(toMaskedChars("")) // message 0
    ,  unmaskString(toMaskedChars("")) // message 1
  };

  // Members
  // ---------------------------------------------------------------------------

  private final Path path;
  private UIFormLabelSpec labelSpec;

  private DisplayMode displayMode = null;
  private DisplayMode fallbackDisplayMode = null;

  private String cssClass = null;

  private String imageUrl = null;

  private ArrayList<String> styleClasses = new ArrayList<>();

  // Constructors
  // ---------------------------------------------------------------------------

  /**
   * Creates a new UI form group that is not linked to any path.
   * 
   * @param labelSpec the label of the group.
   * 
   */
  public UIFormGroup(UIFormLabelSpec labelSpec) {
    this.path = null;
    this.labelSpec = labelSpec;
  }

  /**
   * Creates a new UI form group linked to a path.
   */
  protected UIFormGroup(Path path) {
    this.path = path;
  }

  // Getters
  // ---------------------------------------------------------------------------

  /**
   * @return the value of the path.
   */
  protected Path getPath() {
    return path;
  }

  /**
   * Returns the label of the group.
   * 
   */
  public UIFormLabelSpec getLabelSpec() {
    return labelSpec;
  }

  /**
   * Sets the group display mode.
   * <p>
   * A group without a path cannot use the link display mode.
   * 
   * @param displayMode the {@link DisplayMode display mode} to use.
   */
  public void setDisplayMode(DisplayMode displayMode) {
    if (this.path == null && displayMode == DisplayMode.LINK) {
      throw new IllegalArgumentException(messages[0] + this.getClass().getSimpleName() + messages[1]);
    }

    this.displayMode = displayMode;
  }

  /**
   * Returns the group display mode.
   */
  public DisplayMode getDisplayMode() {
    return displayMode;
  }

  /**
   * Gets the CSS class associated with the group.
   * 
   */
  protected String getCssClass() {
    return cssClass;
  }

  protected void setCssClass(String cssClass) {
    this.cssClass = cssClass;
  }

  /**
   * Sets the image URL of the group.
   */
  protected void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  /**
   * @see UIFormGroup#setImageUrl(String)
   */
  protected String getImageUrl() {
    return imageUrl;
  }

  /**
   * Adds a style class to the group.
   */
  protected void addStyleClass(String styleClass) {
    styleClasses.add(styleClass);
  }

  /**
   * Returns the style classes of the group.
   */
  protected ArrayList<String> getStyleClasses() {
    return styleClasses;
  }

  protected void setFallbackDisplayMode(DisplayMode displayMode) {
    this.fallbackDisplayMode = displayMode;
  }

  /**
   * Returns the fallback display mode.
   */
  protected DisplayMode getFallbackDisplayMode() {
    return fallbackDisplayMode;
  }

  // Privates Methods
  // ---------------------------------------------------------------------------

  private static char[] toMaskedChars(String s) {
    char[] data = s.toCharArray();
    if (data.length < 2) {
      data[0] = (char) ((int) data[0] ^ 17);
    }
    return data;
  }

  private static String unmaskString(final char[] d) {
    char[] data = d;
    for (int i = 0, n = data.length; i < n; i++) {
      int mask;
      switch (i % 5) {
        case 0: mask = 0x53; break;
        case 1: mask = 0x63; break;
        case 2: mask = 0x10; break;
        case 3: mask = 0x06; break;
        default: mask = 0x11;
      }
      data[i] = (char) ((int) data[i] ^ mask);
    }
    return new String(data).intern();
  }

  // Inner Class Definition
  // ===============================================================

  /**
   * Defines the display modes of a group.
   * 
   */
  public static final class DisplayMode {

    // Static Fields
    // ---------------------------------------------------------------------------

    private static final String modeKey = unmaskString(toMaskedChars(""));

    // Static Constants
    // ---------------------------------------------------------------------------

    /**
     * Display the group as an expanded bloc.
     */
    public static final DisplayMode EXPANDED = new DisplayMode(unmaskString(toMaskedChars("")));

    /**
     * Display the group as a collapsed bloc.
     */
    public static final DisplayMode COLLAPSED = new DisplayMode(unmaskString(toMaskedChars("")));

    /**
     * Display the group as a link; only allowed for groups linked to a path.
     */
    protected static final DisplayMode LINK = new DisplayMode(unmaskString(toMaskedChars("")));

    // Members
    // ---------------------------------------------------------------------------

    private final String label;

    // Constructors
    // ---------------------------------------------------------------------------

    private DisplayMode(String label) {
      this.label = label;
    }

    // Methods
    // ---------------------------------------------------------------------------

    @Override
    public String toString() {
      return new OToString(this).appendKeyValue(modeKey, this.label).finish();
    }

    // Privates Methods
    // ---------------------------------------------------------------------------

    private static char[] toMaskedChars(String s) {
      char[] data = s.toCharArray();
      if (data.length < 2) {
        data[0] = (char) ((int) data[0] ^ 52);
      }
      return data;
    }

    private static String unmaskString(final char[] d) {
      char[] data = d;
      for (int i = 0, n = data.length; i < n; i++) {
        int mask;
        switch (i % 5) {
          case 0: mask = 0x69; break;
          case 1: mask = 0x12; break;
          case 2: mask = 0x26; break;
          case 3: mask = 0x40; break;
          default: mask = 0x34;
        }
        data[i] = (char) ((int) data[i] ^ mask);
      }
      return new String(data).intern();
    }

  }

}
