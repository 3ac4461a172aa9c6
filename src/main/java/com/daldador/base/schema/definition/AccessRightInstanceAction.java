/*
 * Holds five instance-action permission flags. All start from an enabled default that is read once
 * when the class loads, and copy produces an independent instance.
 */
package com.daldador.base.schema.definition;

import com.valbenia.service.ActionPermission;

public class AccessRightInstanceAction {
   /**
    * Captured once at class initialization, so every new instance starts from this same value.
    */
   private static final boolean defaultEnabled = ActionPermission.getEnabled().isEnabled();
   private boolean createChild;
   private boolean createDuplicate;
   private boolean deleteInstance;
   private boolean activateInstance;
   private boolean createPerspective;

   public AccessRightInstanceAction() {
      this.createChild = defaultEnabled;
      this.createDuplicate = defaultEnabled;
      this.deleteInstance = defaultEnabled;
      this.activateInstance = defaultEnabled;
      this.createPerspective = defaultEnabled;
   }

   public boolean isCreateChild() {
      return this.createChild;
   }

   public void setCreateChild(boolean createChild) {
      this.createChild = createChild;
   }

   public boolean isCreateDuplicate() {
      return this.createDuplicate;
   }

   public void setCreateDuplicate(boolean createDuplicate) {
      this.createDuplicate = createDuplicate;
   }

   public boolean isActivateInstance() {
      return this.activateInstance;
   }

   public void setActivateInstance(boolean activateInstance) {
      this.activateInstance = activateInstance;
   }

   public boolean isDeleteInstance() {
      return this.deleteInstance;
   }

   public void setDeleteInstance(boolean deleteInstance) {
      this.deleteInstance = deleteInstance;
   }

   public boolean isCreatePerspective() {
      return this.createPerspective;
   }

   public void setCreatePerspective(boolean createPerspective) {
      this.createPerspective = createPerspective;
   }

   /**
    * Copies all five flags explicitly over the constructor's defaults. A new flag must be added
    * here too, or copies will carry the default instead of this instance's value.
    */
   public AccessRightInstanceAction copy() {
      AccessRightInstanceAction o = new AccessRightInstanceAction();
      o.createChild = this.createChild;
      o.createDuplicate = this.createDuplicate;
      o.deleteInstance = this.deleteInstance;
      o.activateInstance = this.activateInstance;
      o.createPerspective = this.createPerspective;
      return o;
   }
}
