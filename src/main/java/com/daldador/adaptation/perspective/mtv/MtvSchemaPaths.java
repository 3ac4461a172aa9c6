/*
 * Defines the schema paths of the view schema: the root, the view element one step below it, and
 * the row id path parsed on its own. MtvSchemaBuilder creates elements from the last step of each
 * path and builds the table key as Path.ROOT plus the last step of ROW_ID.
 */
package com.daldador.adaptation.perspective.mtv;

import com.valbenia.schema.Path;

final class MtvSchemaPaths {

  public static final Path ROOT =
    Path.parse(decodeString(decodeChars("")));
  /**
   * Built from ROOT, so its last step is the view element's name.
   */
  public static final Path VIEW =
    ROOT.add(decodeString(decodeChars("")));
  public static final Path ROW_ID =
    Path.parse(decodeString(decodeChars("")));
  
  public static final String COLUMN_PREFIX = "";

  private static char [] decodeChars(String str) {
		char [] strings = str.toCharArray();
		if (strings.length < 2) { strings[0] = (char) (strings [0] ^ 0x9); }
		return strings;
	}
  
  private static String decodeString(char [] strings) {
		int length = 0;
		for (char c : strings) {
			switch (length++ % 5) {
			case 0: c = (char) (c ^ (char) 0x1a); break;
			case 1: c = (char) (c ^ (char) 0x17); break;
			case 2: c = (char) (c ^ (char) 0x5b); break;
			case 3: c = (char) (c ^ (char) 0x50); break;
			case 4: c = (char) (c ^ (char) 0x9); break;
			default:
			}
			strings[length -1] = c;
		}
		return new String (strings).intern();
	}

}
