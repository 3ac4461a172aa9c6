package com.valbenia.dma.association;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.ui.FacetWithMessagesAndSeverityUIBean;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public final class OsdAssociationConstraintUIBean extends NotTerminalValueHandlingNullUIBean {

    private boolean displayHelper = false;
    private boolean displayTextArea = false;
    private boolean displayEmptyButton = false;
    
    private static final String parameterSuffix = decodeString(decodeChars(""));

    // ////
    // //// UI
    // ////

    @Override
    public void displayEditor(boolean readOnly, UIResponseContext writer) {
        FacetWithMessagesAndSeverityUIBean facetBean = new FacetWithMessagesAndSeverityUIBean();
        facetBean.setDisplayHelper(displayHelper);
        facetBean.setDisplayTextArea(displayTextArea);
        facetBean.setDisplayEmptyButton(displayEmptyButton);
        facetBean.displayEditor(readOnly, writer);
    }

    /**
     * Tells whether the current facet value is defined and not empty.
     */
    @Override
    public boolean isValueDefined(UIResponseContext writer) {
        FacetBean facet = (FacetBean) writer.getValue();
        if (facet == null) {
            return false;
        }
        return StringUtils.isNotEmpty(facet.getValue());
    }
    
    // ////
    // //// Getters/Setters
    // ////

    /**
     * Sets the display helper.
     *
     * @param displayHelper or not (default: false)
     */
    public void setDisplayHelper(boolean displayHelper) {
        this.displayHelper = displayHelper;
    }

    /**
     * Sets the display text area.
     *
     * @param displayTextArea or not (default: false)
     */
    public void setDisplayTextArea(boolean displayTextArea) {
        this.displayTextArea = displayTextArea;
    }

    /**
     * Sets the display empty button.
     *
     * @param displayEmptyButton or not (default: false)
     */
    public void setDisplayEmptyButton(boolean displayEmptyButton) {
        this.displayEmptyButton = displayEmptyButton;
    }
    
    // ////
    // //// Input Validation
    // ////

    /**
     * Validates the input set by the user on the UI.
     * <ul>
     * <li>
     * If the removal button was pressed, the value is reset to null.</li>
     * <li>
     * Otherwise the normal validation applies.</li>
     * </ul>
     */
    @Override
    public final void validateInput(UIRequestContext requestContext) {

        // Was the removal button pressed
        String removeButtonPressed = requestContext.getOptionalRequestParameterValue(requestContext.getWebName() + parameterSuffix);

        // No special precaution
        if (StringUtils.isEmpty(removeButtonPressed)) {
            super.validateInput(requestContext);
            return;
        }

        // Was the removal button pressed?
        if (Boolean.parseBoolean(removeButtonPressed)) {

            FacetBean facet = new FacetBean();
            facet.setValue("");

            requestContext.getValueContext().setNewValue(null);

        // Otherwise use the normal procedure
        } else {
            super.validateInput(requestContext);
        }

    }
    
    private static char[] decodeChars(String encodedData) {
        char[] byteArray = encodedData.toCharArray();
        if (byteArray.length < 2) {
            byteArray[0] = (char) ((int) byteArray[0] ^ 0x3C);
        }
        return byteArray;
    }
    
    private static String decodeString(char[] byteArray) {
        int n;
        char[] chars;
        for (int i = 0; i < (n = (chars = byteArray).length); ++i) {
            char current = chars[i];
            switch (i % 5) {
                case 0: {
                    n = 70;
                    break;
                }
                case 1: {
                    n = 28;
                    break;
                }
                case 2: {
                    n = 126;
                    break;
                }
                case 3: {
                    n = 64;
                    break;
                }
                default: {
                    n = 60;
                }
            }
            chars[i] = (char) ((int) current ^ n);
        }
        return new String(chars).intern();
    }
}
