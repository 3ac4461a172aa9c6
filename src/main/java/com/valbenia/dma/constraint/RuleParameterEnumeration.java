/*
 * Lists the property names exposed by a rule's configured bean class, for use as an enumeration of
 * rule parameters. getValues reads the rule configuration of the current component library, passes
 * its bean class name to computeBeanParameters and sorts the result. That method loads the class
 * through the module's class loader and keeps public methods whose names match a prefix and whose
 * argument types pass displayParameter. The localized flag, set from a string by setLocalized,
 * switches between single-argument methods and two-argument methods that take a Locale first.
 * getXsTypeNameForJavaClass maps the same Java types to schema type names.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.StringUtils;
import com.valbenia.dma.beans.RuleConfigurationBean;
import com.valbenia.dma.persistence.DmpComponentLibrary;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.Step;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Enumeration of the parameters of the rule's configured bean class.
 *
 */
public final class RuleParameterEnumeration implements ConstraintEnumeration
{
    /**
     * When true, only methods taking a Locale plus one value are listed; it is set through
     * setLocalized and is false by default.
     */
    private boolean localized;

    @Override
    public void checkOccurrence(Object aValue, ValueContextForValidation aVC) throws InvalidSchemaException
    {
    }

    @Override
    public String displayOccurrence(Object aValue, ValueContext aVC, Locale aLocale) throws InvalidSchemaException
    {
        // Parameter names are shown exactly as stored, with no localization.
        return (String) aValue;
    }

    /**
     * Returns an empty list for an empty class name; if the class or one of its dependencies
     * cannot be loaded, the failure is not propagated.
     */
    public List computeBeanParameters(final String aBeanFQN, final boolean isShowLocalized,
            final DmpModel aMetadataModel) throws InvalidSchemaException
    {
        final List<String> aProperties = new ArrayList<>();
        if (StringUtils.isEmpty(aBeanFQN))
        {
            return aProperties;
        }
        // The class is resolved through the class loader obtained for the model's module, not
        // through the loader of this class.
        final ClassLoader theLoader = DMAHelper.getModuleClassLoader(aMetadataModel.getAdaptation());
        try
        {
            final Class<?> aBeanClass = theLoader.loadClass(aBeanFQN);
            // getMethods also returns inherited public methods, so properties declared in
            // superclasses are listed as well.
            final Method[] aMethods = aBeanClass.getMethods();
            for (int i = 0; i < aMethods.length; i++)
            {
                final Method aMethod = aMethods[i];
                final int aModifier = aMethod.getModifiers();
                if (!Modifier.isPublic(aModifier))
                {
                    continue;
                }

                final String methodName = aMethod.getName();
                // Only methods whose name begins with the prefix held in DECODE_STRING[1] are
                // considered.
                if (!methodName.startsWith(DECODE_STRING[1]))
                {
                    continue;
                }
                // The name must be longer than three characters and its fourth character must be
                // uppercase, so the part after the first three characters is non-empty and
                // capitalised.
                if (methodName.length() <= 3)
                {
                    continue;
                }
                if (!Character.isUpperCase(methodName.charAt(3)))
                {
                    continue;
                }
                // The property name is the text starting three characters after the first
                // occurrence of DECODE_STRING[0], with its first letter lowercased; for example, a
                // remainder of URLPath becomes uRLPath.
                String aPropertyName = methodName.substring(methodName.indexOf(DECODE_STRING[0]) + 3);
                aPropertyName = Character.toLowerCase(aPropertyName.charAt(0))
                        + aPropertyName.substring(1, aPropertyName.length());
                final Class<?>[] aParameterTypes = aMethod.getParameterTypes();
                // In localized mode a method qualifies only with exactly two parameters, a Locale
                // first and a displayable type second.
                if (isShowLocalized)
                {
                    if (aParameterTypes.length != 2)
                    {
                        continue;
                    }
                    if (!aParameterTypes[0].getName().equals(Locale.class.getName()))
                    {
                        continue;
                    }
                    if (!displayParameter(aParameterTypes[1]))
                    {
                        continue;
                    }
                    aProperties.add(aPropertyName);
                    continue;
                }

                // Otherwise methods with more than one parameter are skipped, and the parameter
                // type must pass displayParameter.
                if (aParameterTypes.length > 1)
                {
                    continue;
                }
                if (!displayParameter(aParameterTypes[0]))
                {
                    continue;
                }
                aProperties.add(aPropertyName);
            }
        }
        catch (final ClassNotFoundException e)
        {
            // When loading fails, the list gathered so far is returned.
            return aProperties;
        }
        catch (final NoClassDefFoundError e)
        {
            return aProperties;
        }
        return aProperties;
    }

    @Override
    public List getValues(final ValueContext aVC) throws InvalidSchemaException
    {
        // Reads the component library of the record being edited; without a rule configuration
        // there is nothing to enumerate, and null is returned.
        final DmpComponentLibrary metadataManager = DmpFactory.newBOAndRuleForRead(aVC);
        final RuleConfigurationBean aConfiguration = metadataManager.getConfiguration();

        if (aConfiguration == null)
        {
            return null;
        }
        final List aProperties = computeBeanParameters(aConfiguration.getOsdClass(), localized,
                metadataManager.getDataModel());

        // Sorting gives an alphabetical order that does not depend on the order of getMethods,
        // which the JVM does not specify.
        Collections.sort(aProperties);
        return aProperties;
    }

    @Override
    public void setup(ConstraintContext aContext)
    {
    }

