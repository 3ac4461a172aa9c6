package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.ui.UIBodyWriter;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 *	Affiche le libellé du subscriber si défini, sinon son identifiant.
 */
public final
class EvbUISubscriberLabel
implements UILabelRenderer, UILabelRendererForHierarchy
{

    @Override
    public final
    void displayLabel(UILabelRendererForHierarchyContext ctxt)
    {
        writeLabel( ctxt, ctxt.getOccurrence() );
    }

    @Override
    public final
    void displayLabel(UILabelRendererContext ctxt)
    {
        writeLabel( ctxt, ctxt.getOccurrence() );
    }

    private final
    void writeLabel(UIBodyWriter writer, Adaptation record)
    {
        final SubscriberEntity subscriber = SubscriberEntity.forAdaptation( record );
        final String id = subscriber.getId(); 
        LabelDescription description = subscriber.getDocumentation();
        if( description != null && description.getLabelAsUserMessage() != null )
        {
            writer.add( description.getLabelAsUserMessage() );
            return;
        }
        writer.add( id );
    }

}
