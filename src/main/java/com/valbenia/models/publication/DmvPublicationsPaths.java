/*
 * Declares the schema keys and paths of the publications and data model versions tables, both
 * under the dataModels root node. Table paths are absolute from the root, while field paths are
 * self paths resolved against a record, which is how DmvPublication reads its fields through its
 * adapter.
 */
package com.valbenia.models.publication;

import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.valbenia.schema.Path;

public interface DmvPublicationsPaths {

	AspectKey _dataModelsKey = AspectKey.forName("dataModels");
    Path _dataModelsPath = AspectPath.ROOT.add(_dataModelsKey);
    
    public interface DMAVersions {
        AspectKey _DMAversionsKey = AspectKey.forName("DMAversionsAndDrafts");
        /**
         * The versions table node in the schema is named DMAversionsAndDrafts.
         */
        Path _DMAversionsPath = _dataModelsPath.add(_DMAversionsKey);

        // fields
    	AspectKey dataModelNameKey = AspectKey.forName("dataModelName");
    	Path dataModelNamePath = dataModelNameKey.toSelfPath();
        
        AspectKey versionNameKey = AspectKey.forName("versionName");
        Path versionNamePath = versionNameKey.toSelfPath();
        
        AspectKey versionKeyKey = AspectKey.forName("versionKey");
        Path versionKeyPath = versionKeyKey.toSelfPath();
        
        /**
         * The Java name differs from the schema name: descriptionKey maps to the comments field.
         */
        AspectKey descriptionKey = AspectKey.forName("comments");
        Path descriptionPath = descriptionKey.toSelfPath();
        
        /**
         * isCurrentVersionKey maps to the schema field isCurrentDraft.
         */
        AspectKey isCurrentVersionKey = AspectKey.forName("isCurrentDraft");
        Path isCurrentVersionPath = isCurrentVersionKey.toSelfPath();
        
        AspectKey xsdContentKey = AspectKey.forName("xsdContent");
        Path xsdContentPath = xsdContentKey.toSelfPath();

        AspectKey moduleNameKey = AspectKey.forName("moduleName");
        Path moduleNamePath = moduleNameKey.toSelfPath();

        AspectKey srcPathKey = AspectKey.forName("srcPath");
        Path srcPathPath = srcPathKey.toSelfPath();

        AspectKey originalPublicationKey = AspectKey.forName("originalPublication");
        /**
         * DmvPublication.getLastCreatedDataModelVersion filters versions on this field to find
         * those made from a publication.
         */
        Path originalPublicationPath = originalPublicationKey.toSelfPath();

        AspectKey linkToPublicationsKey = AspectKey.forName("linkToPublications");
        Path linkToPublicationsPath = linkToPublicationsKey.toSelfPath();

    }
       
    public interface Publications {
        AspectKey _publicationsKey = AspectKey.forName("publications");
        Path _publicationsPath = _dataModelsPath.add(_publicationsKey);

        // fields
    	AspectKey nameKey = AspectKey.forName("name");
    	Path namePath = nameKey.toSelfPath();

    	AspectKey documentationKey = AspectKey.forName("documentation");
    	Path documentationPath = documentationKey.toSelfPath();        
        
    	AspectKey dataModelKey = AspectKey.forName("dataModel");
    	/**
    	 * The dataModel field holds the formatted primary key of a record in the versions table.
    	 */
    	Path dataModelPath = dataModelKey.toSelfPath();

    	AspectKey originalDataModelKey = AspectKey.forName("originalDataModel");
    	Path originalDataModelPath = originalDataModelKey.toSelfPath();
    }

}
