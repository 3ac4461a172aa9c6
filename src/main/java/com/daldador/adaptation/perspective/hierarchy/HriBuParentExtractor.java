/*
 * Lists the parent values of a record at one hierarchy level. The level's link supplies the raw
 * parent values; on recursive levels, parents whose record key equals the record's own key are
 * removed, and the rest go through ParentIterator, which skips nulls and, when incomplete ternary
 * join links are allowed on a join-table link, skips repeated values. The ternary accessors here
 * report no ternary.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

class HriBuParentExtractor
{
  private final HriDimensionLevel level;
  private final HrsDimensionLink link;
  protected final boolean recursive;
  private final boolean incompleteTernaryAllowed;

  public HriBuParentExtractor( final HriDimensionLevel level )
  {
    this.level=level;
    this.link=this.level.getLink();
    this.recursive=level.isRecursive();
    // Repeat filtering is enabled only when the global property allows incomplete ternary join
    // links and this level's link is a join-table link.
    this.incompleteTernaryAllowed=HriSpecificProperties.isUseOfIncompleteTernaryJoinLinkInADimensionAllowed() && this.link.isJoinTableLink();
  }

  public boolean isOnTernary()
  {
    return false;
  }

  public HriBuTernary getTernary()
  {
    return null;
  }

  @SuppressWarnings("unchecked")
  public Iterator<Object> getParentIterator( final Adaptation occurrence,final Object nodeKey,final boolean debug )
  {
    // The list from the link is changed in place by iter.remove below, so it must support removal.
    final List<Object> parentKeys=this.link.getParentInternalValues( occurrence,this.level,debug );
    if( this.level.isRecursive() )
    {
      // Suppression des parents auto-référents pouvant reproduire infiniment la même branche de l'arbre
      // sur des hiérarchies récursives.
      final Object pivotValue=AdaptationBridge.getIccRecordKey( occurrence );
      for( Iterator<Object> iter=parentKeys.iterator();iter.hasNext(); )
      {
        final Object parentKey=iter.next();
        if( parentKey!=null )
        {
          // Non-null parent keys are cast to Adaptation; deepEquals also compares arrays by
          // content. A record listed as its own parent would repeat the same branch endlessly, so
          // that entry is removed.
          if( Objects.deepEquals( pivotValue,AdaptationBridge.getIccRecordKey( (Adaptation)parentKey )))
          {
            iter.remove();
          }
        }
      }
    }
    return new ParentIterator( parentKeys,this.recursive,this.incompleteTernaryAllowed );
  }

  protected final static class ParentIterator implements Iterator<Object>
  {
    private final boolean empty;
    private final boolean checkDuplicates;
    private final Iterator<?> iterator;
    private final Set<Object> seenValues=new HashSet<Object>();
    private Object nextValue;

    public ParentIterator( final List<?> values,final boolean recursive,final boolean checkDuplicates )
    {
      // On a recursive level a list holding only a single null counts as empty; an empty list is
      // empty on any level.
      this.empty=values.isEmpty() || (recursive && values.size()==1 && values.get( 0 )==null);
      this.checkDuplicates=checkDuplicates;
      this.iterator=values.iterator();
      // The first value is fetched in advance, so hasNext only tests nextValue, and a null
      // nextValue marks the end; this is why null values are never returned.
      this.nextValue=advance();
    }

    @Override
    public boolean hasNext()
    {
      if( this.empty )
      {
        return false;
      }
      return nextValue!=null;
    }

    @Override
    public Object next()
    {
      final Object currentValue=nextValue;
      nextValue=advance();
      return currentValue;
    }

    private Object advance()
    {
      if( !this.iterator.hasNext())
      {
        return null;
      }
      Object nextValue=this.iterator.next();
      // Seen values are skipped only when checkDuplicates is set: [A, null, A, B] yields A, B with
      // it and A, A, B without it.
      boolean skip=this.checkDuplicates?this.seenValues.contains( nextValue ):false;
      while( nextValue==null || skip)
      {
        if( !this.iterator.hasNext())
        {
          return null;
        }
        nextValue=this.iterator.next();
        skip=this.checkDuplicates?this.seenValues.contains( nextValue ):false;
      }
      if( this.checkDuplicates )
      {
        this.seenValues.add( nextValue );
      }
      return nextValue;
    }

    @Override
    public void remove()
    {
      this.iterator.remove();
    }
  }
}
