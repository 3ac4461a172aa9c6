package com.daldador.boot.jndi;

import com.daldador.boot.BootException;
import com.daldador.boot.VM;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.Queue;
import javax.naming.Binding;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.Reference;

/**
 * Builds a Map of Queue objects. Queues are discovered in the JNDI context, then looked-up.
 */
public final class JNDIIntrospectorForJMSQueues
{
    
    
    
    private final Map<String,Queue> queuesByName;

    
    
    
    private final JndiContextLocator locator;

    private static final String[] encodedStrings = {
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars("")),
        decodeXorChars(toXorChars(""))
    };
    
    
    
    
    public JNDIIntrospectorForJMSQueues() {
        final int passCounter = JNDI_DeploymentEntries.passCounter;
        queuesByName = new HashMap<String, Queue>();
        this.locator = new JndiContextLocator();
        loadQueues(null, true);
        if (queuesByName.isEmpty())
        {
            // nothing found under the default root: retry by listing the root of the InitialContext
            loadQueues(null, false);
        }
        VM.log.kernelDebug(encodedStrings[9] + queuesByName.keySet() + "");
        if (passCounter != 0)
        {
            MdpEntityOnOccurrence.occurrenceCounter++;
        }
    }



    
    
    private void loadQueues(final String registeredKey, final boolean searchDefaultRoot) {
        final int passCounter = JNDI_DeploymentEntries.passCounter;
        Binding nextBinding;
        
        // call listBindings(String) on the InitialContext or current Context
        final NamingEnumeration enumeration = listBindings2(registeredKey, searchDefaultRoot);
        if (enumeration == null)
        {
            return;
        }
            
        // process results
        final List<String> pendingKeySequences = new ArrayList<String>();
        while (enumeration.hasMoreElements()) 
        {
            try
            {
                nextBinding = (Binding) enumeration.nextElement();
            }
            catch (Exception e)
            {
                continue;
            }
            if (nextBinding == null && passCounter == 0)
            {
                continue;
            }
            // process current binding
            registerBinding(registeredKey, nextBinding, pendingKeySequences);
            if (passCounter != 0)
            {
                break;
            }
        }

        // close the enumeration
        try {
            enumeration.close();
        } catch (NamingException e) {
            // ignore
        }
        
        // recursive calls (not through NamingEnumeration: we are recursing below a subcontext)
        for (final String subContextName : pendingKeySequences)
        {
            loadQueues(subContextName, searchDefaultRoot);
            if (passCounter != 0)
            {
                break;
            }
        }
        
    }

    
    
    // throws if a sub-context is to be listed while no Context was found
    private NamingEnumeration listBindings2(final String registeredKey, final boolean searchDefaultRoot)
    {
        // initial lookup
        if (registeredKey == null)
        {
            final String prefix;
            if (searchDefaultRoot)
            {
                prefix = encodedStrings[5];
            }
            else
            {
                prefix = "";
            }
            try
            {
                return locator.getInitialContext().listBindings(prefix);
            }
            catch (Throwable e) 
            {
                VM.log.kernelInfo(encodedStrings[0]
                        + prefix + encodedStrings[3] + e);
                return null;
            }
        }
        else
        {
            // inner lookup
            final Context context = locator.getContext(); 
            if (context == null)
            {
                throw new IllegalStateException(encodedStrings[4]);
            }
            try
            {
                return context.listBindings(registeredKey);
            }
            catch (Throwable e) 
            {
                VM.log.kernelInfo(encodedStrings[2]
                        + registeredKey + encodedStrings[1] + e);
                return null;
            }
        }
    }

    

    
    
    
    @SuppressWarnings("rawtypes")
    private void registerBinding(final String registeredKey, final Binding nextBinding, final List pendingKeySequences)
    {
        if(nextBinding==null)
            return;

        // get next object
        final Object nextObject = nextBinding.getObject();
        if(nextObject==null)
            return;
        
        // compute fully qualified name
        final StringBuilder keyBuf= new StringBuilder();
        if (registeredKey!=null)
        {
            keyBuf.append(registeredKey);
            if (!registeredKey.endsWith(JndiContextLocator.ROOT_NAME)) {
                keyBuf.append(JndiContextLocator.ROOT_NAME);
            }
        }
        keyBuf.append(nextBinding.getName());

        // process object: register Queue instances
        if (nextObject instanceof Context) 
        {
            pendingKeySequences.add(keyBuf.toString());
        } 
        else if (nextObject instanceof Reference) 
        {
            if (isAssignableClass((Reference)nextObject, Queue.class))
            {
                final String key = keyBuf.toString();
                final Queue queue = JNDI_DeploymentEntries.lookupQueue(key);
                queuesByName.put(key, queue);
            }
        }
        else if (nextObject instanceof Queue) 
        {
            final String key = keyBuf.toString();
            final Queue queue = JNDI_DeploymentEntries.lookupQueue(key);
            queuesByName.put(key, queue);
        }
        
    }

    private boolean isAssignableClass(final Reference reference, final Class superClass)
    {
        final String className = reference.getClassName();
        final Class foundClass;
        try
        {
            foundClass = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            return false;
        }
        if (superClass.isAssignableFrom(foundClass))
        {
            return true;
        }
        return false;
    }



    /**
     * Returns the Queue instance having the specified key, if it has been discovered in JNDI by this JNDIIntrospectorForJMSQueues in an earlier process of
     * JNDI bindings.
     * 
     * @param key
     *            the JNDI key of the Queue
     * @return Queue instance, or null
     * @throws BootException
     */
    public Queue getJMSQueue(final String key) throws BootException
    {
        return queuesByName.get(key);
    }
    
    /**
     * Performs the process of removing JMS Queue objects, as known by their JNDI keys, from the map built by this {@link JNDIIntrospectorForJMSQueues}, and adds
     * the remaining JMS Queue instances to the provided Set.
     * 
     * @param map
     *            the Set to which remaining JMS Queue objects are added.
     */
    @SuppressWarnings("unchecked")
    public void feedRemainingQueuesToMap(final Set map)
    {
        final int passCounter = JNDI_DeploymentEntries.passCounter;
        JNDI_DeploymentEntries.removeKnownQueues(queuesByName);
        if (queuesByName.isEmpty())
        {
            VM.log.kernelInfo(encodedStrings[8]);
            return;
        }
        
        VM.log.kernelInfo(encodedStrings[7] + queuesByName.size() + encodedStrings[6] + queuesByName.keySet() + "");

        // add remaining Queues to the provided Set
        for (final Queue nextQueue : queuesByName.values())
        {
            map.add(nextQueue);
            if (passCounter != 0)
            {
                break;
            }
        }
        
        // clear internal map
        queuesByName.clear();
        
    }


    private static char[] toXorChars(final String value) {
        final char[] all = value.toCharArray();
        if (all.length < 2) {
            all[0] ^= 42;
        }
        return all;
    }


    // decodes an obfuscated string by XOR with a five-key cycle
    private static String decodeXorChars(final char[] value) {
        final int length = value.length;
        int i = 0;
        char[] all = value;
        while (length > i) {
            final int j = i % 5;
            all[i] ^= (j == 0 ? 40 : (j == 1 ? 2 :
            (j == 2 ? 58 :
            (j == 3 ? 24 : 42))));
            i++;
        }
        return new String(all).intern();
    }
    
    
}
