/*
 * Renders a value-picking wizard for a text input into a UIBuilder, either as a flat list or as a
 * tree, depending on what a subclass returns from getDisplayMode. A subclass supplies the display
 * mode and the insertion mode, plus either a Nomenclature for lists or a root TreeElement for
 * trees. The final doResponse dispatches to renderList or renderTree, and renderTree hands the
 * root to TreeElement.doResponse, which recurses through the children. Both renderers write the
 * insertion mode's label and embed the input id and selection start position, so the output is
 * tied to one input. WizardParametersMap carries named parameters to a subclass's init.
 */
package com.valbenia.ui;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.DisplayPolicyHelper;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.text.NomenclatureItem;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.CoreMessages;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An extension point to build an atom wizard.
 */
public abstract class UIInputTextWizard
{
  /**
   * Fixed text fragments, each built once at class load by running prepareChars and then
   * decodeString. Indices 0 to 7 and 29 feed the node-kind labels, 8 to 28 feed renderList and 30
   * to 47 feed renderTree, so changing an entry changes only the output of its own group.
   */
  private static final String[] encodedStrings = new String[]
  {
      /* 0 */ decodeString(prepareChars("")),
      /* 1 */ decodeString(prepareChars("")),
      /* 2 */ decodeString(prepareChars("")),
      /* 3 */ decodeString(prepareChars("")),
      /* 4 */ decodeString(prepareChars("")),
      /* 5 */ decodeString(prepareChars("")),
      /* 6 */ decodeString(prepareChars("")),
      /* 7 */ decodeString(prepareChars("")),
      /* 8 */ decodeString(prepareChars("")),
      /* 9 */ decodeString(prepareChars("")),
      /* 10 */ decodeString(prepareChars("")),
      /* 11 */ decodeString(prepareChars("")),
      /* 12 */ decodeString(prepareChars("")),
      /* 13 */ decodeString(prepareChars("")),
      /* 14 */ decodeString(prepareChars("")),
      /* 15 */ decodeString(prepareChars("")),
      /* 16 */ decodeString(prepareChars("")),
      /* 17 */ decodeString(prepareChars("")),
      /* 18 */ decodeString(prepareChars("")),
      /* 19 */ decodeString(prepareChars("")),
      /* 20 */ decodeString(prepareChars("")),
      /* 21 */ decodeString(prepareChars("")),
      /* 22 */ decodeString(prepareChars("")),
      /* 23 */ decodeString(prepareChars("")),
      /* 24 */ decodeString(prepareChars("")),
      /* 25 */ decodeString(prepareChars("")),
      /* 26 */ decodeString(prepareChars("")),
      /* 27 */ decodeString(prepareChars("")),
      /* 28 */ decodeString(prepareChars("")),
      /* 29 */ decodeString(prepareChars("")),
      /* 30 */ decodeString(prepareChars("")),
      /* 31 */ decodeString(prepareChars("")),
      /* 32 */ decodeString(prepareChars("")),
      /* 33 */ decodeString(prepareChars("")),
      /* 34 */ decodeString(prepareChars("")),
      /* 35 */ decodeString(prepareChars("")),
      /* 36 */ decodeString(prepareChars("")),
      /* 37 */ decodeString(prepareChars("")),
      /* 38 */ decodeString(prepareChars("")),
      /* 39 */ decodeString(prepareChars("")),
      /* 40 */ decodeString(prepareChars("")),
      /* 41 */ decodeString(prepareChars("")),
      /* 42 */ decodeString(prepareChars("")),
      /* 43 */ decodeString(prepareChars("")),
      /* 44 */ decodeString(prepareChars("")),
      /* 45 */ decodeString(prepareChars("")),
      /* 46 */ decodeString(prepareChars("")),
      /* 47 */ decodeString(prepareChars("")),
  };
      
  /**
   * Mode to display wizard.
   */
  public static final class DisplayMode
  {
    /** Display a list. */
    public static final DisplayMode LIST = new DisplayMode();
    /** Display a tree. */
    public static final DisplayMode TREE = new DisplayMode();
        
    /**
     * Returns <code>true</code> if the display mode is {@link #LIST}.
     * @return <code>true</code> if the display mode is {@link #LIST}.
     */
    public boolean isList()
    {
      // LIST and TREE are compared by reference, so an instance created elsewhere answers false to
      // both isList and isTree, and doResponse then writes nothing.
      return this == LIST;
    }
    
