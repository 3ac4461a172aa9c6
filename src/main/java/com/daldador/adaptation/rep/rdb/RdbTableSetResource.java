/*
 * Groups helper objects for eight repository tables behind one JDBC helper bound to a repository,
 * and checks that their tables exist. Each helper is built with this resource, and the getters
 * hand out those same instances. verifyTablesDefined collects every helper's table name, passes
 * them to checkAllTablesDefined, and throws IllegalStateException when that check answers false.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.boot.BootException;
import com.valbenia.cce.rdb.installation.RepositoryTableNames;
import com.valbenia.cce.rdb.resource.JdbcHelper;

final class RdbTableSetResource extends JdbcHelper {

  /**
   * Static, so every resource instance returns the same names object from getTables.
   */
  private static final RepositoryTableNames tableNames = new RepositoryTableNames();
  /**
   * Instance field initializers run after the JdbcHelper constructor returns, so each helper
   * receives this only once super(store) has completed.
   */
  private final RepositoryDeclarationStore entryTable = new RepositoryDeclarationStore(this);
  private final HomeTable sessionTable = new HomeTable(this);
  private final AdaptationReferenceTable keyTable = new AdaptationReferenceTable(this);
  private final RdbInstanceContentStore rootTable = new RdbInstanceContentStore(this);
  private final RevisionLinkTable userTable = new RevisionLinkTable(this);
  private final TableRidStore groupTable = new TableRidStore(this);
  private final ResourceFactory stateTable = new ResourceFactory(this);
  private final BlocSpecTable logTable = new BlocSpecTable(this);
  private static final String unavailableMessage = xorCharsToString(stringToChars(""));

  protected RdbTableSetResource(RdbRepository store) {
    super(store);
  }

  protected void verifyTablesDefined() {

    // Throws IllegalStateException with the decoded message whenever the check answers false;
    // exceptions raised by the check itself pass through unchanged.
    boolean result = areAllTablesDefined();
    try {
      if (!result) {
        throw new IllegalStateException(unavailableMessage);
      }
    } catch (IllegalStateException localIllegalStateException) {
      throw localIllegalStateException;
    }
  }

  private boolean areAllTablesDefined() throws IllegalStateException, BootException {
    // Eight names, one per helper field; a helper added to the class must also be added here for
    // the check to cover its table.
    String[] requiredTables = new String[] { entryTable.getTableName(),
        keyTable.getTableName(), rootTable.getTableName(),
        userTable.getTableName(), groupTable.getTableName(),
        stateTable.getTableName(),
        logTable.getTableName(),
        sessionTable.getTableName() };
    return checkAllTablesDefined(requiredTables);
  }

  /** The names of the core tables, as the installation creates them. */
  protected RepositoryTableNames getTables() {
    return tableNames;
  }

  protected RdbDialect getSchema() {
    return getStore().getRdbDialect();
  }

  protected RdbInstanceContentStore getRootTable() {
    return rootTable;
  }

  protected RevisionLinkTable getUserTable() {
    return userTable;
  }

  protected ResourceFactory getStateTable() {
    return stateTable;
  }

  protected RepositoryDeclarationStore getEntryTable() {
    return entryTable;
  }

  protected AdaptationReferenceTable getKeyTable() {
    return keyTable;
  }

  protected TableRidStore getGroupTable() {
    return groupTable;
  }

  protected HomeTable getSessionTable() {
    return sessionTable;
  }

  protected BlocSpecTable getLogTable() {
    return logTable;
  }

  private  static char[] stringToChars(String enc) {
    char[] chs = enc.toCharArray();
    if (chs.length < 2) {
      chs[0] = (char) (chs[0] ^ 32);
    }
    return chs;
  }

  private static String xorCharsToString(char[] encChars) {
      for (int i = 0, len=encChars.length; i <len; ++i){
          // Keys by position modulo 5 are 24, 51, 23, 75 and 32, and the result is interned.
          encChars[i] = (char) (encChars[i] ^ ((i % 5)!=0?((i % 5)!=1?((i % 5)!=2?((i % 5)!=3?32:75):23):51):24));
      }
      return (new String(encChars)).intern();
  }
}
