/*
 * Internal entity node for a named type. Its label and CSS classes come from TypeLabelRenderer,
 * and its type is the wrapped entity converted with toType.
 */
package com.valbenia.dma.navigation;

import com.daldador.core.ui.UIBuilder;
import com.valbenia.dma.navigation.renderer.TypeLabelRenderer;
import com.valbenia.dma.persistence.DmpType;

public final class DntNamedTypeInternal extends DntEntityInternal {

  protected DntNamedTypeInternal(DmpType type, DntNode parent, boolean forComboBox,
                                 String nodeKey) {
    super(type, parent, forComboBox, nodeKey);
  }

  /**
   * The default label asks the renderer for the simple type name; the two-argument overload lets
   * callers turn that off.
   */
  @Override
  public String getLabel(UIBuilder apiBuilder) {
    return TypeLabelRenderer.getLabel(this, true, apiBuilder);
  }

  public String getLabel(UIBuilder apiBuilder, boolean needSimpleTypeName) {
    return TypeLabelRenderer.getLabel(this, needSimpleTypeName, apiBuilder);
  }

  @Override
  public String getCSS(UIBuilder apiBuilder) {
    return TypeLabelRenderer.getLineCSSClasses(this);
  }

  public DmpType getNamedType() {
    return getEntity().toType();
  }

  /**
   * Always reports false, whatever the wrapped type is.
   */
  public boolean isList() {
    return false;
  }

}
