/*
 * Holds the description identifiers used for states, events and event filters, together with the
 * default text for each. The static block first creates every identifier, deriving each
 * description and default child from its parent with add. Only then does it fill the values map,
 * because the map keys are those fields. getDescription looks an identifier up in that map, so an
 * identifier that was never put there yields null. All texts come from constants decoded as the
 * class loads.
 */
package com.daldador.core.fsm;

import com.daldador.base.text.DescriptionId;
import com.valbenia.i18n.UserMessages;

import java.util.HashMap;
import java.util.Map;

public final class Descriptions {
   public static final DescriptionId _State_Composite;
   public static final DescriptionId _State_Simple;
   public static final DescriptionId _Event_name;
   public static final DescriptionId _EventFilter_Accept;
   public static final DescriptionId _EventFilter_Refuse;
   public static final DescriptionId _EventFilter_AllEvents;
   public static final DescriptionId _EventFilter_SimpleEvent;
   public static final DescriptionId _EventFilter_AllSubStates;
   public static final DescriptionId _EventFilter_ErrorMessageIfRefuse;
   public static final DescriptionId _EventFilter_ErrorMessageIfRefuse_description;
   public static final DescriptionId _EventFilter_ErrorMessageIfRefuse_default;
   public static final DescriptionId _EventFilter_TransitionIfRefuse;
   public static final DescriptionId _EventFilter_TransitionIfRefuse_description;
   public static final DescriptionId _EventFilter_TransitionIfRefuse_default;
   /**
    * Public and mutable: a later put for an existing identifier replaces its default text for
    * every caller.
    */
   public static Map values = (new HashMap());
   
   /**
    * The cast assumes each stored value is a String, as is every entry put in the static block.
    */
   public static String getDescription(DescriptionId did){return (String)values.get(did);}
   
   static{
      _State_Composite = DescriptionId.forName(decodeString(toXorChars("")));
      _State_Simple = DescriptionId.forName(decodeString(toXorChars("")));
      _Event_name = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_Accept = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_Refuse = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_AllEvents = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_SimpleEvent = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_AllSubStates = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_ErrorMessageIfRefuse = DescriptionId.forName(decodeString(toXorChars("")));
      // The parent field must already be set, because this child identifier is derived by calling
      // add on it; the same holds for the two TransitionIfRefuse children.
      _EventFilter_ErrorMessageIfRefuse_description = Descriptions._EventFilter_ErrorMessageIfRefuse.add(decodeString(toXorChars("")));
      _EventFilter_ErrorMessageIfRefuse_default = Descriptions._EventFilter_ErrorMessageIfRefuse.add(decodeString(toXorChars("")));
      _EventFilter_TransitionIfRefuse = DescriptionId.forName(decodeString(toXorChars("")));
      _EventFilter_TransitionIfRefuse_description = Descriptions._EventFilter_TransitionIfRefuse.add(decodeString(toXorChars("")));
      _EventFilter_TransitionIfRefuse_default = Descriptions._EventFilter_TransitionIfRefuse.add(decodeString(toXorChars("")));
      values.put(_State_Composite,decodeString(toXorChars("")));
      values.put(_State_Simple,decodeString(toXorChars("")));
      values.put(_Event_name,decodeString(toXorChars("")));
      values.put(_EventFilter_Accept,decodeString(toXorChars("")));
      values.put(_EventFilter_Refuse,decodeString(toXorChars("")));
      values.put(_EventFilter_AllEvents,decodeString(toXorChars("")));
      // Insertion order does not matter for a HashMap, so these two entries appearing in a
      // different order from their declarations has no effect.
      values.put(_EventFilter_AllSubStates,decodeString(toXorChars("")));
      values.put(_EventFilter_SimpleEvent,decodeString(toXorChars("")));
      values.put(_EventFilter_ErrorMessageIfRefuse,decodeString(toXorChars("")));
      values.put(_EventFilter_ErrorMessageIfRefuse_description,decodeString(toXorChars("")));
      // The default refusal message embeds the internal id of the request-rejected failure
      // message, fetched with a null argument, between two decoded fragments.
      values.put(_EventFilter_ErrorMessageIfRefuse_default,decodeString(toXorChars(""))+(UserMessages.get_Failure_023_Request_Rejected(null).getInternalId())+decodeString(toXorChars("")));
      values.put(_EventFilter_TransitionIfRefuse,decodeString(toXorChars("")));
      values.put(_EventFilter_TransitionIfRefuse_description,decodeString(toXorChars("")));
      values.put(_EventFilter_TransitionIfRefuse_default,decodeString(toXorChars("")));
   }
   
   private static char[] toXorChars(String string){
      char[] chars = string.toCharArray();
      if (chars.length < 2)
         chars[0] ^= 127;
      return chars;
   }
   
   // Reverses the XOR masking of the embedded string constants
   private static String decodeString(char[] chars){
      // Position picks the key: index 0 uses 118, index 4 uses 127, and index 5 starts the cycle
      // again at 118.
      for (int i = 0; i < chars.length; i++)
         chars[i] ^= (i % 5 == 0)?118:((i % 5 == 1)?9:((i % 5 == 2)?119:((i % 5 == 3)?65:127)));
      return new String(chars).intern();
   }
}
