package com.daldador.core.ui.component;

import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.uifacade.CfContentHolder;
import com.daldador.adaptation.uifacade.CfContentHolderForUpdate;
import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.LocaleGetter;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.OCompilationError;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.UserSession;
import com.daldador.core.session.UserSession_localParamTree;
import com.daldador.core.ui.ParametricComponent;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.ArrayList;

/**
* This class describes an UI component acting on only one node, or having only one node as parameter.
* <br>A component acting on only one aspect of the datamodel has a reference to the path identifying
* the datamodel aspect, a variable associated with this reference and some additional HTML attribute.     
**/

public abstract class UIComponentOnOneAspect extends UIComponent implements ParametricComponent
{
  private final static String[] codes = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };
  
  
  protected ParameterName alias; 
  protected Path aspectPath;

  private TNode associatedTNode;
  
  private boolean disableDecorator;
  
  protected UIComponentOnOneAspect()
  {
    this.disableDecorator = false;
  }  
  
  /** Creates a new <code>UIComponentOnOneAspect</code> attached to the datamodel aspect referenced by <code>path</code>, with an additional HTML attribute. */	
  public UIComponentOnOneAspect(final ParameterName alias, final Path aPath, final String additionalHTMLAttribute, final Context nodeCaiContext)
  {
    this();
    initWithAttribute(alias, aPath, additionalHTMLAttribute, nodeCaiContext);
  }

  
  /** Creates a new <code>UIComponentOnOneAspect</code> attached to the datamodel aspect referenced by <code>path</code>. */	
  public UIComponentOnOneAspect(final ParameterName alias, final Path aPath, final Context ACI)
  {
    this();
    setAliasAndPath(alias, aPath, ACI);  
  }
  
  /******************************************
  * Processing methods 
  ******************************************/
    
  public final void doResponse(UIBuilder builder)
  {
    try
    {
      if (this.aspectPath != null)
      {
        builder.pushCurrentPath(this.aspectPath);
      }
      super.doResponse(builder);
    }
    finally
    {
      if (this.aspectPath != null)
      {
        builder.popCurrentPath();
      }
    }
  }

  /******************************************
  * Delivering methods 
  ******************************************/

  /**
  * Returns the selector associated with the component. 
  */
  public final ParameterName getAlias()
  {
    return alias;
  }  

  /**
  * Returns the aspect path associated with the component.
  * @see #preValidate 
  */
  public final Path getAspectPath(AbstractBuilder builder)
  {
    if (  alias != null && alias.isLocal()==true 
       && alias.isValueOf())
    {
      String aliasStr = builder.getValidationContext().getLocalParam(alias);
      ParameterName newAlias = ParameterName.forName(aliasStr);
      return builder.getFiniteStateMachine().getShortcuts().getPathForAliasAndComponent( newAlias, this);
    }
    if (  alias != null && alias.isLocal()==true 
          && alias.isValueOf()==false)
    {
      return alias.toAspectPath();      
    }
    else
    {
      return getBasicAspectPath();
    }
  }
  

    
  /**
  * Returns the schema node associated with the aspect.<br>
  * @see {@link Context}
  * @see {@link #isRequiringSimpleType()}
  */
  public final TNode getAssociatedTNode()
  {
    return associatedTNode;
  }  

  /**
  * Returns the type associated with the aspect.<br>
  * @see {@link #isRequiringSimpleType()}
  */
  public final Type getAssociatedType()
  {
    return associatedTNode.getType();
  }  

  /**
  * Returns the datamodel aspect path associated with the component.
  */
  public final Path getBasicAspectPath()
  {
    return aspectPath;
  }

  /**
  * Returns the aspect path for a given alias if it is managed by the current component.
  * @param alias Selector for which the aspect path is requested
  * @return The aspect path or <code>null</code>, if there is none.
  * @see #preValidate 
  */
  public final Path getLinkToContext(ParameterName alias)
  {
    return alias==this.alias ? aspectPath : null;
  }
 
  /**
  * Returns the String used as name for data sent to and from the browser.<br>
  * The returned String is either built on the alias of the component, or derived from the aspectPath.
  * @return <code>String</code>
  * @see UIComponentChangingValue#getWebName()
  */
  public abstract String getWebName();
  
  
  /******************************************
   * Initialization methods 
   ******************************************/
  
  protected final void initialize(Path aPath, Context ACI)
{
    this.aspectPath = aPath;
    if (ACI != null)
  {            
      this.associatedTNode = ACI.getTNode(aPath);
    }
  }

  
  private void setAliasAndPath(ParameterName alias, Path aspectPath, Context ACI)
  {
    this.alias = alias; 
    initialize(aspectPath, ACI);
  }
    
  
  
  /**
  * Shared initialization with an optional additional HTML attribute.
  */
  private void initWithAttribute(ParameterName alias, Path aspectPath, String additionalHTMLAttribute, Context ACI)
{
    setAliasAndPath(alias, aspectPath, ACI);
    this.additionalHTMLAttributes = new ArrayList();    
      if (additionalHTMLAttribute != null)
      {
      this.additionalHTMLAttributes.add(additionalHTMLAttribute);      
      }    
  }

  
  /**
   * Always returns <code>null</code> at this level.
   */
  protected final UIComponentOnOneAspect instantiateNew(Path aspectPath, Context ACI)
  {
    return null;
  }


  public abstract UIComponentOnOneAspect instantiateNew(ParameterName alias, Path aspectPath, ValidationContext ACI);
  
  
  //***************************
  // Component management
  //***************************

  public boolean isClassRequiringFacetDisplay() {return false;}
  /**
  * Indicates if the referenced schema node is expected to be simple.<br>
  * Returns <code>true</code> in this class.
  * @see {@link #getAssociatedType()}
  */
  public boolean isRequiringSimpleType() {return true;}
  public boolean isPrevalidating() {return false;}
  
  public boolean isRequiringAspectPath() {return true;}



  public CfInstance getCurrentInstance(UIBuilder builder)
  {
    CfNodeHolder valueWrapper = builder.getValueWrapper(this).getRootCfNodeHolder();
    if (valueWrapper == null)
    {
      return null;
    }
    CfContentHolder contentHolder = valueWrapper.getContentHolder();
    return  (contentHolder == null) ? null : contentHolder.getInstance();
  }

  public CfOccurrence getCurrentRecord(UIBuilder builder)
  {
    CfNodeHolder valueWrapper = builder.getValueWrapper(this).getRootCfNodeHolder();
    if (valueWrapper == null)
    {
      return null;
    }
    CfContentHolder contentHolder = valueWrapper.getContentHolder();
    if (contentHolder == null)
    {
      return null; 
    }
    if (contentHolder.isInstance())
    {
      return null;
    }
    if (contentHolder.isForCreate())
    {
      return null;
    }
    if (contentHolder.isForDuplicate())
    {
      return null;
    }
    CfContentHolderForUpdate contentHolderForUpdate = (CfContentHolderForUpdate) contentHolder;
    CfOccurrence currentRecord = contentHolderForUpdate.getContent().toOccurrence();
    return  currentRecord;
  }
  
  
  
  
  /**
  * Indicates if the referenced node is equal to the parameter
  * @param sel The parameter name to test with the alias of the component
  */
  public final boolean isEqual(ParameterName sel)
  {
    return alias.equals(sel);
  }

    /**
     * Returns the format of the associated schema node for the given locale getter.
     */
    
    public final OFormat lookupFormat(LocaleGetter lg)
      {
      return associatedTNode.lookupFormat(lg.getLocaleForSchemaNode(associatedTNode));
      }
  
  
    
  /**
  * Pre-validates the component with its aspect path pushed as the current path.
  */
  public final void preValidate(UIBuilder uiBuilder,ValidationContext ACI)
  {        
    try
    {
      uiBuilder.pushCurrentPath(this.aspectPath);
      super.preValidate(uiBuilder,ACI);
    }
    finally
    {
      uiBuilder.popCurrentPath();
    }
  }
  
  /**
   * @return Returns the disableDecorator.
   */
  public final boolean isDisableDecorator()
  {
    return disableDecorator;
  }
  
  /**
   * @param disableDecorator The disableDecorator to set.
   */
  public final void setDisableDecorator(boolean disableDecorator)
  {
    this.disableDecorator = disableDecorator;
  }
  /**
   * Returns the code written for a null value. Subclasses that use it must override this method.
   * 
   * @return
   * @throws IllegalStateException if the method is not overriden (should not be called)
   */
  public String getCodeForNull()
  {
    throw new IllegalStateException();
  }
  
  public final boolean isCodeForNull(final String valueToCheck)
  {
    if (isHandlingNullVersusEmptyString())
    {
      return this.codes[3].equals(valueToCheck);
    }
    return false;
  }
  
  protected boolean isHandlingNullVersusEmptyString()
  {
    return false;
  }
    

  /******************************************
  * Compilation methods 
  ******************************************/


  
  protected void setupInternal(UIComponentCompiler uiCompiler) throws OCompilationError
  {
    super.setupInternal(uiCompiler);
      
    if (alias != null && alias.isLocal())
    {
      aspectPath = UserSession.LocalParamPath.add(UserSession_localParamTree._typeString);
      associatedTNode = uiCompiler.getTNode(aspectPath);
    }
    else if (alias != null)
    {
      aspectPath = uiCompiler.getAspectPathFor(alias, this);
      associatedTNode = uiCompiler.getTNodeFor(alias, this);
    }
    else if (aspectPath == null)
    {
      if (isRequiringAspectPath())
      {
        uiCompiler.addMessage(CompilationMessages.get_UiComponent_OneAspect_NotDefined(Severity.ERROR));
        return;
      }
    }
    else
    {
      associatedTNode = uiCompiler.getTNode(aspectPath);
      if (alias == null)
      {
        alias = ParameterName.forPath(aspectPath);
      }
    }

    if (associatedTNode != null)
    {
      if (isRequiringSimpleType() && associatedTNode.isComplex())
      {
        uiCompiler.addMessage(CompilationMessages.get_UiComponent_Type_NotSimple(Severity.ERROR, associatedTNode));
        return;
      }
    }

    if (isClassRequiringFacetDisplay())
    {
      if (associatedTNode.getFacetPattern() == null)
      {
        throw new InvalidModelException(codes[0] + this + codes[1] + associatedTNode.toStringId() + codes[2]);
      }
    }
  }
  
  /**
  * Appends the alias and the aspect path to the description of the UI component.
  * @param buff Description to which the information is appended
  */  
  protected void toStringDetail(OToString buff)
  {
    super.toStringDetail(buff);
    buff.appendItem(alias).appendItem(aspectPath);
  }
  
  private static char[] decodeChars(final String s){
        final char[] cs = s.toCharArray();
        
        if(cs.length < 2){
            cs[0] = (char)(cs[0] ^ 's');
        }
        return cs;
    }

    
    private static String decodeString(final char[] cs){
        char[] chars = cs;
        final int length = chars.length;
        for(int i = 0; length > i; i++){
            chars[i] = (char)(chars[i] ^ ( i % 5 == 1 ? 'i' : i % 5  == 0 ? '@' : i % 5  == 2 ? ':' : i
        % 5  == 3 ? '8' : 's'));
        }
        
        return new String(chars).intern();
    }

}
