package com.daldador.core.ui.component;

import com.daldador.base.misc.TextUtils;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.OFormat;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.ui.form.internal.MdwWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 This class describes an UI component that reads and shall return a value.
 <br>
 Every such component has a web name and an input name.
 <br>
 The input name is the name of the input variable sent to the browser. In the case of a simple components, it is equal to the web name.
 <br>
 An instance of UIComponentChangingValue shall be able to format an XML value with respect to the parameters describing the way it has to be formatted.
 <br>
 Besides, it shall be able to handle user values that cannot be transformed into XML values. This kind of behaviour is usually associated with input fields.

 * @see UIComponent
 *
 */
public abstract class UIComponentChangingValue extends UIComponentOnOneAspect
{

  public final static String EMPTY_SUFFIX = decodeString(decodeChars(""));
  
  
  private Boolean optionalValue = null;
    
  private boolean prevalidating = true;
  
  private final MdwWidget widget;
  
  protected UIComponentChangingValue()
  {
    this.widget = null;
  }  
  
  /**
  * Creates a new <code>UIComponentChangingValue</code> with an additional HTML attribute, an alias, a widget delivering the path and a context.<br>
  */
  
  public UIComponentChangingValue(final ParameterName _alias, final Context nodeContext, final MdwWidget widget, final String _htmlAttribute)
  {
    super(_alias,widget.getPath(),_htmlAttribute, nodeContext);
    this.widget = widget;
  }
  
  /**
  * Creates a new <code>UIComponentChangingValue</code> without additional HTML attribute, with an alias, a widget delivering the path and a context.<br>
  */
  
  public UIComponentChangingValue(final ParameterName _alias, final Context nodeContext, final MdwWidget widget)
  {
    super(_alias,widget.getPath(), nodeContext);
    this.widget = widget;
  }    

  @Override
  public void doResponse(final UIBuilder builder, final UIConfigurator configurator)
  {
    if (isPrevalidating())
    {
      builder.registerPrevalidatingComponent(this);
    }
  }
  
  
  
  /**
  * Returns the formatted string of the value, escaped according to the escaping strategy.<br>
  * Same as <code>formatOccurrence(false,escaping,builder)</code>.
  * @param escaping Escaping strategy used to encapsulate the value returned by the method.
  * @param builder Wrappers around the state of the user navigation.
  * @return The value as formatted according to the format and to the user input
  * @see   OFormat#format(Object, ValidationContext)
  */
  
  public final String formatOccurrence(final ValueToHTMLEscaping escaping, final UIBuilder builder)
  {
    return formatOccurrence(false,escaping,builder);
  }
  
 /**
  * Returns the formatted string of the value, or the code for null if <code>forNull</code> is set and the value is null.
  * The result is escaped according to the strategy described in the escaping variable.
  * When the user input shall be redisplayed, the escaped request parameter value is returned instead.
  * @param forNull A flag indicating that a null value shall be returned as the code for null.
  * @param escaping Escaping strategy used to encapsulate the value returned by the method.
  * @param builder Wrappers around the state of the user navigation.
  * @return the formatted value, or the code for null.
  * @see   #getCodeForNull()
  * @see   OFormat#format(Object, ValidationContext)
  */
  
  public final String formatOccurrence(final boolean forNull, final ValueToHTMLEscaping escaping, final UIBuilder builder)
  {
    final ValueWrapper valueWrapper = builder.getValueWrapper(this);
    if (valueWrapper.shallRedisplayUserInput(this, builder))
    {
      return escaping.escape(builder.getRequestParameterValue(this.getWebName()));
    }
    OFormat format = lookupFormat(builder);
    Object obj = valueWrapper.getContextValueTolerant();
    if (forNull && obj == null)
    {
      return escaping.escape(getCodeForNull());        
      }
    return escaping.escape(format.format(obj, builder.getValidationContext()));
    }


  /**
  * Returns the optional request parameter value when the user input shall be redisplayed,
  * otherwise the formatted value made safe for HTML.
  * @param builder Wrappers around the state of the user navigation.
  * @return The redisplayed user input or the formatted value.
  */
  
  public final String formatOccurrenceOrRedisplayOptional(final UIBuilder builder)
  {
        
    final ValueWrapper valueWrapper = builder.getValueWrapper(this);
    if (valueWrapper.shallRedisplayUserInput(this, builder))
    {
      return builder.getOptionalRequestParameterValue(this.getWebName());
    }
    final OFormat format = lookupFormat(builder);
    return TextUtils.formatToSafeHTML(format.format(valueWrapper.getContextValueTolerant(), 
      builder.getValidationContext()));
    }

