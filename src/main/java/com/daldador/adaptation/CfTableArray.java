/*
 * Holds a growable array of RevisionSlot entries for one table cache, with a logical size that can
 * be smaller than the array's capacity, and walks those slots to index, find, collect, merge,
 * compare, replace, copy, visit and preload their revisions. Most slot calls take a cache-ready
 * flag read from the table cache's isRootContainer. findLoadableRevisions and add share the
 * lastFoundIndex cursor. mergeSorted and containsSameRevisions walk two sections side by side by
 * slot id, so they pair equal ids correctly only when both sections are in ascending id order.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.validation.ValidationContext2;
import com.daldador.base.schema.definition.TNodeRoot;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.OperationException;

import java.util.List;

/**
 * This class manages a section of Revision entries of a Table.
 */
public final class CfTableArray {
  /**
   * Source of the cache-ready flag, and in propagateTableChange of the table path, table rid and
   * container reference.
   */
  private final com.daldador.adaptation.CfTableCache tableCache;

  /**
   * Backing array; only the first size entries are in use, and it is left out of default Java
   * serialization because it is transient.
   */
  private transient com.daldador.adaptation.RevisionSlot[] slots;

  /**
   * Count of used entries; the constructor sets it to the full length of the given array, so every
   * element counts, nulls included.
   */
  private int size;

  /**
   * Slot index remembered by findLoadableRevisions, or -1 when none; add only sets it while it is
   * -1, so an earlier hit is kept.
   */
  private int lastFoundIndex = -1;

  // Encoded message of the assertion in propagateTableChange.
  private static String assertionMessage = unscramble(toScrambledChars(""));

  /**
   * Stores the caller's array reference itself, so later writes to that array by the caller are
   * seen here.
   */
  protected CfTableArray(com.daldador.adaptation.RevisionSlot[] slots, com.daldador.adaptation.CfTableCache tableCache)
  {
    this.tableCache = tableCache;
    this.slots = slots;
    
    this.size = slots.length;
  }

  private boolean isCacheReady()
  {
    return this.tableCache.isRootContainer();
  }

