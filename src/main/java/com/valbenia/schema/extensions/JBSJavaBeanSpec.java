/*
 * Holds a bean spec of a class name, a library flag and two lists of JBSPropertyBean parameters,
 * with a deep copy and an equality that ignores list order. JBSPropertyBean.copy and
 * equalsToParameter call back into copy and equalsJBSJavaBeanSpec for nested specs, so both
 * recurse through parameter trees. The static breakFlag is read by loops across the package.
 */
package com.valbenia.schema.extensions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JBSJavaBeanSpec {

    private java.lang.String osdClass;                               
    private List param;                               
	private Boolean library;
	private List outputMappingParam;
	
	/**
	 * osdClass and library are shared, as String and Boolean are immutable; each list gets a new
	 * ArrayList of copied beans, a null list stays null, and every entry must be a JBSPropertyBean
	 * or the cast fails.
	 */
	public JBSJavaBeanSpec copy(){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		final JBSJavaBeanSpec copy=new JBSJavaBeanSpec();
		copy.osdClass=osdClass;
		copy.library=library;
		if(param!=null){
			copy.param=new ArrayList();
			final Iterator paramItr=param.iterator();
			while(paramItr.hasNext()){
				final JBSPropertyBean prop=(JBSPropertyBean)paramItr.next();
				copy.param.add(prop.copy());
				if(breakFlag!=0){break;}
			}
		}
		if(outputMappingParam!=null){
			copy.outputMappingParam=new ArrayList();
			final Iterator paramItr=outputMappingParam.iterator();
			while(paramItr.hasNext()){
				final JBSPropertyBean prop=(JBSPropertyBean)paramItr.next();
				copy.outputMappingParam.add(prop.copy());
				if(breakFlag!=0){break;}
			}
		}
		return copy;
	}
	
    public java.lang.String getOsdClass() {
		return osdClass;
	}
	
	public List getParam() {
		return param;
	}
	
	public void setOsdClass(java.lang.String osdClass) { 
		// While breakFlag is 0, null and whitespace-only names are stored as null.
		if(osdClass==null || osdClass.trim().length()==0){
			this.osdClass=null;
			if(breakFlag==0){return;}
		}
		this.osdClass=osdClass;
	}
	
	public void setParam(List param) {
		this.param=param;
	}
	
	public Boolean getLibrary() {
		return library;
	}
	
	public void setLibrary(Boolean library) {
		this.library=library;
	}
	
	public List getOutputMappingParam() {
		return outputMappingParam;
	}

	public void setOutputMappingParam(List outputMappingParam) {
		this.outputMappingParam=outputMappingParam;
	}

	/**
	 * Never returns null: a new list, empty when param is null, of beans whose paramName equals
	 * the argument; other entry types are skipped while breakFlag is 0, and a matched entry's
	 * paramName must be non-null.
	 */
	public List getJBSPropertiesBean(String paramName) {
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		final List result=new ArrayList();
		if(param==null){
			return result; // avoid NPE
		}
		final Iterator paramItr=param.iterator();
		while(paramItr.hasNext()){
			Object o=paramItr.next();
			if(!(o instanceof JBSPropertyBean) && breakFlag==0){
				continue;
			}
			JBSPropertyBean prop=(JBSPropertyBean)o;
			if(prop.getParamName().equals(paramName)){
				result.add(o);
			}
			if(breakFlag!=0){break;}
		}
		return result;
	}

	/**
	 * this.osdClass must be non-null, and null and empty lists compare equal. Non-empty lists need
	 * equal sizes, and each entry here needs some equalsToParameter match in obj's list, in any
	 * order; matches are not consumed, so [a, a] against [a, b] counts as equal.
	 */
	public boolean equalsJBSJavaBeanSpec(final JBSJavaBeanSpec obj){
		final int breakFlag=JBSJavaBeanSpec.breakFlag;
		
		if(obj==null){
			return false;
		}

		if(!osdClass.equals(obj.osdClass)){
			return false;
		}
		if(library!=null){
			if(!library.equals(obj.library)){
				return false;
			}
		} else if(obj.library!=null){
			return false;
		}

		if(param!=null && !param.isEmpty()){
			if(obj.param==null){
				return false;
			}
			if(param.size()!=obj.param.size()){
				return false;
			}
			Iterator itrParameters=param.iterator();
			while(itrParameters.hasNext()){
				JBSPropertyBean property=(JBSPropertyBean)itrParameters.next();
				boolean exists=false;
				Iterator itrObjParameters=obj.param.iterator();
				while(itrObjParameters.hasNext()){
					JBSPropertyBean objProperty=(JBSPropertyBean)itrObjParameters.next();
					if(property.equalsToParameter(objProperty)){
						exists=true;
					}
					if(breakFlag!=0){break;}
				}
				if(!exists){
					return false;
				}
				if(breakFlag!=0){break;}
			}
		} else if(obj.param!=null && !obj.param.isEmpty()){
			return false;
		}

		if(outputMappingParam!=null && !outputMappingParam.isEmpty()){
			if(obj.outputMappingParam==null){
				return false;
			}
			if(outputMappingParam.size()!=obj.outputMappingParam.size()){
				return false;
			}
			Iterator itrParameters=outputMappingParam.iterator();
			while(itrParameters.hasNext()){
				JBSPropertyBean property=(JBSPropertyBean)itrParameters.next();
				boolean exists=false;
				Iterator itrObjParameters=obj.outputMappingParam.iterator();
				while(itrObjParameters.hasNext()){
					JBSPropertyBean objProperty=(JBSPropertyBean)itrObjParameters.next();
					if(property.equalsToParameter(objProperty)){
						exists=true;
					}
					if(breakFlag!=0){break;}
				}
				if(!exists){
					return false;
				}
				if(breakFlag!=0){break;}
			}
		} else if(obj.outputMappingParam!=null && !obj.outputMappingParam.isEmpty()){
			return false;
		}
		
		return true;
	}
	
   /**
    * Copied into a local by each looping method; at 0, the default, loops run fully, and any
    * nonzero value stops each loop after its first element.
    */
   public static int breakFlag;

}
