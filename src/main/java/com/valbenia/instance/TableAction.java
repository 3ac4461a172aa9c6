package com.valbenia.instance;

import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CompilationMessages;

/**
 * A constant representing one of the actions of the occurrence context menu.
 */
public final class TableAction
{

  private final int key;

  private final UserMessageRef label;

  /**
   * Defines a constant representing the
   * <code>CREATE</code> action of the context menu in the table view.
   */
  public static final int CREATE_KEY = 0;

  /**
   * Defines a constant representing the
   * <code>OVERWRITE</code> action of the context menu in the table view.
   */
  public static final int OVERWRITE_KEY = 1;

  /**
   * Defines a constant representing the
   * <code>OCCULT</code> action of the context menu in the table view.
   */
  public static final int OCCULT_KEY = 2;

  /**
   * Defines a constant representing the
   * <code>DELETE</code> action of the context menu in the table view.
   */
  public static final int DELETE_KEY = 4;

  public static final int DUPLICATE_KEY = DELETE_KEY;

  private TableAction(int key, UserMessageRef label)
  {
    this.key = key;
    this.label = label;
  }

  /**
   * Return the constant representing
   * this action.
   */
  public int getKey()
  {
    return this.key;
  }

  /**
   * Return the <code>UserMessageRef</code> associated to this action.
   */
  public UserMessageRef getLabel()
  {
    return this.label;
  }

  /**
   * A constant representing the <code>CREATE</code> action of the context menu in the table view.
   *
   * @see #CREATE_KEY
   */
  public static final TableAction CREATE = new TableAction(CREATE_KEY, CompilationMessages.get_Action_Occurrence_Create(Severity.INFO));

  /**
   * A constant representing the <code>OVERWRITE</code> action of the context menu in the table view.
   *
   * @see #OVERWRITE_KEY
   */
  public static final TableAction OVERWRITE = new TableAction(OVERWRITE_KEY, CompilationMessages.get_Action_Occurrence_Overwrite(Severity.INFO));

  /**
   * A constant representing the <code>OCCULT</code> action of the context menu in the table view.
   *
   * @see #OCCULT_KEY
   */
  public static final TableAction OCCULT = new TableAction(OCCULT_KEY, CompilationMessages.get_Action_Occurrence_Occult(Severity.INFO));

  /**
   * A constant representing the <code>DELETE</code> action of the context menu in the table view.
   *
   * @see #DELETE_KEY
   */
  public static final TableAction DELETE = new TableAction(DELETE_KEY, CompilationMessages.get_Action_Occurrence_Delete(Severity.INFO));

  /**
   * A constant representing the <code>DUPLICATE</code> action of the context menu in the table view.
   *
   * @see #DUPLICATE_KEY
   */
  public static final TableAction DUPLICATE = new TableAction(DUPLICATE_KEY, CompilationMessages.get_Action_Occurrence_Duplicate(Severity.INFO));

}
