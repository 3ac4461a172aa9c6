/*
 * Defines a closed set of three refresh policies, each pairing a text flag with a localized label.
 * All three are built once in the static initializer from texts decoded when the class loads. The
 * constructor is private, so these constants are the only instances and callers can compare them
 * by identity, as the is-methods do. parse maps a flag text back to a constant, and the
 * replication walkers in this package read the public singleIterationMode switch to cut their
 * loops short.
 */
package com.valbenia.cce.rm.replication;

import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CoreMessages;

public final class RefreshPolicy {

    /**
     * Text returned by getFlag and toString; equalsPolicy compares policies through this text
     * rather than by identity.
     */
    private final String flag;

    private final UserMessage label;

    private static final String leadingSpareText;
    private static final String middleSpareText;
    private static final String trailingSpareText;

    public static final RefreshPolicy ON_COMMIT;

    public static final RefreshPolicy ON_DEMAND;

    public static final RefreshPolicy ON_SNAPSHOT_ONLY_FOR_D3;

    /**
     * Internal use: when true, the replication loops stop after their first element.
     */
    public static boolean singleIterationMode;

    /**
     * Fixed texts used by parse: entries 2 and 0 are the accepted flags for ON_COMMIT and
     * ON_DEMAND, and entries 1 and 3 surround the rejected flag in the error message.
     */
    private static final String[] decodedStrings;

    static {
        leadingSpareText = decodeXor(toCharBuffer(""));
        middleSpareText = decodeXor(toCharBuffer(""));
        trailingSpareText = decodeXor(toCharBuffer(""));
        decodedStrings = new String[]
            { decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
            , decodeXor(toCharBuffer(""))
        };
        ON_COMMIT = new RefreshPolicy(decodeXor(toCharBuffer("")), CoreMessages.get_Schema_Replication_Refresh_OnCommit_Label());
        ON_DEMAND = new RefreshPolicy(decodeXor(toCharBuffer("")), CoreMessages.get_Schema_Replication_Refresh_OnDemand_Label());
        ON_SNAPSHOT_ONLY_FOR_D3 = new RefreshPolicy(decodeXor(toCharBuffer("")),
            CoreMessages.get_Schema_Replication_Refresh_OnSnapshot_Label());
    }

    private RefreshPolicy(String flag, UserMessage label) {
        this.flag = flag;
        this.label = label;
    }

    /**
     * Only ON_COMMIT or ON_DEMAND can come back, so ON_SNAPSHOT_ONLY_FOR_D3 is never produced
     * here; any other input, null included, ends in IllegalArgumentException.
     */
    public static RefreshPolicy parse(String refreshModeFlag) {
        if (decodedStrings[2].equals(refreshModeFlag)) {
            return RefreshPolicy.ON_COMMIT;
        }
        if (decodedStrings[0].equals(refreshModeFlag)) {
            return RefreshPolicy.ON_DEMAND;
        }
        throw new IllegalArgumentException(decodedStrings[1] + refreshModeFlag + decodedStrings[3]);
    }

    public boolean isOnCommit() {
        // Identity is enough because the private constructor limits instances to the three
        // constants.
        return this == RefreshPolicy.ON_COMMIT;
    }

    public boolean isOnDemand() {
        return this == RefreshPolicy.ON_DEMAND;
    }

    public boolean isOnSnapshot_OnlyForD3() {
        return this == RefreshPolicy.ON_SNAPSHOT_ONLY_FOR_D3;
    }

    public String getFlag() {
        return this.flag;
    }

    public UserMessage getLabel() {
        return this.label;
    }

    /**
     * Two policies are equal here when their flag texts match; a null other throws
     * NullPointerException.
     */
    public boolean equalsPolicy(RefreshPolicy other) {
        return this.flag.equals(other.flag);
    }

    @Override
    public String toString() {
        return flag;
    }

    /*
     * toCharBuffer and decodeXor decode the obfuscated texts above.
    */
    private static char[] toCharBuffer(String w){
        char[] buf = w.toCharArray();
        if(buf!=null && buf.length < 2 ) buf[0] ^= 33;
        return buf;
    }

    private static String decodeXor(char[] buf){
        int i = 0;
        // Each character is XORed with one of five key values chosen by its index modulo 5, then
        // the result is interned so equal texts share one instance.
        for(int n=buf.length;n>i;++i) buf[i] ^= i%5==0?38:i%5==1?26:i%5==2?22:i%5==3?118:33;
        return new String(buf).intern();
    }
}
