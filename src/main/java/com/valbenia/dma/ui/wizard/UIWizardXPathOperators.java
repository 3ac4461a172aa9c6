/*
 * Supplies an insertable tree of XPath operators for an input-text wizard. getTree builds a root
 * node with arithmetic, comparison and logical categories, and each category holds leaf lines
 * whose insertion and filter text come from literals or from the static operatorTokens table. init
 * must run before getTree, because every label and description is formatted through the UIBuilder
 * that init stores. The tree is rebuilt on each getTree call, shown as a tree, and the chosen text
 * is inserted after the cursor. The token table is built once, at class load, by passing each
 * literal through prepareChars and then decodeString.
 */
package com.valbenia.dma.ui.wizard;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.UIInputTextWizard;

public final class UIWizardXPathOperators extends UIInputTextWizard
{
  /**
   * Set only by init from the wizard parameter map; every tree-building method dereferences it, so
   * getTree must not be called before init.
   */
  private UIBuilder builder;

  public UIWizardXPathOperators()
  {
  }

  /**
   * Nineteen entries, indices 0 to 18, all of which are used below. Indices 4, 12 and 11 are the
   * fourth TreeElement argument for the root, category and leaf nodes respectively; the others
   * pair up as creation and filter text of operator lines.
   */
  private static final String[] operatorTokens = new String[]
  {
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),

    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")),
    decodeString(prepareChars("")) 
  };
  
  /**
   * Builds a fresh root whose label is the formatted operators-root message, with null second and
   * third arguments, token 4 and a false flag (leaf lines pass true). Categories become root
   * children in call order, so the order of the three calls below fixes the display order:
   * arithmetic, compare, logical.
   */
  private TreeElement addfunctions()
  {
    TreeElement element = new TreeElement(
      this.builder.getDisplayPolicy().formatUserMessage(
        DMAMessages.get_Dma_Uibean_TreePathHelper_Operators_Root( )),
      null, null, operatorTokens[4], false);

    addArithmeticOperators(element,this.builder);

    addCompareOperators(element,this.builder);

    addLogicalOperators(element,this.builder);

    return element;
  }

  /**
   * Five lines in order: addition, minus, multiplication, division, modulo. The first three pass
   * empty literals as creation and filter text; division and modulo take their texts from the
   * table.
   */
  private void addArithmeticOperators(TreeElement rootElement,UIBuilder builder)
  {
    TreeElement categoryElement =
      addCategory(
        rootElement,
        builder,
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Label( ),
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Addition_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Minus_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Multiplication_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[0],
      operatorTokens[1],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Division_Description( ));

    // The index order is reversed here: creation text is token 3 and filter text is token 2.
    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[3],
      operatorTokens[2],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Arithmetic_Modulo_Description( ));
  }

  /**
   * Six lines. Equal, greater and less use empty literal texts, while not-equal, greater-or-equal
   * and less-or-equal take table pairs 18/17, 13/16 and 14/15, creation text first.
   */
  private void addCompareOperators(TreeElement rootElement,UIBuilder builder)
  {
    TreeElement categoryElement =
      addCategory(
        rootElement,
        builder,
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Label( ),
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Equal_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[18],
      operatorTokens[17],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Notequal_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Greater_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[13],
      operatorTokens[16],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_GreaterOrEqual_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      "",
      "",
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_Less_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[14],
      operatorTokens[15],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Compare_LessOrEqual_Description( ));
  }

  /**
   * Three lines, and, or and not, whose creation and filter texts are table pairs 9/7, 5/8 and
   * 6/10.
   */
  private void addLogicalOperators(TreeElement rootElement,UIBuilder builder)
  {
    TreeElement categoryElement =
      addCategory(
        rootElement,
        builder,
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Logical_Label( ),
        EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Logical_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[9],
      operatorTokens[7],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Logical_And_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[5],
      operatorTokens[8],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Logical_Or_Description( ));

    addOperatorLine(
      categoryElement,
      builder,
      operatorTokens[6],
      operatorTokens[10],
      EbxMessages.get_UIPredicateEditor_Operator_Helper_Category_Logical_Not_Description( ));
  }

  /**
   * creationText and filterText go unchanged into the first two TreeElement arguments, and only
   * the description is formatted through the display policy. Token 11 is the fourth argument
   * shared by every leaf, and the true flag sets leaves apart from root and category nodes, which
   * pass false.
   */
  private void addOperatorLine(
    TreeElement categoryElement,
    UIBuilder builder,
    String creationText,
    String filterText,
    UserMessage description)
  {
    categoryElement.addChild(
      new TreeElement(
        creationText,
        filterText,
        builder.getDisplayPolicy().formatUserMessage(description),
        operatorTokens[11],
        true));
  }

  /**
   * Attaches the new node to the root before returning it, so the caller's later addOperatorLine
   * calls add children to a node that is already in the tree. The second argument is null, as it
   * is for the root.
   */
  private TreeElement addCategory(
    TreeElement rootElement,
    UIBuilder builder,
    UserMessage label,
    UserMessage description)
  {
    TreeElement categoryElement =
      new TreeElement(
        builder.getDisplayPolicy().formatUserMessage(label),
        null,
        builder.getDisplayPolicy().formatUserMessage(description),
        operatorTokens[12],
        false);
    rootElement.addChild(categoryElement);

    return categoryElement;
  }

  /**
   * Nothing is cached, so each call builds and formats a whole new tree.
   */
  @Override
  public TreeElement getTree( )
  {
    return addfunctions();
  }

  @Override
  public DisplayMode getDisplayMode( )
  {
    return DisplayMode.TREE;
  }

  @Override
  public InsertionMode getInsertionMode( )
  {
    return InsertionMode.INSERT_AFTER_CURSOR;
  }

  /**
   * Same message as the root node's label, so the wizard label and the tree root read alike.
   */
  @Override
  public UserMessage getLabel( )
  {
    return DMAMessages.get_Dma_Uibean_TreePathHelper_Operators_Root( );
  }

  /**
   * The BUILDER value is cast to UIBuilder, so a value of another type raises ClassCastException
   * here rather than later in getTree.
   */
  @Override
  public void init(WizardParametersMap wizardParametersMap)
  {
    this.builder =
      (UIBuilder) wizardParametersMap.getParameterValue(WizardParameterName.BUILDER);
  }

  /**
   * Returns the string's characters as a new array and changes them only when the array is shorter
   * than two. A single character is XORed with 124 here and then with 33 at index 0 in
   * decodeString, a net XOR of 93; longer strings pass through unchanged.
   */
  private static char[] prepareChars(String str)
  {
    char[] charArray = str.toCharArray();
    if(charArray.length < 2)
    {
      charArray[0] = (char) (charArray[0] ^ (char)124);
    }
    return charArray;
  }	
  
  /**
   * Rewrites the array in place, XORing each char with a key picked by its index modulo 5 (33, 64,
   * 113, 66, 124), so index 7 gets key 113 and the cycle repeats every five chars. Because XOR
   * undoes itself, running the same keys over the output would restore the input. The result is
   * interned, so equal decoded strings share one instance.
   */
  private static String decodeString(char[] cipherText)
  {
    for(int index = 0;index < cipherText.length;++index)
    {
      switch(index % 5){
        case 0 : cipherText[index] = (char) (cipherText[index] ^  33); break;
        case 1 : cipherText[index] = (char) (cipherText[index] ^  64); break;
        case 2 : cipherText[index] = (char) (cipherText[index] ^  113); break;
        case 3 : cipherText[index] = (char) (cipherText[index] ^  66); break;
        case 4 : cipherText[index] = (char) (cipherText[index] ^  124); break;
      }
    }
    return new String(cipherText).intern();			
  }
}
