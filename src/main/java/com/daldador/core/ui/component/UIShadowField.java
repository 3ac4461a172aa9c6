/*
 * A field component whose path is wrapped in an MdwBestMatchingWidget, with rendering left
 * entirely to the superclass. Prevalidation reads the submitted request parameter under the
 * field's web name and passes it to the UIBuilder. The TagParser constructor resolves its first
 * token to an aspect path or an alias, in the same way as the other tag-built components.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIShadowField extends UIComponentChangingValue {

  public UIShadowField(ParameterName alias, Path path, String validationValue, Context context) {
    super(alias, context, new MdwBestMatchingWidget(path), validationValue);
  }

  public UIShadowField(ParameterName alias, Context context, MdwWidget widget) {
    super(alias, context, widget);
  }
  
  public UIShadowField(TagParser uiParser) {
    // Tokens starting with '.' set aspectPath, and the alias is also set from that token only when
    // UIComponent.aliasFallback is true.
    String uiPathOrAlias = uiParser.getNextToken();
    if(uiPathOrAlias.startsWith(".")) {
      aspectPath = Path.parse(uiPathOrAlias);
      if(!UIComponent.aliasFallback)
        return;
    }
    alias = ParameterName.forName(uiPathOrAlias);
  }
  
  @Override
  public void doResponse(UIBuilder uiBuilder, UIConfigurator uiConfigurator) {
    // Only delegates; no shadow-specific renderer is fetched from the configurator.
    super.doResponse(uiBuilder, uiConfigurator);
  }

  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext context) {
    return new UIShadowField(alias, context, new MdwBestMatchingWidget(aspectPath));
  }

  @Override
  public void preValidate(UIBuilder uiBuilder, ValidationContext vc, UIConfigurator uiConfigurator) {
    // The parameter is read as optional, so a field absent from the request is passed on as
    // whatever that lookup returns rather than failing here. The configurator is not consulted.
    String objValue = uiBuilder.getOptionalRequestParameterValue(this.getWebName());
    uiBuilder.preValidate(this, objValue, vc);
  }

}
