package com.valbenia.i18n;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.OResourceTypes;
import com.daldador.base.schema.definition.TNode;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContext;
import com.valbenia.ui.UIResourceLocator;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.UITableFilterResponseContext;

/**
 * Describe a link to a page of the documentation, with an optional anchor.
 * If no module is specified, the module of the UI builder is used.
 **/
public final class LinkToDocumentation
{
  private final String path;
  private final String anchor;
  private final Module module;

  /**
   * Get a copy of the LinkToDocumentation with a different Module.<br>
   * Value of the links does not change: 'path' and 'anchor' parameters don't change.<br>
   * The generated URL will use the new module parameter.
   */
  protected static LinkToDocumentation withModule(LinkToDocumentation link, Module module)
  {
    return new LinkToDocumentation(link.path, link.anchor,link.useDocumentationIndex, module);
  }

  private LinkToDocumentation(String path, String anchor, boolean useDocumentationIndex, Module module)
  {
    this.path=path;
    this.anchor=anchor;
    this.useDocumentationIndex=useDocumentationIndex;
    this.module=module;
  }
  
  private final boolean useDocumentationIndex;

  /**
   * Create a link to the documentation.
   * 
   * @param path the path to the page
   * @param anchor the anchor in the page, or <code>null</code> if none
   * @param useDocumentationIndex if true, the link points to the documentation index
   *                              when the documentation is disabled for the session.
   */
  public LinkToDocumentation(String path,String anchor, boolean useDocumentationIndex)
  {
    this.path=path;
    this.anchor=anchor;
    this.useDocumentationIndex=useDocumentationIndex;
    this.module=null;
  }
  
  private String getDocumentationUrl(Session session)
  {
    String url;
    if(((SessionImpl)session).getPermissionsImpl().getGlobalActivation_documentationInAdvancedAudience().isDisabled())
    {
      if(!useDocumentationIndex)
      {
        url=strings[1]+getPathInDoc();
      }
      else
      {
        url=LinksToDocumentation.DOCUMENTATION_INDEX.getDocumentationUrl(session);
      }
    }
    else
    {
      url=strings[0]+getPathInDoc();
    }
    return url;
  }

  protected String getAnchor()
  {
    return anchor;
  }
  
  protected boolean hasAnchor()
  {
    return anchor!=null;
  }
  
  protected String getPathInDoc()
  {
    return path;
  }

  private Module getModuleForBuilder(UIBuilder builder)
  {
    if(module==null)
    {
      return builder.getModule();
    }
    return module;
  }

  protected String getUrlForBuilder(UIBuilder builder)
  {
    String documentationUrl=getDocumentationUrl(builder.getSession());
    String url=builder.getURLForResource(getModuleForBuilder(builder), OResourceTypes.Html, documentationUrl);
    if(!hasAnchor())
    {
      return url;
    }
    else
    {
      return url+""+getAnchor();
    }
  }

  public String getURL(UIResponseContext context)
  {
    ModuleName moduleName=((TNode)context.getNode()).getSchema().getModuleName();
    if(moduleName!=null && moduleName.isCoreModule())
    {
      return getUrlForBuilder(UIContextBridge.getBuilder(context));
    }
    else
    {
      Session session=context.getSession();
      return getURL(context, session);
    }
  }
  
  public String getURL(ServiceContext context)
  {
    Session session=context.getSession();
    return getURL(context, session);
  }
  
  public String getURL(UIAjaxContext context)
  {
    Session session=context.getSession();
    return getURL(context, session);
  }
  
  public String getURL(UITableFilterResponseContext context)
  {
    Session session=context.getSession();
    return getURL(context, session);
  }
  
  public String getURL(UILabelRendererForHierarchyContext context)
  {
    Session session=context.getSession();
    return getURL(context, session);
  }
  
  public String getURL(UIResourceLocator context,Session session)
  {
    String documentationUrl=getDocumentationUrl(session);
    String url=context.getURLForResource(OResourceTypes.Html, documentationUrl);
    if(!hasAnchor())
    {
      return url;
    }
    else
    {
      return url+""+getAnchor();
    }
  }
  
  @Override
  public String toString()
  {
    if(hasAnchor())
    {
      return getPathInDoc()+""+getAnchor();
    }
    else
    {
      return getPathInDoc();
    }
  }
  
  private static final String[] strings=
    { decodeString(toCharArray("")), //$NON-NLS-1$
      decodeString(toCharArray("")), //$NON-NLS-1$
    };
  private static char[] toCharArray(String s)
  {
    final char[] chars = s.toCharArray();
    if (chars.length < 2)
      chars[0] = (char)(chars[0] ^ 120);
    return chars;
  }
  /** Decodes an encoded string constant with a repeating five-value XOR key. */
  private static String decodeString(char[] chars)
  {
    for (int i = 0, len = chars.length; i < len; i++)
    {
      chars[i] = (char)(chars[i] ^ (char)(i % 5 == 0 ? 124 : i % 5 == 1 ? 92 : i % 5 == 2 ? 19 : i % 5 == 3 ? 4 : 120));
    }
    return new String(chars).intern();
  }

}
