/*
 * Puts the best-matching display or editor for the node itself on the page and decides whether its
 * submitted input is validated. Input is validated unless the node is an association node, the
 * facet sits at the min occurs, max occurs or constraint predicate value path, and
 * NotTerminalValueHandlingNullUIBean reports the parent as inherited.
 */
package com.valbenia.dma.ui;

import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

public final class FacetValueUIBean extends UIBeanEditor
{
    @Override
    public void addForDisplay(UIResponseContext context)
    {
        context.addUIBestMatchingDisplay(Path.SELF, "");
    }
    
    @Override
    public void addForEdit(UIResponseContext context)
    {
        context.addUIBestMatchingEditor(Path.SELF, "");
    }


    @Override
    public boolean shallValidateInput(UIRequestContext uiRequestContext)
    {
        // Facets of nodes that are not association nodes are validated at once, without the path
        // checks below.
        if (!DmpFactory.newEntityForRead(uiRequestContext.getValueContext()).isAssociationNode())
        {
            return true;
        }
            
        Path pathToFacet = uiRequestContext.getPathInAdaptation();
        
        // The facet path is prefixed with Path.SELF so it can be compared with the MetaModel_All
        // constants.
        boolean contains = MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MinOccurs_Value.equals(Path.SELF.add(pathToFacet))
            || MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_MaxOccurs_Value.equals(Path.SELF.add(pathToFacet))
            || MetaModel_All._Root_NodeRef._PropertiesAdvanced_OsdAssociation_ConstraintPredicate_Value.equals(Path.SELF.add(pathToFacet));
            
        if (!contains)
        {
            return true;
        }

        // For the three association facets, an inherited parent means the input is not validated.
        return !NotTerminalValueHandlingNullUIBean.isInherited(uiRequestContext.getWebNameOfParent(), uiRequestContext);
    }
}
