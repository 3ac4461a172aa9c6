/*
 * Builds paged requests over a table for addon code by handing off to the shared
 * TablePageNavigatorHelper. First and last pages need only the page size and the whole-table
 * request. Next and previous pages are anchored on a record, given directly or as a primary key
 * that is looked up in the table behind the request. An anchor record must be a table occurrence.
 */
package com.valbenia.addon;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.TablePageNavigatorHelper;

public final class AddonTablePageNavigator
{
  /**
   * Exception messages for the previous-page check (entry 0) and the next-page check (entry 1),
   * decoded when the class is initialized.
   */
  private static final String[] encodedStrings = { unscramble(toScrambledChars("")), 
    unscramble(toScrambledChars(""))
  };
  
  /**
   * Every member is static, so the class is never instantiated.
   */
  private AddonTablePageNavigator() {}
  
  public static Request getRequestForFirstPage(int pageSize, Request requestForWholeTable)
  {
    return TablePageNavigatorHelper.SINGLETON.getRequestForFirstPage(pageSize, requestForWholeTable);
  }
  

  public static Request getRequestForLastPage(int pageSize, Request requestForWholeTable)
  {
    return TablePageNavigatorHelper.SINGLETON.getRequestForLastPage(pageSize, requestForWholeTable);
  }
  
  public static Request getRequestForNextPage(PrimaryKey primaryKey, int pageSize, Request requestForWholeTable)
  {
    // The key is looked up in the table behind the whole-table request, so it must identify a
    // record of that table.
    Adaptation record = RequestBridge.getTable(requestForWholeTable).lookupAdaptationByPrimaryKey(primaryKey);
    return getRequestForNextPage(record, pageSize, requestForWholeTable);
  }
  
  public static Request getRequestForNextPage(Adaptation record, int pageSize, Request requestForWholeTable)
  {
    // A record that is not a table occurrence raises IllegalStateException; this check is what
    // allows the cast to CfOccurrence below.
    if (!record.isTableOccurrence()) {
      throw new IllegalStateException(encodedStrings[1]);
    }
    return TablePageNavigatorHelper.SINGLETON.getRequestForNextPage((CfOccurrence)record, pageSize, requestForWholeTable);
  }
  
  public static Request getRequestForPreviousPage(PrimaryKey primaryKey, int pageSize, Request requestForWholeTable)
  {
    Adaptation record = RequestBridge.getTable(requestForWholeTable).lookupAdaptationByPrimaryKey(primaryKey);
    return getRequestForPreviousPage(record, pageSize, requestForWholeTable);
  }
  
  public static Request getRequestForPreviousPage(Adaptation record, int pageSize, Request requestForWholeTable)
  {
    // Same anchor check as for the next page, using the previous-page message.
    if (!record.isTableOccurrence()) {
      throw new IllegalStateException(encodedStrings[0]);
    }
    return TablePageNavigatorHelper.SINGLETON.getRequestForPreviousPage((CfOccurrence)record, pageSize, requestForWholeTable);
  }
  
  private static char[] toScrambledChars(String s) {
    char[] arrayOfChar = s.toCharArray();
    if (arrayOfChar.length < 2) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 'X'));
    }
    return arrayOfChar;
  }
  
  // XORs each character with a key cycling over five values.
  private static String unscramble(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 84;
          break;
        case 1:
          key = 51;
          break;
        case 2:
          key = 97;
          break;
        case 3:
          key = 77;
          break;
        default:
          key = 88;
          break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
