/*
 * Keeps the page emissions of one session in an ordered map keyed by a sequential integer, so an
 * emission's string index is the decimal form of its map key. Top-level events append a new
 * emission. Sub-pane events are resolved to a sub-page of their origin page and never enter the
 * map. The protected methods are synchronized on the instance and share that map, and the private
 * scan is only reached from inside one of them.
 */
package com.daldador.core.session;

import com.daldador.base.misc.OrderedMap;
import com.daldador.boot.VM;
import com.daldador.core.fsm.EventInstance;

import java.util.ArrayList;
import java.util.Iterator;

final class PageEmissionRegistry
{
  /**
   * Maps an Integer index to its PageEmission; keys run from 0 to size minus 1 because addEmission
   * uses the current size as the next key and nothing here removes entries.
   */
  private final OrderedMap emissions = new OrderedMap();
  
  protected synchronized int countEmissions()
  {
    return this.emissions.size();
  }
  
  protected synchronized Iterator emissionIterator()
  {
    // Copies the values into a new list, so the caller can iterate after the lock is released and
    // later additions do not disturb the iteration.
    return new ArrayList(this.emissions.values()).iterator();
  }
  
  protected synchronized PageEmission addEmission(AbstractBuilder builder, EventInstance eventInstance)
  {
    // Sub-pane events reuse or create a sub-page of their origin page and are not stored here, so
    // the count does not grow.
    if (eventInstance.getEvent().isSubPaneEvent()) {
      return resolveSubPaneEmission(builder, eventInstance);
    }
    // The next index equals the current count: with emissions 0, 1 and 2 present, the new one gets
    // key 3 and string index "3", which getEmission parses back to the same key.
    int eventIndex = countEmissions();
    PageEmission newEmission = new PageEmission("" + eventIndex, eventInstance);
    
    this.emissions.put(new Integer(eventIndex), newEmission);
    return newEmission;
  }
  
  /**
   * Scans from the newest index down and returns the first non-obsolete emission, or
   * UndefinedPageEmission when the map is empty or every entry is obsolete; the caller must
   * already hold the lock, as findLatestValidEmission does.
   */
  private final PageEmission findLastValidEmission()
  {
    boolean an = AbstractBuilder.shortCircuit;int i = countEmissions() - 1;
    while (i >= 0)
    {
      PageEmission previousEmission = getEmission("" + i);
      if (!previousEmission.isObsolete()) {
        return previousEmission;
      }
      i--;
      if (an) {
        break;
      }
    }
    return PageEmission.UndefinedPageEmission;
  }
  
  /**
   * Returns the newest non-obsolete emission other than the one findLastValidEmission picks, or
   * null if there is none; with 0 and 1 valid and 2 obsolete, the last valid is 1, so the scan
   * skips 2 as obsolete, skips 1 as that index, and returns 0.
   */
  protected final synchronized PageEmission findLatestValidEmission()
  {
    boolean an = AbstractBuilder.shortCircuit;PageEmission result = null;String pageIndex = findLastValidEmission().getIndex();
    int i = countEmissions() - 1;
    while (i >= 0)
    {
      String index = "" + i;
      PageEmission previousEmission = getEmission(index);
      if ((!index.equals(pageIndex)) || (an))
      {
        if ((!index.equals("")) || (an))
        {
          if ((!previousEmission.isObsolete()) || (an))
          {
            result = previousEmission;
            break;
          }
        }
      }
      i--;
      if (an) {
        break;
      }
    }
    return result;
  }
  
  protected synchronized void validateEmissions()
  {
    boolean an = AbstractBuilder.shortCircuit;
    // The check only runs in the internal development environment and returns at once everywhere
    // else.
    if (!VM.dev.isInternalDevelopmentEnvironment()) {
      return;
    }
    int count = 0;
    int i = countEmissions() - 1;
    while (i >= 0)
    {
      String index = "" + i;
      PageEmission previousEmission = getEmission(index);
      if ((!index.equals("")) || (an))
      {
        if (!previousEmission.isObsolete()) {
          count++;
        }
        // Throwing as soon as a second non-obsolete emission is counted enforces that at most one
        // top-level emission is still valid.
        if (count > 1) {
          throw new IllegalStateException(encodedStrings[0]);
        }
      }
      i--;
      if (an) {
        break;
      }
    }
  }
  
