/*
 * Base of compilation contexts. Messages go into the ValidationResult from getResult, and counts
 * and checks are read back from it. Module-based lookups go through getModule. The setup methods
 * each wrap an object in a child compiler with this context as parent, then let the object set
 * itself up. Subclasses provide locale, resource, path, module, result and their toString detail.
 */
package com.daldador.base.validation;

import com.daldador.base.misc.OToString;
import com.daldador.base.repository.I18nResourceFile;
import com.daldador.base.repository.I18nResourceFileCompiler;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceCompiler;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.path.OParameter;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.service.ServicesLibrary;
import com.daldador.base.text.FormatCompiler;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.UserMessage;
import com.daldador.core.ui.TaggedPane;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReportItemSubject;

import java.util.List;
import java.util.Locale;

public abstract class CompilationContext {
    /**
     * Global switch shared by all contexts and results; when set,
     * AbstractValidationResult.getItemsWithLevel looks at one item only.
     */
    public static boolean stopAtFirstItem;

    protected CompilationContext() {
    }

    protected boolean isChildContext() {
        return false;
    }

    public boolean isModuleCompiler() {
        return false;
    }

    public boolean isSchemaCompiler() {
        return false;
    }

    public void addMessage(final UserMessage message) {
        this.getResult().addMessage(message);
    }

    /**
     * Wraps the message in an item tied to its subject before adding it to the result.
     */
    public void addMessage(final ValidationReportItemSubject subject, final UserMessage message) {
        final ValidationItem item = new ValidationItem(subject, message);
        this.getResult().addItem(item);
    }

    public void addMessage(final ValidationItem item) {
        this.getResult().addItem(item);
    }

    public void removeValidationItem(final ValidationItem item) {
        this.getResult().removeItem(item);
    }

    /** The name of the module compiled, or null when there is none. */
    public ModuleName getModuleName() {
        final Module module = this.getModule();
        return module == null ? null : module.getModuleName();
    }

    public void addSpecificCompilationError(final String message) {
        this.addMessage(UserMessage.createError(message));
    }

    public void addSpecificCompilationError(final String message, final Throwable exception) {
        this.addMessage(UserMessage.createError(message, exception));
    }

    public void addSpecificCompilationWarning(final String message) {
        this.addMessage(UserMessage.createWarning(message));
    }

    public void addSpecificCompilationInfo(final String message) {
        this.addMessage(UserMessage.createInfo(message));
    }

    public int countFatals() {
        return this.getResult().countFatals();
    }

    public int countErrors() {
        return this.getResult().countErrors();
    }

    public int countInfos() {
        return this.getResult().countInfos();
    }

    public int countWarnings() {
        return this.getResult().countWarnings();
    }

    /**
     * Unlike getModuleName, this assumes a module is present; a null module throws a
     * NullPointerException.
     */
    public Class findClass(final String className) throws ClassNotFoundException {
        return this.getModule().findClass(className);
    }

    /**
     * Resolves the alias through the shortcuts of the module's finite state machine.
     */
    public Path getAspectPathFor(final ParameterName name) {
        return this.getModule().getFiniteStateMachine().getShortcuts().getPathForAlias(name);
    }

    public Path getAspectPathFor(final ParameterName name, final UIComponentOnOneAspect aspect) {
        return this.getModule().getFiniteStateMachine().getShortcuts()
                .getPathForAliasAndComponent(name, aspect);
    }

    protected abstract Facet getFacet();

    public abstract Locale getCurrentLocale();

    /**
     * Defaults to the module's locales; ChildCompiler replaces this with the parent's list.
     */
    public List getLocalesUsed() {
        return this.getModule().getLocales();
    }

    public abstract OResource getCurrentResource();

    protected abstract Path getPath();

    public abstract RootCompiler getRootCompiler();

    public abstract Module getModule();

    public abstract ValidationResult getResult();

    public ServicesLibrary getServicesLibrary() {
        return this.getModule().getFiniteStateMachine().getServicesLibrary();
    }

    public boolean hasErrors() {
        return this.getResult().hasErrors();
    }

    public boolean hasInfos() {
        return this.getResult().hasInfos();
    }

    public boolean hasWarnings() {
        return this.getResult().hasWarnings();
    }

    public abstract void setCurrentLocale(final Locale p0);

    /**
     * Each setup method hands the object a compiler whose parent is this context, so messages it
     * reports land in this context's result.
     */
    public void setupExpression(final OParameter parameter) {
        parameter.setup(new OParameterCompiler(this, parameter));
    }

    public void setupFormat(final OFormat format) {
        format.setupFormat(new FormatCompiler(this, format));
    }

    /**
     * The locale is passed to the setup call, not stored in the compiler.
     */
    public void setupResource(final I18nResourceFile resourceFile, final Locale locale) {
        new I18nResourceFileCompiler(this, resourceFile).setupResource(locale);
    }

    public void setupResource(final OResource resource) throws OCompilationError {
        new OResourceCompiler(this, resource).setupResource();
    }

    public void setupTaggedPane(final TaggedPane tab) {
        tab.setup(new TaggedPaneCompiler(this, tab));
    }

    /**
     * Template method: subclasses add their own detail through toStringDetail between the class
     * name and the hash code.
     */
    @Override
    public String toString() {
        final OToString string = new OToString(this);
        this.toStringDetail(string);
        return string.finishWithHashCode();
    }

    public abstract void toStringDetail(final OToString p0);

    public abstract CompilableObject getRootObject();
}
