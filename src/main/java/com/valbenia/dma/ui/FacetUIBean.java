/*
 * Renders a facet editor in one of three layouts and leaves the actual content to subclasses
 * through displayValuePart and displayValidationPart. addForDisplay and addForEdit both go through
 * displayEditor, which checks displayPropertyValue first and displayTabs second. With the value
 * hidden, only the validation part is drawn. With tabs, displayEditorWithTabs writes fragments
 * from the static strings table around a tab header and two panes and ends with a script call.
 * Without tabs, the two parts are stacked in two label-less form rows. Both flags default to true,
 * are changed through their setters before rendering, and every string constant is built once at
 * class load by decode(prepare(...)).
 */
package com.valbenia.dma.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UILabel;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

/**
 * Meta-data abstract facet UI bean.
 * 
 * Displays a property (tab1) and its validation (tab2)
 * 
 */
public abstract class FacetUIBean extends SizableEditor
{
    /*
     * ------------------------------------------------------------------------ Fields
     * ------------------------------------------------------------------------
     */
    private boolean      displayPropertyValue = true;
    /**
     * Only consulted when displayPropertyValue is true; with the value hidden, no tabs are drawn
     * whatever this flag says.
     */
    private boolean      displayTabs          = true;

    /*
     * ------------------------------------------------------------------------ IDs
     * ------------------------------------------------------------------------
     */
    private final static String YUI_TAB_ID                     = decode(prepare(""));
    private final static String TABPANE_PROPERTY_VALUE_ID      = decode(prepare(""));
    private final static String TABPANE_VALIDATION_MESSAGES_ID = decode(prepare(""));

