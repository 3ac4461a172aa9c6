/*
 * Gives callers one parameter-lookup type over two context kinds: ofAjax and ofRequest each wrap
 * their context in a subclass that forwards lookups.
 */
package com.valbenia.ui.perspective;

import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIRequestContext;

abstract class PpvUIActionContextHelper {

  abstract String getOptionalRequestParameterValue(String key);

  static PpvUIActionContextHelper ofAjax(UIAjaxContext source) {
    return new AjaxParameterSource(source);
  }

  static PpvUIActionContextHelper ofRequest(UIRequestContext source) {
    return new RequestParameterSource(source);
  }
}
