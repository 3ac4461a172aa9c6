package com.daldador.base.misc;

import java.sql.SQLException;

/**
 * An SQL failure that adds a message (the statement or the object concerned) to its cause.
 * The SQL state and vendor code of an SQL cause are kept.
 */
public class SQLWrappingException extends SQLException
{
  private static final long serialVersionUID = 1L;

  public SQLWrappingException(String message, Throwable cause)
  {
    // The message "insert into T" with a cause "timeout" gives "insert into T: timeout". The cause
    // must not be null. A cause that is not an SQLException gives a null state and vendor code 0.
    super(message + ": " + cause.getMessage(), sqlStateOf(cause), vendorCodeOf(cause), cause);
  }

  private static String sqlStateOf(Throwable cause)
  {
    return cause instanceof SQLException ? ((SQLException) cause).getSQLState() : null;
  }

  private static int vendorCodeOf(Throwable cause)
  {
    return cause instanceof SQLException ? ((SQLException) cause).getErrorCode() : 0;
  }
}
