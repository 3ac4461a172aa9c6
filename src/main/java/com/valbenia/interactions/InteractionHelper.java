package com.valbenia.interactions;

import com.valbenia.i18n.manager.RulesMessages;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class InteractionHelper
{
   /**
    * Represents the parameters of an interaction.
    * <p>A <code>ParametersMap</code> conceptually is a map of <code>parameterName</code>/<code>parameterValue</code> pairs.</p>
    */
   public static final class ParametersMap
   {
      public ParametersMap()
      {
         super();
         variables = new HashMap();
      }
 
      public String getVariableString(String name)
      {
         return (String) variables.get(name);
      }
 
      public Iterator getVariableNames()
      {
         return variables.keySet().iterator();
      }
 
      protected boolean containsVariable(String name)
      {
         return variables.keySet().contains(name);
      }
 
      public Object setVariableString(String name, String value)
      {
         return variables.put(name, value);
      }
 
      protected List toParameterValues()
      {
         int loopControl = Interaction.loopControl;
         List result = new ArrayList();
         Iterator variablesIterator = variables.keySet().iterator();
         while(variablesIterator.hasNext())
         {
            String name = variablesIterator.next().toString();
            ParameterValue pv = new ParameterValue();
            pv.setName(name);
            pv.setValue(getVariableString(name));
            result.add(pv);
            if(loopControl != 0)
            {
               break;
            }
         }
 
         return result;
      }
 
      protected static ParametersMap fromParameterValues(List parameterValues)
      {
         int loopControl = Interaction.loopControl;
         if(parameterValues == null || parameterValues.size() == 0)
         {
            return null;
         }
         ParametersMap result = new ParametersMap();
         Iterator parameterValuesIterator = parameterValues.iterator();
         while(parameterValuesIterator.hasNext())
         {
            ParameterValue pv = (ParameterValue) parameterValuesIterator.next();
            result.setVariableString(pv.getName(), pv.getValue());
            if(loopControl != 0)
            {
               break;
            }
         }
         return result;
      }
 
      protected void copyFrom(ParametersMap source)
      {
         int loopControl = Interaction.loopControl;
         if(source == null)
         {
            return;
         }
 
         Iterator variables = source.getVariableNames();
         while(variables.hasNext())
         {
            String name = (String) variables.next();
            if(!containsVariable(name) || loopControl != 0)
            {
               String value = source.getVariableString(name);
               setVariableString(name, value);
            }
            if(loopControl != 0)
            {
               break;
            }
         }
      }
 
      private final Map variables;
   }

   /**
    * Represents a parameter item. The <code>name</code> property specifies the variable name, the <code>value</code> property specifies the variable value.
    *
    */
   protected static final class ParameterValue
   {
 
      public ParameterValue()
      {
         super();
      }
 
      public ParameterValue(String name, String value)
      {
         super();
         this.name = name;
         this.value = value;
      }
 
      public String getName()
      {
         return name;
      }
 
      public void setName(String name)
      {
         this.name = name;
      }
 
      public String getValue()
      {
         return value;
      }
 
      public void setValue(String value)
      {
         this.value = value;
      }
 
      private String name;
      private String value;
   }
   
   /**
    * Returns the values of the input parameters that the interaction received, null if called outside an interaction.
    *
    * @param session the user session.
    * @return The ParametersMap object.
    */
   public static ParametersMap getInputParameters(Session session) throws InteractionException
   {
      SessionInteraction currentInteraction = session.getInteraction(false);
      return currentInteraction == null ? null : currentInteraction.getInputParameters();
   }

   /**
    * Returns the internal parameters associated with the current interaction accessible from the session parameter; null if called outside an interaction.
    *
    * @param session the user session.
    * @return The ParametersMap object.
    */
   public static ParametersMap getInternalParameters(Session session) throws InteractionException
   {
      SessionInteraction currentInteraction = session.getInteraction(false);
      return currentInteraction == null ? null : currentInteraction.getInternalParameters();
   }

   /**
    * Sets the internal parameters associated with the current interaction accessible from the session parameter.
    *
    * @param internalParameters the new internal parameters.
    * @param session the user session.
    *
    */
   public static void setInternalParameters(ParametersMap internalParameters, Session session) throws InteractionException
   {
      SessionInteraction currentInteraction = session.getInteraction(false);
      if(currentInteraction != null)
      {
         currentInteraction.setInternalParameters(internalParameters);         
      }
   }

   /**
    * Completes the current interaction.
    *
    * @param session the user session.
    * @param outputParameters the output parameters.
    *
    */
   public static void complete(ParametersMap outputParameters, Session session) throws InteractionException
   {
         SessionInteraction currentInteraction = session.getInteraction(false);
         if (currentInteraction == null)
         {
            throw new InteractionException(RulesMessages.get__mdmComponent_Interaction_NotFound());
         }
         currentInteraction.complete(outputParameters);
   }
 
   /**
    * Returns true if the current interaction accessible from the session parameter is completed; false otherwise.
    * The return value is never true when the session is not associated with any interaction.
    * 
    * @param session the user session.
    * @return true if the interaction is complete.
    *
    */
   public static boolean isComplete(Session session) throws InteractionException
   {
      SessionInteraction currentInteraction = session.getInteraction(false);
      return currentInteraction == null ? false : currentInteraction.isComplete();
   }
}
