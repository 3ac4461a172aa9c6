/*
 * Builds a schema by loading its file through a SchemaFileLoader, after installing an obsolescence
 * watchdog created from the schema name for the compiler's target repository.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.RepositoryImpl;
import com.valbenia.i18n.CompilationMessages;

final class FileLoadingSchemaBuilder implements SchemaBuilder
{
  public void buildSchema(final Schema schema,
                          final SchemaCompiler compiler)
  {
    final RepositoryImpl repository = compiler.getTargetRepository();

    final SchemaName name = schema.getSchemaName();
    final SchemaObsolescence watchdog = name.createWatchdog(repository);
    compiler.setSchemaWatchdog(watchdog);

    // Loading failures of any kind, including Errors, become a compilation message rather than
    // propagating to the caller.
    try
    {
      final SchemaFileLoader loader = new SchemaFileLoader(compiler);
      loader.loadSchema();
    }
    catch (final Throwable throwable)
    {
      compiler.addMessage(CompilationMessages.get_Schema_FileLoading_LoadingFailure(throwable));
    }

  }
}
