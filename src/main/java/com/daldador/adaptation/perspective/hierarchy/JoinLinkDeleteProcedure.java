/*
 * Gathers, when constructed, the join-table records that tie each given node to its parent, and
 * deletes them when run as a Procedure. A node whose parent has no occurrence adds nothing; for
 * every other node JoinOccurrenceFinder supplies the record. execute turns on history, deletes
 * each record by name and sets the execution information to a fixed prefix plus that record's
 * primary key. hasJoinLinkToDelete lets a caller check whether any record was collected.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class JoinLinkDeleteProcedure
        extends Object
        implements Procedure {
    /**
     * Filled only in the constructors, in the order of the nodes given. execute reads it in that
     * same order.
     */
    private final List adaptations;
    private static final String executionInfoPrefix = JoinLinkDeleteProcedure.decodeString(JoinLinkDeleteProcedure.toKeyChars(""));

    public JoinLinkDeleteProcedure(HriNode node) {
        this.adaptations = new ArrayList();
        this.addJoinOccurrence(node);
    }

    public JoinLinkDeleteProcedure(List nodes) {
        int flag = HrsDimensionLink.loopFlag;
        this.adaptations = new ArrayList();
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext()) {
            HriNode node;
            this.addJoinOccurrence(node = (HriNode)iterator.next());
            if (flag == 0) continue;
            return;
        }
    }

    private void addJoinOccurrence(HriNode node) {
        // A parent without an occurrence has no join record linking it to this node, so the node
        // is skipped.
        if (node.getParent().getOccurrence() == null) {
            return;
        }
        JoinOccurrenceFinder jof = new JoinOccurrenceFinder(node);
        this.adaptations.add(jof.getJoinOccurrence());
    }

    @Override
    public void execute(ProcedureContext pContext) throws Exception {
        int flag = HrsDimensionLink.loopFlag;
        // Set once, before the loop, so it covers every deletion that follows.
        pContext.setHistoryActivation(true);
        Iterator iterator = this.adaptations.iterator();
        while (iterator.hasNext()) {
            Adaptation adaptation = (Adaptation)iterator.next();
            try {
                if (adaptation == null && flag == 0) continue;
            } catch (Exception ex) {
                throw ex;
            }
            pContext.doDelete(adaptation.getAdaptationName(), false);
            // Set after each delete, so it carries that record's key.
            pContext.setExecutionInformation(executionInfoPrefix + adaptation.getOccurrencePrimaryKey());
            if (flag == 0) continue;
            return;
        }
    }

    public boolean hasJoinLinkToDelete() {
        if (this.adaptations == null) {
            return false;
        }
        // True when at least one join record was collected. An empty node list, or nodes whose
        // parents all lack occurrences, gives false.
        return this.adaptations.size() > 0;
    }

    // Decodes an XOR-obfuscated string using a five-character key cycle.
    private static String decodeString(char[] source) {
        int length = source.length;
        char[] result = source;
        int i = 0;
        while (length > i) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 116;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 20;
                    break;
                default:
                    key = 78;
                    break;
            }
            result[i] = (char)(result[i] ^ key);
            ++i;
        }
        return new String(result).intern();
    }

    private static char[] toKeyChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 78);
        }
        return chars;
    }

}
