/*
 * Creates a new root dataset instance of a given schema under a given name as administrator,
 * activates it and attaches localized documentation to it. Migrate_V4_V5.createInstance runs it on
 * the target branch when that branch lacks the instance, and copyInstance then fills the new
 * instance. The execution information for the run joins message fragments around the branch key
 * name. At the end, execute may toggle the shared singlePass flag, depending on
 * MdpEntityOnOccurrence.counter.
 */
package com.daldador.boot.migration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.ProcedureContextImpl;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Profile;

class CreateRootInstanceProcedure implements Procedure {
    final AdaptationHome targetHome;
    final SchemaName schemaName;
    final AdaptationReference instanceName;
    final UserMessage labels;
    /**
     * Every caller in this code passes null here, so only labels end up set.
     */
    final UserMessage descriptions;
    final Migrate_V4_V5 migration;
    private static final String[] strings = new String[]{decodeString(decodeChars("")), decodeString(decodeChars(""))};

    CreateRootInstanceProcedure(Migrate_V4_V5 migration, AdaptationHome targetHome, SchemaName schemaName, AdaptationReference instanceName, UserMessage labels, UserMessage descriptions) throws OperationException {
        this.migration = migration;
        this.targetHome = targetHome;
        this.schemaName = schemaName;
        this.instanceName = instanceName;
        this.labels = labels;
        this.descriptions = descriptions;
    }

    public void execute(ProcedureContext context) throws Exception {
        boolean sp = Migrate_V4_V5.singlePass;
        // The run is labelled with fragment 1, the branch key name, then fragment 0.
        context.setExecutionInformation(strings[1] + this.targetHome.getKey().getName() + strings[0]);
        Adaptation newInstance = context.doCreateRoot(this.schemaName, this.instanceName, Profile.ADMINISTRATOR);
        // The new instance is activated straight away, in the same procedure, so the later copy
        // finds it active.
        context.setInstanceActivation(newInstance, true);
        LabelDescription labelDescr = new LabelDescription();
        // Bundles labels and descriptions per locale. The next line stores them through the
        // implementation class, so this procedure requires its context to be a
        // ProcedureContextImpl.
        labelDescr.setLocalizedDocumentationsForEBXLocales(this.labels, this.descriptions);
        ((ProcedureContextImpl)context).setLocalizedDocumentation(newInstance, labelDescr);
        // While the counter is zero the flag is left unchanged. Otherwise the flag is set to the
        // opposite of the value it had when execute began.
        if (MdpEntityOnOccurrence.counter != 0) {
            Migrate_V4_V5.singlePass = !sp;
        }

    }

    // Decoding of the masked string constants above.
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 'd');
        }

        return chars;
    }

    /**
     * Works in place: each character is XORed with one of five keys picked by its index modulo 5,
     * and the string is interned.
     */
    private static String decodeString(char[] ac) {
        for(int i = 0; i < ac.length; ++i) {
            int key;
            switch(i % 5) {
            case 0:
                key = 7;
                break;
            case 1:
                key = 70;
                break;
            case 2:
                key = 95;
                break;
            case 3:
                key = 53;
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
