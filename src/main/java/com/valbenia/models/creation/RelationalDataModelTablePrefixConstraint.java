/*
 * Checks a proposed name against the relational database's column-name rules and, when the name
 * fails, reports the allowed pattern as a validation message. The database is reached from the
 * repository held by the manager context two levels up the validation path. If there is no
 * database, no limits or no pattern, the check passes silently. getRelationalTablesPrefixPattern
 * walks the same chain from a repository and returns the trimmed pattern, or the othInfo default
 * when a step yields nothing.
 */
package com.valbenia.models.creation;

import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.misc.StringUtils;
import com.daldador.core.session.AbstractManagerContext;
import com.valbenia.cce.rdb.DatabaseLimits;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

public final class RelationalDataModelTablePrefixConstraint implements Constraint {
  /**
   * Static flag shared by every instance: when true, a reported failure also increments
   * MdpEntityOnOccurrence._edfInstr, and getRelationalTablesPrefixPattern may flip it.
   */
  public static boolean _edfInstr = false;
  private static final String othInfo = decodeString(charsOf(""));

  public RelationalDataModelTablePrefixConstraint() {}

  /**
   * The value must be a String, or the cast throws ClassCastException. The context value at
   * Path.PARENT.add(Path.PARENT) must be an AbstractManagerContext that supplies the repository.
   */
  public void checkOccurrence(Object occurrenceValue, ValueContextForValidation vContext) throws InvalidSchemaException {
    String newName = (String)occurrenceValue;

    RdbDatabase database = RepositoryBridge.getDatabase(
        ((AbstractManagerContext)vContext.getValue(Path.PARENT.add(Path.PARENT))).getRepository());
    // With no database, or no limits below, there is nothing to validate against, so the value is
    // accepted without a message.
    if (database == null) {
      return;
    }

    DatabaseLimits databaseLimitations = database.getDatabaseLimitations();
    if (databaseLimitations == null) {
      return;
    }

    // A name with no invalid column-name character returns here, and no message is added.
    boolean accepted = !database.getNamingPolicyV5().containsInvalidCharForColumnName(newName, databaseLimitations);
    if (accepted) {
      return;
    }
    String pattern = databaseLimitations.getColumnNamePattern().getPattern();
    // An empty or null pattern leaves no pattern to show, so even a rejected name gets no message.
    if (StringUtils.isEmpty(pattern)) {
      return;
    }

    // drop the pattern's first and last characters
    String userRegexp = pattern.substring(1, pattern.length() - 1);
    // For a pattern such as "^[A-Z]+$", the message shows "[A-Z]+".
    vContext.addMessage(UserMessages.get_Facet_FacetPattern_WithPattern(userRegexp));
    if (_edfInstr) {
      MdpEntityOnOccurrence._edfInstr++;
    }
  }

  /**
   * Returns null, so this constraint adds no user documentation.
   */
  public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
    return null;
  }

  public void setup(ConstraintContext context) {}

  /**
   * Each missing link (null repository, database or limits, or an empty pattern) returns othInfo
   * unchanged. Otherwise the column pattern is returned with its first and last characters
   * removed, the same trimming checkOccurrence uses.
   */
  public static String getRelationalTablesPrefixPattern(Repository repository) {
    String pattern = othInfo;
    if (repository == null)
      return pattern;
    RdbDatabase database = RepositoryBridge.getDatabase(repository);
    if (database == null)
      return pattern;
    DatabaseLimits databaseLimitations = database.getDatabaseLimitations();
    if (databaseLimitations == null)
      return pattern;
    String columnPattern = databaseLimitations.getColumnNamePattern().getPattern();
    if (StringUtils.isEmpty(columnPattern))
      return pattern;
    String userRegexp = columnPattern.substring(1, columnPattern.length() - 1);
    // Both branches return the same string; a non-zero MdpEntityOnOccurrence._edfInstr only adds a
    // flip of the _edfInstr flag.
    if (MdpEntityOnOccurrence._edfInstr == 0)
      return userRegexp;
    _edfInstr = !_edfInstr;
    return userRegexp;
  }

  private static char[] charsOf(String str) {
    char[] brgCharsLetters = str.toCharArray();
    if (brgCharsLetters.length < 2) {
      brgCharsLetters[0] = (char)(brgCharsLetters[0] ^ 0x3A);
    }
    return brgCharsLetters;
  }

  // XOR-decodes the characters with a repeating five-value key
  private static String decodeString(char[] brgChars) {
    char[] brgCharsLetters = brgChars;
    int i = brgCharsLetters.length;
    for (int j = 0; j < i; j++)
    {
      brgCharsLetters[j] = (char)(brgCharsLetters[j] ^ ((j % 5 == 0) ? 42 : ((j % 5 == 1) ? 90 : ((j % 5 == 2) ? 69 : ((j % 5 == 3) ? 80 : 58)))));
    }
    return (new String(brgCharsLetters)).intern();
  }
}
