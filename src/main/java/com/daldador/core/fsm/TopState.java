/*
 * Builds and checks the root state of a state machine. createTopState makes a root with a null key
 * and adds three sub-states. Each sub-state is reached by its own parameterless, unguarded event
 * declared on the root: the kill, destroy and timeout events. During setup the root runs the
 * inherited setup, compiles its sub-states, then records a compilation error for each of the two
 * initial events it cannot find. The root refuses to be attached to any container.
 */
package com.daldador.core.fsm;

import java.util.Iterator;

public final class TopState extends CompositeState
{
	/**
	 * Message fragments for the errors raised by attachToContainer and setup, built once when the
	 * class loads.
	 */
	private static final String[] encodedStrings = {
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					"")),
   			decodeString(
   				seedChars(
   					""))
		};

    /**
     * Protected so that roots are made through createTopState, which passes a null key because the
     * root has none.
     */
    protected TopState(StateKey key)
    {
        super(key);
    }

    @Override
    protected void acceptVisitor(FsmVisitor v)
    {
        v.visit(this);
    }

    public static TopState createTopState()
    {
        TopState top = new TopState(null);

        // Sub-states are added to the root before the event that leads to them is built, so each
        // transition targets a state that is already attached.
        InitialState initial = new InitialState(
                StateKey.Initial
                );
        top.addSubState(initial);
        KilledState killed = new KilledState(
                StateKey.Killed
                );
        top.addSubState(killed);
        // Each event holds a ConstantTransition to a single sub-state, so firing it always lands
        // there; the root is passed as the last argument.
        Event event = new Event(
                EventName.InternalKill,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConstantTransition(
                        killed
                        ),
                top
                );
        top.addEvent(event);

        DestroyedState destroyed = new DestroyedState(
                StateKey.Destroyed
                );
        top.addSubState(destroyed);
        event = new Event(
                EventName.Destroy,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConstantTransition(
                        destroyed
                        ),
                top
                );
        top.addEvent(event);

        TimeoutState timeOut = new TimeoutState(
                StateKey.TimeOut
                );
        top.addSubState(timeOut);
        event = new Event(
                EventName.InternalTimeOut,
                EventParameters.voidParameters(),
                ValidationGuard.Void,
                new ConstantTransition(
                        timeOut
                        ),
                top
                );
        top.addEvent(event);

        return top;
    }

    @Override
    public boolean isTopState()
    {
        return true;
    }

    @Override
    protected void attachToContainer(CompositeState s)
    {
        // A root state cannot be nested, so any attempt to attach it fails at construction time,
        // with the container included in the message.
        throw new FsmConstructionException(encodedStrings[0] + s + "");
    }

    @Override
    public void setup(StateVertexCompiler compilationContext)
    {
        try
        {
            // The inherited setup runs before the sub-states are compiled and before the event
            // lookups; the checks below only add errors to the context and never stop setup.
            super.setup(compilationContext);
            applyCompilation(false, false, compilationContext);
            // A missing initialSessionEvent is recorded as a compilation error rather than thrown,
            // so later problems are still collected.
            if (lookupEventOrUndefined(EventName.initialSessionEvent) == Event.Undefined)
            {
            	String compilError = encodedStrings[1] + EventName.initialSessionEvent.toString() + encodedStrings[4];
                compilationContext.addSpecificCompilationError(compilError);
            }
        }
        catch (FsmConstructionException it)
        {
            throw it;
        }
        try
        {
            // This check runs even when the session event was also missing, so both errors can be
            // reported in one pass.
            if (lookupEventOrUndefined(EventName.initialInternalEvent) == Event.Undefined)
            {
                compilationContext.addSpecificCompilationError(encodedStrings[2] + EventName.initialInternalEvent.toString() + encodedStrings[3]);
            }
        }
        catch (FsmConstructionException fsmconstructionexception1)
        {
            throw fsmconstructionexception1;
        }
    }

    // Sub-states are compiled with this state's own flags; the arguments are not used.
    @Override
    protected void applyCompilation(boolean configured, boolean reloadable, FSMElementCompiler compiler)
    {
        // When StateVertex.iterationFlag is nonzero, the loop compiles at most the first sub-state
        // and then stops.
        int iter = StateVertex.iterationFlag;
        Iterator it = getSubStateIterator();
        do
        {
            if (!it.hasNext())
                break;
            StateVertex vertex = (StateVertex)it.next();
            vertex.applyCompilation(stateConfigured, this.reloadable, compiler);
            if (iter != 0)
                break;
        }
        while (true);
    }
	/**
	 * Turns the literal into a mutable char array for decodeString; a one-character literal also
	 * has its first character XORed with one more fixed value.
	 */
	private static char[] seedChars(String str)
	{
		char[] chars = str.toCharArray();
		if(chars.length < 2)
		{
			chars[0] = (char) (chars[0] ^ 24);
		}
		return(chars);
	}

	/**
	 * XORs each character in place with one of five fixed values, chosen by its index modulo 5,
	 * then interns the result so that equal texts share one String instance.
	 */
	private static String decodeString(char[] chars)
	{
		char c;
		int j;
		int k;

		for(j=chars.length, k=0; j>k; k++)
		{
			switch(k%5)
			{
				case 0: c = 98; break;
				case 1: c = 82; break;
				case 2: c = 2; break;
				case 3: c = 79; break;
				default: c = 24;
			}
			chars[k] = (char) (chars[k]^c);
		}
		return(new String(chars).intern());
	}
}
