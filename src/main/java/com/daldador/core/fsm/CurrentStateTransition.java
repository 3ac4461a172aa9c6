/*
 * A shared, stateless transition that puts the builder's current state vertex on the emission and
 * sets nothing else. It is an empty transition whose only end is a current-state result. Its label
 * and display text come from a decoded constant table. When compiled, it only begins a
 * state-and-pane step, without the endStep call and argument flag that the sibling transitions
 * add.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.TextUtils;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.List;

public final class CurrentStateTransition extends Transition {
   /**
    * Index 0 is the display text and 1 the label.
    */
   private static final String[] strings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars(""))};
   protected static final CurrentStateTransition instance = new CurrentStateTransition();
   
   @Override
   protected void accept(FsmVisitor visitor){visitor.visit(this);}
   
   @Override
   public boolean equals(Object obj){
      try{
         if (obj == this)
            return true;
         if (!(obj instanceof CurrentStateTransition))
            return false;
         return true;
      }catch (RuleFatalException ruleFatalException){throw ruleFatalException;}
   }
   
   @Override
   protected void processEmission(AbstractBuilder builder,PageEmission emission_) throws RuleFatalException{
      logTransition(builder);
      // Only the state is set; the pane and the content flag are not touched by this transition.
      emission_.setState(builder.getCurrentStateVertex());
   }
   
   @Override
   public List getAllEnds(){
      List ends = new ArrayList();
      ends.add(new TransitionResultCurrentState());
      return ends;
   }
   
   @Override
   protected String getLabel(){return strings[1];}
   
   public static CurrentStateTransition getSingleton(){return instance;}
   
   @Override
   protected boolean isEmptyTransition(){return true;}
   
   @Override
   protected String describeIndented(int indent){return indent(indent)+getLabel()+TextUtils.LINE_SEPARATOR;}
   
   @Override
   protected void compileStep(TransitionCompiler compiler){compiler.beginTransitionToStateAndPane();}
   
   @Override
   public void toDisplayHtmlString(UIBuilder builder){
      (builder.add_cr()).add(strings[0]);
   }
   
   public String toStringForLog(){return toString();}
   
   @Override
   public String toString(){
      OToString os = new OToString(this);
      return os.finish();
   }
   
   private static char[] toXorChars(String string){
      char[] chars = string.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 88;
      return chars;
   }
   
   // Reverses the XOR masking of the embedded string constants
   private static String decodeString(char[] chars){
      // Index 9, for example, is 9 mod 5 = 4 and takes the default key 88.
      for (int i = 0; i < chars.length; i++)
         chars[i] ^= (i % 5 == 0)?50:((i % 5 == 1)?8:((i % 5 == 2)?117:((i % 5 == 3)?21:88)));
      return new String(chars).intern();
   }
}
