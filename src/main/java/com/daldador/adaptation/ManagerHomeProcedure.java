/*
 * Creates and activates the manager home dataset from the default schema of the module named by
 * ManagerHomeSpec, under the administrator profile. The module is resolved first. A missing
 * module, a module with no default schema, or a null root each raises a plain Exception, whose
 * message joins strings-table text with the module name.
 */
package com.daldador.adaptation;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ModuleNotFoundException;

final class ManagerHomeProcedure implements Procedure
  {
  public void execute(ProcedureContext context)
    throws Exception
    {
    ModuleName moduleName = ManagerHomeSpec.MODULE_NAME;
    Module module;
    try
      {
      // A resolution failure is rethrown without the ModuleNotFoundException as its cause, so only
      // the composed message is kept.
      module=moduleName.resolve();
      }
    catch (ModuleNotFoundException e)
      {
      throw new Exception(
        strings[2]
        +
        ManagerHomeSpec.MODULE_NAME.getStringName()
        +
        strings[1]);
      }
    
    SchemaInModuleName schemaInModule = module.getDefaultSchemaName();
    
    // This is checked before doCreateRoot, so no root creation is attempted without a schema.
    if (schemaInModule==null)
      throw new Exception(
        strings[0]
        +
        ManagerHomeSpec.MODULE_NAME.getStringName()
        +
        strings[3]);
    
    Adaptation rootAdaptation = context.doCreateRoot(
      schemaInModule,
      ManagerHomeSpec.INSTANCE,
      Profile.ADMINISTRATOR);

    if (rootAdaptation==null)
      throw new Exception(
        strings[4]);
    
    context.setInstanceActivation(rootAdaptation,true);
    }
  
  private static final String[] strings = new String[]
  {
   decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  ,decodeToString(decodeToChars(""))
  };
  
  /**
   * Returns the characters of str, XORing element 0 with '-' only when the array is shorter than
   * two characters.
   */
  private static char[] decodeToChars(String str) 
  {
    char[] chars = str.toCharArray();
    if (chars.length < 2)
      chars[0] ^= '-';
    return chars;
  }
  
  /**
   * Changes the array in place: the index modulo 5 picks one of five XOR constants, so index 6
   * uses case 1. The result is interned.
   */
  private static String decodeToString(final char[] chars) 
  {
        char [] tmp = chars;
        int len = tmp.length;
        
        for (int j = 0; j < len; j++)
        {
          switch (j % 5)
            {
            case 0: tmp[j] ^= 'y'; break;
            case 1: tmp[j] ^= 'e'; break;
            case 2: tmp[j] ^= '<'; break;
            case 3: tmp[j] ^= '5'; break;
            default: tmp[j] ^= '-';
            }
          len = tmp.length;
        }
        return new String(tmp).intern();
  }
  
  }
