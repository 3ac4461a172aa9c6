/*
 * Writes the properties of an included data model. A static initializer decodes two div ids and a
 * 28-entry string table once, at class load. writePane chooses a layout from the session's
 * advanced-mode permission. Simple mode shows one category row with the publication name widget.
 * Advanced mode shows a category radio group with a change action, an embedded-publication block
 * and a module block whose attributes depend on the data model category, and then script lines.
 * The value context comes from the constructor's context, while labels use the session of
 * writePane's context.
 */
package com.valbenia.dma.ui.form;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormContext;
import com.valbenia.ui.form.UIFormPane;
import com.valbenia.ui.form.UIFormPaneWriter;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.internal.MdwRadioButtonGroup;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;

/**
 * Form pane for the properties of an included data model.
 */
public class SchemaIncludedLayoutDataModelPropertiesPane implements UIFormPane
{
    private static final String DIV_ID_PUBLICATION;
    private static final String DIV_ID_MODULE;
    /**
     * Form context supplied at construction; advanced mode reads its value context from here, not
     * from writePane's argument.
     */
    private final UIFormContext parent;
    /**
     * Looked up by fixed index across the methods below, so changing the order of assignments
     * changes which text each writer call emits.
     */
    private final static String [] decodedStrings;

    /**
     * Each entry passes through stringToChars and then decodeString; the array is published to the
     * final field only after all 28 are filled.
     */
    static
    {
        String [] strings = new String[28];
        DIV_ID_MODULE = decodeString(stringToChars(""));
        DIV_ID_PUBLICATION = decodeString(stringToChars(""));
        strings[0] = decodeString(stringToChars(""));
        strings[1] = decodeString(stringToChars(""));
        strings[2] = decodeString(stringToChars(""));
        strings[3] = decodeString(stringToChars(""));
        strings[4] = decodeString(stringToChars(""));
        strings[5] = decodeString(stringToChars(""));
        strings[6] = decodeString(stringToChars(""));
        strings[7] = decodeString(stringToChars(""));
        strings[8] = decodeString(stringToChars(""));
        strings[9] = decodeString(stringToChars(""));
        strings[10] = decodeString(stringToChars(""));
        strings[11] = decodeString(stringToChars(""));
        strings[12] = decodeString(stringToChars(""));
        strings[13] = decodeString(stringToChars(""));
        strings[14] = decodeString(stringToChars(""));
        strings[15] = decodeString(stringToChars(""));
        strings[16] = decodeString(stringToChars(""));
        strings[17] = decodeString(stringToChars(""));
        strings[18] = decodeString(stringToChars(""));
        strings[19] = decodeString(stringToChars(""));
        strings[20] = decodeString(stringToChars(""));
        strings[21] = decodeString(stringToChars(""));
        strings[22] = decodeString(stringToChars(""));
        strings[23] = decodeString(stringToChars(""));
        strings[24] = decodeString(stringToChars(""));
        strings[25] = decodeString(stringToChars(""));
        strings[26] = decodeString(stringToChars(""));
        strings[27] = decodeString(stringToChars(""));
        decodedStrings = strings;
    }

    protected SchemaIncludedLayoutDataModelPropertiesPane(UIFormContext parent)
    {
        this.parent = parent;
    }

    public void writePane(UIFormPaneWriter writer,UIFormContext context)
    {
        // Assumes the session is a SessionImpl; any other implementation makes this cast throw.
        final SessionImpl sessionImpl = (SessionImpl) context.getSession();
        
        if (sessionImpl.getPermissionsImpl().getGlobalActivation_advancedMode().isDisabled())
        {
            addPaneForSimpleMode(writer);        
        }
        else
        {
            addPaneForAdvancedMode(writer, context);
        }
    }

