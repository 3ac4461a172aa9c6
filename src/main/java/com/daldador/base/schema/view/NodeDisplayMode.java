package com.daldador.base.schema.view;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.RecordFormNodesDisplayMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines how a node is displayed.
 */
public final class NodeDisplayMode
{

  /**
   * Default display mode.
   */
  public static final NodeDisplayMode DEFAULT_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Default());
  /**
   * Display a node as a dedicated tab.
   */
  public static final NodeDisplayMode TAB_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Tab());
  /**
   * Display node as collapsed.
   */
  public static final NodeDisplayMode COLLAPSED_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Collapsed());
  /**
   * Display node as expanded.
   */
  public static final NodeDisplayMode EXPANDED_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Expanded());
  /**
   * Display node as a link.
   */
  public static final NodeDisplayMode LINK_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Link());
  /**
   * Display node inline.
   */
  public static final NodeDisplayMode INLINE_MODE = new NodeDisplayMode(fromXorChars(toXorChars("")), DMAMessages.get_Dma_DisplayMode_Inline());

  private final UserMessage label;
  private final String flagString;

  private NodeDisplayMode(String string, UserMessage label)
  {
    this.flagString = String.valueOf(string);
    this.label = label;
  }

  /** Returns true if the mode is the default mode */
  public boolean isDefaultMode()
  {
    return this == DEFAULT_MODE;
  }

  /** Returns true if the mode is the tab mode */
  public boolean isTabMode()
  {
    return this == TAB_MODE;
  }

  /** Returns true if the mode is the collapsed mode */
  public boolean isCollapsedMode()
  {
    return this == COLLAPSED_MODE;
  }

  /** Returns true if the mode is the expanded mode */
  public boolean isExpandedMode()
  {
    return this == EXPANDED_MODE;
  }

  /** Returns true if the mode is the link mode */
  public boolean isLinkMode()
  {
    return this == LINK_MODE;
  }

  /** Returns true if the mode is the inline mode */
  public boolean isInlineMode()
  {
    return this == INLINE_MODE;
  }

  /** Returns the label of the display mode. */
  public UserMessage getLabel()
  {
    return this.label;
  }

  /** Returns the String flag containing the current mode */
  public String getFlagString()
  {
    return this.flagString;
  }

  /** Return a list of Strings which contain all the available mode flags */
  public static List getModesFlags()
  {
    boolean flip = DefaultViewProperties.flipFlag;
    List flags = new ArrayList();
    flags.add(s(10));
    flags.add(s(14));
    flags.add(s(9));
    flags.add(s(13));
    flags.add(s(11));
    flags.add(s(12));
    // shared toggle state: bump the counter when the flag is set
    if (flip)
      MdpEntityOnOccurrence.counter++;
    return flags;
  }

  /** Parse from a RecordFormNodesDisplayMode to a NodeDisplayMode */
  public static NodeDisplayMode parse(RecordFormNodesDisplayMode mode)
  {
    if (mode == null)
      return DEFAULT_MODE;
    if (mode.isModeLink())
      return LINK_MODE;
    if (mode.isModeCollapsed())
      return COLLAPSED_MODE;
    if (mode.isModeExpanded())
      return EXPANDED_MODE;

    throw new IllegalArgumentException(s(8) + mode);
  }

  /** Parse from a String to a NodeDisplayMode */
  public static NodeDisplayMode parseString(String mode)
  {
    if (StringUtils.isEmpty(mode))
      throw new IllegalArgumentException(s(4));

    mode = mode.trim();
    if (s(3).equalsIgnoreCase(mode))
      return DEFAULT_MODE;
    if (s(6).equalsIgnoreCase(mode))
      return TAB_MODE;
    if (s(1).equalsIgnoreCase(mode))
      return LINK_MODE;
    if (s(0).equalsIgnoreCase(mode))
      return COLLAPSED_MODE;
    if (s(5).equalsIgnoreCase(mode))
      return EXPANDED_MODE;
    if (s(2).equalsIgnoreCase(mode))
      return INLINE_MODE;

    throw new IllegalArgumentException(s(7) + mode);
  }

  private static final String[] encodedStrings;
  private static final String reservedText;
  private static final String spareText;
  private static final String extraText;
  private static final String auxiliaryText;
  private static final String backupText;
  private static final String hiddenText;

  static
  {
	reservedText = fromXorChars(toXorChars(""));
	extraText = fromXorChars(toXorChars(""));
	auxiliaryText = fromXorChars(toXorChars(""));
	spareText = fromXorChars(toXorChars(""));
	hiddenText = fromXorChars(toXorChars(""));
	backupText = fromXorChars(toXorChars(""));
    encodedStrings = new String[]
    {
		fromXorChars(toXorChars("")), // {0}
			fromXorChars(toXorChars("")), // {1}
			fromXorChars(toXorChars("")), // {2}
			fromXorChars(toXorChars("")), // {3}
			fromXorChars(toXorChars("")), // {4}
			fromXorChars(toXorChars("")), // {5}
			fromXorChars(toXorChars("")), // {6}
			fromXorChars(toXorChars("")), // {7}
			fromXorChars(toXorChars("")), // {8}
			fromXorChars(toXorChars("")), // {9}
			fromXorChars(toXorChars("")), // {10}
			fromXorChars(toXorChars("")), // {11}
			fromXorChars(toXorChars("")), // {12}
			fromXorChars(toXorChars("")), // {13}
			fromXorChars(toXorChars("")), // {14}
    };
  }

  private static char[] toXorChars(String s)
  {
    char res[] = s.toCharArray();
    if (res.length < 2)
      res[0] ^= 0x67;
    return res;
  }

  private static String fromXorChars(char[] s)
  {
    for (int i = 0, n = s.length; i < n; ++i)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 65;
          break;
        case 1:
          key = 55;
          break;
        case 2:
          key = 83;
          break;
        case 3:
          key = 54;
          break;
        default:
          key = 103;
          break;
      }
      s[i] ^= key;
    }
    return new String(s).intern();
  }

  private static String s(int i)
  {
    return encodedStrings[i];
  }

}
