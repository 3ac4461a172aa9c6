package com.daldador.adaptation;

import com.daldador.base.misc.OToString;

public abstract class TableBlocReference {
  /**
   * Method getCache2.
   * @return CfCache
   */
  public abstract CfCache getCache2();

  /**
   * Method attach.
   * @param table TableBlocHolder
   * @param bloc TableBloc
   */
  public abstract void attach(TableBlocHolder table, TableBloc bloc);

  /**
   * Method getTable.
   * @return TableBlocHolder
   */
  public abstract TableBlocHolder getTable();

  /**
   * Method getTableRNode.
   * @return CfTableRNode
   */
  protected abstract CfTableRNode getTableRNode();

  /**
   * Method describe.
   * @return String
   */
  public abstract String describe();

  /**
   * Method toString.
   * @return String
   */
  @Override
  public final String toString() {
    OToString buffer = new OToString(this);
    buffer.appendItem(describe());
    return buffer.finishWithHashCode();
  }

}
