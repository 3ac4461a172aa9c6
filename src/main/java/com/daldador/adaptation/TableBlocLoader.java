/*
 * One-shot TableBlocReference handed to refreshTable by TableBlocHolder.loadTableBloc. attach
 * accepts only the holder it was built for, keeps the bloc and installs it with setTableBloc using
 * the create flag, after which getBloc returns it; before attach, getBloc returns null.
 */
package com.daldador.adaptation;

public final class TableBlocLoader extends TableBlocReference {

  private final TableBlocHolder table;

  private final boolean create;

  private TableBloc bloc;

  protected TableBlocLoader(
    boolean create,
    TableBlocHolder table) {
    this.table = table;
    this.create = create;
  }

  @Override
  public TableBlocHolder getTable() {
    return this.table;
  }

  @Override
  public CfCache getCache2() {
    return getTableRNode().getCache();
  }

  @Override
  protected CfTableRNode getTableRNode() {
    return this.table.getTableRNode();
  }

  @Override
  public void attach(TableBlocHolder table, TableBloc bloc) {
    // Identity check, not equals: another holder with the same key is still refused.
    if (table != this.table) {
      throw new IllegalStateException();
    }
    this.bloc = bloc;
    this.table.setTableBloc(this.create, bloc);
  }

  public TableBloc getBloc() {
    return this.bloc;
  }

  @Override
  public String describe() {
    return this.table.getLabel();
  }

}
