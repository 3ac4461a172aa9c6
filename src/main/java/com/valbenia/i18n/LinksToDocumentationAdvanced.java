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
  /**
   * Defines links for <i>userdataworkflow</i> collection
   */
  public static final class USER_DATAWORKFLOW
  {
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_ADMIN</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_PUBLICATIONS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_ACTIONS_WORKFLOWS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_ADMIN_DISABLE</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_ADMIN_DISABLE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_INTRO</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_INTRO =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_LAUNCHINGMONITORING</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING_CREATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_LAUNCHINGMONITORING_WORKITEM</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_LAUNCHINGMONITORING_WORKITEM =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_UI</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_UI =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_UI_ACCESS</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_UI_ACCESS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_UI_GRAPHICAL</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_UI_GRAPHICAL =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_WORKITEMS</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_WORKITEMS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATAWORKFLOW_WORKITEMS_WORKITEM_PRIORITIES</i> topic.
     */
    public static final LinkToDocumentation USERDATAWORKFLOW_WORKITEMS_WORKITEM_PRIORITIES =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);

    // Single-character strings get their only character flipped before decoding.
    private static char[] stringToChars(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
        chars[0] ^= 22;
      }
      return chars;
    }
    // Decodes in place with a repeating five-character XOR key and interns the result.
    private static String xorDecrypt(char[] str) {
      for(int i = 0, j = str.length; i < j; i++) {
        switch(i % 5) {
        case 0:
          str[i] ^= '\u003a';
          break;
        case 1:
          str[i] ^= '|';
          break;
        case 2:
          str[i] ^= '\u0001';
          break;
        case 3:
          str[i] ^= 'l';
          break;
        default:
          str[i] ^= '\u0016';
          break;
        }
      }
      return new String(str).intern();
    }
  }

  /**
   * Defines links for <i>userdataspace</i> collection
   */
  public static final class USER_DATASPACE
  {
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_CHILDSORTPOLICY</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_CHILDSORTPOLICY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_CLOSING</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_CLOSING =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_COMPARE_DATASPACE</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_COMPARE_DATASPACE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_EXPORT</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_EXPORT =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_IMPORT</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_IMPORT =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_INFORMATION</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_INFORMATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_LOADINGSTRATEGY</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_LOADINGSTRATEGY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_MERGE</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_MERGEPOLICY</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGEPOLICY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_MERGEPOLICYPROPERTY</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_MERGEPOLICYPROPERTY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_PERMISSIONS</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_PERMISSIONS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_SETMERGEPOLICY</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_SETMERGEPOLICY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_STARTMERGE</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_STARTMERGE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_ACTIONS_VALIDATE</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_ACTIONS_VALIDATE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_CREATE</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_CREATE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_CREATE_CREATION</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_CREATE_CREATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_CREATE_RELATIONAL</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_CREATE_RELATIONAL =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_INTRO</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_INTRO =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_INTRO_NAVIGATION</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_INTRO_NAVIGATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_INTRO_OVERVIEW</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_INTRO_OVERVIEW =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_SNAPSHOT</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_SNAPSHOT =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_SNAPSHOT_CLOSING</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_CLOSING =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_SNAPSHOT_CREATION</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_CREATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASPACE_SNAPSHOT_INFORMATION</i> topic.
     */
    public static final LinkToDocumentation USERDATASPACE_SNAPSHOT_INFORMATION =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);

    // Single-character strings get their only character flipped before decoding.
    private static char[] stringToChars(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
        chars[0] ^= 120;
      }
      return chars;
    }
    // Decodes in place with a repeating five-character XOR key and interns the result.
    private static String xorDecrypt(char[] str) {
      for(int i = 0, j = str.length; i < j; i++) {
        switch(i % 5) {
        case 0:
          str[i] ^= '/';
          break;
        case 1:
          str[i] ^= '\u001f';
          break;
        case 2:
          str[i] ^= 'e';
          break;
        case 3:
          str[i] ^= 'K';
          break;
        default:
          str[i] ^= 'x';
          break;
        }
      }
      return new String(str).intern();
    }
  }

  /**
   * Defines links for <i>userdataservice</i> collection
   */
  public static final class USER_DATASERVICE
  {
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_ADMIN_DIRECTORY</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_ADMIN_DIRECTORY =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_ADMIN_UI_ACCESS</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_ADMIN_UI_ACCESS =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_DATA</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_DATA =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_DATASPACE</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_DATASPACE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_LINEAGE</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_LINEAGE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_ACTIONS_WORKFLOW</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_ACTIONS_WORKFLOW =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_INTRO</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_INTRO =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), null, true);
    /**
     * Returns the documentation link defined for <i>USERDATASERVICE_INTRO_LINEAGE</i> topic.
     */
    public static final LinkToDocumentation USERDATASERVICE_INTRO_LINEAGE =
      new LinkToDocumentation(xorDecrypt(stringToChars("")), xorDecrypt(stringToChars("")), true);

    // Single-character strings get their only character flipped before decoding.
    private static char[] stringToChars(String str) {
      char[] chars = str.toCharArray();
      if(chars.length < 2) {
        chars[0] ^= 93;
      }
      return chars;
    }
    // Decodes in place with a repeating five-character XOR key and interns the result.
    private static String xorDecrypt(char[] str) {
      for(int i = 0, j = str.length; i < j; i++) {
        switch(i % 5) {
        case 0:
          str[i] ^= '\u0016';
          break;
        case 1:
          str[i] ^= 'b';
          break;
        case 2:
          str[i] ^= 'E';
          break;
        case 3:
          str[i] ^= '\r';
          break;
        default:
          str[i] ^= ']';
          break;
        }
      }
      return new String(str).intern();
    }
  }

