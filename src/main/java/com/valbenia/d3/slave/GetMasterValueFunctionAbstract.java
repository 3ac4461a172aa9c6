/*
 * Base for value functions that show one attribute of the master repository description. getValue
 * follows the D3 repository, then the slave repository, then the master description. If any of
 * these is absent, it returns a fixed message for that level. Otherwise it stores the description
 * and delegates to the subclass's getMasterValue, which reads it back through getMasterDesc.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.valbenia.d3.D3Repository;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Base value function for fields showing values obtained from the master repository description.
 */
public abstract class GetMasterValueFunctionAbstract
    implements ValueFunction
{
    private static final String masterKey = decodeString(decodeChars("")); //$NON-NLS-1$

    /**
     * Written by getValue just before getMasterValue is called. It is null until the first call
     * that finds a master description, and afterwards keeps the last description found, even when
     * a later call finds none.
     */
    private MasterDesc masterDesc;

    @Override
    public Object getValue(Adaptation datasetOrRecord)
    {
        final String nullValue;
        final D3Repository d3Repository = D3Repository.getD3Repository();
        if (d3Repository == null)
        {
            // Each missing level has its own message: index 0 for no D3 repository, 2 for no slave
            // repository, 1 for no master description.
            nullValue = messages[0];
        }
        else
        {
            final SlaveRepository slaveRepository = d3Repository.getSlaveRepository();
            if (slaveRepository == null)
            {
                nullValue = messages[2];
            }
            else
            {
                final MasterDesc aMasterDesc = slaveRepository.getMasterDesc();
                if (aMasterDesc == null)
                {
                    nullValue = messages[1];
                }
                else
                {
                    masterDesc = aMasterDesc;
                    return getMasterValue();
                }
            }
        }

        return nullValue;
    }

    /**
     * Called only after masterDesc has been set in the same getValue call, so implementations may
     * read getMasterDesc() without a null check.
     */
    protected abstract String getMasterValue();

    protected MasterDesc getMasterDesc()
    {
        return masterDesc;
    }

    @Override
    public void setup(ValueFunctionContext context)
    {
    }

    // Encoded messages, decoded at class initialization.
    private static final String[]	 messages   = {
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("")), //$NON-NLS-1$
    };

    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray(); // input

        if (chars.length < 2) // single-character strings get an extra mask
        {
            chars[0] ^= 108;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int index = 0; (chars.length) > index; index++) // decode
        {
            char mask;
            switch (index % 5) { // decode stepper
                case 0: mask = 26; break;
                case 1: mask = 19; break;
                case 2: mask = 82; break;
                case 3: mask = 127; break;
                default: mask = 108; break;
            }

            chars[index] ^= mask; // decode the input chars
        }

        return new String(chars).intern();
    }
};
