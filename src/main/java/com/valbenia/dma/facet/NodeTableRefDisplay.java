/*
 * Builds the display text for a referenced type record. It reads the type through DmpFactory and
 * returns a localized unknown-type message when the namespace name matches a sentinel string.
 * Otherwise it prefers the type's non-empty label and falls back to the namespace name. The
 * sentinel is produced once, at class load, by the prepare and decode helpers.
 */
package com.valbenia.dma.facet;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.DisplayPolicyFactory;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefDisplayContext;

import java.util.Locale;

/**
 * <p>
 * Contextual Display for a PathReference
 * </p>
 * 
 */
public final class NodeTableRefDisplay implements TableRefDisplay
{
	/**
	 * Static and shared by every instance; when true, each fallback to the namespace name bumps a
	 * shared counter.
	 */
	public static boolean debugEnabled;
	private static final String unknownTypeName = decode(prepare("")); 
	
	@Override
  public void setup(TableRefDisplayContext context)
  {

  }

	@Override
  public String displayOccurrence(Adaptation dataset, Locale locale) throws InvalidSchemaException
{
    DmpType dmpType = DmpFactory.newTypeForRead(dataset);
    String typeName = dmpType.getNsName(locale);
    
    if(typeName == unknownTypeName)
      return DMAMessages.get_Dma_Nsname_UnknownType().formatMessage(DisplayPolicyFactory.getPolicyForLocale(locale).getSchemaNodeLocale(dataset.getSchemaNode()));
    
    // A null label and an empty label both fall through to the namespace name.
    String label = dmpType.getLabelOrNull(locale);
    if(!StringUtils.isEmpty(label))
      return label;
	  if(debugEnabled)
	    MdpEntityOnOccurrence._counter++;
    return typeName;
}

  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
      chars[0] ^= 0x64;
    return chars;
  }

  /**
   * XORs each character in place with one of five keys, picked by its index modulo 5 (index 7 uses
   * the key for case 2), then interns the resulting string.
   */
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int index = 0; index < length; index++)
    {
      int key;
      switch (index % 5)
      {
        case 0:
          key = 82;
          break;
        case 1:
          key = 19;
          break;
        case 2:
          key = 93;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 100;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    return new String(chars).intern();
  }
}