  /** <p>Builds the list of the formatted strings of the values for this course. The behaviour is the same for a multiOccurrence course and for
   *  a simple course. For simple courses, the list will only contain either one value, or no value at all in case of null value.
   */
  public final List formatOccurrencesListOrRedisplay(UIBuilder builder)
  {
    ValueWrapper valueWrapper = builder.getValueWrapper(this);
    if (valueWrapper.shallRedisplayUserInput(this, builder))
    {
      String[] valueArray = builder.getOptionalRequestParameterValues(this.getWebName());
      if (valueArray == null)
      {
        return new ArrayList();
        }
      List valueList = new ArrayList(valueArray.length);
      for (int i = 0; i < valueArray.length; i++)
      {
        String formatedResult = valueArray[i];
        valueList.add(formatedResult);
    }
      return valueList;
  }
    
    
    
    List valueList ; 
    if (valueWrapper.getValueType().isListType())
  {
      valueList = (List)valueWrapper.getContextValueTolerant();
      if (valueList == null)
      {
        return new ArrayList(); // List of the result 
      }
  }
    else
    {
      valueList = new ArrayList();
      Object valueI = valueWrapper.getContextValueTolerant();
      if (valueI == null)
      {
        return valueList; // List of the result 
      }
      valueList.add(valueI);
    }
    List resultList = new ArrayList(valueList.size()); // List of the result
    OFormat format = lookupFormat(builder);
    Iterator i = valueList.iterator();
    while (i.hasNext())
  {
      Object xmlField = i.next();
            
      String formatedResult =  format.format(xmlField, builder.getValidationContext());
            
      resultList.add(formatedResult);
    }
    return resultList;
  }
    
    /**
     * Returns the string used in the JSP as name for data sent to and from the browser.<br>
     * The returned string is built on the alias of the component. 
     * @return <code>String</code>
     */
        
    public final String getWebName()
    {
    return alias.getName();
    }


    

 

    /**
     * Returns a new unique id when the component is AJAX prevalidating, the input name otherwise.
     */
    public final String getDefaultInputId(UIBuilder builder)
    {
    if(this.isAjaxPrevalidating())
    {
        return builder.getNewUniqueId();      
    }
    return this.getInputName();
    }


  public final String getInputName()
    {
    return alias.getName();    
    }

  
  public final MdwWidget getWidget()
  {
    return this.widget;
  }
  

  //***************************
  // Component management
  //***************************

  /**
  * Indicates if the component provides a validation method called during the validation phase (@see #preValidate).
  */
  public boolean isPrevalidating()
  {
    return prevalidating;
  }

  /**
  * Indicates if the component has been set to use AJAX predvalidation or not
  */
  public boolean isAjaxPrevalidating()
  {
    return (widget.isAjaxPrevalidationEnabled());
  }

  public void setIsAJAXPrevalidating(boolean ajax)
  {
    widget.setAjaxPrevalidationEnabled(ajax);
  }

  public boolean isAjaxValueSynch()
  {
    return (widget.isAjaxValueSynchEnabled());
  }

  public void setIsAjaxValueSynch(boolean ajax)
  {
    widget.setAjaxValueSynchEnabled(ajax);
  }
  

  /**
  * Indicates if the component provides a validation method for the selector.
  */
  public boolean isPrevalidating(ParameterName sel)
  {
    return sel==getAlias();
  }



  /**
  * Returns a value indicating wether the value matching the node can be null.
  * @see   #setIsOptionalValue
  * @see   TNode#isOptionalValue
  */
  public final boolean lookupIsOptionalValue()
  {
    return optionalValue!=null ? optionalValue.booleanValue() : getAssociatedTNode().isOptionalValue();
  }

  /**
  * Sets the value indicating wether the value matching the schema node can be null.<br>
  * This value is private to the component and can differ from the one accessed through TNode.
  * @see   #lookupIsOptionalValue
  */
  public final void setIsOptionalValue(boolean newIsOptionalValue)
  {
    optionalValue=Boolean.valueOf(newIsOptionalValue);
  }

  /**
  * Sets the pre-validating flag to the given value.
  */
  public final void setIsPrevalidating(boolean flag)
  {
    prevalidating=flag;
  }
  
  private static char[] decodeChars(final String s){
        final char[] cs = s.toCharArray();
        if(cs.length < 2){
            cs[0] = (char)(cs[0] ^ '#');
        }
        return cs;
    }

    
    private static String decodeString(final char[] cs){
        char[] chars = cs;
        final int length = chars.length;
        for(int i = 0; length > i; i++){
            chars[i] = (char)(chars[i] ^ ( i % 5 == 0 ? 85 : i % 5 == 1 ? 122 : i % 5 == 2 ? 73 : i
        % 5 == 3 ? 59 : 35));
        }
        
        return new String(chars).intern();
    }
}
