package com.valbenia.service;

import com.daldador.base.misc.OToString;
import com.valbenia.hierarchy.HierarchyNode;

/**
 * Specifies a set of characteristics associated with an export to a CSV file for a hierarchy.
 *
 * @see #setCurrentHierarchyNode(HierarchyNode)
 * @see #setRecursiveMode(RecursiveMode)
 * @see #setFieldSelectionType(FieldSelection)
 */
public class ExportSpecToCSVForHierarchy
    extends ExportSpec
{
  /**
   * Returns the current node for which the records are returned.<br>
   * To determine the type of the node, use {@link #isOnTable()}.
   */
  public HierarchyNode getCurrentHierarchyNode()
  {
    return this.currentHierarchyNode;
  }

  /**
   * Returns <tt>true</tt> if the current node is on a table, <tt>false</tt> otherwise.
   *
   * @see #getCurrentHierarchyNode()
   */
  public boolean isOnTable()
  {
    return this.onTable;
  }

  /**
   * Specifies the type of the hierarchy nodes set to be exported.<br>
   * Defaults to <tt>true</tt>.
   *
   * @param isOnTable <code>true</code> if the current node type is a table.
   */
  public void setOnTable(final boolean isOnTable)
  {
    this.onTable = isOnTable;
  }

  /**
   * Specifies the node currently considered for the export.
   * The default value is <tt>null</tt>.
   *
   * @param currentHierarchyNode The node currently considered for the export.
   */
  public void setCurrentHierarchyNode(final HierarchyNode currentHierarchyNode)
  {
    this.currentHierarchyNode = currentHierarchyNode;
  }

  /**
   * Returns the field selection at a given node.
   *
   * @see #getCurrentHierarchyNode()
   * @see FieldSelection
   */
  public FieldSelection getFieldSelectionType()
  {
    return this.fieldSelectionType;
  }

  /**
   * Specifies the field selection at a given node.
   * The default value is <code>{@link FieldSelection#TABLE_FIELDS_FOR_TARGET_TABLE}</code>.
   *
   * @param fieldSelectionType The field selection that controls the export of the table columns; see {@link FieldSelection}.
   */
  public void setFieldSelectionType(final FieldSelection fieldSelectionType)
  {
    this.fieldSelectionType = fieldSelectionType;
  }

  /**
   * Returns the strategy used during an export to CSV format of the hierarchy used to describe the levels.
   */
  public RecursiveMode getRecursiveMode()
  {
    return this.recursiveMode;
  }

  /**
   * Specifies the strategy used during an export to CSV format of the hierarchy used to describe the levels.<br>
   * The default value is <code>{@link RecursiveMode#LABEL_INDENTED_ON_SEVERAL_COLUMNS}</code>.
   *
   * @param recursiveMode The strategy used for the levels of a hierarchy; see {@link RecursiveMode}.
   */
  public void setRecursiveMode(final RecursiveMode recursiveMode)
  {
    this.recursiveMode = recursiveMode;
  }

  /**
   * The strategy used during an export to CSV format of the hierarchy used to describe the levels.
   *
   * @see #setRecursiveMode(RecursiveMode)
   *
   */
  public static final class RecursiveMode
  {
    /**
     * The levels are rendered as a flat label.
     */
    public static final RecursiveMode FLAT_LABEL;

    /**
     * The levels are rendered as labels indented on several columns.
     */
    public static final RecursiveMode LABEL_INDENTED_ON_SEVERAL_COLUMNS;

    /**
     * Return the label associated to this type.
     *
     * @return the label associated to this type. {@link #parse(String)}
     */
    public String getLabel()
    {
      return this.label;
    }

    /** @see #parse(String) */
    public final String format()
    {
      return this.getLabel();
    }

    /**
     * Returns the type associated with this label.
     *
     * @param label The label associated with the type.
     * @return type associated with the label.
     * @see #getLabel()
     */
    public static RecursiveMode parse(final String label)
    {
      if (RecursiveMode.FLAT_LABEL.format().equals(label))
        return RecursiveMode.FLAT_LABEL;
      else if (RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS.format().equals(label))
        return RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS;
      else
        throw new IllegalArgumentException(stringTable[1] + label + stringTable[0]);
    }

    @Override
    public String toString()
    {
      return new OToString(this).appendBasic(this.label).finish();
    }

    private RecursiveMode(final String label)
    {
      this.label = label;
    }

    private final String label;    

    private static final String[] stringTable = {
        unmaskToString(toMaskedChars("")),
        unmaskToString(toMaskedChars(""))
    };

    static
    {
      FLAT_LABEL = new RecursiveMode(unmaskToString(toMaskedChars("")));
      LABEL_INDENTED_ON_SEVERAL_COLUMNS = new RecursiveMode(unmaskToString(toMaskedChars("")));
    }

    private static char[] toMaskedChars(String str) 
    {
       char[] cst = str.toCharArray();
       if (cst.length < 2)
         cst[0] = (char) (cst[0] ^ 'C');
       return cst;     
    }
    private static String unmaskToString(char[] cst)
    {
      int j = 'C'; // secret key
      for(int i = 0, cstLength = cst.length; i < cstLength; ++i)
      {
        switch(i % 5)
        {
          case 0:
            j = 'S';
            break;
          case 1:
            j = 'o';
            break;
          case 2:
            j = 'n';
            break;
          case 3:
            j = '\4';
            break;
          default:
            j = 'C';
            break;
        }
        cst[i] = (char) (cst[i] ^ j);
      }
      return new String(cst).intern();
    }

  }
  /**
   * Specifies the field selection at a given node.
   *
   * @see #setFieldSelectionType(FieldSelection)
   * @see #getFieldSelectionType()
   *
   */
  public static final class FieldSelection
  {

    /**
     * The table fields for the target table are selected.
     */
    public static final FieldSelection TABLE_FIELDS_FOR_TARGET_TABLE;

    /**
     * The label renderer fields are selected.
     */
    public static final FieldSelection LABEL_RENDERER_FIELDS;

    private FieldSelection(final String label)
    {
      this.label = label;
    }

    /**
     * Return the label associated to this type.
     *
     * @return the label associated to this type. {@link #parse(String)}
     */
    public String getLabel()
    {
      return this.label;
    }

    /** @see #parse(String) */
    public final String format()
    {
      return this.getLabel();
    }

    /**
     * Returns the type associated with this label.
     * @param label The label associated with the type.
     * @return type associated with the label.
     * @see #getLabel()
     */
    public static FieldSelection parse(final String label)
    {
      if (FieldSelection.TABLE_FIELDS_FOR_TARGET_TABLE.format().equals(label))
        return FieldSelection.TABLE_FIELDS_FOR_TARGET_TABLE;
      else if (FieldSelection.LABEL_RENDERER_FIELDS.format().equals(label))
        return FieldSelection.LABEL_RENDERER_FIELDS;
      else
        throw new IllegalArgumentException(stringTable[1] + label + stringTable[0]);
    }

    @Override
    public String toString()
    {
      return new OToString(this).appendBasic(this.label).finish();
    }

    private final String label;  

    private static final String[] stringTable = {
        unmaskToString(toMaskedChars("")),
        unmaskToString(toMaskedChars(""))
    };

    static
    {
      TABLE_FIELDS_FOR_TARGET_TABLE = new FieldSelection(unmaskToString(toMaskedChars("")));
      LABEL_RENDERER_FIELDS = new FieldSelection(unmaskToString(toMaskedChars("")));
    }

    private static char[] toMaskedChars(String str) 
    {
       char[] cst = str.toCharArray();
       if (cst.length < 2)
         cst[0] = (char) (cst[0] ^ 'g');
       return cst;     
    }
    private static String unmaskToString(char[] cst)
    {
      int j = 'g'; // secret key
      for(int i = 0, cstLength = cst.length; i < cstLength; ++i)
      {
        switch(i % 5)
        {
          case 0:
            j = '\f';
            break;
          case 1:
            j = 'Y';
            break;
          case 2:
            j = 'S';
            break;
          case 3:
            j = ',';
            break;
          default:
            j = 'g';
            break;
        }
        cst[i] = (char) (cst[i] ^ j);
      }
      return new String(cst).intern();
    }
  }

  // PRIVATE SCOPE
  private HierarchyNode currentHierarchyNode;
  private boolean onTable = true;
  private FieldSelection fieldSelectionType = FieldSelection.TABLE_FIELDS_FOR_TARGET_TABLE;
  private RecursiveMode recursiveMode = RecursiveMode.LABEL_INDENTED_ON_SEVERAL_COLUMNS;
}
