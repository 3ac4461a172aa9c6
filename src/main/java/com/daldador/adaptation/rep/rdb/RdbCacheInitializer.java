/*
 * Fills the repository cache from relational tables at boot. prepare opens one connection, loads
 * the homes, then has loadSlots walk two result sets in step: one lists home and slot pairs, the
 * other holds slot contents in the same order. Each distinct slot becomes an instance registered
 * with a lazily created per-home initializer. After the connection closes, prepare finalizes the
 * initializers. finish logs a report built from the keys and instances collected on the way.
 */
package com.daldador.adaptation.rep.rdb;

import com.daldador.adaptation.AdaptationInstance;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfCacheInitializer;
import com.daldador.adaptation.CfHome;
import com.daldador.adaptation.CfHomeInitializer;
import com.daldador.adaptation.SaxReaderHolder;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.persistence.RuntimeLoadException;
import com.daldador.boot.VM;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.rdb.resource.PreparedStatementWrapper;
import com.valbenia.cce.rdb.resource.StatementTemplate;
import com.valbenia.instance.HomeKey;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

final class RdbCacheInitializer extends CfCacheInitializer {
  protected final RdbTableSetResource context;
  /**
   * Holds each reference id's lookup result, so a reference shared by many slots is fetched from
   * its table only once per load.
   */
  private final Map<Integer, AdaptationReference> referencesById = new HashMap<>();
  /**
   * One initializer per home key, created on first use and finalized by prepare after loading
   * ends.
   */
  private final Map<HomeKey, CfHomeInitializer> homeInitializers = new HashMap<>();
  private final HomeTable homeKeys;
  private final RevisionLinkTable sqlNames;
  private final RdbInstanceContentStore slotReader;
  private final AdaptationReferenceTable referenceLoader;
  /**
   * Collects home keys and loaded instances during loadSlots; finish turns it into the report
   * line.
   */
  private final HomeKeyReport pendingSlots = new HomeKeyReport();
  /**
   * Text for the query fragments, column names and messages, used by index, so reordering entries
   * changes what each use receives.
   */
  private static final String[] strings = {
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
    xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars(""))
  };

  protected RdbCacheInitializer(RdbTableSetResource context, com.daldador.adaptation.CfCache repository) {
    super(repository);
    this.context = context;
    this.homeKeys = this.context.getSessionTable();
    this.sqlNames = this.context.getUserTable();
    this.slotReader = this.context.getRootTable();
    this.referenceLoader = this.context.getKeyTable();
  }

  /**
   * The store is readied before the connection opens. Any Throwable from loading is wrapped in
   * RuntimeLoadException, and the connection is closed before the initializers are finalized.
   */
  @Override
  protected void prepare() {
    boolean flag = RdbRepository.strictMode;
    this.context.getStore().prepareLoading();
    Connection connection = null;
    try {
      connection = this.context.getConnection();
      this.context.getSessionTable().loadHomes(this.getCache(), connection);
      this.loadSlots(connection);
    } catch (Throwable throwable) {
      throw new RuntimeLoadException(strings[23], throwable);
    } finally {
      this.context.closeConnection(connection);
    }
    for (CfHomeInitializer entry : this.homeInitializers.values()) {
      entry.finalizeInitializationFromRepositoryCacheInitialization();
      if (flag) {
        break;
      }
    }
  }

  @Override
  protected void setup(boolean errors) {
    // Hands schema compilation to the repository's schema registry, passing the errors flag
    // through unchanged.
    this.getCache().getRepositoryImpl().getSchemaRegistry().ensureSchemasCompilationInRepositoryBoot(errors);
  }

  private void loadSlots(Connection connection) throws SQLException, IOException, SAXException {
    boolean flag = RdbRepository.strictMode;
    // Both queries run on the same connection and must list slots in the same order, with one
    // order row for each distinct reference and instance pair in the slots result.
    StatementTemplate slotsTemplate = this.slotsQuery();
    StatementTemplate orderTemplate = this.slotOrderQuery();
    PreparedStatementWrapper slotsStatement = null;
    ResultSet slotsResult = null;
    PreparedStatementWrapper orderStatement = null;
    ResultSet orderResult = null;
    SaxReaderHolder readerHolder = null;
    try {
      slotsStatement = slotsTemplate.getPreparedStatement(connection);
      orderStatement = orderTemplate.getPreparedStatement(connection);
      slotsResult = slotsStatement.executeQuery();
      orderResult = orderStatement.executeQuery();
      // One SAX reader holder is reused to parse every instance and is released in the finally
      // block.
      readerHolder = this.getCache().acquireSaxReaderHolder();
      AdaptationReference reference = null;
      AdaptationInstance instance = null;
      // The -1 starting values make the first row always count as a new pair, so the first
      // reference and instance are loaded from it.
      int lastReferenceId = -1;
      int lastInstanceId = -1;
      while (true) {
        if (!slotsResult.next()) {
          // both result sets must run out together
          if (!orderResult.next()) {
            break;
          }
          throw new IllegalStateException(strings[30]);
        }
        // The home type is the first character of its column. Unless strict mode is on, a row
        // whose home key cannot be resolved is skipped.
        char homeType = slotsResult.getString(strings[28]).charAt(0);
        String keyText = slotsResult.getString(strings[34]);
        HomeKey homeKey = this.homeKeys.homeKeyFromType(homeType, keyText);
        if (homeKey == null && !flag) {
          continue;
        }
        // getInt gives 0 for SQL NULL, so wasNull is what tells a home without any slot apart from
        // a slot with reference id 0.
        int referenceId = slotsResult.getInt(strings[32]);
        if (slotsResult.wasNull()) {
          // home without any slot
          this.pendingSlots.addKey(homeKey);
          // A home without slots still gets an initializer, so prepare finalizes it along with the
          // others.
          this.homeInitializer(homeKey);
          if (!flag) {
            continue;
          }
        }
        int instanceId = slotsResult.getInt(strings[29]);
        // Rows of the same pair arrive together, so the order cursor moves and an instance is
        // built only when the pair changes. For rows (5,2,A), (5,2,B), (5,3,A), one instance is
        // shared by homes A and B, and the third row moves the order cursor once while keeping
        // reference 5.
        if (referenceId != lastReferenceId || instanceId != lastInstanceId) {
          if (referenceId != lastReferenceId) {
            reference = this.loadReference(referenceId, connection);
          }
          orderResult.next();
          int orderReferenceId = orderResult.getInt(strings[27]);
          int orderInstanceId = orderResult.getInt(strings[33]);
          // A mismatch means the two queries disagree on order; the message carries both pairs.
          if (referenceId != orderReferenceId || instanceId != orderInstanceId) {
            throw new IllegalStateException(strings[31] + orderReferenceId + "" + orderInstanceId + strings[26] + referenceId + "" + instanceId + "");
          }
          // The instance is read from the order row the cursor was just moved to.
          instance = this.slotReader.loadInstance(reference, referenceId, instanceId, orderResult, readerHolder, this.getCache());
          this.pendingSlots.appendEntry(instance);
          lastReferenceId = referenceId;
          lastInstanceId = instanceId;
        }
        if (instance == null) {
          throw new IllegalStateException();
        }
        // Every row registers the current instance with its home's initializer, so one instance
        // can belong to several homes.
        this.homeInitializer(homeKey).registerSlot(instance);
        this.pendingSlots.addPendingKey(homeKey);
      }
    }
    finally {
      // Runs even when a query fails partway, so some of these may still be null when closed here.
      this.context.closeResultSetAndStatement(slotsResult, slotsStatement);
      this.context.closeResultSetAndStatement(orderResult, orderStatement);
      if (readerHolder != null) {
        readerHolder.release();
      }
    }
  }

  /**
   * On a miss the reference table is queried and the result stored. If that lookup returns null,
   * the null is stored too, and the next call for the id queries again.
   */
  private AdaptationReference loadReference(int id, Connection connection) throws SQLException {
    Integer boxedId = new Integer(id);
    AdaptationReference row = this.referencesById.get(boxedId);
    if (row == null) {
      row = this.referenceLoader.findReferenceById(id, connection);
      this.referencesById.put(boxedId, row);
    }
    return row;
  }

  /**
   * The initializer wraps whatever home the cache returns for the key and is kept for all later
   * rows with that key.
   */
  private CfHomeInitializer homeInitializer(HomeKey key) {
    CfHomeInitializer initializer = this.homeInitializers.get(key);
    if (initializer == null) {
      CfHome home = this.getCache().findHome(key);
      initializer = new CfHomeInitializer(home);
      this.homeInitializers.put(key, initializer);
    }
    return initializer;
  }

  /**
   * Built by concatenating stored fragments with two table aliases, the table names of the home
   * and link tables, and the number -1 written into the text.
   */
  private StatementTemplate slotsQuery() {
    String homeAlias = strings[11];
    String linkAlias = strings[9];
    String query = strings[16] + homeAlias + strings[0] + strings[18] + homeAlias + strings[14] + strings[3] + linkAlias + strings[4] + strings[15] + linkAlias + strings[5] + strings[6] + this.homeKeys.getTableName() + strings[7] + strings[20] + this.sqlNames.getTableName() + strings[17] + strings[8] + linkAlias + strings[2] + "" + homeAlias + strings[1] + strings[10] + homeAlias + strings[13] + "" + -1L + strings[12] + linkAlias + strings[19] + strings[21] + linkAlias + strings[22];
    return new StatementTemplate(query);
  }

  /**
   * Selects from the slot table, filtered by a nested query over the home and link tables with 'H'
   * and -1 written into the text. Its ordering must match slotsQuery, or loadSlots throws at the
   * first mismatched pair.
   */
  private StatementTemplate slotOrderQuery() {
    String homeAlias = strings[49];
    String linkAlias = strings[62];
    String slotAlias = strings[57];
    String head = strings[47] + slotAlias + "";
    String slotTableClause = strings[39] + this.slotReader.getTableName() + strings[58];
    String innerQuery = strings[36] + this.homeKeys.getTableName() + strings[35] + strings[53] + this.sqlNames.getTableName() + strings[38] + strings[46] + linkAlias + strings[56] + "" + homeAlias + strings[54] + strings[43] + homeAlias + strings[37] + "" + -1L + strings[63] + slotAlias + strings[55] + "" + linkAlias + strings[50] + strings[59] + slotAlias + strings[51] + "" + linkAlias + strings[65];
    String innerQueryClause = strings[61] + slotAlias + strings[52] + "" + "" + 'H' + "" + strings[64] + strings[44] + "" + innerQuery + "";
    String tail = strings[42] + slotAlias + strings[60] + strings[41] + slotAlias + strings[40] + strings[45] + slotAlias + strings[48];
    return new StatementTemplate(head + slotTableClause + innerQueryClause + tail);
  }

  @Override
  protected void finish() {
    // The header, the cache description and the slot report go into one kernel info message, on
    // separate lines.
    String header = _ProductInfo.getProductName() + strings[25];
    String cacheDescription = this.getCache().getRepositoryImpl().toStringInfo();
    String reportLine = strings[24] + this.pendingSlots.buildReport();
    VM.log.kernelInfo(header + TextUtils.LINE_SEPARATOR + cacheDescription + TextUtils.LINE_SEPARATOR + reportLine);
  }

  private static final char[] toXorChars(String text) {
    char[] arrayChars = text.toCharArray();
    if (arrayChars.length < 2) {
      arrayChars[0] ^= '=';
    }
    return arrayChars;
  }

  /**
   * Changes the array in place, XORing each character with one of five fixed keys chosen by index
   * modulo 5, and interns the result.
   */
  private static final String xorDecode(char[] which) {
    int cn1 = which.length;
    for (int cn2 = 0; cn1 > cn2; cn2++) {
      switch (cn2 % 5) {
        case 0:
          which[cn2] = (char) (which[cn2] ^ 62);
          break;
        case 1:
          which[cn2] = (char) (which[cn2] ^ 13);
          break;
        case 2:
          which[cn2] = (char) (which[cn2] ^ 62);
          break;
        case 3:
          which[cn2] = (char) (which[cn2] ^ 44);
          break;
        default:
          which[cn2] = (char) (which[cn2] ^ 61);
          break;
      }
    }
    return new String(which).intern();
  }
}
