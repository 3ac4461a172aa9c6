/*
 * Emits a fixed, nested sequence of XML elements and attributes through the writer taken from a
 * WSDL generator context. Every name and value it writes comes from constants built during class
 * initialization, where each encoded literal passes through toXorChars and then decode. Those
 * constants are then read by index in getTableChanges. The caller's argument reaches the output
 * only through two table type references, and a shared static counter may be bumped once the
 * output is complete.
 */
package com.valbenia.dataservices.impl;

import com.valbenia.dataservices.XMLStreamWriter;
import com.valbenia.dataservices.util.wsdl.DsvWSDLSchemaDependantGenerator;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;

/**
 * Holds only static members and state, so no instance is needed to call getTableChanges.
 */
public final class DsvGetChangesHelper
{
  /**
   * Public constants are built the same way as the private table, once at class initialization,
   * and interned, so equal values share a single String instance.
   */
  public static final String DELETED = decode(toXorChars(""));
  public static final String PATH = decode(toXorChars(""));
  public static final String CHANGE = decode(toXorChars(""));
  public static final String CHANGES = decode(toXorChars(""));
  public static final String UPDATED = decode(toXorChars(""));
  public static final String INSERTED = decode(toXorChars(""));
  public static final String COMPARE_WITH_BRANCH = decode(toXorChars(""));
  public static final String COMPARE_WITH_VERSION = decode(toXorChars(""));
  public static final String COMPARE_WITH_INSTANCE = decode(toXorChars(""));
  public static final String RESOLVED_MODE = decode(toXorChars(""));
  public static final String DATA = decode(toXorChars(""));

  /**
   * The table of 71 entries is read by position in getTableChanges, so inserting or removing an
   * entry shifts every later index used there and changes the output.
   */
  private static final String[] strings =
  { decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")),
      decode(toXorChars("")), decode(toXorChars("")), decode(toXorChars("")), };

