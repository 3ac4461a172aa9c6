/*
 * Gathers the distinct node categories in a content holder's node tree. The constructor walks the
 * root node holder and all non-null descendants depth-first, collecting each category once, then
 * sorts the list in natural String order. A holder with no root node yields an empty list with
 * both flags false. Two flags record whether any node has the hidden category value and whether
 * any node other than the root has no category.
 */
package com.daldador.adaptation.uifacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.daldador.base.schema.definition.TNode;

public class CfContentStats
{
  private final List categories;
  private boolean noCategory;
  private boolean hiddenCategory;

  /**
   * Assigned once in the static initializer and compared with equals, so it never appears in
   * categories.
   */
  private static final String hiddenCategoryValue;
  
  public CfContentStats(CfContentHolder contentHolder)
  {
    this.categories = new ArrayList();
    CfNodeHolder rootNodeOrNull = contentHolder.getRootNodeOrNull();
    if (rootNodeOrNull == null)
    {
      return;
    }
    collectCategories(rootNodeOrNull, contentHolder);
    Collections.sort(this.categories);
  }

  
  /**
   * The contains check keeps the list free of repeats; for example, categories b, a, b yield [a,
   * b] after sorting. A root with no category does not set noCategory, and once the flag is set
   * later nodes skip the root test.
   */
  private void collectCategories(CfNodeHolder nodeHolder, CfContentHolder contentHolder)
  {
    TNode node = nodeHolder.getTNode();
    String category = node.getCategory();
    if (category == null)
    {
      if (!this.noCategory)
      {
        if (!nodeHolder.isRootInAdaptation())
        {
          this.noCategory = true;
        }
      }
    }
    else
    {
      if (hiddenCategoryValue.equals(category))
      {
        this.hiddenCategory = true;
      }
      else if (!this.categories.contains(category))
      {
        this.categories.add(category);      
      }
    }
    
    CfNodeHolder[] syncHolders = nodeHolder.getChildHolders();
    for (int i = 0; i < syncHolders.length; i++)
    {
      CfNodeHolder syncHolder = syncHolders[i];
      if (syncHolder == null)
      {
        continue;
      }
      collectCategories(syncHolder, contentHolder);
    }
  }
  
  /**
   * Returns the internal list itself, not a copy, so changes by the caller alter this object's
   * state.
   */
  public List getAllCategories()
  {
    return this.categories;
  }
  
  public boolean hasHiddenCategoryNode()
  {
    return this.hiddenCategory;
  }
  
  public boolean hasNoCategoryNode()
  {
    return this.noCategory;
  }

  private static char[] scrambleChars(String toScramble)
  {
    char[] result = toScramble.toCharArray();
    if (result.length < 2)
    {
      char firstChar = result[0];
      result[0] = (char)(firstChar ^ 0x70);
    }
    return result;
  }
  
  private static String unscrambleString(char[] chars)
  {
    char[] result = chars;
    for (int i = 0, len = result.length; i < len; i++)
    {
      char c = result[i];
      switch (i%5)
      {
        case 0:
        {
          result[i] = (char)(c ^ 0x21);
          break;
        }
        case 1:
        {
          result[i] = (char)(c ^ 0x69);
          break;
        }
        case 2:
        {
          result[i] = (char)(c ^ 0x5D);
          break;
        }
        case 3:
        {
          result[i] = (char)(c ^ 0x06);
          break;
        }
        default:
        {
          result[i] = (char)(c ^ 0x70);
        }
      }
    }
    return new String(result).intern();
  }
  
  static
  {
    hiddenCategoryValue = unscrambleString(scrambleChars(""));
  }
}
