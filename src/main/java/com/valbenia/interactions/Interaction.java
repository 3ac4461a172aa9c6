package com.valbenia.interactions;

import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.WorkflowMessages;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Interaction extends MdpEntityOnOccurrence
{
   public static int iterationLimit;
   /**
    * Read by the loops of <code>InteractionHelper.ParametersMap</code>; a non-zero value makes them stop after the first entry.
    */
   public static int loopControl;

   public static final class CommentStrategy
   {
      private final String _value;
      private final UserMessage _label;
 
      private CommentStrategy(String value, UserMessage label)
      {
         _value = value;
         _label = label;
      }

      public UserMessage getLabel()
      {
         return _label;
      }
 
      public static final CommentStrategy OPTIONAL              = new CommentStrategy(xorDecode(toXorChars( "")), WorkflowMessages.get_Workflow_Comment_Strategy_Optional()); 
      public static final CommentStrategy REQUIRED              = new CommentStrategy(xorDecode(toXorChars( "")), WorkflowMessages.get_Workflow_Comment_Strategy_Required()); 
      public static final CommentStrategy REQUIRED_IF_ACCEPTED  = new CommentStrategy(xorDecode(toXorChars( "")), WorkflowMessages.get_Workflow_Comment_Strategy_RequiredIfAccepted()); 
      public static final CommentStrategy REQUIRED_IF_REJECTED  = new CommentStrategy(xorDecode(toXorChars( "")), WorkflowMessages.get_Workflow_Comment_Strategy_RequiredIfRejected()); 
 
      private static final String[] messages = {
         xorDecode(toXorChars( "")), //$NON-NLS-1$
         xorDecode(toXorChars( ""))  //$NON-NLS-1$
      };
 
      /**
       * Convert the given String to a CommentStrategy.
       *
       * @param strategy The String representing the CommentStrategy
       * @return The corresponding CommentStrategy
       */
      public static CommentStrategy parse(String strategy)
      {
         if(OPTIONAL.format().equals(strategy))
         {
            return OPTIONAL;
         }
 
         if(REQUIRED.format().equals(strategy))
         {
            return REQUIRED;
         }
 
         if(REQUIRED_IF_ACCEPTED.format().equals(strategy))
         {
            return REQUIRED_IF_ACCEPTED;
         }
 
         if(REQUIRED_IF_REJECTED.format().equals(strategy))
         {
            return REQUIRED_IF_REJECTED;
         }
 
         throw new IllegalArgumentException(messages[0] + strategy+ messages[1]);
      }
 
      public static CommentStrategy getDefaultStrategy()
      {
         return OPTIONAL;
      }
 
      public final String format()
      {
         return _value;
      }
 
      @Override
      public String toString()
      {
         return new OToString(this).appendItem(_value).finish();
      }
 
      public boolean isRequired(boolean isAccepted)
      {
         if(isAccepted)
         {
            if(format().equals(REQUIRED.format()) || format().equals(REQUIRED_IF_ACCEPTED.format()))
            {
               return true;
            }
            return false;
         }
 
         if(format().equals(REQUIRED.format()) || format().equals(REQUIRED_IF_REJECTED.format()))
         {
            return true;
         }
         return false;            
      }
 
      public static List getAllCommentStrategy( boolean forAccept)
      {      
         List lst = new ArrayList();
         lst.add(OPTIONAL);
         lst.add(REQUIRED);
         lst.add(REQUIRED_IF_ACCEPTED);
         if(forAccept)
            lst.add(REQUIRED_IF_REJECTED);
         return lst;
      }
 
      private static char[] toXorChars(final String base)
      {
         final char[] result = base.toCharArray();
         if (result.length < 2)
         {
            result[0] ^= 46;
         }
         return result;
      }
 
      private static String xorDecode(final char[] array)
      {
         final int xor = 46;
         for (int i = 0, size = array.length; i < size; i += 1)
         {
            switch(i % 5)
            {
               case 0:
                  array[i] ^= 'L';
                  break;
               case 1:
                  array[i] ^= '=';
                  break;
               case 2:
                  array[i] ^= '-';
                  break;
               case 3:
                  array[i] ^= '\u0004';
                  break;
               default:
                  array[i] ^= xor;
            }
         }
         return new String(array).intern();
      }
   }
   
   /**
    * The status of the interaction.
    * 
    */
   public static final class State
   {
      private final String _value;
 
      private State(String value)
      {
         _value = value;
      }
 
      public static final State STARTED   = new State(xorDecode(toXorChars( "")));            
      public static final State COMPLETE  = new State(xorDecode(toXorChars( "")));  
      public static final State ACCEPTED  = new State(xorDecode(toXorChars( "")));  
      public static final State REJECTED  = new State(xorDecode(toXorChars( "")));  
 
      private static final String[] messages = {
         xorDecode(toXorChars( "")),  //$NON-NLS-1$
         xorDecode(toXorChars( "")),  //$NON-NLS-1$
         xorDecode(toXorChars( ""))   //$NON-NLS-1$
      };
 
      public boolean isAccepted()
      {
         return this == ACCEPTED;
      }
 
      public boolean isRejected()
      {
         return this == REJECTED;
      }
 
      public boolean isStarted()
      {
         return this == STARTED;
      }
 
      public boolean isComplete()
      {
         return this == COMPLETE;
      }
 
      public final String format()
      {
         return _value;
      }
 
      public static State parse(String state)
      {
         if(ACCEPTED.format().equals(state))
         {
            return ACCEPTED;
         }
         if(REJECTED.format().equals(state))
         {
            return REJECTED;
         }
         if(STARTED.format().equals(state))
         {
            return STARTED;
         }
         if(COMPLETE.format().equals(state))
         {
            return COMPLETE;
         }
         if(messages[1].equals(state))
         {
            return COMPLETE;
         }
         throw new IllegalArgumentException(messages[0] + state+ messages[2]);
      }
 
      @Override
      public String toString()
      {
         return new OToString(this).appendItem(_value).finish();
      }
 
      private static char[] toXorChars(final String base)
      {
         final char[] result = base.toCharArray();
         if (result.length < 2)
         {
            result[0] ^= 20;
         }
         return result;
      }
 
      private static String xorDecode(final char[] array)
      {
         final int xor = 20;
         for (int i = 0, size = array.length; i < size; i += 1)
         {
            switch(i % 5)
            {
               case 0:
                  array[i] ^= 'e';
                  break;
               case 1:
                  array[i] ^= 'i';
                  break;
               case 2:
                  array[i] ^= 'q';
                  break;
               case 3:
                  array[i] ^= '\u001c';
                  break;
               default:
                  array[i] ^= xor;
            }
         }
         return new String(array).intern();
      }
   }
   
   protected Interaction()
   {
      super(InteractionPaths._Interactions.getPathInSchema());
   }
 
   /**
    * Get the <code>InteractionKey</code>, which contains the domain and id.
    * @return The interaction key.
    */
   public InteractionKey getInteractionKey()
   {
      String interactionId = mdpAdapter().getString(InteractionPaths._Interactions._IdInDomain);
      return InteractionKey.forDomainAndId(mdpAdapter().getString(InteractionPaths._Interactions._Domain), interactionId);
   }
 
   public void setInteractionKey(InteractionKey interactionKey)
   {
      mdpAdapter().setValue(interactionKey.getDomain(), InteractionPaths._Interactions._Domain);
      mdpAdapter().setValue(interactionKey.getIdInDomain(), InteractionPaths._Interactions._IdInDomain);
   }
 
   /**
    * @return The input parameters, or null if none are stored.
    */
   public InteractionHelper.ParametersMap getInputParameters()
   {
      return readParameters(InteractionPaths._Interactions._InputParameters);
   }
 
   public void setInputParameters(InteractionHelper.ParametersMap inputParameters)
   {
      mdpAdapter().setValue(inputParameters.toParameterValues(), InteractionPaths._Interactions._InputParameters);
   }

   /**
    * @return The internal parameters, or null if none are stored.
    */
   public InteractionHelper.ParametersMap getInternalParameters()
   {
      return readParameters(InteractionPaths._Interactions._InternalParameters);
   }
 
   public void setInternalParameters(InteractionHelper.ParametersMap inputParameters)
   {
      mdpAdapter().setValue(inputParameters.toParameterValues(), InteractionPaths._Interactions._InternalParameters);
   }
 
   public InteractionHelper.ParametersMap getOutputParameters()
   {
      return readParameters(InteractionPaths._Interactions._OutputParameters);
   }
 
   public void setOutputParameters(InteractionHelper.ParametersMap inputParameters)
   {
      mdpAdapter().setValue(inputParameters.toParameterValues(), InteractionPaths._Interactions._OutputParameters);
   }
 
   public State getState()
   {
      String outputState = mdpAdapter().getString(InteractionPaths._Interactions._State);
      return outputState == null ? null : State.parse(outputState);
   }
 
   public String getComment()
   {
      return mdpAdapter().getString(InteractionPaths._Interactions._Comment);
   }
 
   public void setComment(String comment)
   {
      mdpAdapter().setValue(comment, InteractionPaths._Interactions._Comment);
   }
 
   public Date getCommentLastModificationDate()
   {
      return (Date) mdpAdapter().get(InteractionPaths._Interactions._CommentLastModificationDate);
   }
 
   public void setCommentLastModificationDate(Date date)
   {
      mdpAdapter().setValue(date, InteractionPaths._Interactions._CommentLastModificationDate);
   }
 
   private InteractionHelper.ParametersMap readParameters(Path path)
   {
      return InteractionHelper.ParametersMap.fromParameterValues(mdpAdapter().getList(path));
   }
 
   public void setUser(String user)
   {
      mdpAdapter().setValue(user, InteractionPaths._Interactions._User);
   }
 
   public String getUser()
   {
      return mdpAdapter().getString(InteractionPaths._Interactions._User);
   }
 
   public void setLastUpdate(Date date)
   {
      mdpAdapter().setValue(date, InteractionPaths._Interactions._LastUpdate);
   }
 
   public Date getLastUpdate()
   {
      return mdpAdapter().getDate(InteractionPaths._Interactions._LastUpdate);
   }
 
   public void setState(State state)
   {
      mdpAdapter().setValue(state.format(), InteractionPaths._Interactions._State);
   }
 
   public boolean isEnableReject()
   {
      return mdpAdapter().get_boolean(InteractionPaths._Interactions._EnableReject);
   }
 
   public void setEnableReject(boolean enable)
   {
      mdpAdapter().setValue(new Boolean(enable), InteractionPaths._Interactions._EnableReject);
   }
}