  protected final com.valbenia.cce.indexing.IndexQuery applyIndexing(com.valbenia.cce.indexing.IndexQuery query,
    com.daldador.adaptation.IndexDefinition indexToApply)
  {
    // Read once before the loop, so every slot is indexed with the same flag.
    boolean isCacheReady = this.isCacheReady();
    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    int i = 0;
    // Bounded by size, not capacity, so unused trailing entries are never touched.
    for (int length = this.size(); (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot currentRevisionList = tmpList[i];
      if (currentRevisionList == null)
      {
        // Null slots are skipped while flowFlag is zero.
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      // Every slot adds its part to the same query object, which is then returned.
      currentRevisionList.applyIndex(false, query, true, indexToApply, isCacheReady);

      if (ValueContextInternal.flowFlag != 0) break;
    }

    return query;
  }

  public void trimToSize()
  {
    // Saving a little bit of memory, if possible.
    int oldCapacity = this.slots.length;
    // Shrinks only when spare capacity exists; for example capacity 10 and size 4 give a new array
    // of exactly 4 entries.
    if (this.size < oldCapacity)
    {
      com.daldador.adaptation.RevisionSlot[] tmp = this.slots;
      this.slots = new com.daldador.adaptation.RevisionSlot[this.size];
      System.arraycopy(tmp, 0, this.slots, 0, this.size);
    }
  }

  private void ensureCapacity(int minCapacity)
  {
    int oldCapacity = this.slots.length;
    if (minCapacity > oldCapacity)
    {
      com.daldador.adaptation.RevisionSlot[] tmp = this.slots;
      // Grows by half plus one, e.g. 10 to 16 or 0 to 1, unless minCapacity asks for more; only
      // the used entries are copied, and the rest stay null.
      int newCapacity = (oldCapacity * 3) / 2 + 1;
      if (newCapacity < minCapacity) newCapacity = minCapacity;

      this.slots = new com.daldador.adaptation.RevisionSlot[newCapacity];
      System.arraycopy(tmp, 0, this.slots, 0, this.size);
    }
  }

  protected int size()
  {
    return this.size;
  }

  protected boolean isEmpty()
  {
    return this.size == 0;
  }

  /**
   * Always returns true; capacity is ensured first, so the write below cannot overrun the array.
   */
  protected boolean add(com.daldador.adaptation.RevisionSlot value)
  {
    this.ensureCapacity(this.size + 1);

    // Add last.
    if (this.lastFoundIndex == -1)
    {
      // Points the cursor at the new entry only when nothing is remembered yet.
      this.lastFoundIndex = this.size;
    }
    this.slots[this.size++] = value;

    return true;
  }

  protected RevisionBucket findLoadableRevisions(com.daldador.adaptation.CfTableCache tableCache)
  {
    boolean isCacheReady = this.isCacheReady();

    // Found last revisions used.
    if (this.lastFoundIndex != -1)
    {
      // Fast path: the remembered slot is tried first and its bucket is returned only if it is
      // loadable; otherwise the scan restarts from index 0.
      RevisionSlot lastRevisions = this.slots[this.lastFoundIndex];
      RevisionBucket oimrL = lastRevisions.loadRevisions(isCacheReady);
      if (oimrL.isLoadable()) return oimrL;
    }
    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    int i = 0;
    for (int length = this.size(); (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot currentRevisionList = tmpList[i];
      if (currentRevisionList == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      // The first slot reporting revisions becomes the remembered one, and its bucket is returned
      // without an isLoadable check.
      if (currentRevisionList.hasRevisions(isCacheReady) ||
          (ValueContextInternal.flowFlag != 0))
      {
        this.lastFoundIndex = i;
        return currentRevisionList.loadRevisions(isCacheReady);
      }

      if (ValueContextInternal.flowFlag != 0) break;
    }

    // Nothing found, so the cursor is cleared and callers get null.
    this.lastFoundIndex = -1;
    return null;
  }

  @SuppressWarnings("unchecked")
  protected void addOccurrenceRevisions(com.daldador.adaptation.CfOccurrence occurrence,
    List collector)
  {
    com.daldador.adaptation.CfTableCache tableC = this.tableCache;

    AdaptationRevision referentPk = null;
    // An extent scan collects every revision of each slot; otherwise only revisions matching the
    // occurrence's primary-key revision are collected, and referentPk stays null on extent scans.
    boolean isExtentScan = occurrence.isExtentScan();
    if (!isExtentScan)
    // Use the primary key revision to extract the primary key value.
    {
      referentPk = (AdaptationRevision) occurrence.getPrimaryKeyRevision();
    }

    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    int i = 0;
    for (int length = this.size(); (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot currentRevSlot = tmpList[i];
      if (currentRevSlot == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      if (isExtentScan)
      {
        // All slots append to the same collector in slot order.
        currentRevSlot.addAllRevisions(tableC, collector);
        
        if (ValueContextInternal.flowFlag != 0)
        {
          currentRevSlot.addRevisionsForKey(referentPk, tableC, collector);
        }
      }
      else
      {
        currentRevSlot.addRevisionsForKey(referentPk, tableC, collector);
      }

      if (ValueContextInternal.flowFlag != 0) break;
    }
  }

  /**
   * Two-pointer walk over this section and the argument: ids on both sides go to neither builder,
   * lower ids from this section go to productToCfTreeBuilder, and ids found only in the argument
   * go to cfToProductTreeBuilder. Example: ids 1,3 against 2,3 send 1 to productToCf, then 2 to
   * cfToProduct, and skip 3.
   */
  protected final void mergeSorted(SchemaNode tableNode,
    com.daldador.adaptation.NodeTreeBuilder productToCfTreeBuilder, NodeTreeBuilder cfToProductTreeBuilder,
    CfTableArray tableSection2Merged)
  {
    com.daldador.adaptation.RevisionSlot[] rs2 = tableSection2Merged.slots;
    int rs2TotalCount = tableSection2Merged.size();

    com.daldador.adaptation.RevisionSlot[] rs1 = this.slots;
    int rs1TotalCount = this.size();

    int index1 = 0;
    int index2 = 0;

    boolean isCacheReady = this.isCacheReady();

    while ((index1 < rs1TotalCount) && (index2 < rs2TotalCount))
    {
      com.daldador.adaptation.RevisionSlot rs1Next = rs1[index1];
      com.daldador.adaptation.RevisionSlot rs2Next = rs2[index2];

      // A null entry advances only its own side, then the loop re-reads both sides.
      if (rs1Next == null)
      {
        index1++;
        if (ValueContextInternal.flowFlag == 0)
        {
          continue;
        }

      }
      if (rs2Next == null)
      {
        index2++;
        if (ValueContextInternal.flowFlag == 0)
        {
          continue;
        }

      }

      // Same id optimization.
      if (rs1Next.hasSameId(rs2Next))
      {
        // Equal ids are present in both sections, so both sides advance and nothing is added.
        index1++;
        index2++;
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      if (rs1Next.getId() < rs2Next.getId())
      {
        // This section's id is smaller, so only index1 moves and the argument's slot is compared
        // again next round.
        rs1Next.addTo(productToCfTreeBuilder, isCacheReady);
        index1++;
        if (ValueContextInternal.flowFlag == 0) continue;

        rs2Next.addTo(cfToProductTreeBuilder, isCacheReady);
        index2++;
      }
      else
      // id2 <= id1
      {
        // The argument's slot has the lower id, so it alone is added and advanced.
        rs2Next.addTo(cfToProductTreeBuilder, isCacheReady);
        index2++;
      }

      if (ValueContextInternal.flowFlag != 0) break;

    }

    // Once the argument is used up, the rest of this section belongs to productToCfTreeBuilder.
    while (index1 < rs1TotalCount)
    {
      com.daldador.adaptation.RevisionSlot rs1Next = rs1[index1];
      if (rs1Next == null)
      {
        if (ValueContextInternal.flowFlag == 0)
        {
          index1++;
          continue;
        }
      }
      rs1Next.addTo(productToCfTreeBuilder, isCacheReady);
      index1++;
      if (ValueContextInternal.flowFlag != 0) break;

    }

    // Once this section is used up, the rest of the argument belongs to cfToProductTreeBuilder.
    while (index2 < rs2TotalCount)
    {
      com.daldador.adaptation.RevisionSlot rs2Next = rs2[index2];
      if (rs2Next == null)
      {
        if (ValueContextInternal.flowFlag == 0)
        {
          index2++;
          continue;
        }
      }
      rs2Next.addTo(cfToProductTreeBuilder, isCacheReady);
      index2++;
      if (ValueContextInternal.flowFlag != 0) break;

    }


  }

  /**
   * Returns true only when both sections yield the same ids in the same order after null entries
   * are skipped; the first id that differs returns false.
   */
  protected boolean containsSameRevisions(CfTableArray revOfTable2)
  {
    com.daldador.adaptation.RevisionSlot[] rs2 = revOfTable2.slots;
    int rs2TotalCount =revOfTable2.size();

    com.daldador.adaptation.RevisionSlot[] rs1 = this.slots;
    int rs1TotalCount = this.size();

    int index1 = 0;
    int index2 = 0;

    while ((index1 < rs1TotalCount) && (index2 < rs2TotalCount))
    {
      com.daldador.adaptation.RevisionSlot rs1Next = rs1[index1];
      com.daldador.adaptation.RevisionSlot rs2Next = rs2[index2];

      if (rs1Next == null)
      {
        index1++;
        if (ValueContextInternal.flowFlag == 0)
        {
          continue;
        }

      }
      if (rs2Next == null)
      {
        index2++;
        if (ValueContextInternal.flowFlag == 0)
        {
          continue;
        }

      }

      // Same id optimization.
      if (rs1Next.hasSameId(rs2Next))
      {
        index1++;
        index2++;
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      // Reached only when the ids differ, so the sections are not the same.
      return false;
    }

    
    // One side still has entries after the other ran out; e.g. ids 1,2 against 1,2,5 end with
    // index2 at 2 of 3, giving false.
    if ((index1 < rs1TotalCount) && (index2 == rs2TotalCount)) return false;
    
    if ((index2 < rs2TotalCount) && (index1 == rs1TotalCount)) return false;

    
    return true;
  }

  /**
   * Replaces the first used slot with the same id as rs2Find and gives the replacement the index
   * holder; when no id matches, nothing changes and the holder is not set.
   */
  protected void replaceSlot(RevisionSlot rs2Find, RevisionSlot rs2Replace, IndexHolder indexDofS)
  {
    int rs2FindId = rs2Find.getId();

    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    int i = 0;
    for (int length = this.size(); (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot currentRevSlot = tmpList[i];
      if (currentRevSlot == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      if ((currentRevSlot.getId() == rs2FindId) ||
          (ValueContextInternal.flowFlag != 0))
      {
        this.slots[i] = rs2Replace;

        rs2Replace.setIndexHolder(indexDofS);

        break;
      }
    }
  }

  protected void propagateTableChange(boolean hasChanged, CfHome mainHome1,
    CfHome mainHome2, UnitOfWork uow)
    throws com.daldador.adaptation.UowError
  {
    com.daldador.adaptation.CfTableCache localTableC = this.tableCache;
    
    Path tablePath = localTableC.getTablePath();

    // A change is recorded in the unit of work with both homes, the table rid, the path and the
    // container reference.
    if (hasChanged)
    {
      int tableRealId = this.tableCache.getTableRNode().getTableRid();
      com.daldador.adaptation.TableRevisionChange rchange = new TableRevisionChange(mainHome1,
        mainHome2, tableRealId, this.tableCache.getTablePath(), this.tableCache.getContainer().getReference());

      uow.getChangeRegistrar().registerExplicitChange(rchange);
    }

    // When the second home's tracker is loaded, the table cached there under the same container
    // and path is marked invalid; the assertion expects hasChanged to be true in that case,
    // checked only when assertions are enabled.
    boolean trackerLoaded = mainHome2.getTracker().isHomeLoaded();
    if (trackerLoaded)
    {
      assert hasChanged : assertionMessage;

      com.daldador.adaptation.AdaptationReference adapRef = localTableC.getContainer().getReference();

      com.daldador.adaptation.TableImpl ibp = mainHome2.getTracker()
        .lookupInstance(adapRef, localTableC.getContainer().getContentType())
        .getTableCache(tablePath);
      // A container with no table cached at this path is left as is.
      if (ibp != null)
      {
        ibp.setValid(false);
      }
    }
  }
  
  protected void copyRevisions(CfTableCache targetTableC,
      boolean isDeepDuplicate,
      UnitOfWork targetUow)
      throws OperationException
  {
    // Empty sections copy nothing and create no validation context.
    if (this.isEmpty()) return;
    
    AdaptationTable tableToCopy = targetTableC.getAdaptationTable();
    CfInstance parentAdhP = targetTableC.getContainer();
    ValidationContext2 vc = new ValidationContext2(parentAdhP);
    // Both flags are read once from the target table's function before the copy.
    boolean isTNodeFunctionHMapTable = targetTableC.getTableFunction().isDefiningMappedTable();
    boolean isHistoryTracking = targetTableC.getTableFunction().isHistoryActivatedForUnitOfWork(targetUow);

    boolean isCacheReady = this.isCacheReady();
    com.daldador.adaptation.RevisionSlot[] tmpRSlots = this.slots;

    int i = 0;
    // Walks the full array length, not size; entries past size come from ensureCapacity as null
    // and are skipped while flowFlag is zero.
    for (int length = tmpRSlots.length; (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot rs = tmpRSlots[i];
      if (rs == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      RevisionBucket oimrCollection = rs.loadRevisions(isCacheReady);
      if (oimrCollection == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      int order = 0;
      for (; order < oimrCollection.size(); order++)
      {
        com.daldador.adaptation.AdaptationRevision r = oimrCollection.get(order);
        if ((r == null) &&
            (ValueContextInternal.flowFlag == 0))
        {
          continue;
        }

        if (isDeepDuplicate && isTNodeFunctionHMapTable)
        {
          // Deep copies into a mapped table register a copy reference that points at the source
          // cache.
          RevisionCopyRef oimrCopy = new RevisionCopyRef(r, this.tableCache);
              
          vc.registerRecord(tableToCopy, oimrCopy);
        }

        // Revisions are inserted in slot order, then in bucket order within each slot.
        targetTableC.insertRevision(r, isDeepDuplicate, targetUow);

        if (isHistoryTracking)
        {
          // With history active, each copy is registered as a creation pointing at the target
          // cache.
          targetUow.getHvmUnitOfWorkRun().registerCreateByCopy(new RevisionCopyRef(r, targetTableC), targetTableC, targetUow);
        }

        if (ValueContextInternal.flowFlag != 0) break;
      }

      if (ValueContextInternal.flowFlag != 0) break;
    }
  }

  public void toStringRevisions(StringBuffer out)
  {
    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    int i = 0;
    for (int length = tmpList.length; (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot rs = tmpList[i];
      if (rs == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      // Kind, id and status are written with nothing between them and a single space after the
      // status.
      out.append(rs.getKind());
      out.append("");
      out.append(rs.getId());
      out.append("");
      out.append(rs.getStatus());
      out.append(" ");

      if (ValueContextInternal.flowFlag != 0) break;
    }
  }

  protected void visitRevisions(RevisionVisitor revisionVisitor,
    TNodeRoot layerDef, VisitContext vc)
    throws Exception
  {
    // Empty sections never call the visitor.
    if (this.isEmpty()) return;

    com.daldador.adaptation.RevisionSlot[] tmpList = this.slots;

    boolean isCacheReady = this.isCacheReady();

    int i = 0;
    for (int length = tmpList.length; (i < length); i++)
    {
      com.daldador.adaptation.RevisionSlot rs = tmpList[i];
      if (rs == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      RevisionBucket oimrCollection = rs.loadRevisions(isCacheReady);
      if (oimrCollection == null)
      {
        if (ValueContextInternal.flowFlag == 0) continue;

      }

      // The visitor gets a whole bucket at a time; an exception it throws ends the walk and
      // propagates.
      revisionVisitor.visit(oimrCollection, layerDef, vc);

      if (ValueContextInternal.flowFlag != 0) break;
    }
  }

  /**
   * Calculate the memory needed to store the collection on the heap.
   */
  protected int estimateMemory(Request r)
  {
    // Counts used entries, not capacity.
    int occurrenceCount = this.size;
    return estimateMemoryBytes(occurrenceCount);
  }

  private int estimateMemoryBytes(int occurrenceCount)
  {
    // Each term is truncated to int on its own before the sum. For 1,000,000 occurrences: sqrt
    // 238, linear 20, log 52, fixed 0, total 310; for 0 every term is 0, because the log term's
    // NaN casts to 0.
    return
      // Occurrence collection.
      (int) (this.estimateSqrtBytes(occurrenceCount) +
        this.estimateLinearBytes(occurrenceCount) +
        this.estimateLogBytes(occurrenceCount) +
        this.estimateFixedBytes(occurrenceCount));
  }

  /**
   * Same shape as the log term with factor 2; estimateMemoryBytes does not add it.
   */
  protected int estimateLogBytesSmall(int occurrenceCount)
  {
    return (int) ((occurrenceCount * 2) *
      Math.log(occurrenceCount) / 1024 / 1024);
  }

  private int estimateSqrtBytes(int occurrenceCount)
  {
    return (int) (occurrenceCount *
      Math.sqrt(occurrenceCount) / 1024 / 1024 / 4);
  }

  private int estimateLinearBytes(int occurrenceCount)
  {
    // Integer division, so fewer than 50,000 occurrences give 0.
    return (occurrenceCount * 2) / 100000;
  }

  private int estimateLogBytes(int occurrenceCount)
  {
    return (int) ((occurrenceCount * 4) *
      Math.log(occurrenceCount) / 1024 / 1024);
  }

  private int estimateFixedBytes(int occurrenceCount)
  {
    return (int) (0);
  }
  
  protected final void propagateLockState()
  {
    int tableSectionSize = this.size();
  
    com.daldador.adaptation.CfTableCache tbpC = this.tableCache;
    boolean isRootContainer = tbpC.isRootContainer();
    
    com.daldador.adaptation.RevisionSlot[] rs = this.slots;
    int revSlotIdx = 0;
    
    // Loads every used slot's revisions with the root-container flag and discards the buckets; the
    // calls are made for their effect on each slot.
    while (revSlotIdx < tableSectionSize)
    {
      if ((rs[revSlotIdx] != null) || (ValueContextInternal.flowFlag != 0))
      {
        rs[revSlotIdx].loadRevisions(isRootContainer);
      }
      
      revSlotIdx++;
      
      if (ValueContextInternal.flowFlag != 0) return;
    }
  }

  private static char[] toScrambledChars(String text)
  {
    // Returns the characters of the text, XOR-ing the first one with 0x55 when the text is shorter
    // than two characters.
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x55;
    }
    return chars;
  }

  // Decodes an encoded string constant.
  private static String unscramble(char[] chars)
  {
    // Each character is XOR-ed with a key chosen by its position modulo 5, cycling through 103,
    // 45, 9, 28 and 85; the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 103;
          break;
        case 1:
          key = 45;
          break;
        case 2:
          key = 9;
          break;
        case 3:
          key = 28;
          break;
        default:
          key = 85;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
