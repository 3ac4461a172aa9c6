package com.valbenia.eventbroker.manager;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.LabelDescription;
import com.valbenia.ui.UIBodyWriter;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;
import com.valbenia.ui.UILabelRendererForHierarchy;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 *	Affiche le libellé du topic si défini, sinon son identifiant.
 */
public final
class EvbUITopicLabel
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
        final TopicRecord tSource = TopicRecord.openForRead( record );
        final String id = tSource.getTopicId();
        LabelDescription description = tSource.getDocumentation();
        if( description != null && description.getLabelAsUserMessage() != null )
        {
            writer.add( description.getLabelAsUserMessage() );
            return;
        }
        writer.add( id );
    }

}
