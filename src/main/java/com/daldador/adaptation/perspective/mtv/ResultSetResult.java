/*
 * Runs a query on a relational database and hands back its rows one at a time as lists of strings.
 * The constructor opens a connection, prepares and executes the statement, and keeps connection,
 * statement and result set until close. getNextRow advances the cursor and turns each column value
 * into a string by concatenation, leaving SQL nulls as null. A failure while opening or reading
 * closes these resources, logs any failure of that cleanup, and rethrows it as
 * RepositoryAccessException.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.rqe.Query;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

/**
 * A query result as a sequence of rows, each row being a list of String.
 */
final class ResultSetResult extends MtvResult {

  private final int columnCount;
  private final RdbDatabase source;
  private final PreparedStatementWrapper statement;
  private final ResultSet resultSet;

  private final Connection connection;

  /**
   * columnCount should not exceed the result's column count, because getNextRow reads columns 1 to
   * columnCount, and a failed read is rethrown as RepositoryAccessException.
   */
  public ResultSetResult(Query query, RdbDatabase viewer, int columnCount) {
    super();
    this.columnCount = columnCount;
    this.source = viewer;
    
      // Each temporary stays null until its step succeeds, so the cleanup on failure passes null
      // for whatever was never opened.
      Connection connectionTemp = null;
      PreparedStatementWrapper psEnvTemp = null;
      ResultSet rsEnvTemp = null;
    try {
    	connectionTemp = this.source.getConnection();
      psEnvTemp =
        query.getStatement(connectionTemp, this.source.getDatabasePolicy_externalizedMode());
      rsEnvTemp = psEnvTemp.executeQuery();
    } catch (Exception e) {
      try{
    	  source.closeConnection(connectionTemp);
          source.closeResultSetAndStatement(rsEnvTemp, psEnvTemp);
      }catch (Exception eClose) {
    	  VM.log.persistenceError(decodedStrings[1], eClose);
      }
      throw new RepositoryAccessException(e);
    } 
    
    // The fields are set only after all three steps succeed, which lets them stay final.
    this.connection = connectionTemp;
    this.statement = psEnvTemp;
    this.resultSet = rsEnvTemp;
  }

  /**
   * @return The next row as a list of String, or null if none.
   */
  @Override
  public List getNextRow() {
    try {
      if (! this.resultSet.next())
        return null;
      // JDBC columns start at 1, hence col + 1: with columnCount 3, columns 1, 2 and 3 go into
      // row[0], row[1] and row[2].
      String[] row = new String[this.columnCount];
      for (int col = 0; col < this.columnCount; col++) {
        Object obj = this.resultSet.getObject(col + 1);
        String str = obj == null ? null : obj+"";
        row[col] = str;
        if (MtvResult.iterationFlag != 0){
        	break;
        }
      }
      // Arrays.asList gives a fixed-size list backed by the array, and a null return means no more
      // rows.
      return Arrays.asList(row);
    } catch (Exception e) {
      // After a read failure the connection, statement and result set have been closed here.
      try{
    	  this.source.closeConnection(this.connection);
          this.source.closeResultSetAndStatement(this.resultSet, this.statement);
      }catch (Exception eClose) {
    	  VM.log.persistenceError(decodedStrings[0], eClose);
	  }
      throw new RepositoryAccessException(e);
    }
  }

  @Override
  public void close() {		
	  // Releases the connection first, then the result set and statement.
	  this.source.closeConnection(this.connection);
      this.source.closeResultSetAndStatement(this.resultSet, this.statement);
  }

  public PreparedStatementWrapper getPrepared() {
    return (this.statement);
  }
  @Override
  public String toString(){
      // Identifies the result by the id of its prepared statement.
      return this.statement.toStringId( );
  }

  private static final String [] decodedStrings = new String [] {
   decodeString(decodeChars("")),
   decodeString(decodeChars(""))};
  
  private static char [] decodeChars(String str) {
		char [] strings = str.toCharArray();
		if (strings.length < 2) { strings[0] = (char) (strings [0] ^ 0x21); }
		return strings;
	}
  
  private static String decodeString(char [] strings) {
		int length = 0;
		for (char c : strings) {
			switch (length++ % 5) {
			case 0: c = (char) (c ^ (char) 0x16); break;
			case 1: c = (char) (c ^ (char) 0x10); break;
			case 2: c = (char) (c ^ (char) 0x13); break;
			case 3: c = (char) (c ^ (char) 0x5f); break;
			case 4: c = (char) (c ^ (char) 0x21); break;
			default:
			}
			strings[length -1] = c;
		}
		return new String (strings).intern();
	}

}
