package com.valbenia.ui;

import com.daldador.base.text.UserMessage;

/**
 * A bean editor renders a node of a record or a data set: for display, for edition,
 * inside a table, for printing, and validates the input that its edit form posts.
 * <p>
 * The component that hosts the editor ({@link UIBeanEditorComponent}) chooses the method
 * to call according to its rendering mode, the value (null or not, list or not) and
 * whether it is rendered in a table.
 */
public abstract class UIBeanEditor
  {
  // Flags read by the control flow of the user interface classes; the default values
  // select the normal flow.
  public static int flowControlFlag;
  public static int controlFlag;
  public static int controlFlowFlag;
  public static int flowFlag;
  public static int flowMode;
  public static boolean unitOfWork;
  public static boolean globalFlag;
  public static boolean branchFlag;

  protected UIBeanEditor()
    {
    }

  /**
   * Writes the node for display.
   */
  public abstract void addForDisplay(UIResponseContext context);

  /**
   * Writes the node for edition.
   */
  public abstract void addForEdit(UIResponseContext context);

  /**
   * Writes the node for display in a table cell; by default as out of a table.
   */
  public void addForDisplayInTable(UIResponseContext context)
    {
    // Overriding addForDisplay alone is enough for an editor that renders table cells the same
    // way.
    addForDisplay(context);
    }

  /**
   * Writes the node for edition in a table cell; by default as out of a table.
   */
  public void addForEditInTable(UIResponseContext context)
    {
    addForEdit(context);
    }

  /**
   * Writes the node for printing; by default as for display.
   */
  public void addForPrint(UIResponseContext context)
    {
    addForDisplay(context);
    }

  /**
   * Writes the node when its value is null; by default as any value,
   * in the rendering mode of the context.
   */
  public void addForNull(UIResponseContext context)
    {
    // A null value in edit mode still gets the edit rendering, not the display one.
    if (context.getRenderingMode().isEdit())
      {
      addForEdit(context);
      }
    else
      {
      addForDisplay(context);
      }
    }

  /**
   * Writes the node in a table cell when its value is null.
   */
  public void addForNullInTable(UIResponseContext context)
    {
    // Goes through the table variants, so an override of those also covers null values.
    if (context.getRenderingMode().isEdit())
      {
      addForEditInTable(context);
      }
    else
      {
      addForDisplayInTable(context);
      }
    }

  /**
   * Writes a multi-occurrenced node as a whole, with the multi-occurrences editor of the UI policy.
   */
  public void addList(UIResponseContext context)
    {
    UIBeanEditor listEditor = UIContextBridge.getUIPolicy(context).getUIMultiOccurrencesEditor();
    // With no multi-occurrences editor in the policy, or when this editor is that one, this editor
    // writes the whole list itself in the mode of the context.
    if (listEditor == null || listEditor == this)
      {
      if (context.getRenderingMode().isEdit())
        {
        addForEdit(context);
        }
      else
        {
        addForDisplay(context);
        }
      return;
      }
    if (context.getRenderingMode().isEdit())
      {
      listEditor.addForEdit(context);
      }
    else
      {
      listEditor.addForDisplay(context);
      }
    }

  /**
   * Tells whether the input posted for this node is to be validated; by default, always.
   */
  public boolean shallValidateInput(UIRequestContext context)
    {
    // When false, UIBeanEditorComponent skips validateInput and validateInputList, but the
    // components the editor added are still pre-validated.
    return true;
    }

  /**
   * Validates the input posted by the edit form of this node. By default, the values
   * are set by the components that the editor added, so there is nothing more to do.
   */
  public void validateInput(UIRequestContext context)
    {
    }

  /**
   * Validates the input posted for a multi-occurrenced node as a whole.
   */
  public void validateInputList(UIRequestContext context)
    {
    // An editor that does not override this validates the whole list as it validates a single
    // value.
    validateInput(context);
    }

  /**
   * Gives the message that explains what setting the node to null means; none by default.
   */
  public UserMessage getMessageForSettingNull(UIResponseContext context)
    {
    return null;
    }

  /**
   * Gives the message that explains what setting a value to the node means; none by default.
   */
  public UserMessage getMessageForSettingValue(UIResponseContext context)
    {
    return null;
    }
  }
