package com.valbenia.service;

import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;

import java.util.HashMap;
import java.util.Map;

/**
 * The identifier of the type of an action carried out on the EBX Reference Server.
 */
public final class ActionType
{
  /**
   * The internal description of the type of action.
   */
  private final String code;

  /**
   * The label used for the action type in the application interface.
   */
  private final UserMessage label;

  /**
   * Map used to store the different instances.
   */
  private final static Map<String, ActionType> byCode = new HashMap<String, ActionType>();

  private ActionType(String code,UserMessage label)
  {
    this.code = code;
    this.label = label;
    byCode.put(code, this);
  }

  /**
   * Returns a description of the type of action.
   *
   * @return The code used for the action type.
   */
  public String format()
  {
    return this.code;
  }

  /**
   * Returns the label for the different action types.
   *
   * @return The label used for the action type in the application interface.
   *
   */
  public UserMessage getLabel()
  {
    return this.label;
  }

  /**
   * Converts a string to an <code>ActionType</code> type instance.
   *
   * @param code A description of the string that defines the type of action.
   *
   * @return The instance that corresponds to the string specified.
   *
   */
  public static ActionType parse(String code)
  {
    ActionType type = byCode.get(code);
    if(type==null)
    {
      VM.log.kernelDebug(logPrefix + code); 
    }
    return type;
  }

  /**
   * Returns the type of action corresponding to the creation of a record in the interface.
   *
   * @return the type code for an action creating a record.
   *
   */
  public static ActionType getUICreate()
  {
    return uiCreate;
  }

  /**
   * Returns the type of action corresponding to the update of a record in the interface.
   *
   * @return the type code for an action updating a record.
   *
   */
  public static ActionType getUIUpdate()
  {
    return uiUpdate;
  }

  /**
   * Returns the type of action corresponding to the deletion of a record in the interface.
   *
   * @return the type code for an action deleting a record.
   *
   */
  public static ActionType getUIDelete()
  {
    return uiDelete;
  }

  /**
   * Returns the type of action corresponding to the occultation of a record in the interface.
   *
   * @return the type code for an action occulting a record.
   *
   */
  public static ActionType getUIOccult()
  {
    return uiOccult;
  }

  /**
   * Returns the type of action corresponding to the creation of a record using a preconfigured action provided by the data services.
   *
   */
  public static ActionType getDSCreate()
  {
    return dsCreate;
  }

  /**
   * Returns the type of action corresponding to the update of a record using a preconfigured action provided by the data services.
   *
   */
  public static ActionType getDSUpdate()
  {
    return dsUpdate;
  }

  /**
   * Returns the type of action corresponding to the deletion of a record using a preconfigured action provided by the data services.
   *
   */
  public static ActionType getDSDelete()
  {
    return dsDelete;
  }

  /**
   * Returns the type of action of a record import into a table in a data set. 
   */
  public static ActionType getTableImport()
  {
    return tableImport;
  }

  /**
   * Returns the type of action of a mass update of records in a table of a data set. 
   *
   */
  public static ActionType getTableMassUpdate()
  {
    return tableMassUpdate;
  }

  /**
   * Returns the type of action of a mass deletion of records in a table of a data set. 
   *
   */
  public static ActionType getTableMassDelete()
  {
    return tableMassDelete;
  }

  /**
   * Returns the type of action for the deletion of a data set.
   *
   */
  public static ActionType getDataSetDelete()
  {
    return dataSetDelete;
  }

  /**
   * Returns the type of action for the merge of a data space.
   *
   */
  public static ActionType getDataSpaceMerge()
  {
    return dataSpaceMerge;
  }

  /** 
   * Returns the type of action for the import of an archive, including the data set changesets
   */
  public static ActionType getArchiveImportChangeset()
  {
    return archiveImportChangeset;
  }

  /** 
   * Returns the type of action for the import of an archive, without changesets
   */
  public static ActionType getArchiveImportNoChangeset()
  {
    return archiveImportNoChangeset;
  }

  /**
   * Returns the type of action corresponding to the restoring a record into a table of a data set.
   */
  public static ActionType getRestoreFromHistory()
  {
    return restoreFromHistory;
  }

  private static char[] toWorkChars(String source)
  {
    char[] working = source.toCharArray();
    if (working.length < 2)
    {
      final int KEY = 0x10;
      working[0] = (char)(working[0] ^ KEY);
    }
    return working;
  }

  private static String decodeString(char[] in) {
    char[] out = in;
    final int l = out.length;
    for (int i = 0; i < l; i++) {
      int k = 0;
      switch( i % 5) {
        case 0: k = 48;break;
        case 1: k = 13;break;
        case 2: k = 94;break;
        case 3: k = 104;break;
        default: k = 16;break;
      }
      out[i] = (char) (out[i] ^ k);
    }
    String result = new String(out).intern();
    return result;
  }

  // STATIC FIELDS
  private final static ActionType uiCreate = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Record_Create());
  private final static ActionType uiUpdate = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Record_Update());
  private final static ActionType uiDelete = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Record_Delete());
  private final static ActionType uiOccult = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Record_Occult());
  private final static ActionType dsCreate = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Dataservices_Record_Create());
  private final static ActionType dsUpdate = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Dataservices_Record_Update());
  private final static ActionType dsDelete = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Dataservices_Record_Delete());
  private final static ActionType tableImport =    new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Table_Import());
  private final static ActionType tableMassUpdate =  new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Table_MassUpdate());
  private final static ActionType tableMassDelete =  new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Table_MassDelete());
  private final static ActionType dataSetDelete =      new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Dataset_Delete());
  private final static ActionType dataSpaceMerge =      new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Dataspace_Merge());
  private final static ActionType archiveImportChangeset = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Archive_Import_Changeset());
  private final static ActionType archiveImportNoChangeset = new ActionType(decodeString(toWorkChars("")),EbxMessages.get_Uiaction_Archive_Import_Nochangeset());
  private final static ActionType restoreFromHistory = new ActionType(decodeString(toWorkChars("")), EbxMessages.get_Uiaction_RestoreFromHistory());

  /**
   * Technical chain preceding the log messages.
   */
  private final static String logPrefix = decodeString(toWorkChars("")); 
}
