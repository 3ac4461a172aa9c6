/*
 * A reserved final state that refuses visitors by throwing FsmVisitorReservedStateException with a
 * message naming itself. Otherwise it only supplies log and display text built from decoded
 * constants.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.persistence.PersistenceException;
import com.daldador.core.session.AbstractBuilder;

public final class DestroyedState extends FinalState {
   private static final String[] strings;
   
   public DestroyedState(StateKey key){super(key);}
   
   @Override
   protected void acceptVisitor(FsmVisitor visitor_) throws PersistenceException{
      throw new FsmVisitorReservedStateException(strings[1]+this);
   }
   
   /**
    * The log line is a fixed prefix followed by the builder's display context.
    */
   @Override
   public String logMsg(AbstractBuilder builder){return strings[0]+builder.getDisplayContextForLog();}
   
   @Override
   public String toString(){
      // strings[2] stands in the class-name position of the output and is followed by the state
      // key.
      OToString os = new OToString(strings[2]);
      os.appendBasic(key);
      return os.finish();
   }
   
   private static char[] toXorChars(String string){
      char[] chars = string.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 73;
      return chars;
   }
   
   // Reverses the XOR masking of the embedded string constants
   private static String decodeString(char[] chars){
      for (int i = 0; i < chars.length; i++)
         chars[i] ^= (i % 5 == 0)?35:((i % 5 == 1)?19:((i % 5 == 2)?88:((i % 5 == 3)?5:73)));
      return new String(chars).intern();
   }
   
   static{
      // This table is filled in a static block placed after the decode helpers; static methods can
      // be called here whatever their position in the class.
      strings = new String[]{decodeString(toXorChars("")),
			decodeString(toXorChars("")),
			decodeString(toXorChars(""))};
   }
}
