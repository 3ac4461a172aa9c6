/*
 * Schema compilation context driven by a CfHomeInitializer. It compiles against the parent home of
 * the initializer's repository when that repository has one, and otherwise against the
 * initializer's own home. Schema references are resolved through revisions known to the
 * initializer. When a revision is missing, the holder and its dependent schemas get an error
 * instead of a schema. Lookups of other homes go through the target home's repository and fall
 * back to this context.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

final class CfHomeCompilationContext extends SchemaCompilationContext
{
  private final CfHomeInitializer initializer;
  private final CfHome targetHome;

  protected CfHomeCompilationContext(final CfHomeInitializer initializer)
  {
    super();
    this.initializer = initializer;
    final CfHome cfHome = this.initializer.getCfHome();
    final AdaptationStore repository = AdaptationHomeBridge.getCfRepository(cfHome);
    // The target home is chosen once here. As a result, getTargetHome and getTargetRepository both
    // follow the parent home whenever the repository has one.
    if (repository.hasParentHome())
    {
      this.targetHome = AdaptationHomeBridge.basicGetHome(repository.getParentHome());
    }
    else
    {
      this.targetHome = this.initializer.getCfHome();
    }
  }

  @Override
  public CfHome getTargetHome()
  {
    return this.targetHome;
  }

  @Override
  public RepositoryImpl getTargetRepository()
  {
    return AdaptationHomeBridge.getCfRepository(getTargetHome());
  }

  @Override
  protected Schema resolveSchema(final Path path,
                                 final AdaptationReference reference,
                                 final SchemaNodeContext node,
                                 final ConstraintHolder holder,
                                 final SchemaCompiler compiler)
  {
    final AdaptationInstance revision = this.initializer.getRevisionByReference(reference);
    // A null return tells the caller that no schema was found. The error is recorded first, so
    // schemas that depend on this node are notified as well.
    if (revision == null)
    {
      final UserMessageRef message = CompilationMessages.get_InterInstanceLink_Schema_Container_NotExist(Severity.ERROR,
                                                                                                         reference.getStringName());
      compiler.addErrorMessageDueToInterInstanceLinkAndNotifyDependentSchemasRecursively(holder,
                                                                                         node.getSchemaNode(),
                                                                                         message);

      return null;
    }
    return revision.getInstance().getSchemaForValues();
  }

  @Override
  protected SchemaCompilationContext getContextForHome(final HomeKey key)
  {
    final AdaptationHome home = this.targetHome.getRepository().lookupHome(key);
    // An unknown key keeps compilation in this context rather than failing. A known home gets a
    // HomeCompilationContext, which resolves inside that home and no longer goes through the
    // initializer.
    if (home == null)
    {
      return this;
    }
    return new HomeCompilationContext(AdaptationHomeBridge.basicGetHome(home));
  }
}
