/*
 * Base for units of work that act on one existing target: it keeps the target name, the slot
 * timestamps recorded at read time and the content being worked on. Subclasses set the content
 * through setContent, and exec_getModifiedHead derives the head from it, returning null while no
 * content is set.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.PreconditionFailure;

public abstract class UowCfAbstract
	extends UnitOfWork
{
	
	private AdaptationName targetName;
	
	private CfSlotTimestamps timestampsAtReadTime;
	
	private CfContent content;
	
	public final CfContent exec_getContent()
	{
		return this.content;
	}
	
	public final CfHead exec_getModifiedHead()
	{
		if (this.content == null)
		{
			return null; 
		}
		return this.content.getHead();
	}
	
	protected final void setContent(CfContent c)
	{
		this.content = c;
	}

	/**
	 * Fails with PreconditionFailure when no target name has been set, so appendTo, which calls
	 * it, fails the same way.
	 */
	public final AdaptationName getTargetName()
	{
		{ if (!(this.targetName != null)) throw new PreconditionFailure("%%47:$SJ::u~r%k@fQpcrj%%47%"); }
		return this.targetName;
	}
	
	public final void setTargetName(AdaptationName targetName)
	{
		this.targetName = targetName;
	}

	@Override
	protected final void appendTo(OToString stringer)
	{
		stringer.appendKeyValue("%57%8f*zjqw%57%",this.getTargetName().getStringName());
	}
	
	public final CfSlotTimestamps getTimestampsAtReadTime()
	{
		return this.timestampsAtReadTime;
	}
	
	@Override
	public final void setTimestampsAtReadTime(CfSlotTimestamps t)
	{
		this.timestampsAtReadTime = t;
	}
 
}