// Documentation links of the user data model guide, with the helpers that decode their strings.

    public static final class USER_DATAMODEL
    {
        public static final LinkToDocumentation USERDATAMODEL_ACTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DELETION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_DUPLICATE_MODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_VALIDATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ACTIONS_XSDIMPORTEXPORT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_CONFIGURATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INCLUDEMODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_INFORMATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_PERMISSIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CONFIGURING_REPLICATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_CREATE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_ADVANCED = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_CONSTRAINT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTCONTROLS_SIMPLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCEDPROPERTIESFIELDS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMBOBOX_SELECTOR = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ACCESS_PROPS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_ADVANCED_PROPS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMMON = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_COMPUTATIONRULES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_DEFAULT_VIEW = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_NODE_CAT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_RENDERING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_TABLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_TRANSFORM_EXPORT = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_UI_BEAN = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_ELEMENTPROPERTIES_VALIDATIONRULES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDASSOCIATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFIELD = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDFKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDGROUP = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_ADDTABLE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DEFINEPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DELETE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_DUPLICATE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_INCLUDEDATAMODEL = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_MOVE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REMOVEPKEY = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEDEFINE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLETYPES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_IMPLEMENTDATASTRUCTURE_REUSABLEUSE = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_ICONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_NAVIGATING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_NOTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_INTRO_UI = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_CREATE_PUBLICATION = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_CREATE_PUBLICATION_CLOUD = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_PUBLISH_PUB_MODES = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        public static final LinkToDocumentation USERDATAMODEL_VERSIONING = new LinkToDocumentation(xorToString(toCharBuffer("")),
                null, true);

        public static final LinkToDocumentation USERDATAMODEL_VERSIONING_ACTIONS = new LinkToDocumentation(xorToString(toCharBuffer("")),
                xorToString(toCharBuffer("")), true);

        // A one-character string is masked with 0x27 on its own.
        private static char[] toCharBuffer(final String input) {
            final char[] result = input.toCharArray();
            if (result.length < 2) {
                result[0] ^= (char) 0x27;
            }
            return result;
        }

        // XORs the characters in place with a repeating five-value key and interns the result.
        private static String xorToString(final char[] chars) {
            for (int i = 0, len = chars.length; i < len; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = '4';
                        break;
                    case 1:
                        key = '!';
                        break;
                    case 2:
                        key = '@';
                        break;
                    case 3:
                        key = 'F';
                        break;
                    case 4:
                    default:
                        key = '\'';
                        break;
                }
                chars[i] ^= (char) key;
            }
            return new String(chars).intern();
        }

    }

public static final class USER_DATA
{
	// A string shorter than two characters has its first character XORed with 42.
	private static char[] scrambleToChars(String sParam)
	{
		char[] chars = sParam .toCharArray();
		if(chars.length < 2)
			chars[0] = (char) (chars[0] ^ 42);
		return chars;
	}
	
