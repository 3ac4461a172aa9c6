/*
 * Renders the editor for a tabular-view setting held on an association node. In display mode it
 * shows four read-only form rows (columns, data-model ordering, fixed columns and order) inside
 * one table form row. In edit mode it looks up the association's target table through
 * OsdAssociationHelper. When there is no table it writes an info message wrapped in the fragments
 * markup; otherwise it adds a button that fires the view-configuration event. isValueDefined
 * counts the value as defined only when it is a non-null TabularViewOnSingleTable with a non-empty
 * column list, and the fragments array is built once at class load through decodeChars then
 * decodeString.
 */
package com.valbenia.dma.association;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.ui.NotTerminalValueHandlingNullUIBean;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.service.preferences.TabularViewOnSingleTable;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIHttpConstants;
import com.valbenia.ui.UIResponseContext;

public final class OsdAssociationTabularViewUIBean extends NotTerminalValueHandlingNullUIBean
{
    @Override
    public void displayEditor(boolean pIsEditing, UIResponseContext pUiResponseContext)
    {
        // Display mode: each property gets its own start/add/end form-row triple, so the rows
        // appear in this order, and the enclosing table form row must be closed before the early
        // return.
        if (!pIsEditing)
        {
            pUiResponseContext.startTableFormRow();
            
            // The last step of each full node path is turned into a self-relative path, so it
            // resolves against the TabularViewOnSingleTable value being shown rather than from the
            // root.
            pUiResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_Columns.getLastStep().toSelfPath());
            pUiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_Columns.getLastStep().toSelfPath(), ""); 
            pUiResponseContext.endFormRow();

            pUiResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering.getLastStep().toSelfPath());
            pUiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_UsingDataModelOrdering.getLastStep().toSelfPath(), ""); 
            pUiResponseContext.endFormRow();
            
            pUiResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_FixedColumns.getLastStep().toSelfPath());
            pUiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_FixedColumns.getLastStep().toSelfPath(), ""); 
            pUiResponseContext.endFormRow();
            
            pUiResponseContext.startFormRow(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_Order.getLastStep().toSelfPath());
            pUiResponseContext.addUIBestMatchingDisplay(MetaModel_All._Root_NodeRef._PropertiesAdvanced_DefaultView_TabularView_Order.getLastStep().toSelfPath(), ""); 
            pUiResponseContext.endFormRow();
            
            pUiResponseContext.endTableFormRow();
            return;
        }
        
        // Edit mode: the entity is opened for reading from the current value context; a null
        // target table means there is no view to configure, so no button is offered.
        if (OsdAssociationHelper.getTargetTableNode(DmpFactory.newEntityForRead(pUiResponseContext.getValueContext()),
                pUiResponseContext.getSession())==null)
        {
            // no Associated Table
            pUiResponseContext.add(fragments[2])
                              .add(fragments[1])
                              .add(fragments[0]);
            // The message is wrapped in the fragments, with 2, 1 and 0 written before it in that
            // order and 3 after it, so reordering the array changes the markup produced.
            pUiResponseContext.add(DMAMessages.get_Dma_DefaultView_TabularView_AssociatedTable_NotExist_Info());
            pUiResponseContext.add(fragments[3]);
            return;
        }
        
        //
        //   Button Link to edit the Tabular View of Associated Table 
        //   
        UIBuilder uiBuilder = UIContextBridge.getBuilder(pUiResponseContext);
        // The button carries the association-node view-configuration event; its label and tooltip
        // both come from DMAMessages.
        final UIButtonSpecLink uiButtonSpecLink = new UIButtonSpecLink(
                                                          DMAMessages.get_Dma_DefaultView_TabularView_Button_Edit_Label(), 
                                                          UIHttpConstants.EVENT_ASSOCIATIONNODE_STARTVIEWCONFIGURATION);
        uiButtonSpecLink.setTooltip(DMAMessages.get_Dma_EditButton_Title());
        uiBuilder.addButton(uiButtonSpecLink);
    }
    
    
    @Override
    public boolean isValueDefined(UIResponseContext pUiResponseContext)
    {
        // The cast assumes the value at this node is a TabularViewOnSingleTable; any other
        // non-null type throws ClassCastException.
        final TabularViewOnSingleTable tabularViewOnSingleTableNode = (TabularViewOnSingleTable) pUiResponseContext.getValue();
        if (tabularViewOnSingleTableNode==null)
        {
            return false;
        }
        // then Columns is mandatory & must be defined
        return tabularViewOnSingleTableNode.getColumns()!=null
               && !tabularViewOnSingleTableNode.getColumns().isEmpty();
    }
    
    

    /**
     * Each entry is built at class initialization in declaration order, so all four exist before
     * displayEditor reads indexes 0 to 3.
     */
    private static final String[] fragments = {
                                                        decodeString(decodeChars("")), 
                                                        decodeString(decodeChars("")), 
                                                        decodeString(decodeChars("")), 
                                                        decodeString(decodeChars(""))
                                                    };

    /**
     * For a one-char literal, the char is first XORed with 87 before decodeString runs; longer
     * literals pass through unchanged.
     */
    private static char[] decodeChars(String xorBase64Encoded)
    {
        final char[] xPosChar = xorBase64Encoded.toCharArray();
        final int length = xPosChar.length;
        if (length<2)
        {
            xPosChar[0]=(char)(xPosChar[0]^87);
        }
        return xPosChar;
    }

    /**
     * Rewrites the given array in place, XORing each char with one of five keys chosen by index
     * modulo 5, so position 7 uses the same key as position 2. It then interns the result, so
     * equal results share one instance.
     */
    private static String decodeString(char[] xorBase64XoredEncoded) {
        final int length = xorBase64XoredEncoded.length;
        for(int index=0; index<length; ++index)
        {
            final char base64Char = xorBase64XoredEncoded[index];
            final char decodedBase64Char;
            switch (index%5)
            {
                case 0: decodedBase64Char = (char) (base64Char^110); break;
                case 1: decodedBase64Char = (char) (base64Char^76); break;
                case 2: decodedBase64Char = (char) (base64Char^59); break;
                case 3: decodedBase64Char = (char) (base64Char^118); break;
                default: decodedBase64Char = (char) (base64Char^87); break;
            }
            xorBase64XoredEncoded[index] = decodedBase64Char;
        }
        return new String( xorBase64XoredEncoded ).intern();
    }
    
}