    @Override
    public String toUserDocumentation(Locale aLocale, ValueContext aVC) throws InvalidSchemaException
    {
        // An empty string is returned instead of documentation.
        return "";
    }

    /**
     * @param aLocalized
     *            whether only localized parameters are listed
     */
    public void setLocalized(final String aLocalized)
    {
        // Boolean.valueOf gives true only for "true" in any letter case; null or any other text
        // leaves the flag false.
        localized = Boolean.valueOf(aLocalized);
    }

    /**
     * Accepts every primitive type and a fixed set of value types: String, Boolean, Float,
     * Integer, Date, BigDecimal, Locale, File, Path, Step and URI. Wrappers such as Long or Double
     * are rejected. String is matched by class name, so a String class from another loader also
     * passes.
     */
    public static boolean displayParameter(final Class<?> aClass)
    {
        if (aClass.isPrimitive())
        {
            return true;
        }
        if (aClass.getName().equals(String.class.getName()))
        {
            return true;
        }
        if (Boolean.class.equals(aClass))
        {
            return true;
        }
        if (Float.class.equals(aClass))
        {
            return true;
        }
        if (Integer.class.equals(aClass))
        {
            return true;
        }
        if (Date.class.equals(aClass))
        {
            return true;
        }
        if (BigDecimal.class.equals(aClass))
        {
            return true;
        }
        if (Locale.class.equals(aClass))
        {
            return true;
        }
        if (File.class.equals(aClass))
        {
            return true;
        }
        if (Path.class.equals(aClass))
        {
            return true;
        }
        if (Step.class.equals(aClass))
        {
            return true;
        }
        if (URI.class.equals(aClass))
        {
            return true;
        }
        return false;
    }

    /**
     * Maps int and Integer to XS_INTEGER, double and BigDecimal to XS_DECIMAL, boolean and Boolean
     * to XS_BOOLEAN, Date to XS_DATETIME, Locale to OSD_LOCALE and URI to XS_ANY_URI. float,
     * Float, String, File, Path and Step map to XS_STRING. Other primitives such as long or char,
     * and every other class, give null.
     */
    public static SchemaTypeName getXsTypeNameForJavaClass(final Class<?> aClass)
    {
        if (aClass.isPrimitive())
        {
            if (aClass.equals(Integer.TYPE))
            {
                return SchemaTypeName.XS_INTEGER;
            }
            if (aClass.equals(Double.TYPE))
            {
                return SchemaTypeName.XS_DECIMAL;
            }
            if (aClass.equals(Boolean.TYPE))
            {
                return SchemaTypeName.XS_BOOLEAN;
            }
            if (aClass.equals(Float.TYPE))
            {
                return SchemaTypeName.XS_STRING;
            }
            return null;
        }
        if (String.class.equals(aClass))
        {
            return SchemaTypeName.XS_STRING;
        }
        if (Boolean.class.equals(aClass))
        {
            return SchemaTypeName.XS_BOOLEAN;
        }
        if (Float.class.equals(aClass))
        {
            return SchemaTypeName.XS_STRING;
        }
        if (Integer.class.equals(aClass))
        {
            return SchemaTypeName.XS_INTEGER;
        }
        if (Date.class.equals(aClass))
        {
            return SchemaTypeName.XS_DATETIME;
        }
        if (BigDecimal.class.equals(aClass))
        {
            return SchemaTypeName.XS_DECIMAL;
        }
        if (Locale.class.equals(aClass))
        {
            return SchemaTypeName.OSD_LOCALE;
        }
        if (File.class.equals(aClass))
        {
            return SchemaTypeName.XS_STRING;
        }
        if (Path.class.equals(aClass))
        {
            return SchemaTypeName.XS_STRING;
        }
        if (Step.class.equals(aClass))
        {
            return SchemaTypeName.XS_STRING;
        }
        if (URI.class.equals(aClass))
        {
            return SchemaTypeName.XS_ANY_URI;
        }
        return null;
    }
    
    /**
     * Two strings computed once when the class initializes, each by passing a literal through
     * prepareChars and then decodeChars. computeBeanParameters reads index 1 as the required
     * method-name prefix and index 0 to find where the property name starts.
     */
    private static final String[] DECODE_STRING = new String[] { RuleParameterEnumeration.decodeChars(RuleParameterEnumeration
            .prepareChars("")), RuleParameterEnumeration.decodeChars(RuleParameterEnumeration
            .prepareChars("")) };

    // XOR-decodes the obfuscated string table
    private static char[] prepareChars(String s)
    {
        char[] c = s.toCharArray();
        if (c.length < 2)
        {
            c[0] ^= 0x14;
        }
        return c;
    }

    /**
     * Rewrites the array in place, XORing each character with one of five constants chosen by its
     * index modulo 5 (index 7 uses the third), and returns the interned string. Because XOR is its
     * own inverse, a second pass with the same constants would restore the input.
     */
    private static String decodeChars(char[] c)
    {
        int len = c.length;
        for (int i = 0;; i++)
        {
            if (len <= i) return new String(c).intern();
            int _tmp = i % 5;
            switch (_tmp)
            {
                case 0:
                    c[i] = (char) (c[i] ^ 24);
                    break;
                case 1:
                    c[i] = (char) (c[i] ^ 32);
                    break;
                case 2:
                    c[i] = (char) (c[i] ^ 114);
                    break;
                case 3:
                    c[i] = (char) (c[i] ^ 120);
                    break;
                default:
                    c[i] = (char) (c[i] ^ 20);
            }
        }
    }
}
