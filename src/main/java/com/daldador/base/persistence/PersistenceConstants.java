/*
 * Holds the names shared by the persistence reader and writer: root, data and meta element names,
 * attribute names for per-class metadata and untyped values, simple type names, a date pattern and
 * the XML Schema namespace. Classes that implement this interface use these names without
 * qualification.
 */
package com.daldador.base.persistence;

import com.daldador.org.jdom.Namespace;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

interface PersistenceConstants {

    static final String RootElementName = "orchestraPersistence";
    static final String RootElement_VersionName = "version";
    static final String DataRootElementName = "dataRoot";
    static final String DataLeafNullElementName = "null";
    static final String MetaRootElementName = "metaRoot";
    /**
     * Each per-class metadata entry carries its XML name, Java short name, Java package, mapper
     * name and mapper version as attributes with the names below.
     */
    static final String MetaClassTag = "complexType";
    static final String MetaClassXMLName_Att = "name";
    static final String MetaClassShortName_Att = "javaShortName";
    static final String MetaClassPackageName_Att = "javaPackageName";
    static final String MetaMapperName_Att = "mapperName";
    static final String MetaVersion_Att = "version";
    static final String Type_Att = "";
    static final String ItemTag = "item";
    /**
     * The pattern is a four-digit year, two-digit month and two-digit day, separated by slashes.
     */
    static final DateFormat DefaultDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    static final String UnknownClassName_Att = "class";
    static final String UnknownClassValue_Att = "value";
    static final String StringClassName = "String";
    static final String DateClassName = "Date";
    static final String IntegerClassName = "Integer";
    static final String FloatClassName = "Float";
    static final String DoubleClassName = "Double";
    static final String BooleanClassName = "Boolean";
    static final Namespace XMLSchemaNamespace = Namespace.getNamespace("", "http://www.w3.org/2001/XMLSchema");


}
