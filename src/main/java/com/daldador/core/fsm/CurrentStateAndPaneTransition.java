/*
 * A shared, stateless transition that keeps the session on the current state and pane, or returns
 * to a state and pane stored in page history. processEmission logs itself and forms a history key
 * from the builder's current page index. A UI builder can replace that key with a request
 * parameter value. The state vertex and pane are then copied from the matching history emission
 * or, if there is none, from the builder. Labels and display text come from a string table decoded
 * once at class load.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.TextUtils;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.session.PageEmission;
import com.daldador.core.ui.UIBuilder;

import java.util.ArrayList;
import java.util.List;

public final class CurrentStateAndPaneTransition extends Transition {
   /**
    * Index 0 is the label, 1 the request parameter name and 2 the display text.
    */
   private static final String[] strings = new String[]{decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};
   protected static final CurrentStateAndPaneTransition instance = new CurrentStateAndPaneTransition();
   
   @Override
   protected void accept(FsmVisitor visitor){visitor.visit(this);}
   
   @Override
   public boolean equals(Object obj){
      try{
         if (obj == this)
            return true;
         if (!(obj instanceof CurrentStateAndPaneTransition))
            return false;
         return true;
      }catch (RuleFatalException ruleFatalException){throw ruleFatalException;}
   }
   
   @Override
   protected void processEmission(AbstractBuilder builder,PageEmission emission_) throws RuleFatalException{
      logTransition(builder);
      // Page index 3, for example, gives the key "3".
      String key = ""+builder.getCurrentPageIndex();
      if (builder.isUIBuilder()){
         // An optional request parameter can override the history key
         String k2 = ((UIBuilder)builder).getOptionalRequestParameterValue(strings[1]);
         if (!StringUtils.isEmpty(k2))
            key = k2;
      }
      PageEmission previouslyUsedPageEmission = retrievePageEmissionFromHistory(key,builder);
      // Without a history match, the emission falls back to the builder's current state vertex and
      // pane.
      if (previouslyUsedPageEmission != null){
         emission_.setState(previouslyUsedPageEmission.getStateVertex());
         emission_.setPane(previouslyUsedPageEmission.getPane());
      }
      else{
         emission_.setState(builder.getCurrentStateVertex());
         emission_.setPane(builder.getCurrentPane());
      }
   }
   
   @Override
   public List getAllEnds(){
      List ends = new ArrayList();
      ends.add(new TransitionResultCurrentState());
      return ends;
   }
   
   @Override
   protected String getLabel(){return strings[0];}
   
   public static CurrentStateAndPaneTransition getSingleton(){return instance;}
   
   @Override
   protected boolean isEmptyTransition(){return true;}
   
   @Override
   protected String describeIndented(int indent){return indent(indent)+getLabel()+TextUtils.LINE_SEPARATOR;}
   
   @Override
   protected void compileStep(TransitionCompiler compiler){
      compiler.beginTransitionToStateAndPane();
      // Unlike the plain current-state transition, the step is closed here and flagged as taking
      // an argument.
      compiler.endStep().setStepHasNoArgument(false);
   }
   
   @Override
   public void toDisplayHtmlString(UIBuilder builder){
      (builder.add_cr()).add(strings[2]);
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
         chars[0] ^= 86;
      return chars;
   }
   
   // Reverses the XOR masking of the embedded string constants
   private static String decodeString(char[] chars){
      // Each character is XORed with one of five keys chosen by position mod 5, so index 7 uses
      // 58. Interning lets equal results share one instance.
      for (int i = 0; i < chars.length; i++)
         chars[i] ^= (i % 5 == 0)?114:((i % 5 == 1)?16:((i % 5 == 2)?58:((i % 5 == 3)?37:86)));
      return new String(chars).intern();
   }
}
