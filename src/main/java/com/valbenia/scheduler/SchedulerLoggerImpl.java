/*
 * Sends the scheduler's log output to the kernel logging category. Each message is prefixed with
 * LOG_PREFIX, which is built once from the product name plus a suffix decoded by the two private
 * helpers. The level checks go straight to the kernel category's own flags.
 */
package com.valbenia.scheduler;

import com.daldador.boot._ProductInfo;
import com.valbenia.scheduler.quartz.SchedulerLogger;
import com.valbenia.service.LoggingCategory;

public final class SchedulerLoggerImpl extends SchedulerLogger
{
    /**
     * Built once when the class is initialised, so every message logged through this class shares
     * the same prefix.
     */
    public static final String LOG_PREFIX = _ProductInfo.getProductName()
            + decryptString(toXorChars(""));

    @Override
    public void debug(final String message)
    {
        LoggingCategory.getKernel().debug(LOG_PREFIX + message);
    }

    @Override
    public void error(final String message)
    {
        LoggingCategory.getKernel().error(LOG_PREFIX + message);
    }

    @Override
    public void error(final String message, final Throwable ex)
    {
        LoggingCategory.getKernel().error(LOG_PREFIX + message, ex);
    }

    @Override
    public void info(final String message)
    {
        LoggingCategory.getKernel().info(LOG_PREFIX + message);
    }

    @Override
    public boolean isDebug()
    {
        return LoggingCategory.getKernel().isDebug();
    }

    @Override
    public boolean isInfo()
    {
        return LoggingCategory.getKernel().isInfo();
    }

    @Override
    public boolean isWarn()
    {
        return LoggingCategory.getKernel().isWarn();
    }

    @Override
    public void warn(final String message)
    {
        LoggingCategory.getKernel().warn(LOG_PREFIX + message);
    }

    /**
     * Flips the first character with a fixed mask only when the array holds fewer than two
     * characters; a longer array is returned unchanged.
     */
    private static char[] toXorChars(final String s)
    {
        final char[] chars = s.toCharArray();
        if (chars.length < 2)
        {
            chars[0] ^= 2;
        }
        return chars;
    }

    /**
     * XORs each character in place with one of five keys chosen by its index modulo 5. For
     * example, index 7 gives 7 % 5 = 2, so the case 2 key is used. The result is interned, so
     * equal results share one String instance.
     */
    private static String decryptString(final char[] chars)
    {
        for (int i = 0, j = chars.length; i < j; i++)
        {
            final int x;
            switch (i % 5)
            {
                case 0:
                    x = 54;
                    break;
                case 1:
                    x = 56;
                    break;
                case 2:
                    x = 114;
                    break;
                case 3:
                    x = 100;
                    break;
                default:
                    x = 2;
                    break;
            }
            chars[i] = (char) (chars[i] ^ x);
        }
        return new String(chars).intern();
    }
}
