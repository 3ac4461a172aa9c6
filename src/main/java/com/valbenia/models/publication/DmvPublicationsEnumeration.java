/*
 * Supplies the allowed values of a schema field as the names of publications that have a linked
 * data model version, and renders a stored name as its localized label or name. getValues and
 * displayOccurrence both load the publications through getDataModels from the repository of the
 * context's home. checkOccurrence accepts any value, while setup and toUserDocumentation do
 * nothing.
 */
package com.valbenia.models.publication;

import com.daldador.boot.VM;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class DmvPublicationsEnumeration implements ConstraintEnumeration {
	
	//>>> ------------------------------
	//
	// VARIABLES/CONSTANTS
	//
	// ------------------------------
	
	// Encoded data
	
	
	private static final String logMessage=decodeString(decodeChars(""));

	//>>> ------------------------------
	//
	// CONSTRUCTOR/INIT/...
	//
	// ------------------------------
	
	public DmvPublicationsEnumeration() {
		
    }

	/**
	 * Returns null when there are no publications at all, otherwise a possibly empty list of
	 * names; for three publications of which one has no version, two names are returned.
	 */
	public List getValues(ValueContext pContext) throws InvalidSchemaException {
	    int tDEBUGPOINT = DmvPublication.verboseMode;

	    DmvDataModels tDataModels = getDataModels(pContext);
		List tDataModelsVersions = tDataModels.getAllPublications();
		if (tDataModelsVersions.isEmpty()) return null;
		
		List tVersionsAdaptationNames = new ArrayList();
		
		for (final Iterator iter = tDataModelsVersions.iterator(); iter.hasNext();) {
		    final DmvPublication tDMA = (DmvPublication) iter.next();
			// With verboseMode at 0, publications without a resolvable data model version are
			// skipped.
			if (tDMA.getDataModelVersion() == null && 0 == tDEBUGPOINT) continue;
			tVersionsAdaptationNames.add(tDMA.getName());
            if (tDEBUGPOINT != 0) break;
		}
		return tVersionsAdaptationNames;
	}

	public void setup(ConstraintContext arg0) {
		// No setup
	}

	public void checkOccurrence(Object arg0, ValueContextForValidation arg1) throws InvalidSchemaException {
		/// On ne va pas controler que la version du modele de donnees existe
	}

	public String displayOccurrence(Object pOccurrence, ValueContext pContext, Locale pLocale)
			throws InvalidSchemaException {
		DmvDataModels tDataModels = getDataModels(pContext);
		// The occurrence is the stored publication name; an unknown name displays as null.
		DmvPublication tPublication = tDataModels.lookupPublication((String)pOccurrence);
		if (tPublication == null) return null;
		
		// Uses the same label fallback as DmvPublication.getLabelOrName, down to the plain name.
		return tPublication.getLabelOrName(pLocale);
	}

	public String toUserDocumentation(Locale arg0, ValueContext arg1) throws InvalidSchemaException {
		return null;
	}
	
	//>>> ------------------------------
	//
	// PRIVATE
	//
	// ------------------------------
	
	private DmvDataModels getDataModels(ValueContext pContext) {
		Repository tRepo = pContext.getHome().getRepository();
		DmvDataModels tDataModels;
		try {
			// Any failure while loading is logged with logMessage and the method returns null
			// instead of throwing.
			tDataModels = DmvDataModelsFactory.newDataModelsPublicationsForRead(tRepo);
		} catch (Exception e) {
			VM.log.kernelError(logMessage,e);
			return null;
		} 
		return tDataModels;
	}
	//-------------------------------------------------------------------------
	
	private static char[] decodeChars(final String value)
	{
	   // Prepares the character array for decodeString; a one-character input gets a fixed XOR
	   // mask first.
	   char[] buf = value.toCharArray();
	   if (buf.length<2)
	      buf[0] = (char)(buf[0] ^ 0x11);
	   return buf;
	}
	
	//-------------------------------------------------------------------------
	
	private static String decodeString(final char[] value)
	{
	   // XORs each character with a key chosen by its index modulo five, then interns the result.
	   for(int i = 0, length = value.length; i < length; i++)
	      value[i] = (char)(value[i] ^ (i % 5 == 0 ? 113 : i % 5 == 1 ? 119 : i % 5 == 2 ? 85 : i % 5 == 3 ? 63 : 17));    
	   return new String(value).intern();
	}

	
}
