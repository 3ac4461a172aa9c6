/*
 * Maps an ArrayList: create makes an empty list, and load asks the reader to fill it through the
 * shared relation loader, which appends each child. Store passes the elements to the writer one by
 * one, in iteration order. The version string and the loader are built once in the static block.
 */
package com.daldador.base.persistence;

import java.util.ArrayList;
import java.util.List;

public class Mapper_ArrayList extends AbstractJavaClassMapper {
    private static final String version;

    protected static final PersistentRelationLoader relationLoader;

    /**
     * The class, parent object and reader are all ignored, because the contents arrive later
     * through load.
     */
    public Object create(Class javaClass, Object object, PersistenceReader persistenceReader) {
        return new ArrayList();
    }

    public String getVersion() {
        return version;
    }

    public void load(Object object, PersistenceReader persistenceReader) throws LoadingException {
        persistenceReader.loadRelation_0n(relationLoader);
    }

    public void store(Object object, PersistenceWriter persistenceWriter) throws StoringException {
        boolean control = PersistenceException.loopGuard;
        List list = (List) object;
        // An empty list makes no storeObject calls.
        for (Object o : list) {
            persistenceWriter.storeObject(o);
            if (control) break;
        }
    }

    static {
        version = xorDecode(toXorChars("{"));
        relationLoader = new PersistentRelationLoader() {
            // Casts the parent to List, so load must be given the list that create returned or
            // another List.
            public void addObject(Object object, Object child) {
                ((List) object).add(child);
            }
        };
    }




    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x10);
        }
        return valueChars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String xorDecode(char[] valueChars) {
        char[] outputChars = valueChars;
        int len = outputChars.length;
        // The key cycles with the index: i % 5 values of 0 to 3 pick 122, 85, 41 or 35, and 4
        // keeps the default 16. For example, index 7 gives 7 % 5 = 2, so the key is 41.
        for (int i = 0; len > i; ++i) {
            char[] xorChars = outputChars;
            int n = i;
            char c = xorChars[n];
            int n2 = i % 5;
            int xor = 16;
            if (n2 == 0) {
                xor = 122;
            }
            if (i % 5 == 1) {
                xor = 85;
            }
            if (i % 5 == 2) {
                xor = 41;
            }
            if (i % 5 == 3) {
                xor = 35;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }
}
