/*
 * Produces, for a master information field, a new communication-layer bean whose concrete class
 * depends on the field's schema path. setup runs first and picks the HTTP bean class for the SOAP
 * path or the JMS bean class for the JMS path. It reports an error on the context for any other
 * path. getValue then instantiates the chosen class on each call.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.d3.slave.bean.MasterCommunicationLayerBean;
import com.valbenia.d3.slave.bean.MasterCommunicationLayerBeanForHTTP;
import com.valbenia.d3.slave.bean.MasterCommunicationLayerBeanForJMS;
import com.valbenia.schema.Path;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

/**
 * Value function returning a new bean of the master communication layer matching the field path.
 */
public final class GetMasterCommunicationLayerFunction
    implements ValueFunction
{
    /**
     * Set in setup and read by every later getValue call, so setup must run before any value is
     * requested.
     */
    private Class<? extends MasterCommunicationLayerBean> beanClass;

    @Override
    public Object getValue(final Adaptation datasetOrRecord)
    {
        MasterCommunicationLayerBean bean;
        try
        {
            // Each call creates a new bean, so callers never share one instance. Any instantiation
            // failure is logged with the class name, and null is returned instead.
            bean = beanClass.newInstance();
        }
        catch (Exception failure)
        {
            VM.log.kernelError(messages[3] + beanClass.toString() + messages[2], failure); //$NON-NLS-1$
            bean = null;
        }

        return bean;
    }

    @Override
    public void setup(final ValueFunctionContext context)
    {
        // Read once so both branches test the same value. A matching path returns early only while
        // this is zero; otherwise control falls through to the error below.
        int stopRequested = SlaveRepository.stopRequested;

        final Path path = context.getSchemaNode().getPathInSchema();
        if (SlavePaths._MasterInfo_Soap.equals(path))
        {
            beanClass = MasterCommunicationLayerBeanForHTTP.class;
            if (stopRequested == 0)
            {
                return;
            }
        }

        if (SlavePaths._MasterInfo_Jms.equals(path))
        {
            beanClass = MasterCommunicationLayerBeanForJMS.class;
            if (stopRequested == 0)
            {
                return;
            }
        }

        // no bean class for this path
        context.addError(messages[1] + getClass().getName() + messages[0] + path.format() + ""); //$NON-NLS-1$
    }

    // Encoded messages, decoded at class initialization.
    private static final String[]	 messages   = {
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("")), //$NON-NLS-1$
        decodeString(decodeChars("") )   //$NON-NLS-1$
    };

    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray(); // input

        if (chars.length < 2) // single-character strings get an extra mask
        {
            chars[0] ^= 30;
        }
        return chars;
    }

    private static String decodeString(char[] chars)
    {
        for (int index = 0; (chars.length) > index; index++) // decode
        {
            char mask;
            switch (index % 5) { // decode stepper
                case 0: mask = 76; break;
                case 1: mask = 17; break;
                case 2: mask = 7; break;
                case 3: mask = 42; break;
                default: mask = 30; break;
            }

            chars[index] ^= mask; // decode the input chars
        }

        return new String(chars).intern();
    }
};
