/*
 * Wraps a service declaration key and its JBSDeclaration with workflow and perspective flags and
 * an error list. checkServiceSchemaIsValid resolves the key's schema against a repository. When
 * the schema failed to compile or lacks the named service, it records a UserMessage and logs a
 * kernel error; on success it copies that service's label and description into the declaration.
 * The copy constructors rebuild key and declaration so a copy can carry other flags without
 * sharing them.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCompiler;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.TSchemaServiceSpecification;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceKey;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class JBSServiceDeclaration{

	public JBSServiceDeclaration(JBSServiceDeclarationKey key, JBSDeclaration declaration, boolean isForWorkflow, boolean isForPerspective){
		this.key=key;
		this.declaration=declaration;
		this.errors=new ArrayList();
		this.forWorkflow=isForWorkflow;
		this.forPerspective=isForPerspective;
	}

	/**
	 * The key is rebuilt by format and parse and the declaration by its copy constructor, so
	 * neither is shared with svc; the error list is new, but its messages are the same objects.
	 */
	public JBSServiceDeclaration(JBSServiceDeclaration svc, boolean isForWorkflow, boolean isForPerspective){
		this(
				JBSServiceDeclarationKey.parse(svc.getServiceDeclarationKey().format()),
				new JBSDeclaration(svc.getDeclaration()),
				isForWorkflow, isForPerspective);
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		if(svc.getErrors()!=null){
			final Iterator errItr=svc.getErrors().iterator();
			while(errItr.hasNext()){
				UserMessage umsg=(UserMessage)errItr.next();
				addError(umsg);
				if(breakFlag!=0){break;}
			}
		}
	}

	public JBSServiceDeclaration(JBSServiceDeclaration svc){
		this(svc, svc.isForWorkflow(), svc.isForPerspective());
	}
	
	private final JBSServiceDeclarationKey key;
	private final JBSDeclaration declaration;
	private final List errors;
	private boolean forWorkflow, forPerspective;
	
	public JBSDeclaration getDeclaration() {
		return declaration;
	}
	
	public JBSServiceDeclarationKey getServiceDeclarationKey() {
		return key;
	}

	public boolean isForWorkflow() {
		return forWorkflow;
	}
	
	public boolean isForPerspective() {
		return forPerspective;
	}
	
	/**
	 * Keys that are not service schemas pass at once. Otherwise compile errors or fatals, an empty
	 * service list, or no service with the key's name each add one error and return false, while a
	 * match updates the declaration and returns true. Errors pile up on every call, so repeated
	 * checks repeat messages.
	 */
	public boolean checkServiceSchemaIsValid(Repository repository){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		
		final SchemaInModuleName sin=key.getSchemaInModuleName();
		if(!key.isServiceSchema()){
			return true;
		}
		final ServiceKey service=key.getServiceKey();
		final String serviceName=service==null ? "" : service.getServiceName(); // NOSONAR
		final String pathInModule=getServiceDeclarationKey().getSchemaInModuleName().getPathInModule();
		
		final Schema schema=sin.resolve(repository);
		final SchemaCompiler compiler=schema.getSchemaCompiler();
		if(compiler.getResult().countErrors()>0 || compiler.getResult().countFatals()>0){
			addError(CompilationMessages.get_Workflow_Service_Schema_CompilationErrors(Severity.ERROR, pathInModule));
			VM.log.kernelError(sz[3] + pathInModule+ sz[8] + serviceName +sz[5]);
			return false;
		}

		final List services=schema.getAllServices();
		if(services==null || services.isEmpty()){
			addError(CompilationMessages.get_Workflow_Service_Schema_ServiceNotFound(Severity.ERROR, serviceName, pathInModule));
			VM.log.kernelError(sz[0] + serviceName + sz[6] + pathInModule +sz[7]);
			return false;
		}
		final Iterator serviceItr=services.iterator();
		while(serviceItr.hasNext()){
			TSchemaServiceSpecification spec=(TSchemaServiceSpecification)serviceItr.next();
			// The first spec with an equal name wins, and later ones with the same name are
			// ignored.
			if(spec.getName().equals(serviceName)){
				declaration.setLabel(spec.getLabel());
				declaration.setDescription(spec.getDescription());
				return true;
			}
			if(breakFlag!=0){break;}
		}
		
		addError(CompilationMessages.get_Workflow_Service_Schema_ServiceNotFound(Severity.ERROR, serviceName, pathInModule));
		VM.log.kernelError(sz[4] + serviceName + sz[1] + pathInModule +sz[2]);
		return false;
	}
	
	public List getErrors(){
		return errors;
	}
	
	/**
	 * Errors only grow: nothing here removes one, and hasErrors reports whether any were added.
	 */
	public void addError(UserMessage errorMessage){
		errors.add(errorMessage);
	}

	public boolean hasErrors(){
		return !errors.isEmpty();
	}

	/**
	 * Works like JBSHelper's helper with its own masks; its results fill sz, whose nine entries
	 * frame the log lines in checkServiceSchemaIsValid.
	 */
	private static char[] stringToXorChars(final String source){
		final char[] chars= source.toCharArray();
		if(chars.length<2){ // single-character strings get an extra mask
			chars[0]^=20;
		}
		return chars;
	}

	private static String xorDecodeString(final char[] chars){
		for(int i=0, l=chars.length; i<l; i++){
			int mask;
			switch(i%5){
			case 0:
				mask=38;
				break;
			case 1:
				mask=8;
				break;
			case 2:
				mask=21;
				break;
			case 3:
				mask=95;
				break;
			default:
				mask=20;
				break;
			}
			chars[i]^=mask;
		}
		return new String(chars).intern();
	}

	private final static String[] sz = new String[]{						 
		xorDecodeString(stringToXorChars("")), 
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
		xorDecodeString(stringToXorChars("")),
	}; 
}
