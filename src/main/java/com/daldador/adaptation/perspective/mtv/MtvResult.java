package com.daldador.adaptation.perspective.mtv;

import java.util.List;

/**
 * A convenient iterator class over the rows of a dynamic table for a
 * Hierarchical Simple. 
 * 
 * <P>This object is not synchronized. 
 * 
 * @see com.daldador.adaptation.perspective.mtv.MtvPolicy 
 */
public abstract class MtvResult {
  public static int iterationFlag;
  public static boolean debugFlag;
  public static int controlFlag;
  
  public static int guardFlag;

  
  /**
   * Returns the next row. return: a row is a list of HriNode. 
   * 
   */  
  public abstract List getNextRow();


  /**
   * Closing the result. 
   */
  public abstract void close();
}
