/*
 * Root compiler that builds the finite state machine of one module. basicCompile records a
 * compilation error for a module with FSM disabled. Otherwise it creates the FiniteStateMachine
 * bound to this compiler and lets it compile itself. Every read of the machine goes through a
 * guard that requires finished compilation, or compilation running in the calling thread. The
 * module's own compiler is reported as the single root compiler this one depends on.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;

import java.util.ArrayList;
import java.util.List;

public class FSMCompiler extends RootThreadSafeCompiler
{
    private final Module module;
    /**
     * Stays null until basicCompile runs on an FSM-enabled module.
     */
    private FiniteStateMachine finiteStateMachine;
    private static final String text = unscramble(scramble(""));

    public FSMCompiler(Module module)
    {
        this.module = module;
    }

    protected void basicCompile()
        throws Throwable
    {
        if(!module.isFSMEnabled())
        {
            addSpecificCompilationError(text);
            // Returns without creating a machine, so getFiniteStateMachine yields null afterwards.
            return;
        }
        // The machine is created and stored before compileFsm runs, so element compilers built
        // during compileFsm can fetch it through getFiniteStateMachine in the same thread.
        finiteStateMachine = new FiniteStateMachine(this);
        finiteStateMachine.compileFsm(this);
    }

    protected String getCompiledObjectStringForLog()
    {
        return getFiniteStateMachine().toStringForLog();
    }

    public Module getModule()
    {
        return module;
    }

    public CompilableObject getRootObject()
    {
        return getFiniteStateMachine();
    }

    public FiniteStateMachine getFiniteStateMachine()
    {
        // Fails unless compilation is complete or is running in this thread, so other threads
        // never see a half-built machine.
        ensureCompilationDoneOrInProgressInCurrentThread();
        return finiteStateMachine;
    }

    public void toStringDetail(OToString otostring)
    {
        otostring.appendItem(getModule());
    }

    public List getRootCompilersUsed()
    {
        // A new single-element list on each call, holding the module's compiler.
        List list = new ArrayList();
        list.add(getModule().getCompiler());
        return list;
    }

    // First stage of the string decoding: single-character strings get an extra XOR.
    private static char[] scramble(String str)
    {
        char ac[] = str.toCharArray();
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x56);
        return ac;
    }

    // Second stage: XOR each character with a repeating five-value key.
    private static String unscramble(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            char ac1[] = ac;
            int j = i;
            int k;
            // For example, index 6 gives 6 % 5 = 1, so that char is XORed with 125.
            switch(i % 5)
            {
            case 0:
                k = 30;
                break;

            case 1:
                k = 125;
                break;

            case 2:
                k = 107;
                break;

            case 3:
                k = 27;
                break;

            default:
                k = 86;
                break;
            }
            ac1[j] = (char)(ac1[j] ^ k);
        }

        return (new String(ac)).intern();
    }

}
