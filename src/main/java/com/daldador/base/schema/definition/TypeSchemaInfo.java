/*
 * Holds schema metadata for one type node, linked to its parent node. It uses that parent chain to
 * derive a dotted resource-bundle property key for the node. Fields are filled through setters
 * after construction, and a new instance starts as neither root nor anonymous.
 */
package com.daldador.base.schema.definition;

public class TypeSchemaInfo {
   private TypeSchemaInfo parent;
   private boolean root;
   private String type;
   private Type associatedType;
   private String typeDomName;
   private boolean anonymous;
   private SchemaName schemaName;
   private SchemaResourceBundleHolder resourceBundleHolder = null;
   /**
    * Holds the same "." text that getBundlePropertyKey writes literally between key parts.
    */
   public static final String SEPARATOR = ".";

   public TypeSchemaInfo() {
      this.root = false;
      this.anonymous = false;
   }

   public TypeSchemaInfo getParent() {
      return this.parent;
   }

   public void setParent(TypeSchemaInfo parent) {
      this.parent = parent;
   }

   public boolean isRoot() {
      return this.root;
   }

   public void setRoot(boolean root) {
      this.root = root;
   }

   public boolean isAnonymous() {
      return this.anonymous;
   }

   public void setAnonymous(boolean anonymous) {
      this.anonymous = anonymous;
   }

   public SchemaName getSchemaName() {
      return this.schemaName;
   }

   public void setSchemaName(SchemaName schemaName) {
      this.schemaName = schemaName;
   }

   public String getType() {
      return this.type;
   }

   public void setType(String type) {
      this.type = type;
   }

   public String getTypeDomName() {
      return this.typeDomName;
   }

   public void setTypeDomName(String typeDomName) {
      this.typeDomName = typeDomName;
   }

   public void setAssociatedType(Type t) {
      this.associatedType = t;
   }

   public Type getAssociatedType() {
      return this.associatedType;
   }

   public void setResourceBundleHolder(SchemaResourceBundleHolder resourceBundleHolder) {
      this.resourceBundleHolder = resourceBundleHolder;
   }

   public SchemaResourceBundleHolder getResourceBundleHolder() {
      return this.resourceBundleHolder;
   }

   /**
    * A root node yields type + "." + typeDomName, an anonymous node reuses its parent's key, and
    * any other node appends "." + typeDomName to its parent's key. Example: a root with type
    * "Shop" and DOM name "shop" gives "Shop.shop", a named child "item" gives "Shop.shop.item",
    * and an anonymous node below that child also gives "Shop.shop.item". Any non-root node needs a
    * parent set before this is called.
    */
   public String getBundlePropertyKey() {
      return this.isRoot() ? this.type + "." + this.typeDomName : (this.anonymous ? this.parent.getBundlePropertyKey() : this.parent.getBundlePropertyKey() + "." + this.typeDomName);
   }
}