	// XORs the characters in place with a repeating five-value key and returns the interned text.
	private static String unscrambleToString(char[] inValue)
	{
		int i;
		int len;
		for(i = 0, len = inValue.length; i < len; i++)
		{
			inValue[i] = (char) (inValue[i] ^ (i%5==0?13:i%5==1?96:i%5==2?69:i%5==3?120:42));
		}
		return new String(inValue).intern();
	}

	public static final LinkToDocumentation USERDATA_ACTIONS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_DEACTIVATE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_PERMISSIONS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_ACTIONS_VALIDATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_CREATE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_CREATE_INHERITINGCHILDDATASET = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING_EDITRECORD = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_EDITING_RESTOREFROMHISTORY = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE_TREE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INHERITANCE_VALUE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO_OVERVIEW = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_INTRO_UI = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_CONFIGURATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_CUSTOM = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_DESCRIPTION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_DIMENSION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_HIERARCHIES = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_HISTORY = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_MANAGE_VIEWS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_PREFERRED_VIEWS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_PUBLICATION = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SEARCHFILTERS = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SEVERITYSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SIMPLE = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SORT = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_SPECIFICSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_TEXTSEARCH = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation USERDATA_VIEWING_VIEWS_MANAGEMENT = new LinkToDocumentation(unscrambleToString(scrambleToChars("")), unscrambleToString(scrambleToChars("")), true); //$NON-NLS-1$
}

