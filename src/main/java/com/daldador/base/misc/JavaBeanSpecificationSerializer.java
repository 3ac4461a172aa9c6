/*
 * Converts a JavaBeanSpecification to a one-line XML string and builds a specification back from
 * such a string. Serialization walks the property list recursively: plain and localized properties
 * become child elements with text, nested bean specifications become nested elements built the
 * same way, and the bean class name becomes an attribute in the OSD namespace. Two caller lists
 * let properties be left out by name and class attributes be left out by class name at every
 * level. Parsing goes through XMLUtils, and the resulting element is handed to the
 * JavaBeanSpecification constructor, whose problems are gathered in the supplied compiler and
 * raised together afterwards.
 */
package com.daldador.base.misc;

import com.daldador.adaptation.xpath.XPathPredicateSerializationSpec;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaConstants;
import com.daldador.org.jdom.CDATA;
import com.daldador.org.jdom.Document;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class JavaBeanSpecificationSerializer
{

    /**
     * Message prefixes for the three wrapping exceptions, decoded once in the static initializer
     * below and addressed by index.
     */
    private static String[] encodedStrings;
    
    static 
    {
      encodedStrings = new String [3];
      encodedStrings[0] = xorDecode(toXorChars(""));
      encodedStrings[1] = xorDecode(toXorChars(""));
      encodedStrings[2] = xorDecode(toXorChars(""));
    }

    /**
     * Builds the element tree under rootElementName in rootElementNamespace, then serializes it;
     * both hide lists may be null, meaning nothing is hidden.
     */
    public String createXMLStringFromJavaBeanSpecification(
        JavaBeanSpecification bspec,
        List elementsToHide,
        List subElementsToHide,
        String rootElementName,
        Namespace rootElementNamespace)
    {
        Element root =
            buildElement(
                bspec,
                elementsToHide,
                subElementsToHide,
                rootElementName,
                rootElementNamespace);
        return serializeToString(root);
    }

    public JavaBeanSpecification createJavaBeanSpecificationFromXMLString(
        String xmlString,
        ModuleName currentModuleName,
        JavaBeanCompiler compiler)
    {
        Element root = parseXml(xmlString);
        JavaBeanSpecification spec = new JavaBeanSpecification(root, currentModuleName, compiler);
        // Errors are read from the compiler after construction, so every problem found while
        // reading the XML is reported in one exception message.
        if (compiler.hasErrors())
            throw new EbxRuntimeException(compiler.formatMessages());
        return spec;
    }
    
    /**
     * Same as the other overload, with a constraint map also passed to the specification
     * constructor.
     */
    public JavaBeanSpecification createJavaBeanSpecificationFromXMLString(
            String xmlString,
            Map constraintMap,
            ModuleName currentModuleName,
            JavaBeanCompiler compiler)
    {
        Element root = parseXml(xmlString);
        JavaBeanSpecification spec = new JavaBeanSpecification(root, constraintMap, currentModuleName, compiler);
        if (compiler.hasErrors())
            throw new EbxRuntimeException(compiler.formatMessages());
        return spec;
    }

    /**
     * Applied recursively through addNestedSpec, so the same hide lists govern every nesting
     * level.
     */
    private Element buildElement(
        JavaBeanSpecification spec,
        List elementsToHide,
        List subElementsToHide,
        String elementName,
        Namespace namespace)
    {
        Element root = new Element(elementName, namespace);
        addClassAttribute(root, subElementsToHide, spec);
        addPropertyContents(root, elementsToHide, subElementsToHide, spec);
        return root;
    }

    /**
     * Adds nothing when the bean has no class name, or when that class name appears in
     * subElementsToHide; the element itself and its properties are still written.
     */
    private void addClassAttribute(
        Element el,
        List subElementsToHide,
        JavaBeanSpecification spec)
    {
        String className = spec.getBeanClassName();
        if (StringUtils.isEmpty(className))
            return;
        if (subElementsToHide != null)
        {
            if (subElementsToHide.contains(className))
                return;
        }
        el.setAttribute(
            SchemaConstants.OSD_ATTR_CLASS.getName(),
            className,
            SchemaConstants.OSD_NAMESPACE);
    }

    /**
     * Properties are emitted in the order the specification lists them; a name found in
     * elementsToHide suppresses that property wherever it appears, and a matcher of none of the
     * three handled types is skipped.
     */
    private void addPropertyContents(
        Element el,
        List elementsToHide,
        List subElementsToHide,
        JavaBeanSpecification spec)
    {
        String elName;
        List allSpecs = spec.getPropertySpecs();
        Iterator allSpecsIterator = allSpecs.iterator();
        while (allSpecsIterator.hasNext())
        {
            PropertyMatcher propertySpec = (PropertyMatcher) allSpecsIterator.next();
            if (elementsToHide != null)
            {
                elName = propertySpec.getName();
                if (elementsToHide.contains(elName))
                    continue;
            }
            // The localized check runs before the standard one, so a matcher of both types is
            // written with its language attribute.
            if (propertySpec instanceof LocalizedPropertyMatcher)
            {
                LocalizedPropertyMatcher localizedSpec =
                    (LocalizedPropertyMatcher) propertySpec;
                addLocalizedElement(el, localizedSpec);
                continue;
            }
            if (propertySpec instanceof StandardPropertyMatcher)
            {
                StandardPropertyMatcher textSpec = (StandardPropertyMatcher) propertySpec;
                addTextElement(el, textSpec);
                continue;
            }
            if (propertySpec instanceof JavaBeanMatcher)
            {
                JavaBeanMatcher nestedSpec =
                    (JavaBeanMatcher) propertySpec;
                addNestedSpec(
                    el,
                    elementsToHide,
                    subElementsToHide,
                    nestedSpec);
            }
        }
    }

    /**
     * Creates an element named after the property with its value as text; no namespace is given.
     */
    private void addTextElement(Element el, StandardPropertyMatcher textSpec)
    {
        Element e = new Element(textSpec.getName());
        String value = textSpec.getPropertyValue();
        e.setText(value);
        el.addContent(e);
    }

    /**
     * Like addTextElement, but also records the locale in an xml:lang attribute, formatted by
     * LocaleUtils.xsFormat.
     */
    private void addLocalizedElement(
        Element el,
        LocalizedPropertyMatcher localizedSpec)
    {
        Element e = new Element(localizedSpec.getName());
        Locale locale = localizedSpec.getLocale();
        String localeAsString = LocaleUtils.xsFormat(locale);
        e.setAttribute(
            SchemaConstants.XML_ATTR_LANG.getName(),
            localeAsString,
            Namespace.XML_NAMESPACE);
        String value = localizedSpec.getPropertyValue();
        e.setText(value);
        el.addContent(e);
    }

    /**
     * Nested elements are created with a null namespace, so only the root carries the namespace
     * passed by the caller.
     */
    private void addNestedSpec(
        Element el,
        List elementsToHide,
        List subElementsToHide,
        JavaBeanMatcher nestedSpec)
    {
        JavaBeanSpecification nestedSpecValue = nestedSpec.getSpec();
        Element nestedElement =
            buildElement(
                nestedSpecValue,
                elementsToHide,
                subElementsToHide,
                nestedSpec.getName(),
                null);
        el.addContent(nestedElement);
    }

    /**
     * Writes the element to an in-memory stream through XMLUtils and returns the text; both
     * EbxRuntimeException and IOException are rethrown as EbxRuntimeException with a prefixed
     * message.
     */
    private String serializeToString(Element el)
    {
        Document doc = new Document(el);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try
        {
            // A copy of the root is written, leaving the document-attached element untouched.
            Element rootElement = (Element)doc.getRootElement().clone();
            XPathPredicateSerializationSpec serializationSpecs = new XPathPredicateSerializationSpec(null);
            XMLUtils.output(
                rootElement,
                new BufferedOutputStream(baos),
                true,
                serializationSpecs);
        }
        catch (EbxRuntimeException e)
        {
            throw new EbxRuntimeException(encodedStrings[ 0 ] + e.getMessage());
        }
        catch (IOException e)
        {
            throw new EbxRuntimeException(encodedStrings[ 1 ] + e.getMessage());
        }

        // Bytes are turned into text with the platform default charset.
        String xmlAsString = baos.toString();
        // CDATA text normalization collapses each whitespace run to a single space and trims both
        // ends, which puts the whole document on one line.
        String cdataAsString = new CDATA(xmlAsString).getTextNormalize();
        return cdataAsString;
    }

    /**
     * Any parse failure becomes an EbxRuntimeException carrying a fixed prefix and the original
     * message.
     */
    private Element parseXml(String xmlString)
    {
        Reader reader = new StringReader(xmlString);
        Document doc;
        try
        {
            doc = XMLUtils.buildDocument(reader);
        }
        catch (Exception e)
        {
            throw new EbxRuntimeException(encodedStrings[ 2 ] + e.getMessage());
        }
        return doc.getRootElement();
    }
    
    /**
     * Converts the text to a char array, first flipping the first character with a fixed value
     * when the array holds fewer than two characters.
     */
    private static char [] toXorChars(String str)
    {
        char chars [] = str.toCharArray();
        if (chars.length < 2) chars[0] ^= 0x24;
        return chars;
    }
    
    /**
     * XORs each character in place with one of five fixed keys picked by position modulo 5, then
     * returns an interned String; the keys differ from those in FileUtils.
     */
    private static String xorDecode(char [] chars)
    {
        for (int i = 0, len = chars.length; i < len; ++i)
        {
            int key;
            switch (i % 5)
            {
                case 0: key = 0x2C; break;
                case 1: key = 0x06; break;
                case 2: key = 0x35; break;
                case 3: key = 0x3E; break;
                default: key = 0x24; break;
            }
            chars[i] ^= key;
        }
        return new String(chars).intern();
    }
}
