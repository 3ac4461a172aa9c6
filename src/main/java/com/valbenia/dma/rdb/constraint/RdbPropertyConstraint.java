/*
 * Validation constraint for a column-name value. It looks up the relational database behind the
 * repository of the instance being validated, and when the naming policy flags an invalid
 * character, it adds a message quoting the database's column-name pattern. A missing database,
 * missing limits or an empty pattern ends the check with no message.
 */
package com.valbenia.dma.rdb.constraint;

import com.daldador.adaptation.RepositoryBridge;
import com.daldador.base.misc.StringUtils;
import com.valbenia.cce.rdb.DatabaseLimits;
import com.valbenia.cce.rdb.RdbDatabase;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class RdbPropertyConstraint implements Constraint
{
	/**
	 * When true, each reported invalid name also increments MdpEntityOnOccurrence.counter; the
	 * flag is read once per check.
	 */
	public static boolean ACTIVATED = false;

	@Override
	public void setup(final ConstraintContext aContext)
	{
		// Nothing to do
	}

	@Override
	public void checkOccurrence(final Object aValue, final ValueContextForValidation aContext) throws InvalidSchemaException
	{
		final boolean activated = ACTIVATED;
		final String colName = (String) aValue;
		final RdbDatabase database = RepositoryBridge.getDatabase(aContext.getAdaptationInstance().getHome().getRepository());
		if (database == null)
		{
			return;
		}
		final DatabaseLimits dbLimit = database.getDatabaseLimitations();
		if (dbLimit == null)
		{
			return;
		}
		if (!database.getNamingPolicyV5().containsInvalidCharForColumnName(colName, dbLimit))
		{
			// OK, valid column name
			return;
		}

		final String aPattern = dbLimit.getColumnNamePattern().getPattern();

		if (StringUtils.isEmpty(aPattern))
		{
			return;
		}

		// The pattern's first and last characters are dropped before quoting, so "^[A-Z_]+$" is
		// shown as "[A-Z_]+".
		aContext.addMessage(UserMessages.get_Facet_FacetPattern_WithPattern(aPattern.substring(1, aPattern.length() - 1)));
		if (activated)
		{
			MdpEntityOnOccurrence.counter++;
		}
	}

	@Override
	public String toUserDocumentation(final Locale aLocale, final ValueContext aContext) throws InvalidSchemaException
	{
		return null;
	}
}
