package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfContent;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.schema.Path;

/**
 * Response context used to display a record in comparison mode.
 */
public final class UIResponseContextForComparison
  extends
  UIBeanEditorResponseContext
{
  /**
   * Returns the original content being compared.
   * 
   * @return the original data in compare mode
   */
  protected Adaptation getOriginal()
  {
    return original;
  }

  /**
   * Returns the modified content being compared.
   * 
   * @return the modified data in compare mode
   */
  protected Adaptation getModified()
  {
    return modified;
  }

  /**
   * Returns <code>true</code> if the comparison is displayed in reversed mode.
   * 
   * @return <code>true</code> if reversed
   */
  protected boolean isReversed()
  {
    return reversed;
  }

  /**
   * Returns <code>true</code> if the comparison is not reversed.
   * 
   * @return <code>true</code> if not reversed
   */
  protected boolean isForward()
  {
    return !isReversed();
  }

  /**
   * Appends a suffix depending on the comparison direction to the parameter name.
   */
  @Override
  protected ParameterName resolveParameterName(Path mainOrPredicatePath)
  {
    ParameterName name = super.resolveParameterName(mainOrPredicatePath);
    return ParameterName.forName(name.getName() + (isReversed() ? suffixes[0] : suffixes[1]));
  }

  protected UIResponseContextForComparison(
    CfContent original,
    CfContent modified,
    boolean reverse,
    UIBeanEditorComponent component,
    UIBuilder builder)
  {
    super(component, builder);
    this.original = original;
    this.modified = modified;
    this.reversed=reverse;
  }
  
  private final CfContent original;
  private final CfContent modified;
  private final boolean reversed;
  private static final String[] suffixes =        new String[]    {decodeString(charsOf("")),decodeString(charsOf(""))};

  private static char[] charsOf(String primaryString)
  {
    char[] secondaryString = primaryString.toCharArray();
    if (secondaryString.length<2)
    {
      char tmp0 = secondaryString[0];
      tmp0 ^= (char) '{';
      secondaryString[0] = tmp0;
    }
    return secondaryString;
  }

  private static String decodeString(char[] chars)
  {
    int len = chars.length;
    int counter=len;
    char[] arr = chars;
    for (int i=0; counter>i; ++i,len=counter)
    {
      char tmp = arr[i];
      switch (i % 5)
      {
        case 0:
          tmp ^= (char) 0x15;
          break;
        case 1:
          tmp ^= (char) 'K';
          break;
        case 2:
          tmp ^= (char) 'h';
          break;
        case 3:
          tmp ^= (char) ',';
          break;
        default:
          tmp ^= (char) '{';
          break;
      }
      arr[i] = tmp;
    }
    return new String(chars).intern();
  }

}
