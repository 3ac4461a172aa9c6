/*
 * Serves as the final state for a session timeout. It refuses visitors by throwing, renders itself
 * as a fixed label plus its state path, and builds a log line from the session's last request time
 * and the builder's maximum inactive interval. All message text comes from a static array that the
 * two private helpers fill once, when the class loads.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.core.session.AbstractBuilder;

import java.util.Date;

/**
* Final state reached on session timeout.
*/
final public class TimeoutState extends FinalState
{
    /**
     * Each entry is passed through decodeChars and then decodeString. Entries 0 and 1 serve
     * acceptVisitor and toString, and entries 2 through 7 are the fragments joined by logMsg.
     */
    private static final String[] decodedStrings = {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};


    //
    // Constructor
    //

    public TimeoutState(StateKey key)
    {
        super(key);
    }


    //
    //
    // StateVertex
    //
    //

    @Override
    protected void acceptVisitor(FsmVisitor visitor) throws PersistenceException
    {
        // Reserved state: visitors are not allowed
        throw new FsmVisitorReservedStateException(decodedStrings[0] + this);
    } 


    //
    // 
    //
 
    public String toString()
    {
        // Starts from a fixed label rather than the instance, then appends the state path.
        return new OToString(decodedStrings[1])
            .appendBasic(this.statePath)
            .finish();
    }


    @Override
    public String logMsg(AbstractBuilder builder) {

      // A missing last request time falls back to the current time, so the measured idle time is
      // close to zero.
      Date lastReqDate = builder.getUserSession().getSessionInfo().getTimeStampLastRequest();
      if(lastReqDate == null)
          lastReqDate = new Date();
      int maxInactiveInterval = builder.getMaxInactiveInterval();

      long nbTimeIdle = new Date().getTime() - lastReqDate.getTime();
      // Integer division truncates to whole seconds, so 95,999 ms of idle time becomes 95.
      int diffInSeconds = new Long(nbTimeIdle/1000).intValue();

      // Uses the first message once idle seconds exceed the interval minus ten. With an interval
      // of 1800, 1795 idle seconds take the first branch and 1790 take the second.
      if(diffInSeconds > (maxInactiveInterval - 10))
          return decodedStrings[6]+builder.getMaxInactiveInterval()+decodedStrings[3]+diffInSeconds+decodedStrings[5]+builder.getDisplayContextForLog();
      else
          return decodedStrings[4]+builder.getMaxInactiveInterval()+decodedStrings[2]+diffInSeconds+decodedStrings[7]+builder.getDisplayContextForLog();
    }  


    private static char[] decodeChars(String s)
    {
        char[] chars = s.toCharArray();
        if (chars.length < 2)
            chars[0] ^= 0x3e;
        return chars;
    }


    private static String decodeString(char[] chars)
    {
        for (int i = 0; i < chars.length; i++)
        {
            int mask;
            // The XOR mask depends on the position modulo five, so index 7 uses the same mask as
            // index 2.
            switch (i % 5)
            {
                case 0:
                    mask = 11;
                    break;
                case 1:
                    mask = 46;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 67;
                    break;
                default:
                    mask = 62;
                    break;
            }
            chars[i] = (char) (chars[i] ^ mask);
        }
        return new String(chars).intern();
    }
}