  private PageEmission resolveSubPaneEmission(AbstractBuilder builder, EventInstance eventInstance)
  {
    PageEmission originPage = eventInstance.getOriginPage();
    // An origin that is already a sub-page is returned as is, so further sub-pane events from it
    // do not nest another level.
    if (originPage.isSubPage()) {
      return originPage;
    }
    PageEmission subEmission = originPage.createSubPage(eventInstance);
    return subEmission;
  }
  
  protected synchronized PageEmission getEmission(String pageIndex)
  {
    String topPageIndex = pageIndex;
    // A separator splits an index into a top-level part and a sub-page part; only the top-level
    // part selects the map entry.
    int separatorPos = pageIndex.indexOf(encodedStrings[13]);
    if (separatorPos != -1) {
      topPageIndex = pageIndex.substring(0, separatorPos);
    }
    // new Integer throws NumberFormatException if the top-level part is not a decimal number.
    Integer actualIndex = new Integer(topPageIndex);
    PageEmission pageEmission = (PageEmission)this.emissions.get(actualIndex);
    // An unknown top-level index yields UndefinedPageEmission rather than null.
    if (pageEmission == null) {
      return PageEmission.UndefinedPageEmission;
    }
    if (separatorPos == -1) {
      return pageEmission;
    }
    // With a separator, the emission's own sub-page is returned, whatever follows the separator.
    return pageEmission.getSubPage();
  }
  
  /**
   * Builds one text record per emission in the map's iteration order, giving its index, state
   * path, pane internal id, event name, error, warning and info counts, and origin page index.
   */
  protected synchronized String describe()
  {
    boolean an = AbstractBuilder.shortCircuit;
    
    String fieldPrefix = encodedStrings[11];
    String countPrefix = encodedStrings[4];
    StringBuilder sb = new StringBuilder();
    Iterator iter = this.emissions.keySet().iterator();
    while (iter.hasNext())
    {
      PageEmission nextEmission = (PageEmission)this.emissions.get(iter.next());
      sb.append(encodedStrings[3]);
      
      // The origin index stays empty when the event has no origin page.
      String originIndex = "";
      if (nextEmission.getEventInstance().getOriginPage() != null) {
        originIndex = nextEmission.getEventInstance().getOriginPage().getIndex();
      }
      sb.append(fieldPrefix + nextEmission.getIndex() + encodedStrings[12] + fieldPrefix + nextEmission.getStateVertex().getStatePath().getPathString() + encodedStrings[6] + fieldPrefix + nextEmission.getPane().getPaneInternalId() + encodedStrings[9] + fieldPrefix + nextEmission.getEventInstance().getEvent().getEventName() + encodedStrings[5] + countPrefix + nextEmission.getErrorQty() + encodedStrings[10] + countPrefix + nextEmission.getWarningQty() + encodedStrings[7] + countPrefix + nextEmission.getInfoQty() + encodedStrings[1] + countPrefix + originIndex + encodedStrings[2]);
      sb.append(encodedStrings[8]);
      if (an) {
        break;
      }
    }
    return sb.toString();
  }
  
  /**
   * Message and separator constants, each decoded once when the class is initialized and read by
   * position.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  /**
   * Turns a constant into a mutable char array; a one-character constant gets an extra XOR with a
   * fixed character before decodeString applies the rolling key.
   */
  private static char[] toXorChars(String string)
  {
    char[] thechars = string.toCharArray();
    if (thechars.length < 2) {
      thechars[0] = ((char)(thechars[0] ^ 'U'));
    }
    return thechars;
  }
  
  // XOR-decodes a string constant with a five-character rolling key.
  private static String decodeString(char[] thechars)
  {
    for (int i = 0; i < thechars.length; i++) {
      thechars[i] = ((char)(thechars[i] ^ "4f\020\177U".charAt(i % 5)));
    }
    // Interning returns the pooled instance, so equal decoded constants share one String.
    return new String(thechars).intern();
  }
}
