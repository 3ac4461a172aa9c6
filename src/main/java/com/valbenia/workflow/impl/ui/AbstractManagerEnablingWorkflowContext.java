package com.valbenia.workflow.impl.ui;

import com.daldador.adaptation.SessionImpl;
import com.daldador.base.rule.ExpressionContext;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.session.UserSession;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.interactions.InteractionException;
import com.valbenia.interactions.InteractionHelper;
import com.valbenia.interactions.SessionInteractionImpl;

/**
 * This class is a helper for retrieving the core-internal context object {@link AbstractManagerEnablingWorkflowContext}
 * from the context objects attached to the user session, the {@link SessionImpl}, the 
 * {@link UIBuilder}.
 * 
 */
public abstract class AbstractManagerEnablingWorkflowContext extends AbstractManagerContext
{

   /**
    * Returns the workflow context associated with the current {@link UIBuilder}.
    * 
    * @param context The UI builder.
    * 
    * @return The workflow context.
    */
   public static AbstractManagerEnablingWorkflowContext getAbstractManagerEnablingWorkflowContext( UIBuilder context )
   {
      return (AbstractManagerEnablingWorkflowContext) context.getManagerContext();
   }

   /**
    * Returns the workflow context associated with the current {@link SessionImpl}.
    * 
    * @param session The session, may be null.
    * 
    * @return The workflow context, or null if the session is null.
    */
   public static AbstractManagerEnablingWorkflowContext getAbstractManagerEnablingWorkflowContext( SessionImpl session )
   {
      if( session == null )
         return null ;
      return getAbstractManagerEnablingWorkflowContext( session.getUserSession() );
   }

   /**
    * Returns the workflow context associated with the current {@link UserSession}.
    * 
    * @param userSession The user session, may be null.
    * 
    * @return The workflow context, or null if the user session is null.
    */
   public static AbstractManagerEnablingWorkflowContext getAbstractManagerEnablingWorkflowContext( UserSession userSession )
   {
      if( userSession == null )
         return null ;
      return (AbstractManagerEnablingWorkflowContext) userSession.getSessionContext();
   }

   
   /**
    * Returns the Workflow context from the current object.
    * 
    * @return The Workflow context from the current object.
    */
   public abstract AbstractWorkflowContext getAbstractWorkflowContext();
   
   /**
    * Returns the interaction attached to the current session.
    * 
    * @return The interaction, or null if none is attached.
    */
   public final SessionInteractionImpl getInteraction() 
   {
      SessionImpl session = getSession() ;
      return session.getInteractionImpl() ;
   }
   
   /**
    * From the current session, updates the interaction using the provided
    * parameters if a user interaction is associated to the session; if
    * an error is encountered during the update/complete of the interaction,
    * this method adds the error to the expression context (for rules)
    * 
    * @param parameters The parameters of the interaction.
    * @param expressionContext The expression context for reporting an error message if necessary.
    */
   public final void completeOrUpdateInteraction( InteractionHelper.ParametersMap parameters , ExpressionContext expressionContext )
   {
      SessionImpl session = getSession() ;
      SessionInteractionImpl interaction = session.getInteractionImpl() ;
      if( interaction == null )
         return ;
      try
      {
         interaction.completeOrUpdateInteraction( parameters );
      } 
      catch (InteractionException e)
      {
         expressionContext.addErrorMessage( e.getUserMessage() ) ;
      }
   }
   
}