public static final class REFERENCES
{
	public static final LinkToDocumentation CRITERIA_EDITOR = new LinkToDocumentation(unmaskString(maskChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_ATOMIC = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_CONDITIONAL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CRITERIA_EDITOR_EXPRESSION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES = new LinkToDocumentation(unmaskString(maskChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES_EXPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation CSV_SERVICES_IMPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATAMODEL_EVOLUTIONS = new LinkToDocumentation(unmaskString(maskChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation DATAMODEL_EVOLUTIONS_LIMITATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION = new LinkToDocumentation(unmaskString(maskChars("")), null, true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_ADMINISTRATIVE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_ASSOCIATIONFIELD = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BLOCKINGCONSTRAINTSDISABLED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BRANCH_DATASETS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_BYDELTAINSERT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_CLOSEDATASPACESNAPSHOT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMMON = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHBRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHINSTANCE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COMPAREWITHVERSION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_CONTENTPOLICY = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_COUNT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DATA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DATAMODEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DELETE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DIRECTORY = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$
	public static final LinkToDocumentation DATASERVICES_EXECUTION_DISABLEREDIRECTIONTOLASTBROADCAST = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
    
    public static final LinkToDocumentation DATASERVICES_EXECUTION_DOCUMENTATION                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_ENDWORKFLOW                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCHANGES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_GETCREDENTIALREQUEST                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_HIDDENINDATASERVICES                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERT                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSERTRESPONSE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_DATASETS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_INSTANCE_GETCHANGES                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKDATASPACE                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_LOCKING                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEDATASPACE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MERGEREQUEST                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_MULTIREQUEST                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_PREDICATE                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_REPLICATIONREFRESH                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_REPOSITORY                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_RESUMEWORKFLOW                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_SELECT                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_STARTWORKFLOW                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_UNLOCKDATASPACE                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_UPDATE                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_USERINTERFACE                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VERSION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWID                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_VIEWPUBLICATION                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_WF_PARAMETERS                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_EXECUTION_WORKFLOW                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION                                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_AUTHENTICATION                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_CONFIGURATION                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_EXCEPTIONS                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_JMS                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_MONITORING                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_OVERRIDINGSECURITY                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_SECURITY                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_INTRODUCTION_TRACKING                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation DATASERVICES_WSDL_HTTPCONNECTORTECHINFOS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_EXAMPLE                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDLCONNECTOR_PARAMETERS                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMUI                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_BUILDFROMWSDLCONNECTOR                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_ISCONTENTINATTACHMENTPARAMETER             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_OPERATIONSPARAMETER                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_TABLEPATHSPARAMETER                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_TYPES                                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation DATASERVICES_WSDL_WSDL                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY                                                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),null,true);
    public static final LinkToDocumentation HISTORY_ACTIVATION                                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_CONFIGURATION                                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_DISABLEHISTORY                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_EXAMPLE                                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_HISTORYTABLEVIEW                                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_HISTORYTRANSACTIONVIEW                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_INTEGRITY                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_LIMITATIONS                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_LIMITATIONSDATAMODEL                                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_OPERATIONFIELDSVALUES                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_OVERVIEW                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_PERMISSIONS                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);
    public static final LinkToDocumentation HISTORY_PROFILE                                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),xorDecodeToString(stringToKeyChars("")),true);

        // First step of the string decoding: single-character strings get an extra XOR.
        private static char[] maskChars(String s) {
            char[] chars = s.toCharArray();
            if (chars.length < 2)
                chars[0] ^= 0x7d;
            return chars;
        }

        // Second step of the string decoding: XOR with a repeating five-value key.
        private static String unmaskString(char[] chars) {
            for (int i = 0, n = chars.length; i < n; i++) {
                switch (i % 5) {
                    case 0:
                        chars[i] ^= 29;
                        break;
                    case 1:
                        chars[i] ^= 36;
                        break;
                    case 2:
                        chars[i] ^= 56;
                        break;
                    case 3:
                        chars[i] ^= 21;
                        break;
                    default:
                        chars[i] ^= 125;
                        break;
                }
            }
            return new String(chars).intern();
        }

		public final static LinkToDocumentation PERMISSIONS_RESTRICTIONPOLICY = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW_MAPPED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation PERSISTENCE_OVERVIEW_MAPPEDRESTRICTIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation RELATIONALMODE_BLOCKINGMODETABLEREF = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_COMPARE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_HOWTO = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_LIMITATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_LIMITATIONSDATAMODEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_RELATIONALMODEEXPLAINED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SEMANTICMODEEXPLAINED = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLACCESS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLREAD = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_SQLWRITE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_STRUCTURALCONSTRAINTS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation RELATIONALMODE_VALIDATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation REPLICATION_API = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_DATASERVICES = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_DISABLE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_HOWTO = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_LIMITATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_LIMITATIONSDATAMODEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_REFRESH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_REPLICATIONREFRESH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLACCESS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLACCESSRESTRICTIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_SQLREAD = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation REPLICATION_USERINTERFACE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
        public final static LinkToDocumentation REPLICATION_VALIDATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER_ACTIVATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation TOOLS_JAVA_DEVELOPER_GENERATE_JAVA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation UI_SERVICES_BRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_COMMONPROPERTIES = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_CONFIGURATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_CONFIRMATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_DATASPACE_CONFIRMATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INSTANCE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INSTANCESCHEMA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INTEGRATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_INTEGRATIONOVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_OVERVIEW = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_SERVICEEXTENSIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_TYPE_WORKFLOW_PERSPECTIVE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_USECASEBRANCH = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation UI_SERVICES_USECASEINSTANCE = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation XML_SERVICES_EXPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES_IMPORT = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XML_SERVICES_INSERTUPDATEOPERATION = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF = new LinkToDocumentation(unmaskString(maskChars("")), null, true);
		public final static LinkToDocumentation XPATH_REF_FORMULA = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_LABEL = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_SYNTAXSPECIFICATIONS = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true);
		public final static LinkToDocumentation XPATH_REF_TABLEREF = new LinkToDocumentation(unmaskString(maskChars("")), unmaskString(maskChars("")), true); //$NON-NLS-1$

}

/**
 * <p>
 * Functional Links to {@link LinkToDocumentation} of the documentation, grouped by nested class
 * </p>
 */

