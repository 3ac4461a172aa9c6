package com.valbenia.ui;

import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.daldador.core.session.AbstractBuilder;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.instance.AdministrationHomeSpec;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.HomeKey;

public final class ManagerHomeSpec extends AdministrationHomeSpec
{
    /** Constant (never null) for the predefined manager data space */
    public static final BranchKey BRANCH = HomeKey.forBranchName(xorDecode(toXorChars("")));
    /** Constant (never null) for the manager module */
    public static final ModuleName MODULE_NAME = ModuleName.MANAGER_NAME;
    /** Constant (never null) for the manager v4 module */
    public static final ModuleName MODULE_NAME_V4 = ModuleName.forString(xorDecode(toXorChars("")));
    /** Constant (never null) for the manager data dataset */
    public static final AdaptationReference INSTANCE = AdaptationReference.forPersistentName(xorDecode(toXorChars("")));
    /** Constant (never null) for the manager data dataset v4 */
    public static final AdaptationReference INSTANCE_V4 = AdaptationReference.forPersistentName(xorDecode(toXorChars("")));
    /** Constant (never null) for the manager data model root */
    public static final SchemaName SCHEMA_NAME = SchemaInModuleName.forPathInModule(xorDecode(toXorChars("")),MODULE_NAME);
    /** Constant (never null) for the manager v4 data model root */
    public static final SchemaName SCHEMA_NAME_V4 = SchemaInModuleName.forPathInModule(xorDecode(toXorChars("")),MODULE_NAME_V4);
    
    @Override
    public HomeKey getHomeKey()
    {
        return BRANCH;
    }
    
    @Override
    public UserMessage getHomeLabel()
    {
        return CoreMessages.get_DataSet_UiConfiguration_Label();
    }

    @Override
    public UserMessage getHomeDescription()
    {
        return null;
    }

    @Override
    public boolean isLoadingStrategyToPreloadAndValidate()
    {
        return true;
    }

    public static boolean isV4Manager(AbstractBuilder builder)
    {
        return ManagerHomeSpec.MODULE_NAME_V4.equals(builder.getModule().getModuleName());
    }
    
   @Override
   public boolean isForbiddenToCreateDataSet(SchemaName schemaName, AdaptationName policyLabel)
   {
      if (ManagerHomeSpec.SCHEMA_NAME_V4.equals( schemaName ))
      {
         return false;
      }
      else
      {
         if( !schemaName.isPackagedInModule() )
         {
            return true;
         }
         
         ModuleName moduleName = ModuleName.forString(schemaName.getModuleName());
         Module m = VM.moduleHome.findModuleOrNull( moduleName );
         if( m == null )
         {
            return true;
         }
         
         if( m.isFSMEnabled() )
         {
            return false;
         }
         
         return true;
      }
   }
   
    private static char[] toXorChars(final String str) {
        final char[] chars = str.toCharArray();
        if (chars.length < 2) {
            final char[] array = chars;
            final int n = 0;
            array[n] ^= '4';
        }
        return chars;
    }
    
    // Reverses the obfuscation of the string constants with a repeating five-character key.
    private static String xorDecode(final char[] chars) {
        for (int c = chars.length, i = 0; c > i; ++i) {
            final char[] array = chars;
            final int n = i;
            array[n] ^= "\u001f\u0010ot4".charAt(i % 5);
        }
        return new String(chars).intern();
    }
}
