/*
 * Base for compilation contexts nested inside another context. Locale, resource, path, facet,
 * module, result, root object and root compiler are all read from the parent, so a chain of
 * children always reaches the root context's state. setCurrentLocale also writes through to the
 * parent, which makes the locale shared by the whole chain. Subclasses add only their own subject
 * and rule-related setup.
 */
package com.daldador.base.validation;

import com.daldador.base.repository.CannotResolveModuleNameException;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.OResource;
import com.daldador.base.repository.OResourceInternalUseFacade;
import com.daldador.base.rule.Rule;
import com.daldador.base.rule.RuleName;
import com.daldador.base.schema.definition.Facet;
import com.daldador.core.fsm.FSMRule;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

public abstract class ChildCompiler extends CompilationContext {
    protected final CompilationContext parent;

    protected ChildCompiler(final CompilationContext parent) {
        this.parent = parent;
    }

    @Override
    public CompilableObject getRootObject() {
        return this.getParent().getRootObject();
    }

    @Override
    protected boolean isChildContext() {
        return true;
    }

    @Override
    protected Facet getFacet() {
        return this.getParent().getFacet();
    }

    @Override
    public Locale getCurrentLocale() {
        return this.getParent().getCurrentLocale();
    }

    @Override
    public OResource getCurrentResource() {
        return this.getParent().getCurrentResource();
    }

    @Override
    protected Path getPath() {
        return this.getParent().getPath();
    }

    @Override
    public Module getModule() {
        return this.getParent().getModule();
    }

    @Override
    public final List getLocalesUsed() {
        return this.getParent().getLocalesUsed();
    }

    @Override
    public ValidationResult getResult() {
        return this.getParent().getResult();
    }

    @Override
    public RootCompiler getRootCompiler() {
        return this.getParent().getRootCompiler();
    }

    /**
     * Writes the locale to the parent rather than keeping a copy, so siblings and the parent see
     * the change at once.
     */
    @Override
    public void setCurrentLocale(final Locale locale) {
        this.getParent().setCurrentLocale(locale);
    }

    /**
     * Declares the use of the given rule to the use-of-resources checker of the module the rule
     * resolves to.
     *
     * @param ruleUsed
     *            The name of the rule that is used.
     * @throws OCompilationError
     *             if the module of the rule cannot be resolved.
     */
    public void addRuleNameUsed(final RuleName ruleUsed) throws OCompilationError {
        // Both the rule and its module are resolved against the module inherited from the parent.
        // The use is declared under the rule's runtime class.
        try {
            final Rule rule = ruleUsed.resolveRule(this.getModule());
            ruleUsed.resolveToModule(this.getModule()).getUseOfResourcesChecker()
                    .declareUseOfRule(rule.getClass(), rule);
        } catch (CannotResolveModuleNameException e) {
            // Turns the resolution failure into a compilation error whose message names the rule.
            throw new OCompilationError(CompilationMessages.get_Rule_NotFoundException(e, ruleUsed));
        }
    }

    protected CompilationContext getParent() {
        return this.parent;
    }

    /**
     * The rule is set up against this context before its resources are declared, through a facade
     * that binds this context and the rule.
     */
    public void setupRule(final FSMRule rule) throws OCompilationError {
        rule.setupRule(this);
        rule.declareResourcesUsed(new OResourceInternalUseFacade(this, rule));
    }
}
