/*
 * Holds the definition of a tabular view on one table: its columns, fixed columns, sort criteria
 * and view criteria predicate. Setters fill it from a JavaBean specification, collecting raw sort
 * and criteria specs. There are two ways to turn those specs into beans. createFromSpec builds the
 * predicate and sort list without checking any node. setup stores the association and table nodes,
 * validates column paths against the table and reports problems to a SchemaCompiler, then builds
 * the sorts and the predicate. serializeXML writes the columns, sorts and fixed columns back as
 * XML elements.
 */
package com.valbenia.service.preferences;

import com.daldador.adaptation.perspective.views.ViewCriteria;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.SAXSerializer;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.CompilationContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xml.sax.SAXException;

public class TabularViewOnSingleTable
{
	
	/**
	 * Node paths as strings, resolved under the table occurrence root. Null means no columns were
	 * set, and validation then passes.
	 */
	private List<String>                          columns;
	private Boolean                               usingDataModelOrdering;
	private ViewCriteria                          predicate;
	/**
	 * Built from sortSpecs by setupSorts or createFromSpec, replacing any list set earlier.
	 */
	private List<RequestSortCriterionBean>        order;
	private List<String>                          fixedColumns;
	private TNode                                 associationNode;
	private TNode                                 tableNode;
	/**
	 * Raw specs gathered by setSort and setViewCriteria and turned into beans later.
	 */
	private List<JavaBeanSpecification>   sortSpecs;
	private JavaBeanSpecification                 viewCriteriaSpec;
	
	public TabularViewOnSingleTable()
	{
		super();
	}
	
	/**
	 * The nodes are stored first because validateColumnPath and setupPredicate read them. The
	 * steps short-circuit, so a bad column skips sort and predicate setup.
	 */
	public boolean setup( TNode associationNode, TNode tableNode, SchemaCompiler compiler )
	{
		this.associationNode = associationNode;
		this.tableNode = tableNode;
		if( validateColumns( compiler ) )
		{
			if( setupSorts( compiler ) )
			{
				if( setupPredicate( compiler ) )
				{
					return true;
				}
			}
		}
		return false;
	}
	
	private boolean validateColumns( SchemaCompiler compiler )
	{
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		if( columns == null )
		{
			return true;
		}
		for( String column : columns )
		{
			// Stops at the first invalid column, so at most one column error is reported per call.
			if( !validateColumnPath( column, compiler ) )
			{
				return false;
			}
			if( fixLabelDelete )
			{
				break;
			}
		}
		return true;
	}
	
	/**
	 * Three checks run in order: the path must resolve under the table root, the node must be a
	 * table occurrence node, and it must belong to this table. Each failure adds one compilation
	 * error on the association node and returns false.
	 */
	private boolean validateColumnPath( String nodePath, SchemaCompiler compiler )
	{
		Path path = Path.parse( nodePath );
		SchemaNode column = this.tableNode.getTableOccurrenceRootNode().getNode( path, true, true );
		if( column == null )
		{
			compiler.addSpecificCompilationError( this.associationNode, encodedStrings[ 13 ] + nodePath + encodedStrings[ 12 ] );
			return false;
		}
		if( !column.isTableOccurrenceNode() )
		{
			compiler.addSpecificCompilationError( this.associationNode, encodedStrings[ 11 ] + nodePath + encodedStrings[ 10 ] );
			return false;
		}
		// For example, a path reaching into another table fails here, and the message includes
		// this table's path.
		if( !column.getTableNode().equals( this.tableNode ) )
		{
			compiler.addSpecificCompilationError( this.associationNode, encodedStrings[ 8 ] + nodePath
					+ encodedStrings[ 9 ] + this.tableNode.getPathInSchema().format() + encodedStrings[ 14 ] );
			return false;
		}
		return true;
	}
	
