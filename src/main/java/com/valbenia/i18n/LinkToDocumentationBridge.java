/*
 * Public static pass-throughs that let code outside this package reach LinkToDocumentation's
 * protected members; each delegates directly without checks.
 */
package com.valbenia.i18n;

import com.daldador.base.repository.Module;
import com.daldador.core.ui.UIBuilder;

public final class LinkToDocumentationBridge
{
  /**
   * The copy keeps path, anchor and index flag; only the module used for URLs changes.
   */
  public static LinkToDocumentation getLinkToDocumentationForModule(LinkToDocumentation link,Module module)
  {
    return LinkToDocumentation.withModule(link, module);
  }

  public static String getAnchor(LinkToDocumentation linkToDocumentation)
  {
    return linkToDocumentation.getAnchor();
  }
  
  public static boolean hasAnchor(LinkToDocumentation linkToDocumentation)
  {
    return linkToDocumentation.hasAnchor();
  }
  
  public static String getPathInDoc(LinkToDocumentation linkToDocumentation)
  {
    return linkToDocumentation.getPathInDoc();
  }
  
  /**
   * Uses the link's own module when set, otherwise the builder's.
   */
  public static String getURL(LinkToDocumentation linkToDocumentation, UIBuilder builder)
  {
    return linkToDocumentation.getUrlForBuilder(builder);
  }
}
