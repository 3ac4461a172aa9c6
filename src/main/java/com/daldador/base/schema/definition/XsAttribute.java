/*
 * Describes one XML attribute by its local name and namespace URI, and reads or writes it on JDOM
 * elements. Subclasses decide through isLocal whether the attribute is unqualified. For a local
 * attribute, reading tries the plain name first and writing sets it without a namespace. For a
 * qualified attribute, reading looks for the URI's namespace declaration on the element or its
 * ancestors. Writing instead picks one of a fixed set of known namespaces from the URI. Name and
 * URI are set once in the constructor, which rejects null for either.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;
import com.daldador.base.validation.CompilableObject;
import com.daldador.org.jdom.Attribute;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;

public abstract class XsAttribute implements CompilableObject
{

    private String name;


    private String uri;


    private static String[] strings = {decode(unmask("")),
        decode(unmask("")),
        decode(unmask("")),
        decode(unmask("")),
        decode(unmask("")),
        decode(unmask(""))};


    protected XsAttribute(String name, String uri)
    {
        // A null name or URI fails with PreconditionFailure. Later methods can therefore call
        // name.equals and uri.equals without null checks.
        if (name == null)
            throw new PreconditionFailure(strings[1]);
        if (uri == null)
            throw new PreconditionFailure(strings[0]);
        this.name = name;
        this.uri = uri;
    }

    
    public abstract boolean isLocal();

    
    public boolean isThisAttribute(Attribute attribute)
    {
        // Matches on the local name only, without checking the attribute's namespace.
        return isThisAttribute(attribute.getName());
    }

    
    public boolean isThisAttribute(String attributeName)
    {
        return name.equals(attributeName);
    }

    
    public String getAttributeValue(Element element)
    {
        final Attribute attribute = readAttribute(element);
        if (attribute == null) {
            return null;
        }
        return attribute.getValue();
    }

    
    public Attribute readAttribute(Element element)
    {
        final String elementNamespace = element.getNamespaceURI();
        Attribute attribute = null;
        // The plain-name lookup is tried when the attribute is local or the element is in the
        // attribute's namespace, with the URI compared ignoring case. If it finds nothing, the
        // namespaced lookup below still runs.
        if (isLocal() || uri.equalsIgnoreCase(elementNamespace)) {
            attribute = element.getAttribute(name);
            if (attribute != null) {
                return attribute;
            }
        }
        // Falls back to the namespace declared for the URI in scope, or to NO_NAMESPACE when none
        // is found. Returns null when the element has no such attribute there.
        final Namespace attributeNamespace = findNamespace(element, uri);
        attribute = element.getAttribute(name, attributeNamespace);
        return attribute;
    }

    
    public void writeAttribute(Element element, String value)
    {
        if (isLocal()) {
            element.setAttribute(name, value);
        } else {
            final Namespace ns = getNamespace();
            element.setAttribute(name, value, ns);
        }
    }

    
    private Namespace findNamespace(Element element, String uri)
    {
        // The XML URI is tested by reference identity, so only the very instance
        // SchemaConstants.XML_URI maps to the fixed xml namespace.
        if (SchemaConstants.XML_URI==uri) {
            return SchemaConstants.XML_NAMESPACE;
        }
        // Searches the element's own namespace, then its additional declarations in list order,
        // then repeats the search on the parent, so the nearest declaration wins. At the root with
        // no match, the result is NO_NAMESPACE.
        Namespace elementNamespace=element.getNamespace();
        if(uri.equals(elementNamespace.getURI())) {
            return elementNamespace;
        }
        if(element.getAdditionalNamespaces()!=null) {
            for(int i=0;i<element.getAdditionalNamespaces().size();i++) {
                Namespace ns=(Namespace) element.getAdditionalNamespaces().get(i);
                if(uri.equals(ns.getURI())) {
                    return ns;
                }
            }
        }
        Element parent = element.getParentElement();
        if (parent != null) {
            return findNamespace(parent, uri);
        }
        return Namespace.NO_NAMESPACE;
    }

    
    protected final Namespace getNamespace()
    {
        // Each branch compares by reference identity, so uri must be the same instance as the
        // matching constant. Any other URI, including an equal but distinct string, yields
        // NO_NAMESPACE, and writeAttribute then sets the attribute with no namespace.
        if (SchemaConstants.XML_URI==uri) {
            return SchemaConstants.XML_NAMESPACE;
        }
        else if (strings[3]==uri) {
            return SchemaConstants.OSD_NAMESPACE;
        }
        else if (strings[2]==uri) {
            return SchemaConstants.FMT_NAMESPACE;
        }
        else if (strings[5]==uri) {
            return SchemaConstants.XSD_NAMESPACE;
        }
        else if (strings[4]==uri) {
            return SchemaConstants.XSI_NAMESPACE;
        }
        return Namespace.NO_NAMESPACE;
    }

    
    public String toString()
    {
        // Differs from toStringForLog only in ending with finishWithHashCode instead of finish.
        return new OToString(this).appendItem(name).finishWithHashCode();
    }
    
    public String toStringForLog()
    {
        return new OToString(this).appendItem(name).finish();
    }
    
    
    public String getName()
    {
        return name;
    }

    public String getUri()
    {
        return uri;
    }

    private static char[] unmask(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x3a;
        }
        return chars;
    }

    /** Decodes an obfuscated string constant. */
    private static String decode(char[] chars)
    {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 64;
                    break;
                case 1:
                    key = 125;
                    break;
                case 2:
                    key = 26;
                    break;
                case 3:
                    key = 64;
                    break;
                default:
                    key = 58;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
