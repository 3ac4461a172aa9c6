/*
 * Collects error and warning messages for each checked item. setCheckedItem finds or creates the
 * result for an item and makes it current; addError, addWarning and feedWith write to that current
 * result and throw PreconditionFailure if none is selected. execute runs a Checker and turns
 * anything it throws into a logged error on the current item. If the checker never selected an
 * item, execute first creates one built from the checker's label.
 */
package com.daldador.test;

import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.boot.VM;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Accumulates the error and warning messages of the checked items.
 */
public class CheckResult
{
  // /////////////////////////////////////////////////////////////////////////
  // Static Constants
  // /////////////////////////////////////////////////////////////////////////

  private static String[] s_messages = new String[]
  {
      // 0
      xorDecode(toXorChars("")),
      // 1
      xorDecode(toXorChars("")),
      // 2
      xorDecode(toXorChars("")),
      // 3
      xorDecode(toXorChars("")),

  };

  // //////////////////////////////////////////////////////////////////////////
  // Member Variables
  // //////////////////////////////////////////////////////////////////////////

  private CheckItemResult currentItem;
  /**
   * Results are kept in first-seen order, one for each item distinct by equals, plus at most one
   * for null.
   */
  private final List checkItemResults = new ArrayList();

  // //////////////////////////////////////////////////////////////////////////
  // Methods
  // //////////////////////////////////////////////////////////////////////////

  public void setCheckedItem(Object item)
  {
    // Reusing an existing result makes repeated calls with an equal item add to the same messages
    // instead of creating a second entry.
    CheckItemResult itemResult = findItemResult(item);
    if (itemResult == null)
    {
      itemResult = new CheckItemResult(item);
      checkItemResults.add(itemResult);
    }

    currentItem = itemResult;
  }

  private CheckItemResult findItemResult(Object item)
  {
    for (Iterator iter = checkItemResults.iterator(); iter.hasNext();)
    {
      CheckItemResult r = (CheckItemResult) iter.next();
      Object checkedItem = r.getCheckedItem();
      // A null item matches only a result whose item is also null; other items are matched with
      // equals on the stored item.
      if (checkedItem == null && item == null)
        return r;
      else if (checkedItem != null && checkedItem.equals(item))
        return r;

      // When stopAfterFirst is non-zero, only the first stored result is compared, so a later
      // equal item gets a new result.
      if (TestExecutionMode.stopAfterFirst != 0)
        break;
    }

    return null;
  }

  public void execute(Checker checker)
  {
    try
    {
      // Clearing the current item shows whether the checker selected one before failing, so a
      // failure is not recorded on the previous checker's item.
      currentItem = null;
      checker.execute(this);
    }
    catch (Throwable e)
    {
      // Creates a placeholder item from the checker's label, so addError below has a current item
      // and does not throw PreconditionFailure.
      if (currentItem == null)
        setCheckedItem(s_messages[3] + checker.getLabel());

      VM.log.kernelError(s_messages[2] + currentItem, e);
      addError(s_messages[1] + e);
    }
  }

  public void addError(String message)
  {
    if (currentItem == null)
      throw new PreconditionFailure(s_messages[0]);
    currentItem.addError(message);
  }

  public List getCheckItemResults()
  {
    // Returns the live list, so changes made by callers show up here and the reverse.
    return checkItemResults;
  }

  public void feedWith(AbstractValidationResult errors)
  {
    if (currentItem == null)
      throw new PreconditionFailure(s_messages[0]);
    currentItem.mergeResult(errors);
  }

  public void addWarning(String message)
  {
    if (currentItem == null)
      throw new PreconditionFailure(s_messages[0]);
    currentItem.addWarning(message);
  }
  
  private static char[] toXorChars(String str)
  {
    char[] chars= str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x7F;
    return chars;
  }

  private static String xorDecode(char[] crypted)
  {
    for (int i = 0; i < crypted.length; i++)
    {
      int m;
      switch (i % 5)
      {
      case 0: m = 0x75; break;
      case 1: m = 0x5E; break;
      case 2: m = 0x18; break;
      case 3: m = 0x54; break;
      default: m = 0x7F; break;
      }
      crypted[i] = (char) (crypted[i] ^ m);
    }
    return new String(crypted).intern();
  }
}
