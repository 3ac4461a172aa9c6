/*
 * Suppresses FOP's rendered-page info events and replaces the generic logging of large inline-area
 * overflow warnings with a warning that points back into the formatting-objects source text. The
 * constructor splits that source into lines once. For an overflow event, processEvent uses the
 * event's locator line number to pick the matching line and runs a regex over it to pull out text
 * for the message. Every other event falls through to the inherited logging. The extracted text
 * also depends on the static DocIndexNode.sharedIndexNumber, which is set elsewhere.
 */
package com.valbenia.doc.structure;

import com.daldador.base.misc.StringUtils;
import com.daldador.org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.fop.events.Event;
import org.apache.fop.events.LoggingEventListener;
import org.apache.fop.events.model.EventSeverity;
import org.apache.fop.layoutmgr.inline.InlineLevelEventProducer;
import org.apache.fop.render.RendererEventProducer;
import org.xml.sax.helpers.LocatorImpl;

public class DocIndexEventListener extends LoggingEventListener
{

  /**
   * Each entry is built once at class load by decodeString over toXorChars and is referenced by
   * index below, as event keys, parameter names, message pieces, the regex and a separator, so the
   * order of entries must be kept.
   */
  private static final String[] encodedStrings = {
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars("")),
    decodeString(toXorChars(""))
  };
  
  /**
   * Compiled once in the constructor and reused for every overflow event; group 2 of each match is
   * the text that gets reported.
   */
  private final Pattern extractTextFromXmlPattern;
  
  /**
   * One entry per line of the source text, so a locator line number n maps to index n - 1.
   */
  private final List<String> fopStringList;

  /**
   * Overflow amounts up to and including this value are ignored, so 5100 is dropped and 5101 is
   * logged.
   */
  private final int ACCEPTABLE_OVERFLOW_LIMIT = 5100;

  public DocIndexEventListener(String fopBookmark)
  {
    extractTextFromXmlPattern = Pattern.compile(encodedStrings[2]);
    try
    {
      // The IOException from readLines is wrapped as unchecked because the constructor declares
      // none.
      fopStringList = IOUtils.readLines(new StringReader(fopBookmark));
    }
    catch (IOException e)
    {
      throw new RuntimeException(e);
    }
  }

  @Override
  public void processEvent(Event event)
  {
    // These events are dropped entirely: they are neither logged here nor passed to the parent
    // listener.
    if (this.isRenderedPageEvent(event))
      return;

    if (this.isAreaOverflowEvent(event))
    {
      // The parameter is cast to Integer and unboxed, so it must be present with that type.
      int overflowAmount = (Integer)event.getParam(encodedStrings[3]);
      if (overflowAmount <= ACCEPTABLE_OVERFLOW_LIMIT)
        return;
      // SAX locator line numbers start at 1, hence the subtraction on the next line; a line number
      // past the end of fopStringList throws IndexOutOfBoundsException.
      LocatorImpl loc = (LocatorImpl)event.getParam(encodedStrings[6]);
      String identifiedFopString = fopStringList.get(loc.getLineNumber() - 1);
      getLog().warn(encodedStrings[4] + overflowAmount + encodedStrings[5] + loc.getLineNumber() + "" + loc.getColumnNumber() + encodedStrings[7] + extractTextFromXml(identifiedFopString));

      return;
    }
    // Anything not filtered above gets the standard LoggingEventListener handling.
    super.processEvent(event);
  }

  private boolean isAreaOverflowEvent(Event event)
  {
    // All four checks must pass: WARN severity, the InlineLevelEventProducer group, one specific
    // event key, and a non-null value for one parameter.
    return EventSeverity.WARN.equals(event.getSeverity()) && InlineLevelEventProducer.class.getName().equals(event.getEventGroupID()) && encodedStrings[8].equals(event.getEventKey()) && event.getParam(encodedStrings[9]) != null;
  }

  private boolean isRenderedPageEvent(Event event)
  {
    // Matches only INFO events from the RendererEventProducer group with one specific event key.
    return EventSeverity.INFO.equals(event.getSeverity()) && RendererEventProducer.class.getName().equals(event.getEventGroupID()) && encodedStrings[0].equals(event.getEventKey());
  }

  private String extractTextFromXml(String FopLine)
  {
    // Read once before the loop. While it is zero, group 2 of every match is collected; otherwise
    // only the first match is kept. For example, a line with three matches yields three pieces
    // when it is zero and one piece when it is 2.
    int sharedIndex = DocIndexNode.sharedIndexNumber;
    List<String> t = new ArrayList<String>();
    Matcher sAnnotMatcher = extractTextFromXmlPattern.matcher(FopLine);
    while(sAnnotMatcher.find())
    {
      t.add(sAnnotMatcher.group(2));
      if (sharedIndex != 0)
      {
        break;
      }
    }
    // When nothing matches, the list passed to joinList is empty.
    return StringUtils.joinList(t, "", "", encodedStrings[1]);
  }

  /**
   * Converts the string to a <code>char[]</code>, xor masking a single-character string with <code>'\'</code>.
   */
  private static char[] toXorChars(String string)
  {
    char[] chars = string.toCharArray();
    // Strings of two or more characters pass through unmasked; only a single character gets this
    // extra mask before decodeString applies its own.
    if (chars.length < 2)
    {
      chars[0] = (char) (chars[0] ^ '\\');
    }
    return chars;
  }

  /**
   * Decodes and interns the given <code>char[]</code> encoded with {@link #toXorChars(String)}.
   */
  private static String decodeString(char[] chars)
  {
    // Masks cycle every five positions: indices 0, 5, 10 use 'Z', indices 1, 6 use '{', and so on.
    // The array is changed in place, so the caller's array is overwritten.
    for (int i = 0, n = chars.length; i < n; ++i)
    {
      int mask = switch (i % 5) {
      case 0 -> 'Z';
      case 1 -> '{';
      case 2 -> '-';
      case 3 -> '2';
      default -> '\\';
      };
      chars[i] ^= mask;
    }
    // Interning makes equal results share one String instance.
    return new String(chars).intern();
  }
}
