package com.valbenia.workflow.impl.configuration;

import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class WfcNotificationMessage extends MdpEntityOnOccurrence
{
  /**
   * The Constant OFFERED_TO_DEFAULT_NOTIFICATION_ID.
   */
  public static int OFFERED_TO_DEFAULT_NOTIFICATION_ID = 1;

  /**
   * The Constant ALLOCATED_TO_DEFAULT_NOTIFICATION_ID.
   */
  public static int ALLOCATED_TO_DEFAULT_NOTIFICATION_ID = 2;
  
  /**
   * The Class Type.
   *
   * Type of the notification message: text or HTML.
   */
  public static final class Type
  {

    /** Prefix of the message thrown for a type value that matches no known type. */
    private static final String invalidTypeMessage = decode(prepare(""));

    /** The Constant TEXT. */
    public static final Type TEXT
    = new Type(decode(prepare("")));

    /** The Constant HTML. */
    public static final Type HTML
    = new Type(decode(prepare("")));

    /** The value. */
    private final String value;

    /**
     * Instantiates a new type.
     *
     * @param value
     *          the value
     */
    private Type(String value)
    {
      this.value = value;
    }

    /**
     * Gets the type.
     *
     * @param value
     *          the value
     * @return the type
     */
    public static final Type getType(String value)
    {
      if (TEXT.value.equals(value))
      {
        return TEXT;
      }

      if (HTML.value.equals(value))
      {
        return HTML;
      }

      throw new IllegalStateException(invalidTypeMessage + value);
    }

    /**
     * Checks if is text.
     *
     * @return true, if is text
     */
    public boolean isText()
    {
      return this == TEXT;
    }

    /**
     * Checks if is HTML.
     *
     * @return true, if is HTML
     */
    public boolean isHTML()
    {
      return this == HTML;
    }

    /** First step of decoding an encoded string constant. */
    private static char[] prepare(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 7;
      }
      return chars;
    }

    /** Decodes an encoded string constant with a rotating XOR key. */
    private static String decode(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 39;
            break;
          case 1:
            key = 103;
            break;
          case 2:
            key = 61;
            break;
          case 3:
            key = 15;
            break;
          default:
            key = 7;
            break;
        }
        chars[i] = (char)(chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /** When set, iterations over notification messages stop after the first record. */
  public static boolean disableIteration = false;

  /**
   * Instantiates a new WFC notification message.
   */
  protected WfcNotificationMessage()
  {
    super(WfsCPaths._NotificationMessage.getPathInSchema());
  }

  /**
   * Gets the id.
   *
   * @return the id
   */
  public int getId()
  {
    return mdpAdapter().get_int(WfsCPaths._NotificationMessage._Id);
  }

  /**
   * Gets the documentation.
   *
   * @return the documentation
   */
  public LabelDescription getDocumentation()
  {
    return (LabelDescription)mdpAdapter().get(WfsCPaths._NotificationMessage._Documentation);
  }

  /**
   * Gets the message.
   *
   * @return the message
   */
  public LabelDescription getMessage()
  {
    return (LabelDescription)mdpAdapter().get(WfsCPaths._NotificationMessage._Message);
  }

  /**
   * Sets the documentation.
   *
   * @param value
   *          the new documentation
   */
  public void setDocumentation(LabelDescription value)
  {
    mdpAdapter().setValue(value, WfsCPaths._NotificationMessage._Documentation);
  }

  /**
   * Sets the message.
   *
   * @param value
   *          the new message
   */
  public void setMessage(LabelDescription value)
  {
    mdpAdapter().setValue(value, WfsCPaths._NotificationMessage._Message);
  }

  /**
   * Sets the type.
   *
   * @param value
   *          the new type
   */
  public void setType(String value)
  {
    mdpAdapter().setValue(value, WfsCPaths._NotificationMessage._Type);
  }

  /**
   * Gets the type as a string.
   *
   * @return the type
   */
  public String getTypeAsString()
  {
    return mdpAdapter().getString(WfsCPaths._NotificationMessage._Type);
  }

  /**
   * Gets the type.
   *
   * @return the type
   */
  public Type getType()
  {
    final String typeStr = getTypeAsString();
    if (typeStr == null)
    {
      return Type.TEXT; //Default
    }
    return Type.getType(typeStr);
  }

}
