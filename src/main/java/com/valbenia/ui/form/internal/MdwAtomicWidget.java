package com.valbenia.ui.form.internal;

import com.valbenia.schema.Path;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.widget.UIAtomicWidget;

/**
 * Abstract implementation of a widget.
 * 
 */
public abstract class MdwAtomicWidget extends MdwWidget implements UIAtomicWidget {

   /**
    * Stays null until a caller sets it; the getter then returns null.
    */
   private JsFunctionCall actionOnAfterValueChanged;

   /**
    * Creates a generic widget.
    * @param p the XPath expression of the described apset.
    */
   protected MdwAtomicWidget(Path p) {
      super(p);
   }

   // ////////////////////////////////////
   // UIAtomicWidget
   // ////////////////////////////////////

   @Override
   public final JsFunctionCall getActionOnAfterValueChanged() {
      return this.actionOnAfterValueChanged;
   }

   /**
    * Setting an action also forces the JS form node on, so the action has a node to attach to;
    * passing null still leaves the node enabled.
    */
   @Override
   public final void setActionOnAfterValueChanged(JsFunctionCall pJs) {
      this.actionOnAfterValueChanged = pJs;

      // Ensures that the JS Node of the Widget or Table will be generated:
      setJSFormNodeEnabled(true);
   }

}
