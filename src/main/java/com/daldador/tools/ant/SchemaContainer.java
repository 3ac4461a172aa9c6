package com.daldador.tools.ant;

import com.daldador.adaptation.UnitOfWorkHelper;
import com.daldador.adaptation.UowXsBindingGenerate;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaBuilder;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tools.ant.BuildException;

/**
 * Ant sub-element describing a schema.
 * 
 */
public class SchemaContainer extends TaskElement
{
  private String schemaBuilder;
  private String schemaModule;
  private String schemaPathInModule;
  private File schemaFile;
  private boolean generateJava;

  //
  // Nested generateJavaPathConstants jobs
  //
  private final List generateJavaPathConstantsJobs = new ArrayList();

  /**
   * Executes all special tasks included within.
   */
  public void executeIn(final EbxBatchTask p_ant) throws BuildException, IOException
  {
    boolean singlePass = TaskElement.singlePass;
    try
    {
      //
      initTask(p_ant);

      //
      checkValidDefinition();

      //
      if (generateJava)
      {
        executeGenerateJava();
      }

    }
    catch (final BuildException e)
    {
      throw e;
    }
    for (final Iterator it = this.generateJavaPathConstantsJobs.iterator(); it.hasNext();)
    {
      final Job_GenerateJavaPathConstants job = (Job_GenerateJavaPathConstants) it.next();
      job.executeIn(this);
      if (singlePass)
      {
        break;
      }
    }

  }

  /**
   * Generates the Java bindings for this schema.
   */
  private void executeGenerateJava()
  {

    final SchemaName cSchemaName = getSchemaNameAndCheckValidSchema();

    //
    // run the XML Schema binding generation
    //
    final UowXsBindingGenerate task = new UowXsBindingGenerate();

    try
    {

      task.setSchema(cSchemaName.resolve(Repository.getDefault()));

      task.executeFromSystem(decodedStrings[7], Repository.getDefault().getReferenceBranch());
      if (!task.exec_isSuccess())
        throw new BuildException(
            UnitOfWorkHelper.getStringFor(task, DisplayPolicyFactory.FOR_LOG));

      log(UnitOfWorkHelper.getStringFor(task, DisplayPolicyFactory.FOR_LOG));
      if (singlePass)
        throw new BuildException(
            UnitOfWorkHelper.getStringFor(task, DisplayPolicyFactory.FOR_LOG));
    }
    catch (final BuildException e)
    {
      throw e;
    }
  }

  /**
   * @return The schemaName built from a builder or from a module name and a path-in-module, after
   *         checking that its schema has no compilation errors.
   * @throws BuildException
   */
  public SchemaName getSchemaNameAndCheckValidSchema()
  {

    VM.initializeDefault();

    //
    final SchemaName cSchemaName = getSchemaName();
    //
    try
    { // check valid definition
      if (cSchemaName.resolve(Repository.getDefault()).getSchemaCompiler().hasErrors())
        throw new BuildException(decodedStrings[2]
            + cSchemaName.toStringInfo(VM.getLocalization().getLocaleForLog())
            + decodedStrings[1]);
    }
    catch (final BuildException e)
    {
      throw e;
    }

    return cSchemaName;
  }

  //
  // Implements TaskElement
  //

  /*
   * (non-Javadoc)
   * 
   * @see com.daldador.tools.ant.TaskElement#checkValidDefinition()
   */
  @Override
  public void checkValidDefinition() throws BuildException
  {
    try
    {

      if (this.schemaFile != null)
      {
        if (this.schemaBuilder != null)
          throw new BuildException(decodedStrings[3]);
      }
      if (this.schemaFile != null)
      {
        if (this.schemaModule != null)
          throw new BuildException(decodedStrings[4]);
      }

      //
      if (this.schemaBuilder != null)
      {
        if (this.schemaModule != null)
          throw new BuildException(decodedStrings[6]);
      }

      if (this.schemaModule != null || this.schemaPathInModule != null)
      {
        if (this.schemaModule == null || this.schemaPathInModule == null)
          throw new BuildException(decodedStrings[5]);
      }

    }
    catch (final BuildException e)
    {
      throw e;
    }
  }

