package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;

/**
 This class describes an UI component that <b> does not display </b> a value.
 */
public abstract class UIComponentNotDisplayValue extends UIComponentNotChangingValue
{

  public UIComponentNotDisplayValue()
    {
    super();
    }    	
    
	
  /**
  * Creates a new <code>UIComponentNotDisplayValue</code> with an additional HTML attribute, an alias, a delivering schema node and a context.<br>
  */
	
  public UIComponentNotDisplayValue(ParameterName _alias,Path pth,String _htmlAttribute,Context nodeContext)
    {
    super(_alias,pth,_htmlAttribute, nodeContext);
    }
    	

  //***************************
  // Component management
  //***************************
  /**
  * Indicates if the referenced schema node is expected to be simple.<br>
  * Returns <code>false</code> in this class.
  */
  public boolean isRequiringSimpleType() {return false;}
}
