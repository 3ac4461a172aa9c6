/*
 * Converts parameters between a name-to-value map and a list of name/value beans, one bean per map
 * entry. asList follows the map's own key order; fromList returns a new HashMap, so list order is
 * lost on the way back. When the shared single-value flag is set, each direction copies only the
 * first entry.
 */
package com.valbenia.workflow.impl.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ParametersUtil
{
   public static List<ParameterValue> asList(Map<String,String> map)
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

      List<ParameterValue> list = new ArrayList();

      Iterator nameIter = map.keySet().iterator();
      while (nameIter.hasNext())
      {
         String name = (String)nameIter.next();

         ParameterValue pv = new ParameterValue();
         pv.setName(name);
         pv.setValue(map.get(name));
         list.add(pv);

         if (isSingleValue)
         {
            break;
         }
      }

      return list;
   }

   public static Map<String,String> fromList(List<ParameterValue> list)
   {
      boolean isSingleValue = BeansConstraintEnumeration.singleValueMode;

      // Null and empty lists both give a fresh empty map rather than null.
      if (list == null || list.size() == 0)
      {
         return new HashMap();
      }

      Map<String,String> map = new HashMap();

      Iterator<ParameterValue> iter = list.iterator();
      while (iter.hasNext())
      {
         ParameterValue pv = iter.next();

         // Duplicate names keep the value from the last bean: a list of (a,1) then (a,2) gives
         // {a=2}.
         map.put(pv.getName(), pv.getValue());

         if (isSingleValue)
         {
            break;
         }
      }

      return map;
   }

   /**
    * Mutable holder with a no-argument constructor and setters, the form asList fills in.
    */
   public static final class ParameterValue
   {
      public ParameterValue() {}

      public ParameterValue(String name, String value)
      {
         this.name = name;
         this.value = value;
      }

      public String getName() { return name; }
      public void setName(String name) { this.name = name; }
      public String getValue() { return value; }
      public void setValue(String value) { this.value = value; }

      private String name;
      private String value;
   }
}
