/*
 * A unit of work that runs binding generation for one schema. prepareHome refuses to run while the
 * schema compiler reports errors; otherwise it calls the schema's binding generation and passes
 * this unit of work to it. setSchema must be called before prepareHome, appendTo or printing,
 * since each of them reads the schema. The list of generated types and the target directory are
 * state that callers set and read through public accessors. Permission depends only on the
 * access-control resolver.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.service.ActionPermission;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UowXsBindingGenerate
  extends UnitOfWork
{
  /**
   * Raw list of strings added by addGeneratedType; getGeneratedTypes returns this same list, so
   * callers see and can change the live contents.
   */
  private final List generatedTypes = new ArrayList();
  /**
   * Stays null until setSpecificTargetDirectory is called; no method of this class reads it.
   */
  private File specificTargetDirectory;
  private Schema schema;
  private static final String[] messages = {xorToString(xorChars("")), xorToString(xorChars("")),
    xorToString(xorChars("")), xorToString(xorChars(""))};
  
  public UowXsBindingGenerate() {}
  
  @Override
  public void addToPrinter(UnitOfWorkPrinter printer)
  {
    printer.add_XsBindingGenerate(this);
  }
  
  @Override
  protected void prepareHome(CfHome home)
    throws UowError
  {
    // Checked before generation, so a schema with errors raises a schema error whose message
    // carries the compile errors, and generation is never attempted.
    if (this.schema.getSchemaCompiler().hasErrors()) {
      throw new UowErrorCannotPerformOperationSinceSchemaHasErrors(this, this
        .schema);
    }
    try
    {
      this.schema.getBindings().executeGeneration(this);
    }
    catch (IOException e) {
      // The checked IOException is wrapped to fit the UowError signature, and the wrapper passes
      // the IOException itself to the log.
      throw new UowWrapperError(e);
    }
  }
  

  @Override
  public ActionPermission getActionPermission(AccessControl resolver)
  {
    // When the resolver allows the action it is enabled; otherwise it is disabled with a reason at
    // ERROR severity.
    if (resolver.isAllowed())
    {
      return ActionPermission.getEnabled();
    }
    
    return ActionPermission.getDisabled(
      CompilationMessages.get_Perm_Action_Reason_XsBindingGenerate_NotAllowed(
      Severity.ERROR));
  }
  


  @Override
  protected void appendTo(OToString oString)
  {
    // Both appendTo variants identify the unit of work by the schema's unique name: here as a
    // key/value pair, below after the messages[3] prefix.
    oString.appendKeyValue(messages[0], this.schema
      .getSchemaName()
      .getUniqueName());
  }
  
  @Override
  protected void appendTo(StringBuilder builder)
  {
    builder.append(messages[3]);
    builder.append(this.schema.getSchemaName().getUniqueName());
  }
  
  public Schema getSchema()
  {
    return this.schema;
  }
  
  public void setSchema(Schema schema)
  {
    this.schema = schema;
  }
  
  public boolean addGeneratedType(File dir, String type)
  {
    // The path is taken in its preferred absolute form, every match of the regex messages[1] is
    // removed, and messages[2] joins the result to the type name; the boolean returned comes from
    // ArrayList.add, which always returns true.
    String absolutePath = FileUtils.getPreferredAbsolutePath(dir);
    absolutePath = absolutePath.replaceAll(messages[1], "");
    
    return this.generatedTypes.add(absolutePath + messages[2] + type);
  }
  
  public List getGeneratedTypes()
  {
    return this.generatedTypes;
  }
  
  public File getSpecificTargetDirectory()
  {
    return this.specificTargetDirectory;
  }
  
  public void setSpecificTargetDirectory(File specificTargetDirectory)
  {
    this.specificTargetDirectory = specificTargetDirectory;
  }
  
  // Decodes the obfuscated string constants.
  private static char[] xorChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x52;
    }
    return chars;
  }
  
  private static String xorToString(char[] chars)
  {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
      case 0:
        key = 52;
        break;
      case 1:
        key = 127;
        break;
      case 2:
        key = 103;
        break;
      case 3:
        key = 68;
        break;
      default:
        key = 82;
        break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
