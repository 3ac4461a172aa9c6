package com.valbenia.d3.communication;

import com.daldador.base.misc.ExceptionUtils;
import com.valbenia.d3.common.D3RemoteException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Standard Data Service response.
 * <li> document name.
 * <li> services status.
 * <li> error message.
 * <li> error detail.
 */
public abstract class StandardResponse extends AbstractXMLBean
{
    private final int                   status;
    /** Could be null */
    private final String                message;
    /** Could be null */
    private final D3RemoteException   exception;

    private static final String[]       strings=new String[]{xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars(""))};

    /**
     * @param rootElement
     * @throws IllegalArgumentException <i>If the element is not well formed.</i>
     */
    public StandardResponse(final Element rootElement)
    {
        super(rootElement);
        this.message=D3SAXUtils.getElementText(rootElement, strings[6], true);
        final String exceptionMessage=D3SAXUtils.getElementText(rootElement, strings[5], true);
        if((exceptionMessage!=null) && !exceptionMessage.isEmpty())
        {
            this.exception=D3RemoteException.createException(message,exceptionMessage);
        }
        else
        {
            this.exception=null;
        }
        final String statusString=D3SAXUtils.getElementText(rootElement, strings[4], true);
        if(statusString==null)
        {
            this.status=(exception==null)?D3Constants.STATUS_OK:D3Constants.STATUS_EXCEPTION;
        }
        else
        {
            this.status=Integer.parseInt(D3SAXUtils.getElementText(rootElement, strings[3], true));
        }
    }

    /**
     * @param status Status code.
     * @param message Error message.
     * @param exception exception causing the status.
     */
    public StandardResponse(final int status, final String message, final Throwable exception)
    {
        this.status=status;
        this.message=message;
        if(exception==null)
        {
            this.exception=null;
        }
        else
        {
            this.exception=D3RemoteException.createException(message,ExceptionUtils.getPrintStackTrace(exception));
        }
    }

    /**
     * Pack the response 
     * services status in one xml element.
     * document name
     * error message.
     * error detail.
     */
    @Override
    protected final void writeContent(final Document doc, final Element rootElement)
    {
        // Status
        final Element eltStatus=D3SAXUtils.createElementWithText(doc, strings[2], getStatus()+"");
        rootElement.appendChild(eltStatus);
        // Message
        if(getMessage()!=null)
        {
            final Element eltMessage=D3SAXUtils.createElementWithText(doc, strings[0], getMessage());
            rootElement.appendChild(eltMessage);
        }

        // Exception
        if(getException()!=null)
        {
            final Element eltException=D3SAXUtils.createElementWithText(doc, strings[1], getException().getTrace());
            rootElement.appendChild(eltException);
        }

        appendExtraContent(doc, rootElement);
    }

    /**
     * Add extra Content to the response.
     * Called after the basic informations have been set.
     * 
     * @param doc document.
     * @param rootElement root element. 
     */
    protected abstract void appendExtraContent(final Document doc, final Element rootElement);

    /*
     * Getters
     */
    /**
     * Message of the response. Could be null.
     * @return message or null.
     */
    public String getMessage()
    {
        return message;
    }

    /**
     * Services status. Status 0 means that the Data Service services was successful.
     * Any other result indicates that an error occurred.
     * Note: if no status is given but an exception is present, a status value of <code>99</code> is used.
     * @return services status.
     */
    public int getStatus()
    {
        return status;
    }

    /**
     * @see #getStatus(). 
     * True if  <code>getStatus() = 0</code>
     * @return true or false.
     */
    public boolean isStatusOK()
    {
        return status==D3Constants.STATUS_OK;
    }

    /**
     * @return remote exception or <i>null</i>.
     */
    public D3RemoteException getException()
    {
        return exception;
    }

    @Override
    public String toLogString()
    {
        final StringBuilder sb=new StringBuilder();
        sb.append(getRootElementName());
        sb.append(strings[9]).append(status).append(strings[10]);
        sb.append(strings[7]).append(message!=null?message:"").append(strings[8]);
        return sb.toString();
    }

    private static char[] xorChars(final String str)
    {
        final char[] chars=str.toCharArray();
        if (chars.length<2)
        {
            chars[0]^=44;
        }
        return chars;
    }

    private static String xorString(final char[] chars)
    {
        for(int i=0, n=chars.length; i<n; i++)
        {
            switch(i%5)
            {
                case 0:
                    chars[i]=(char)(chars[i]^47);
                    break;
                case 1:
                    chars[i]=(char)(chars[i]^30);
                    break;
                case 2:
                    chars[i]=(char)(chars[i]^4);
                    break;
                case 3:
                    chars[i]=(char)(chars[i]^39);
                    break;
                default:
                    chars[i]=(char)(chars[i]^44);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
