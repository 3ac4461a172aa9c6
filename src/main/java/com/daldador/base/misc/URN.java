package com.daldador.base.misc;

import java.io.IOException;
import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * Uniform resource name made of a namespace ID and a namespace specific string.
 * NID = Namespace ID
 * NSS = Namespace Specific String
 */
public final class URN implements Serializable, URI_2005 {

    /**
     * Prefix.
     */
    public static final String URN_PREFIX = decode(xorChars(""));
    /**
     * Separator.
     */
    public static final String SEPARATOR = "";
    /**
     * Pattern. 
     */
    public static final Pattern URN_PATTERN = Pattern.compile(decode(xorChars("")), Pattern.CASE_INSENSITIVE); 
    private static final String prefix = decode(xorChars("")); 
    private static final String[] strings = new String[]{decode(xorChars("")), 
    decode(xorChars("")), 
    decode(xorChars("")), 
    decode(xorChars("")), 
    decode(xorChars("")), 
    decode(xorChars("")),
    decode(xorChars("")),
    decode(xorChars(""))};
    
    
    /**
     * Creates a URN, rejecting a malformed string with an IllegalArgumentException.
     * @param s the string
     * @return the URN
     */
    public static URN createURN(String s) {
        try {
            return new URN(s);
        } catch (MalformedURNException ex) {
            throw new IllegalArgumentException(strings[6] + s);
        }
    }
    /**
     * Cache for the hash code.
     */
    private volatile int hashCache = 0;
    
    
    /**
     * Namespace ID. 
     */
    private final String nid;
    
    /**
     * Namespace Specific String.
     */
    private final String nss;
    
    /**
     * Canonical string representation.
     */
    private final String canonical;

    /**
     * Get URN from path.
     * @param path the path
     * @return the URN
     * @throws MalformedURNException if the URN is malformed
     */
    public static final URN forPath(String path) throws MalformedURNException {
        return new URN(strings[7] + path);
    }

    /**
     * Constructor.
     * @param urnString the URN string
     * @throws MalformedURNException if the URN is malformed
     */
    private URN(String urnString) throws MalformedURNException {
        if (urnString == null || urnString.trim().length() == 0) {
            throw new MalformedURNException(strings[0]);
        }
        if (!urnString.startsWith(strings[2])) {
            throw new MalformedURNException(strings[3]);
        }
        if (!URN_PATTERN.matcher(urnString).matches()) {
            throw new MalformedURNException(strings[1]);
        }
        // Now, we assume that the URN is valid, just split
        String rest = urnString.substring(urnString.indexOf(SEPARATOR) + 1, urnString.length());
        int o = rest.indexOf(SEPARATOR);
        this.nid = rest.substring(0, o);
        this.nss = rest.substring(o + 1, rest.length());
        this.canonical = buildCanonical();
    }
    
    /**
     * Compare to string.
     * @param o the other string
     * @return true if equal
     */
    public boolean compareToString(String o) {
        return this.canonical.equals(o);
    }
    
    /**
     * Compare to other object. 
     * @param o the other object
     * @return true if equal
     */    
    @Override
    public boolean equals(Object o) {
        if (o == null){
            return false;
        }
        if(this == o){
            return true;
        }
        if (!(o instanceof URN)) {
            return false;
        }
        URN u = (URN) o;
        if (this.nid == null) {
            if (u.nid != null){
                return false;
            }
        } else if (!this.nid.equals(u.nid)) {
            return false;
        }
        if (this.nss == null) {
            if (u.nss != null){
                return false;
            }
        } else if (!this.nss.equals(u.nss)){
            return false;
        }
        return true;
    }
    
    /**
     * Get namespace id.
     * @return the namespace ID
     */
    public final String getNid() {
        return this.nid;
    }
    
    /**
     * Get namepsace specific string.
     * @return the namespace specific string
     */
    public final String getNss() {
        return this.nss;
    }

    /**
     * Get scheme.
     * @return the scheme
     */
    public final String getScheme() {
        return strings[5];
    }

    /**
     * Get path.
     * @return the path
     */
    public final String getPath() {
        return this.nid + SEPARATOR + this.getNss();
    }
    
    /**
     * Get authority.
     * @return the authority
     */
    public final String getAuthority() {
        return null;
    }
    
    /**
     * Get query.
     * @return the query
     */
    public final String getQuery() {
        return null;
    }

    /**
     * Get fragment.
     * @return the fragment
     */
    public final String getFragment() {
        return null;
    }

    /**
     * Format as string.
     * @return the formatted string
     */
    public String format() {
        return this.canonical;
    }
    
    /**
     * Build canonical string representation.
     * @return the canonical string
     */
    private String buildCanonical(){
        StringBuilder b = new StringBuilder();
        b.append(strings[4]).append(SEPARATOR).append(this.nid).append(SEPARATOR).append(this.nss);
        return b.toString();
    }
    
    @Override
    public String toString() {
        return this.format();
    }
    
    @Override
    public int hashCode() {
        if (this.hashCache == 0){
            this.hashCache = this.canonical.hashCode();
        }
        return this.hashCache;
    }

    private static char[] xorChars(String in) {
        char[] chrs = in.toCharArray();
        if (chrs.length < 2) {
            chrs[0] ^= 0x26;
        }
        return chrs;
    }

    private static String decode(char[] in) {
        int lenghtOfString = in.length;
        for (int l = 0; l < lenghtOfString; l++) {
            int mask;
            switch (l % 5) {
                case 0:
                    mask = 0x4A;
                    break;
                case 1:
                    mask = 0x44;
                    break;
                case 2:
                    mask = 0x3B;
                    break;
                case 3:
                    mask = 0x1D;
                    break;
                default:
                    mask = 0x26;
                    break;
            }
            in[l] ^= mask;
        }
        return new String(in).intern();
    }
    
    /**
     * Exception thrown when a malformed URN is present.
     */
    public static class MalformedURNException extends IOException{
        
        public MalformedURNException(String s){
            super(s);
        }
    }
    
}
