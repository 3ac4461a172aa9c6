/*
 * Validates a field that holds a Java sources directory for a data model. When the field is set,
 * the directory is resolved against the model's module path, and an error is reported if it does
 * not exist. When the field is empty, a value is demanded only inside an internal add-on
 * development environment and only for add-on modules. Both checks read the module name from the
 * root schema and stop silently when it is empty.
 */
package com.valbenia.dma.constraint;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.addon.AddonDevelopment;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.ui.ModuleNotFoundException;

import java.io.File;
import java.util.Locale;

public final class CheckLocationForSources implements Constraint,ConstraintOnNull{

	@Override
	public void checkOccurrence(Object obj,
			ValueContextForValidation context) throws InvalidSchemaException {
		String dir = (String) obj;
		// Blank or whitespace-only input is not checked here; the null case goes through checkNull
		// instead.
		if (dir == null || dir.trim( ).equals( "" )) {
			return;
		}

		File javadir = new File (dir);
		// The model's own module path is preferred. Only when it is empty is the path looked up
		// from the module name below.
		String path = DmpFactory.newModelForRead (context.getAdaptationInstance( )).getModulePath( );
		String moduleName = (String) context.getValue (MetaModel_All._Root_Schema_ModuleName);
		if (StringUtils.isEmpty (moduleName)) {
			return;
		}
		if (StringUtils.isEmpty (path)) {
			// No module path on the model: resolve it from the module name
			try {
				// If the name matches no defined module, the check ends without a message. A
				// ModuleNotFoundException is logged as a kernel warning and also ends the check.
				Module module = DMAHelper.getModuleDefinedOrNull( moduleName );
				if (module == null) {
					return;
				}
				path = DMAHelper.getModulePath( module );
			} catch (ModuleNotFoundException e) {
				VM.log.kernelWarn (values[1]);
				return;
			}
		}
		// A module path equal to either of two fixed strings from values skips the existence test
		// entirely.
		if (path.equals (values[2])
				|| path.equals (values[0])) {
			return;
		}
		// An absolute directory is tested as given. A relative one is resolved under the module
		// path, so src/main/java under /m is tested as /m/src/main/java.
		if ( ! javadir.isAbsolute()) {
			// Relative path to module
			javadir = new File(path,dir);
		}
		if ( ! javadir.exists()) {
			UserMessage message = DMAMessages.get_Dma_Javasources_Not_Found ();
			message.setSeverity (Severity.ERROR);
			context.addMessage (message);
		}
	}

	
	private static final String[] values = {xorDecode(toCharArrayKeyed("")), xorDecode(toCharArrayKeyed("")), xorDecode(toCharArrayKeyed(""))};

	@Override
	public void checkNull(ValueContextForValidation context)
			throws InvalidSchemaException {
		
		// Outside the internal add-on development environment, an empty directory is accepted.
		if(!AddonDevelopment.isInternalAddonDevelopmentEnvironment()){
			return;
		}
		
		String moduleName = (String)context.getValue(MetaModel_All._Root_Schema_ModuleName);
		if (StringUtils.isEmpty(moduleName)) {
			return;
		}
		ModuleName mn = ModuleName.forString(moduleName);
		if (!mn.isAddonModule()) {
			return;
		}
		context.addMessage( UserMessages.get_Failure_025_Request_ParameterMandatory( null, context.getNode()));

	}

	@Override
	public void setup(ConstraintContext context) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException {
		return "";
	}
	// Decode the obfuscated string constants
	private static char[] toCharArrayKeyed( String s ) {
		char[] c = s.toCharArray( );
		if( c. length < 2  )
			c[0] ^= 'X' ;
		return c;
	}
	private static String xorDecode( char[] content) {
		for( int i = 0, l; i<(l=content.length); i++ ) {
			 content[i] = (char) (content[i] ^ "\u0019p\r.X".charAt (i%5));
		}
		return new String( content ).intern( );
	}
}
