/*
 * Label rendering context that writes output into a UIRichComponentAppender and takes the locale,
 * session, message localization, display policy and resource URLs from a UIBuilder; both are fixed
 * in the constructor. Subclasses such as UILabelRendererContextForOccurrenceImpl supply
 * getOccurrence. The occurrence drives displayOccurrenceValue, the default-pattern label and the
 * module used for resource URLs. The getURLForResource overloads chain from two arguments to four,
 * filling in the builder's locale and then the current web-app alias. Writer methods return this
 * so that calls can be chained.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceTypeExternal;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

import java.util.Locale;

/**
 * Applicative rendering context for an occurrence label.
 * It can contains some web resources.
 * 
 */
public abstract class UILabelRendererContextImpl_WithUIBuilder implements UILabelRendererContext
{ 
  /**
   * The builder and the appender are kept for the object's lifetime, and every writer and lookup
   * method delegates to one of them.
   */
  protected UILabelRendererContextImpl_WithUIBuilder(UIBuilder builder, UIRichComponentAppender appender) {
	this.builder = builder;
	this.appender = appender;
  }
  
  private final UIBuilder builder;
  
  protected final UIBuilder getBuilder() {
    return this.builder;
  }
  
  private final UIRichComponentAppender appender;
    
  protected final UIRichComponentAppender getRichComponentAppender() {
  	return this.appender;
  }

  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#addSafeInnerHTML(java.lang.String)
   */
  public final UIBodyWriter addSafeInnerHTML(String pHTMLContent) 
  {
    this.appender.appendSafeHTML(pHTMLContent);
    return this;
  }  
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#addSafeInnerHTML(com.daldador.base.text.UserMessage)
   */
  public final UIBodyWriter addSafeInnerHTML(UserMessage pInnerHTML) 
  {
    // The message is localized with INNER_HTML escaping before it is appended, whereas
    // add(UserMessage) localizes it without that escaping argument.
    String message = this.builder.getMessageLocalized(pInnerHTML, ValueToHTMLEscaping.INNER_HTML);
    this.appender.appendHTML(message);
    return this;
  }

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#addSafeAttribute(java.lang.String, int)
   */
  public UIBodyWriter addSafeAttribute(String name, int pValue) 
  {
	// The int becomes its decimal text (42 gives "42") and goes through the String overload, so
	// any override of that overload also applies here.
	return addSafeAttribute(name, String.valueOf(pValue));
	  
  }

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#addSafeAttribute(java.lang.String, java.lang.String)
   */
   public UIBodyWriter addSafeAttribute(String pName, String pValue) 
   {
      this.appender.addSafeAttribute(pName, pValue);
	 return this;
   }
   
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#addSafeAttribute(java.lang.String, com.daldador.base.text.UserMessage)
   */
  public UIBodyWriter addSafeAttribute(String pName, UserMessage pValue)
  {
    // The localized text is routed through the non-final String overload instead of going straight
    // to the appender.
    String message = this.builder.getMessageLocalized(pValue);
    this.addSafeAttribute(pName, message);
    return this;
  }

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#add(java.lang.String)
   */
  public final UIBodyWriter add(String pString) 
  {  
    this.appender.appendHTML(pString); 
    return this; 
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#add(int)
   */
  public final UIBodyWriter add(int i) {
     this.appender.appendHTML(String.valueOf(i)); 
	 return this;
  }

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#add(com.daldador.base.text.UserMessage)
   */
  public UIBodyWriter add(UserMessage pMessage)
  {
    String message = this.builder.getMessageLocalized(pMessage); 
    this.appender.appendHTML(message); 
    return this;
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#add_cr()
   */
  public UIBodyWriter add_cr() {
	// Appends only TextUtils.LINE_SEPARATOR; add_cr(String) writes its text first and the
	// separator after it.
	this.appender.appendHTML(TextUtils.LINE_SEPARATOR); 
	return this;
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UIBodyWriter#add_cr(java.lang.String)
   */
  public final UIBodyWriter add_cr(String pString) {
    this.appender.appendHTML(pString).appendHTML(TextUtils.LINE_SEPARATOR);
    return this;
  }
  
  /**
  *
  * @return the buffer uses to write JS code for initialisations.
  */
  protected final StringBuilder getJSStringBuilder() {
   // Lets subclasses write initialization script into the appender's JS buffer; this class never
   // writes to that buffer itself.
   return this.appender.getJSStringBuilder();
  }
  

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#getLocale()
   */
  public final java.util.Locale getLocale() 
  {
	  return this.builder.getLocale();
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#getLabelFromDefaultPattern()
   */
  public String getLabelFromDefaultPattern() {
     // Goes from the occurrence to its container table's root node, cast to TNode.
     // UILabelRenderersHelper looks up the label renderer for that node, and the label is built
     // from the occurrence and the builder. This needs a non-null occurrence, or a
     // NullPointerException is thrown.
     return UILabelRenderersHelper.getInstance().getLabelRenderer((TNode) this.getOccurrence().getContainerTable().getTableOccurrenceRootNode()).getLabel(this.getOccurrence(), this.builder);
  }

  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#displayOccurrenceValue(com.valbenia.schema.Path, boolean)
   */
  public final String displayOccurrenceValue(Path pPath, boolean pInJS) {
    Adaptation tOccurrence = this.getOccurrence();
    // Fails early with an IllegalStateException, using message fragment 2, when the subclass has
    // no occurrence.
    if (tOccurrence == null) {
      throw new IllegalStateException(strings[2]);
    }
    ValueContextOnCfContent tVCt = new ValueContextOnCfContent(tOccurrence);
    // A single value context on the occurrence gives both the schema node and the value for the
    // path, and the display policy receives that context together with the pInJS flag.
    return this.builder.getDisplayPolicy().displayOccurrence(tVCt.getTNode(pPath), tVCt.getValue(pPath), pInJS, tVCt);
  }
  
  public final Session getSession() {
    return this.builder.getSession();
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#getURLForResource(com.valbenia.ui.ResourceType, java.lang.String)
   */
  public final String getURLForResource(ResourceType pResourceType, String pResourceName){
    // The builder's locale fills in the missing locale.
    return this.getURLForResource(pResourceType, pResourceName, this.getLocale());
  }
    
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#getURLForResource(com.valbenia.ui.ResourceType, java.lang.String, java.util.Locale)
   */
  public final String getURLForResource(ResourceType pResourceType, String pResourceName, Locale pLocale) {
      try {
          String tModuleName = ModuleAlias.CurrentWebApp.getStringName();
          // ModuleNotFoundException is checked and this overload doesn't declare it, so the
          // exception is rethrown wrapped in an unchecked ShouldNotBeThrownException.
          return this.getURLForResource(tModuleName, pResourceType, pResourceName, pLocale);
      }
      catch (ModuleNotFoundException e) {
        throw new ShouldNotBeThrownException(e);
      }
  }
  
  /* 
   * (non-Javadoc)
   * @see com.valbenia.ui.UILabelRendererContext#getURLForResource(java.lang.String, com.valbenia.ui.ResourceType, java.lang.String, java.util.Locale)
   */
  public final String getURLForResource(String pModuleName, ResourceType pResourceType, String pResourceName, Locale pLocale) 
  throws ModuleNotFoundException
  {
      
      // Only non-internal resource types are resolved, and the cast below relies on each of them
      // being an OResourceTypeExternal. Internal types are rejected with a message built from
      // fragments 0 and 1 around the type.
      if (!pResourceType.isInternal()) {
          Module tCurrentModule = this.getModule5();
          // The alias is resolved relative to the module that owns the occurrence's schema.
          Module tModule = tCurrentModule.resolveReference(pModuleName);  
          return this.builder.getURLForResourceDynamically(tModule, (OResourceTypeExternal) pResourceType, pResourceName, pLocale);
      }else {
          throw new UnsupportedOperationException(strings[0] + pResourceType + strings[1]);
      }
  }
  
  /**
   * @return the current module
   */
  private final Module getModule5() {
  	TNode tNode =  (TNode) this.getOccurrence().getSchemaNode();
  	// Goes from the occurrence's schema node to its schema and then to that schema's module, so it
  	// also needs a non-null occurrence.
  	return tNode.getSchema().getModule();
  }
  
  /**
   * Fragments 0 and 1 surround the resource type in the UnsupportedOperationException message, and
   * fragment 2 is the IllegalStateException message; all three are computed once, when the class
   * is initialized.
   */
  private static final String[] strings =
  {
    decodeChars(toObfuscatedChars("")),
    decodeChars(toObfuscatedChars("")),
    decodeChars(toObfuscatedChars(""))
  };
  
  private static char[] toObfuscatedChars(final String in)
  {
    char[] ret = in.toCharArray(); 
    if (ret.length < 2) 
      ret[0] = (char) (((int) ret[0]) ^ 0x0A);
    return ret;
  } 

  private static String decodeChars(final char[] in)
  {
    for (int i = 0; i < in.length; i++) 
    {
      // The keys here are 0x3E, 0x71, 0x69, 0x6C and 0x0A, chosen by index mod 5: index 6 gives 6
      // % 5 = 1, so key 0x71.
      switch (i % 5)
    {
        case 0 : in[i] = (char) (((int) in[i]) ^ 0x3E); break;
        case 1 : in[i] = (char) (((int) in[i]) ^ 0x71); break;
        case 2 : in[i] = (char) (((int) in[i]) ^ 0x69); break;
        case 3 : in[i] = (char) (((int) in[i]) ^ 0x6C); break;
        default: in[i] = (char) (((int) in[i]) ^ 0x0A);
    }
  }
    String ret = new String(in);                                        
    return ret.intern();                                                                 
  }
  
}
