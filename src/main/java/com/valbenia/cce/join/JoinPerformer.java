/*
 * Picks a merge-join strategy and runs it, so every listener callback has fired before performJoin
 * returns. The three-argument form always builds a DirectJoin. The five-argument form goes through
 * createJoin, which uses one database query when both lookup tables are RMS-backed, an in-memory
 * map when the second lookup table is estimated small, and per-record lookups otherwise. Each
 * join's execute closes its own streams in a finally block.
 */
package com.valbenia.cce.join;

import com.daldador.adaptation.TableImpl;
import com.daldador.adaptation.TableSizeEstimation;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.cce.rm.ExternalizedTableDelegate;
import com.valbenia.cce.rm.RdbTable;

public final class JoinPerformer {

  private final JoinListener listener;

  public JoinPerformer(JoinListener listener) {
    this.listener = listener;
  }

  public final void performJoin(TableImpl valuesTable, TNode valueNode,
		// methode
		// pour
		// crer le
		// join
		// basic
		
      TableImpl lookupData) {
    DirectJoin join = new DirectJoin(listener, valuesTable, valueNode, lookupData);
    join.execute();
  }

  public final void performJoin(TableImpl valuesTable, TNode valueNode,
		  									// performJoin
		  	// ca
		  	// appelle
		  	// un
		  	// des
		  	// methodes

      TableImpl lookupData, TNode lookupNode,
      TableImpl lookupTable) {
    SortedMergeJoin join = createJoin(valuesTable, valueNode, lookupData, lookupNode, lookupTable);
    join.execute();
  }

  private SortedMergeJoin createJoin(TableImpl valuesTable, TNode valueNode, // createjoin
		  																		// =>
		  																		// cree
		  	// soit
		  																		// ca
		  	// soit
		  	// Rdb
		  	// soit
		  	// map
		  	// soit
		  // un
		  	// tablelookup
		  
      TableImpl lookupTable1, TNode lookupNode,
      TableImpl lookupTable2) {
    // The single-query cursor needs both tables in the relational store, because RdbJoinCursor
    // casts both to RdbTable and joins them in SQL.
    if(isRms(lookupTable1) && isRms(lookupTable2)) {
      return new RdbJoinCursor(listener, valuesTable, valueNode, (RdbTable) lookupTable1, lookupNode, (RdbTable) lookupTable2);
    }
    if(isSmallTable(lookupTable2)) {
      return new MapLookupJoin(listener, valuesTable, valueNode, lookupTable1, lookupNode, lookupTable2);
    }
    return new TableLookupJoin(listener, valuesTable, valueNode, lookupTable1, lookupNode, lookupTable2);
  }

  
 /**
  * Returns false for a table without a database delegate, so createJoin and isSmallTable fall back
  * to the non-RDB paths.
  */
 private final boolean isRms(TableImpl t) {
	
    ExternalizedTableDelegate delegate = t.getDatabaseDelegate();
    if(null == delegate) {
    	return false;
    }
    return delegate.isRMS();
  }

  private final boolean isSmallTable(TableImpl t) {
    TableSizeEstimation est = t.getSizeEstimation();
    // An unknown size counts as not small, which sends createJoin to TableLookupJoin and its
    // per-record lookups.
    if(est.isUnknown()) {
      return false;
    }
    long n = est.getEstimation();
    // The threshold depends on storage: an RMS table estimated at 500000 records counts as small
    // and gets a MapLookupJoin, while a non-RMS table of 5000 does not.
    return isRms(t) ? (n < 1000000) : (n < 1000);
  }


public static int initCount = 0;
}
