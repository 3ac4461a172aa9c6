package com.valbenia.workflow;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.RequestResult;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.schema.Path;

/**
* 
* <h3>Description</h3>
* Class aimed at providing utility methods on Workflows.
*
*/
public final class WorkflowHelper {

	private static final String queryPrefix = decodeChars(stringToChars(""));
	
	public static final String homeKeyPathAsString = decodeChars(stringToChars(""));
	
	public static final SchemaName TYPES_SCHEMA_NAME =
			SchemaName.forPathInModule(decodeChars(stringToChars("")), ModuleName.ROOT_NAME);

	public static final Path pathToProcessPublished = Path.parse(decodeChars(stringToChars("")));
	
	/**
	* Returns {@code true} if are there some workflow definitions with a published version in the given home; 
	* {@code false} otherwise.
	* 
	* @param publicationHome	the home
	* 
	* @return	{@code true} if are there some workflow definitions with a published version in the given home; 
	* {@code false} otherwise.
	*/
	public static final boolean isPublishedWorkflowsInVersion(AdaptationHome publicationHome)
	{
		AdaptationHome executionsBranch = publicationHome.getRepository().lookupHome(WorkflowExecutionsHomeSpec.BRANCH);
		if (executionsBranch != null) {
			Adaptation executionsInstance = executionsBranch.findAdaptationOrNull(WorkflowExecutionsHomeSpec.INSTANCE);
			if (executionsInstance != null) {
				AdaptationTable publishedProcesses = executionsInstance.getTable(pathToProcessPublished);
				final RequestResult result = publishedProcesses.createRequestResult(queryPrefix + publicationHome.getKey().format() + "");
					return !result.isEmpty();
			}
		}
		return false;
	}
	
	private static char[] stringToChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x0010;
		}
		return chars;
	}

	private static String decodeChars(char[] c) {
		int i = 0;
		while (i < c.length) {
			switch (i % 5) {
			case 0:
				c[i] ^= 0x0056;
				break;
			case 1:
				c[i] ^= 0x0037;
				break;
			case 2:
				c[i] ^= 0x002E;
				break;
			case 3:
				c[i] ^= 0x0046;
				break;
			default:
				c[i] ^= 0x0010;
			}
			i++;
		}
		return (new String(c)).intern();
	}
}
