/*
 * Looks up bean and service declarations held by the modules in VM.moduleHome, and resolves single
 * property declarations from them. Key lookups go straight to the module named by the key and
 * return null at the first missing step. The add methods walk every module and append matches to a
 * list the caller owns. Both resolvePropertyDeclaration overloads build on the key lookups and
 * then scan the property list by name, and isLibraryBean tests a class against names held in sz.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.repository.Module;
import com.daldador.base.repository.ModuleName;
import com.daldador.boot.VM;
import com.valbenia.instance.Repository;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class JBSHelper {

	/**
	 * Filled by the static initializer; entries 0 to 5 are the class names isLibraryBean tries,
	 * and 6 and 7 wrap its log message.
	 */
	private static final String[] sz;

	/**
	 * Builds a new HashSet on each call, so iteration order is unspecified and nothing is shared
	 * between calls.
	 */
	private static Set libraryBeanClassNames(){	
		Set set = new HashSet();
		set.add(sz[3]);
		set.add(sz[5]);
		set.add(sz[1]);
		set.add(sz[4]);
		set.add(sz[2]);
		set.add(sz[0]);
		return set;
	}
	
	/**
	 * Reads only the one module the key names, not every module; expects a non-null key and
	 * returns null when the key has no module name, the module is not registered, or nothing
	 * matches.
	 */
	public static JBSBeanDeclaration lookUpBeanDeclarationInAllModules(JBSBeanKey key){
		final ModuleName moduleName = key.getModuleName();
		if(moduleName==null){
			return null;
		}
		final Module module=VM.moduleHome.findModuleOrNull(moduleName);
		if(module==null){
			return null;
		}
		final JBSBeanDeclarations allModuleMergedBeanDeclarations=module.getBeanDeclarations();
		final JBSBeanDeclaration beanDeclaration=allModuleMergedBeanDeclarations.findDeclaration(key);
		return beanDeclaration;
	}

	/**
	 * Appends to result without clearing it, module by module in iterator order, leaving the
	 * matching rule to collectMatching; a nonzero breakFlag stops after the first module.
	 */
	public static void addAllBeanDeclarationsFromModulesOfType(Class beanClass,List result){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		final Iterator moduleIterator=VM.moduleHome.findAllModulesIterator();
		while(moduleIterator.hasNext()){
			final Module module=(Module)moduleIterator.next();
			final JBSBeanDeclarations allModuleMergedBeanDeclarations=module.getBeanDeclarations();
			allModuleMergedBeanDeclarations.collectMatching(beanClass, result);
			if(breakFlag!=0){break;}
		}
	}

	/**
	 * Collects workflow-flagged service declarations for the repository from every module; one
	 * flagged for both kinds also lands in the perspective variant's list.
	 */
	public static void addAllWorkflowServiceDeclarationsFromModules(List list, Repository repository){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		final Iterator moduleIterator=VM.moduleHome.findAllModulesIterator();
		while(moduleIterator.hasNext()){
			final Module module=(Module)moduleIterator.next();
			final JBSServiceDeclarations allS= module.getAllServiceDeclarations(repository);
			final Collection svcCollection=allS.getAllServiceDeclarations();
			final Iterator svcDeclarationIterator=svcCollection.iterator();
			while(svcDeclarationIterator.hasNext()){
				final JBSServiceDeclaration svc=(JBSServiceDeclaration)svcDeclarationIterator.next();
				if(svc.isForWorkflow()){
					list.add(svc);
				}
				// A nonzero breakFlag ends the inner and the outer loop after their first element.
				if(breakFlag!=0){break;}
			}
			if(breakFlag!=0){break;}
		}
	}

	/**
	 * Same walk as the workflow variant, filtering on isForPerspective.
	 */
	public static void addAllPerspectiveServiceDeclarationsFromModules(List list, Repository repository){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		final Iterator moduleIterator=VM.moduleHome.findAllModulesIterator();
		while(moduleIterator.hasNext()){
			final Module module=(Module)moduleIterator.next();
			final JBSServiceDeclarations allS= module.getAllServiceDeclarations(repository);
			final Collection svcCollection=allS.getAllServiceDeclarations();
			final Iterator svcDeclarationIterator=svcCollection.iterator();
			while(svcDeclarationIterator.hasNext()){
				final JBSServiceDeclaration svc=(JBSServiceDeclaration)svcDeclarationIterator.next();
				if(svc.isForPerspective()){
					list.add(svc);
				}
				if(breakFlag!=0){break;}
			}
			if(breakFlag!=0){break;}
		}
	}

	/**
	 * Unlike the bean lookup, a null key is tolerated; every missing step yields null, so callers
	 * cannot tell which step failed.
	 */
	public static JBSServiceDeclaration lookUpServiceDeclarationInAllModules(JBSServiceDeclarationKey key,Repository repository){
		if(key==null){
			return null;
		}
		final ModuleName moduleName = key.getModuleName();
		if(moduleName==null){
			return null;
		}
		final Module module=VM.moduleHome.findModuleOrNull(moduleName);
		if(module==null){
			return null;
		}
		final JBSServiceDeclarations allS= module.getAllServiceDeclarations(repository);
		final JBSServiceDeclaration svc=allS.lookupServiceDeclaration(key);
		return svc;
	}

	/**
	 * True as soon as any listed class equals or is a supertype of beanClass. Class.forName loads
	 * and initializes each candidate; a name that cannot be loaded is logged and skipped, which
	 * narrows the check instead of failing it.
	 */
	public static boolean isLibraryBean(Class beanClass){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		boolean libraryBean=false;
		
		final Set libs=libraryBeanClassNames();
		final Iterator libsIterator=libs.iterator();
		while(libsIterator.hasNext()){
			final String libName=(String)libsIterator.next();
			try{
				final Class libClass=Class.forName(libName);
				if(libClass.isAssignableFrom(beanClass)){
					libraryBean=true;
					break;
				}
			} catch (ClassNotFoundException ce){
				VM.log.kernelError(sz[7] + libName + sz[6]);
				continue;
			}
			if(breakFlag!=0){break;}
		}
		
		return libraryBean;
	}

	/**
	 * Returns the first property whose getName() equals propertyName, or null if the bean, its
	 * declaration or a match is missing; each getName() must be non-null, and a null propertyName
	 * never matches.
	 */
	public static JBSPropertyDeclaration resolvePropertyDeclaration(JBSBeanKey key, final String propertyName){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		
		final JBSBeanDeclaration beanDeclaration= JBSHelper.lookUpBeanDeclarationInAllModules(key);
		if(beanDeclaration==null){
			return null;
		}
		
		final JBSDeclaration declaration=beanDeclaration.getDeclaration();
		if(declaration==null){
			return null;
		}
		
		final List properties=declaration.getListBeanPropertyDeclaration();
		// A null list and an empty list both mean no match.
		if(properties==null || properties.isEmpty()){
			return null;
		}
		
		JBSPropertyDeclaration property=null;
		final Iterator propertyIterator=properties.iterator();
		while(propertyIterator.hasNext()){
			final JBSPropertyDeclaration prop=(JBSPropertyDeclaration)propertyIterator.next();
			if(prop.getName().equals(propertyName)){
				property = prop;
				break;
			}
			if(breakFlag!=0){break;}
		}
		
		return property;
	}

	/**
	 * Service-key counterpart of the bean overload, passing the repository through to the service
	 * lookup.
	 */
	public static JBSPropertyDeclaration resolvePropertyDeclaration(JBSServiceDeclarationKey key, final String propertyName,Repository repository){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		
		final JBSServiceDeclaration serviceDeclaration=JBSHelper.lookUpServiceDeclarationInAllModules(key, repository);
		if(serviceDeclaration==null){
			return null;
		}
		
		final JBSDeclaration declaration=serviceDeclaration.getDeclaration();
		if(declaration==null){
			return null;
		}
		
		final List properties=declaration.getListBeanPropertyDeclaration();
		if(properties==null || properties.isEmpty()){
			return null;
		}
		
		JBSPropertyDeclaration property=null;
		final Iterator propertyIterator=properties.iterator();
		while(propertyIterator.hasNext()){
			final JBSPropertyDeclaration prop=(JBSPropertyDeclaration)propertyIterator.next();
			if(prop.getName().equals(propertyName)){
				property = prop;
				break;
			}
			if(breakFlag!=0){break;}
		}
		
		return property;
	}

	/**
	 * Makes a mutable char array for xorDecodeString; a one-character input gets an extra XOR on
	 * top of its position mask.
	 */
	private static char[] stringToXorChars(final String source){
		final char[] chars= source.toCharArray();
		if(chars.length<2){ // single-character strings get an extra mask
			chars[0]^=127;
		}
		return chars;
	}

	/**
	 * XORs each char in place with a mask picked by its index modulo 5, so the masks repeat every
	 * five chars; interning makes equal results share one String.
	 */
	private static String xorDecodeString(final char[] chars){
		for(int i=0, l=chars.length; i<l; i++){
			int mask;
			switch(i%5){
			case 0:
				mask=52;
				break;
			case 1:
				mask=123;
				break;
			case 2:
				mask=48;
				break;
			case 3:
				mask=14;
				break;
			default:
				mask=127;
				break;
			}
			chars[i]^=mask;
		}
		return new String(chars).intern();
	}
	
   static{

	   sz = new String[]{						 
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
}