  public static final class MODELS
  {

    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_ACCESSPROPERTIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_APPLYLASTMODIFICATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_CATEGORIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_COMPARISON_MODE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVALUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDEN =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDENINDATASERVICES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_DEFAULTVIEWHIDDENINSEARCH =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation ACCESS_PROPERTIES_CATEGORIES_VIEWFORADVANCEDSELECTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation CONSTRAINTS_AUTOINCREMENTEDVALUES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_BLOCKSCOMMIT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CHECKNULLINPUT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_COMPUTEDVALUES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONSTRAINTONNULL =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONSTRAINTSONTABLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_CONTROLPOLICY =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_DISTINGUISHNULLFROMEMPTYSTRING =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_DYNAMICCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EBXWHITESPACES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXCLUDESEGMENT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXCLUDEVALUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_EXTENDEDFACETS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_FILLED =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_FOREIGNKEYOLDSECTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_ORESOURCE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_PROGRAMMATICCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_PROGRAMMATICENUMERATIONCONSTRAINTS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_TRIGGERS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_WHITESPACES_PK =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_XSDUNIQUE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation CONSTRAINTS_XSDFACETS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation INTRO_XML_SCHEMA =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation INTRO_XML_SCHEMA_RESERVEDSCHEMA =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_DYNAMICDOC =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_LABELANDDESCRIPTION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation LABELS_ERROR_MESSAGES_VALIDATIONMESSAGE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_REGISTRATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation MODULES_PACKAGING_STRUCTURE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_ACTIONSUI =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_DATASERVICES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_OVERVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_TABULARVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_UI =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_ASSOCIATION_VALIDATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_DEFAULTLABEL =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_FOREIGNKEY_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_MAY_SYNTAX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_SELECT =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_COMMONPROPERTIES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_DATASETINHERITANCE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_DECLARATION =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_EXAMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TABLES_TABLES_OVERVIEW =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        null,
	        true);
    public static final LinkToDocumentation TYPES_AGGREGATEDLIST =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXUDARESTRICTIONS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXCOMPLEX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_EBXSIMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_INCLUDEDDATAMODELS =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDNAMEDSIMPLETYPE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDCOMPLEX =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);
    public static final LinkToDocumentation TYPES_XSDSIMPLE =
      new LinkToDocumentation(
        decodeToString(stringToChars("")),
        decodeToString(stringToChars("")),
	        true);

    private static char[] stringToChars(String valueC)
    {
      char[] keyC;
      keyC = valueC.toCharArray();
      if (keyC.length < 2) {
        // Values shorter than two chars get an extra XOR on their first char
        keyC[0] ^= 79;
      }
      return keyC;
    }

    private static String decodeToString(char[] valueC)
    {
      final int l = valueC.length;
      for (int i = 0; i < l; i++) {
        
        valueC[i] ^= (i % 5) == 0 ? 69
          : (i % 5) == 1 ? 21
          : (i % 5) == 2 ? 28
          : (i % 5) == 3 ? 82
          : 79
        ;

      }
      // Obtain string from char array and store as string in pool 
      return new String(valueC).intern();
    }

  }

  public static final class INSTALLATION
  {

    public static final LinkToDocumentation ADDONS_REGISTER =
      new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        null,
	        true);
    public static final LinkToDocumentation ADDONS_REGISTER_DEPLOY =
      new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
	        true);
  /**
   * Links to installation documentation.
   */

    public static final LinkToDocumentation ADDONS_REGISTER_REGISTER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

    public static final LinkToDocumentation CONFIGURATION_WIZARD = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        null,
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_APPSBUILTIN = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_APPSCUSTOM = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DATASOURCE = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DATABASEDRIVERS = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_DD_INTRO = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EAR_PACKAGING = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EBX_WEBAPP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_EXAMPLES = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_D3 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_DATASERVICES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_FACTORY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_HUB_HUB_SHARED = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_HUB_HUB_SPECIFIC = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_MASTER_SLAVE_SHARED = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_JMS_SCHEMA_MASTER_SLAVE_SPECIFIC = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SMTP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SMTP_LIBRARY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_SSL = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation DEPLOY_ON_J2EE_THIRDPARTY = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

    public static final LinkToDocumentation PROPERTIES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation PROPERTIES_D3 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_DATASERVICES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_LOGS_LOGPROCEDURESTART = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_LOGS_LOGVALIDATIONSTART = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_TEMP_DIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBX_WORKFLOW_ACTIVATION = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXFILEAPPENDER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXLOG = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_EBXPERSISTENCE = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_FAILOVER = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_HOTRELOADING = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_JMS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_LOCATION = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_MISC = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_MODULEREGISTRATION = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_OVERVIEW = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_ROOTDIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_RUNNINGMODE = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_SMTP = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_SMTPAPPENDER = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_STRONGENCODING = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_TUNING = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_URLS = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_USERDIRECTORY = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);
    public static final LinkToDocumentation PROPERTIES_VARIABLES = new LinkToDocumentation(
        xorDecodeToString(stringToKeyChars("")),
        xorDecodeToString(stringToKeyChars("")),
        true);

    public static final LinkToDocumentation PROPERTIES_WEB = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation PROPERTIES_XMLAUDITTRAIL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_APPLICATIONSERVERS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_BROWCONF = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_BROWSERS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_CLIENTENV = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_DATABASES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_RESOLUTION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SUPPORTED_ENV_SQLACCESS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    // A one-character string gets its only character pre-masked before decoding.
    private static char[] stringToChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x23;
      }
      return chars;
    }

    // Undoes the string masking with a repeating five-value XOR key.
    private static String decodeChars(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 116;
            break;
          case 1:
            key = 109;
            break;
          case 2:
            key = 107;
            break;
          case 3:
            key = 50;
            break;
          default:
            key = 35;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  } // End of internal class 

  public static final class GLOSSARY
  {

    public static final LinkToDocumentation SIMPLE_GLOSSARY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_ADMINISTRATOR = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_CONDITION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_CUSTOMTABLEVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATA = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATACONTEXT = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATAMODELS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASERVICES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASET = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DATASPACES = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_DIRECTORY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_FIELD = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_FKEY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_GROUP = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HIERARCHY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORIZATION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTABLEVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYTRANSACTIONVIEW = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_HISTORYPROFILE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_INHERITANCE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_INTERFACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_LINEAGE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_MERGE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_MISCELLANEOUS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_NODE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_PKEY = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_PROFILE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_RECORD = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REFDATASPACE = 
      new LinkToDocumentation(decodeChars(stringToChars("")),
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REPOSITORY = 
      new LinkToDocumentation(decodeChars(stringToChars(""))
                              , 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_REUSABLETYPE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_ROLE = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SCRIPTTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SNAPSHOT = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_SUBWORKFLOW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATAMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),    
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TABLEINDATASET = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_TOKEN = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USER = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USERSESSION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_USERTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_VALIDATION = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WAITTASK = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOW = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODEL = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWMODELS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWPUB = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKFLOWS = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKITEM = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    public static final LinkToDocumentation SIMPLE_GLOSSARY_WORKLIST = 
      new LinkToDocumentation(decodeChars(stringToChars("")), 
                              decodeChars(stringToChars("")),
                              true);

    // A one-character string gets its only character pre-masked before decoding.
    private static char[] stringToChars(String s)
    {
      char[] chars = s.toCharArray();
      if (chars.length < 2)
      {
        chars[0] ^= 0x2e;
      }
      return chars;
    }

    // Undoes the string masking with a repeating five-value XOR key.
    private static String decodeChars(char[] chars)
    {
      for (int i = 0; i < chars.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0:
            key = 70;
            break;
          case 1:
            key = 21;
            break;
          case 2:
            key = 33;
            break;
          case 3:
            key = 83;
            break;
          default:
            key = 46;
            break;
        }
        chars[i] = (char) (chars[i] ^ key);
      }
      return new String(chars).intern();
    }

  } // End of internal class 

  public static final class ENGINE
  {

    public static final LinkToDocumentation ADMIN_FRONTEND = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              null,
                              true);

    public static final LinkToDocumentation ADMIN_FRONTEND_ADMINTOOLS = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              xorDecodeToString(stringToKeyChars("")),
                              true);

    public static final LinkToDocumentation ADMIN_FRONTEND_ADMINISTRATIVEDELEGATION = 
      new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), 
                              xorDecodeToString(stringToKeyChars("")),
                              true);
    public static final LinkToDocumentation ADMIN_FRONTEND_APPLICATIONLOCKING                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_CSSSTYLES                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_DATASPACE                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_DIRECTORY                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_ERGOBEHAVIOR                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_EVENTBROKER                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_GLOBALPERMISSIONS                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_GRAPHICAL                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_IECOMPATIBILITYMODE                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_LINEAGE                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_MENUITEMTYPES                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_OPTIONSDEFAULT                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_PERSPECTIVE                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_RENDERING                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SEARCHABLELISTPAGESIZE                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SECURITY                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_SESSIONS                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_TECHNICALTABLE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_FRONTEND_UI                                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_MODELS                                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation ADMIN_MODELS_PUB_ADMINISTRATE                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_MODELS_PUB_MIGRATION                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW                                       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATION                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONEMAIL                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_CONFIGURATIONTEMPORAL                 = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTION                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONHISTORY                      = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONTOKEN                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWAITINGPROCESSINSTANCE       = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKITEM                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_EXECUTIONWORKFLOW                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_INTERACTIONS                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_PRIORITIES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation ADMIN_WORKFLOW_PUBLICATION                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation AUDIT_TRAIL                                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation AUDIT_TRAIL_UPDATESDETAIL                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3                                                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_CLUSTER                                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_DELIVERYPROFILE                                   = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_FEDERATION                                        = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_HUB                                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_MASTER                                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_SLAVE                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN                                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_ADMIN_D3QUICKSTART                                = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SERVICESONMASTER                          = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SERVICESONSLAVE                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3OVERHTTP                                  = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_CONFIGURATION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_CONSOLE                                     = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_D3SUPERVISION                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_DELETESNAPSHOT                              = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_NETWORKSD3CONFIG                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_SLAVEMONITORING                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_TECHNICALD3CONFIG                           = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_ADMIN_TEMPORARY_FILES                             = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST                                         = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), null, true);
    public static final LinkToDocumentation D3_BROADCAST_BROADCAST                               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_BROADCAST_CONDITIONS                    = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_DATASERVICES                            = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);
    public static final LinkToDocumentation D3_BROADCAST_INITIALIZATION_CONDITIONS               = new LinkToDocumentation(xorDecodeToString(stringToKeyChars("")), xorDecodeToString(stringToKeyChars("")), true);

        public static final LinkToDocumentation D3_BROADCAST_REGISTRATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation DIRECTORY = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation DIRECTORY_DIRECTORYDEFAULT = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation DIRECTORY_DIRECTORYSPECIFIC = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation DIRECTORY_MODEL = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation DIRECTORY_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHITECTURE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHITECTURE_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ARCHIVE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_ATTRIBUTES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_AUTOMATICINSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_BACKUP = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLEANDATASPACESHISTORY = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLEANOTHER = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_CLOSING_DATASPACES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_FAILOVER = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_INSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MANUALINSTALLATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_RDBMS = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_FILE_SYSTEM = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_MONITORING_REORGANIZATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PRIVILEGES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_PURGEMAPPEDTABLES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_SINGLE_JVM = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_SQLACCESS = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_STATISTICS_UPDATE = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation REPOSITORY_ADMINISTRATION_STATUS_INFO = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation SCHEDULER_CONFIGURATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONEXAMPLES = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONFORMAT = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_CRONEXPRESSIONSPECIAL = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_OVERVIEW = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_TASKCONFIGURATION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        public static final LinkToDocumentation SCHEDULER_TASKDEFINITION = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x1b);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 97 : i % 5 == 1 ? 116 : i % 5 == 2 ? 89 : i % 5 == 3 ? 43 : 27)), i++)
            { pos = i; }

            return new String(dec).intern();
        }

  }