  /**
   * Writes the whole fragment in one pass, with no loops or branches on the caller's data, so
   * every call emits the same structure. The only part that varies is the two attribute values
   * derived from from.
   */
  public static void getTableChanges(DsvWSDLSchemaDependantGenerator context, String from)
      throws OperationException
  {
    // The flag is read once before any output, so a change made while the fragment is being
    // written does not affect whether the counter is bumped at the end.
    boolean b = DsaOperationHandler.breakLoop;
    XMLStreamWriter xmlWriter = context.getWriter();
    // The first of two places where from is used, passed with a null middle argument to the
    // context's table type lookup.
    xmlWriter.addAttribute(strings[24],
        context.getTableTypeReference(strings[31], null, from));
    // Each run of addAttribute calls sits directly before the writeStart or writeStartEnd that
    // follows it, so moving a call past that point changes which element call it precedes.
    xmlWriter.addAttribute(strings[50], "");
    xmlWriter.addAttribute(strings[58], strings[67]);
    xmlWriter.writeStartEnd(strings[51], "");
    {
      xmlWriter.addAttribute(strings[62], "");
      xmlWriter.addAttribute(strings[34], strings[13]);
      // The braces mirror the writer nesting: this branch opens nine elements with writeStart and
      // closes them with nine writeEnd calls in reverse order.
      xmlWriter.writeStart(strings[0], "");
      {
        xmlWriter.writeStart(strings[53], "");
        {
          xmlWriter.writeStart(strings[4], "");
          {
            xmlWriter.addAttribute(strings[22], "");
            xmlWriter.addAttribute(strings[6], strings[57]);
            xmlWriter.writeStart(strings[43], "");
            {
              xmlWriter.writeStart(strings[55], "");
              {
                xmlWriter.writeStart(strings[60], "");
                {
                  xmlWriter.addAttribute(strings[19], strings[26]);
                  xmlWriter.addAttribute(strings[30], "");
                  xmlWriter.addAttribute(strings[7], strings[16]);
                  xmlWriter.writeStart(strings[10], "");
                  {
                    xmlWriter.writeStart(strings[42], "");
                    {
                      xmlWriter.writeStart(strings[2], "");
                      {
                        xmlWriter.addAttribute(strings[38], strings[52]);
                        xmlWriter.addAttribute(strings[11], strings[54]);
                        xmlWriter.addAttribute(strings[68], "");
                        xmlWriter.addAttribute(strings[66], strings[39]);
                        xmlWriter.writeStartEnd(strings[56], "");
                      }
                      xmlWriter.writeEnd(strings[35], "");
                      xmlWriter.addAttribute(strings[65], strings[9]);
                      xmlWriter.addAttribute(strings[49], strings[36]);
                      xmlWriter.writeStartEnd(strings[27], "");
                    }
                    xmlWriter.writeEnd(strings[70], "");
                  }
                  xmlWriter.writeEnd(strings[25], "");
                }
                xmlWriter.writeEnd(strings[28], "");
              }
              xmlWriter.writeEnd(strings[14], "");
            }
            xmlWriter.writeEnd(strings[59], "");
            // The second and last use of from, with a different table entry as the first argument.
            xmlWriter.addAttribute(strings[33],
                context.getTableTypeReference(strings[5], null, from));
            xmlWriter.addAttribute(strings[47], strings[61]);
            xmlWriter.addAttribute(strings[41], "");
            xmlWriter.writeStartEnd(strings[63], "");
          }
          xmlWriter.writeEnd(strings[32], "");
        }
        xmlWriter.writeEnd(strings[1], "");
      }
      xmlWriter.writeEnd(strings[12], "");
      xmlWriter.addAttribute(strings[18], strings[40]);
      xmlWriter.addAttribute(strings[29], "");
      // The second branch opens three elements and closes them with three writeEnd calls before
      // the outer end at the bottom.
      xmlWriter.writeStart(strings[69], "");
      {
        xmlWriter.writeStart(strings[21], "");
        {
          xmlWriter.writeStart(strings[44], "");
          {
            xmlWriter.addAttribute(strings[3], strings[8]);
            xmlWriter.addAttribute(strings[45], strings[15]);
            xmlWriter.addAttribute(strings[20], "");
            xmlWriter.addAttribute(strings[64], strings[48]);
            xmlWriter.writeStartEnd(strings[37], "");
          }
          xmlWriter.writeEnd(strings[46], "");
        }
        xmlWriter.writeEnd(strings[17], "");
      }
      xmlWriter.writeEnd(strings[23], "");
    }
    // The counter is bumped only when the flag was set at entry, and only after all writer calls
    // have returned without throwing.
    if (b)
    {
      int cp = MdpEntityOnOccurrence.counter;
      MdpEntityOnOccurrence.counter = cp + 1;
    }
  }

  /**
   * XORs the first character with '3' only when the input is shorter than two characters. Longer
   * inputs are returned unchanged for decode to handle.
   */
  private static char[] toXorChars(String s)
  {
    char[] tab = s.toCharArray();
    if (tab.length < 2)
      tab[0] = (char) (((int) tab[0]) ^ ((int) '3'));
    return tab;
  }

  /**
   * Works in place on the array it is given and returns it as a String.
   */
  private static String decode(char[] tab)
  {
    // XOR each char with a key repeating every five positions
    for (int i = 0, length = tab.length; i < length; i++)
    {
      char c = tab[i];
      int magickey;
      {
        // The key depends only on the position modulo 5. For example, index 7 gives 7 % 5 = 2 and
        // uses key 0x1f.
        switch (i % 5)
        {
          case 0:
            magickey = 0x17;
            break;
          case 1:
            magickey = 0x6e;
            break;
          case 2:
            magickey = 0x1f;
            break;
          case 3:
            magickey = 0x4c;
            break;
          default:
            magickey = 0x33;
        }
      }
      tab[i] = (char) (((int) c) ^ magickey);
    }
    // Interning makes each decoded constant the canonical pooled instance, so identity comparison
    // with an equal literal holds.
    return new String(tab).intern();
  }
}
