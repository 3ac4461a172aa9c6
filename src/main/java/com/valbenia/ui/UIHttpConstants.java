package com.valbenia.ui;

import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.fsm.EventName;

/**
 * HTTP event and parameter names used by the EBX user interface.
 */

public final class UIHttpConstants {

  /**
   * Event sent when data is selected.
   */
  public static final EventName EVENT_SELECT_DATAS =
      EventName.forName(descramble(prepareChars("")));

  /**
   * Event sent when a work item is selected.
   */
  public static final EventName EVENT_WORKITEM_SELECTION =
      EventName.forName(descramble(prepareChars("")));

  /**
   * Event sent when an association node starts a view configuration.
   */
  public static final EventName EVENT_ASSOCIATIONNODE_STARTVIEWCONFIGURATION =
      EventName.forName(
          descramble(prepareChars("")));

  /**
   * AJAX event requesting a value synchronization.
   */
  public static final EventName EVENT_AJAX_VALUE_SYNCH = EventName
      .forUIHttpRequest(descramble(prepareChars("")));

  /**
   * AJAX event requesting a prevalidation.
   */
  public static final EventName EVENT_AJAX_PREVALIDATION = EventName
      .forUIHttpRequest(descramble(prepareChars("")));

  /**
   * AJAX event requesting an update.
   */
  public static final EventName EVENT_AJAX_UPDATE = EventName.forUIHttpRequest(
      descramble(prepareChars(
          "")));
  /**
   * Parameter holding the requested locale.
   */
  public static final String PNAME_LOCALE =
      descramble(prepareChars(""));

  /**
   * Parameter representing the name of the branch.
   */
  public static final String PNAME_BRANCH =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter representing the name of the version.
   */
  public static final String PNAME_VERSION =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter representing the instance.
   */
  public static final String PNAME_INSTANCE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding an XPath.
   */
  public static final String PNAME_XPATH =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding a return code.
   */
  public static final String PNAME_RETURN_CODE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_TRACKING_INFO =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding a compare filter.
   */
  public static final String PNAME_COMPARE_FILTER =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter naming the service.
   */
  public static final String PNAME_SERVICE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_SCOPE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter for the close button.
   */
  public static final String PNAME_CLOSEBUTTON =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding a redirection.
   */
  public static final String PNAME_REDIRECT =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding the view publication.
   */
  public static final String PNAME_VIEWPUBLICATION =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding the view features.
   */
  public static final String PNAME_VIEW_FEATURES =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_RECORD_FEATURES =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_DATASET_FEATURES =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_START_WORKITEM =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_WORKFLOW_VIEW =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_FIRST_CALL_DISPLAY =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter representing the name of the perspective.
   */
  public static final String PNAME_PERSPECTIVE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter representing the perspective action id.
   */
  public static final String PNAME_PERSPECTIVE_ACTIONID =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_TABLE_NAME =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_TREE_NAME =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_HEADER_MENU_ITEM =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_WORKFLOW_MODE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_FUNCTIONALCATEGORY =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_CONTENT_TYPE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding the formatted primary key of a record.
   */
  public static final String PNAME_RECORD_FORMATTEDPK =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter holding an HRI path.
   */
  public static final String PNAME_HRIPATH =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_SERVICE_MODE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_CONFIGURATION =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_SERVICE_NODE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static final String PNAME_PAGE_SIZE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter for the interaction comment strategy.
   */
  public static final String PNAME_INTERACTION_COMMENT_STRATEGY =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter for the interaction service declaration key.
   */
  public static final String PNAME_INTERACTION_SERVICE_DECLARATION_KEY =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Parameter enabling the reject of an interaction.
   */
  public static final String PNAME_INTERACTION_ENABLE_REJECT =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String primaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String secondaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String tertiaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String quaternaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String quinaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String senaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  protected static final String septenaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Select the WorkFlow Mode
   */
  public static final ParameterName PNAME_SELECT_WORKFLOW_MODE =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Select the WorkFlow functional category
   */
  public static final ParameterName PNAME_SELECT_FUNCTIONAL_CATEGORY =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Selects a branch.
   */
  public static final ParameterName PNAME_SELECT_BRANCH = ParameterName
      .forName(descramble(prepareChars("")));

  /**
   * Selects a version.
   */
  public static final ParameterName PNAME_SELECT_VERSION = ParameterName
      .forName(descramble(prepareChars("")));

  /**
   * Selects an instance.
   */
  public static final ParameterName PNAME_SELECT_INSTANCE =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * choose content type
   */
  public static final ParameterName PNAME_SELECT_CONTENT_TYPE =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Selects an XPath.
   */
  public static final ParameterName PNAME_SELECT_XPATH =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * select hri Path
   */
  public static final ParameterName PNAME_SELECT_HRIPATH =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Selects the view publication.
   */
  public static final ParameterName PNAME_SELECT_VIEWPUBLICATION =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Select service Name
   */
  public static final ParameterName PNAME_SELECT_SERVICE =
      ParameterName.forName(descramble(prepareChars("")));

