package com.daldador.base.misc.thread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ThreadUtilsForTest   {
    private static final String[] lookupStrings = {
            xorDecode(toXorChars("\u002b?]N#\u0017@\u000fB\u0007\u0001")),
            xorDecode(toXorChars("\u00118F:Q"))
        };
    private static final int joinTimeoutMillis = 60000;
    private static final Set<Thread> reportedThreads = Collections.synchronizedSet(new HashSet());

    public static List<String> waitEbxThreadsDeath() throws InterruptedException {
        boolean control = ThreadUtils.loopGuard;
        ArrayList<String> threadNames = new ArrayList<String>();
        long endTime = System.currentTimeMillis() + 60000L;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            long timeLeft;
        	String name = thread.getName();
            if (!(reportedThreads.contains(thread) || (name == null) || 
            		!name.startsWith(lookupStrings[1]) || name.equals(lookupStrings[0]))) {
                if ((timeLeft = endTime - System.currentTimeMillis()) > 0L) {
                    thread.join(timeLeft);
                }
                if (thread.isAlive()) {
                    reportedThreads.add(thread);
                    threadNames.add(name);
                }
            }
            if (control) break;
        }
        return threadNames;
    }

    private static char[] toXorChars(String value) {
        char[] valueChars = value.toCharArray();
        if (valueChars.length < 2) {
            int n = 0;
            valueChars[n] = (char)(valueChars[n] ^ 0x28);
        }
        return valueChars;
    }

    // Decodes an obfuscated string constant with a repeating five-value XOR key.
    private static String xorDecode(char[] valueChars) {
        char[] outputChars = valueChars;
        int len = outputChars.length;
        for (int i = 0; len > i; ++i) {
            char[] xorChars = outputChars;
            int n = i;
            char c = xorChars[n];
            int n2 = i % 5;
            int xor = 40;
            if (n2 == 0) {
                xor = 98;
            }
            if (i % 5 == 1) {
                xor = 112;
            }
            if (i % 5 == 2) {
                xor = 104;
            }
            if (i % 5 == 3) {
                xor = 83;
            }
            xorChars[n] = (char)(c ^ xor);
        }
        return new String(outputChars).intern();
    }
}
