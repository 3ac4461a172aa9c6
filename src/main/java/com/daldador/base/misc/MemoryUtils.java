/*
 * Reads JVM heap figures from Runtime, converts each to whole megabytes and formats them into
 * reports. memoryTrace logs the maximum, allocated, used and free figures, and can repeat them
 * after one timed Runtime.gc(). memoryTraceWithStrongGC returns its report instead of logging it.
 * That report puts a memoryStatus snapshot before and after strongGC, along with how long strongGC
 * took. All label text comes from the static decodedStrings table, built at class load through
 * toXorChars and decodeString.
 */
package com.daldador.base.misc;

import com.daldador.boot.VM;

public class MemoryUtils
{

    /**
     * Every other member is static, so instances hold no state.
     */
    public MemoryUtils()
    {
    }

    public static long getMaxAvailableMemoryInJVM()
    {
        Runtime runtime = Runtime.getRuntime();
        // Dividing by 1024 twice truncates: 1,610,612,736 bytes gives 1536, and 1,048,575 bytes
        // gives 0.
        return runtime.maxMemory() / 1024L / 1024L;
    }

    public static long getAllocatedMemoryInJVM()
    {
        Runtime runtime = Runtime.getRuntime();
        return runtime.totalMemory() / 1024L / 1024L;
    }

    public static long getFreeMemoryInJVM()
    {
        Runtime runtime = Runtime.getRuntime();
        return runtime.freeMemory() / 1024L / 1024L;
    }

    /**
     * Each operand is truncated separately, and each comes from its own Runtime query. For
     * example, total 2,097,152 bytes (2) minus free 1,048,577 bytes (1) gives 1, while the byte
     * difference 1,048,575 would truncate to 0.
     */
    public static long getUsedMemoryInJVM()
    {
        return getAllocatedMemoryInJVM() - getFreeMemoryInJVM();
    }

    /**
     * Logs the figures without requesting a collection.
     */
    public static void memoryTrace()
    {
        memoryTrace(false);
    }

    public static void memoryTrace(boolean pSuggestGC)
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodedStrings[6]);
        sb.append("");
        sb.append(getMaxAvailableMemoryInJVM());
        sb.append(decodedStrings[5]);
        sb.append(getAllocatedMemoryInJVM());
        sb.append(decodedStrings[1]);
        sb.append(getUsedMemoryInJVM());
        sb.append(decodedStrings[8]);
        sb.append(getFreeMemoryInJVM());
        sb.append(decodedStrings[10]);
        // On request, one Runtime.gc() call is timed in wall-clock milliseconds, and then the four
        // figures are appended again so the log shows before and after values together.
        if(pSuggestGC)
        {
            long l1 = System.currentTimeMillis();
            Runtime runtime = Runtime.getRuntime();
            runtime.gc();
            long l2 = System.currentTimeMillis();
            sb.append(decodedStrings[2] + (l2 - l1) + decodedStrings[4]);
            sb.append("");
            sb.append(getMaxAvailableMemoryInJVM());
            sb.append(decodedStrings[7]);
            sb.append(getAllocatedMemoryInJVM());
            sb.append(decodedStrings[0]);
            sb.append(getUsedMemoryInJVM());
            sb.append(decodedStrings[9]);
            sb.append(getFreeMemoryInJVM());
            sb.append(decodedStrings[3]);
        }
        // The whole text goes to VM.log as a single info entry.
        VM.log.kernelInfo(sb.toString());
    }

    public static String memoryTraceWithStrongGC()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodedStrings[13]);
        sb.append(memoryStatus());
        // The timing brackets all of strongGC, including its four 100 ms sleeps, so the reported
        // duration is at least about 400 ms.
        long l1 = System.currentTimeMillis();
        strongGC();
        long l2 = System.currentTimeMillis();
        sb.append(decodedStrings[16] + (l2 - l1) + decodedStrings[15]);
        sb.append(decodedStrings[11]);
        sb.append(decodedStrings[14]);
        sb.append(decodedStrings[12]);
        sb.append(memoryStatus());
        return sb.toString();
    }

    /**
     * Builds one snapshot of the four figures, each taken by a fresh Runtime query at the moment
     * its label is appended.
     */
    private static String memoryStatus()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(decodedStrings[24]);
        sb.append(decodedStrings[22] + getMaxAvailableMemoryInJVM());
        sb.append(decodedStrings[23]);
        sb.append(decodedStrings[18] + getAllocatedMemoryInJVM());
        sb.append(decodedStrings[26]);
        sb.append(decodedStrings[20] + getUsedMemoryInJVM());
        sb.append(decodedStrings[21]);
        sb.append(decodedStrings[25] + getFreeMemoryInJVM());
        sb.append(decodedStrings[19]);
        sb.append(decodedStrings[17]);
        return sb.toString();
    }

    /**
     * Alternates gc and runFinalization twice, with a 100 ms sleep after each step, to give the
     * collector and finalizers time to run. System.gc is only a request to the JVM.
     */
    public static final void strongGC()
    {
        try
        {
            System.gc();
            Thread.currentThread();
            Thread.sleep(100L);
            System.runFinalization();
            Thread.currentThread();
            Thread.sleep(100L);
            System.gc();
            Thread.currentThread();
            Thread.sleep(100L);
            System.runFinalization();
            Thread.currentThread();
            Thread.sleep(100L);
        }
        catch(Exception exception)
        {
            // An interrupted sleep ends the sequence early; the stack trace is printed and the
            // method returns normally.
            exception.printStackTrace();
        }
    }

    private static char[] toXorChars(String encoded)
    {
        char chars[] = encoded.toCharArray();
        if(chars.length < 2)
            chars[0] ^= 70;
        return chars;
    }

    private static String decodeString(char chars[])
    {
        for(int j = 0; j < chars.length; j++)
        {
            char key;
            switch(j % 5)
            {
            case 0:
                key = '{';
                break;

            case 1:
                key = '\036';
                break;

            case 2:
                key = '_';
                break;

            case 3:
                key = '\005';
                break;

            default:
                key = 'F';
                break;
            }
            chars[j] = (char)(chars[j] ^ key);
        }

        return (new String(chars)).intern();
    }

    private static final String decodedStrings[] = {
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), 
        decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))
    };

}
