package com.valbenia.doc.xdb;

/**
 * DITA element containing only texts, or other DITA elements containing only texts
 *
 */
public abstract class XdbText extends XdbElement
{

   /**
    * Returns true if it contains DITA elements, false if it only contains texts
    */
   public abstract boolean isCompositeText();

}
