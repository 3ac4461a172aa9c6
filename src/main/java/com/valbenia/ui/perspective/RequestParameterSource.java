/*
 * Adapts a request context to the PpvUIActionContextHelper parameter lookup by forwarding each key
 * unchanged to the wrapped context.
 */
package com.valbenia.ui.perspective;

import com.valbenia.ui.UIRequestContext;

class RequestParameterSource extends PpvUIActionContextHelper {
  final UIRequestContext context;

  RequestParameterSource(UIRequestContext context) {
    this.context = context;
  }

  @Override
  public String getOptionalRequestParameterValue(String key) {
    return this.context.getOptionalRequestParameterValue(key);
  }
}
