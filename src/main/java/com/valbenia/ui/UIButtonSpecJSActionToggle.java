package com.valbenia.ui;

import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.daldador.core.ui.configuration.UIButtonRichComponentAbstractVC;

/**
 * A button that performs a JS action when pressed, and another JS action
 * when pressed a second time.
 * 
 * The JavaScript commands to  perform these two actions are passed in the constructor.
 */
public class UIButtonSpecJSActionToggle extends UIButtonSpec
{
	private final String jsCmdOn ;
	private final String jsCmdOff ;
	
    private boolean initialState ;
    private UserMessage confirmationMessageOff ;
    private String inputName ;	
    
    /**
     * State value meaning that the button is ON
     */
    public static final boolean ON = true ;
    
    /**
     * State value meaning that the button is OFF
     */
    public static final boolean OFF = false ;
    
    public static final String ON_PARAMETER_VALUE = fromXorChars(toXorChars("")) ;

    /**
     * 
     * @param label The label of the button in its ON state 
     * @param jsCmdOn The JavaScript command to be performed in the end-user browser, when the end-user perform the initial action on the button
     * @param jsCmdOff The JavaScript command to be performed in the end-user browser, when the end-user toggles the button's state
     */
    public UIButtonSpecJSActionToggle(
    		UserMessage label,
    		String jsCmdOn,
    		String jsCmdOff )
    {
        this.setLabel(label) ;
        this.jsCmdOn = jsCmdOn ;
        this.jsCmdOff = jsCmdOff ;
        this.initialState = false ;
    }

    /**
     * Getter to the JavaScript command used when the button is pressed 
     * @return the command
     */
    public final String getJSCmdOn() { return this.jsCmdOn ; }

    /**
     * Getter to the JavaScript command used when the button is set once again
     * @return the command
     */
    public final String getJSCmdOff() { return this.jsCmdOff ; }
    
    /**
     * The button is not ON by default.
     * 
     * @return the initial state
     */
    public final boolean getInitialState() { return this.initialState ; }
    
    /**
     * Force the initial state of the button
     * @param newInitialState forces the current initial state of the button
     */
    public final void setInitialState(boolean newInitialState) { this.initialState = newInitialState ; }

    /**
     * Sets the confirmation message for the OFF action
     * 
     * @param messageConfirmation the new message
     */
    public final void setConfirmationMessageOff(UserMessage messageConfirmation) { this.confirmationMessageOff = messageConfirmation ; }
    
    /**
     * Getter for the value set by {@link #setConfirmationMessageOff(UserMessage)}
     * @return the current confirmation message
     */
    public final UserMessage getConfirmationMessageOff() { return this.confirmationMessageOff ; }
    
    /**
     * Getter to the input's name used to capture the state of the button
     * @return the name of the input
     */
    public final String getInputName() { return this.inputName ; }
    
    /**
     * Setter for the input name
     * @param myInputName the name we want to give the input
     */
    public final void setInputName(String myInputName) { this.inputName = myInputName ; }
    
    
	@Override
	protected void doResponse(UIButtonRichComponentAbstractVC uiComp, UIBuilder builder, UIRichComponentAppender appender)
	{
		uiComp.doResponseJSActionToggle(this, builder, appender) ;				
	}

	private static char[] toXorChars(String s)
	{
		char[] cs = s.toCharArray() ;
		if(cs.length < 2) {
			cs[0] ^= 122 ;
		}
		return cs ;
	}

	// Decodes an XOR-masked constant
	private static String fromXorChars(char[] cs)
	{
		for(int i=0,l=cs.length;i<l;i++)
		{
			char c = cs[i] ;
			int flag ;
			switch(i % 5)
			{
				case 0:
					flag = 19 ;
					break;
				case 1:
					flag = 45 ;
					break;
				case 2:
					flag = 44 ;
					break;
				case 3:
					flag = 85 ;
					break;
				default:
					flag = 122 ;
			}
			cs[i] = (char)(c ^ flag) ;
		}
		return new String(cs).intern() ;
	}
}
