/*
 * Overrides four reading hooks of Mapper_Module_2_0_Abstract for the one namespace that
 * selectMapper maps to this class. Each hook looks up an optional child element, named from this
 * class's own encodedStrings, under the given namespace. Two hooks reject the child when it is
 * present, one reads a non-negative integer that defaults to 0, and one reads a boolean that
 * defaults to true.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.repository.module.ModuleServiceActivation;
import com.daldador.org.jdom.Element;
import com.daldador.org.jdom.Namespace;
import com.valbenia.service.ServiceKey;

public final class Mapper_Module_3_0 extends Mapper_Module_2_0_Abstract
{
    /**
     * If the named child element exists, the service definition is rejected; otherwise the
     * activation is built from the whole parent element using the compiler set during loadModule.
     * A ModuleDefinitionException from either path is rewrapped with the service name, keeping the
     * cause.
     */
    @Override
    protected ModuleServiceActivation readServiceActivation(Element parentElement,ServiceKey serviceKey, Namespace namespace,ModuleName moduleName)
    {
        try
        {
            Element childElement = parentElement.getChild(encodedStrings[8], namespace);
            if (childElement != null) {
                throw new ModuleDefinitionException(encodedStrings[10]);
            }

            return new ModuleServiceActivation(parentElement, namespace, this.compiler);
        }
        catch (ModuleDefinitionException ex) {
            throw new ModuleDefinitionException(encodedStrings[9] + serviceKey.getServiceName() + encodedStrings[7], ex);
        }
    }

    /**
     * The presence of this child element throws, and its absence returns null rather than a
     * specification, so callers must accept null.
     */
    @Override
    protected JavaBeanSpecification readJavaBeanSpecification(Element rootElement, Namespace xeNS)
    {
        Element javaBeanElement = rootElement.getChild(encodedStrings[1], xeNS);
        if (javaBeanElement != null) {
            throw new ModuleDefinitionException(encodedStrings[0]);
        }
        return null;
    }

    /**
     * A missing element gives priority 0, and text "5" gives 5. Text "-1" throws
     * ModuleDefinitionException, while non-numeric text makes Integer.valueOf throw
     * NumberFormatException, which is not caught here.
     */
    @Override
    protected int getDefaultPriority(Element rootElement, Namespace xeNS)
    {
        Element rootElement2 = rootElement.getChild(encodedStrings[5], xeNS);
        if (rootElement2 == null) {
            return 0;
        }

        Integer value = Integer.valueOf(rootElement2.getValue());
        if (value == null) {
            throw new ModuleDefinitionException(encodedStrings[6]);
        }
        int i = value.intValue();
        if (i < 0) {
            throw new ModuleDefinitionException(encodedStrings[4]);
        }
        return i;
    }

    /**
     * A missing element gives true. Boolean.valueOf matches "true" ignoring case and returns false
     * for anything else, so "TRUE" gives true while "yes" or an empty value gives false.
     */
    @Override
    protected boolean readBooleanValue(Element rootElement2, Namespace xeNS)
    {
        Element element = rootElement2.getChild(encodedStrings[3], xeNS);
        if (element == null) {
            return true;
        }

        Boolean value = Boolean.valueOf(element.getValue());
        if (value == null) {
            throw new ModuleDefinitionException(encodedStrings[2]);
        }
        return value.booleanValue();
    }

    /**
     * Separate from Mapper_Module's array, so these indexes refer only to the call sites in this
     * class.
     */
    private static final String[] encodedStrings = { decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")),
            decodeString(toCharArrayXor("")) };

    private static char[] toCharArrayXor(String s)
    {
        char[] xled = s.toCharArray();
        if (xled.length < 2)
            xled[0] ^= '}';
        return xled;
    }

    // Decodes the string constants with a repeating five-character XOR key.
    private static String decodeString(char[] s)
    {
        // Same scheme as Mapper_Module.decodeString but with a different key, so each class's
        // array must be built by its own decodeString.
        for (int i = 0; i < s.length; i++) {
            switch (i % 5)
            {
                case 0:
                    s[i] = (char)(s[i] ^ '7');
                    break;
                case 1:
                    s[i] = (char)(s[i] ^ 0x16);
                    break;
                case 2:
                    s[i] = (char)(s[i] ^ 'n');
                    break;
                case 3:
                    s[i] = (char)(s[i] ^ 'D');
                    break;
                default:
                    s[i] = (char)(s[i] ^ '}');
                }
        }
        return new String(s).intern();
    }
}
