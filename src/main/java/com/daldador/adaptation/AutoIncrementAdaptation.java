/*
 * Reads and writes auto-increment sequence values kept as rows of a sequences table in a dedicated
 * repository branch. Each row is keyed by the schema's canonical unique name and the node's
 * formatted path in that schema, and the AutoIncrement overloads only derive those two strings
 * before delegating. Construction resolves the branch's home and throws RepositoryLookupException
 * if the sequence instance is absent, which is why later lookups assume it exists.
 * writeSequenceValue creates the row or modifies it through the caller's procedure context.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.RepositoryLookupException;
import com.valbenia.instance.Repository;
import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

final class AutoIncrementAdaptation {

  private final CfHome home;

  /**
   * Indexes 1 and 0 go before and after the instance name in the missing-instance error; index 2
   * is the message for a missing sequences table.
   */
  private static final String[] MESSAGES = { decodeXorString(toXorChars("")),
      decodeXorString(toXorChars("")), decodeXorString(toXorChars("")) };

  protected AutoIncrementAdaptation(Repository repository) throws RepositoryLookupException {
    this.home = RtaAutoIncrementHomeSpec.getDedicatedBranch(repository).getCfHome();
    // Checked eagerly so that a missing instance fails at construction rather than at the first
    // read or write.
    checkSequenceExists();
  }

  protected void checkSequenceExists() throws RepositoryLookupException {
	final Adaptation sequenceAdaptation = this.home.findAdaptationOrNull(RtaAutoIncrementHomeSpec.INSTANCE);    
	if (sequenceAdaptation==null) {
		throw new RepositoryLookupException(MESSAGES[1] + RtaAutoIncrementHomeSpec.INSTANCE.getStringName() + MESSAGES[0]);
	}
  }
  
  private Adaptation getSequenceAdaptation() {
	  final Adaptation sequenceAdaptation = this.home.findAdaptationOrNull(RtaAutoIncrementHomeSpec.INSTANCE); 
	  // The constructor's check makes null unexpected here; this assert only runs when assertions
	  // are enabled.
	  assert(sequenceAdaptation!=null);
	  return sequenceAdaptation;
  }
  
  protected int getCurrentValue(final String xPathSchemaLocation, final String xPathTreeLocation) {
    final Adaptation sequence = lookupSequence(xPathSchemaLocation, xPathTreeLocation);
    if (sequence == null) {
      // Integer.MIN_VALUE is returned both for a missing row and for a row whose current value is
      // null, so callers cannot tell those two cases apart.
      return Integer.MIN_VALUE;
    }
    final Integer currentValue = (Integer) sequence.get(RtaRepositoryAdaptationPaths._sequences_currentValuePath);
    if (currentValue == null) {
      return Integer.MIN_VALUE;
    }
    return currentValue.intValue();
  }

  protected int getCurrentValue(final AutoIncrement autoincrement) {
    return getCurrentValue(autoincrement.getTNode().getSchema().getSchemaName().getCanonicalUniqueName(),
        autoincrement.getTNode().getPathInSchema().format());
  }
  
  private AdaptationTable getSequencesTable() {
    final Adaptation dataSpace = this.getSequenceAdaptation();
    return dataSpace.getTable(RtaRepositoryAdaptationPaths._sequencesPath);
  }

  private Adaptation lookupSequence(final AutoIncrement autoincrement) {
    return lookupSequence(autoincrement.getTNode().getSchema().getSchemaName().getCanonicalUniqueName(),
        autoincrement.getTNode().getPathInSchema().format());
  }

  protected void writeSequenceValue(final int value, final AutoIncrement autoincrement, final ProcedureContext pContext) throws OperationException {
    // This one context serves both branches below; for an existing row it only carries the new
    // current value into doModifyContent.
    ValueContextForUpdate creationContext = pContext.getContextForNewOccurrence(this.getSequencesTable());
    final Adaptation sequence = lookupSequence(autoincrement);
    creationContext.setValue(new Integer(value), RtaRepositoryAdaptationPaths._sequences_currentValuePath);
    // Schema and path are set only when creating, because for an existing row they form its
    // primary key and already hold these values.
    if (sequence == null) {
      creationContext.setValue(autoincrement.getTNode().getSchema().getSchemaName().getCanonicalUniqueName(), RtaRepositoryAdaptationPaths._sequences_schemaPath);
      String pathInSchema = autoincrement.getTNode().getPathInSchema().format();
      creationContext.setValue(pathInSchema, RtaRepositoryAdaptationPaths._sequences_pathPath);
      pContext.doCreateOccurrence(creationContext, this.getSequencesTable());
    } else {
      pContext.doModifyContent(sequence, creationContext);
    }
  }

  private Adaptation lookupSequence(final String xPathSchemaLocation, final String xPathTreeLocation) {
    final AdaptationTable table = this.getSequencesTable();
    if (table == null) {
      // Unchecked, unlike the RepositoryLookupException raised by the constructor's check.
      throw new IllegalStateException(MESSAGES[2]);
    }
    // Key order must match the table's primary key: schema name first, then path; for example
    // schema S and path /root/id give the key {S, /root/id}.
    Object[] arrayPK = new Object[] { xPathSchemaLocation, xPathTreeLocation };
    PrimaryKey pkSequence = table.computePrimaryKey(arrayPK);
    return table.lookupAdaptationByPrimaryKey(pkSequence);
  }

	// First step of decoding an obfuscated string constant.
	private static char[] toXorChars(String defaultStr) {
		char[] result = defaultStr.toCharArray();
		if (result.length < 2) {
			result[0] ^= 0xf;
		} 
		return result;
	}

	// Second step: XORs each character with a key chosen by its position.
	private static String decodeXorString(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 70;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 39;
				break;
			case 3:
				key = 28;
				break;
			default:
				key = 15;
				break;
			}
			chars[i] ^= key;
		}
		// intern returns the pooled instance, so equal results share one String object.
		return new String(chars).intern();
	} 

}
