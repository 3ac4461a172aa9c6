/*
 * Defines the archive import modes as three shared instances, each carrying a label. The
 * constructor is private, so no other instances can be made, and isReplace, isDefault and
 * isChangeSet compare identity with the static fields rather than comparing labels. toString
 * reports the label.
 */
package com.valbenia.service;

import com.daldador.base.misc.OToString;

/**
 * Used to define the import mode of an archive import. 
 * @see ArchiveImportSpec#setMode(ArchiveImportSpecMode)
 */
public class ArchiveImportSpecMode
{
  public static ArchiveImportSpecMode DEFAULT=new ArchiveImportSpecMode(decodeString(toWorkChars(""))); 
  public static ArchiveImportSpecMode REPLACE=new ArchiveImportSpecMode(decodeString(toWorkChars(""))); 
  public static ArchiveImportSpecMode CHANGESET=new ArchiveImportSpecMode(decodeString(toWorkChars(""))); 
  
  /******************************************
   * CONSTRUCTOR
   ****************************************/
  private ArchiveImportSpecMode(String label){
    this.label=label;
  }
  
  /*******************************************
   * PUBLIC METHODS
   *********************************************/
  public boolean isReplace() {return this==REPLACE;}
  public boolean isDefault() {return this==DEFAULT;}
  public boolean isChangeSet() {return this==CHANGESET;}
  
  /*********************
   * Getters
   *********************/
  public String getLabel() { return this.label; }
  
  
  @Override
  public String toString()
  {
    OToString result=new OToString(this);
    return result.appendItem(getLabel()).finish();
  }

  /***********************************
   * PRIVATE FIELDS
   ********************************/
  private final String label;
  
  
  /**
   * When the source is shorter than two characters, the first character is XORed with an extra key
   * before decodeString runs.
   */
  private static char[] toWorkChars(String source)
  {
    char[] working = source.toCharArray();
    if (working.length < 2)
    {
      final int KEY = 0x8;
      working[0] = (char)(working[0] ^ KEY);
    }
    return working;
  }

  /**
   * Each character is XORed in place with a key chosen by its position modulo 5 (positions 0 and 5
   * use 111, positions 4 and 9 use 8), and the result is interned, so equal labels share one
   * String instance.
   */
  private static String decodeString(char[] in) {
    char[] out = in;
    final int l = out.length;
    for (int i = 0; i < l; i++) {
      int k = 0;
      switch( i % 5) {
        case 0: k = 111;break;
        case 1: k = 100;break;
        case 2: k = 47;break;
        case 3: k = 37;break;
        default: k = 8;break;
      }
      out[i] = (char) (out[i] ^ k);
    }
    String result = new String(out).intern();
    return result;
  }
}
