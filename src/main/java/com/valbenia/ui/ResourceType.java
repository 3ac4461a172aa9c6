package com.valbenia.ui;

import com.daldador.base.repository.OResourceTypes;

/**
 * The type of a resource of a module (script, style sheet, HTML page, icon, image), used to
 * locate it by its URL. The internal types cannot be reached by a URL.
 */
public abstract class ResourceType
  {
  /**
   * These assignments compile only because the OResourceTypes values are subclasses of this type.
   */
  public static final ResourceType JSCRIPT = OResourceTypes.JScript;
  public static final ResourceType STYLESHEET = OResourceTypes.StyleSheet;
  public static final ResourceType HTML = OResourceTypes.Html;
  public static final ResourceType ICON = OResourceTypes.Icon;
  public static final ResourceType IMAGE = OResourceTypes.Image;

  /**
   * Protected so that subclasses in other packages can define further types.
   */
  protected ResourceType()
    {
    }

  /**
   * Tells whether the resource type is internal to the module, and not reachable by a URL.
   */
  public abstract boolean isInternal();
  }
