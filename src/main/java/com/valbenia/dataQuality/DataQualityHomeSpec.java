/*
 * Describes the administration home for the data quality module. Its home key is a fixed branch,
 * it has no label or description, and it does not ask for preload and validation. Data set
 * creation is forbidden except for one schema and data set pair. The static constants are built
 * once, when the class loads, by the two private helpers, and getSchemaName builds a new schema
 * name from the stored path on each call.
 */
package com.valbenia.dataQuality;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class DataQualityHomeSpec extends AdministrationHomeSpec
{
  private static final String schemaPath = unmask(toMaskedChars(""));

  public static final BranchKey BRANCH = HomeKey.forBranchName(unmask(toMaskedChars("")));

  public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(unmask(toMaskedChars("")));

  public static final SchemaName getSchemaName()
  {
    return SchemaName.forPathInModule(schemaPath, ModuleName.DATA_QUALITY_NAME);
  }

  @Override
  public HomeKey getHomeKey()
  {
    return BRANCH;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return null;
  }

  @Override
  public UserMessage getHomeDescription()
  {
    return null;
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    return false;
  }

  @Override
  public boolean isForbiddenToCreateDataSet(SchemaName schema, AdaptationName dataSet)
  {
    // Creation is allowed only when the schema matches getSchemaName() and the data set equals
    // INSTANCE; any other pair returns true.
    if (getSchemaName() != null 
    &&  getSchemaName().equals(schema) 
    &&  DataQualityHomeSpec.INSTANCE.equals(dataSet))
    {
      return false;
    }

    return true;
  }
  
  public static int specCounter;

  /**
   * First step of decoding a masked string constant.
   */
  private static char[] toMaskedChars(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x73;
    }
    return chars;
  }

  /**
   * Decodes a masked string constant with a rotating XOR key.
   */
  private static String unmask(char[] chars)
  {
    // Each character is XORed with a key picked by its index modulo 5; for example, index 7 gives
    // 7 % 5 = 2, so the key is 30.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 96;
          break;
        case 1:
          key = 97;
          break;
        case 2:
          key = 30;
          break;
        case 3:
          key = 2;
          break;
        default:
          key = 115;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    // Interning makes equal decoded strings share one instance.
    return new String(chars).intern();
  }
}
