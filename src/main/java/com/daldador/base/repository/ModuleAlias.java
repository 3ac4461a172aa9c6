/*
 * Represents a named module alias whose name is rewritten into a Java-identifier-compatible form
 * at construction, and whose equality depends only on that rewritten name. The static initializer
 * builds the alias expression, compiles the shared name pattern once and creates the predefined
 * aliases, so all of them exist before any method runs. parse maps a string onto one of the
 * predefined instances when the names match and otherwise creates a fresh alias. isCorrect checks
 * a candidate string against the compiled pattern using the current thread's cached matcher.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.core.thread.ThreadCacheManager;
import com.daldador.org.apache.oro.text.regex.MalformedPatternException;
import com.daldador.org.apache.oro.text.regex.Pattern;

public class ModuleAlias
{
    protected static final String ALIAS_EXPRESSION;
    protected static final Pattern namePattern;
    public static final ModuleAlias CurrentWebApp;
    public static final ModuleAlias CurrentOrganization;
    public static final ModuleAlias Root;
    public static final ModuleAlias CurrentWebProcess;
    /**
     * Result of toJavaCompatibleString on the constructor argument; it is the basis of equals,
     * getStringName and toString.
     */
    protected final String javaCompatibleName;
    /**
     * Cached once because the object is immutable; hashCode returns it without recomputing.
     */
    protected final int nameHash;
    
    protected ModuleAlias(final String s) {
        super();
        this.javaCompatibleName = toJavaCompatibleString(s);
        this.nameHash = s.hashCode();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Two distinct instances are equal when their converted names match, so aliases built by
        // parse can equal the predefined constants.
        if (o instanceof ModuleAlias) {
            final ModuleAlias moduleAlias = (ModuleAlias)o;
            if (moduleAlias.javaCompatibleName == null) {
                return this.javaCompatibleName == null;
            }
            return moduleAlias.javaCompatibleName.equals(this.javaCompatibleName);
        }
        return false;
    }
    
    public String getStringName() {
        return this.javaCompatibleName;
    }
    
    @Override
    public int hashCode() {
        return this.nameHash;
    }
    
    /**
     * A null string returns false without touching the matcher; otherwise the pattern compiled
     * once in the static block is shared, while the matcher comes from the calling thread's cache.
     */
    public static boolean isCorrect(final String str) {
        if (str != null) {
            try {
                return ThreadCacheManager.getThreadCache().getPatternMatcher().matches(str, ModuleAlias.namePattern);
            }
            catch (EbxRuntimeException ex) {
                throw ex;
            }
        }
        return false;
    }
    
    /**
     * Compares s with the three predefined names in turn and returns the shared instance on a hit,
     * so those aliases keep a single identity. CurrentWebProcess is the same object as
     * CurrentWebApp, so it needs no separate check. A null s throws NullPointerException from
     * equals.
     */
    public static ModuleAlias parse(final String s) {
        try {
            if (s.equals(ModuleAlias.CurrentWebApp.getStringName())) {
                return ModuleAlias.CurrentWebApp;
            }
        }
        catch (EbxRuntimeException ex) {
            throw ex;
        }
        try {
            if (s.equals(ModuleAlias.CurrentOrganization.getStringName())) {
                return ModuleAlias.CurrentOrganization;
            }
        }
        catch (EbxRuntimeException ex2) {
            throw ex2;
        }
        try {
            if (s.equals(ModuleAlias.Root.getStringName())) {
                return ModuleAlias.Root;
            }
        }
        catch (EbxRuntimeException ex3) {
            throw ex3;
        }
        // No match: a new alias is built, whose name goes through toJavaCompatibleString.
        return new ModuleAlias(s);
    }
    
    // Replaces every character that is not valid in a Java identifier with '_'.
    public static String toJavaCompatibleString(final String s) {
        // Example: "my-module.v2" becomes "my_module_v2" and "9lives" becomes "_lives"; an empty
        // string returns "", and a null string throws NullPointerException.
        final int length = s.length();
        final StringBuilder sb = new StringBuilder();
        if (length > 0) {
            final char first = s.charAt(0);
            // The first character is tested with the stricter identifier-start rule, so a leading
            // digit is replaced even though digits are kept later.
            sb.append(Character.isJavaIdentifierStart(first) ? first : '_');
        }
        for (int i = 1; i < length; ++i) {
            final char current = s.charAt(i);
            if (Character.isJavaIdentifierPart(current)) {
                sb.append(current);
            }
            else {
                sb.append('_');
            }
        }
        return sb.toString();
    }
    
    @Override
    public String toString() {
        return new OToString(this).appendItem(this.javaCompatibleName).finish();
    }
    
    private static char[] toXorChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '\u0017';
        }
        return charArray;
    }
    
    // Reverses the XOR encoding of the constants, cycling over a five-character key.
    private static String decodeChars(final char[] array) {
        final char[] array2 = array;
        for (int length = array2.length, i = 0; i < length; ++i) {
            final char[] array3 = array2;
            final int n = i;
            array3[n] ^= "&'At\u0017".charAt(i % 5);
        }
        final String s = new String(array2);
        // Interning makes equal decoded constants share one String instance.
        return s.intern();
    }
    
    static {
        ALIAS_EXPRESSION = decodeChars(toXorChars(""));
        try {
            // A malformed pattern is rethrown as EbxRuntimeException, which makes class
            // initialization fail, so no ModuleAlias can be used afterwards.
            namePattern = ThreadCacheManager.getThreadCache().getPatternCompiler().compile(decodeChars(toXorChars("")));
        }
        catch (MalformedPatternException cause) {
            throw new EbxRuntimeException(cause);
        }
        CurrentWebApp = new ModuleAlias(decodeChars(toXorChars("")));
        CurrentOrganization = new ModuleAlias(decodeChars(toXorChars("")));
        Root = new ModuleAlias(decodeChars(toXorChars("")));
        // Must run after CurrentWebApp is assigned; it makes the two constants the same object.
        CurrentWebProcess = ModuleAlias.CurrentWebApp;
    }
}
