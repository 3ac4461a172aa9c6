/*
 * Represents a table occurrence that holds no stored data of its own. Every terminal lookup
 * resolves to the node's default value, while the own value reports INHERIT_VALUE so callers fall
 * through to inheritance. It always reports virtual definition mode, release edition state and the
 * void primary key. Revision, cache, compatibility, ICC and change operations throw
 * UnsupportedOperationException.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.DefinitionModeBridge;

final class VirtualTableOccurrence extends CfOccurrence {

   private final TableImpl table;

   private static final String[] strings = {
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars("")),
      _initString(_initChars(""))
   };

   /**
    * The table is stored as given, with no null check, and returned by getTableImpl.
    */
   protected VirtualTableOccurrence(TableImpl table) {
      this.table = table;
   }

   @Override
   public Object[] copyThisContentToRawValuesOfXtbTuple(boolean flag, TNodeRoot root) {
      throw new UnsupportedOperationException(strings[2]);
   }

   @Override
   public final TableImpl getTableImpl() {
      return this.table;
   }

   @Override
   public DefinitionMode getDefinitionMode() {
      // Always virtual mode, combined with the fixed RELEASE state below.
      return DefinitionModeBridge.getVirtualMode();
   }

   @Override
   public CfEditionState getEditionState() {
      return CfEditionState.RELEASE;
   }

   @Override
   protected OccurrenceCache getOccurrenceContext() {
      throw new UnsupportedOperationException(strings[6]);
   }

   @Override
   public final TerminalValueSource getPrimaryKeyRevision() {
      throw new UnsupportedOperationException(strings[0]);
   }

   @Override
   public final Object getIccRecordKey() {
      throw new UnsupportedOperationException(strings[4]);
   }

   @Override
   public final PrimaryKey getPrimaryKey() {
      // Returns a fixed empty key instead of throwing, unlike the revision and ICC key accessors.
      return PrimaryKey.VOID_KEY;
   }

   @Override
   public IccRecord getRevisionEntityAsTuple() {
      throw new UnsupportedOperationException(strings[5]);
   }

   public Object getValueForTerminalNode(boolean flag, TNode node) {
      // Gives the same result as getInheritedValueForTerminalNode: the node's default for the
      // given flag.
      return node.getDefaultValue(flag);
   }

   @Override
   public Object getOwnValueForTerminalNode(boolean flag, TNode node) {
      // The marker tells callers that no own value exists, so resolution moves on to the inherited
      // value.
      return AdaptationValue.INHERIT_VALUE;
   }

   @Override
   public Object getInheritedValueForTerminalNode(boolean flag, TNode node) {
      return node.getDefaultValue(flag);
   }

   @Override
   protected boolean isCompatibleWith(CfOccurrence occurrence) {
      throw new UnsupportedOperationException(strings[3] + this + "");
   }

   public boolean isDeleted() {
      // Never deleted, yet isDeletedIncluded reports true.
      return false;
   }

   @Override
   protected final boolean isDeletedIncluded() {
      return true;
   }

   @Override
   protected final void applyChange(CfnChangeUnit unit) {
      // Changes are always rejected, so the occurrence cannot be modified through applyChange.
      throw new UnsupportedOperationException(strings[1]);
   }

   // First decoding step of the obfuscated string table.
   private static char[] _initChars(String value) {
      char[] chars = value.toCharArray();
      if(chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 29);
      }

      return chars;
   }

   // XORs each character with a key cycling over five values.
   private static String _initString(char[] chars) {
      int length = chars.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key;
         switch(i % 5) {
         case 0:
            key = 43;
            break;
         case 1:
            key = 92;
            break;
         case 2:
            key = 82;
            break;
         case 3:
            key = 121;
            break;
         default:
            key = 29;
         }

         chars[i] = (char)(c ^ key);
      }

      return (new String(chars)).intern();
   }
}
