/*
 * Adapts an Ajax context to the PpvUIActionContextHelper parameter lookup by forwarding each key
 * unchanged to the wrapped context.
 */
package com.valbenia.ui.perspective;

import com.valbenia.ui.UIAjaxContext;

class AjaxParameterSource extends PpvUIActionContextHelper {
  final UIAjaxContext context;

  AjaxParameterSource(UIAjaxContext context) {
    this.context = context;
  }

  @Override
  public String getOptionalRequestParameterValue(String key) {
    return this.context.getOptionalRequestParameterValue(key);
  }
}
