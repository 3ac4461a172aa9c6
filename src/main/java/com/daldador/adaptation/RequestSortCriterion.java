package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;

/**
 * A sort criterion of a request: a path, a direction, and whether the sort is done on the label.
 */

public final class RequestSortCriterion
{
  protected RequestSortCriterion(boolean sortOnLabel, boolean ascendant, Path path)
  {
    Step lastStep = path.getFirstStep();
    if(lastStep == null)
      throw new IllegalArgumentException(RequestSortCriterion.messages[3]+path.format()+"");
    if(lastStep.isRelativeParent())
      throw new IllegalArgumentException(RequestSortCriterion.messages[4]+path.format()+RequestSortCriterion.messages[2]+path.getSubPath(1).format()+RequestSortCriterion.messages[5]);

    if(lastStep.isRelativeSelf())
    {
      this.path = path.getSubPath(1);
    }else
      this.path = path;
    this.ascendant = ascendant;
    this.sortOnLabel = sortOnLabel;
  }
  
  public Path getPath(){
    return this.path;
  }
  
  public boolean isAscendant(){
    return this.ascendant;
  }
  
  public boolean isSortOnLabel(){
    return this.sortOnLabel;
  }
  
  @Override
  public String toString(){
    OToString oTS = new OToString(this);
    oTS.appendItem(getDisplayName());
    return oTS.finishWithHashCode();
  }
  
  protected String getDisplayName(){
    String displayName = getPath().format();
    if(isSortOnLabel())
    {
      displayName = RequestSortCriterion.messages[0]+displayName+"";
    }
    if(!isAscendant())
    {
      displayName+=RequestSortCriterion.messages[1];
    }
    return displayName;
  }
  
  private static char[] xorChars(String source)
  {
    char[] chars = source.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= '$';
    }
    return chars;
  }

  private static String decodeString(char[] chars)
  {
        for (int i = 0; i < chars.length; i++) {
      char number;
                        switch (i % 5) {
      case 0:
        number = 'w';
        break;
      case 1:
        number = 'i';
        break;
      case 2:
        number = '\u0010';
        break;
      case 3:
        number = '\u0004';
        break;
      default:
        number = '$';
      }
      chars[i] = (char) (chars[i] ^ number);
    }
    return new String(chars).intern();
  }	

  private final Path path;
  
  private final boolean ascendant;
  
  private final boolean sortOnLabel;

  
  private static final String[] messages;
  static { messages=new String[] {decodeString(xorChars("")),decodeString(xorChars("")),
                                  decodeString(xorChars("")),decodeString(xorChars("")),decodeString(xorChars("")),decodeString(xorChars(""))};}
}
