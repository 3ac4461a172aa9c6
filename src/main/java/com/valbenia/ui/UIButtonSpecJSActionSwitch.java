package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * This is a "macro" version of {@link UIButtonSpecJSActionToggle}, that allows you to
 * have a double-state button allowing you to perform a JS action with the first state being the
 * ON state, and a JS on the second state being the OFF state.
 */
public final class UIButtonSpecJSActionSwitch extends UIButtonSpecJSActionToggle
{
	/** 
	 * The second state's label
	 */
    private UserMessage label2 ;
    
    /** 
     * The second state's CSS class
     */
    private String cssClass2 ;

    /** 
     * The second state's title
     */
    private UserMessage title2 ;
    
    /** 
     * The second state's text in icon
     */
    private String textInIcon2 ;
    
    /** 
     * The second state's icon URL
     */
    private String iconURL2 ;	
	
    /** 
     * The second state's button icon
     */
    private UIButtonIcon buttonIcon2 ;	
    
    /** 
     * Whether the sub menu gadget is displayed
     */
    private boolean menuEnabled ;
	
    
    /**
     * @param label1 Label to be displayed on first press, see {@link #setLabel}
     * @param label2 Label to be displayed on second press , see {@link #setLabel2}
     * @param jsCmdOn The JavaScript command to perform on the initial state (see {@link UIButtonSpecJSActionToggle#getJSCmdOn()})
     * @param jsCmdOff The JavaScript command to perform on the 2nd state (see {@link UIButtonSpecJSActionToggle#getJSCmdOff()})
     */
    public UIButtonSpecJSActionSwitch(UserMessage label1, UserMessage label2, String jsCmdOn, String jsCmdOff)
    {
    	super(label1, jsCmdOn, jsCmdOff) ;
    	this.label2 = label2 ;
    	this.menuEnabled = false ;
    	this.iconURL2 = null ;
    	this.buttonIcon2 = null ;
    }

    /**
     * @return see {@link #setLabel2(UserMessage)}
     */
	public UserMessage getLabel2() 				{  return this.label2 ;		}
	public String getCssClass2() 				{  return this.cssClass2 +(buttonIcon2 != null ? " " +buttonIcon2.getLabel() : "");	}
	public void setCssClass2(String cssClass2) 	{  this.cssClass2 = cssClass2 ;	}
    
    /**
     * The label to be displayed when the user has pressed on this button once
     * @param label2 The new label for the message 
     */
	public void setLabel2(UserMessage label2) 	{  this.label2 = label2 ;	}

	
    /**
     * The title for the case when the button is toggled to OFF
     * 
     * @return See {@link #setTitle2(UserMessage)}
     */
    public UserMessage getTitle2() 	{ return this.title2 ;	}
    
    /**
     * Sets the title for the case when the button is toggled to OFF
     * 
     * @param title2 The title of the message for the OFF state
     */
    public void setTitle2(UserMessage title2) 	{ this.title2 = title2 ;	}
    
    /**
     * Indicate if the button should display an additional gadget in order to expose a sub menu
     * @return true if it is the case 
     */
    public boolean isMenuEnabled() {  return menuEnabled ; 	}

    /**
     * Enabling the menu sub menu gadget 
     * @param menuEnabled enables the sub menu 
     */
    public void setMenuEnabled(boolean menuEnabled) {  this.menuEnabled = menuEnabled ;	}
    public String getTextInIcon2() 					{ return this.textInIcon2 == null ? "" : textInIcon2 ;	}
    public void setTextInIcon2(String textInIcon2) 	{ this.textInIcon2 = textInIcon2 ;	}
    public String getIconURL2() { this.buttonIcon2 = null ; return this.iconURL2 ;	}
    public void setIconURL2(String iconURL2) {  this.iconURL2 = iconURL2 ;	}
    public UIButtonIcon getButtonIcon2() 	 {	return this.buttonIcon2 ;	}
    public void setButtonIcon2(UIButtonIcon buttonIcon) { this.iconURL2 = null ; this.buttonIcon2 = buttonIcon ;	}

    
	@Override
	protected void doResponse(UIButtonRichComponentAbstractVC uiComp, UIBuilder builder, UIRichComponentAppender appender)
	{
		uiComp.doResponseJSActionSwitch(this, builder, appender) ;				
	}
}
