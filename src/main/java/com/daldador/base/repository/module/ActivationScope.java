/*
 * Holds where a module activation applies: flags for child-optional availability, instance, node
 * and table, plus record selection, permission flags and a permission class. Each getter returns
 * its constructor argument exactly as stored, and nothing is validated or derived.
 */
package com.daldador.base.repository.module;

import com.daldador.base.misc.JavaBeanSpecification;

final class ActivationScope
{
  /**
   * Arguments map one to one onto fields, except that onBranchOptional is stored as
   * availableOnChildOptional. Null object arguments stay null.
   */
  protected ActivationScope(boolean onBranchOptional, boolean onInstance, boolean onNode, boolean onTable, FixedSelection onRecord, ModuleFlags onPermission, JavaBeanSpecification permissionClass)
  {
    this.availableOnChildOptional = onBranchOptional;
    this.onInstance = onInstance;
    this.onNode = onNode;
    this.onTable = onTable;
    this.onRecord = onRecord;
    this.onPermission = onPermission;
    this.permissionClass = permissionClass;
  }

  public final boolean isAvailableOnChildOptional()
  {
    return this.availableOnChildOptional;
  }

  private final boolean availableOnChildOptional;

  public final boolean isOnInstance()
  {
    return this.onInstance;
  }

  private final boolean onInstance;

  public final boolean isOnNode()
  {
    return this.onNode;
  }

  private final boolean onNode;

  public final boolean isOnTable()
  {
    return this.onTable;
  }

  private final boolean onTable;

  public final FixedSelection getOnRecord()
  {
    return this.onRecord;
  }

  private final FixedSelection onRecord;

  public final ModuleFlags getOnPermission()
  {
    return this.onPermission;
  }

  private final ModuleFlags onPermission;

  public final JavaBeanSpecification getPermissionClass()
  {
    return this.permissionClass;
  }

  private final JavaBeanSpecification permissionClass;
}
