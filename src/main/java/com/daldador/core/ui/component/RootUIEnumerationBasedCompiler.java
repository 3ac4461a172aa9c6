package com.daldador.core.ui.component;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;

import java.util.List;

/**
 * Compiler for a {@link UIEnumerationBased}.
 * 
 */

public class RootUIEnumerationBasedCompiler extends RootThreadSafeCompiler {

    protected final UIEnumerationBased component;



    protected final Context context;



    /**
     * Constructor.
     * 
     * @param context
     * @param component
     */

    public RootUIEnumerationBasedCompiler(Context context, UIEnumerationBased component) {

        this.context = context;

        this.component = component;

    }



    /**
     * This code is not called.
     * 
     * @return the locales used
     */

    @Override
    public List getLocalesUsed() {

        throw new ShouldNotBeCalledException(TEXTS[2]);

    }



    /**
     * @return the component in this container
     */

    @Override
    public CompilableObject getRootObject() {

        return this.component;

    }



    /**
     * Sets up the nomenclature of the component.
     * 
     * @throws Throwable
     */

    @Override
    protected void basicCompile() throws Throwable {

        this.component.setupNomenclature(this);

    }



    /**
     * Used for logging purposes.
     * 
     * @return a string corresponding to the object
     */

    @Override
    protected String getCompiledObjectStringForLog() {

        return this.component.toStringForLog() + TEXTS[1] + this.context;

    }



    /**
     * This method should not be called.
     * 
     * @return {@link com.daldador.base.repository.Module}
     */

    @Override
    public Module getModule() {

        throw new ShouldNotBeCalledException(TEXTS[0] + this);

    }



    /**
     * @return true if validation results needs to be logged at a DEBUG LEVEL
     */

    @Override
    public boolean isValidationResultDebugLogLevel() {

        return true;

    }



    /**
     * Provides details for diagnostic purposes.
     * 
     * @param msg
     */

    @Override
    public void toStringDetail(OToString msg) {

        msg.appendItem(this.context);

        msg.appendItem(this.component);

    }

    private static final String[] TEXTS = {
            decode(toChars("")),
            decode(toChars("")),
            decode(toChars(""))
    };



    private static char[] toChars(String s) {

        char[] chars = s.toCharArray();

        if (chars.length < 2) {
            chars[0] ^= 0x64;
        }

        return chars;

    }



    // XOR with a five-value rotating key
    private static String decode(char[] chars) {

        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 83;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 56;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }

        return new String(chars).intern();

    }
}
