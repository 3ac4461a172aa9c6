/*
 * Compiles a schema for a whole repository rather than for one home. The containers that the
 * schema links to are resolved in the repository's parent home. A home key that the repository
 * knows switches to a context bound to that home.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.RepositoryImpl;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNodeContext;

/**
 * The compilation context of a schema compiled for a whole repository, outside any home:
 * the containers it links to are looked up in the reference home of the repository.
 */
final class RepositoryCompilationContext extends SchemaCompilationContext
{
  private final RepositoryImpl repository;

  protected RepositoryCompilationContext(final Repository repository)
  {
    super();
    // The cast requires a RepositoryImpl; any other Repository implementation fails here with a
    // ClassCastException.
    this.repository = (RepositoryImpl) repository;
  }

  @Override
  public RepositoryImpl getTargetRepository()
  {
    return this.repository;
  }

  @Override
  public CfHome getTargetHome()
  {
    // With no repository, or a repository without a parent home, there is nowhere to look
    // containers up, so the target home is null.
    if (this.repository == null || !((AdaptationStore) this.repository).hasParentHome())
    {
      return null;
    }
    return AdaptationHomeBridge.basicGetHome(((AdaptationStore) this.repository).getParentHome());
  }

  @Override
  protected Schema resolveSchema(final Path path,
                                 final AdaptationReference reference,
                                 final SchemaNodeContext node,
                                 final ConstraintHolder holder,
                                 final SchemaCompiler compiler)
  {
    final CfHome home = getTargetHome();
    // Without a target home a linked schema cannot be resolved, and null is returned instead of an
    // error.
    if (home == null)
    {
      return null;
    }
    return resolveSchemaInHome(reference, home, node, holder, compiler);
  }

  @Override
  protected SchemaCompilationContext getContextForHome(final HomeKey key)
  {
    final AdaptationHome home = this.repository.lookupHome(key);
    if (home == null)
    {
      // A key that the repository does not know keeps this repository-wide context rather than
      // failing.
      return this;
    }
    return new HomeCompilationContext(AdaptationHomeBridge.basicGetHome(home));
  }
}
