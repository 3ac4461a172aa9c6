/*
 * Renders and validates an occurrence-style property together with its error message. On the
 * MaxOccurs node, editing shows one editor with an unbounded button. Every other node gets a
 * bordered table with two label-less rows, one for the value and one for the error message, both
 * resolved relative to the node through the last step of the MinOccurs constants. Two flags are
 * set through the setters before rendering: one decides whether a wizard toggle comes before the
 * value, the other whether the value uses an integer-typed component. validateInput reads the same
 * integer flag as addForEdit.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.ui.typedObjects.DMABuiltInDataTypesTypedObject;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

public final class PropertyWithMessagesUIBean extends SizableEditor {



    // PRIVATE MEMBERS

    private       boolean   displayHelper = false;
    /**
     * When true, both addForEdit and validateInput go through a registered integer-typed object
     * instead of the inherited editor and validation, so keeping it equal across both phases keeps
     * validation matched to the drawn component.
     */
    private       boolean   displayIntegerComponent = false;

    // PUBLIC METHOD

    @Override
    public void addForDisplay(UIResponseContext aContext) {
        aContext.addUIBestMatchingDisplay(Path.SELF, "");
    }

    @Override
    public void addForEdit(UIResponseContext aContext) {
        // The node's path, made absolute from SELF, must equal the MaxOccurs constant exactly; the
        // editor, width and web name then all target the MaxOccurs value field below it.
        if (Path.SELF.add(aContext.getNode().getPathInAdaptation()).equals(MetaModel_All._Root_NodeRef._MaxOccurs)) {
            UIDMAHelper.addBestMatchingEditorWithUnboundedButton(aContext,
                                                             MetaModel_All._Root_NodeRef._MaxOccurs_Value.getLastStep().toSelfPath(),
                                                             this.getStyleWidth(),
                                                             aContext.getWebNameForPath(MetaModel_All._Root_NodeRef._MaxOccurs_Value.getLastStep().toSelfPath()));
        } else {
            // Border, table row and form row open here and close in reverse order at the end of
            // the branch, so any new row belongs between the matching start and end calls.
            aContext.startBorder(false);
            aContext.startTableFormRow();
            UIFormRow          theRow = aContext.newFormRow();
            theRow.setLabelDisplayed(false);
            aContext.startFormRow(theRow);

            if (this.displayHelper) {
                aContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), "");
                // The toggle's parameter name comes from the page-id parameter for the MinOccurs
                // value path.
                displayWizard(aContext, UIContextBridge.getPageIdParameterNameForPath(aContext, MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath()).getName());
                // With the helper on, the value editor follows the toggle only when the static
                // useElementType of AbstractUIBeanHandlingInheritance is nonzero; at zero the row
                // holds just the MinOccurs editor and any toggle.
                if (AbstractUIBeanHandlingInheritance.useElementType != 0) {
                    displayValueEditor(aContext);
                }
            } else {
                displayValueEditor(aContext);
            }

            aContext.endFormRow();

            UIFormRow          theError = aContext.newFormRow();
            theError.setLabelDisplayed(false);
            aContext.startFormRow(theError);
            aContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage.getLastStep().toSelfPath(), "");
            aContext.endFormRow();

            aContext.endTableFormRow();
            aContext.endBorder();
        }
    }

    /**
     * In both branches the style argument is a label followed by the width, e.g. labels[2]
     * followed by 200 when getStyleWidth gives 200.
     */
    private void displayValueEditor(UIResponseContext aContext) {
        
        if (this.displayIntegerComponent) {
            DMABuiltInDataTypesTypedObject theTypedObj =
                new DMABuiltInDataTypesTypedObject(aContext.getPathInAdaptation());
            // The typed object is registered with the context before it adds its component;
            // validateInput registers a new instance the same way.
            UIContextBridge.registerTypedObject(theTypedObj, aContext);
            // The raw value is cast to String, so the stored MinOccurs value must be a String or
            // null here.
            String aValue =(String)aContext.getValue(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath());
            theTypedObj.addUIComponentForType(aValue, SchemaTypeName.XS_INTEGER,
                                              MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(),
                                              labels[3]+this.getStyleWidth()+"",
                                              aContext);
        } else {
            aContext.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(),
                                             labels[2]+this.getStyleWidth()+"");
        }
    }

    /**
     * The two dynamic min/max value paths get labels[1], the three length paths get labels[0], and
     * any other path gets no button.
     */
    private void displayWizard(UIResponseContext aContext, String aPageIdParameterName) {
        Path thePath = Path.SELF.add(aContext.getPathInAdaptation());
        if (thePath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic_Value) ||
                thePath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic_Value)) 
        {
            AjaxWizardHelper.displayAjaxToggleButton(aContext, labels[1], aPageIdParameterName);                 
        } else if (thePath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength) ||
                   thePath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength) ||
                   thePath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength)) 
            {
                AjaxWizardHelper.displayAjaxToggleButton(aContext, labels[0], aPageIdParameterName);
            }
        
    }

    public void setDisplayHelper(boolean aDisplayHelper) {
        displayHelper = aDisplayHelper;
    }
    
    public void setDisplayIntegerComponent(boolean aDisplayIntegerComponent) {
        displayIntegerComponent = aDisplayIntegerComponent;
    }

    /**
     * A fresh typed object checks the MinOccurs value as XS_INTEGER; with the flag off,
     * SizableEditor's validation runs instead.
     */
    @Override
    public void validateInput(UIRequestContext aContext) {
        if (this.displayIntegerComponent) {
            DMABuiltInDataTypesTypedObject theTypedObj =
                new DMABuiltInDataTypesTypedObject(aContext.getPathInAdaptation());
            UIContextBridge.registerTypedObject(theTypedObj, aContext);
            theTypedObj.validateUIComponentForType(SchemaTypeName.XS_INTEGER,
                                                   MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(),
                                                   aContext);
        } else {
            super.validateInput(aContext);
        }
    }

    /**
     * Built once at class load; entries 0 and 1 label the wizard toggles, and entries 2 and 3
     * prefix the value editor's style.
     */
    private static final String[] labels = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

    // Single-character strings get an extra XOR before the rolling key is applied
    private static char[] decodeChars(String aString) {
        char[] theChars = aString.toCharArray();
        if (theChars.length < 2) {
            theChars[0] ^= 0x63;
        }
        return theChars;
    }

    // XORs each character with a five-value rolling key
    private static String decodeString(char[] aChars) {
        for (int i = 0; i < aChars.length; i++) {
            int theKey;
            // The key cycles every five characters: index 7 gives 7 % 5 = 2 and uses 93, and index
            // 5 wraps back to 18.
            switch (i % 5) {
                case 0:
                    theKey = 18;
                    break;
                case 1:
                    theKey = 121;
                    break;
                case 2:
                    theKey = 93;
                    break;
                case 3:
                    theKey = 61;
                    break;
                default:
                    theKey = 99;
                    break;
            }
            aChars[i] = (char) (aChars[i] ^ theKey);
        }
        // Interning returns the pooled instance, so equal strings share one object.
        return new String(aChars).intern();
    }
}