  /**
   * Select service mode
   */
  public static final ParameterName PNAME_SELECT_SERVICE_MODE =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * select service node
   */
  public static final ParameterName PNAME_SELECT_SERVICE_NODE =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Select service path
   */
  public static final ParameterName PNAME_SELECT_SERVICE_PATH = ParameterName
      .forName(descramble(prepareChars("")));

  /**
   * Select redirection
   */
  public static final ParameterName PNAME_SELECT_REDIRECT =
      ParameterName.forName(descramble(prepareChars("")));

  /**
   * Select table name
   */
  public static final ParameterName PNAME_SELECT_TABLE_NAME =
      ParameterName.forName(descramble(prepareChars("")));

  /**
   * Select header menu item
   */
  public static final ParameterName PNAME_SELECT_HEADER_MENU_ITEM =
      ParameterName.forName(descramble(prepareChars(
          "")));

  /**
   * Parameter holding the user name.
   */
  public static ParameterName USER_PNAME =
      ParameterName.forName(descramble(prepareChars(""))); //$NON-NLS-1$

  /**
   * Parameter holding the password.
   */
  public static ParameterName PASSWORD_PNAME =
      ParameterName
          .forName(descramble(prepareChars("")));//$NON-NLS-1$

  protected static final String octonaryKeyName =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static String HOMETREE_MODE_ALL =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static String HOMETREE_MODE_DATASPACEONLY =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static String HOMETREE_MODE_RELATIONAL_ONLY =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static String HOMETREE_PNAME_MODE =
      descramble(prepareChars("")); //$NON-NLS-1$

  public static String HOMETREE_PNAME_CURRENTHOME_SELECTABLE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Event invoking an AJAX component. Use {@link #AJAX_COMPONENT_NAME} to name the component.
   */
  public static EventName AJAX_COMPONENT_CALL =
      EventName.forUIHttpRequest(descramble(prepareChars("")));

  /**
   * Name of the AJAX component to invoke with {@link #AJAX_COMPONENT_CALL}.
   */
  public static ParameterName AJAX_COMPONENT_NAME =
      ParameterName.forName(descramble(prepareChars("")));

  /**
   * Event invoking an AJAX service component.
   */
  public static final EventName AJAX_SERVICE_COMPONENT_CALL =
      EventName.forUIHttpRequest(descramble(prepareChars("")));

  /**
   * Event sent on a forward inside UI services.
   */
  public static final EventName UISERVICE_FORWARD =
      EventName.forUIHttpRequestInUIServices(descramble(prepareChars(
          "")));

  /**
   * Path of the created record.
   */
  public static final String RECORD_CREATED_PATH =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Whether the record modification succeeded.
   */
  public static final String RECORD_MODIFICATION_SUCCEEDED =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * Result of a merge.
   */
  public static final String MERGE_RESULT =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * State after a merge.
   */
  public static final String MERGE_STATE =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * there is a validation with severity INFO
   */
  public static final String VALIDATION_HAS_INFO =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * there is a validation with severity WARNING
   */
  public static final String VALIDATION_HAS_WARNING =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * there is a validation with severity ERROR
   */
  public static final String VALIDATION_HAS_ERROR =
      descramble(prepareChars("")); //$NON-NLS-1$

  /**
   * there is a validation with severity FATAL
   */
  public static final String VALIDATION_HAS_FATAL =
      descramble(prepareChars("")); //$NON-NLS-1$

  private static char[] prepareChars(String val) {
    char[] result = val.toCharArray();
    if (result.length < 2) {
      result[0] = (char) (result[0] ^ 0x44);
    }
    return result;
  }

  // XORs each character with a key cycling over five values
  private static String descramble(char[] val) {
    int len = val.length;
    for (int i = 0; i < len; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 98;
          break;
        case 1:
          key = 67;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 7;
          break;
        default:
          key = 68;
          break;
      }
      val[i] = (char) (val[i] ^ key);
    }

    return new String(val).intern();
  }

  /**
   * 
   * Returns true if the context is an ajax prevalidation or value sync event context.
   * 
   * @param eventName
   *          The context event name.
   * @return true if the context is an ajax prevalidation or value sync event context.
   */
  public static boolean isAjaxPrevalidation(EventName eventName) {

    return EVENT_AJAX_PREVALIDATION.equals(eventName) || EVENT_AJAX_VALUE_SYNCH.equals(eventName);
  }

  /**
   * 
   * Returns true if the context event is an ajax prevalidation, value sync or update context.
   * 
   * @param eventName
   *          The context event name
   * @return true if the context event is an ajax prevalidation, value sync or update context.
   */
  public static boolean isAjaxOnValidationContext(EventName eventName) {

    return isAjaxPrevalidation(eventName) || EVENT_AJAX_UPDATE.equals(eventName);
  }
}