/**
 * <p>
 * Represents a set of documentation links.
 * </p>
 */

/**
 * References links to documentation.
 */
	public static final class DEPLOYMENT_EXAMPLES {

        public static final LinkToDocumentation ORACLECONFIGURATIONONWEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation SQLSERVERCONFIGURATIONONWEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation TOMCAT5 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation WEBLOGIC81 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation WEBSPHERE6 = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        public static final LinkToDocumentation WEBSPHERE6_DATASOURCE_V4 = new LinkToDocumentation(decodeChars(stringToChars("")),
                decodeChars(stringToChars("")),
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x6a);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 72 : i % 5 == 1 ? 16 : i % 5 == 2 ? 73 : i % 5 == 3 ? 8 : 106)), i++)
            { pos = i; }

            return new String(dec).intern();
        }
    }
	public static final class DEV {

        public static final LinkToDocumentation NOTES = new LinkToDocumentation(decodeChars(stringToChars("")),
                null,
                true);

        private static char[] stringToChars(String s)
        {
            char[] chars = s.toCharArray();
            if (    chars.length<2) {
                chars[0] = (char)(  chars[0]^0x28);
            }
        return chars;
        }

        // XORs each char in place with a key cycling over five values
        private static String decodeChars(char[]chars) {
            char[] dec = chars;

            int pos = -1;
            for (int i = 0, length = chars.length; length > i; dec[pos] = (char) (chars[pos] ^ (i % 5 == 0 ? 49 : i % 5 == 1 ? 105 : i % 5 == 2 ? 118 : i % 5 == 3 ? 99 : 40)), i++)
            { pos = i; }

            return new String(dec).intern();
        }
    }

}
