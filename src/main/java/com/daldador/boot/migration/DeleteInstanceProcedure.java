/*
 * Deletes one named dataset instance from a branch inside a procedure. Before deleting, it records
 * execution information that names the instance and the branch key. Migrate_V4_V5.deleteInstance
 * builds and runs it, and in this code it removes the manager V4 instance from the reference
 * branch.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

class DeleteInstanceProcedure implements Procedure {
    final AdaptationReference instanceName;
    final AdaptationHome targetHome;
    final Migrate_V4_V5 migration;
    private static final String[] strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars(""))};

    DeleteInstanceProcedure(Migrate_V4_V5 migration, AdaptationReference instanceName, AdaptationHome targetHome) throws OperationException {
        this.migration = migration;
        this.instanceName = instanceName;
        this.targetHome = targetHome;
    }

    public void execute(ProcedureContext context) throws Exception {
        // The message is fragment 1, then the instance name, fragment 0 and the branch key name.
        context.setExecutionInformation(strings[1] + this.instanceName.getStringName() + strings[0] + this.targetHome.getKey().getName() + "");
        // The instance is deleted by its reference within the procedure's branch, so a failure
        // makes executeProcedure throw.
        context.doDelete(this.instanceName, true);
    }

    // Decoding of the masked string constants above.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'K');
        }

        return chars;
    }

    /**
     * In place, each character is XORed with one of five keys chosen by index modulo 5, and the
     * result is interned.
     */
    private static String decodeString(char[] ac) {
        for(int i = 0; i < ac.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
                key = 49;
                break;
            case 1:
                key = 56;
                break;
            case 2:
                key = 25;
                break;
            case 3:
                key = 86;
                break;
            default:
                key = 75;
                break;
            }

            ac[i] = (char)(ac[i] ^ key);
        }

        return (new String(ac)).intern();
    }
}
