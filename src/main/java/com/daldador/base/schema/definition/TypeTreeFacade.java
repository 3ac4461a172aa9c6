/*
 * Acts as a cursor for building and moving through a type tree below a root complex type. Each
 * incoming absolute path is stored as currentPath and, with basePath stripped, as relativePath,
 * which is used to find the current Type by descending from the root. createNode inserts a type
 * under the parent of the given path and then moves the cursor onto it, while the positionTo
 * methods only move the cursor. currentPath, relativePath and the inherited current type must stay
 * in step, and every navigation method updates all three together.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path.ParameterName;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.Step;

public final class TypeTreeFacade extends com.daldador.base.schema.definition.AbstractTypeFacade {
   protected Path currentPath;
   protected Path basePath;
   /**
    * Starts at the root, matching the currentPath set by the constructor.
    */
   protected Path relativePath = Path.ROOT;
   private static final String[] messages;

   protected TypeTreeFacade(Schema _schema, ComplexType _rootType, Path _basePath) {
      super(_schema, _rootType);
      this.currentPath = Path.ROOT;
      this.basePath = _basePath;
   }

   /**
    * Calls the class's no-argument constructor reflectively; any Exception it raises is rethrown
    * wrapped in EbxRuntimeException.
    */
   protected Type newTypeInstance(Class _clazz) {
      try {
         return (Type)_clazz.newInstance();
      } catch (Exception e) {
         throw new EbxRuntimeException(e);
      }
   }

   public void createComplexNode(Path _fromPath) {
      this.createNode(new ComplexType(), _fromPath);
   }

   /**
    * The path must be an AspectPath that begins with basePath, as required by the cast and the
    * prefix removal. The type is attached first and the current type is then looked up again from
    * the root. Unlike positionTo, this method does not reject a relative path.
    */
   public Type createNode(Type _type, Path _fromPath) {
      this.currentPath = _fromPath;
      this.relativePath = ((AspectPath)_fromPath).removePrefix(this.basePath);
      this.setNodeType(this.getRootType(), this.relativePath, _type);
      this.updateCurrentType();
      return this.type;
   }

   public Type createNode(Class _clazz, Path _fromPath) {
      Type t = this.newTypeInstance(_clazz);
      return this.createNode(t, _fromPath);
   }

   /**
    * Inserts a TypeReference naming renamingType at the absolute path and leaves the cursor on it;
    * a relative path fails with messages[0].
    */
   public void createSubType(Path _path, TypeName renamingType) {
      if (_path.isRelative()) {
         throw new InvalidModelException(messages[0]);
      } else {
         this.createNode(new TypeReference(renamingType), _path);
      }
   }

   /**
    * Converts the class to a TypeName and delegates; the relative-path check is also made here,
    * using messages[4].
    */
   public void createSubType(Path _path, Class renamingType) throws EbxRuntimeException {
      if (_path.isRelative()) {
         throw new InvalidModelException(messages[4]);
      } else {
         this.createSubType(_path, TypeName.forClass(renamingType));
      }
   }

   public Type getCurrentType() {
      return this.type;
   }

   public void positionTo(Path _fromPath) {
      if (_fromPath.isRelative()) {
         throw new InvalidModelException(messages[1]);
      } else {
         this.relativePath = ((AspectPath)_fromPath).removePrefix(this.basePath);
         this.currentPath = _fromPath;
         this.updateCurrentType();
      }
   }

   /**
    * Moves one step down without resolving again from the root, because the child is read from the
    * current type, so the cursor must already be on a valid node. Example: at /a with key b, both
    * paths gain b and the type becomes the b subtype of /a.
    */
   public Type positionToChild(AspectKey _key) {
      this.currentPath = this.currentPath.add(_key);
      this.relativePath = this.relativePath.add(_key);
      this.type = this.type.getSubType(_key);
      this.loadLastFacet();
      return this.type;
   }

   /**
    * Drops the last step from both paths, then finds the type again by descending from the root.
    */
   public Type positionToParent() {
      this.currentPath = this.currentPath.getPathWithoutLastStep();
      this.relativePath = this.relativePath.getPathWithoutLastStep();
      this.updateCurrentType();
      return this.type;
   }

   /**
    * Records a schema-wide shortcut from the absolute path to the named link parameter; the cursor
    * does not move.
    */
   public void setSharedLink(String _linkParameterName, Path _fromPath) {
      if (_fromPath.isRelative()) {
         throw new InvalidModelException(messages[2]);
      } else {
         this.getSchema().getShortcuts().defineShortcut(_fromPath, ParameterName.forName(_linkParameterName));
      }
   }

   private void updateCurrentType() {
      this.type = this.getRootType().getDescendant(this.relativePath);
      this.loadLastFacet();
   }

   /**
    * Finds the parent as the descendant reached by every step except the last, then stores _type
    * under the last step, cast to AspectKey. An indexed last step is refused with
    * PathAccessException. Example: for path a/b/c the parent is a/b and the key is c.
    */
   protected final void setNodeType(Type _origin, Path _fromPath, Type _type) throws BasicAccessException {
      Type parentNode = _origin.getDescendant(_fromPath, _fromPath.getSize() - 1);
      Step s = _fromPath.getLastStep();
      if (s.isIndexed()) {
         throw new PathAccessException(_fromPath, messages[3]);
      } else {
         parentNode.putSubType((AspectKey)s, _type);
      }
   }

   private static char[] toMaskedCharArray(String p_str) {
      char[] chars = p_str.toCharArray();
      if (chars.length < 2) {
         chars[0] ^= 59;
      }

      return chars;
   }

   // Decodes an XOR-masked string using a five-byte repeating key.
   private static String unmaskString(char[] p_maskedChars) {
      int length = p_maskedChars.length;

      for(int i = 0; length > i; ++i) {
         char masked = p_maskedChars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 42;
            break;
         case 1:
            key = 57;
            break;
         case 2:
            key = 59;
            break;
         case 3:
            key = 93;
            break;
         default:
            key = 59;
         }

         p_maskedChars[i] = (char)(masked ^ key);
      }

      return (new String(p_maskedChars)).intern();
   }

   static {
      // messages is filled once, at class load; entries 0 to 4 supply the text of the exceptions
      // thrown by the path checks above.
      String[] _messages = new String[]{unmaskString(toMaskedCharArray("")), unmaskString(toMaskedCharArray("")), unmaskString(toMaskedCharArray("")), unmaskString(toMaskedCharArray("")), unmaskString(toMaskedCharArray(""))};
      messages = _messages;
   }
}
