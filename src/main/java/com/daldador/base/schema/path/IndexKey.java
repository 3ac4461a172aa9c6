/*
 * Pairs an AspectKey with a list position so that an access targets one element. Node resolution
 * is delegated to the wrapped key. Reads and writes call the node's indexed operations with the
 * stored index.
 */
package com.daldador.base.schema.path;

import com.daldador.base.schema.definition.TNode;

public final class IndexKey extends AbstractPropertyKey {
   protected final AspectKey key;
   protected final int index;

   /**
    * Private, so instances come only from forKeyAndIndex.
    */
   private IndexKey(AspectKey key_, int index_) {
      this.key = key_;
      this.index = index_;
   }

   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof IndexKey)) {
         return false;
      } else {
         IndexKey obj2 = (IndexKey)obj;
         // Wrapped keys are compared by identity, not equals, so two IndexKeys match only when
         // they share the same AspectKey instance and the same index.
         return this.index == obj2.index && this.key == obj2.key;
      }
   }

   @Override
   protected Object readValue(Object target, TNode node) {
      return node.executeReadWithIndex(target, this.index);
   }

   @Override
   protected TNode resolveNode(TNode node) {
      return this.key.resolveNode(node);
   }

   @Override
   protected Object readTolerant(Object target, TNode node) {
      return node.executeTolerantReadWithIndex(target, this.index);
   }

   @Override
   protected void writeValue(Object value, Object target, TNode node) {
      node.executeWriteWithIndex(value, target, this.index);
   }

   @Override
   protected int getStepCount() {
      return 2;
   }

   public final int hashCode() {
      // Consistent with equals, since equal IndexKeys share key and index; for example, a key hash
      // of 100 and index 2 give 102.
      return this.key.hashCode() + this.index;
   }

   public boolean isIndexed() {
      return true;
   }

   public static IndexKey forKeyAndIndex(AspectKey key_, int index_) {
      return new IndexKey(key_, index_);
   }

   public AspectKey getKeyWithoutIndex() {
      return this.key;
   }

   @Override
   protected String getRawName() {
      // The raw name puts the index after an underscore; for example, raw name items and index 2
      // give items_2.
      return this.key.getRawName() + "_" + this.index;
   }

   public String format() {
      // Bracketed form; for example, a key formatted as items with index 2 gives items[2].
      return this.key.format() + '['  + this.index + "]";
   }

   public int getIndex() {
      return this.index;
   }
}
