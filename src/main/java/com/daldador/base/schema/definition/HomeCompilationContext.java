/*
 * Schema compilation context bound to one home given at construction. That home's repository is
 * the target repository, and references are resolved inside that home. Lookups for other homes
 * produce new contexts of the same kind.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.RepositoryImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

final class HomeCompilationContext extends SchemaCompilationContext
{
  private final CfHome targetHome;

  protected HomeCompilationContext(final CfHome targetHome)
  {
    super();
    this.targetHome = targetHome;
  }

  @Override
  public CfHome getTargetHome()
  {
    return this.targetHome;
  }

  @Override
  public RepositoryImpl getTargetRepository()
  {
    return AdaptationHomeBridge.getCfRepository(this.targetHome);
  }

  @Override
  protected Schema resolveSchema(final Path path,
                                 final AdaptationReference reference,
                                 final SchemaNodeContext node,
                                 final ConstraintHolder holder,
                                 final SchemaCompiler compiler)
  {
    // Delegates to the inherited resolveSchemaInHome with this context's fixed home. No revision
    // lookup is involved.
    return resolveSchemaInHome(reference,
                                     this.targetHome,
                                     node,
                                     holder,
                                     compiler);
  }

  @Override
  protected SchemaCompilationContext getContextForHome(final HomeKey key)
  {
    final AdaptationHome home = this.targetHome.getRepository().lookupHome(key);
    // An unknown key returns this context, so compilation continues in the current home instead of
    // failing. A known home gets a fresh context bound to it.
    if (home == null)
    {
      return this;
    }
    return new HomeCompilationContext(AdaptationHomeBridge.basicGetHome(home));
  }
}
