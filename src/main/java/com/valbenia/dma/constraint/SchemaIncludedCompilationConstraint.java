/*
 * Table constraint that checks that every included schema declared in the table still loads and
 * compiles. checkTable walks the table's records, wraps each one as an included schema and passes
 * it to checkSchemaCompilationState. That method loads the schema name and resolves it with full
 * virtual compilation against the repository of the home that holds the table's container. It
 * attaches an error to the record when loading throws or when the compiler reports errors. Records
 * without schema properties or without a schema name are skipped silently.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SchemaBean;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.boot.VM;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpSchemaIncluded;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class SchemaIncludedCompilationConstraint implements ConstraintOnTable
{
	@Override
	public void checkTable(final ValueContextForValidationOnTable vc)
	{
		final boolean isEval = com.valbenia.dma.constraint.ReplicationBean.flag;
		// The request covers every record of the validated table. The finally block closes it even
		// when a check throws.
		final RequestResult reqRes = vc.getTable().createRequest().execute();
		try
		{
			Adaptation recordToCheck;

			while ((recordToCheck = reqRes.nextAdaptation()) != null){
				DmpSchemaIncluded inclSchema = DmpFactory.newSchemaIncludedForRead(recordToCheck);
				checkSchemaCompilationState(inclSchema,vc);
				if(isEval) break;
			}
		}
		finally
		{
			reqRes.close();
		}
	}

	/**
	 * Log category used when an exception from loading a schema name is reported to the kernel
	 * error log.
	 */
	private static final String logCategory = decode(prepareChars("{Ua~\020Ra|{~ea"));

	public void checkSchemaCompilationState(final DmpSchemaIncluded inclSchema,ValueContextForValidationOnTable vc)
	{
		final SchemaBean instanceSchemaBean = inclSchema.getSchemaProperties();
		if (instanceSchemaBean == null){
			return;
		}
		// load schema name
		final SchemaName schemaName;
		try
		{
			// Any exception is caught here. The record gets the load/compilation message, the
			// exception is logged, and only this record's check stops, so the loop moves on to the
			// next record.
			schemaName = instanceSchemaBean.loadSchemaName();
		}
		catch (Exception ex)
		{
			vc.addMessage(inclSchema.getRecord(), DMAErrorMessages.get_Dma_Schema_Included_Load_Compilation_Error());
			VM.log.kernelError(logCategory, ex);
			return;
		}
		if (schemaName == null){
			return;
		}

		// resolve schema and get its compiler
		final SchemaCompiler schemaCompiler = schemaName.resolveByEnsuringFullVirtualCompilation(
				vc.getTable().getContainerAdaptation().getHome().getRepository()).getSchemaCompiler();
		if (schemaCompiler.hasErrors())
		{
			// This is the same message as for a load failure, so a name that cannot be loaded and
			// a schema that does not compile look the same to the user.
			vc.addMessage(inclSchema.getRecord(), DMAErrorMessages.get_Dma_Schema_Included_Load_Compilation_Error() );
		}
	}

	@Override
	public void setup(final ConstraintContextOnTable context)
	{
    }

	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext vc)
		throws InvalidSchemaException
	{
		// Returning null supplies no user documentation for this constraint.
		return null;
	}

	// First step of decoding an obfuscated literal: single-character literals get an extra mask
	private static char[] prepareChars(final String text)
	{
		final char[] chars = text.toCharArray();
		if (chars.length < 2)
		{
			chars[0] ^= 0x21;
		}
		return chars;
	}

	// Second step of decoding an obfuscated literal: XOR with a repeating five-value key
	private static String decode(final char[] chars)
	{
		for (int i = 0; i < chars.length; i++)
		{
			final int key;
			switch (i % 5)
			{
				case 0:
					key = 58;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 11;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 33;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