    /**
     * Fragments are looked up by position from displayEditorWithTabs, displayTabPanes and both
     * buildTab overloads, so inserting, removing or reordering an entry shifts every index used
     * below.
     */
    private static final String[] strings = 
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
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")),
        decode(prepare("")) 
    };
    
    /*
     * ------------------------------------------------------------------------ UI Bean
     * ------------------------------------------------------------------------
     */

    @Override
    public final void addForDisplay(UIResponseContext context)
    {
        // Display and edit share one rendering path that differs only in the forEdit flag; both
        // entry points are final, so subclasses change the output through the two abstract parts
        // instead.
        displayEditor(false, context);
    }

    @Override
    public final void addForEdit(UIResponseContext context)
    {
        displayEditor(true, context);
    }
    
    public void displayEditor(boolean forEdit, UIResponseContext context)
    {
        // With the value hidden, neither tabs nor rows are opened and the validation part writes
        // straight into the current context.
        if (!displayPropertyValue)
        {
            displayValidationPart(forEdit, context);
        } else{
            if (displayTabs)
            {
                displayEditorWithTabs(context, forEdit);
            }else
            {
                // The untabbed layout opens one table form row holding two inner rows: the value
                // inside a border titled with the localized value label, then the validation part.
                // Each start call is closed by its matching end call in reverse order.
                context.startTableFormRow();
                
                UIFormRow row1 = context.newFormRow();
                row1.setLabelDisplayed(false);
                context.startFormRow(row1);
                context.startBorder(true, DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label());
                displayValuePart(forEdit, context);
                context.endBorder();
                context.endFormRow();
                
                UIFormRow row2 = context.newFormRow();
                row2.setLabelDisplayed(false);
                context.startFormRow(row2);
                displayValidationPart(forEdit, context);
                context.endFormRow();
                
                context.endTableFormRow();
            }
        }
    }
    

    /**
     * Every fragment that names a pane is joined with the widget's web name, so two editors on one
     * page get distinct pane identifiers, and the closing script call uses the same web name.
     */
    private void displayEditorWithTabs(UIResponseContext context, boolean forEdit)
    {
        final String webName = context.getWebName();
        context.add(strings[15]).add(webName + strings[11]).add_cr(strings[14]);

        // forEdit is passed as the forDisplay argument, so tab identifiers built from it differ
        // between an edit rendering and a display rendering of the same widget.
        displayTabPanes(context, forEdit);

        context.add(strings[10]);
        context.add(strings[13] + webName + strings[7] + strings[8]);

        //display property value
        this.displayValuePart(forEdit, context);

        // The value pane is closed before the validation pane is opened; changing this order would
        // nest one pane inside the other.
        context.add(strings[18]);

        context.add(strings[19] + webName + strings[16] + strings[21]);

        //display validation messages
        this.displayValidationPart(forEdit, context);

        context.add(strings[6]);

        context.add(strings[17]);
        context.add(strings[9]);

        // The script is queued with addJS after all pane fragments have been written, so it refers
        // to elements already present in the response.
        context.addJS(strings[5] + webName + strings[12] + strings[20]);
    }
    
    /*
     * ------------------------------------------------------------------------ Abstract methods for children
     * ------------------------------------------------------------------------
     */
    abstract protected void displayValidationPart(boolean forEdit, UIResponseContext context);
    /**
     * Called either inside the bordered first row or inside the first tab pane, depending on
     * displayTabs; displayValidationPart is called in all three layouts.
     */
    abstract protected void displayValuePart(boolean forEdit, UIResponseContext context);

    /*
     * ------------------------------------------------------------------------ TabPanes
     * ------------------------------------------------------------------------
     */
    
    //Tab part
    private final void displayTabPanes(UIResponseContext context, boolean forDisplay)
    {
        UIBuilder builder = UIContextBridge.getBuilder(context);
        
        context.add_cr(strings[1]);
        
        // The base id is the web name followed by the boolean's text, e.g. web name w1 and
        // forDisplay true give w1true, and each tab appends its own suffix from the strings table.
        String baseId = context.getWebName() + forDisplay;
        Path pathToValue = this.getPathToValue();
        
        // getPathToValue returns null here unless a subclass overrides it, so by default the tab
        // titled with the fixed value label is built.
        if (pathToValue == null)
        {
            buildTab(baseId + strings[4], DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_Value_Label(), context, builder);
        }
        
        // the shared control flag may force the path tab even without a path
        if (pathToValue != null || AbstractUIBeanHandlingInheritance.controlFlowFlag != 0)
        {
            // When the path is null and the shared flag is nonzero, both the labelled tab and this
            // path tab are built.
            buildTab(baseId + strings[0], pathToValue, context, builder);
        }
        
        // The validation-properties tab is always built and always comes last, after one or two
        // value tabs.
        buildTab(baseId + strings[2], DMAMessages.get_Dma_Uibean_PropertyWithMessagesAndSeverity_ValidationProperties_Label(), context, builder);
        context.add(strings[3]);
    }
    
    /**
     * Writes a tab whose title is a localized message placed between fragments carrying the tab
     * id.
     */
    private final void buildTab(String baseId, UserMessage tabTitle, UIResponseContext context, UIBuilder builder)
    {
        context.add(strings[25]);
        context.add(strings[27]).add(baseId).add(strings[26]);
        context.add(strings[24]);
        UserMessage pageTitle3 = tabTitle;
        context.add(pageTitle3);
        context.add(strings[28]);
        context.add(strings[23]);
        context.add_cr(strings[22]);
    }
    
    /**
     * Same tab structure as the message overload, but the title is rendered by a UILabel for the
     * given path, using the builder's validation context.
     */
    private void buildTab(String baseId, Path path, UIResponseContext context, UIBuilder builder)
    {
        context.add(strings[34]);
        context.add(strings[35]).add(baseId).add(strings[33]);
        context.add(strings[32]);
        
        new UILabel(path, builder.getValidationContext(), true).doResponse(builder); 
        
        context.add(strings[31]);
        context.add(strings[30]);
        context.add_cr(strings[29]);
    }

    /*
     * ------------------------------------------------------------------------ Getters and setters
     * ------------------------------------------------------------------------
     */
    public void setDisplayPropertyValue(boolean displayPropertyValue)
    {
        this.displayPropertyValue = displayPropertyValue;
    }
    
    /**
     * Hook for subclasses; a non-null path replaces the fixed value-label tab with a tab titled
     * from that path.
     */
    protected Path getPathToValue()
    {
        return null;
    }

    public boolean isDisplayTabs()
    {
        return displayTabs;
    }

    public void setDisplayTabs(boolean displayTabs)
    {
        this.displayTabs = displayTabs;
    }

    private static char[] prepare(String a)
    {
        char[] c = a.toCharArray();
        if(c.length < 2)
            c[0] ^= 0x45;
        return c;
    }

    // decodes a string constant with a repeating five-value XOR key
    private static String decode(char[] chars) {
        for(int i = 0; i < chars.length; i++)
        {
            chars[i] ^= new int[] { 99, 114, 33, 8, 69 }[i % 5];
        }

        // Interning returns the pooled instance, so equal decoded constants share one String
        // object.
        return (new String(chars)).intern();
    }

}
