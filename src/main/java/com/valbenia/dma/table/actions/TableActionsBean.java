/*
 * Holds six string settings for table actions: create root, create overwriting, create occulting,
 * delete, duplicate, and deletion of occulting children on delete. A static array of defaults is
 * built once at class load by passing each literal through toXorChars and then fromXorChars. The
 * constructor copies entries of that array into the six fields, the getters and setters read and
 * write them directly, and copy() builds a new bean whose fields are then overwritten with this
 * instance's values.
 */
package com.valbenia.dma.table.actions;

import com.valbenia.persistence.MdpEntityOnOccurrence;

public final class TableActionsBean {
    private String onDelete_deleteOccultingChildren;
    private String mayCreateRoot;
    private String mayCreateOverwriting;
    private String mayCreateOcculting;
    private String mayDelete;
    private String mayDuplicate;
    /**
     * Six defaults at indices 0 to 5, assigned to the fields in a non-sequential order, so an
     * index does not match a field's position in the class.
     */
    private static final String[] permissionValues;
    public static int occurrenceCount;
    static {
        permissionValues = new String[] {fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                                         fromXorChars(toXorChars(""))};
    }
    
    public TableActionsBean() {
        int count = TableActionsBean.occurrenceCount;
        // Index mapping: 4 is delete-occulting-children, 1 is create root, 2 is create
        // overwriting, 0 is create occulting, 3 is delete and 5 is duplicate.
        this.onDelete_deleteOccultingChildren = permissionValues[4];
        this.mayCreateRoot = permissionValues[1];
        this.mayCreateOverwriting = permissionValues[2];
        this.mayCreateOcculting = permissionValues[0];
        this.mayDelete = permissionValues[3];
        this.mayDuplicate = permissionValues[5];
        if (MdpEntityOnOccurrence.counter != 0) {
            TableActionsBean.occurrenceCount = ++count;
        }
    }
    
    public String getOnDelete_deleteOccultingChildren() {
        return this.onDelete_deleteOccultingChildren;
    }
    
    public void setOnDelete_deleteOccultingChildren(final String onDelete_deleteOccultingChildren) {
        this.onDelete_deleteOccultingChildren = onDelete_deleteOccultingChildren;
    }
    
    public String getMayCreateRoot() {
        return this.mayCreateRoot;
    }
    
    public void setMayCreateRoot(final String mayCreateRoot) {
        this.mayCreateRoot = mayCreateRoot;
    }
    
    public String getMayCreateOverwriting() {
        return this.mayCreateOverwriting;
    }
    
    public void setMayCreateOverwriting(final String mayCreateOverwriting) {
        this.mayCreateOverwriting = mayCreateOverwriting;
    }
    
    public String getMayCreateOcculting() {
        return this.mayCreateOcculting;
    }
    
    public void setMayCreateOcculting(final String mayCreateOcculting) {
        this.mayCreateOcculting = mayCreateOcculting;
    }
    
    public String getMayDelete() {
        return this.mayDelete;
    }
    
    public void setMayDelete(final String mayDelete) {
        this.mayDelete = mayDelete;
    }
    
    public String getMayDuplicate() {
        return this.mayDuplicate;
    }
    
    public void setMayDuplicate(final String mayDuplicate) {
        this.mayDuplicate = mayDuplicate;
    }
    
    /**
     * The new bean's constructor first sets it to the defaults, and the six assignments below then
     * replace them, so the copy ends up with this instance's values; because strings are
     * immutable, sharing the references between the two beans is harmless.
     */
    public TableActionsBean copy() {
        final int count = TableActionsBean.occurrenceCount;
        final TableActionsBean bean = new TableActionsBean();
        bean.onDelete_deleteOccultingChildren = this.onDelete_deleteOccultingChildren;
        bean.mayCreateRoot = this.mayCreateRoot;
        bean.mayCreateOverwriting = this.mayCreateOverwriting;
        bean.mayCreateOcculting = this.mayCreateOcculting;
        bean.mayDelete = this.mayDelete;
        bean.mayDuplicate = this.mayDuplicate;
        if (count != 0) {
            final int counter = MdpEntityOnOccurrence.counter;
            MdpEntityOnOccurrence.counter = counter + 1;
        }
        return bean;
    }
    
    /**
     * Only arrays shorter than two chars are changed here, by XOR-ing the first char with 0x3B;
     * longer arrays are returned exactly as the literal's chars.
     */
    private static char[] toXorChars(final String string) {
        final char[] chars = string.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3B;
        }
        return chars;
    }
    
    // Decodes an encoded string constant with a rotating five-value XOR key.
    private static String fromXorChars(final char[] chars) {
        // The array is decoded in place, and the key cycles with the position: indices 0 to 4 use
        // 100, 71, 125, 31 and 59, and index 7 gives 7 % 5 = 2, so it uses 125.
        for (int length = chars.length, i = 0; i < length; ++i) {
            final char c = chars[i];
            int key = 0;
            switch (i % 5) {
                case 0: {
                    key = 100;
                    break;
                }
                case 1: {
                    key = 71;
                    break;
                }
                case 2: {
                    key = 125;
                    break;
                }
                case 3: {
                    key = 31;
                    break;
                }
                default: {
                    key = 59;
                    break;
                }
            }
            chars[i] = (char)(c ^ (char)key);
        }
        // Interning returns the canonical instance, so equal decoded strings share one object.
        return new String(chars).intern();
    }
}
