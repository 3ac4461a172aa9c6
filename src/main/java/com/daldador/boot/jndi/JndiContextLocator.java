/*
 * Resolves objects by name through JNDI for boot-time setup. The constructor creates an
 * InitialContext and tries to look up a sub-context under a fixed name; if that fails, it logs a
 * warning and keeps the sub-context as null. Static lookup builds a fresh locator for every call
 * and resolves the key against the sub-context when there is one, otherwise against the initial
 * context with a prefix added. A found object is logged; a failed lookup becomes a BootException
 * whose message describes both contexts. getInitialContext and getContext give callers direct
 * access to both contexts so they can list bindings.
 */
package com.daldador.boot.jndi;

import com.daldador.base.misc.TextUtils;
import com.daldador.boot.BootException;
import com.daldador.boot.VM;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

final class JndiContextLocator
{



    /**
     * Constant used to represent the separator between the name of a context and its child.
     */
    protected static final String           ROOT_NAME = "";

    /**
     * Default context prefix.
     */
    protected static final String           DEFAULT_PREFIX;



    /**
     * Single InitialContext.
     */
    private final InitialContext     initialContext;


    
    /**
     * Context looked up from the InitialContext, or null if it was not found.
     */
    private final Context            context;

    
    
    
    
    /**
     * Lookup names and log message fragments, addressed only by index and filled once by the
     * static block below.
     */
    private static final String[] encodedStrings;
    
    static
    {

        final String[] all = new String[28];
        all[0] = decodeXorChars(toXorChars(""));
        all[1] = decodeXorChars(toXorChars(""));
        all[2] = decodeXorChars(toXorChars(""));
        all[3] = decodeXorChars(toXorChars(""));
        all[4] = decodeXorChars(toXorChars(""));
        all[5] = decodeXorChars(toXorChars(""));
        all[6] = decodeXorChars(toXorChars(""));
        all[7] = decodeXorChars(toXorChars(""));
        all[8] = decodeXorChars(toXorChars(""));
        all[9] = decodeXorChars(toXorChars(""));
        all[10] = decodeXorChars(toXorChars(""));
        all[11] = decodeXorChars(toXorChars(""));
        all[12] = decodeXorChars(toXorChars(""));
        all[13] = decodeXorChars(toXorChars(""));
        all[14] = decodeXorChars(toXorChars(""));
        all[15] = decodeXorChars(toXorChars(""));
        all[16] = decodeXorChars(toXorChars(""));
        all[17] = decodeXorChars(toXorChars(""));
        all[18] = decodeXorChars(toXorChars(""));
        all[19] = decodeXorChars(toXorChars(""));
        all[20] = decodeXorChars(toXorChars(""));
        all[21] = decodeXorChars(toXorChars(""));
        all[22] = decodeXorChars(toXorChars(""));
        all[23] = decodeXorChars(toXorChars(""));
        all[24] = decodeXorChars(toXorChars(""));
        all[25] = decodeXorChars(toXorChars(""));
        all[26] = decodeXorChars(toXorChars(""));
        all[27] = decodeXorChars(toXorChars(""));
        encodedStrings = all;
    }
    
    
    
    /**
     * Only failing to create the InitialContext aborts construction; a failed sub-context lookup
     * is logged and leaves context null, so callers of getContext must expect null.
     */
    protected JndiContextLocator() throws BootException
    {
        
        // obtain the default initial context
        try
        {
            initialContext = new InitialContext();
        }
        catch (NamingException e)
        {
            throw new BootException(encodedStrings[10], e);
        }
        
        // try to find the context to be used for lookups
        Context context = null;
        try
        {
            // Any failure lands in the catch below, including a ClassCastException when the bound
            // object is not a Context.
            context = (Context) initialContext.lookup( encodedStrings[9] );
        }
        catch (Exception e)
        {
            String message = encodedStrings[8]
                            + TextUtils.LINE_SEPARATOR + encodedStrings[7] + describeContext(initialContext)
                            + ""
                            + TextUtils.LINE_SEPARATOR + encodedStrings[6]
                            + e;
            VM.log.kernelWarn(message);
        }
        // Assigned once, after the try, so the final field is set on both the success and the
        // failure path.
        this.context = context;
    }
    
    
    @SuppressWarnings("rawtypes")
    protected static Object lookup(final String key, final Class expectedClass) throws BootException
    {
        // No locator or context is cached: each lookup creates a new InitialContext.
        final JndiContextLocator locator = new JndiContextLocator();
        return locator.lookupObject(key, expectedClass);
    }

   
    protected final InitialContext getInitialContext()
    {
        return initialContext;
    }
    
