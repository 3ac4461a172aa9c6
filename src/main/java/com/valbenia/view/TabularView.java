/*
 * A tabular view read as a column iterator plus rows pulled one at a time, then closed.
 */
package com.valbenia.view;

import java.util.Iterator;

public interface TabularView {

	public Iterator<Column>  getColumnsIterator(); 
	
	public Row  nextRow(); 
	
    public void close();
}
