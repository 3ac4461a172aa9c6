/*
 * Groups validation results by record primary key, with one FatalValidationResult per key. A key's
 * result is created on its first item and dropped when it empties or is discarded. A mode value is
 * kept beside the map and carried over by copyFrom. Readers fetch a record's result, feed it or
 * one node's entries into another result, or test severity. Collecting items walks every keyed
 * result.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

abstract class OccurrenceResultSet extends AbstractValidationResult {

    /**
     * Starts at the final mode; subclasses can override setState to observe changes.
     */
    private ValidationMode state = ValidationMode.getFinalInstance();
    /**
     * Raw map from PrimaryKey to FatalValidationResult; keys come from getPrimaryKey, so records
     * with equal keys share one entry.
     */
    private final Map resultsByKey = new HashMap();

    protected OccurrenceResultSet(AbstractValidationResult parent) {
        super(parent);
    }

    protected final ValidationMode getState() {
        return state;
    }

    /**
     * Creates the key's result lazily on the first item, so a key is present only after it has
     * received an item or a copy.
     */
    protected final void addItemForOccurrence(ValidationItem item, Path path, CfOccurrence occurrence) {
        PrimaryKey key = occurrence.getPrimaryKey();
        FatalValidationResult result = (FatalValidationResult) resultsByKey.get(key);
        if (result == null) {
            result = new FatalValidationResult(this);
            resultsByKey.put(key, result);
        }
        result.addItem(path, item);
    }

    protected final FatalValidationResult getResultForKey(PrimaryKey key) {
        return (FatalValidationResult) resultsByKey.get(key);
    }

    /**
     * Removes the entry at path from the key's result, passing checked through. If that leaves the
     * result empty, the key is discarded so no empty results remain. Unknown keys are ignored.
     */
    protected final void setResultCheck(Path path, PrimaryKey key, boolean checked) {
        FatalValidationResult result = getResultForKey(key);
        if (result == null) {
            return;
        }
        result.removeAtPath(path, checked);
        if (result.hasNoEntries()) {
            discardResult(key);
        }
    }

    /**
     * Unmaps the key first, then resets the removed result with false, whereas clearResults resets
     * with true.
     */
    protected final void discardResult(PrimaryKey key) {
        FatalValidationResult result = (FatalValidationResult) resultsByKey.remove(key);
        if (result == null) {
            return;
        }
        result.reset(false);
    }

    /**
     * Appends items from every keyed result to list, in the HashMap's iteration order, which is
     * unspecified.
     */
    @Override
    protected final void collectValidationItemsToList(List list) {
        Iterator it = resultsByKey.values().iterator();
        int mask = LoopControl.flag;
        do {
            if (!it.hasNext()) {
                break;
            }
            FatalValidationResult result = (FatalValidationResult) it.next();
            result.collectValidationItemsToList(list);
        } while (mask == 0);
    }

    protected void setState(ValidationMode newState) {
        state = newState;
    }

    /**
     * Copies mode and results from source. Each entry gets a new result owned by this set and
     * filled from the source's result with the home. Keys already present are overwritten but
     * others are not cleared, and mergeFrom runs after the map is filled.
     */
    protected final void copyFrom(OccurrenceResultSet source, AdaptationHome home) {
        int mask = LoopControl.flag;
        state = source.state;
        Iterator iterator = source.resultsByKey.entrySet().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            PrimaryKey key = (PrimaryKey) entry.getKey();
            FatalValidationResult source2 = (FatalValidationResult) entry.getValue();
            FatalValidationResult result = new FatalValidationResult(this);
            result.copyFrom(source2, home);
            resultsByKey.put(key, result);
        } while (mask == 0);
        mergeFrom(source);
    }

    @Override
    protected final String describe() {
        // Joins the mode's text, the number of keyed results and the parent description, using the
        // two stored strings between them.
        StringBuffer sb = new StringBuffer();
        sb.append(state.getText());
        sb.append(encodedStrings[1]);
        sb.append(resultsByKey.size());
        sb.append(encodedStrings[0]);
        sb.append(super.describe());
        return sb.toString();
    }

    /**
     * Resets every result with true before the map is cleared.
     */
    protected final void clearResults() {
        int mask = LoopControl.flag;
        Iterator iterator = resultsByKey.values().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            FatalValidationResult result = (FatalValidationResult) iterator.next();
            result.reset(true);
        } while (mask == 0);
        resultsByKey.clear();
    }

    /**
     * Returns false when the record has no result; otherwise returns whether that result has items
     * at path.
     */
    protected final boolean containsPathResult(Path path, CfOccurrence occurrence) {
        FatalValidationResult result = getResultForKey(occurrence.getPrimaryKey());
        if (result == null) {
            return false;
        }
        if (result.hasItemsAt(path)) {
            return true;
        }
        return false;
    }

    /**
     * Feeds target with the record's entry at the node's path. For a list node it also adds what
     * the result collects for that node. With deep set it recurses into each child, so each node
     * in the subtree is visited once. For example, a node with two leaf children and deep true
     * leads to two more calls, each feeding that child's entry.
     */
    protected final void feedNodeResults(CfOccurrence occurrence, TNode node, boolean deep, ValidationResult target) {
        int mask = LoopControl.flag;
        FatalValidationResult result = getResultForKey(occurrence.getPrimaryKey());
        if (result == null) {
            return;
        }
        Path path = node.getPathInAdaptation();
        NodeValidationResult2 path_result = result.getEntry(path);
        if (path_result != null) {
            target.feedWith(path_result);
        }
        if (node.isList()) {
            result.collectForNode(node, target);
        }
        if (deep) {
            TNodeChild[] children = node.getChildren();
            int idx = 0;
            do {
                if (idx >= children.length) {
                    return;
                }
                feedNodeResults(occurrence, children[idx], deep, target);
                idx++;
            } while (mask == 0);
            return;
        }
    }

    /**
     * Feeds target with the record's whole result; a record without a result leaves target
     * unchanged.
     */
    protected final void feedOccurrenceResults(CfOccurrence occurrence, ValidationResult target) {
        FatalValidationResult result = getResultForKey(occurrence.getPrimaryKey());
        if (result == null) {
            return;
        }
        target.feedWith(result);
    }

    /**
     * A severity absent from the whole set returns false before any key lookup; otherwise the
     * record's result answers for node, deep or not.
     */
    public boolean hasSeverityForNode(CfOccurrence occurrence, TNode node, Severity severity, boolean deep) {
        if (!hasItemsOfSeverity(severity)) {
            return false;
        }
        FatalValidationResult result = getResultForKey(occurrence.getPrimaryKey());
        if (result == null) {
            return false;
        }
        return result.hasItemsOfSeverityForNode(node, severity, deep);
    }

    private static char[] toScrambledChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 4);
        }
        return chars;
    }

    // XORs each character with a repeating five-value key
    private static String unscramble(char[] chars) {
        int i = 0;
        char[] buf = chars;
        int len = buf.length;
        while (len > i) {
            char[] cArr = buf;
            int i2 = i;
            cArr[i2] = (char) (cArr[i2] ^ toEncodedChar(i % 5));
            i++;
        }
        return new String(buf).intern();
    }

    private static int toEncodedChar(int offset) {
        switch (offset) {
            case 0:
                return 66;
            case 1:
                return 54;
            case 2:
                return 24;
            case 3:
                return 51;
            default:
                return 4;
        }
    }

    private static final String[] encodedStrings =
        { unscramble(toScrambledChars("")),
          unscramble(toScrambledChars("")) };

}