    /**
     * Returns <code>true</code> if the display mode is {@link #TREE}.
     * @return <code>true</code> if the display mode is {@link #TREE}.
     */    
    public boolean isTree()
    {
      return this == TREE;
    }    
  }
  
  /**
   * Mode of insertion.
   */
  public static final class InsertionMode
  {
    /** Insert the element with the label after the current position of the cursor. */
    public static final InsertionMode INSERT_AFTER_CURSOR = new InsertionMode();
    /** Replace the element with the label by the current value. */
    public static final InsertionMode REPLACE = new InsertionMode();
          
    /**
     * Message for the exception thrown by getLabel when this instance is neither of the two
     * constants.
     */
    private static final String ILLEGAL_STATE_EXCEPTION = decodeString(prepareChars(""));
    
    /**
     * Returns the label of the mode.
     * @return the label of the mode.
     */
    public UserMessage getLabel()
    {
      if (isInsertAfterCursor())
      {
        return CoreMessages.get_Wizard_Mode_InsertAfter();
      }
      if (isReplace())
      {
        return CoreMessages.get_Wizard_Mode_Replace();
      }
      // Reached only by an InsertionMode instance other than INSERT_AFTER_CURSOR and REPLACE,
      // because both constants return a CoreMessages label above.
      throw new IllegalStateException(ILLEGAL_STATE_EXCEPTION);
    }

    /**
     * Returns <code>true</code> if the insertion mode is {@link #REPLACE}.
     * @return <code>true</code> if the insertion mode is {@link #REPLACE}.
     */    
    public boolean isReplace()
    {
      return this == REPLACE;
    }

    /**
     * Returns <code>true</code> if the insertion mode is {@link #INSERT_AFTER_CURSOR}.
     * @return <code>true</code> if the insertion mode is {@link #INSERT_AFTER_CURSOR}.
     */        
    public boolean isInsertAfterCursor()
    {
      return this == INSERT_AFTER_CURSOR;
    }

    /**
     * A one-character input has its character XORed with 0x28 before decodeString runs, while
     * inputs of two or more characters pass through unchanged. The array is modified in place and
     * returned.
     */
    private static char[] prepareChars(String data)
    {
      char[] d = data.toCharArray();
      if (d.length < 2)
      {
        d[0] = (char)(0x28 ^ d[0]);
      }
      return d;
    }