    /**
     * @param writer
     */
    private void addPaneForSimpleMode(UIFormPaneWriter writer)
    {
        // Simple mode writes no table wrapper and no scripts.
        writer.startFormRow(MetaModel_All._Root_SchemasIncluded._Category);               
        writer.addWidget(MetaModel_All._Root_SchemasIncluded._SchemaProperties_PublicationName);       
        writer.endFormRow();      
    }

    private void addPaneForAdvancedMode(UIFormPaneWriter writer, UIFormContext context)
    {
        final ValueContext valueContext = parent.getValueContext();
        // Category is read from the included schema built on the parent's value context and
        // decides which optional attributes the two blocks get.
        final DataModelCategory dataModelCategory = DmpFactory.newSchemaIncludedForRead(valueContext).getDataModelCategory();
        
        writer.startTableFormRow();
        
        writer.startFormRow(MetaModel_All._Root_SchemasIncluded._Category);
        
       // Radio group bound to the category field; after a value change it runs the script call
       // named by entry 16, and addJavascriptFunctions writes the script lines later in the pane.
       final UIRadioButtonGroup uiRadioButtonGroup = new MdwRadioButtonGroup(MetaModel_All._Root_SchemasIncluded._Category);                
       uiRadioButtonGroup.
       setActionOnAfterValueChanged(JsFunctionCall.on(decodedStrings[16]));
       writer.addWidget(uiRadioButtonGroup);

        // Entries 13 and 14 are written raw around the two blocks, inside the category form row.
        writer.add(decodedStrings[13]);
        
        writer.addSafeAttribute(decodedStrings[12], decodedStrings[15]);
        writer.add("");
        
        displayEmbeddedSchema(writer, dataModelCategory);
        
        displaySchemaInModule(writer, context, valueContext, dataModelCategory); 
        
        writer.add(decodedStrings[14]);
        writer.endFormRow();      
        writer.endTableFormRow();
        
        // Scripts are written after the table is closed.
        addJavascriptFunctions(writer);
    }

    /**
     * @param writer
     * @param dataModelCategory
     */
    private void displayEmbeddedSchema(UIFormPaneWriter writer, DataModelCategory dataModelCategory)
    {
        // Writes entry 1 and the attribute pair 0/3, adds pair 2/4 only when the category is not
        // embedded, then writes the publication name widget and entry 5.
        writer.add(decodedStrings[1]);        
        writer.addSafeAttribute(decodedStrings[0], decodedStrings[3]);
        if (!dataModelCategory.isEmbedded())
        {
            writer.addSafeAttribute(decodedStrings[2], decodedStrings[4]);
        }
        writer.add("");
                
        writer.addWidget(MetaModel_All._Root_SchemasIncluded._SchemaProperties_PublicationName);       
        writer.add(decodedStrings[5]);
    }