	/**
	 * Sort criteria with an empty node path are dropped. The others are checked with
	 * validateColumnPath and kept. The method returns true in every case, so sort problems show up
	 * only as compilation errors.
	 */
	private boolean setupSorts( SchemaCompiler compiler )
	{
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		if( this.sortSpecs == null )
		{
			return true;
		}
		List<RequestSortCriterionBean> sorts = new ArrayList<RequestSortCriterionBean>();
		for( JavaBeanSpecification javaBeanSpecification : this.sortSpecs )
		{
			RequestSortCriterionBean sortBean = (RequestSortCriterionBean) javaBeanSpecification.createBeanAndInitializeIt( compiler );
			String nodePath = sortBean.getNodePath();
			if( ( !StringUtils.isEmpty( nodePath ) || fixLabelDelete ) )
			{
				validateColumnPath( nodePath, compiler );
				sorts.add( sortBean );
				if( fixLabelDelete )
				{
					break;
				}
			}
		}
		this.order = sorts;
		return true;
	}
	
	/**
	 * A null predicate bean fails setup. Otherwise setupAssociationFilter on the two stored nodes
	 * decides the result.
	 */
	private boolean setupPredicate( SchemaCompiler compiler )
	{
		if( this.viewCriteriaSpec == null )
		{
			return true;
		}
		this.predicate = (ViewCriteria) this.viewCriteriaSpec.createBeanAndInitializeIt( compiler );
		if( this.predicate == null )
		{
			return false;
		}
		return this.predicate.setupAssociationFilter( this.associationNode, this.tableNode, compiler );
	}
	
	public final TNode getAssociationNode()
	{
		return this.associationNode;
	}
	
	public final TNode getTableNode()
	{
		return this.tableNode;
	}
	
	public List<String> getColumns()
	{
		return this.columns;
	}
	
	public void setColumns( List<String> columns )
	{
		this.columns = columns;
	}
	
	public Boolean getUsingDataModelOrdering()
	{
		return this.usingDataModelOrdering;
	}
	
	public void setUsingDataModelOrdering( Boolean usingDataModelOrdering )
	{
		this.usingDataModelOrdering = usingDataModelOrdering;
	}
	
	public ViewCriteria getPredicate()
	{
		return this.predicate;
	}
	
	public void setPredicate( ViewCriteria predicate )
	{
		this.predicate = predicate;
	}
	
	public List<String> getFixedColumns()
	{
		return this.fixedColumns;
	}
	
	public void setFixedColumns( List<String> fixedColumns )
	{
		this.fixedColumns = fixedColumns;
	}
	
	/**
	 * Appends a single path, creating the list on first use, whereas the list overload replaces
	 * it.
	 */
	public void setFixedColumns( String fixedColumn )
	{
		if( this.fixedColumns == null )
		{
			this.fixedColumns = new ArrayList<String>();
		}
		this.fixedColumns.add( fixedColumn );
	}
	
	public List<RequestSortCriterionBean> getOrder()
	{
		return this.order;
	}
	
	public void setOrder( List<RequestSortCriterionBean> order )
	{
		this.order = order;
	}
	
	/**
	 * Appends a column, creating the list on first use.
	 */
	public void setColumn( String nodePath )
	{
		if( this.columns == null )
		{
			this.columns = new ArrayList<String>();
		}
		this.columns.add( nodePath );
	}
	
	public void setViewCriteria( JavaBeanSpecification viewCriteriaSpec )
	{
		this.viewCriteriaSpec = viewCriteriaSpec;
	}
	
	/**
	 * Appends one sort spec. Specs become beans only in setupSorts or createFromSpec.
	 */
	public void setSort( JavaBeanSpecification sortSpec )
	{
		if( this.sortSpecs == null )
		{
			this.sortSpecs = new ArrayList<JavaBeanSpecification>();
		}
		this.sortSpecs.add( sortSpec );
	}
	
