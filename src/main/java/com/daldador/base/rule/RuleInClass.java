package com.daldador.base.rule;

import com.daldador.base.misc.OToString;
import com.daldador.base.validation.ChildCompiler;
import com.daldador.core.fsm.EventName;

/**
 * Base class for rules implemented as classes.
 */
public abstract class RuleInClass implements Rule
{
  protected RuleName ruleName;

  
 	public RuleName getRuleName()
 	{
 		if (this.ruleName == null)
 		{
 			return RuleName.forRuleNameInWebProcess(getClass());
 		}
 		else
 		{
 			return this.ruleName;
 		}
 	}

 	public void setRuleName(RuleName ruleName)
 	{
 		this.ruleName = ruleName;
 	}

  
  /**
   * Does nothing.
   */
  public final void setupRule(ChildCompiler cc)
  {
  }
  
  @Override
  public String toString()
  {
    return new OToString(this).appendBasic(getRuleName().toString()).finish();
  }

  /**
   * Return {@code true} if the incoming event is one of the initial events.
   */
	public boolean isInitialTransition(ExpressionContext vc)
	{
    EventName name = vc.getIncomingEventName();
    return EventName.InitialDefault.equals(name) || EventName.InitialMyProfile.equals(name);
	}
  
  
}
