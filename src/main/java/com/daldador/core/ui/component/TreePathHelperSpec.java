package com.daldador.core.ui.component;

import com.daldador.base.text.UserMessage;
import com.valbenia.persistence.MdpEntityOnOccurrence;

/**
 * Specification for a {@link TreePathHelper}.
 * 
 */
public class TreePathHelperSpec {

    /**
     * Identifier of the source component.
     */
    private final String sourceComponentId;

    /**
     * The tree path helper.
     */
    private final TreePathHelper treePathHelper;

    /**
     * Suggested prefix value to enter.<br>
     * Empty by default.
     */
    private String prefixValue;

    /**
     * Suggested suffix value to enter.<br>
     * Empty by default.
     */
    private String suffixValue;

    /**
     * Position on the screen where to show the tree.
     */
    private String panelPosition;

    /**
     * Position relative to the source component.
     */
    private String positionFromSourceComponent;

    /**
     * The button title.
     */
    private UserMessage buttonTitle;

    /**
     * True by default.
     */
    private boolean concatValue;

    /**
     * @param sourceComponentId
     * @param treePathHelper
     */

    public TreePathHelperSpec(String sourceComponentId, TreePathHelper treePathHelper) {

        boolean previousFlag = UIComponent.toggleFlag;

        this.prefixValue = "";

        this.suffixValue = "";

        this.panelPosition = TEXTS[1];

        this.positionFromSourceComponent = TEXTS[0];

        this.concatValue = true;

        this.sourceComponentId = sourceComponentId;

        this.treePathHelper = treePathHelper;

        if (MdpEntityOnOccurrence.toggleCount != 0) {
            UIComponent.toggleFlag = !previousFlag;
        }

    }



    /**
     * Getter method.
     * 
     * @return {@link #sourceComponentId}
     */

    public String getSourceComponentId() {

        return this.sourceComponentId;

    }



    /**
     * Getter method.
     * 
     * @return {@link #prefixValue}
     */

    public String getPrefixValue() {

        return this.prefixValue;

    }



    /**
     * Setter method.
     * 
     * @param prefixValue
     */

    public void setPrefixValue(String prefixValue) {

        this.prefixValue = prefixValue;

    }



    /**
     * Getter method.
     * 
     * @return {@link #suffixValue}
     */

    public String getSuffixValue() {

        return this.suffixValue;

    }



    /**
     * Setter method.
     * 
     * @param suffixValue
     */

    public void setSuffixValue(String suffixValue) {

        this.suffixValue = suffixValue;

    }



    /**
     * Getter method.
     * 
     * @return {@link #treePathHelper}
     */

    public TreePathHelper getTreePathHelper() {

        return this.treePathHelper;

    }



    /**
     * Getter method.
     * 
     * @return {@link #panelPosition}
     */

    public String getPanelPosition() {

        return this.panelPosition;

    }



    /**
     * Setter method.
     * 
     * @param position
     */

    public void setPanelPosition(String position) {

        this.panelPosition = position;

    }



    /**
     * Getter method.
     * 
     * @return {@link #positionFromSourceComponent}
     */

    public String getPositionFromSourceComponent() {

        return this.positionFromSourceComponent;

    }



    /**
     * Setter method.
     * 
     * @param positionFromSourceComponent
     */

    public void setPositionFromSourceComponent(String positionFromSourceComponent) {

        this.positionFromSourceComponent = positionFromSourceComponent;

    }



    /**
     * Getter method.
     * 
     * @return {@link #buttonTitle}
     */

    public UserMessage getButtonTitle() {

        return this.buttonTitle;

    }



    /**
     * Setter method.
     * 
     * @param title
     */

    public void setTitle(UserMessage title) {

        this.buttonTitle = title;

    }



    /**
     * @return {@link #concatValue}
     */

    public boolean isConcatValue() {

        return this.concatValue;

    }



    /**
     * Setter method.
     * 
     * @param concatValue
     */

    public void concatValue(boolean concatValue) {

        this.concatValue = concatValue;

    }



    private static final String[] TEXTS = {
            decode(toChars("")),
            decode(toChars(""))
    };



    private static char[] toChars(String s) {

        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x2a;
        }

        return chars;

    }



    // XOR with a five-value rotating key
    private static String decode(char[] chars) {

        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 109;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 42;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();

    }

}
