/*
 * Creates the root instance of the manager module's default schema under the administrator
 * profile, activates it and resets its session defaults. The module is resolved from
 * ManagerHomeSpec.MODULE_NAME. A missing module, a missing default schema or a null result from
 * creation each ends in an Exception whose message joins entries of the strings table, in two
 * cases with the module name. Migrate_V4_V5.createManagerInstance runs it on the manager branch,
 * and only in servlet-container mode when the manager instance is absent.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.ModuleNotFoundException;

class CreateManagerInstanceProcedure implements Procedure {
    final Migrate_V4_V5 migration;
    /**
     * Message fragments for the three failure cases, built once when the class is loaded.
     */
    private static final String[] strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

    CreateManagerInstanceProcedure(Migrate_V4_V5 migration) {
        this.migration = migration;
    }

    public void execute(ProcedureContext context) throws Exception {
        Module module = null;

        try {
            // ModuleNotFoundException is turned into a plain Exception, so the procedure reports
            // failure and executeProcedure rethrows it to migrateAll.
            module = ManagerHomeSpec.MODULE_NAME.resolve();
        } catch (ModuleNotFoundException e) {
            throw new Exception(strings[4] + ManagerHomeSpec.MODULE_NAME.getStringName() + strings[2]);
        }

        SchemaInModuleName schema = module.getDefaultSchemaName();
        if (schema == null) {
            throw new Exception(strings[1] + ManagerHomeSpec.MODULE_NAME.getStringName() + strings[3]);
        } else {
            // The instance is created with the name ManagerHomeSpec.INSTANCE, which is the same
            // name migrateAll checks for before calling this procedure.
            Adaptation newInstance = context.doCreateRoot(schema, ManagerHomeSpec.INSTANCE, Profile.ADMINISTRATOR);
            if (newInstance == null) {
                throw new Exception(strings[0]);
            } else {
                context.setInstanceActivation(newInstance, true);
                // Sets the session timeout and locale fields to their schema defaults, in the same
                // procedure context as the creation.
                Migrate_V4_V5.setSessionDefaults(newInstance, context);
            }
        }
    }

    // Decoding of the masked string constants above.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        // A single-character input is XORed here with one extra key before decodeString applies
        // its cycle.
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'P');
        }

        return chars;
    }

    /**
     * Changes the passed array in place. Each character is XORed with one of five keys chosen by
     * its index modulo 5, so index 0 and index 5 share a key. The resulting string is interned.
     */
    private static String decodeString(char[] ac) {
        for(int i = 0; i < ac.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
                key = 70;
                break;
            case 1:
                key = 53;
                break;
            case 2:
                key = 53;
                break;
            case 3:
                key = 34;
                break;
            default:
                key = 80;
                break;
            }

            ac[i] = (char)(ac[i] ^ key);
        }

        return (new String(ac)).intern();
    }
}
