/*
 * Labels an included schema with its publication name when one is set. Otherwise it uses the last
 * segment of the schema's path in the module, as given by File.getName, so
 * schemas/common/types.xsd shows as types.xsd. File.getName splits the path on the platform's
 * separator character.
 */
package com.valbenia.dma.renderer;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.ui.UILabelRenderer;
import com.valbenia.ui.UILabelRendererContext;

import java.io.File;

/**
 * Render a included schema
 */
public final class SchemaIncludedLabelRenderer implements UILabelRenderer
{
    
    @Override
    public void displayLabel(final UILabelRendererContext aContext) {
        
        final SchemaBean schemaIncluded = DmpFactory.newSchemaIncludedForRead(
                aContext.getOccurrence())
                .getSchemaProperties();
        
        final String pubName = schemaIncluded.getPublicationName();
        if (!StringUtils.isEmpty(pubName)) {
            aContext.add(pubName);
        } else {
            // Keep only the last part of the path
            final File file = new File(schemaIncluded.getPathInModule());
            aContext.add(file.getName());
        }
        
    }
    
}
