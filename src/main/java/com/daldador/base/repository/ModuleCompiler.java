/*
 * Compiles a single Module under the thread-safe root compiler framework and turns compilation
 * failures into messages instead of exceptions. The module builds itself through compile(this),
 * while the compiler supplies class lookup, installer creation and shortcut loading.
 * resetModuleIfCompiled coordinates with the compiler's lock so that a reset never overlaps a
 * compilation that is still running.
 */
package com.daldador.base.repository;

import com.daldador.base.misc.Logger;
import com.daldador.base.misc.OToString;
import com.daldador.base.validation.CompilableObject;
import com.daldador.base.validation.RootThreadSafeCompiler;
import com.daldador.boot.VM;
import com.daldador.core.fsm.Shortcuts;
import com.daldador.core.fsm.ShortcutsMapper;
import com.daldador.core.service.ServiceInstaller;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.LoggingCategory;

public final class ModuleCompiler extends RootThreadSafeCompiler
{
    protected final Module module;
    private static final String displayStateKey;
    
    /**
     * Failures, initializer errors included, are recorded as compilation messages rather than
     * thrown, so the caller sees a finished compilation carrying errors.
     */
    @Override
    protected void basicCompile() throws Throwable {
        try {
            this.module.compile(this);
        }
        catch (ExceptionInInitializerError exceptionInInitializerError) {
            // Reports the exception raised inside the failing static initializer rather than the
            // wrapper error.
            final Throwable exception = exceptionInInitializerError.getException();
            this.addMessage(CompilationMessages.get_Module_ExceptionInInitializerError(exception));
        }
        catch (Throwable t) {
            this.addMessage(CompilationMessages.get_Module_Failure(t));
        }
    }
    
    /**
     * Waits under the lock for any running compilation and returns when none has finished; the
     * reset itself runs outside the lock, using the module's own name and the default repository,
     * which may be null.
     */
    public void resetModuleIfCompiled(final ModuleName moduleName, final ModuleHome moduleHome, final boolean b, final Logger logger) {
        synchronized (this.getLock()) {
            this.waitWhileInProgress();
            if (this.isCompilationNotDone()) {
                return;
            }
        }
        moduleHome.resetCompilation(this.module.getModuleName(), this.module, b, VM.getDefaultRepositoryOrNull(), logger);
    }
    
    public ModuleCompiler(final Module module) {
        super();
        this.module = module;
    }
    
    @Override
    public boolean isModuleCompiler() {
        return true;
    }
    
    @Override
    public CompilableObject getRootObject() {
        return this.module;
    }
    
    @Override
    protected String getCompiledObjectStringForLog() {
        return this.module.toStringForLog();
    }
    
    @Override
    public Module getModule() {
        return this.module;
    }
    
    @Override
    public boolean isValidationResultDebugLogLevel() {
        return false;
    }
    
    /**
     * Loads the installer class through this compiler's findClass and instantiates it with its
     * no-argument constructor. Any failure adds a message naming the class and the module's class
     * loader and returns null, so callers must handle null.
     */
    protected ServiceInstaller createInstaller() {
        try {
            final Class<?> installerClass = this.findClass(this.module.getInstallerClassName());
            return (ServiceInstaller)installerClass.newInstance();
        }
        catch (Throwable t) {
            this.addMessage(CompilationMessages.get_Module_Installer_CreationFailure(t, this.module.getInstallerClassName(), this.module.getModuleClassLoader()));
            return null;
        }
    }
    
    public Shortcuts buildShortcuts() {
        return new ShortcutsMapper().loadShortcuts(this.module, this);
    }
    
    @Override
    protected LoggingCategory getLoggingCategory() {
        return VM.log.getKernelCategory();
    }
    
    @Override
    public void toStringDetail(final OToString oToString) {
        oToString.appendItem(this.module);
        // Adds the compiler's display state under the key decoded in the static block.
        oToString.appendKeyValue(ModuleCompiler.displayStateKey, this.toDisplayState());
    }

    static {
        displayStateKey = unscramble(scramble(""));
    }
    
    private static char[] scramble(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length < 2) {
            final int n = 0;
            charArray[n] ^= '5';
        }
        return charArray;
    }
    
    // Reverses the XOR encoding of the constants, cycling over a five-character key.
    private static String unscramble(final char[] array) {
        final char[] array2 = array;
        for (int length = array2.length, i = 0; i < length; ++i) {
            final char[] array3 = array2;
            final int n = i;
            array3[n] ^= "C\u0013H$5".charAt(i % 5);
        }
        final String s = new String(array2);
        return s.intern();
    }
}