    private static String decodeString(char[] data)
    {
      // Each character is XORed with a key chosen by its index modulo 5, so the keys repeat every
      // five characters. For example, index 7 gives 7 % 5 = 2 and key 93. Applying the same keys
      // twice gives back the original characters.
      for (int i = 0; i < data.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 12; break;
          case 1: key = 117; break;
          case 2: key = 93; break;
          case 3: key = 18; break;
          default: key = 40; break;
        }
        data[i] = (char)(key ^ data[i]);
      }
      // Interning makes equal results share one String instance.
      return new String(data).intern();
    }
  }
  
  /**
   * Name of the parameters available in the wizard
   * 
   */
  public static final class WizardParameterName
  {
    /**
     * Each constant is a distinct instance compared by Object identity, so it acts as a unique key
     * in WizardParametersMap.
     */
    public static final WizardParameterName DISPLAY_POLICY = new WizardParameterName();
    public static final WizardParameterName SESSION_IMPL = new WizardParameterName();
    public static final WizardParameterName PROCESS_DEFINITION = new WizardParameterName();
    public static final WizardParameterName WORKFLOW_REPOSITORY = new WizardParameterName();
    public static final WizardParameterName REPOSITORY = new WizardParameterName();
    public static final WizardParameterName BUILDER = new WizardParameterName();
    public static final WizardParameterName HELPER_SPECS = new WizardParameterName();
    public static final WizardParameterName TREE_HELPER = new WizardParameterName();
    public static final WizardParameterName DATASPACE = new WizardParameterName();
    public static final WizardParameterName HIDE_RELATIONAL_DATASPACES = new WizardParameterName();
    public static final WizardParameterName DATASET = new WizardParameterName();
    public static final WizardParameterName HIDE_CHILD_DATASET = new WizardParameterName();
    public static final WizardParameterName TABLE = new WizardParameterName();
    public static final WizardParameterName DISPLAY_ICON = new WizardParameterName();
    public static final WizardParameterName PREFIX = new WizardParameterName();
    public static final WizardParameterName SUFFIX = new WizardParameterName();
    public static final WizardParameterName SCHEMAS_DATASETS = new WizardParameterName();
    public static final WizardParameterName INSTANCES_RNODES_DATASETS = new WizardParameterName();
    public static final WizardParameterName DATAMODEL = new WizardParameterName();
    public static final WizardParameterName SCHEMA_NAME = new WizardParameterName();
    public static final WizardParameterName DISPLAY_UDA_CATALOG = new WizardParameterName();
    
  }
  
  /**
   * A Map of parameters passed to the wizard 
   * 
   *
   */
  public static final class WizardParametersMap
  {
    /**
     * Raw HashMap keyed by WizardParameterName instances. Because those keys use identity, a
     * lookup succeeds only with the same constant that was stored.
     */
    private final Map _values = new HashMap();
    
    /**
     * Returns the value of the specified parameter.
     * @param name the name of the parameter.
     * @return the value of the specified parameter.
     */
    public Object getParameterValue(WizardParameterName name)
    {
      // Returns null both for a parameter never set and for one set to null, since HashMap.get
      // does not tell them apart.
      return _values.get(name);
    }
    
    /**
     * Stores the value under the name, replacing any earlier value; a null value is accepted.
     */
    public void setParameterValue(WizardParameterName name, Object value)
    {
      _values.put(name, value);
    }
  }
  
  /**
   * An element of the tree (the nodes render in JS).
   */
  public static final class TreeElement
  {
    /**
     * Fragments written by doResponse, built once at class load with this class's own prepareChars
     * and decodeString; doResponse uses all 17 entries.
     */
    private static final String[] encodedStrings = new String[]
    {
      /* 0 */ decodeString(prepareChars("")),
      /* 1 */ decodeString(prepareChars("")),
      /* 2 */ decodeString(prepareChars("")),
      /* 3 */ decodeString(prepareChars("")),
      /* 4 */ decodeString(prepareChars("")),
      /* 5 */ decodeString(prepareChars("")),
      /* 6 */ decodeString(prepareChars("")),
      /* 7 */ decodeString(prepareChars("")),
      /* 8 */ decodeString(prepareChars("")),
      /* 9 */ decodeString(prepareChars("")),
      /* 10 */ decodeString(prepareChars("")),
      /* 11 */ decodeString(prepareChars("")),
      /* 12 */ decodeString(prepareChars("")),
      /* 13 */ decodeString(prepareChars("")),
      /* 14 */ decodeString(prepareChars("")),
      /* 15 */ decodeString(prepareChars("")),
      /* 16 */ decodeString(prepareChars("")),
    };
    
    private final String _label;
    /**
     * The value is written only into the click action, so it never appears for a non-clickable
     * element.
     */
    private final String _value;
    /**
     * Written after the element's closing fragment; the five-argument constructor sets it to the
     * empty string.
     */
    private final String _suffix;
    /**
     * The only field that can change after construction, through setClickEnable. It decides both
     * which CSS class piece is added and whether a click action is written.
     */
    private boolean _clickEnable = true;
    /**
     * Children in insertion order; doResponse renders them in this order after the label.
     */
    private final List _children = new ArrayList();
    /**
     * Base CSS class. doResponse appends further pieces to it, and a non-empty value also adds one
     * more fragment to the element.
     */
    private final String _classCSS;
    /**
     * Written as an attribute only when not empty.
     */
    private final String _tooltip;
  
    public TreeElement(String label, String value, String tooltip, String classCSS, boolean clickEnable)
    {
      // Delegates with an empty suffix, so nothing extra follows the element.
      this(label, value, tooltip, classCSS, clickEnable, "");
    }

    public TreeElement(String label, String value, String tooltip, String classCSS, boolean clickEnable, String suffix)
    {
      _label = label; _value = value; _classCSS = classCSS; _clickEnable = clickEnable;
      _tooltip = tooltip; _suffix = suffix;
    }
    
    public String getLabel()
    {
      return _label;
    }
    
    public String getValue()
    {
      return _value;
    }
    
    public boolean isClickEnable()
    {
      return _clickEnable;
    }
    
    public void setClickEnable(boolean clickEnable)
    {
      _clickEnable = clickEnable;
    }
    
    public List getChildren()
    {
      // Returns the live list, so changes made through it change what doResponse renders.
      return _children;
    }
    
    public boolean hasChildren()
    {
      return !getChildren().isEmpty();
    }
    
    public void addChild(TreeElement child)
    {
      _children.add(child);
    }
    
    public void addChild(String label, String value, String tooltip, String classCSS, boolean clickEnable)
    {
      _children.add(new TreeElement(label, value, tooltip, classCSS, clickEnable));
    }
    
    /**
     * Writes this element and, recursively, its children. The inputID, isInsertAfter and
     * selectionStartPosition values go into the click action and are handed unchanged to every
     * child, so all elements of one tree target the same input.
     */
    public void doResponse(UIBuilder b, boolean hasMaxValue, String inputID, boolean isInsertAfter, int selectionStartPosition)
    {
      String cssClass = _classCSS;
      // In practice only the root gets this piece: renderTree passes true, and the recursive calls
      // below pass false.
      if (hasMaxValue)
      {
        cssClass += encodedStrings[14];
      }
      // Exactly one of two class pieces is added, depending on whether the element is clickable.
      if (isClickEnable())
      {
        cssClass += encodedStrings[6];
      }
      else
      {
        cssClass += encodedStrings[10];
      }
      b.add_cr().add(encodedStrings[9]).add(cssClass).add(encodedStrings[12]);
      b.add_cr().add(encodedStrings[8]);
      if (!StringUtils.isEmpty(_tooltip))
      {
        b.addSafeAttribute(encodedStrings[1], _tooltip);
      }
      if (!StringUtils.isEmpty(_classCSS))
      {
        b.add(encodedStrings[2]);
      }
      if (isClickEnable())
      {
        b.add(encodedStrings[13]).add(_value).add(encodedStrings[16]).add(inputID).add(encodedStrings[0]).add(isInsertAfter).add(encodedStrings[11]).add(selectionStartPosition).add(encodedStrings[15]);
      }
      b.add("");
      b.add(getLabel());
      b.add(encodedStrings[4]);
      if (hasChildren())
      {
        // Children are wrapped in an opening and a closing fragment only when at least one exists;
        // an empty list writes neither.
        b.add_cr().add(encodedStrings[3]);
        for (Iterator iterator = getChildren().iterator(); iterator.hasNext();)
        {   
            final TreeElement elem = (TreeElement) iterator.next();
            // Each child receives false for hasMaxValue but the same input id, insertion flag and
            // position as this element.
            elem.doResponse(b, false, inputID, isInsertAfter, selectionStartPosition);
            if (UIBeanEditor.controlFlowFlag != 0) break;
        }
        b.add_cr().add(encodedStrings[7]);
      }
      b.add_cr().add(encodedStrings[5]);
      // The suffix is added after the closing fragment, outside this element.
      b.add(_suffix);
    }

    /**
     * Same scheme as the other prepareChars methods in this file, with 0x4e as the value XORed
     * into a single character.
     */
    private static char[] prepareChars(String data)
    {
      char[] d = data.toCharArray();
      if (d.length < 2)
      {
        d[0] = (char)(0x4e ^ d[0]);
      }
      return d;
    }
  
    private static String decodeString(char[] data)
    {
      // Same five-key cycle as in InsertionMode, but with keys 93, 10, 81, 69 and 78; index 5
      // wraps back to key 93.
      for (int i = 0; i < data.length; i++)
      {
        int key;
        switch (i % 5)
        {
          case 0: key = 93; break;
          case 1: key = 10; break;
          case 2: key = 81; break;
          case 3: key = 69; break;
          default: key = 78; break;
        }
        data[i] = (char)(key ^ data[i]);
      }
      return new String(data).intern();        
    }
  }
  
  /** Do not customise. */
  public final void doResponse(UIBuilder b, boolean hadMaxValue, String inputID, int selectionStartPosition)
  {
    // Dispatches on the subclass's display mode; a mode that is neither list nor tree writes
    // nothing.
    if (getDisplayMode().isList())
    {
      renderList(b, hadMaxValue, inputID, selectionStartPosition);
    }
    else if (getDisplayMode().isTree())
    {
      renderTree(b, hadMaxValue, inputID, selectionStartPosition);
    }
  }

  /**
   * Opens the container and marks it with the id built by UIInputTextWizardHelper.wizardBodyId
   * from inputID and selectionStartPosition. It then writes either a no-value message or the
   * insertion header followed by one row per nomenclature item.
   */
  private void renderList(UIBuilder b, boolean hadMaxValue, String inputID, int selectionStartPosition)
  {
    b.add_cr().add(encodedStrings[23]);
    b.add(encodedStrings[26]);
  
    // hadMaxValue only adds one fragment to the opening container.
    if (hadMaxValue)
    {
      b.add(encodedStrings[15]);
    }
    b.add(encodedStrings[8]).add(UIInputTextWizardHelper.wizardBodyId(inputID,selectionStartPosition)).add("");
    b.add("");
    // getNomenclature is called once, and the same object is used for the item loop below.
    Nomenclature n = getNomenclature();
    // A null nomenclature and an empty one get the same no-value message, formatted by the
    // builder's display policy.
    if ((n == null) || (n.getItems().isEmpty()))
    {
      b.add_cr().add(encodedStrings[10]).add(encodedStrings[9]).add(encodedStrings[12]);
      b.add(b.getDisplayPolicy().formatUserMessage(CoreMessages.get_Wizard_NoValue()));
      b.add(encodedStrings[17]);
      if (UIBeanEditor.controlFlowFlag == 0) {
      b.add_cr().add(encodedStrings[16]);
      return;
      }
    }
    b.add_cr().add(encodedStrings[14]);
    b.add(encodedStrings[18]);
    // The header carries the input id and a boolean that is true only for INSERT_AFTER_CURSOR.
    b.add(encodedStrings[24]).add(inputID).add(encodedStrings[20]).add(getInsertionMode().isInsertAfterCursor()).add(encodedStrings[28]);
    b.add("");
    b.add_cr().add(encodedStrings[13]);
    // The insertion mode's label is localized through the builder's display policy.
    b.add(b.getDisplayPolicy().formatUserMessage(getInsertionMode().getLabel()));
    b.add(encodedStrings[22]);
    for (Iterator i = n.getItemsIterator(); i.hasNext();)
    {
      final NomenclatureItem item = (NomenclatureItem)i.next();
      // Each item contributes its value, converted with toString, and a label chosen by
      // DisplayPolicyHelper for the builder's default locale.
      b.add_cr().add(encodedStrings[25]);
      b.add(encodedStrings[11]);
      b.add(encodedStrings[27]).add(item.getValue().toString()).add("");
      b.add("");
      b.add(DisplayPolicyHelper.getLabel(true, item, b.getDisplayPolicy().getDefaultLocale()));
      b.add(encodedStrings[19]);
      if (UIBeanEditor.controlFlowFlag != 0) break;
    }
    b.add_cr().add(encodedStrings[21]);
    b.add_cr().add(encodedStrings[16]);
  }

  /**
   * Writes the container with the same body id as renderList. It then writes either the no-value
   * message, or the insertion label, a label element whose id comes from wizardLabelId, and the
   * root element with its descendants.
   */
  private void renderTree(UIBuilder b, boolean hadMaxValue, String inputID, int selectionStartPosition)
  {
    b.add_cr().add(encodedStrings[40]);

        
    b.add(encodedStrings[47]); 
    b.add(encodedStrings[30]).add(UIInputTextWizardHelper.wizardBodyId(inputID,selectionStartPosition)).add("");
    if (hadMaxValue)
    {
      b.add(encodedStrings[44]);
    }
    b.add("");
    TreeElement rootElement = getTree();
    // Only a null root counts as empty; a root without children is still rendered.
    if (rootElement == null)
    {
      b.add_cr().add(encodedStrings[34]).add(encodedStrings[45]).add(encodedStrings[31]);
      b.add(b.getDisplayPolicy().formatUserMessage(CoreMessages.get_Wizard_NoValue()));
      b.add(encodedStrings[43]);
      if (UIBeanEditor.controlFlowFlag == 0) {
      b.add_cr().add(encodedStrings[46]);
      return;
      }
    }
    b.add_cr().add(encodedStrings[37]);
    b.add(b.getDisplayPolicy().formatUserMessage(getInsertionMode().getLabel()));
    b.add(encodedStrings[41]);
    b.add_cr().add(encodedStrings[36]);
    
    // This id is built from the same inputID and selectionStartPosition as the body id.
    String suffix = UIInputTextWizardHelper.wizardLabelId(inputID,selectionStartPosition);
    b.add_cr().add(encodedStrings[38]).add(suffix).add(encodedStrings[35]);    
    
    b.add_cr().add(encodedStrings[32]);
       
    // The root always receives true for hasMaxValue, whatever hadMaxValue is. The insertion mode
    // is passed as a boolean that is true only for INSERT_AFTER_CURSOR.
    rootElement.doResponse(b, true, inputID, getInsertionMode().isInsertAfterCursor(), selectionStartPosition);
    b.add_cr().add(encodedStrings[39]);
    b.add_cr().add(encodedStrings[33]);
    b.add_cr().add(encodedStrings[42]);
    b.add_cr().add(encodedStrings[46]);
  }

  protected String getNodeLabel(TNode node)
  {
    final String mainLabel = getNodeKindLabel(node);
    // A null or empty kind label is returned as it is; any other label gets a space and a fixed
    // fragment appended.
    if (StringUtils.isEmpty(mainLabel))
    {
      return mainLabel;
    }
    return mainLabel + " "+ encodedStrings[29];
  }
  
  /**
   * Picks one fixed label from the node's kind. For table occurrence nodes, being complex takes
   * precedence; otherwise the label is chosen by primary key and table reference together, by
   * primary key alone, by table reference alone, or as a plain occurrence. Other nodes split into
   * complex table nodes, other complex nodes and simple nodes.
   */
  private String getNodeKindLabel(TNode node)
  {
  
    if (node.isTableOccurrenceNode())
    {
      if (node.isComplex())
      {
        return encodedStrings[5];
      }
      final boolean isPK = node.isPrimaryKey();
      // A non-null facet on a table reference is what counts as a relation here.
      final boolean isFacetOnRelation = node.getFacetOnTableReference() != null;
      if (isPK && isFacetOnRelation)
      {
        return encodedStrings[0];
      }
      if (isPK)
      {
        return encodedStrings[2];
      }
      if (isFacetOnRelation)
      {
        return encodedStrings[6];
      }
      return encodedStrings[7];
      
    }   
    if (node.isComplex())
    {
      if (node.isTableNode()) return encodedStrings[4];
      return encodedStrings[1];
    }
    return encodedStrings[3];
  }

  /**
   * Returns the type of display.
   * @return the type of display.
   */
  public abstract DisplayMode getDisplayMode();
  
  /**
   * Initializes the wizard with an initial argument context.
   * @param context the context to initialize.
   */
  public abstract void init(WizardParametersMap context);
  
  /**
   * Returns the label of the wizard.
   * @return the label of the wizard.
   */
  public abstract UserMessage getLabel();

  /**
   * Returns the CSS class of the icon of the given node in a tree of the wizard.
   */
  protected String getNodeIcon(TNode node)
  {
    // Delegates to the field-type entry of the form CSS catalog.
    return UICSSCatalog.FORM.FIELD_TYPE.getClassName(node);
  }
  
  /**
   * Returns the nomenclature of this wizard, rendered when displayMode = LIST.
   * @return the nomenclature of this wizard.
   */
  public Nomenclature getNomenclature() { return null; }
  
  /**
   * Returns the tree, rendered when displayMode = TREE.
   * @return the tree.
   */ 
  public TreeElement getTree() { return null; }
  
  /**
   * Returns the mode of insertion.
   * @return the mode of insertion.
   */
  public abstract InsertionMode getInsertionMode();

  /**
   * Returns an additional JavaScript event for Wizard where displayMode is LIST.
   * @return an additional JavaScript event for Wizard where displayMode is LIST.
   */
  public String getAdditionalJSActionForList()
  {
    return null;
  }

  /**
   * Same scheme as the nested classes, with 0x2b as the value XORed into a single character.
   */
  private static char[] prepareChars(String data)
  {
    char[] d = data.toCharArray();
    if (d.length < 2)
    {
      d[0] = (char)(0x2b ^ d[0]);
    }
    return d;
  }

  private static String decodeString(char[] data)
  {
    // Keys cycle through 60, 114, 14, 110 and 43 by index modulo 5; this table builds the outer
    // encodedStrings.
    for (int i = 0; i < data.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0: key = 60; break;
        case 1: key = 114; break;
        case 2: key = 14; break;
        case 3: key = 110; break;
        default: key = 43; break;
      }
      data[i] = (char)(key ^ data[i]);
    }
    return new String(data).intern();        
  }
}
