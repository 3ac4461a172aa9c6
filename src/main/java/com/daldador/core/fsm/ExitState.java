/*
 * A final state of the machine that may carry a tagged pane. During setup it runs the FinalState
 * setup first, then hands any non-null pane to the compiler. Visitors reach it through
 * acceptVisitor, and its text form joins a fixed label with the state path.
 */
package com.daldador.core.fsm;

import com.daldador.base.misc.OToString;
import com.daldador.core.session.AbstractBuilder;
import com.daldador.core.ui.TaggedPane;

public final class ExitState extends FinalState
{
    /**
     * May be null; setup skips a null pane and getTaggedPane returns it as is, overriding
     * FinalState's constant null.
     */
    protected TaggedPane taggedPane;
    private static final String text = decodeString(decodeChars(""));

    public ExitState(StateKey aStateKey, TaggedPane aTaggedPane)
    {
        super(aStateKey);
        taggedPane = aTaggedPane;
    }

    @Override
    protected void acceptVisitor(FsmVisitor visitor)
    {
        // Double dispatch: the overload of visit that takes an ExitState is chosen at compile
        // time.
        visitor.visit(this);
    }

    public String logMsg(AbstractBuilder anStreamBuilder)
    {
        // The text comes entirely from the builder's display context; nothing about this state
        // goes into it.
        return anStreamBuilder.getDisplayContextForLog();
    }

    public String toString()
    {
        return (new OToString(text)).appendBasic(statePath).finish();
    }

    @Override
    public void setup(StateVertexCompiler compiler)
    {
        super.setup(compiler);
        // The null check lets exit states without a pane compile.
        if(taggedPane != null)
            compiler.setupTaggedPane(taggedPane);
    }

    public TaggedPane getTaggedPane()
    {
        return taggedPane;
    }

    // First stage of the string decoding: single-character strings get an extra XOR.
    private static char[] decodeChars(String str)
    {
        char ac[] = str.toCharArray();
        // Only arrays shorter than two chars get this extra XOR with 0x69 on their first char.
        if(ac.length < 2)
            ac[0] = (char)(ac[0] ^ 0x69);
        return ac;
    }

    // Second stage: XOR each character with a repeating five-value key.
    private static String decodeString(char ac[])
    {
        for(int i = 0; i < ac.length; i++)
        {
            char ac1[] = ac;
            int j = i;
            int k;
            // For example, index 3 gives 3 % 5 = 3, so that char is XORed with 24.
            switch(i % 5)
            {
            case 0:
                k = 13;
                break;

            case 1:
                k = 67;
                break;

            case 2:
                k = 7;
                break;

            case 3:
                k = 24;
                break;

            default:
                k = 105;
                break;
            }
            ac1[j] = (char)(ac1[j] ^ k);
        }

        return (new String(ac)).intern();
    }
}
