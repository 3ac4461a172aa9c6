/*
 * Iterates over a holder's child holders in the order of the holder's child array, building that
 * array on first use. The iterator reads a fixed-size list view of the array, and the holder
 * stores its array only once, so the set of children seen stays the same.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.base.misc.OToString;

import java.util.Arrays;
import java.util.Iterator;

public class CfNodeHolderChildrenIterator
  {
    private final CfNodeHolder holder;
    private final Iterator childIterator;
    
    protected CfNodeHolderChildrenIterator(final CfNodeHolder holder)
      {
        this.holder = holder;
        // Calling getChildHolders here forces lazy creation of the children.
        this.childIterator = Arrays.asList(holder.getChildHolders()).iterator();
      }
    
    public boolean hasNext()
      {
        return this.childIterator.hasNext();
      }
    
    public CfNodeHolder next()
      {
        // The cast is needed because the iterator is raw.
        return (CfNodeHolder) this.childIterator.next();
      }
    
    public String toString()
      {
        final OToString toStringBuilder = new OToString(this);
        toStringBuilder.appendItem(this.holder.toStringDetail());
        return toStringBuilder.finish();
      }
  }
