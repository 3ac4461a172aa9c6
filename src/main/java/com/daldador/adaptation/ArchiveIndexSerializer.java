/*
 * Writes the archive's table index as an XML document through the SAX content handler. One element
 * wraps the whole output. Inside it, each table path from tablesIndex gets one child element,
 * whose two attributes hold the formatted path and the table's file name. The element and
 * attribute names come from the static strings array, which is filled when the class is
 * initialized.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.SAXSerializer;
import com.valbenia.schema.Path;

import java.io.IOException;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings({ "unchecked", "rawtypes" })
final class ArchiveIndexSerializer
  extends SAXSerializer
{
  // Gives the table paths and their file names. It is read only in parse, so the index must be
  // complete before parse is called.
  private final ArchiveTablesIndex tablesIndex;
  
  protected ArchiveIndexSerializer(ArchiveTablesIndex tablesIndex)
  {
    this.tablesIndex = tablesIndex;
  }
  
  static 
  {
      // Each name is rebuilt at class load by decodeChars and then decodeString, and parse picks
      // the names by fixed position in this array.
      strings = new String[] {

          decodeString(decodeChars("")),
          decodeString(decodeChars("")),
          decodeString(decodeChars("")),
          decodeString(decodeChars("")),
          decodeString(decodeChars("")),
          decodeString(decodeChars(""))
      };
  }
  
// The source argument is ignored. The whole document is built from tablesIndex, from startDocument
// to endDocument, in a single pass.
public void parse(InputSource source) throws IOException, SAXException {

      getContentHandler().startDocument();
      writeStart(strings[0], ""); //$NON-NLS-1$
      Iterator it = this.tablesIndex.getTablesPathsIterator();
      while (it.hasNext()) {
          Path path = (Path) it.next();
          // Both attributes are set before writeStart is called for this path's element. One holds
          // the formatted path and one holds the table file name looked up for the same path.
          addAttribute(strings[2], path.format()); //$NON-NLS-1$
          addAttribute(strings[5], this.tablesIndex.getTableFileName(path)); //$NON-NLS-1$
          // The element is opened and closed at once, so each path becomes an empty element that
          // carries only attributes.
          writeStart(strings[4], ""); //$NON-NLS-1$
          writeEnd(strings[3], ""); //$NON-NLS-1$
      }
      writeEnd(strings[1], ""); //$NON-NLS-1$
      getContentHandler().endDocument();
}

  // Asks the serializer to indent the output, so the index comes out one element per line rather
  // than as one run of text.
  @Override
  public boolean isContentIndented()
  {
    return true;
  }
  
  private static final String strings[];

  private static char[] decodeChars(final String str) {

      final char[] chars = str.toCharArray();

      if (chars.length < 2) {

          chars[0] = (char) (chars[0] ^ 0x42);
      }

      return chars;
  }

  // XORs each char in place with one of five keys, chosen by the char's position modulo 5. It then
  // interns the result, so equal names share one String instance.
  private static String decodeString(final char[] chars) {

      final int len = chars.length;

      for (int id = 0; id < len; id++) {

          final char c = chars[id];

          switch (id % 5) {

              case 0:	chars[id] = (char) (c ^ 'e');
              break;
              case 1:	chars[id] = (char) (c ^ '|');
              break;
              case 2:	chars[id] = (char) (c ^ 3);
              break;
              case 3:	chars[id] = (char) (c ^ '*');
              break;
              default:	chars[id] = (char) (c ^ 66);
          }
      }

      return new String(chars).intern();
  }
}
