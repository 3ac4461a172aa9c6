/*
 * Worker whose run method processes a validation target's queue through ValidationDispatcher2.
 * When processing fails, a retryable worker logs the failure instead of propagating it. It logs
 * kernel info with the exception text when the target's repository cache is shut down, and
 * otherwise a kernel error with the exception. A non-retryable worker rethrows, and each worker is
 * named with a fixed message plus its hash code in hex.
 */
package com.daldador.adaptation.validation;

import com.daldador.base.misc.ExceptionUtils;
import com.daldador.base.misc.thread.Worker;
import com.daldador.boot.VM;

final class ValidationWorker implements Worker {

    private boolean retryable;
    private final ValidationTarget task;
    private static final String[] messages;
    public static final String namePrefix;


    static {
        String[] values = new String[3];
        namePrefix = fromXorChars(toXorChars(""));
        values[0] = fromXorChars(toXorChars(""));
        values[1] = fromXorChars(toXorChars(""));
        values[2] = fromXorChars(toXorChars(""));
        messages = values;
    }

    protected ValidationWorker(boolean retryable, ValidationTarget task) {
        this.retryable = retryable;
        this.task = task;
    }

    public void run() {
        // The break flag is read once, before processing, so the exit paths below use the value
        // seen at start.
        int flag = ValidatorBase.breakFlag;

        try {
            ValidationDispatcher2.INSTANCE.processQueue(this.task);
        } catch (Throwable e) {
            if(this.retryable) {
                // During shutdown a failure is only reported at info level, without the exception
                // object.
                if(this.task.getHome().getCfRepositoryCacheState().isShutdown()) {
                    VM.log.kernelInfo(messages[0] + e.toString());
                    if(flag == 0) {
                        return;
                    }
                }
                VM.log.kernelError(messages[1], e);
                if(flag == 0) {
                    return;
                }
            }
            // Non-retryable failures reach this point and propagate out of run to whatever
            // executes the worker.
            ExceptionUtils.rethrowException(e);
        }
    }

    public String getName() {
        // The hex hash tells workers apart in names; a hash code of 255 gives the suffix ff.
        return messages[2] + Integer.toHexString(this.hashCode());
    }

    private static char[] toXorChars(String text) {
        char[] chars = text.toCharArray();
        if(chars.length < 2) {
            chars[0] ^= 0x5c;
        }
        return chars;
    }

    // Decodes a string constant with a repeating five-value xor key
    private static String fromXorChars(char[] chars) {
        for(int i = 0; i < chars.length; i++) {
            int key;
            switch(i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 85;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 77;
                    break;
                default:
                    key = 92;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
