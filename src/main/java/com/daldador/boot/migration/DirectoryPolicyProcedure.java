/*
 * Turns on self-edition in the default directory instance of a branch and sets the self-editable
 * fields to the default enumeration. migrateDirectory runs it after copying the directory content,
 * so these two values replace whatever the copy brought in for those fields. Both values go into
 * one value context and are applied in a single doModifyContent call. The run is labelled with the
 * text constant.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.directory.DirectoryDefaultHomeSpec;
import com.valbenia.service.directory.DirectoryPaths;
import com.valbenia.service.directory.SelfEditionFieldsEnumeration;

class DirectoryPolicyProcedure implements Procedure {
    final AdaptationHome home;
    final Migrate_V4_V5 migration;
    /**
     * Execution information shown for this procedure, built once when the class loads.
     */
    private static final String text = decodeString(decodeChars(""));

    DirectoryPolicyProcedure(Migrate_V4_V5 migration, AdaptationHome home) throws OperationException {
        this.migration = migration;
        this.home = home;
    }

    public void execute(ProcedureContext context) throws Exception {
        context.setExecutionInformation(text);
        // The instance is looked up in the home this procedure was built with, which is the same
        // branch executeProcedure runs it on.
        Adaptation instance = this.home.findAdaptationOrNull(DirectoryDefaultHomeSpec.INSTANCE);
        ValueContextForUpdate vc = context.getContext(DirectoryDefaultHomeSpec.INSTANCE);
        vc.setValue(Boolean.TRUE, DirectoryPaths._Directory_Policy_SelfEdition);
        vc.setValue(SelfEditionFieldsEnumeration.DEFAULT_VALUES, DirectoryPaths._Directory_Policy_SelfEditionFields);
        // Fields not set in vc are not touched by this update, so the rest of the copied directory
        // content stays as it is.
        context.doModifyContent(instance, vc);
    }

    // Decoding of the masked string constant above.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'd');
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
                key = 74;
                break;
            case 1:
                key = 29;
                break;
            case 2:
                key = 88;
                break;
            case 3:
                key = 46;
                break;
            default:
                key = 100;
                break;
            }

            ac[i] = (char)(ac[i] ^ key);
        }

        return (new String(ac)).intern();
    }
}
