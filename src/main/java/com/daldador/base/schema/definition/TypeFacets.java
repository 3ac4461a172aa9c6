/*
 * Keeps the facet list of one schema type and answers lookups on it. Facets added through addFacet
 * are checked for duplicates, bound to the owning type and kept sorted by facet index with
 * FACET_ORDER. Each typed getter or has-check scans the list in order and returns the first match,
 * or null or false when none is found. copyFacetsFrom fills the list with bound clones of another
 * type's facets. mergeFacets combines a derived type's new facets with inherited ones and reports
 * conflicts through reportCompilationError, which throws when no compiler is given.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.PreconditionFailure;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class TypeFacets
{
  /**
   * The type that addFacet and copyFacetsFrom bind each facet to through setAssociatedType.
   */
  private final Type associatedType;
  /**
   * Raw list of Facet objects. addFacet and copyFacetsFrom keep it sorted, but appendFacet adds to
   * the end without sorting.
   */
  protected List facets;
  /**
   * Orders facets by ascending getFacetIndex(); equal indexes compare as 0.
   */
  protected static final Comparator FACET_ORDER;
  /**
   * Message fragments built once when the class loads. Indexes 3 to 5 make up the duplicate-facet
   * error and indexes 0 to 2 the pattern-merge error.
   */
  private static final String[] encodedStrings = { decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")),
    decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")) };
  
  static
  {
    FACET_ORDER = new Comparator()
    {
      public int compare(Object o1, Object o2)
      {
        Facet f1 = (Facet)o1;
        Facet f2 = (Facet)o2;
        // Compares the indexes directly rather than subtracting them, so no int overflow can flip
        // the sign. For example, indexes 2 and 7 give -1.
        int idx1 = f1.getFacetIndex();
        int idx2 = f2.getFacetIndex();
        if (idx1 < idx2) {
          return -1;
        }
        if (idx1 == idx2) {
          return 0;
        }
        return 1;
      }
    };
  }
  
  protected TypeFacets(Type associatedType)
  {
    this.facets = new ArrayList();
    
    this.associatedType = associatedType;
  }
  
  /**
   * Unlike addFacet, this does no duplicate check, does not set the associated type and does not
   * sort, so a later getLastFacet returns this facet.
   */
  protected void appendFacet(Facet facet)
  {
    this.facets.add(facet);
  }
  
  /**
   * A facet equal to one already held is reported and not added. Otherwise it is bound to this
   * type and the list is re-sorted. Collections.sort is stable, so facets with equal indexes keep
   * their insertion order. For example, adding index 1 to [3] gives [1, 3].
   */
  protected void addFacet(Facet facet, SchemaCompiler compiler)
  {
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.equals(facet))
      {
        reportCompilationError(compiler, encodedStrings[4] + facet + encodedStrings[3] + this + encodedStrings[5]);
        
        return;
      }
    }
    facet.setAssociatedType(this.associatedType);
    this.facets.add(facet);
    sortFacets();
  }
  
  /**
   * With a null compiler the message is thrown as a PreconditionFailure. With a compiler it is
   * recorded and the method returns normally, so callers must return on their own after calling
   * it.
   */
  private static void reportCompilationError(SchemaCompiler compiler, String message)
  {
    try
    {
      if (compiler == null)
      {
        throw new PreconditionFailure(message);
      }
    }
    catch (PreconditionFailure localPreconditionFailure1)
    {
      throw localPreconditionFailure1;
    }
    
    compiler.addSpecificCompilationError(message);
  }
  
  /**
   * Returns the first matching facet in list order. When TNode.controlFlag is non-zero, the loop
   * stops after the first element, and the same holds for every getter and has-check below.
   */
  protected FacetExcludeValue getExcludeValueFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetExcludeValue()) {
        return (FacetExcludeValue)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetExcludeSegment getExcludeSegmentFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetExcludeSegment()) {
        return (FacetExcludeSegment)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetBoundaryMaxExclusive getMaxExclusiveFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetBoundaryMaxExclusive()) {
        return (FacetBoundaryMaxExclusive)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetBoundaryMinExclusive getMinExclusiveFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetBoundaryMinExclusive()) {
        return (FacetBoundaryMinExclusive)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetBoundaryMinInclusive getMinInclusiveFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetBoundaryMinInclusive()) {
        return (FacetBoundaryMinInclusive)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetBoundaryMaxInclusive getMaxInclusiveFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetBoundaryMaxInclusive()) {
        return (FacetBoundaryMaxInclusive)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetEnumeration getEnumerationFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetEnumeration()) {
        return (FacetEnumeration)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetEnumOnNomenclature getEnumNomenclatureFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isEnumerationNomenclature()) {
        return (FacetEnumOnNomenclature)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetOnTableReference getEnumTableRefFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet facet : (List<Facet>) this.facets)
    {
      if (facet.isEnumerationTableRef()) {
        return (FacetOnTableReference)facet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetFractionDigits getFractionDigitsFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetFractionDigits()) {
        return (FacetFractionDigits)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetTotalDigits getTotalDigitsFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetTotalDigits()) {
        return (FacetTotalDigits)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  /**
   * Matches by instanceof rather than a flag method, so any subclass of FacetLength also counts.
   */
  protected FacetLength getLengthFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if ((currentFacet instanceof FacetLength)) {
        return (FacetLength)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetMaxLength getMaxLengthFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetMaxLength()) {
        return (FacetMaxLength)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetMinLength getMinLengthFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetMinLength()) {
        return (FacetMinLength)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetPattern getPatternFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetPattern()) {
        return (FacetPattern)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected FacetOResource getOResourceFacet()
  {
    int flag = TNode.controlFlag;
    Iterator i = facetIterator();
    while (i.hasNext())
    {
      Facet currentFacet = (Facet)i.next();
      if (currentFacet.isFacetOResource()) {
        return (FacetOResource)currentFacet;
      }
      if (flag != 0) {
        break;
      }
    }
    return null;
  }
  
  protected Iterator facetIterator()
  {
    return this.facets.iterator();
  }
  
  protected int getFacetCount()
  {
    return this.facets.size();
  }
  
  /**
   * On a sorted list this is the facet with the highest index. Returns null when the list is
   * empty.
   */
  protected Facet getLastFacet()
  {
    try
    {
      if (this.facets.size() == 0) {
        return null;
      }
    }
    catch (PreconditionFailure localPreconditionFailure1)
    {
      throw localPreconditionFailure1;
    }
    
    return (Facet)this.facets.get(this.facets.size() - 1);
  }
  
  protected boolean hasEnumerationFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isFacetEnumeration()) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  protected boolean hasEnumerationList()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isEnumerationList()) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  protected boolean hasEnumerationTableRef()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if (currentFacet.isEnumerationTableRef()) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  /**
   * Uses instanceof, whereas getPatternFacet asks isFacetPattern(), so the two can disagree for
   * facets whose flag differs from their class.
   */
  protected boolean hasPatternFacet()
  {
    int flag = TNode.controlFlag;
    for (Facet currentFacet : (List<Facet>) this.facets)
    {
      if ((currentFacet instanceof FacetPattern)) {
        return true;
      }
      if (flag != 0) {
        break;
      }
    }
    return false;
  }
  
  protected void sortFacets()
  {
    Collections.sort(this.facets, FACET_ORDER);
  }
  
  /**
   * Replaces this list with a new one holding cloneFacet() results, each bound to this type rather
   * than the source type. The source list itself is left unchanged.
   */
  protected void copyFacetsFrom(TypeFacets otherFacets)
  {
    int flag = TNode.controlFlag;
    this.facets = new ArrayList(otherFacets.facets.size());
    for (Facet facet : (List<Facet>) otherFacets.facets)
    {
      Facet newFacet = facet.cloneFacet();
      newFacet.setAssociatedType(this.associatedType);
      this.facets.add(newFacet);
      if (flag != 0) {
        break;
      }
    }
    sortFacets();
  }
  
  // A new facet replaces an existing one of the same kind; a non built-in pattern
  // cannot be replaced and compatible enumerations are combined.
  protected static List mergeFacets(List newFacets, List existingFacets, SchemaCompiler compiler)
  {
    // For each new facet, builds a fresh list from the current result and then uses that list for
    // the next new facet. With an empty newFacets, the existingFacets list itself is returned.
    int flag = TNode.controlFlag;
    List result = existingFacets;
    for (Facet newFacet : (List<Facet>) newFacets)
    {
      List merged = new ArrayList();
      boolean combined = false;
      for (Facet existingFacet : (List<Facet>) result)
      {
        // Facets of another kind are carried over unchanged.
        if (!existingFacet.isSameKindAs(newFacet))
        {
          merged.add(existingFacet);
          if (flag == 0) {
            continue;
          }
        }
        // A same-kind facet that is neither a pattern nor an enumeration is dropped, and the new
        // facet is appended after the loop. For example, [MaxLength 10, Pattern built-in] merged
        // with [MaxLength 5] gives [Pattern built-in, MaxLength 5].
        if (!existingFacet.isFacetPattern() && !existingFacet.isFacetEnumeration() && flag == 0) {
          continue;
        }
        if (existingFacet.isFacetPattern())
        {
          if (existingFacet.isBuiltInFacetOnType() && flag == 0) {
            continue;
          }
          // On conflict, the result from earlier new facets is returned, and the remaining new
          // facets are not merged.
          reportCompilationError(compiler, encodedStrings[0] + newFacet.associatedType + encodedStrings[2] + existingFacet.getAssociatedType() + encodedStrings[1]);
          return result;
        }
        FacetEnumeration existingEnumeration = (FacetEnumeration)existingFacet;
        FacetEnumeration newEnumeration = (FacetEnumeration)newFacet;
        // For compatible enumerations the intersection takes the old facet's place and the new
        // facet is not appended. If the intersection is null, the old facet is dropped and the new
        // one is appended. An incompatible old enumeration is kept, and the new one is appended as
        // well.
        if (existingEnumeration.isCompatibleWith(newEnumeration))
        {
          FacetEnumeration intersection = newEnumeration.intersect(existingEnumeration);
          if (intersection == null) {
            continue;
          }
          merged.add(intersection);
          combined = true;
          if (flag == 0) {
            continue;
          }
        }
        merged.add(existingFacet);
        if (flag != 0) {
          break;
        }
      }
      // The merged list is not re-sorted, so facets are in carried-over order followed by any
      // appended new facet.
      result = merged;
      if (!combined) {
        result.add(newFacet);
      }
      if (flag != 0) {
        return result;
      }
    }
    return result;
  }
  
  private static char[] toXorChars(String s)
  {
    char[] value = s.toCharArray();
    if (value.length < 2) {
      value[0] = ((char)(value[0] ^ 'H'));
    }
    return value;
  }
  
  // Reverses the XOR encoding of the message fragments
  private static String decodeString(char[] v)
  {
    // Changes the given array in place and cycles through five keys by position (i % 5). Interning
    // makes equal results share one String.
    int j = v.length;
    for (int i = 0; j > i; i++)
    {
      switch (i % 5)
      {
      case 0: 
        v[i] = ((char)(v[i] ^ 't'));
        break;
      case 1: 
        v[i] = ((char)(v[i] ^ 'I'));
        break;
      case 2: 
        v[i] = ((char)(v[i] ^ 0x12));
        break;
      case 3: 
        v[i] = ((char)(v[i] ^ '?'));
        break;
      default: 
        v[i] = ((char)(v[i] ^ 'H'));
      }
    }
    return new String(v).intern();
  }
}
