package com.daldador.tools.ant;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

/**
 * Basic Functions for "sub elements" (Ant pattern).
 * 
 * 
 */
public abstract class TaskElement
{

  /**
   * The owning Ant task.
   */
  private Task ant;

  /**
   * Global switch checked by sub-elements while executing.
   */
  public static boolean singlePass;

  public TaskElement()
  {

  }

  /**
   * Associates this element with its owning task.
   * 
   * @param p_ant
   *          The owning Ant task
   */
  public void initTask(final Task p_ant)
  {
    this.ant = p_ant;
  }

  /**
   * Rules for defining a valid {@code TaskElement}. <br>
   * In the simple case, no condition apply, so you do not need to rewrite (override this method).
   * 
   * @throws BuildException
   *           if invalid.
   */
  public void checkValidDefinition() throws BuildException
  {
    // Null Pattern
    return;
  }

  /**
   * Logs a message through the owning task.
   */
  protected void log(final String msg)
  {
    this.ant.log(msg);
  }

  /**
   * @return the current associated task
   */
  public Task getTask()
  {
    return this.ant;
  }

}
