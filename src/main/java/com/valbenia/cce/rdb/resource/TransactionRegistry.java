/*
 * Tracks, for each thread, which TransactionManager is active for each HomeKey. The shared
 * SINGLETON holds a ThreadLocal map that is created on the thread's first registration, and every
 * method reads only the calling thread's map. Register and unregister calls must pair up per
 * manager: registering a second manager with an equal home key, or unregistering one that is not
 * present, throws IllegalStateException.
 */
package com.valbenia.cce.rdb.resource;

import com.valbenia.instance.HomeKey;

import java.util.HashMap;
import java.util.Map;

public final class TransactionRegistry
{

    private TransactionRegistry()
    {
    }

    private Map getTransactionManagers()
    {
        return (Map)transactionManagers.get();
    }

    public boolean isThreadRunningUnitOfWork()
    {
        Map txs = getTransactionManagers();
        // True only while this thread has at least one registration not yet removed; a map emptied
        // by unregistering stays in place and simply reports false.
        return txs != null && !txs.isEmpty();
    }

    public TransactionManager getTxManager(HomeKey key)
    {
        Map txs = getTransactionManagers();
        // A thread that never registered has no map, so lookups return null instead of throwing.
        if(txs == null)
            return null;
        else
            return (TransactionManager)txs.get(key);
    }

    public void registerTransactionManager(TransactionManager manager)
    {
        // Null managers are ignored here, and likewise in unregisterTransactionManager.
        if(manager == null)
            return;
        Map txs = getTransactionManagers();
        if(txs == null)
        {
            txs = new HashMap();
            transactionManagers.set(txs);
        }
        HomeKey homeKey = manager.getHomeKey();
        // Keys compare by HomeKey equals and hashCode, so a different manager object with an equal
        // key is still rejected.
        if(txs.containsKey(homeKey))
            throw new IllegalStateException(errorMessages[0]);
        else
            txs.put(homeKey, manager);
    }

    public void unregisterTransactionManager(TransactionManager manager)
    {
        if(manager == null)
            return;
        Map txs = getTransactionManagers();
        // No map means this thread never registered anything, which is treated as an unbalanced
        // call.
        if(txs == null)
            throw new IllegalStateException(errorMessages[1]);
        HomeKey homeKey = manager.getHomeKey();
        // remove returns null only when the key is absent, since registration never stores a null
        // manager.
        if(txs.remove(homeKey) == null)
            throw new IllegalStateException(errorMessages[2]);
        else
            return;
    }

    public static final TransactionRegistry SINGLETON = new TransactionRegistry();
    /**
     * Per-thread map from HomeKey to TransactionManager; its value stays null until
     * registerTransactionManager runs on that thread.
     */
    private final ThreadLocal transactionManagers = new ThreadLocal();
    private static final String errorMessages[];

    static 
    {
        errorMessages = (new String[] {
            decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))
        });
    }

    private static char[] decodeChars(String s)
    {
        char chars[] = s.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 7;
        return chars;
    }

    // Decodes an encoded string constant with a repeating XOR key.
    private static String decodeString(char chars[])
    {
        for(int i = 0; i < chars.length; i++)
        {
            int key;
            switch(i % 5)
            {
            case 0:
                key = 44;
                break;
            case 1:
                key = 44;
                break;
            case 2:
                key = 89;
                break;
            case 3:
                key = 29;
                break;
            default:
                key = 7;
                break;
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return (new String(chars)).intern();
    }
}
