/*
 * Links an alias to a module name and, once setupModule is called, resolves that name through
 * ModuleName.resolve and keeps the Module in a mutable field. A failed lookup is not thrown
 * onward: it goes to the given ModuleCompiler as a compilation error naming the alias and the
 * module name. The field then keeps its previous value, which is null on a fresh instance, so
 * getModule can return null.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.OToString;
import com.valbenia.ui.ModuleNotFoundException;

public final class ModuleDependency
{
    protected final ModuleAlias alias;
    protected final ModuleName name;
    protected Module module;
    
    /**
     * Message fragments, used by index when the error text is built in setupModule.
     */
    private static final String[] messages = new String[] {decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

    protected ModuleDependency(ModuleAlias alias, ModuleName name)
    {
        this.alias = alias;
        this.name = name;
    }

    /**
     * Must run before getModule returns anything. ModuleNotFoundException is caught here, so
     * callers learn of a failure only through the compiler's error list.
     */
    public void setupModule(ModuleCompiler compiler)
    {
        try 
        {
            this.module = this.name.resolve();
        }
        catch (ModuleNotFoundException e)
        {
            // The error text interleaves fragments 2, 0 and 1 around the alias and the module
            // name, in that order.
            compiler.addSpecificCompilationError(ModuleDependency.messages[2] + this.alias + ModuleDependency.messages[0] + getModuleName() + ModuleDependency.messages[1]);
        }
    }

    public Module getModule()
    {
        return this.module;
    }

    public ModuleAlias getModuleAlias()
    {
        return this.alias;
    }

    public ModuleName getModuleName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return new OToString(this).appendItem(this.alias).appendItem(this.name).finish();
    }

    private static char[] toXorChars(String p_string)
    {
        char[] chars = p_string.toCharArray();
        // Only a one-character input is changed here, by one fixed key; decodeString then applies
        // its own pass.
        if (chars.length < 2) chars[0] = (char)(chars[0]^0x27);
        return chars;
    }

    private static String decodeString(char[] p_chars)
    {
        // Each character is XORed with one of five keys, chosen by its index modulo 5. The result
        // is interned, so equal outputs share one String instance.
        for (int i=0,l=p_chars.length ; i<l ; i++)
        {
            switch(i%5)
            {
                case 1:p_chars[i] = (char)(p_chars[i]^0x3f);;break;
                case 4:p_chars[i] = (char)(p_chars[i]^0x27);;break;
                case 2:p_chars[i] = (char)(p_chars[i]^0x36);;break;
                case 3:p_chars[i] = (char)(p_chars[i]^0x29);;break;
                default: p_chars[i] = (char)(p_chars[i]^0x3f);
            }
        }
        return new String(p_chars).intern();
    }
}