    /**
     * Writes the module and path-in-module rows.
     * @param writer
     * @param context
     * @param valueContext
     * @param dataModelCategory 
     */
    private void displaySchemaInModule(
        UIFormPaneWriter writer,
        UIFormContext context,
        final ValueContext valueContext,
        final DataModelCategory dataModelCategory)
    {
        // Same pattern as the embedded block: entry 10 with pair 7/8, pair 6/9 only when the
        // category is not in a module, and entry 11 after the border closes.
        writer.add(decodedStrings[10]);
        writer.addSafeAttribute(decodedStrings[7], decodedStrings[8]);
        if (!dataModelCategory.isInModule())
        {
            writer.addSafeAttribute(decodedStrings[6], decodedStrings[9]);
        }
        writer.add("");
        writer.startBorder(true, DMAMessages.get_DataModel_Model_Properties_Label());

        writer.startTableFormRow();
        
        // Module and path-in-module rows are built the same way: a documentation pane from the
        // node's session label and description, the row icon hidden, and a label with the
        // mandatory indicator. Both casts assume the nodes are TNode.
        final TNode moduleNode = (TNode) valueContext.getNode(MetaModel_All._Root_SchemasIncluded._SchemaProperties_Module);
        UIFormLabelSpec.DocumentationPane doc_module = new UIFormLabelSpec.DocumentationPane(moduleNode.getLabel(context.getSession()));
        doc_module.setDescription(moduleNode.getDescription(context.getSession()));
        
        final UIFormRow moduleRow = writer.newFormRow(MetaModel_All._Root_SchemasIncluded._SchemaProperties_Module);
        moduleRow.setIconDisplayed(false);
 
        UIFormLabelSpec moduleNode_label = new UIFormLabelSpec(doc_module,moduleNode.getLabel(context.getSession()));
        moduleNode_label.setMandatoryIndicator();
        moduleRow.setLabel(moduleNode_label);
                
        writer.addFormRow(moduleRow);
        
        final TNode pathInModuleNode = (TNode) valueContext.getNode(MetaModel_All._Root_SchemasIncluded._SchemaProperties_PathInModule);
        UIFormLabelSpec.DocumentationPane doc_pathInModule = new UIFormLabelSpec.DocumentationPane(pathInModuleNode.getLabel(context.getSession()));
        doc_pathInModule.setDescription(pathInModuleNode.getDescription(context.getSession()));
        
        final UIFormRow pathRow = writer.newFormRow(MetaModel_All._Root_SchemasIncluded._SchemaProperties_PathInModule);
        pathRow.setIconDisplayed(false);
 
        UIFormLabelSpec pathNode_label = new UIFormLabelSpec(doc_pathInModule,pathInModuleNode.getLabel(context.getSession()));
        pathNode_label.setMandatoryIndicator();
        pathRow.setLabel(pathNode_label);
                
        writer.addFormRow(pathRow);
       
        writer.endTableFormRow();
        
        writer.endBorder();        
        writer.add(decodedStrings[11]);
    }
    
    private void addJavascriptFunctions(UIFormPaneWriter writer)
    {
        // Script lines go out in a fixed order that is not index order (23, blank, 19, 27, 21, 24,
        // 20, 26, 22, 25, 18, 17, blank), so the sequence must be preserved.
        writer.addJS_cr(decodedStrings[23]);
        writer.addJS_cr("");
        writer.addJS_cr(decodedStrings[19]);
        writer.addJS_cr(decodedStrings[27]);
        writer.addJS_cr(decodedStrings[21]);
        writer.addJS_cr(decodedStrings[24]);
        writer.addJS_cr(decodedStrings[20]);
        writer.addJS_cr(decodedStrings[26]);
        writer.addJS_cr(decodedStrings[22]);
        writer.addJS_cr(decodedStrings[25]);
        writer.addJS_cr(decodedStrings[18]);
        writer.addJS_cr(decodedStrings[17]);
        writer.addJS_cr("");

    }
    
    private static char [] stringToChars(String str)
    {
        // For inputs shorter than two characters, the first character is XORed with 0x66 before
        // decodeString applies its own keys.
        char [] resultCharArray = str.toCharArray();
        if (resultCharArray.length < 2)
        {
            resultCharArray [0] = (char)(resultCharArray [0] ^ 0x66);
        }
        return resultCharArray;
    }
    private static String decodeString(char [] encryptedString)
    {
        // XORs the array in place, so the caller's array is modified. The key cycles on i % 5
        // through 53, 75, 68, 53, 102; for example, position 7 gives 7 % 5 = 2 and key 68. The
        // result is interned.
        int length = encryptedString.length;
        char [] decryptedCharArray = encryptedString;
        for (int i = 0 ; i < length ; i++)
        {
            char controlChar;
            switch (i % 5)
            {
                    case 0: controlChar = 53; break;
                    case 1: controlChar = 75; break;
                    case 2: controlChar = 68; break;
                    case 3: controlChar = 53; break;
                    default: controlChar = 102; break;
            }
            // The XOR promotes to int, so the cast back to char is needed.
            decryptedCharArray [i] = (char) (decryptedCharArray [i] ^ controlChar);
        }      
        return new String(decryptedCharArray).intern();
    }
}
