/*
 * Pairs a string value with an optional MessageBean error message. It provides a copy that
 * duplicates the message and a comparison that checks the value first and then the message.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;

public final class PropertyWithMessages {

    /**
     * Duplicate PropertyWithMessageBean.
     */
    public PropertyWithMessages copyPropertyWithMessageBean()
    {

        PropertyWithMessages resultNew = new PropertyWithMessages();
        // The value string is shared, while the message is duplicated through copyMessageBean, so
        // changes to the copy's message do not reach this one.
        resultNew.setValue(this.value);

        if (this.message != null)
        {resultNew.setErrorMessage(this.message.copyMessageBean());}

        return resultNew;
    }

    /**
     * Set some localized Error Message
     * @see MessageBean
     */
    private MessageBean message;


    /**
     *value of the item
     */
    private String value;

    public static int cloneCount=0;
    
    public MessageBean getErrorMessage()
    {
        return this.message ;
    }

    /**
     * @return the value
     */
    public String getValue()
    { return value;}

    /**
     * @param message the errorMessage to set
     *
     */
    public void setErrorMessage(final MessageBean message)
    { this.message = message;}

    /**
     * @param value the value to set
     */
    public void setValue(final String value)
    { this.value = value;}
    
    /**compare two pwm*/
    public boolean equalsToProperty(final PropertyWithMessages existingProperty)
    {
        if(existingProperty == null)
        {return false;}
        else
        {
            // Null and empty values are treated alike. For example, a null value here matches an
            // empty string there.
            if(StringUtils.isEmpty(this.value))
            {
                if(StringUtils.isEmpty(existingProperty.value) == false)
                {return false;}
            }
            else
            {
                if(StringUtils.isEmpty(existingProperty.value))
                {return false;}
                else if(this.value.equals(existingProperty.value) == false)
                {return false;}
            }
            
            // When this side has a message, equalsToMessage decides the result; it returns false
            // if the other property has no message.
            if(getErrorMessage() != null)
            {return getErrorMessage().equalsToMessage(existingProperty.getErrorMessage());}
            
            // With no message here, the properties match only if the other has none either.
            if(existingProperty.getErrorMessage() == null)
            {return true;}
            else
            {return false;}
        }
    }
}
