/*
 * Fills the two abstract parts of FacetUIBean with editors and displays for fields reached through
 * the last step of MetaModel_All meta-model paths, as paths relative to the current node. Four
 * flags, all false by default and set through setters, choose the value editor: a helper mode with
 * an optional text area, wizard toggle and empty button, a text area, an integer component, or a
 * plain best-matching editor. validateInput follows displayIntegerComponent, so an integer
 * component that was rendered is validated through the same typed object. The shared
 * AbstractUIBeanHandlingInheritance.controlFlowFlag is read in several branches and, when nonzero,
 * adds further editors or displays.
 */
package com.valbenia.dma.ui;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.ui.typedObjects.DMABuiltInDataTypesTypedObject;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.ui.AjaxWizardHelper;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Meta-data facet UI bean.
 * 
 * Displays a property with its validation message and severity (tab 1), as well as its validation properties (tab 2).
 * 
 */
public class FacetWithMessagesAndSeverityUIBean extends FacetUIBean
{
    /*
     * ------------------------------------------------------------------------ Fields
     * ------------------------------------------------------------------------
     */
    private boolean displayHelper        = false;
    private boolean displayTextArea      = false;
    private boolean displayEmptyButton   = false;
    private boolean displayIntegerComponent = false;
    
    /**
     * This private table hides the one in FacetUIBean; indexes used in this class refer only to
     * these eleven entries.
     */
    private final static String[] strings = 
    {
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare(""))
    };

    /*
     * ------------------------------------------------------------------------ Value Part
     * ------------------------------------------------------------------------
     */
    @Override
    protected void displayValuePart(boolean forEdit, UIResponseContext context)
    {
        if (forEdit)
        {
            if (displayHelper)
            {
                // In helper mode with a text area, the field's width comes from getStyleWidth; a
                // nonzero shared flag adds a best-matching editor for the same path as well.
                if (displayTextArea)
                {
                    context.addUITextAreaField(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), strings[3] + getStyleWidth() + "");
                    if (AbstractUIBeanHandlingInheritance.controlFlowFlag != 0)
                    {
                        context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), "");
                    }
                } else
                {
                    context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), "");
                }
    
                // The toggle button is tied to the page id parameter name of the value field, so
                // the wizard acts on that field.
                displayWizard(context, UIContextBridge.getPageIdParameterNameForPath(context, MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath()).getName());
    
                // Without the empty button, helper mode stops after the wizard and never reaches
                // displayValueEditor.
                if (!displayEmptyButton)
                {
                    return;
                }
    
                UIBuilder builder = UIContextBridge.getBuilder(context);
                final String webName = context.getWebName();
                // Script lines holding the web name and a node-value assignment for the value path
                // are queued before the empty-field button, which gets a fresh unique id from the
                // builder.
                context.addJS_cr(strings[4] + webName + strings[2]);
                context.addJS_cr("");
                context.addJS_setNodeValue(strings[1], MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath());
                context.addJS_cr("");
                context.addEmptyFieldButton(builder.getNewUniqueId(), false, webName + strings[0]);
    
                if (AbstractUIBeanHandlingInheritance.controlFlowFlag != 0)
                {
                    displayValueEditor(forEdit, context);
                }
            }else
            {
                // Outside helper mode, displayValueEditor chooses among the text area, integer and
                // plain editors.
                displayValueEditor(forEdit, context);
            }
        } 
        else
        {
            // Display mode ignores every flag and shows the value read-only.
            context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), "");
        }
    }
    
    /*
     * ------------------------------------------------------------------------ Validation Part
     * ------------------------------------------------------------------------
     */
    @Override
    protected void displayValidationPart(boolean forEdit, UIResponseContext context)
    {
        // In edit mode the error message gets an editor; with the shared flag at zero the method
        // returns, otherwise a read-only display of the same field follows. Display mode shows
        // only the read-only field.
        if (forEdit)
        {
            context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage.getLastStep().toSelfPath(), "");
            if (AbstractUIBeanHandlingInheritance.controlFlowFlag == 0)
            {
                return;
            }
        }
        context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._MinOccurs_ErrorMessage.getLastStep().toSelfPath(), "");
    }
    
    private void displayValueEditor(boolean forEdit, UIResponseContext context)
    {
        if (!forEdit)
        {
            context.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), "");
            return;
        }
        
        Path pathToFacet = Path.SELF.add(context.getNode().getPathInAdaptation());
        // A max occurs facet always gets the editor with an unbounded button, whatever
        // displayTextArea or displayIntegerComponent say.
        boolean isMaxOccursProperty = pathToFacet.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs);
        
        if (isMaxOccursProperty)
        {
            UIDMAHelper.addBestMatchingEditorWithUnboundedButton(context, MetaModel_All._Root_NodeRef._MaxOccurs_Value.getLastStep().toSelfPath(), getStyleWidth(), context.getWebNameForPath(MetaModel_All._Root_NodeRef._MaxOccurs_Value.getLastStep().toSelfPath()));
            return;
        }
        
        // When both flags are set, the text area wins over the integer component.
        if (displayTextArea)
        {
            context.addUITextAreaField(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), strings[9] + getStyleWidth() + "");
        } else if (displayIntegerComponent){
            // The typed object is registered with the context before its component is added; the
            // current value is cast to String and passed as the component's starting value.
            DMABuiltInDataTypesTypedObject typeObject = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation());
            UIContextBridge.registerTypedObject(typeObject, context);
            typeObject.addUIComponentForType((String)context.getValue(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath()), SchemaTypeName.XS_INTEGER, MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), strings[10] + getStyleWidth() + "", context);
        }else
        {
            context.addUIBestMatchingEditor(MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), strings[8] + getStyleWidth() + "");
        }
    }
    
    /*
     * ------------------------------------------------------------------------ Toggle button
     * ------------------------------------------------------------------------
     */
    private void displayWizard(UIResponseContext context, String pageParameterName)
    {
        // Picks the toggle's argument from the facet's own path: the dynamic min and max
        // constraints, the three length constraints and the association predicate each map to one
        // entry; any other path gets no button.
        Path pathOfFacet = Path.SELF.add(context.getPathInAdaptation());

        if (pathOfFacet.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxDynamic_Value) || pathOfFacet.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinDynamic_Value))
        {
            AjaxWizardHelper.displayAjaxToggleButton(context, strings[6], pageParameterName);
        } else if (pathOfFacet.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdLength) || pathOfFacet.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMaxLength) || pathOfFacet.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdMinLength))
                {
                    AjaxWizardHelper.displayAjaxToggleButton(context, strings[7], pageParameterName);
                } else if(pathOfFacet.equals(MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate))
                {
                    AjaxWizardHelper.displayAjaxToggleButton(context, strings[5], pageParameterName);
                }
    }

    /**
     * Must stay in step with displayValueEditor: when the integer component was rendered,
     * validation goes through a newly registered typed object for the same integer type and value
     * path.
     */
    @Override
    public void validateInput(UIRequestContext context)
    {
        if (displayIntegerComponent)
        {
            DMABuiltInDataTypesTypedObject typeObject = new DMABuiltInDataTypesTypedObject(context.getPathInAdaptation());
            UIContextBridge.registerTypedObject(typeObject, context);
            typeObject.validateUIComponentForType(SchemaTypeName.XS_INTEGER, MetaModel_All._Root_NodeRef._MinOccurs_Value.getLastStep().toSelfPath(), context);
        }else
        {
            super.validateInput(context);
        }
    }
    
    /*
     * ------------------------------------------------------------------------ Setters and getters
     * ------------------------------------------------------------------------
     */
    public void setDisplayHelper(boolean displayHelper)
    {
        this.displayHelper = displayHelper;
    }

    /**
     * Despite its parameter name, this sets the text area flag read by displayValuePart and
     * displayValueEditor.
     */
    public void setDisplayTextArea(boolean displayTextField)
    {
        this.displayTextArea = displayTextField;
    }

    public void setDisplayEmptyButton(boolean displayEmptyButton)
    {
        this.displayEmptyButton = displayEmptyButton;
    }
    
    public void setDisplayIntegerComponent(boolean displayIntegerComponent)
    {
        this.displayIntegerComponent = displayIntegerComponent;
    }

    private static char[] prepare(String a)
    {
        char[] c = a.toCharArray();
        if(c.length < 2)
            c[0] ^= 0x2a;
        return c;
    }

    // decodes a string constant with a repeating five-value XOR key
    private static String decode(char[] chars) {
        for(int i = 0; i < chars.length; i++)
        {
            chars[i] ^= new int[] { 34, 109, 27, 126, 42 }[i % 5];
        }

        return (new String(chars)).intern();
    }

}
