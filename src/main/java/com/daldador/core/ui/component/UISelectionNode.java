/*
 * A component whose rendering is handed entirely to the selection-node renderer taken from the
 * UIConfigurator. It can be built from a local path, from an alias and aspect path, or by reading
 * one token from a TagParser. instantiateNew makes a copy bound to another alias and aspect.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;

public class UISelectionNode extends UIComponentNotChangingValue {

  public UISelectionNode(Path localPath, Context context) {
    super.initialize(
        localPath, 
        context);
  }
  
  public UISelectionNode(ParameterName alias, Path aspectPath, String validationValue, Context context) {
    super(alias, aspectPath, validationValue, context);
  }
  
  public UISelectionNode(TagParser uiParser) {
    // A token starting with '.' is parsed as an aspect path, for example ".name" sets aspectPath.
    // The same token is also stored as the alias only when UIComponent.aliasFallback is true;
    // otherwise the constructor returns with alias unset. Any other token becomes only the alias.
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
    uiConfigurator.getSelectionNode().doResponse(this, uiBuilder);
  }

  @Override
  public UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext context) {
    // The copy is given a null validation value.
    return new UISelectionNode(alias, aspectPath, null, context);
  }
  
}
