/*
 * Section node for an included schema; its label and form label spec come from that schema and its
 * icon CSS class is supplied by the creator.
 */
package com.valbenia.dma.navigation;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.ui.UIFormLabelSpec;

public final class DntIncludedSchema extends DntSection {

  private final DmpSchemaIncluded includedSchema;
  private final String iconCSS;

  protected DntIncludedSchema(DntNode parent, DmpSchemaIncluded includedSchema, String nodeKey,
                              String iconCSS) {
    // Passes a null label to DntSection because getLabel is overridden here and reads the schema's
    // own label.
    super(parent, null, nodeKey);
    this.includedSchema = includedSchema;
    this.iconCSS = iconCSS;
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    // Appends a single trailing space after the icon class given at construction.
    return iconCSS + " ";
  }

  @Override
  public final String getLabel(UIBuilder apiBuilder) {
    return includedSchema.getLabel().formatMessage(apiBuilder.getLocale());
  }

  public final UIFormLabelSpec getUIFormLabelSpec(UIBuilder apiBuilder) {
    return this.includedSchema.getUIFormLabelSpec(apiBuilder);
  }

}
