package com.valbenia.i18n;

public final class LinksToDocumentationAdvanced
{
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

}
