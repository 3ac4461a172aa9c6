package com.valbenia.dma.beans;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.bean.Label;

/**
 * Bean storing message
 */
public final class MessageBean 
{
    private boolean isDefaultMessage = true;
    
    private Label localizedMessages;
    
    private String defaultMessage;
    
    private Severity severity = Severity.ERROR;
    
    /**
     * Duplicate a MessageBean.
     */
    public MessageBean copyMessageBean()
    { 
        MessageBean messageBean = new MessageBean();
        messageBean.setDefaultMessage(  this.isDefaultMessage);
        if(localizedMessages!=null)
        { messageBean.setMessage(this.localizedMessages.copyDocumentation());}
        if(StringUtils.isEmpty(defaultMessage)==false)
        { messageBean.defaultMessage = defaultMessage;}
        if(severity!=null)
        { messageBean.setSeverity(this.severity);}
        
        return messageBean;
    }
    
    /**
     * 
     * return the localized message.
     * return null if this MessageBean is the default Message
     * 
     * @see com.daldador.base.text.bean.Label
     */
    public Label getMessage()
    {
        if(this.isDefaultMessage)
        { return null;}
        else
        {
            return localizedMessages;
        }
    }
    
    /**
     * Return true if the Message is into the OSD into Localized Label.
     */
    public boolean isDefaultMessage()
    {return this.isDefaultMessage;}
    
    /**
     * Set if the message is into the OSD into Localized Label.
     */
    public void setDefaultMessage(final boolean isDefaultMessage)
    {this.isDefaultMessage = isDefaultMessage;}
    
    /**
     * set the message into en not default XPath.
     * @see com.daldador.base.text.bean.Label
     * @see #defaultMessage
     */
    public void setMessage(final Label message)
    {this.localizedMessages  = message;}
    
    /**
     * @see #defaultMessage
     */
    public String getMessageNotLocalized()
    { return defaultMessage;}
    
    /**
     * @see #defaultMessage
     */
    public void setMessageNotLocalized(final String defaultMessage)
    {this.defaultMessage = defaultMessage;}
    
    
    /**
     * Test if bean is equal to localized message.
     */
    public boolean equalsToMessage(MessageBean messageBean)
    {
        if(messageBean== null)
        { return false;}
        if(this.isDefaultMessage !=  messageBean.isDefaultMessage)
        {return false;}
        if(StringUtils.isEmpty(this.defaultMessage)==false)
        {
            if(this.defaultMessage.equals( messageBean.defaultMessage)==false)
            {return false;}
        }
        if(this.localizedMessages!=null && this.localizedMessages.hasLocalizedDocumentationDefined())
        {
            return this.localizedMessages.equalsToLabel(messageBean.localizedMessages);
        }
        else
        {
            if(messageBean.localizedMessages!=null && messageBean.localizedMessages.hasLocalizedDocumentationDefined()==true)
            {
                return false;
            }
            return true;
        }
    }

    /**
     * @return the severity
     */
    public String getSeverity()
    {
        if( severity==null)
        {return Severity.ERROR.getLabel();}
        return severity.getLabel();
    }

    /**
     * @param severity the severity to set
     */
    public void setSeverity(final String severity)
    { this.severity = Severity.parseLabel(severity);}

    
    /**
     * @param severity the severity to set
     */
    public void setSeverity(final Severity severity)
    { this.severity = severity;}

    /**
     * Static method to create a new instance from a user message
     * 
     * @param source
     *            the UserMessageLocalized to read the data from
     * @return the new MessageBean or null if the source is null
     */
    public static MessageBean createFromUserMessage(final UserMessageLocalized source) {
        if (source == null)
            return null;

        final MessageBean result = new MessageBean();
        boolean isPersistant = false;
        final String defaultLabel = source.getDefaultMessage();
        if (StringUtils.isEmpty(defaultLabel) == false) {
            result.setMessageNotLocalized(defaultLabel);
            result.setDefaultMessage(false);
            isPersistant = true;
        }
        final Label msgLabel = UserMessageBridge.getMessages(source);
        if (msgLabel.hasLocalizedDocumentationDefined()) {
            result.setMessage(msgLabel.copyDocumentation());
            result.setDefaultMessage(false);
            isPersistant = true;
        }

        // If Severity is Error we don't need to create Message
        if (isPersistant == false && source.getSeverity().isError())
            return null;

        result.setSeverity(source.getSeverity());

        return result;
    }

}
