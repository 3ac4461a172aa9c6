package com.valbenia.i18n;

/**
 * Structure containing documentation links
 */
public final class LinksToDocumentationAdvanced
{

  /** Link to the documentation index */
  public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, false);

  /** Link to the licence */
  public static final LinkToDocumentation LICENCE_LINK = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, false);

  /** Converts an encoded string to chars, masking a single-char string with its own key. */
  private static char[] stringToKeyChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x23;
    }
    return chars;
  }

  /** Decodes chars in place with a repeating five-value XOR key and interns the result. */
  private static String xorDecodeToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 71;
          break;
        case 1:
          key = 10;
          break;
        case 2:
          key = 101;
          break;
        case 3:
          key = 103;
          break;
        default:
          key = 35;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

  /** Links to the user introduction documentation pages */
  public static final class USER_INTRODUCTION
  {
    public static final LinkToDocumentation GUI =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation GUI_ADVANCED_PERSPECTIVE =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation GUI_PERSPECTIVE =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation HOWITWORKS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation HOWITWORKS_ARCHITECTURE =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);

    /** Converts an encoded string to chars, masking a single-char string with its own key. */
    private static char[] stringToKeyChars(String encoded)
    {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x56;
      }
      return chars;
    }

    /** Decodes chars in place with a repeating five-value XOR key and interns the result. */
    private static String xorDecodeToString(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 52;
            break;
          case 1:
            key = 71;
            break;
          case 2:
            key = 21;
            break;
          case 3:
            key = 2;
            break;
          default:
            key = 86;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

  /** Links to the user workflow documentation pages */
  public static final class USER_WORKFLOWMODEL
  {
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_CONFIGURATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_INFORMATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_PERMISSIONS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_QUICKLAUNCH =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_SYNCHRONOUSLAUNCH =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_ACTIONS_WORKFLOW_HISTORY =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_COMMENTSREQUIRED =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_CREATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_CUSTOMIZEDLABELS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_DATACONTEXT =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_DEADLINE =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLECONFIRMATIONREQUEST =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_ENABLEREJECT =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_EXTENSION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_NOTIFICATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_PROGRESSSTRATEGY =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_REJECTTOLERANCE =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_REMINDER =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_CONDITION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_SCRIPT =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_STEP_USER =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_SUBWORKFLOWS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_TERMINATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WAITTASKS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_CONDITION_LIBRARY =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_CREATEIMPLEMENT_WORKFLOW_SCRIPTTASK_LIBRARY =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_INTRODUCTION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_LIMITATIONS =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_INTRO_NOTIFICATION =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_PUBLISH =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation USERWORKFLOWMODEL_PUBLISH_PUBLICATIONSTEP =
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);

    /** Converts an encoded string to chars, masking a single-char string with its own key. */
    private static char[] stringToKeyChars(String encoded)
    {
      char[] chars = encoded.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x1d;
      }
      return chars;
    }

    /** Decodes chars in place with a repeating five-value XOR key and interns the result. */
    private static String xorDecodeToString(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 95;
            break;
          case 1:
            key = 25;
            break;
          case 2:
            key = 57;
            break;
          case 3:
            key = 60;
            break;
          default:
            key = 29;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }
  }

}
