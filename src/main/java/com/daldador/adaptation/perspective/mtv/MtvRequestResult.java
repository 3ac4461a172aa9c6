/*
 * Runs a relational request as a prepared statement on a connection from the persistence layer and
 * hands out rows one at a time as lists of strings. The constructor opens the connection, binds
 * parameters through the value feeders and executes the query. getNextRow reads rows, and close
 * releases the connection, result set and statement. A failure in the constructor or in getNextRow
 * closes these resources and rethrows the failure wrapped in RepositoryAccessException. Errors
 * during that cleanup are only logged.
 */
package com.daldador.adaptation.perspective.mtv;

import com.daldador.boot.VM;
import com.valbenia.cce.rdb.RdbPersistence;
import com.valbenia.cce.rdb.resource.RdbPreparedStatement;
import com.valbenia.cce.rdb.xsmapping.StatementFeeder;
import com.valbenia.cce.rm.RelationalRequest;
import com.valbenia.instance.RepositoryAccessException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MtvRequestResult extends MtvResult
{

	private RdbPreparedStatement preparedStatement;
	private ResultSet resultSet;
	private final RdbPersistence persistence;
	private Connection connection;
	/**
	 * Values per row come from the request's required column count, not from the result set.
	 */
	private final int columnCount;
	private static String logTag = decodeChars(toXorChars(""));
	public MtvRequestResult(RelationalRequest pRequestRem, List pValueFeeders, RdbPersistence pPersistence)
	{
		super();
		this.persistence = pPersistence;
		try
		{
			this.connection = this.persistence.getConnection();
			this.preparedStatement = pRequestRem.getPreparedStatement(this.connection);
			this.columnCount = pRequestRem.getNbRequiredColumns();
			Iterator vIterator = pValueFeeders.iterator();
			// JDBC parameters start at 1. Each feeder returns the next free index, so feeders bind
			// consecutive ranges in list order; for example, one binding two values uses 1 and 2
			// and returns 3.
			int vIndex = 1;
			while (vIterator.hasNext())
			{
				StatementFeeder vFeeder = (StatementFeeder) vIterator.next();
				vIndex = vFeeder.feedStatement(vIndex, this.preparedStatement);
				if (MtvResult.debugFlag)
				{
					break;
				}
			}
			this.resultSet = this.preparedStatement.executeQuery();
		}
		catch (Exception e)
		{
			// The connection is closed before the result set and statement. Fields not yet
			// assigned when the failure occurred are passed as null.
			try
			{
				this.persistence.closeConnection(this.connection);
				this.persistence.closeResultSetAndStatement(this.resultSet, this.preparedStatement);
			}
			catch (Exception ignoredException)
			{
				VM.log.persistenceError(logTag,ignoredException);

			}
			throw new RepositoryAccessException(e);
		}
	}
	/**
	 * Returns null once the rows run out; that does not release anything, so close must still be
	 * called. Each non-null value becomes its string form, such as Integer 42 becoming "42", and
	 * SQL nulls stay null in the fixed-size list.
	 */
	public List getNextRow()
	{
		try
		{
			boolean vNext = this.resultSet.next();
			if (vNext == false)
			{
				return null;
			}
			String[] vResult = new String[this.columnCount];
			for (int i = 0; i < this.columnCount; i++)
			{
				// Result set columns are 1-based, while the array is 0-based.
				int vColumnIndex = i + 1;
				Object vValue = this.resultSet.getObject(vColumnIndex);
				vResult[i] = vValue == null ? null : "" + vValue;
				if (MtvResult.debugFlag)
				{
					break;
				}
			}
			return Arrays.asList(vResult);
		}
		catch (Exception e)
		{
			try
			{
				this.persistence.closeConnection(this.connection);
				this.persistence.closeResultSetAndStatement(this.resultSet, this.preparedStatement);
			}
			catch (Exception ignoredException)
			{
				VM.log.persistenceError(logTag,ignoredException);
			}
			throw new RepositoryAccessException(e);
		}
	}
	public void close()
	{
		this.persistence.closeConnection(this.connection);
		this.persistence.closeResultSetAndStatement(this.resultSet, this.preparedStatement);
	}
	public RdbPreparedStatement getPrepared()
	{
		return this.preparedStatement;
	}
	public String toString()
	{
		return this.preparedStatement.toStringId();
	}
	private static char[] toXorChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length<2)
		{
			chars[0] ^= 55;
		}
		return chars;
	}

	/**
	 * Same XOR-by-position scheme as in the other classes, with its own keys.
	 */
	private static String decodeChars(char[] result)
	{
		int len = result.length;
		for (int k=0; k<len; ++k)
		{
			switch (k%5)
			{
				case 1:
			         result[k] ^= 48;
				     break;
				case 2:
			         result[k] ^= 23;
				     break;
				case 3:
			         result[k] ^= 98;
				     break;
				case 4:
			         result[k] ^= 55;
				     break;
				default:
					result[k] ^= 114;
					break;
			}
		}
		return new String(result).intern();
	}
}
