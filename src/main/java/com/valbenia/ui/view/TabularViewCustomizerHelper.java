package com.valbenia.ui.view;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestSortCriteria;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.text.DisplayPolicy;
import com.valbenia.instance.Repository;
import com.valbenia.service.preferences.TabularViewOnSingleTableDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal class.<br/>
 * 
 * <p/>
 * This class is a bridge between public API and semi-public API.<br/>
 * Do not re-use this class.
 *
 */
public final class TabularViewCustomizerHelper
{
  private final static String excludedCategory;
  
  /**
   * Function used to get the {@link TabularViewCustomizerContext} from package private implementation
   * @param p_key
   * @param p_originalTable
   * @param p_requestSortCriteria
   * @param p_viewDefinition
   * @param p_repository
   * @param p_displayPolicy
   * @param p_session
   * @return
   */
  public static TabularViewCustomizerContext getContext(TabularViewCustomizerKey p_key,
    AdaptationTable p_originalTable,
    RequestSortCriteria p_requestSortCriteria,
    TabularViewOnSingleTableDefinition p_viewDefinition,
    Repository p_repository,
    DisplayPolicy p_displayPolicy,
    com.daldador.adaptation.SessionImpl p_session)
  {
    return new TabularViewCustomizerContext(p_key, p_originalTable,p_requestSortCriteria,p_viewDefinition,p_repository,p_displayPolicy,p_session);
  }

  /**
   * Get the default selected columns of a table node
   * @param p_tableNode
   * @return
   */
  public static List initSelectedColumnDefault(TNode p_tableNode)
  {
  	List<String> result = new ArrayList<>();
  	TabularViewCustomizerHelper.addSelectedColumns(result, p_tableNode);
    
    return result;
  }

  /**
   * Collects the default columns below each child of the table node.
   * @param selectedColumns
   * @param p_tableNode
   */
  private static void addSelectedColumns(List selectedColumns, TNode p_tableNode)
  {
    TNodeChild[] children = p_tableNode.getChildren();
    for(TNodeChild child : children)
    {
    	collectDefaultColumns(child, selectedColumns);
    }
  }

  private static void collectDefaultColumns(TNode nodeColumn, List selectedColumns)
  {
    if(nodeColumn.isSelectNode())
    {
      return;
    }
    if(nodeColumn.isAssociationNode())
    {
      return;
    }
    if(nodeColumn.getDefaultViewProperties().isHidden())
    {
      return;
    }
    if(nodeColumn.isOfCategory(excludedCategory))
    {
      return;
    }
    selectedColumns.add(nodeColumn.getPathInAdaptation().format());
    
    if(nodeColumn.isTerminalValue())
    {
      return;
    }
    
    TNodeChild[] children = nodeColumn.getChildren();
    for(TNodeChild child : children)
    {
    	collectDefaultColumns(child, selectedColumns);
    }
  }
 
  public static TabularViewCustomizationSpec getTabularViewCustomizerSpec(TabularViewCustomizerContext p_context)
  {
    return p_context.getSpec();
  }

  
  static
  {
    excludedCategory = unmask(toMaskedChars(""));
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] toMaskedChars(String s)
  {
    char[] chars = s.toCharArray();
    if(chars.length < 2)
    {
      chars[0] ^= 0x56;
    }
    return chars;
  }

  /**
   * Decodes a string constant with a five-byte repeating XOR key.
   */
  private static String unmask(char[] chars)
  {
    for(int i = 0; i < chars.length; i++)
    {
      int key;
      switch(i % 5)
      {
        case 0:
          key = 115;
          break;

        case 1:
          key = 58;
          break;

        case 2:
          key = 60;
          break;

        case 3:
          key = 92;
          break;

        default:
          key = 86;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }

    return (new String(chars)).intern();
  }
}
