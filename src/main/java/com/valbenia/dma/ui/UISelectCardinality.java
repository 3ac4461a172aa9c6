/*
 * Base for cardinality selectors. Subclasses supply the validation message path and its severity
 * path, and the validation part always renders an editor at the validation message path.
 */
package com.valbenia.dma.ui;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIResponseContext;

public abstract class UISelectCardinality extends FacetUIBean {
  protected abstract Path getValidationMessagePath();

  protected abstract Path getSeverityMessagePath();

  @Override
  protected void displayValidationPart(boolean foreground, UIResponseContext uiContext) {
    uiContext.addUIBestMatchingEditor(getValidationMessagePath(), "");
  }
}
