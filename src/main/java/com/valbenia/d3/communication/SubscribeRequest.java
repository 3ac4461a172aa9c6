/*
 * Carries a subscription: repository ID, slave ID, build, a communication layer and a list of
 * delivery profile names. It is either parsed from an XML element or built from plain values.
 * writeContent emits the fields as child elements: the layer's own content is written by
 * SOAPCommunicationLayer.addCommunicationLayer, and the profiles are nested inside two wrapper
 * elements. Element names come from a static string table filled at class load.
 */
package com.valbenia.d3.communication;

import com.valbenia.dataservices.DataServicesException;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class SubscribeRequest extends AbstractXMLBean
{
    private final String /* id */ slaveId;     
    private final String /* id */ repositoryId;
    /**
     * Build; a default value is used when the element is absent.
     */
    private final String build;

    private final SOAPCommunicationLayer communicationLayer; 

    /**
     * The constructor stores the caller's list reference and getDeliveryProfiles returns that same
     * reference, so later changes made through either side are visible in both.
     */
    private final List<String> /* id */ deliveryProfiles;


    private static final String[] strings=new String[]{xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars("")),xorString(xorChars(""))};


    /**
     * @param rootElement element.
     * @throws IllegalArgumentException <i>If the element is not well formed.</i>
     */
    public SubscribeRequest(final Element rootElement) throws DataServicesException
    {
        super(rootElement);

        this.repositoryId=D3SAXUtils.getElementText(rootElement, strings[14], false);
        this.slaveId=D3SAXUtils.getElementText(rootElement, strings[16], false);

        // When the lookup yields null, the fixed default strings[19] is stored instead, so build
        // is never null after parsing.
        final String temp=D3SAXUtils.getElementText(rootElement, strings[20], true);
        build=temp==null?strings[19]:temp; 

        // createFromElement prefers HTTP when the child holds both an HTTP and a JMS member, and
        // throws IllegalArgumentException when it holds neither.
        communicationLayer=SOAPCommunicationLayer.createFromElement(D3SAXUtils.getElement(rootElement, strings[15], false));

        // Profiles sit two levels deep: a list element wraps a profiles element, and each matching
        // child of that element gives one profile name.
        final Element eltProfileList=D3SAXUtils.getElement(rootElement, strings[21], false);
        final Element eltProfiles=D3SAXUtils.getElement(eltProfileList, strings[17], false);
        // getElementsByTagName searches all descendants, not only direct children, so nested
        // elements with the same tag are also collected.
        final NodeList children= eltProfiles.getElementsByTagName(strings[13]);
        final int len=children.getLength();
        // An empty profile list is rejected here rather than stored, so a parsed request always
        // holds at least one profile.
        if(len==0)
        {
            // We must have a list with at least one profile.
            throw new IllegalArgumentException(strings[18]);
        }

        List<String> list=null;
        // Elements starts from 0 (0 to length-1)
        list=new ArrayList<>();
        for(int i=0; i<len; i++)
        {
            // Names keep document order, and duplicate names are kept as separate entries.
            String profileName= D3SAXUtils.extractTextValue(children.item(i));
            list.add(profileName);
        }
        deliveryProfiles=list;
    }

    /**
     * @param slaveId The slave ID.
     * @param repositoryId The repository ID.
     * @param build The build.
     * @param communicationLayer communication layer.
     * @param deliveryProfiles The delivery profiles.
     */
    public SubscribeRequest(final String slaveId, final String repositoryId, final String build, final SOAPCommunicationLayer communicationLayer,
            final List<String> deliveryProfiles)
    {
        // No checks are made on the arguments; writeContent calls a method on communicationLayer
        // and iterates deliveryProfiles, so a null for either fails with NullPointerException only
        // when the request is written.
        super();
        this.slaveId = slaveId;
        this.repositoryId = repositoryId;
        this.build = build;
        this.communicationLayer = communicationLayer;
        this.deliveryProfiles = deliveryProfiles;
    }

    @Override
    protected final void writeContent(final Document doc, final Element rootElement)
    {
        rootElement.appendChild(D3SAXUtils.createElementWithText(doc, strings[10], repositoryId));
        rootElement.appendChild(D3SAXUtils.createElementWithText(doc, strings[8], slaveId));
        rootElement.appendChild(D3SAXUtils.createElementWithText(doc, strings[7], build));

        // Only the wrapper element is named here; the SOAPCommunicationLayer subclass decides what
        // goes inside it before it is attached to the root.
        final Element eltCommunicationLayer=doc.createElement(strings[9]);
        communicationLayer.addCommunicationLayer(doc, eltCommunicationLayer);
        rootElement.appendChild(eltCommunicationLayer);

        // Profiles are written with the same two-level nesting the parsing constructor reads: a
        // profiles element holding one text element per name, wrapped in a list element.
        final Element eltProfiles=doc.createElement(strings[12]);
        for(String profileName : deliveryProfiles)
        {
            final Element eltProfile=D3SAXUtils.createElementWithText(doc, strings[6], profileName);
            eltProfiles.appendChild(eltProfile);
        }

        final Element eltProfileList=doc.createElement(strings[11]);
        eltProfileList.appendChild(eltProfiles);
        rootElement.appendChild(eltProfileList);
    }

    public SOAPCommunicationLayer getCommunicationLayer()
    {
        return communicationLayer;
    }

    public List<String> getDeliveryProfiles()
    {
        return deliveryProfiles;
    }

    @Override
    public String getRootElementName()
    {
        return strings[22];
    }

    /*
     * Getters.
     */

    /**
     * @return slave ID.
     */
    public String getSlaveId()
    {
        return slaveId;
    }

    /**
     * @return build reference.
     */
    public String getBuild()
    {
        return build;
    }

    /**
     * @return The repository ID.
     */
    public String getRepositoryId()
    {
        return repositoryId;
    }

    @Override
    public String toLogString()
    {
        final StringBuilder sb=new StringBuilder();
        sb.append(getRootElementName());
        // The IDs are placed between fixed separator strings, and the profiles are appended
        // through the list's own toString; for the ArrayList made by parsing, profiles p1 and p2
        // appear as [p1, p2].
        sb.append(strings[0]).append(repositoryId).append(strings[3]);
        sb.append(strings[1]).append(slaveId).append(strings[2]);
        sb.append(strings[5]).append(build).append("");
        sb.append(strings[4]).append(deliveryProfiles);
        return sb.toString();
    }

    private static char[] xorChars(final String str)
    {
        final char[] chars=str.toCharArray();
        if (chars.length<2)
        {
            chars[0]^=27;
        }
        return chars;
    }

    private static String xorString(final char[] chars)
    {
        // Each character is XORed with a key chosen by its index mod 5, so the keys repeat every
        // five characters; the result is interned before it is stored in the table.
        for(int i=0, n=chars.length; i<n; i++)
        {
            switch(i%5)
            {
                case 0:
                    chars[i]=(char)(chars[i]^124);
                    break;
                case 1:
                    chars[i]=(char)(chars[i]^7);
                    break;
                case 2:
                    chars[i]=(char)(chars[i]^53);
                    break;
                case 3:
                    chars[i]=(char)(chars[i]^75);
                    break;
                default:
                    chars[i]=(char)(chars[i]^27);
                    break;
            }
        }
        return new String(chars).intern();
    }
}
