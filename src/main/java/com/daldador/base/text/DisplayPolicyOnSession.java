/*
 * Supplies locales to a display policy from a session: the default locale and the user-message
 * locale are both the session's locale. Lookups for adaptations, value contexts, facets and schema
 * nodes are reduced to the owning schema and resolved through getLocalesForSchema.
 * computeLocalesForSchema builds the ordered fallback list from the user's preferred locale for
 * the schema, the session locale and the module default, without repeats. Subclasses supply the
 * session.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.UnavailableContentError;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;

/**
 * Base impl for DisplayPolicies working on a Session with a default locale. 
 */
public abstract class DisplayPolicyOnSession extends DisplayPolicyImpl {

               
  protected DisplayPolicyOnSession()
  {
    super();
  }
  
  public abstract SessionImpl getSession();

  /**
   * Delegates to getSession, so this returns whatever the subclass supplies.
   */
  @Override
  public final SessionImpl getSessionOrNull()
  {
    return getSession();
  }
  
  /**
   * returns session locale 
   */
  @Override
  public final Locale getDefaultLocale()
  {
    return getSession().getLocale();
  }

  @Override
  protected final Locale getLocaleForUserMessage()
  {
    return getSession().getLocale();
  }

  @Override
  protected final Locale[] getLocalesForAdaptation(Adaptation a)
  {
    // If the node cannot be read, only the session locale is used.
    try
    {
      return getLocalesForSchemaNode(a.getSchemaNode());
    }
    catch (UnavailableContentError e)
    {
      return new Locale[] { getSession().getLocale() };
    }
  }

  @Override
  protected final Locale[] getLocalesForValueContext(ValueContext vc)
  {
    try
    {
      return getLocalesForSchemaNode(vc.getNode());
    }
    catch (UnavailableContentError e)
    {
      return new Locale[] { getSession().getLocale() };
    }
  }

  @Override
  protected final Locale[] getLocalesForFacet(Facet f)
  {
    return getLocalesForType(f.getAssociatedType());
  }
  
  @Override
  protected final Locale[] getLocalesForNomenclatureItem(SchemaNode node)
  {
    // A null node gives an empty array, so a search over these locales finds nothing.
    if (node != null)
    {
      return getLocalesForSchemaNode(node);
    }
    return new Locale[0];
  }
  
  /**
   * Order is preferred, session, then default, with equal entries merged. With session fr, default
   * en and no preference the result is {fr, en}; with preferred de it is {de, fr, en}; with
   * session and default both fr and preferred de it is {de, fr}. A null schema gives a null
   * default locale, which can then appear in the array.
   */
  protected final Locale[] computeLocalesForSchema(Schema s)
  {  
    //Default behaviour
    Locale preferedLocale = DisplayPolicyHelper.getPreferredLocaleForSchema(getSession(), s);  
    Locale locale =  getSession().getLocale();
    Module module = s==null?null:s.getModule();
    Locale defaultLocale = module==null?null:module.getLocaleDefault();
    
    if (preferedLocale == null)
    {
      if (locale.equals(defaultLocale))
      {
        return new Locale[] {locale};
      }
      return new Locale[] {locale, defaultLocale};
    }
    if (locale.equals(defaultLocale))
    {
      if (locale.equals(preferedLocale))
      {
        return new Locale[] {locale};
      }
      return new Locale[] {preferedLocale, locale }; // switch session and spec schema
    }
    if (locale.equals(preferedLocale))
    {
      return new Locale[] {preferedLocale, defaultLocale};
    }
    // Here preferred differs from the session locale, so when it equals the default only two
    // distinct locales remain.
    if (defaultLocale != null && defaultLocale.equals(preferedLocale)) // additional protection
    {
      return new Locale[] {preferedLocale, locale}; // switch
    }
    return new Locale[] {preferedLocale, locale, defaultLocale};  
  }

  protected final Locale[] getLocalesForSchemaNode(SchemaNode sn)
  {
    // The node must be a TNode, or the cast throws ClassCastException.
    Schema s = ((TNode)sn).getSchema();
    return getLocalesForSchema(s);
  }
  
  protected final Locale[] getLocalesForType(Type t)
  {
    Schema s = t.getSchemaAsCompiled();
    return getLocalesForSchema(s);
  }

  protected final Locale[] getLocalesForUserMessage(Schema s)
  {
    return getLocalesForSchema(s);
  }
  
  public final Locale getSchemaNodeLocale(SchemaNode npView)
  {
    Schema schView = ((TNode)npView).getSchema();
    // Falls back to the session locale when the helper finds no usable preferred locale for this
    // user and schema.
    Locale preferedLocale =  DisplayPolicyHelper.getPreferredLocaleForSchema(getSession(), schView);
    if (preferedLocale != null)
    {
      return preferedLocale;
    }
    return getDefaultLocale();
  }
  @Override
  public String getURLForResourceDynamically(Module module, OResourceTypeExternal type, String resourcePath, Locale l)
  {
    // Always null here; this method is not final, so a subclass may resolve resources instead.
    return null;
  }

}
