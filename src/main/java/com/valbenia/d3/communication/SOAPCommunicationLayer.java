package com.valbenia.d3.communication;

import com.daldador.base.misc.ObjectUtils;
import com.daldador.base.misc.SOAPMessageHelper;
import com.valbenia.dataservices.DataServicesException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class SOAPCommunicationLayer
{
    private final String userName;
    private final String password;

    private static final String[] strings=new String[]{decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars("")),decodeString(decodeChars(""))};

    /**
     * Adds the XML form of this layer to the provided element.
     *
     * @param doc document reference.
     * @param parentElement element receiving the layer.
     */
    protected abstract void addCommunicationLayer(final Document doc, final Element parentElement);

    public SOAPCommunicationLayer(final String userName, final String password)
    {
        this.userName = userName;
        this.password = password;
    }

    protected SOAPCommunicationLayer(final Element element)
    {
        final Element communicationLayerElement=D3SAXUtils.getElement(D3SAXUtils.getElement(element, strings[4], false), strings[6], false);
        this.userName=D3SAXUtils.getElementText(communicationLayerElement, strings[5], false);
        this.password=D3SAXUtils.getElementText(communicationLayerElement, strings[7], false);
    }

    /**
     * @return reference of the user named by {@link #getUserName()}, or <i>null</i> if no user name is set.
     */
    public final UserReference getUserReference()
    {
        if(getUserName() != null)
        {
            return Profile.forUser(getUserName());
        }
        else
        {
            return null;
        }
    }


    /**
     * Allocate the good class depending on the child
     * element.
     * 
     * @param element child element.
     * 
     * @return SOAPCommunicationLayer.
     * @throws DataServicesException 
     */
    public static SOAPCommunicationLayer createFromElement(final Element element) throws DataServicesException
    {
        final Element httpMemberElement=D3SAXUtils.getElement(element, strings[8], true);
        final Element jmsMemberElement=D3SAXUtils.getElement(element, strings[9], true);

        if(httpMemberElement!=null)
        {
            return new HTTPCommunicationLayer(httpMemberElement);                
        }
        else if(jmsMemberElement!=null) 
        {
            return new JMSCommunicationLayer(jmsMemberElement);
        }
        throw new IllegalArgumentException(strings[10]);
    }

    /**
     * @return SOAP message protocol.
     */
    public abstract SOAPMessageHelper.Protocol getProtocol();


    /**
     * @see #getPassword()
     * @return user name.
     */
    public final String getUserName()
    {
        return userName;
    }

    /**
     * @see #getUserName()
     * @return password.
     */
    public final String getPassword()
    {
        return password;
    }

    /**
     * Builds a new element holding the user name and password.
     * 
     * @param doc document reference.
     * 
     * @return new element.
     */
    protected final Element toXmlElement(final Document doc)
    {
        final Element eltUserName=D3SAXUtils.createElementWithText(doc, strings[0], getUserName());
        final Element eltPassword=D3SAXUtils.createElementWithText(doc, strings[2],getPassword());

        final Element eltLoginPassword=doc.createElement(strings[1]);
        eltLoginPassword.appendChild(eltUserName);
        eltLoginPassword.appendChild(eltPassword);

        final Element result=doc.createElement(strings[3]);
        result.appendChild(eltLoginPassword);

        return result;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if(o==null)
        {
            return false;
        }

        if(!SOAPCommunicationLayer.class.isInstance(o))
        {
            return false;
        }

        final SOAPCommunicationLayer other=(SOAPCommunicationLayer) o;

        if(ObjectUtils.notEquals(this.getUserName(), other.getUserName()))
        {
            return false;
        }

        if(ObjectUtils.notEquals(this.getPassword(), other.getPassword()))
        {
            return false;
        }

        return matchesLayer(other);
    }

    /**
     * Test if a Layer is equals to another layer.
     * Called once user name and password are known to be equal.
     * 
     * @param other the other layer to compare with.
     * 
     * @return true if both layer are equals.
     */
    protected abstract boolean matchesLayer(final SOAPCommunicationLayer other);

    /**
     * @return true if the layer is of type HTTP.
     */
    public abstract boolean isHTTP();

    /**
     * @return true if the layer is of type JMS.
     */
    public abstract boolean isJMS();

    /**
     * @return true if the layer is valid.
     */
    public abstract boolean isValid();  

    @Override
    public abstract int hashCode();

    private static char[] decodeChars(final String str)
    {
        final char[] chars=str.toCharArray();
        if (chars.length<2)
        {
            chars[0]^=83;
        }
        return chars;
    }

    private static String decodeString(final char[] chars)
    {
        for(int i=0, n=chars.length; i<n; i++)
        {
            switch(i%5)
            {
                case 0:
                    chars[i]=(char)(chars[i]^123);
                    break;
                case 1:
                    chars[i]=(char)(chars[i]^18);
                    break;
                case 2:
                    chars[i]=(char)(chars[i]^48);
                    break;
                case 3:
                    chars[i]=(char)(chars[i]^98);
                    break;
                default:
                    chars[i]=(char)(chars[i]^83);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
