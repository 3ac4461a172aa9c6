/*
 * Base for one record of a table bloc, holding its management state: UUID, selection, edition
 * state, last modification time and user, and a cache made on demand. Subclasses supply value
 * storage through getValue, setInternalIccValue, computeValues and createOccurrence. copyFor uses
 * createOccurrence to move a record into another context and carries its state over. Mutable state
 * is guarded by the owning table's monitor, so records share one lock with their table.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRoot;
import com.daldador.base.validation.VlnValueState;
import com.valbenia.cce.icc.IccRecord;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.service.UserReference;

import java.util.Date;

public abstract class ContentOccurrence extends IccRecord implements RecordManagementInfo
{
  /**
   * Owning bloc; when it is null, locking falls back to this object, but methods that reach the
   * table through it need it non-null.
   */
  private final TableBloc context;

  private final int index;

  private boolean selected;

  private CfEditionState editionState;

  private OccurrenceCache cache;

  private UUID uuid;

  /**
   * Stays -99 until setLastModificationInfo stores a real time.
   */
  private long lastModificationTime = -99L;

  private UserReference lastUser;

  protected ContentOccurrence(UUID aUUID, int anIndex, TableBloc aContext)
  {
    this.uuid = aUUID;
    this.index = anIndex;
    this.context = aContext;
  }

  // Synchronizes on the owning table's monitor, or on this occurrence when it has no context.
  private Object getLock()
  {
    if (this.context == null) return this; return this.context.getTable().getMonitor();
  }

  public final UUID getUUID()
  {
    synchronized (getLock()) {
      return this.uuid;
    }
  }

  @Override
  public final void setUUID(UUID aUUID)
  {
    synchronized (getLock()) {
      this.uuid = aUUID;
    }
  }

  public final Date getTimeOfCreation()
  {
    return getUUID().getDate();
  }

  protected final TableBloc getContext()
  {
    return this.context;
  }

  protected final int getIndex() {
    return this.index;
  }

  /**
   * True when the bloc's slot at this record's index holds a different object, compared by
   * identity rather than by equals.
   */
  protected final boolean hasOtherOccurrence()
  {
    return getContext().getRecord(getIndex()) != this;
  }

  public final boolean isOccurrence()
  {
    return true;
  }

  public final String toStringId() {
    return encodedStrings[3] + getIndex() + encodedStrings[4] + getEdition().getLabel();
  }

  protected final TableBlocHolder getEdition()
  {
    return getContext().getTable();
  }

  protected final CfTableFunction getTableFunction()
  {
    return getEdition().getTableRNode().getTableFunction();
  }

  public final boolean isSelected()
  {
    synchronized (getLock()) {
      return this.selected;
    }
  }

  protected final void setSelected(boolean isSelected)
  {
    synchronized (getLock()) {
      this.selected = isSelected;
    }
  }

  protected final CfEditionState getEditionState()
  {
    synchronized (getLock()) {
      return this.editionState;
    }
  }

  protected final void setEditionState(CfEditionState aState)
  {
    synchronized (getLock())
    {
      this.editionState = aState;
    }
  }

  /**
   * Returns early, without writing, when the flag already has the requested value.
   */
  protected final void setSelectedWithWork(boolean isSelected, UnitOfWork anUnitOfWork)
  {
    synchronized (getLock()) {
      if (this.selected == isSelected) return;
      this.selected = isSelected;
    }
  }

  protected final void setEditionStateWithWork(CfEditionState aState, UnitOfWork anUnitOfWork)
  {
    synchronized (getLock())
    {
      this.editionState = aState;
    }
  }

  /**
   * Encodes selection as a bit: 0 when selected and 8 when not, so an unselected record yields 8.
   */
  protected final int getStateFlags()
  {
    return (isSelected() ? 0 : 8);
  }

  public final long getTimeOfLastModificationAsLong()
  {
    synchronized (getLock()) {
      return this.lastModificationTime;
    }
  }

  /**
   * Reads the same field as getTimeOfLastModificationAsLong, so it returns -99 before any
   * modification is recorded.
   */
  public final long getTimeOfLastModificationAsRawLong() {
    return getTimeOfLastModificationAsLong();
  }

  @Override
  protected final void setLastModificationInfo(long aTime, UserReference aLastUser)
  {
    synchronized (getLock()) {
      this.lastModificationTime = aTime;
      this.lastUser = aLastUser;
    }
  }
  public final UserReference getLastUser() {
    synchronized (getLock()) {
      return this.lastUser;
     }
  }

  public abstract int getCardinalityOfContent(CfContentType paramCfContentType)
    throws RuntimeLoadException;

  /**
   * Creates the cache on the first call and returns that same instance afterwards.
   */
  protected final OccurrenceCache getOrCreateCache()
  {
    if (this.cache == null) {
      this.cache = OccurrenceCache.forOccurrence(this);
    }
    return this.cache;
  }

  protected abstract Object getValue(boolean paramBoolean, TNode paramTNode);

  public abstract void setInternalIccValue(Object value, TNode node);

  /**
   * Replaces the INHERIT marker with the node's default value for the same input mode; any other
   * value, null included, is returned as stored.
   */
  protected final Object getValueOrDefault(boolean isValuePureInput, TNode aTNode)
  {
    Object value = getValue(isValuePureInput, aTNode);

    if (value == VlnValueState.INHERIT)
      return aTNode.getDefaultValue(isValuePureInput);

    return value;
  }

  public final Object getValueForTerminalNode(boolean isValuePureInput, TNode aTNode)
  {
    return getValue(isValuePureInput, aTNode);
  }

  public final int getRevisionOrImageId()
  {
    return getEdition().getFlags();
  }

  /**
   * Builds the copy through the subclass, copies selection and edition state, then settles the
   * modification info. When updateModificationInfos is true, the copy gets the original's time and
   * user, and the method stops there unless ValueContextInternal.refreshDisabled is set. In every
   * other case, including updateModificationInfos being false, tx_setLastUpdateInfos restamps the
   * copy from the unit of work. For example, true with refresh enabled keeps the old timestamp,
   * while false always restamps.
   */
  protected final ContentOccurrence copyFor(int anIndex, boolean isNewPublication, boolean updateModificationInfos, TableBloc aContext, UnitOfWork anUnitOfWork)
  {
    ContentOccurrence newOcc = createOccurrence(isNewPublication, anIndex, aContext);

    newOcc.setSelected(isSelected());

    newOcc.setEditionStateWithWork(getEditionState(), anUnitOfWork);
    if (updateModificationInfos)
    {
      newOcc.setLastModificationInfo(getTimeOfLastModificationAsRawLong(), getLastUser());
      if (!ValueContextInternal.refreshDisabled)
        return newOcc;
    }

    newOcc.tx_setLastUpdateInfos(anUnitOfWork);
    return newOcc;
  }

  /**
   * Writes the index attribute only for records that are not table occurrences and always writes
   * the edition state, which must therefore be set. It writes the occult definition mode marker
   * only for selected records.
   */
  public final void writeManagementAttributesForOccurrence(SAXSerializer ser, boolean isTableOcc)
  {
    if (!isTableOcc) {
      ser.addAttribute(encodedStrings[2], String.valueOf(getIndex()));
    }

    ser.addAttribute(encodedStrings[1], getEditionState().toParsableString());

    if (isSelected())
      ser.addAttribute(encodedStrings[0], DefinitionMode.DEFINE_OCCULT.format());
  }

  /**
   * Returns the stored value that is not pure input; the content type is not consulted.
   */
  public final Object getRawValue(TNode aTNode, CfContentType aType)
  {
    return getValue(false, aTNode);
  }

  protected abstract ContentOccurrence createOccurrence(boolean isNewPublication, int anIndex, TableBloc aContext);

  protected abstract Object[] computeValues(boolean doTypeConv, boolean isNewPublication, TNodeRoot referentialSchemaRoot, TNodeRoot newStructure);

  /**
   * Wraps this record in a RevisionOccurrence bound to the given table cache.
   */
  public final CfOccurrence createCfOccurrence(CfTableCache aCache)
  {
    return new RevisionOccurrence(this, aCache);
  }

  private static char[] toXorChars(String s) {  char[] chars = s.toCharArray();  if (chars.length < 2)  {    chars[0] ^= ']';  }  return chars;}

  // Decodes the obfuscated string constants with a repeating five-character XOR key.
  private static String decodeStrings(char[] stringChars){  for (int i = 0; i < stringChars.length; i++)  {    stringChars[i] = (char) (stringChars[i] ^ (i % 5 == 0 ? '-' : i % 5 == 1 ? '\\' : i % 5 == 2 ? '{' : i % 5 == 3 ? '3' : ']'));  }  String res = new String(stringChars);  return res.intern();}

  private static final String[] encodedStrings = {decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")), decodeStrings(toXorChars("")) };
}
