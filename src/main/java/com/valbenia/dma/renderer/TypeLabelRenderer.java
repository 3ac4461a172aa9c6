/*
 * Labels a type with its documentation label for the user's locale when that label is non-empty.
 * Otherwise it writes the namespace, a colon and the type name, or the type name alone when no
 * namespace is set.
 */
package com.valbenia.dma.renderer;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

import java.net.URI;

/**
 * Render a type
 */
public final class TypeLabelRenderer implements UILabelRenderer
{
    
    @Override
    public void displayLabel(final UILabelRendererContext aContext) {
        
        int activated = NodeRefAbstractRenderer.ACTIVATED;
        final DmpType type = DmpFactory.newTypeForRead(aContext.getOccurrence());
        
        final LabelDescription aLabelDescription = type.getDocumentation();
        if (aLabelDescription != null)
        {
            final String label = aLabelDescription.getPreferredLocalizedDocumentation(
                    aContext.getLocale()).getLabel();
            if (!StringUtils.isEmpty(label))
            {
                aContext.add(label);
                return;
            }
        }
        
        final URI aNamespaceURI = type.getNamespace();
        if (aNamespaceURI != null)
        {
            aContext.add(aNamespaceURI.toString()).add(":"); //$NON-NLS-1$
        }
        
        aContext.add(type.getTypeName());
        
        // Reached only when no documentation label was found. If MdpEntityOnOccurrence.counter is
        // nonzero, NodeRefAbstractRenderer.ACTIVATED is set to the value read at entry plus one,
        // so 0 becomes 1.
        if (MdpEntityOnOccurrence.counter != 0)
        {
            activated++;
            NodeRefAbstractRenderer.ACTIVATED = activated;
        }
    }
}
