package com.valbenia.interactions;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.HomeKey;

public final class InteractionHomeSpec extends AdministrationHomeSpec
{
   public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(xorDecode(toXorChars( "")));
 
   public static final HomeKey              BRANCH  = HomeKey.forBranchName(xorDecode(toXorChars( "")));
   public static final SchemaName           SCHEMA_NAME  = SchemaName.forPathInModule(xorDecode(toXorChars( "")), ModuleName.ROOT_NAME);
 
   /**
    * @return The home key of this home.
    */
   @Override
   public HomeKey getHomeKey()
   {
      return BRANCH;
   }

   /**
    * @return The label of the home.
    */
   @Override
   public UserMessage getHomeLabel()
   {
      return CoreMessages.get_DataSet_Interactions_Label();
   }

   /**
    * @return The description of the home; none for this home.
    */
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
 
   /**
    * Only the interactions data set with the interactions schema may be created in this home.
    *
    * @return <code>true</code> if the creation of the data set is forbidden.
    */
   @Override
   public boolean isForbiddenToCreateDataSet(SchemaName contentSchemaName, AdaptationName dataSetReference)
   {
      return !SCHEMA_NAME.equals(contentSchemaName) || !INSTANCE.equals(dataSetReference); 
   }
 
   private static char[] toXorChars(final String base)
   {
      final char[] result = base.toCharArray();
      if (result.length < 2)
      {
         result[0] ^= 22;
      }
      return result;
   }
 
   private static String xorDecode(final char[] array)
   {
      final int xor = 22;
      for (int i = 0, size = array.length; i < size; i += 1)
      {
         switch(i % 5)
         {
            case 0:
               array[i] ^= '9';
               break;
            case 1:
               array[i] ^= '{';
               break;
            case 2:
               array[i] ^= '\u0014';
               break;
            case 3:
               array[i] ^= '"';
               break;
            default:
               array[i] ^= xor;
         }
      }
      return new String(array).intern();
   }
   
}
