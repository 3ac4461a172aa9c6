/*
 * A validation item subject that points at an XML element instead of a value or a node; it only
 * stores the element given at construction and returns it.
 */
package com.daldador.base.validation;

import com.daldador.org.jdom.Element;
import com.valbenia.service.ValidationReportItemSubject;

public final class ValidationItemSubjectOnXmlElement
    implements ValidationReportItemSubject
{
    private final Element element;

    public ValidationItemSubjectOnXmlElement (Element element)
    {
        this.element = element;
    }

    public Element getElement()
    {
        return element;
    }
}
