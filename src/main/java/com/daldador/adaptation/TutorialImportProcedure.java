/*
 * Creates the tutorial root dataset, fills it by importing a file found next to its schema file,
 * and then activates it. The tutorial module must resolve, or an Exception is thrown. The schema
 * is looked up by a fixed path within that module, and the root gets a fixed persistent name and
 * the EVERYONE profile. A null root aborts before the import.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.service.ImportSpec;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;

final class TutorialImportProcedure implements Procedure
  {
  public void execute(ProcedureContext context)
    throws Exception
    {
    ModuleName moduleName = ModuleName.TUTORIAL_NAME;
    try
      {
      // The result is discarded; this call only confirms that the module exists.
      moduleName.resolve();
      }
    catch (ModuleNotFoundException e)
      {
      throw new Exception(
        strings[2]
        +
        ModuleName.TUTORIAL_NAME.getStringName()
        +
        strings[1]);
      }
    
    SchemaName schemaName = SchemaName.forPathInModule(strings[4],moduleName);
    Adaptation home = context.doCreateRoot(
      schemaName,
      AdaptationReference.forPersistentName(strings[0]),
      Profile.EVERYONE);

    if (home==null)
      throw new Exception(
        strings[3]);

    // The import file path is the schema file's parent directory followed by a fixed suffix from
    // the strings table.
    File importFile=new File(schemaName.getFileOrNull().getParent()+strings[5]);

    ImportSpec spec=new ImportSpec();
    spec.setTargetAdaptation(home);
    spec.setSourceFile(importFile);
    // The import runs before activation, so the dataset is already populated when it becomes
    // active.
    context.doImport(spec);

    context.setInstanceActivation(home,true);
    }
  
  
private static final String[] strings = new String[]
  {
   decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  };
  
  private static char[] decodeToChars(String str) 
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= '\u0010';
    return chars;
  }
  
  /**
   * Changes the array in place, XORing each character with the constant selected by its index
   * modulo 5, and returns the interned String.
   */
  private static String decodeToString(final char[] chars) 
  {
        char [] tmp = chars;
        int len = tmp.length;
        
        for (int j = 0; j < len; j++)
        {
          switch (j % 5)
            {
            case 0: tmp[j] ^= '='; break;
            case 1: tmp[j] ^= '#'; break;
            case 2: tmp[j] ^= '6'; break;
            case 3: tmp[j] ^= '3'; break;
            default: tmp[j] ^= '\u0010';
            }
          len = tmp.length;
        }
        return new String(tmp).intern();
  }
  }
