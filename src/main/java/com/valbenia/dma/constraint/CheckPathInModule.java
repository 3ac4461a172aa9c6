/*
 * Validates the path of a schema file stored inside a module. Both checks first read the
 * publication mode and act only when its category reports isInModule. An empty path then gets a
 * mandatory-path error from checkNull. A set path is resolved against the module's directory, and
 * it must name a file with the ending held in values[2] whose parent directory exists. Each
 * failure adds one error-severity message and stops the check.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.FileUtils;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.dma.beans.DataModelCategory;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;
import java.util.Locale;

public final class CheckPathInModule implements Constraint,ConstraintOnNull{

	@Override
	public void checkOccurrence(Object obj,
			ValueContextForValidation context) throws InvalidSchemaException {
		String path = (String) obj;
		if (StringUtils.isEmpty (path)) {
			return;
		}
		// Surrounding whitespace is dropped before the path is joined to the module directory.
		path = path.trim();
		String mode = (String) context.getValue(MetaModel_All._Root_Schema_PublicationMode);
		if (mode == null) {
			return;
		}

		DataModelCategory category = DataModelCategory.parseFlag( mode );
		if ( ! category.isInModule( )) {
			return;
		}

		String moduleName = (String) context.getValue( MetaModel_All._Root_Schema_ModuleName);
		// An in-module publication with no module name is an error in itself, because the path has
		// no module to be relative to.
		if ( StringUtils.isEmpty(moduleName) ) {
			UserMessage message = DMAErrorMessages.get_Dma_Schema_PathInModule_NoModule( );
			message.setSeverity(Severity.ERROR);
			context.addMessage( message );
			return;
		}

		Module module;
		try {
			// A module that cannot be resolved ends the check with no message.
			module = ModuleName.forString( moduleName ).resolve();
		} catch (ModuleNotFoundException e) {
			return;
		}
		String modulePath = DMAHelper.getModulePath( module );

		// A module path equal to either of two fixed strings from values skips the remaining file
		// checks.
		if (modulePath.equals (values[1])
				|| modulePath.equals (values[0])) {
			return;
		}

		// The path is resolved under the module directory, so module /m and path schemas/model
		// give /m/schemas/model. Only the last name segment is compared with the ending in
		// values[2].
		File xmlFile = new File(modulePath,path);
		if ( ! xmlFile.getName( ).endsWith (values[2])) {
			UserMessage message = DMAMessages.get_Dma_PathInModule_FileNotXSD(  );
			message.setSeverity(Severity.ERROR);
			context.addMessage( message );
			return;
		}
		// Only the parent directory has to exist; the file itself is not checked.
		File dirFile = xmlFile.getParentFile();
		if (!dirFile.exists()) {
			UserMessage message = DMAMessages.get_Dma_PathInModule_DirectoryNotExist( FileUtils.getPreferredAbsolutePath( dirFile ) );
			message.setSeverity(Severity.ERROR);
			context.addMessage( message );
		}
	}

	@Override
	public void setup(ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return "";
	}


	@Override
	public void checkNull(ValueContextForValidation context)
			throws InvalidSchemaException {
		// With no publication mode, no category applies, so an empty path is accepted.
		String modeName = (String) context.getValue( MetaModel_All._Root_Schema_PublicationMode);
		if ( modeName == null) {
			return;
		}
		DataModelCategory category = DataModelCategory.parseFlag( modeName );

		if ( ! category.isInModule( )) {
			return;
		}

		UserMessage message = DMAErrorMessages.get_Dma_Schema_NoPathInModule();
		message.setSeverity(Severity.ERROR);
		context.addMessage( message );
	}
	private static final String[] values = {xorDecode(toCharArrayKeyed("")), xorDecode(toCharArrayKeyed("")), xorDecode(toCharArrayKeyed(""))};

	// Decode the obfuscated string constants
	private static char[] toCharArrayKeyed( String s ) {
		char[] c = s.toCharArray( );
		if( c. length < 2  )
			c[0] ^= '"' ;
		return c;
	}
	private static String xorDecode( char[] content) {
		for( int i = 0, l; i<(l=content.length); i++ ) {
			 content[i] = (char) (content[i] ^ "\"\u001931\"".charAt (i%5));
		}
		return new String( content ).intern( );
	}
}
