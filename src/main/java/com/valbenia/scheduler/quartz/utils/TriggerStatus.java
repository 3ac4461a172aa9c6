/*
 * Carries a trigger's status string and next fire time in the two slots of Pair, plus trigger and
 * job Keys that are set afterwards through setters. The constructor fills the pair, getStatus and
 * getNextFireTime cast the slots back, and toString joins two static labels with both values.
 */
package com.valbenia.scheduler.quartz.utils;

import java.util.Date;

/**
 * A pair with a trigger status and a next fire time.
 */
public class TriggerStatus extends Pair {

    /**
     * Neither key is set by the constructor, so both stay null until setKey or setJobKey is
     * called.
     */
    private Key key;
    private Key jobKey;

    public TriggerStatus(String status, Date nextFiredTime) {
        super.setFirst(status);
        super.setSecond(nextFiredTime);
    }

    public Key getJobKey() {
        return jobKey;
    }

    public void setJobKey(Key jobKey) {
        this.jobKey = jobKey;
    }

    public Key getKey() {
        return key;
    }

    public void setKey(Key key) {
        this.key = key;
    }

    public String getStatus() {
        return (String) getFirst();
    }

    public Date getNextFireTime() {
        return (Date) getSecond();
    }

    /**
     * Built once when the class loads; toString puts index 1 before the status and index 0 before
     * the next fire time.
     */
    private static final String[] labels = { decodeString(decodeChars("")), decodeString(decodeChars("")) };

    @Override
    public String toString() {
        return labels[1] + getStatus() + labels[0] + getNextFireTime();
    }

    /*
     * Decodes an obfuscated string constant (first step).
     */
    private static char[] decodeChars(String input) {
        // An input shorter than two chars gets an extra XOR on its first char, using the same key
        // that decodeString uses at index 4; the array then goes to decodeString.
        char[] chars = input.toCharArray();
        if (chars.length < 2) {
            chars[0] = (char) (chars[0] ^ 0x58);
        }
        return chars;
    }

    /*
     * Decodes an obfuscated string constant (second step).
     */
    private static String decodeString(char[] input) {
        char[] classChars = input;
        int classCharsLength = classChars.length;
        // Each char is XORed in place with one of five keys picked by its index mod 5, so index 7
        // uses the index-2 key. The result is interned, so equal results share one String
        // instance.
        for (int i = 0; i < classCharsLength; i++) {
            char c = classChars[i];
            char p;
            switch (i % 5) {
            case 0:
                p = 0x46;
                break;
            case 1:
                p = 0x3a;
                break;
            case 2:
                p = 0x33;
                break;
            case 3:
                p = 0x36;
                break;
            default:
                p = 0x58;
            }
            classChars[i] = (char) (c ^ p);
        }
        return new String(classChars).intern();
    }

}
