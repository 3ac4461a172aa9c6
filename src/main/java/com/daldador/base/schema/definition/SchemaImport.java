/*
 * Describes an import of another schema by namespace URI and schema name, and later resolves that
 * name against the compiler's target repository. Equality and toString use only the namespace and
 * the name. The resolved schema stays null until resolveAndCheck runs. That method records an
 * informational import message. It then adds errors when the imported schema's compiler has
 * errors, or when its module is neither a declared dependency of the importing module nor the root
 * module.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.RepositoryImpl;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.ReferenceToRootCompiler;
import com.valbenia.i18n.CompilationMessages;

final class SchemaImport
{
  private final String namespaceURI;
  private final SchemaName schemaLocation;
  /**
   * Set only by resolveAndCheck, so getSchema returns null before that call.
   */
  private Schema schema;
  
  /**
   * Label passed into the module dependency error message. Built once at class load.
   */
  private static final String errorLabel;
  
  static
  {
    String unscrambleString = null;
    unscrambleString = unscrambleString(toScrambledChars(""));
    errorLabel = unscrambleString;
  }
  
  protected SchemaImport(final String namespaceURI,
                         final SchemaName schemaLocation)
  {
    this.namespaceURI = namespaceURI;
    this.schemaLocation = schemaLocation;
  }

  /**
   * Takes the namespace and name from an existing schema. The schema field itself still stays
   * unset until resolveAndCheck.
   */
  protected SchemaImport(final Schema schema)
  {
    this.namespaceURI = schema.getSchemaNamespace().getURI();
    this.schemaLocation = schema.getSchemaName();
  }

  @Override
  public boolean equals(final Object obj)
  {
    if (obj == this)
    {
      return true;
    }

    if (!(obj instanceof SchemaImport))
    {
      return false;
    }

    final SchemaImport other = (SchemaImport)obj;

    // The resolved schema is left out of the comparison, so an import compares equal before and
    // after resolution.
    return (this.namespaceURI == null ? other.namespaceURI == null : this.namespaceURI.equals(other.namespaceURI)) && (this.schemaLocation == null ? other.schemaLocation == null : this.schemaLocation.equals(other.schemaLocation));
  }

  public String getNamespaceURI()
  {
    return this.namespaceURI;
  }

  public Schema getSchema()
  {
    return this.schema;
  }

  protected void resolveAndCheck(final SchemaCompiler compiler)
  {
    final RepositoryImpl repository = compiler.getTargetRepository();
    // Each call re-resolves and overwrites any earlier result, using the repository of the
    // compiler passed in.
    this.schema = getSchemaLocation().resolve(repository);
    final Schema importedSchema = getSchema();

    // The informational message goes through a compiler built from both the current compiler and
    // the imported schema's compiler.
    final ReferenceToRootCompiler subCompiler = new ReferenceToRootCompiler(compiler,
                                                                            importedSchema.getSchemaCompiler());
    subCompiler.addMessage(CompilationMessages.get_GeneralInfo_Schema_Import(Severity.INFO,
                                                                             importedSchema));

    // An imported schema with errors adds an error to the importing compiler, and checking still
    // continues to the module test below.
    if (importedSchema.getSchemaCompiler().hasErrors())
    {
      compiler.addMessage(CompilationMessages.get_Schema_ImportedSchemaHasError(Severity.ERROR,
                                                                                importedSchema));
    }

    // Example: the importing module finds no dependency alias for the imported module, and that
    // module is not the root module, so an error is added. Imports from the root module need no
    // dependency.
    if (compiler.getModule().findDependencyAliasFromModule(importedSchema.getModule()) == null && !importedSchema.getModule().isRootModule())
    {
      compiler.addMessage(CompilationMessages.get_Schema_ImportSchema_Error(Severity.ERROR,
                                                                            importedSchema,
                                                                            compiler.getModule(),
                                                                            importedSchema.getModule(),
                                                                            SchemaImport.errorLabel));
    }
  }

  public SchemaName getSchemaLocation()
  {
    return this.schemaLocation;
  }

  @Override
  public String toString()
  {
    final OToString buffer = new OToString(this);
    buffer.appendItem(this.namespaceURI);
    buffer.appendItem(this.schemaLocation);
    return buffer.finishWithHashCode();
  }
  private static char[] toScrambledChars(final String scrambledString)
  {
    final char[] scrambledChars = scrambledString.toCharArray();
    // Only a single-character input is pre-XORed here, with the same key that unscrambleString
    // uses for index remainder 4.
    if (scrambledChars.length < 2)
    {
      scrambledChars[0] = (char)(scrambledChars[0] ^ 77);
    }
    return  scrambledChars;
  }
  
  private static String unscrambleString(final char[] scrambledChars)
  {
    final char[] unscrambledChars = scrambledChars;
    for (int index = 0; index < unscrambledChars.length; index++)
    {
      int magic;
      switch (index % 5)
      {
        case 0:
        {
          magic = 100;
          break;
        }
        case 1:
        {
          magic = 78;
          break;
        }
        case 2:
        {
          magic = 115;
          break;
        }
        case 3:
        {
          magic = 97;
          break;
        }
        default:
        {
          magic = 77;
          break;
        }
      }
      unscrambledChars[index] = (char)(unscrambledChars[index] ^ magic);
    }
    return  new String(unscrambledChars).intern();
  }
}
