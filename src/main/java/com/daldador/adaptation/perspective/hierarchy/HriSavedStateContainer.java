/*
 * Keeps one HriSavedState per view key, taken from an HriHierarchy, and installs it back only when
 * it still matches that hierarchy. A match needs an equal build mode, and a stored dimension
 * reference that is either null or equal to the hierarchy's current one. The switch is read once
 * per instance at construction: if the system property held in disableProperty is set to any
 * value, pushes store nothing and pulls always report false.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.valbenia.ui.CustomViewKey;

import java.util.HashMap;
import java.util.Map;

public final class HriSavedStateContainer {
   /**
    * Keyed by key.getKey(), so pushing again for the same key replaces the earlier snapshot.
    */
   private final Map states = new HashMap();
   /**
    * The static disableProperty is already initialized when this runs, because static fields are
    * set when the class loads, before any instance exists.
    */
   private final boolean disabled = System.getProperty(disableProperty) != null;
   private static final String disableProperty = xorString(xorChars(""));

   public void clear() {
      this.states.clear();
   }

   public void pushState(CustomViewKey key, HriHierarchy hierarchy) {
      if (!this.disabled) {
         HriSavedState state = hierarchy.pushState();
         this.states.put(key.getKey(), state);
      }
   }

   /**
    * Returns true only after setSavedState has been called. Example: a snapshot saved with a null
    * dimension reference is accepted for any current reference, as long as the modes are equal.
    */
   public boolean pullState(CustomViewKey key, HriHierarchy hierarchy) {
      if (this.disabled) {
         return false;
      } else {
         HriSavedState state = (HriSavedState)this.states.get(key.getKey());
         if (state == null) {
            return false;
         } else if (!hierarchy.getMode().equals(state.getMode())) {
            return false;
         } else if (state.getDimensionReference() == null || state.getDimensionReference().equals(hierarchy.getCurrentDimensionReference())) {
            hierarchy.setSavedState(state);
            return true;
         }
         return false;
      }
   }
   
   private static char[] xorChars(String string) {
       char[] temp = string.toCharArray();
       if(temp.length<2){
           temp[0] ^= 0x2b;
       }
       return temp;
   }

   /**
    * Each char is XORed with one of five masks chosen by its index modulo 5, and the result is
    * interned.
    */
   private static String xorString(char[] temp){
       char[] chars= temp;
       for(int i=0,len=chars.length; i<len; i++){
           switch(i%5){
              case 0:
                  chars[i] ^= 0x30;
                  break;
              case 1:
                  chars[i] ^= 0x34;
                  break;
              case 2:
                  chars[i] ^= 0x7b;
                  break;
              case 3:
                  chars[i] ^= 0x7c;
                  break;
              case 4:
                  chars[i] ^= 0x2b;
                  break;
              default:
                  break;
           }
       }
       return new String(chars).intern();
   }

}
