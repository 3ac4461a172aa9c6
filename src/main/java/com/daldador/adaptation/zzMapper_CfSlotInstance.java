/*
 * Reads slot adaptation instances from persisted attributes and never writes them: store throws
 * unconditionally. create parses the instance UUID, then either asks the slot cache initializer
 * for an instance by persistent reference or, when the reference attribute is absent, resolves a
 * schema name and asks for an instance on that schema. load fills the metadata header of an
 * instance with activation, owner and documentation. Attribute names and messages are taken from
 * the strings table by index.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.rep.filesystem.FileSystemSlotCacheInitializer;
import com.daldador.base.misc.UUID;
import com.daldador.base.persistence.LoadingException;
import com.daldador.base.persistence.PersistenceMapper;
import com.daldador.base.persistence.PersistenceReader;
import com.daldador.base.persistence.PersistenceWriter;
import com.daldador.base.persistence.StoringException;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaBuilder_Provider;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.boot.VM;

import java.util.Iterator;
import java.util.Locale;

//
// Delegate class to load the state of a Slot Adaptation Instance
//
@SuppressWarnings("rawtypes")
public class zzMapper_CfSlotInstance implements PersistenceMapper
{

	private static final String stringConstantE=decodeChars(toScrambledChars(""));
private static final String stringConstantB=decodeChars(toScrambledChars(""));
	private static final String stringConstantA=decodeChars(toScrambledChars(""));
private static final String stringConstantH=decodeChars(toScrambledChars(""));
private static final String stringConstantC=decodeChars(toScrambledChars(""));
	private static final String stringConstantJ=decodeChars(toScrambledChars(""));
private static final String stringConstantI=decodeChars(toScrambledChars(""));
private static final String stringConstantG=decodeChars(toScrambledChars(""));
	private static final String stringConstantF=decodeChars(toScrambledChars(""));
private static final String stringConstantD=decodeChars(toScrambledChars(""));
private static final String[] strings={decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars("")),decodeChars(toScrambledChars(""))};

	
@Override
	public Object create(Class clazz, Object source, PersistenceReader in) throws com.daldador.base.persistence.LoadingException
	{
		//read AdaptationInstanceId
		UUID adaptationInstanceId =  UUID.parseString(in.getAttributeString( strings[1] )) ;

		// The source must be a FileSystemSlotCacheInitializer; the UUID is read before any other
		// attribute.
		return createWithUUID((FileSystemSlotCacheInitializer)source, in, adaptationInstanceId);
	}
	
	

	public AdaptationInstance createWithUUID(FileSystemSlotCacheInitializer source, PersistenceReader in, UUID adaptationInstanceId)throws com.daldador.base.persistence.LoadingException 
	{
		
		// Reference of the Adaptation
		final String reference = in.getAttributeString( strings[15] );
		
		//if no reference then this is a transient node
		if ( reference==null)
			return createWithSchemaName(source,in,adaptationInstanceId);
		else
			return createWithReference(reference,source,in,adaptationInstanceId);	
	}
	
	/**
	 * The reference and UUID passed to the initializer are also set directly on the instance it
	 * returns.
	 */
	private AdaptationInstance createWithReference(String reference, FileSystemSlotCacheInitializer source, PersistenceReader in, UUID cfUUID) throws LoadingException 
	{
		AdaptationReference adaptationReference =  AdaptationReference.forPersistentName(reference);

		//The instance is created by the repository
		AdaptationInstance adaptationInstance = source.createInstanceFromReference(adaptationReference, cfUUID);


		adaptationInstance.setReference(adaptationReference);
		
		//link the UUID
		adaptationInstance.setUUID(cfUUID);



		return adaptationInstance;
	}

	
	
	
	
	
	/**
	 * The resolved schema name and the UUID are also set on the instance returned by the
	 * initializer.
	 */
	private AdaptationInstance createWithSchemaName(FileSystemSlotCacheInitializer source, PersistenceReader in, UUID cfUUID)throws LoadingException
	{

	

		// SchemaName
		SchemaName schemaName =readSchemaName(in);
		
			
	
	
		//The instance is created by the repository
		AdaptationInstance adaptationInstance=source.createInstance(schemaName, cfUUID);

		adaptationInstance.setSchemaName(schemaName);

		//link the UUID
		adaptationInstance.setUUID(cfUUID);	
		
		
		return adaptationInstance;
	}
	
	
	/**
	 * Resolution order: a schema location attribute wins; otherwise a module name is required, and
	 * within the module a path attribute wins over a builder name, with a fixed path used when
	 * neither is present.
	 */
	private SchemaName readSchemaName( PersistenceReader in )throws LoadingException
	{
		// possible specific psd urls case only one substitution file
		String psdUrl = in.getAttributeString( strings[6] );
		if( psdUrl != null )
		{
			try
			{
				return SchemaName.forSchemaLocation(null, psdUrl);
			}
			catch( Exception e )
			{
				// Any failure to resolve the location is wrapped in a LoadingException whose
				// message contains the location.
				throw new LoadingException( strings[13] + psdUrl + "", e );
			}
		}else
		{
			// case of modular psd substitution files possible
			String moduleName = in.getAttributeString( strings[12] );
			if( moduleName == null )
				throw new LoadingException( strings[9] );

			final ModuleName moduleNameValue = ModuleName.forString( moduleName );

			String path = in.getAttributeString( strings[11] );
			String builderName = in.getAttributeString( strings[14] );
			try
			{
				if( path != null )
					return SchemaName.forPathInModule(path, moduleNameValue);
			}
			catch( Exception e )
			{
				// Exceptions from forPathInModule are rethrown as they are, not wrapped like the
				// other branches.
				throw e;
			}
			if( builderName!=null )
			{
				try
				{
					return SchemaBuilder_Provider.getSchemaOnBuilderName( moduleNameValue, builderName );
				}
				catch( Exception e )
				{
					// A builder that cannot be resolved is reported with its name in the message.
					throw new LoadingException( strings[7] + builderName + strings[10], e );
				}
			}
			// Reached only when the module has neither a path nor a builder name attribute.
			return SchemaName.forPathInModule( strings[8], moduleNameValue);
		}
	}

	
	
	
	
	@Override
	public String getVersion()
	{
		// Version string reported to the persistence layer, taken from the strings table.
		return strings[0];
	}

	
	@Override
	public void load(Object object, PersistenceReader in) throws com.daldador.base.persistence.LoadingException
	{
		AdaptationHeader metadata = ((AdaptationInstance)object).getMetadata();

		
		
		// Activation
		boolean activated =in.getAttribute_boolean( strings[4], false);
		// Activation defaults to false when the attribute is absent.
		metadata.setActivated(activated);

		
		//	Owner 
		String owner= in.getAttributeString( strings[3] );
		
		// A missing owner attribute leaves the header's owner unchanged.
		if (owner!=null)
			metadata.setOwner(owner);
		
		

		// Read documentation 

		String label= in.getAttributeString( strings[2] );
		String description= in.getAttributeString( strings[5] );
		LabelDescription labelDescription =new LabelDescription();
		
		Iterator itLocales= VM.getLocalization().getLocalesIterator();
		while( itLocales.hasNext() )
		{
			final Locale locale=(Locale)itLocales.next();
			// The same label and description are set for every locale of the VM, so a single
			// persisted text serves all languages; null label or description values are passed
			// through as read.
			labelDescription.setLocalizedDocumentations(locale,label,description);
		}
		
		metadata.setDocumentation(labelDescription);

	}

	@Override
	public void store(Object object, PersistenceWriter out) throws com.daldador.base.persistence.StoringException
	{
		// This mapper cannot write; every store call fails with a StoringException.
		throw new StoringException( strings[16] );
	}
	
	
	
	/****************************** Obfuscation des données ******************************************/

	  private static char[] toScrambledChars(final String s) {
		    char[] b = s.toCharArray();
		    // chaînes d'un seul caractère : brouillage supplémentaire
		    if (b.length < 2) {
		      b[0] = (char) (b[0] ^ (char) 16);
		    }
		    return b;
		  }

		  private static String decodeChars(final char[] chars) {
			final char[] b = chars;
		    for (int i = 0; i < b.length; i++) {    // xor
		      b[i] = (char) (b[i] ^ ((char) new int[] { 64 , 28 , 61 , 19 , 16}[i % 5]));
		    }
		    return new String(b).intern();
		  }
	  
	
	
}