  /**
   * @return a SchemaName, built from one of more attributes
   * @throws BuildException
   *           if neither a module nor a builder is set
   */
  public SchemaName getSchemaName() throws BuildException
  {
    try
    { // module/path-in-module
      if (this.schemaModule != null)
      {
        return getSchemaInModuleName();
      }
    }
    catch (final BuildException e)
    {

      throw e;
    }
    try
    {
      if (this.schemaBuilder != null)
      { // builder
        return getSchemaOnBuilderName();
      }
    }
    catch (final BuildException e)
    {
      throw e;
    }

    throw new BuildException(decodedStrings[0]);
  }

  /**
   * @return A <tt>schemaname</tt> object built from the module and the path in module
   * @throws BuildException
   */
  protected SchemaName getSchemaInModuleName() throws BuildException
  {
    return SchemaName.forPathInModule(this.schemaPathInModule, ModuleName
        .forString(this.schemaModule));
  }

  /**
   * @return A <tt>schemaname</tt> object build from the builder
   * @throws BuildException
   *           wrapping any failure to instantiate the builder class
   */
  protected SchemaName getSchemaOnBuilderName() throws BuildException
  {

    SchemaBuilder newBuilder;
    try
    {
      // Instanciate builder object
      final Class clazz = Class.forName(this.schemaBuilder);
      newBuilder = (SchemaBuilder) clazz.newInstance();
    }
    catch (final ClassNotFoundException e)
    {
      throw new BuildException(e);
    }
    catch (final InstantiationException e)
    {
      throw new BuildException(e);
    }
    catch (final IllegalAccessException e)
    {
      throw new BuildException(e);
    }

    //
    return SchemaName.forJavaBuilder(newBuilder, VM.moduleHome.getModuleRootName());

  }

  //
  // Setters for Ant attributes
  //

  /**
   * @param builder
   *          Java class using SchemaBuilder interface.
   */
  public void setSchemaBuilder(final String builder)
  {
    this.schemaBuilder = builder;
  }

  /**
   * @param moduleName
   *          a "module name" for a schema located in a module.
   */
  public void setSchemaModule(final String moduleName)
  {
    this.schemaModule = moduleName;
  }

  /**
   * @param PathInModule
   *          a "path in module" for a schema located in a module
   */
  public void setSchemaPathInModule(final String PathInModule)
  {
    this.schemaPathInModule = PathInModule;
  }

  /**
   * Add a task.
   * 
   * @param p_newJob
   *          new special task
   */
  public void addGenerateJavaPathConstants(final Job_GenerateJavaPathConstants p_newJob)
  {
    this.generateJavaPathConstantsJobs.add(p_newJob);
  }

  /**
   * Enables Java generation for this schema.
   * 
   * @return a "empty" object, only work like a switch
   */

  public Object createGenerateJava()
  {
    this.generateJava = true;
    return new Object();
  }

  /**
   * Converts to chars, masking the first char of strings shorter than two.
   */
  private static char[] encodeChars(final String str)
  {
    final char[] result = str.toCharArray();
    if (result.length < 2)
      result[0] = (char) (((int) result[0]) ^ 0x005C);
    return result;
  }

  /**
   * Decode string.
   */
  private static String decodeString(final char[] str)
  {
    final char[] result = str;
    for (int i = 0, len = result.length; i < len; i++)
    {
      int value;
      switch (i % 5)
      {
        case 0:
          value = 52;
          break;
        case 1:
          value = 104;
          break;
        case 2:
          value = 33;
          break;
        case 3:
          value = 91;
          break;
        default:
          value = 92;
      }
      result[i] = (char) (((int) result[i]) ^ value);
    }
    return new String(result).intern();
  }

  private static final String SCHEMA_PATH_IN_MODULE_ATT_NAME = decodeString(encodeChars("")); //$NON-NLS-1$

  private static final String SCHEMA_FILE_ATT_NAME = decodeString(encodeChars("")); //$NON-NLS-1$

  private static final String SCHEMA_BUILDER_ATT_NAME = decodeString(encodeChars("")); //$NON-NLS-1$

  private static final String SCHEMA_MODULE_ATT_NAME = decodeString(encodeChars("")); //$NON-NLS-1$

  /**
   * The decoded message strings.
   */
  private static final String[] decodedStrings = { decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")), //$NON-NLS-1$
      decodeString(encodeChars("")) }; //$NON-NLS-1$
}
