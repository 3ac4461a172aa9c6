package com.valbenia.cce.rdb.rdbms;

import com.daldador.boot.PropertiesFacade;

/**
 *
 * Configuration telling whether the VARCHAR2 SQL type is used. The
 * configuration is read from the given properties.
 *
 */
public final class VarcharConfig
{

    /**
     * The property telling whether VARCHAR2 must be used.
     */
    private final static String propertyKey = decodeString(decodeChars(""));
    private final static String otherKey = decodeString(decodeChars(""));

    /**
     * Value used when the property is not specified. By default VARCHAR2 is not used.
     */
    private final static boolean defaultUseVarchar2 = false;
    private boolean useVarchar2;

    /**
     * Initialisation method reading the configuration from the given properties.
     */
    public void _initialize(PropertiesFacade _properties)
    {
        loadUseVarchar2(_properties);
    }

    /**
     * Returns true if the property is set to <i>true</i>.
     */
    public boolean isUseVarchar2()
    {
        return this.useVarchar2;
    }

    private void loadUseVarchar2(PropertiesFacade _properties)
    {
        String _value = _properties.getPropertyOrNull(propertyKey);
        if (_value == null)
        {
            this.useVarchar2 = defaultUseVarchar2;
            if (RdbmsFlags.skipFlag == 0)
            {
                return;
            }
        }
        this.useVarchar2 = Boolean.valueOf(_value);
    }

    /** Decodes the obfuscated string constants. */
    private static char[] decodeChars(String _s)
    {
        char[] _chars = _s.toCharArray();
        if (_chars.length < 2)
        {
            _chars[0] ^= 0x33;
        }
        return _chars;
    }

    private static String decodeString(char[] _chars)
    {
        for (int _i = 0; _i < _chars.length; _i++)
        {
            int _key;
            switch (_i % 5)
            {
                case 0:
                    _key = 82;
                    break;
                case 1:
                    _key = 73;
                    break;
                case 2:
                    _key = 56;
                    break;
                case 3:
                    _key = 23;
                    break;
                default:
                    _key = 51;
                    break;
            }
            _chars[_i] = (char) (_chars[_i] ^ _key);
        }
        return new String(_chars).intern();
    }
}
