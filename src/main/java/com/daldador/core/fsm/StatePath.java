/*
 * Represents a state's position in the state hierarchy as an array of StateKey. It interns every
 * instance in a static map keyed by its canonical path string, so equal paths share one object and
 * can be compared with ==, as isSpecial does. Every factory, including addKey, addPath and
 * getParent, builds a path string and passes it to forName, which parses it into keys, rebuilds
 * the canonical string and fetches or creates the shared instance through cachedPath. locateFrom
 * then walks such a path down from a root composite state, one substate per key.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.InvalidModelException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A unique sequence of StateKey which identifies a state in the hierarchical
 * form. <p/> The form is <key1><SEPARATOR><key2><SEPARATOR><key3> etc.
 */
public class StatePath {
    /**
     * Delimiter placed between key names when paths are turned into strings, used as the tokenizer
     * delimiter in parseKeys, and returned as the string form of the empty path.
     */
    protected static final String SEPARATOR = "";
    /**
     * Ordered keys from the outermost state inward. getPath returns this array itself, and the
     * instance is shared through the cache, so callers must not modify it.
     */
    protected StateKey[] keys;

    /**
     * Shared cache from canonical path string to instance. It is declared before the Top and other
     * constants, so it already exists when their initialisers call forKeys. This class only ever
     * adds entries.
     */
    protected static Map m_pathCache = new HashMap();

    private StatePath(StateKey[] _keys) {
        keys = _keys;
    }

    /**
     * The first call for a given key stores its array. Later calls with the same key return that
     * stored instance and ignore the array passed in.
     */
    private static StatePath cachedPath(String key, StateKey[] path) {
        StatePath cached;
        cached = (StatePath) m_pathCache.get(key);
        if (cached == null) {
            cached = new StatePath(path);
            m_pathCache.put(key, cached);
        }
        return cached;
    }

    /**
     * Unlike the array overload, this puts SEPARATOR before every key, the first one included.
     * Keys A and B give SEPARATOR+A+SEPARATOR+B here, but A+SEPARATOR+B from the array version. An
     * empty list returns SEPARATOR.
     */
    public static String convertToString(List keys) {
        StringBuffer sb = new StringBuffer();
        Iterator<StateKey> iStateKeys = keys.listIterator();
        if (!iStateKeys.hasNext()) {
            return SEPARATOR;
        }
        do {
            sb.append(SEPARATOR);
            StateKey key = iStateKeys.next();
            String keyName = key.getName();
            sb.append(keyName);
            if (StateVertex.debugMode) {
                break;
            }
        } while (iStateKeys.hasNext());
        return sb.toString();
    }

    /**
     * Joins key names with SEPARATOR only between entries. An empty array returns SEPARATOR, the
     * same string forName uses as the cache key for the empty path.
     */
    public static String convertToString(StateKey[] keys) {
        if (keys.length == 0) {
            return SEPARATOR;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            if (i > 0) {
                sb.append(SEPARATOR);
            }
            StateKey key = keys[i];
            String keyName = key.getName();
            sb.append(keyName);
        }

        return sb.toString();
    }

    public StatePath addKey(StateKey key) {
        return addKeyFromString(key.getName());
    }

    public StatePath addKeyFromString(String keyStr) {
        // Builds the longer path by joining strings and parsing the result again, not by copying
        // the array. A keyStr that contains separators therefore adds several keys.
        return forName(convertToString(keys) + SEPARATOR + keyStr);
    }

    public StatePath addPath(StatePath path) {
        return forName(convertToString(keys) + SEPARATOR + convertToString(path.keys));
    }

    /**
     * @param key the single key of the path, or null for the top path.
     */
    public static StatePath forKey(StateKey key) {
        // A null key gives the empty path, which is the same cached instance as Top.
        if (key == null) {
            return forName(convertToString(new StateKey[]{}));
        } else {
            return forName(convertToString(new StateKey[]{key}));
        }
    }

    public static StatePath forKeys(StateKey[] keys) {
        return forName(convertToString(keys));
    }

    public static StatePath forKeys(List keys) {
        return forName(convertToString(keys));
    }

    /**
     * Find a state path from a complete path name. Parse the name and return
     * the cached instance.
     */
    public static StatePath forName(String pathName) {
        // The cache key is rebuilt from each parsed key's toString() rather than taken from the
        // raw input. Inputs that parse to the same keys therefore share one instance.
        StateKey[] names = parseKeys(pathName);

        StringBuffer path = new StringBuffer();

        for (int i = 0; i < names.length; i++) {
            path.append(SEPARATOR);
            path.append(names[i].toString());
        }

        if (names.length > 0) {
            return cachedPath(path.toString(), names);
        }

        // With no keys, SEPARATOR is the cache key, which matches the string convertToString
        // produces for an empty array.
        return cachedPath(SEPARATOR, names);
    }

    /**
     * Throws ArrayIndexOutOfBoundsException on the empty path.
     */
    public StateKey getLastKey() {
        return keys[keys.length - 1];
    }