	/**
	 * Writes an opening element, then one element per column and one nested element per sort
	 * criterion holding its node path and ascending flag, then one element per fixed column, and
	 * finally the closing element.
	 */
	public void serializeXML( SAXSerializer javaBeanSpecToXml ) throws SAXException
	{
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		
		javaBeanSpecToXml.writeStart( encodedStrings[ 7 ], "" );
		if( this.columns != null )
		{
			Iterator<String> iterator = this.columns.iterator();
			while( iterator.hasNext() )
			{
				String nodePath = iterator.next();
				javaBeanSpecToXml.writeStartEndWithValue( encodedStrings[ 3 ], nodePath, "" );
				if( fixLabelDelete )
				{
					break;
				}
			}
		}
		if( this.order != null )
		{
			for( RequestSortCriterionBean bean : this.order )
			{
				javaBeanSpecToXml.writeStart( encodedStrings[ 4 ], "" );
				String nodePath = bean.getNodePath();
				if( ( !StringUtils.isEmpty( nodePath ) ) || fixLabelDelete )
				{
					javaBeanSpecToXml.writeStartEndWithValue( encodedStrings[ 2 ], nodePath, "" );
					javaBeanSpecToXml.writeStartEndWithValue( encodedStrings[ 1 ],
							String.valueOf( bean.getIsAscending().booleanValue() ), "" );
					javaBeanSpecToXml.writeEnd( encodedStrings[ 0 ], "" );
					if( fixLabelDelete )
					{
						break;
					}
				}
			}
		}
		if( this.fixedColumns != null )
		{
			Iterator<String> iterator = this.fixedColumns.iterator();
			while( iterator.hasNext() )
			{
				String nodePath = iterator.next();
				javaBeanSpecToXml.writeStartEndWithValue( encodedStrings[ 5 ], nodePath, "" );
				if( fixLabelDelete )
				{
					break;
				}
			}
		}
		javaBeanSpecToXml.writeEnd( encodedStrings[ 6 ], "" );
	}
	
	/**
	 * A null spec or a null bean gives null. The result has no association or table node set, and
	 * its columns and sorts are not validated.
	 */
	public static TabularViewOnSingleTable createFromSpec( JavaBeanSpecification spec, CompilationContext context )
	{
		boolean fixLabelDelete = TableViewDefinition.limitToFirstItem;
		if( spec == null )
		{
			return null;
		}
		TabularViewOnSingleTable tabularViewOnTable = (TabularViewOnSingleTable) spec.createBeanAndInitializeIt( context );
		if( tabularViewOnTable == null )
		{
			return null;
		}
		// The new instance's private spec fields are read directly, since they have no getters.
		if( tabularViewOnTable.viewCriteriaSpec != null )
		{
			tabularViewOnTable.setPredicate( (ViewCriteria) tabularViewOnTable.viewCriteriaSpec.createBeanAndInitializeIt( context ) );
		}
		if( tabularViewOnTable.sortSpecs != null )
		{
			if( !tabularViewOnTable.sortSpecs.isEmpty() )
			{
				List<RequestSortCriterionBean> order = new ArrayList<RequestSortCriterionBean>();
				for( JavaBeanSpecification sortSpec : tabularViewOnTable.sortSpecs )
				{
					order.add( (RequestSortCriterionBean) sortSpec
							.createBeanAndInitializeIt( context ) );
					if( fixLabelDelete )
					{
						break;
					}
				}
				tabularViewOnTable.setOrder( order );
				return tabularViewOnTable;
			}
		}
		return tabularViewOnTable;
	}
	
	/**
	 * Fifteen entries built at class load. Entries 0 to 7 are element names in serializeXML, and
	 * entries 8 to 14 are message pieces in validateColumnPath.
	 */
	private static final String[] encodedStrings = { decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ),
			decodeChars( prepareChars( "" ) ), decodeChars( prepareChars( "" ) ) };
	
	/**
	 * Copies the string into a new char array that decodeChars changes in place. Arrays shorter
	 * than two chars also get their first char XORed with a fixed constant.
	 */
	private static char[] prepareChars( String s )
	{
		char[] chars = s.toCharArray();
		if( chars.length < 2 )
		{
			chars[ 0 ] ^= 0x1b;
		}
		return chars;
	}
	
	/**
	 * Decodes an encoded string constant.
	 */
	private static String decodeChars( char[] chars )
	{
		// Each char is XORed with a key chosen by its index modulo 5, so the key pattern repeats
		// every five chars. The result is interned.
		for( int i = 0; i < chars.length; i++ )
		{
			int key;
			switch( i % 5 )
			{
				case 0:
					key = 78;
					break;
				case 1:
					key = 126;
					break;
				case 2:
					key = 63;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 27;
					break;
			}
			chars[ i ] = (char) ( chars[ i ] ^ key );
		}
		return new String( chars ).intern();
	}
}
