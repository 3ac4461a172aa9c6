/*
 * Names a schema published in a repository and identified only by its publication name. The XSD
 * content and module name come from the DmvPublication that lookupDmvPublication finds. Every
 * repository-dependent method needs a non-null repository and fails or falls back when the lookup
 * fails. Publication names and local-file names are treated as the same schema when the file's
 * derived publication name matches. That name can be turned back into a SchemaLocalFile by
 * appending a suffix.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.SchemaCompilationError;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.text.DisplayPolicy;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.boot.VM;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.Repository;
import com.valbenia.models.publication.DmvDataModelsFactory;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.Locale;

public final class SchemaPublicationName extends SchemaName
{
   private final String publicationName;

   protected SchemaPublicationName(String publicationName, String location )
   {
      super( null, location );
      if (StringUtils.isEmpty(publicationName)) {
        // A null or empty publication name is rejected, so later messages and lookups always have
        // a name to use.
        throw new IllegalArgumentException( messages[6] );
      }
      this.publicationName = publicationName;
   }

   @Override
   public String getModuleName()
   {
      // Answers without a repository and so returns the VM module root name, whatever module the
      // publication actually belongs to.
      return VM.moduleHome.getModuleRootName().getStringName();
   }

   @Override
   public ModuleName getModuleNameObject(Repository instance)
   {
      // A null repository throws. Lookup failures, a missing data model version and an empty
      // module name are logged where noted and fall back to the VM module root name. Only a
      // non-empty module name from the version produces a different ModuleName.
      if(instance == null)
      {
         throw new IllegalStateException( messages[8] + this.publicationName + messages[7]);
      }
      DmvPublication dmvPublication;
      try
      {
         dmvPublication = lookupDmvPublication(instance);
      }
      catch (Exception e)
      {
         VM.log.kernelError( messages[12] + this.publicationName
               + messages[11] + e);
         return VM.moduleHome.getModuleRootName();
      }
      DmvVersion id = dmvPublication.getDataModelVersion();
      if(id == null)
      {
         VM.log.kernelError( messages[10] + this.publicationName
               + messages[9]);
         return VM.moduleHome.getModuleRootName();
      }
      else
      {
         String moduleName = id.getModuleName();
         if(StringUtils.isEmpty(moduleName))
         {
            return VM.moduleHome.getModuleRootName();
         }
         else
         {
            return ModuleName.forString(moduleName);
         }
      }
   }
   
   /**
    * Always creates a new FileLoadingSchemaBuilder; unlike SchemaLocalFile, there is no path to
    * look up an existing builder by.
    */
   @Override
   protected SchemaBuilder createBuilder()
   {
      return new FileLoadingSchemaBuilder();
   }

   @Override
   public SchemaName resolveLocationString(String coordinateAsPath)
         throws IllegalArgumentException
   {
      // Resolves with a null base, since a publication has no location on disk, after turning
      // backslashes into forward slashes.
      return SchemaName.forSchemaLocation( null, coordinateAsPath.replace('\\', '/') );
   }

   @Override
   public File getFileOrNull()
   {
      return null;
   }

   @Override
   public InputStream getInputStream() throws Exception
   {
      throw new IllegalStateException( messages[19] + this.publicationName + messages[20]);
   }

   @Override
   public InputStream getInputStream(Repository instance)
         throws Exception
   {
      // A null repository throws IllegalStateException. A failed lookup is rethrown as
      // LoadingException with the original cause.
      if(instance == null)
      {
         throw new IllegalStateException( messages[17] + this.publicationName + messages[15]);
      }
      DmvPublication dmvPublication;
      try
      {
         dmvPublication = this.lookupDmvPublication(instance);
      }
      catch (Exception e)
      {
         throw new LoadingException(e.getMessage(),e);
      }
      DmvVersion id = dmvPublication.getDataModelVersion();
      // A publication without a data model version is a SchemaCompilationError. An empty XSD
      // content returns null instead of a stream, so callers must handle null.
      if(id == null)
      {
         throw new SchemaCompilationError( messages[18] + this.publicationName
               + messages[14]);
      }
      else
      {
         String strXSD = id.getXSDContent();
         if(StringUtils.isEmpty(strXSD))                                 
         {
            return null;
         }
         // Encodes the XSD text using the charset name held in the message table and serves it
         // from memory, so there is nothing for the caller to release.
         byte[] bytes = strXSD.getBytes(messages[16]);
         return new ByteArrayInputStream(bytes);
      }
   }
   
   @Override
   public String toStringInfo(Locale locale)
   {
      DisplayPolicy policy = DisplayPolicyFactory.getPolicyForLocale(locale);
      return policy.formatUserMessage(EbxMessages.get_SchemaLocation_Publication(this.publicationName));
   }

   /**
    * Never returns null. A failure inside the factory or lookup is logged with its cause and
    * rethrown as SchemaCompilationError. A publication that is not found raises
    * SchemaCompilationError as well.
    */
   protected DmvPublication lookupDmvPublication(Repository instance)
   {
      DmvPublication lookupPublication;
      try
      {
         lookupPublication = DmvDataModelsFactory.newDataModelsPublicationsForRead(instance)
               .lookupPublication(this.publicationName);
      }
      catch (Exception e)
      {
         VM.log.kernelError(messages[1] + this.publicationName
               + messages[0], e);
         throw new SchemaCompilationError(messages[3] + this.publicationName
               + messages[2], e);
      }

      if(lookupPublication == null)
      {
         throw new SchemaCompilationError(messages[4] + this.publicationName
              + messages[5]);
      }
      return lookupPublication;
   }

   @Override
   public boolean isPublication()
   {
      return true;
   }

   public String getPublicationName()
   {
      return this.publicationName;
   }

   protected SchemaLocalFile toSchemaFile()
   {
      // Builds a local-file name from the publication name plus a fixed suffix taken from the
      // message table.
      return SchemaLocalFile.forFileName(getPublicationName() + messages[13]);
   }

 
   @Override
   protected HomeCache createWatchdog(Repository instance)
   {
      // Creates a HomeCache bound to this name and the given repository.
      return new HomeCache(this,instance);
   }

   /**
    * A null argument never matches. Otherwise the parent comparison is tried first, and a local
    * file is then accepted when its derived publication name compares equal through the parent
    * check. Any other kind of name does not match.
    */
   @Override
   public boolean isSameAs(SchemaName schemaName)
   {
      if (schemaName == null)
      {
         return false;
      }
      if (super.isSameAs(schemaName))
      {
         return true;
      }
      if (schemaName.isLocalFile())
      {
         SchemaPublicationName publicationName = ((SchemaLocalFile)schemaName).toPublicationName();
         if (publicationName == null)
         {
            return false;
         }
         return super.isSameAs(publicationName);
      }
      return false;
   }

   @Override
   public String format()
   {
      // The text is a fixed prefix followed by the publication name.
      return messages[21] + getPublicationName();
   }
	
	private static String decode( char[] cs) {
	       for ( int i = 0, n = cs.length; i < n; i++) {
	           cs[i] = (char) (cs[i] ^ "\u001B\u0051#J[".charAt(i % 5));
	       }
	       return new String( cs).intern();
	   }
	
	   private static char[] toChars( String s) {
	       char[] cs = s.toCharArray();
	       if (cs.length < 2) { cs[0]  ^= '\u005B'; }
	       return cs;
	   }
	   static private final String[] messages = {
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars("")),
	       decode( toChars(""))
	   };
}