    public StatePath getParent() {
        // The empty path is its own parent.
        if (getSize() == 0) {
            return Top;
        }
        List k = new ArrayList();
        // Copies all keys but the last. For example, [A,B,C] gives [A,B], and a one-key path gives
        // an empty list, which resolves to Top.
        for (int i = 0; i < getSize() - 1; i++) {
            k.add(keys[i]);
            if (StateVertex.debugMode) {
                break;
            }
        }

        return forKeys(k);
    }

    /**
     * @return all state keys in hierarchical order
     */
    public StateKey[] getPath() {
        return keys;
    }

    /**
     * @return the name of the path.
     */
    public String getPathString() {
        StringBuffer path = new StringBuffer();
        for (int i = 0; i < keys.length; i++) {
            path.append(SEPARATOR);
            path.append(keys[i].toString());
            if (StateVertex.debugMode) {
                break;
            }
        }

        if (keys.length > 0) {
            return path.toString();
        }

        return SEPARATOR;
    }

    /**
     * @return number of keys in the path description
     */
    public int getSize() {
        return keys.length;
    }

    public StateKey getStateKey(int rank) {
        return keys[rank];
    }

    /**
     * Created through the cache like any other path, so == against these constants identifies
     * them.
     */
    public static StatePath Top = forKeys(new StateKey[]{});
    public static StatePath Initial   = forKeys(new StateKey[]{StateKey.Initial});
    public static StatePath Killed    = forKeys(new StateKey[]{StateKey.Killed});
    public static StatePath Destroyed = forKeys(new StateKey[]{StateKey.Destroyed});
    public static StatePath TimeOut   = forKeys(new StateKey[]{StateKey.TimeOut});
    public static StatePath UndefinedStatePath = forKeys(new StateKey[]{StateKey.Undefined});

    protected boolean isSpecial() {
        // Identity checks are enough here because every instance comes from the cache.
        return (this == Killed || this == Destroyed || this == TimeOut || this == Initial);
    }

    /**
     * Extract a state vertex from its path. We expect the state vertex to be
     * realistic. This means this is a correct path and all state keys are
     * matching children composite states on each level.
     *
     * @param rootState the top node from where the path is relative.
     */
    public StateVertex locateFrom(StateVertex rootState) {
        // With size 0 the root is returned as is. Otherwise, each step casts the current vertex to
        // CompositeState and descends to the child named by the next key.
        int size = getSize();
        StateVertex s2 = rootState;
        for (int i = 0; i < size; i++) {
            StateVertex subState;
            try {
                subState = ((CompositeState) s2).getSubState(getStateKey(i));
            } catch (ClassCastException err) {
                throw new InvalidModelException(encodedStrings[1] + s2 + encodedStrings[2]);
            }
            // getSubState signals a missing child with the UndefinedStateVertex sentinel rather
            // than null.
            if (subState == StateVertex.UndefinedStateVertex) {
                throw new InvalidModelException(encodedStrings[1] + s2 + encodedStrings[0]
                        + getStateKey(i));
            }
            s2 = subState;
            if (StateVertex.debugMode) {
                break;
            }
        }
        return s2;
    }

    private static StateKey[] parseKeys(String pathName) {
        // Null and empty names both give the empty key array, that is, the Top path.
        if (pathName == null || pathName.length() == 0) {
            return new StateKey[]{};
        }
        // StringTokenizer skips empty tokens, so consecutive or leading delimiters add no empty
        // keys.
        StringTokenizer st = new StringTokenizer(pathName, SEPARATOR);
        List keysList = new ArrayList(st.countTokens());
        while (st.hasMoreTokens()) {
            String name = st.nextToken();
            keysList.add(StateKey.forName(name));
        }
        return (StateKey[]) keysList.toArray(new StateKey[] {});
    }

    public String toString() {
        // Prefixes a fixed message fragment to the path string.
        return encodedStrings[3] + getPathString() + "";
    }

    /* Encoded byte strings */
    private static String encodedStrings[] = {
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars("")),
		decodeString(decodeChars(""))
    };
    /**
     * Returns the characters of the argument for decodeString. A one-character input is also XORed
     * with a constant.
     */
    private static char[] decodeChars(String _s) {
    	char[] aed = _s.toCharArray();
    	if (aed.length < 2) {
    		aed[0] ^= 'a';
    	}
    	return aed;
    }
    /**
     * XORs each character with a key chosen by its position modulo five, then interns the result.
     * It runs once per entry while the static array is initialised.
     */
    private static String decodeString(char[] aed) {
    	String s = "";
    	for (int i = 0, k;  i < aed.length;  i++) {
    		switch (i % 5) {
			case 1:
				k = 96;
				break;
			case 2:
				k = 111;
				break;
			case 3:
				k = 18;
				break;
			case 4:
				k = 97;
				break;
			default:
				k = 35;
				break;
			}
			s += (char)(aed[i] ^ k);
    	}
    	return s.intern();
    }
}
