/*
 * Shared base for schema definition nodes. It reaches the schema, compiler and module through the
 * abstract getSchema and getType, and turns XML elements into compilation diagnostics.
 * buildMessagePath places each report by walking up the element's ancestors and prefixing the
 * message with their location. The class also parses tri-state boolean attributes and occurrence
 * values. It keeps an optional per-node locale that falls back to the module default when unset.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.LocaleUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRefXML;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;

import java.util.Locale;

abstract class SchemaNodeBase implements SchemaConstants
{
    private Locale locale;
    /**
     * Element names and message fragments, picked by index in the methods below.
     */
    private static final String[] encodedStrings = new String[] { decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")), decodeString(decodeChars("")),
            decodeString(decodeChars("")) };

    /**
     * Climbs the parent chain recursively until one of two recognised ancestors is found. The null
     * check ends the walk at the root without appending anything.
     */
    private void appendSchemaPath( StringBuilder path, Element e, boolean full )
    {
        if (e == null)
        {
            return; // reached the top of the element tree
        }

        final String eName = e.getName();

        // A matching element with a name attribute ends the walk: its label is appended and no
        // higher ancestor is visited. Without the attribute, the walk continues upward.
        if (eName.equals(encodedStrings[2]))
        {
            final String attr = XSD_ATTR_NAME.getAttributeValue(e);

            if (attr != null)
            {
                path.append(encodedStrings[3])
                    .append(encodedStrings[7])
                    .append(attr)
                    .append(encodedStrings[1]);

                return;
            }
        }

        if (eName.equals(encodedStrings[5]))
        {
            final String attr = XSD_ATTR_NAME.getAttributeValue(e);

            // Recursing before appending puts outer ancestors first, so the path reads from the
            // outermost recognised element down to this one.
            appendSchemaPath(path, e.getParentElement(), false);

            if (path.length() > 0)
            {
                path.append("");
            }

            path.append(encodedStrings[0]).append(encodedStrings[6]);
            path.append(attr).append(encodedStrings[4]);

            return;
        }

        appendSchemaPath(path, e.getParentElement(), full);
    }

    /**
     * The result is the ancestor location, a fixed separator, then xmlPath. If no recognised
     * ancestor exists, the location part is empty.
     */
    protected final String buildMessagePath( Element e, String xmlPath )
    {
        final StringBuilder path = new StringBuilder();

        appendSchemaPath(path, e, false);

        path.append(encodedStrings[8]);
        path.append(xmlPath);

        return path.toString();
    }

    public void addMessage( UserMessage msg )
    {
        getSchemaCompiler2().addMessage(msg);
    }

    protected final SchemaCompiler getSchemaCompiler2()
    {
        return this.getSchema().getSchemaCompiler();
    }

    protected abstract Type getType();

    protected abstract Schema getSchema();

    /**
     * Tri-state result: null for a missing, empty or unrecognised value, so callers can tell an
     * absent attribute from an explicit false.
     */
    public Boolean parseBoolean( String attr )
    {
        if (attr == null || attr.length() == 0)
        {
            return null;
        }

        if (attr.equals(encodedStrings[16]) || attr.equals(""))
        {
            return Boolean.TRUE;
        }

        if (attr.equals(encodedStrings[15]) || attr.equals(""))
        {
            return Boolean.FALSE;
        }

        return null;
    }

    public Object parseOccurrence( String occurrence )
    {
        return XsFormats.SINGLETON.parseOccurrence(occurrence, this.getType());
    }

    @Override
    public String toString()
    {
        OToString ots = new OToString(this);
        ots.appendItem(this.getSchema());
        return ots.finish();
    }

    protected void readLocale( Element e )
    {
        this.locale = LocaleUtils.xsParseLocaleFromElement(e);
    }

    /**
     * Falls back to the module default when readLocale found no locale or was never called.
     * getExplicitLocale returns the raw field instead, which may be null.
     */
    protected Locale getLocale()
    {
        if (this.locale == null)
        {
            return this.getDefaultLocale();
        }

        return this.locale;
    }

    protected Locale getExplicitLocale()
    {
        return this.locale;
    }

    private Locale getDefaultLocale()
    {
        return this.getSchema().getModule().getLocaleDefault();
    }

    /**
     * Unlike readLocale, this does not store the parsed locale in the field.
     */
    protected Locale parseLocale( Element e )
    {
        Locale inter = LocaleUtils.xsParseLocaleFromElement(e);

        if (inter == null)
        {
            return this.getDefaultLocale();
        }

        return inter;
    }

    protected final UserMessage createIdMessage( Element e )
    {
        // The id is read only in OSD_NAMESPACE. An element without it yields null, and no message
        // is built.
        final String id = e.getAttributeValue(XSD_ATTR_ID.getName(), OSD_NAMESPACE);

        if (id == null)
        {
            return null;
        }

        final String bundleBaseName =
            this.getSchema().getResourceBundleHolder().getBundleBaseName();

        ClassLoader loader = this.getSchema().getModule().getModuleClassLoader();

        // The message refers to the id in the schema's resource bundle and is resolved with the
        // module class loader, always at ERROR severity.
        UserMessage msg =
            new UserMessageRefXML(Severity.ERROR, id, bundleBaseName, null, loader);

        return msg;
    }

    protected final void addAttributeError( Element e, XsAttribute attr, boolean inPrefix )
    {
        this.reportAttributeError(e, attr, inPrefix, true);
    }

    protected final void addAttributeProblem( Element e, XsAttribute attr, boolean inPrefix )
    {
        this.reportAttributeError(e, attr, inPrefix, false);
    }

    /**
     * The error flag selects only the message text; both branches report through the same
     * addSpecificCompilationError call.
     */
    private void reportAttributeError( Element e, XsAttribute attr, boolean inPrefix, boolean error )
    {
        String attrName = attr.getName();

        if (inPrefix)
        {
            final Namespace ns = attr.getNamespace();

            // Compared by identity with the shared NO_NAMESPACE constant. For a namespaced
            // attribute, the prefix is put in front of the local name.
            if (ns != Namespace.NO_NAMESPACE)
            {
                attrName = ns.getPrefix() + ""
                    + attrName;
            }
        }

        if (error)
        {
            this.getSchemaCompiler2().addSpecificCompilationError(
                this.buildMessagePath(
                    e,
                    encodedStrings[14] + attrName
                        + encodedStrings[13]
                        + e.getQualifiedName() + encodedStrings[12]));
            return;
        }

        this.getSchemaCompiler2().addSpecificCompilationError(
            this.buildMessagePath(e, encodedStrings[9] + attrName
                + encodedStrings[10] + e.getQualifiedName()
                + encodedStrings[11]));
    }

    /**
     * Reports the element itself with a fixed message, located through buildMessagePath like the
     * attribute reports.
     */
    protected final void addElementError( Element e )
    {
        this.getSchemaCompiler2().addSpecificCompilationError(
            this.buildMessagePath(e, encodedStrings[17]));
    }

     private static char [] decodeChars(String encodedChars) { char[]
     chars = encodedChars.toCharArray(); if (chars.length < 2) { chars[0] ^=
     58; } return chars; }
    
     private static String decodeString(char [] encodedChars) { for (int index
     = 0, length = encodedChars.length; index < length; index++) {
     encodedChars[index] ^= ((index % 5) == 0 ? 33 : ((index % 5) == 1 ? 112 :
     ((index % 5) == 2 ? 28 : ((index % 5) == 3 ? 118 : 58)))); } return new
     String(encodedChars).intern(); }
    
}
