/*
 * One link in a chain of records from an ancestor down to a target record. Its tuple pairs its own
 * key with the next branch's key and serves as the identity of that pair. validateBranch marks the
 * branch valid and follows target links, using a shared tuple set so each tuple is handled once
 * per pass. toString renders both keys.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.IccComparator;

import java.util.Set;

final class RecordBranch
extends Object {
    private final Adaptation record;
    private final RecordBranch target;
    private boolean valid;
    private final IccComparator comparator;
    /**
     * Two slots: this record's key and the target's key, or null when there is no target. The
     * tuple is set only in the constructor, and RecursiveRecordBuilder compares tuples as
     * composite keys in its sorted sets.
     */
    private final Object[] tuple;
    private static final String[] displayStrings = {RecordBranch.decodeString(RecordBranch.toKeyChars("")), RecordBranch.decodeString(RecordBranch.toKeyChars(""))};

    public RecordBranch(Adaptation record, Object recordKey, RecordBranch target, IccComparator context) {
        this.valid = false;
        this.tuple = new Object[2];
        this.record = record;
        this.target = target;
        this.tuple[0] = recordKey;
        // A branch for key K with no target has the tuple K, null.
        this.tuple[1] = this.target == null ? null : target.getRecordKey();
        this.comparator = context;
    }

    /**
     * Returns the array itself; the sets that store it rely on its contents never changing after
     * construction.
     */
    public Object getTuple() {
        return this.tuple;
    }

    public Adaptation getRecord() {
        return this.record;
    }

    public Object getRecordKey() {
        return this.tuple[0];
    }

    public RecordBranch getTarget() {
        return this.target;
    }

    public boolean isValid() {
        return this.valid;
    }

    public void validateBranch(Set<Object> validTuples) {
        // A tuple already in the set means a branch with the same pair was handled in this pass.
        // Returning here ends cycles, and the valid flag stays unchanged.
        if (validTuples.contains(this.getTuple())) {
            return;
        }
        validTuples.add(this.getTuple());
        this.valid = true;
        this.validateTarget(validTuples);
    }

    public void validateTarget(Set<Object> validTuples) {
        if (this.target == null) {
            return;
        }
        // Stops when the target's two tuple slots equal this one's under the comparator, so a
        // branch that points to an identical pair does not recurse into it.
        if (this.comparator.areEqual(this.target.tuple[0], this.tuple[0])) {
            if (this.comparator.areEqual(this.target.tuple[1], this.tuple[1])) {
                return;
            }
        }
        this.target.validateBranch(validTuples);
    }

    @Override
    public String toString() {
        String sourceInfo = this.describeKey(this.tuple[0]);
        String targetInfo = this.tuple[1] == null ? displayStrings[0] : this.describeKey(this.tuple[1]);
        return sourceInfo + "" + targetInfo;
    }

    /**
     * A null key gives one fixed display string, and an array key shows its first two elements.
     * Any other key is shown with String.valueOf.
     */
    private String describeKey(Object key) {
        if (key == null) {
            return displayStrings[1];
        }
        if (key instanceof Object[]) {
            // Array keys here are the two-element context-and-record keys built for ternary links.
            return "" + String.valueOf(((Object[]) key)[0]) + "" + String.valueOf(((Object[]) key)[1]) + "";
        }
        key = String.valueOf(key);
        return (String)key;
    }

    private static char[] toKeyChars(String key) {
        char[] chars = key.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char)(chars[0] ^ 36);
        }
        return chars;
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
                    key = 50;
                    break;
                case 1:
                    key = 34;
                    break;
                case 2:
                    key = 35;
                    break;
                case 3:
                    key = 93;
                    break;
                default:
                    key = 36;
                    break;
            }
            result[i] = (char)(result[i] ^ key);
            ++i;
        }
        return new String(result).intern();
    }

}
