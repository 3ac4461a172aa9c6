/*
 * Serializes a data model's schema through a SchemaSaxWriter, either to a file or to an in-memory
 * virtual schema. generateSchema resolves names either in the repository (no module or no path in
 * module) or inside the module, stores them in a SchemaGenerationInformationBean, checks the
 * resolved files and the temporary directory, and writes the serializer output to the temporary
 * file. generateTmpSchema writes to a byte buffer and wraps the decoded text as a
 * SchemaVirtualName. Both use whichever writer is set when they are called, since setSchemaWriter
 * can replace it.
 */
package com.valbenia.dma.schema;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaVirtualName;
import com.valbenia.dma.beans.SchemaGenerationInformationBean;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.instance.Repository;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Schema analyzer for schema generation and preview
 *
 *
 */
public final class SchemaAnalyzer
{
   private final DmpModel model;
   private final SchemaName persistentSchemaName;
   private SchemaSaxWriter serializer;
   
   /**
    * Built once in the static block; index 0 is the suffix for temporary names, index 1 a charset
    * name, and indexes 2 to 5 are exception messages.
    */
   private static String[] stringTable; 
   static 
   { 
   	String[] strings= { "", "", 
         "", 
         "", 
         "", 
         ""  };
   stringTable = new String[] { 
         unscramble(prepareChars(strings[0])), 
         unscramble(prepareChars(strings[1])), 
         unscramble(prepareChars(strings[2])), 
         unscramble(prepareChars(strings[3])), 
         unscramble(prepareChars(strings[4])), 
         unscramble(prepareChars(strings[5])) 
   }; 
   } 
   
	/**
    * Constructor
    * @param model
    * @param persistentSchemaName
    * @param serializer
    */
   public SchemaAnalyzer(DmpModel model,SchemaName persistentSchemaName,SchemaSaxWriter serializer)
   {
      super();
      this.model=model;
      this.serializer=serializer;
      this.persistentSchemaName=persistentSchemaName;
   }
   
   /**
    * Actual schema generation in filesystem
    * @return schema generation information object
    */
   @SuppressWarnings("resource")
   public SchemaGenerationInformationBean generateSchema() throws Exception
   {
      SchemaGenerationInformationBean bean=new SchemaGenerationInformationBean();
      
      /* Target module*/
      Module module=model.getModuleDefinedOrNull();
      String fileName=null;
      String tmpFileName=null;
      
         
      
      String modulePath=null;
      String pathInModule=null;
      String tmpPathInModule=null;
      
      pathInModule=model.getSchemaPathInModule();
      // The repository branch is taken when either the module or the path in the module is
      // missing; otherwise both module path and path in module are required.
      if (module==null||StringUtils.isEmpty(pathInModule))
      {
      	/* No module : schema located in repository */
         /* Target File */
         fileName=SchemaGenerationInformationBean.getSchemaFileNameForAdaptation(model.getModelName());
         
         // The temporary name is the target name plus a UUID from the current time and repository
         // id plus the suffix, so repeated runs get distinct temporary files.
         tmpFileName=fileName+UUID.createFrom(System.currentTimeMillis(), model.mdpAdapter().getAdaptation().getHome().getRepository().getDeclaration().getRepositoryId()).format()+stringTable[0];
         
         bean.setFileName(fileName);
         bean.setTmpFileName(tmpFileName);
      }
      else
      {
      String moduleName=module.getModuleName().getStringName();      
      
      modulePath=model.getModulePath();
      
      if (modulePath==null||modulePath.length()==0)
      {
         throw new Exception(stringTable[2]); 
      }
      
      if (pathInModule==null||pathInModule.length()==0)
      {
         throw new Exception(stringTable[5]);
      }
      
      /* Set infos */
      
      bean.setModuleName(moduleName);
      bean.setModulePath(modulePath);
      bean.setPathInModule(pathInModule);
      // Same naming rule as in the repository branch, applied to the path inside the module.
      tmpPathInModule=pathInModule+UUID.createFrom(System.currentTimeMillis(), this.model.mdpAdapter().getAdaptation().getHome().getRepository().getDeclaration().getRepositoryId()).format()+stringTable[0];
      
      bean.setTmpPathInModule(tmpPathInModule);
      }
      
      Repository repository=model.getAdaptation().getHome().getRepository();
      
      /* Target file */
      File file= bean.getTargetFile(repository);
      
      /* Tmp file */      
      File tmpFile= bean.getTmpFile(repository);
      
      // Both files are resolved by the bean from the names set above and the repository; either
      // being null aborts before anything is written.
      if (file==null||tmpFile==null)
      {
         throw new Exception(stringTable[4]);
      }
      
      // Only the temporary file's parent directory is checked for read and write access, since
      // that is the only file written here.
      File parentDir=tmpFile.getParentFile();
      if (!parentDir.canWrite()||!parentDir.canRead())
      {
         /* Can't save schema in temporary file */
         throw new Exception(stringTable[3]+parentDir.getPath());
      }
      // The serializer output goes to the temporary file only; the target file is not written by
      // this method and is just described by the returned bean.
      FileOutputStream tmpOutputStream= new FileOutputStream(tmpFile);
      serializer.writeToStream(tmpOutputStream);
      tmpOutputStream.close();
      
      
      return bean;
   }
   
   @SuppressWarnings("resource")
   public SchemaVirtualName generateTmpSchema() throws Exception
   {
      
      // Name is the model name, then a UUID from the current time and repository id, then the same
      // suffix used for temporary files.
      String tmpFileName=new StringBuffer().append(model.getModelName().getStringName()).append("").append(UUID.createFrom(System.currentTimeMillis(), this.model.mdpAdapter().getAdaptation().getHome().getRepository().getDeclaration().getRepositoryId()).format()).append(stringTable[0]).toString();
      
      ByteArrayOutputStream os= new ByteArrayOutputStream();
     
      
      serializer.writeToStream(os);
      Module module=model.getModuleDefinedOrNull();
      
      StringBuffer strBuffer=new StringBuffer();
      SchemaVirtualName schemaName;
      
      // The buffered bytes are decoded with the charset named by stringTable[1].
      strBuffer.append(os.toString(stringTable[1]));
      
      // The module name is passed only when the model defines a module, otherwise null.
      schemaName=SchemaVirtualName.forVirtualName(tmpFileName, module==null?null:module.getModuleName().getStringName(), persistentSchemaName, strBuffer);
      return schemaName;
   }

   
   
   public SchemaSaxWriter getSchemaWriter()
   {
      return this.serializer;
   }

   
   public void setSchemaWriter(SchemaSaxWriter serializer)
   {
      this.serializer=serializer;
   }
   
   /**
    * Arrays shorter than two characters get their first character XORed with 9 before unscramble
    * runs.
    */
   private static char[] prepareChars(String s) { 
   	char[] chars=s.toCharArray(); 
   	if (chars.length < 2) { 
   		chars[0] ^= 9; 
   	} 
   	return chars; 
   } 
   /**
    * XORs each character in place with one of five constants chosen by its index modulo 5 and
    * returns the interned string.
    */
   private static String unscramble(char[] chars) { 
   	char[] cs=chars; 
   	for (int i=0, n=cs.length; i < n; i++) { 
   		cs[i] ^= ((i%5) == 0) ? 0x7a : 
   			((i%5) == 1) ? 0x50 : 
   				((i%5) == 2) ? 0x1c : 
   					((i%5) == 3) ? 0x62 : 
   						9; 
   	} 
   	return new String(cs).intern(); 
   } 
   
}
