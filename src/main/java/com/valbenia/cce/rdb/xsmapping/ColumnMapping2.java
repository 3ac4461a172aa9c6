package com.valbenia.cce.rdb.xsmapping;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.valbenia.cce.icc.RecordKeyPath;
import com.valbenia.cce.rdb.datatype.ColumnType;
import com.valbenia.cce.rdb.datatype.DbTypeMapper;
import com.valbenia.cce.rdb.xsdeclaration.MappedTable;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.schema.Path;

/**
 *    <span class="warn">This class is not intended to be used by end-users.</span>
 */
final class ColumnMapping2 {

    // Context
    private final MappedTable declaration;
    private final TableMappingContext tableContext;
    private final TNodeRootForOccurrence tableRootNode;

	/** The dbTypeMapper field */
	private final DbTypeMapper dbTypeMapper;

	/** The columnDeclaration field */
	private com.valbenia.cce.rdb.xsdeclaration.Column2 columnDeclaration;

	/** The targetNode field */
	private TNode targetNode;

	/** The iccResolved field */
	private boolean iccResolved;

	/** Prefix of the message thrown when the column name in the database cannot be resolved */
	private static final String messagePrefix = decode(prepare(""));

	protected ColumnMapping2(MappedTable declaration,
                             TableMappingContext tableContext) {
        super();
		this.tableContext = tableContext;
		this.declaration = declaration;
        this.tableRootNode = tableContext.getTableRootNode();
        
        // Initialize the Database to DataType Mapper
        this.dbTypeMapper = new DbTypeMapper(this.getDatabase3().getDatabasePolicy_externalizedMode());
	}
    
    protected MappedTable getDeclaration() {
        return this.declaration;
    }
    
    protected com.valbenia.cce.rdb.RdbDatabase getDatabase3() {
        return this.getTableContext().getDatabase();
    }
    
    protected TableMappingContext getTableContext() {
        return this.tableContext;
    }
    
	
    protected ColumnMapping resolveColumn(com.valbenia.cce.rdb.xsdeclaration.Column2 columnDeclaration)
    {
    
        // Try to find out the columnNameInDB, if the history mode is present
    	if(columnDeclaration.getColumnNameInDBOrNull()==null) {
    		if(Hvt_Bridge.isTableHistoryView(this.tableContext.getTableRootNode())) {
	    
    			Hvt_Bridge.feedColumnNameInDB(columnDeclaration,this.tableContext);
	    
    		} else {
    			throw new IllegalStateException(messagePrefix+columnDeclaration.getColumnPath()+"");
    		}
    	}
    	
		  this.columnDeclaration = columnDeclaration;
		// Retrieve the resolved target node matching the specified column
		String columnPath = columnDeclaration.getColumnPath();
	    RecordKeyPath iccPath = RecordKeyPath.parseString(columnPath, this.tableRootNode);
	    if (iccPath == null)
	    {
	      Path path = Path.parse(columnPath);
	      this.targetNode = this.tableRootNode.getTNode(path, false, true);
	      this.iccResolved = false;
	    }
	    else
	    {
	      this.targetNode = iccPath.getFinalNode();
	      this.iccResolved = true;
	    }

	ColumnType dbType = this.dbTypeMapper.getDbType(this.targetNode);		      

    return new ColumnMapping(dbType,this);    
	}

	
  /**
   * Returns the targetNode.
   * @return a TNode
   */
  protected final TNode getTargetNode()
  {
    return this.targetNode;
  }

  /**
   * Returns the columnDeclaration.
   * @return a Column2
   */
  protected final com.valbenia.cce.rdb.xsdeclaration.Column2  getColumnDeclaration()
  {
    return this.columnDeclaration;
  }

  /**
   * Returns the iccResolved.
   * @return a boolean
   */
  protected final boolean isIccResolved()
  {
    return this.iccResolved;
  }

  /**
   * Prepares an encoded string constant for decoding.
   */
  private static char[] prepare(String text)
  {
    char[] chars = text.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x4a;
    }
    return chars;
  }

  /**
   * Decodes an encoded string constant.
   */
  private static String decode(char[] chars)
  {
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 21;
          break;
        case 1:
          key = 116;
          break;
        case 2:
          key = 95;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 74;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
  
}
