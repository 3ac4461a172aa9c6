/*
 * Computes the absolute path of the schema file behind a data model record, as a schema value
 * function. getValue returns null when the record belongs to a module, when the schemas directory
 * path is empty, or when no file name is known for the record's adaptation name. Otherwise it
 * joins the directory and the file name.
 */
package com.valbenia.dma.function;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.SchemaGenerationInformationBean;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.ValueFunctionContext;

import java.io.File;

public final class ModelPathInRepository
implements ValueFunction
{
	@Override
	public void setup(final ValueFunctionContext vfc)
	{}

	@Override
	public Object getValue(final Adaptation dataContainer)
	{
	  String schemaFolder;
	  String schemaFilePath;
	  String schemaFileName = null;
		// if not empty module, we exit, as it is in module
		final String schemaModuleName = dataContainer.getString(MetaModel_All._Root_Schema_ModuleName);
		if (!StringUtils.isEmpty(schemaModuleName))
			return(null);

		// get schema file folder
		  final File schemasDirectory = VM.resourceLocator.getSchemasDirectory();
		  schemaFolder = schemasDirectory.getPath();
		  if (StringUtils.isEmpty(schemaFolder))
			  return(null);

      // get schema file name
	    schemaFileName = SchemaGenerationInformationBean.getSchemaFileNameForAdaptation(dataContainer.getAdaptationName());
		  if (StringUtils.isEmpty(schemaFileName))
	    	return(null);

		// return complete path
        final File schemaFile = new File(schemaFolder, schemaFileName);
        schemaFilePath = schemaFile.getAbsolutePath();
	    // When MdpEntityOnOccurrence.countingEnabled is set, NodePath.counter goes up by one for
	    // each path returned.
	    if (MdpEntityOnOccurrence.countingEnabled) NodePath.counter++; return(schemaFilePath);
	}
}
