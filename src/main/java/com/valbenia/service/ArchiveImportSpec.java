/*
 * Holds the settings of an archive import: the archive to read, an import mode, and a selection of
 * instances built up through addInstance. The mode starts as DEFAULT and setMode refuses null. The
 * selection object is created with the spec and never replaced, so successive addInstance calls
 * all go to the same object.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationName;

public class ArchiveImportSpec
{

  /***********************************
  * PUBLIC METHODS
  ********************************/
  /**
   * @param adName
   * @param isRegExp
   */
  public void addInstance(AdaptationName adName,boolean isRegExp)
  {
    // Delegates to the selection, which is final and created together with this spec.
    selection.addInstance(adName,isRegExp);
  }


  public Archive getArchive()
  {
    return this.archive;
  }

  public void setArchive(Archive archive)
  {
    this.archive = archive;
  }

  protected SelectionSpec getSelection()
  {
    return selection;
  }

  public void setMode(ArchiveImportSpecMode mode) {

    // Refusing null here means getMode never returns null.
    if (mode==null) throw new IllegalArgumentException(nullModeMessage); 

    this.mode=mode;
  }

  public ArchiveImportSpecMode getMode()
  {
    return mode;
  }

  /**************************************
   * PRIVATE FIELDS
   ***************************************/
  private final SelectionSpec selection=new SelectionSpec();

  private ArchiveImportSpecMode mode=ArchiveImportSpecMode.DEFAULT;

  private Archive archive;

  private static final String nullModeMessage = decodeString(toWorkChars("")); 

  
  private static char[] toWorkChars(String source)
  {
    char[] working = source.toCharArray();
    if (working.length < 2)
    {
      final int KEY = 0x60;
      working[0] = (char)(working[0] ^ KEY);
    }
    return working;
  }

  /**
   * XORs each character in place with one of five keys picked by its position modulo 5, then
   * returns the interned string.
   */
  private static String decodeString(char[] in) {
    char[] out = in;
    final int l = out.length;
    for (int i = 0; i < l; i++) {
      int k = 0;
      switch( i % 5) {
        case 0: k = 92;break;
        case 1: k = 39;break;
        case 2: k = 115;break;
        case 3: k = 109;break;
        default: k = 96;break;
      }
      out[i] = (char) (out[i] ^ k);
    }
    String result = new String(out).intern();
    return result;
  }
}