    /**
     * Returns null when the sub-context lookup in the constructor failed.
     */
    protected final Context getContext()
    {
        return context;
    }

    
    
    /**
     * expectedClass only appears in log and error text; the found object is not checked against
     * it, so the caller's cast can still fail.
     */
    @SuppressWarnings("rawtypes")
    private Object lookupObject(final String key, final Class expectedClass)
    {
        
        Context context;
        final Context currentContext = this.context;
        String fullKey = key;
        final String contextMessageExp;
        // With no sub-context, the key is resolved from the initial context with a prefix in
        // front; for example, key "q" is looked up as the prefix followed by "q".
        if (currentContext == null)
        {
            fullKey = encodedStrings[20] + fullKey;
            context = this.initialContext;
            contextMessageExp = encodedStrings[21];
        }
        else
        {
            context = currentContext;
            contextMessageExp = encodedStrings[18];
        }

        // try to lookup this Object
        try
        {
            final Object findObject = context.lookup(fullKey); 
            // throws a NamingException if not found

            // lookup successful
            final String message = encodedStrings[14] + expectedClass.getName()
                            + encodedStrings[12] + contextMessageExp + encodedStrings[24] + fullKey + encodedStrings[19]
                            + describeObject(findObject)
                            + encodedStrings[26];
            VM.log.kernelInfo(message);
            return findObject;
        }
        catch (Exception e)
        {
            // lookup failed: describe both contexts
            String warnMessage = encodedStrings[27]
                + expectedClass.getName() + encodedStrings[16] + contextMessageExp + encodedStrings[13] + fullKey + encodedStrings[25]
                + TextUtils.LINE_SEPARATOR + encodedStrings[17] + describeContext(this.initialContext)
                + ""
                + TextUtils.LINE_SEPARATOR + encodedStrings[11] + encodedStrings[15] + encodedStrings[23] + describeContext(this.context)
                + ""
                + TextUtils.LINE_SEPARATOR + encodedStrings[22];

            // The lookup's exception is kept as the cause, so this method either returns the bound
            // object or throws.
            throw new BootException(warnMessage, e);
        }
    }
    

    
    
    
    
    
    /**
     * Gives a placeholder for a null context. If the name or the toString call fails, placeholder
     * text or the class name is used in its place, so a broken context still yields a description
     * for the log.
     */
    private String describeContext(final Context context)
    {
        String contextName;
        try {
            if (context==null)
                return encodedStrings[2];
            
            try
            {
                contextName = context.getNameInNamespace();
            }
            catch (NamingException e)
            {
                contextName = encodedStrings[3];
            }
            
            String contextInfo; 
            try
            {
                contextInfo = String.valueOf(context);
            }
            catch (Exception e)
            {
                contextInfo = encodedStrings[5] + context.getClass().getName() + "";
            }
        
            return encodedStrings[4] + contextName
                        + encodedStrings[1] + contextInfo;
        } catch(final Throwable t) {
            // Rethrows any other throwable unchanged, without wrapping it and without declaring
            // it.
            throw sneakyThrow(t);
        }
    }
    
    
    
    
    
    /**
     * A null object gives the text "null" through String.valueOf; if toString throws, the class
     * name is used instead.
     */
    private String describeObject(final Object object)
    {
        try
        {
            return String.valueOf(object);
        }
        catch (Exception e)
        {
            return encodedStrings[0] + object.getClass().getName() + "";
        }
    }
    
    
    
    /* static init */
    
    static
    {
        DEFAULT_PREFIX = decodeXorChars(toXorChars(""));
    }

    
    
    
    private static char[] toXorChars(final String value) {
        final char[] all = value.toCharArray();
        if (all.length < 2) {
            all[0] ^= 116;
        }
        return all;
    }


    // decodes an obfuscated string by XOR with a five-key cycle
    private static String decodeXorChars(final char[] value) {
        final int length = value.length;
        int i = 0;
        char[] all = value;
        // Each character is XORed in place with one of five constants chosen by its position
        // modulo 5, so index 5 uses the same constant as index 0.
        while (length > i) {
            final int j = i % 5;
            all[i] ^= (j == 0 ? 10 : (j == 1 ? 39 :
            (j == 2 ? 37 :
            (j == 3 ? 29 : 116))));
            i++;
        }
        // Interning makes equal results share a single String instance.
        return new String(all).intern();
    }
    
    
    
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable exception) throws T {
        // The cast to T is erased at runtime, so the throwable leaves as it is, even a checked
        // one; the RuntimeException return type only lets callers write "throw sneakyThrow(t)".
        throw (T) exception;
    }
    


}
