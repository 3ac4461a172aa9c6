/*
 * Enumeration constraint whose values are the schema paths of user fields in the directory, listed
 * by the static initializer. setup must run before displayOccurrence, because it resolves the user
 * table's occurrence root node that labels are looked up under. The static lists are shared by
 * every instance and also read by SelfEditionFieldsEditor.
 */
package com.valbenia.service.directory;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class SelfEditionFieldsEnumeration
  implements ConstraintEnumeration
{
  /**
   * Ten user field paths, from Salutation to Comments, in display order.
   */
  protected static final List allPaths = new ArrayList();
  /**
   * allPaths without Comments, leaving nine fields. The editor uses it when no value is stored.
   */
  public static final List DEFAULT_VALUES = 
  
    new ArrayList();
  /**
   * DEFAULT_VALUES with Login added first and Password removed, giving nine paths.
   */
  protected static final List loginPaths = new ArrayList();
  private SchemaNode scnode;
  
  public String displayOccurrence(Object value, ValueContext context, Locale locale)
    throws InvalidSchemaException
  {
    String occ = (String)value;
    Path p = Path.parse(occ);
    // Looks the path up relative to the user occurrence root set in setup. A path with no matching
    // node is shown as the raw path string.
    SchemaNode scnode = this.scnode.getNode(p, true, true);
    if (scnode == null) {
      return occ;
    }
    return scnode.getLabel(locale);
  }
  
  public List getValues(ValueContext context)
    throws InvalidSchemaException
  {
    // Returns the shared static list itself rather than a copy, so a caller that modifies it
    // changes the values for every instance.
    return allPaths;
  }
  
  public void checkOccurrence(Object value, ValueContextForValidation vc)
    throws InvalidSchemaException
  {}
  
  public void setup(ConstraintContext context)
  {
    Path rootPath = DirectoryPaths._Directory_User.getPathInSchema();
    SchemaNode userNode = context.getSchemaNode().getNode(Path.ROOT)
      .getNode(rootPath);
    this.scnode = userNode.getTableOccurrenceRootNode();
  }
  
  public String toUserDocumentation(Locale locale, ValueContext context)
    throws InvalidSchemaException
  {
    return null;
  }
  
  static
  {
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._Salutation)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._FirstName)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._LastName)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._Email)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._Password)
      .format());
    allPaths
      .add(Path.ROOT
      .add(DirectoryPaths._Directory_User._JobFunction)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._OfficePhoneNumber)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._MobilePhoneNumber)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._FaxNumber)
      .format());
    allPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._Comments)
      .format());
    
    // This must run after allPaths is filled, because DEFAULT_VALUES and then loginPaths are built
    // from it in this order.
    DEFAULT_VALUES.addAll(allPaths);
    DEFAULT_VALUES.remove(
      Path.ROOT.add(DirectoryPaths._Directory_User._Comments)
        .format());
    
    loginPaths.add(Path.ROOT
      .add(DirectoryPaths._Directory_User._Login)
      .format());
    loginPaths.addAll(DEFAULT_VALUES);
    loginPaths.remove(Path.ROOT
      .add(DirectoryPaths._Directory_User._Password)
      .format());
  }
}
