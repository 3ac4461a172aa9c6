/*
 * One named parameter value with an optional locale and an optional nested JBSJavaBeanSpec,
 * copyable and comparable field by field.
 */
package com.valbenia.schema.extensions;

import java.util.Locale;

public class JBSPropertyBean {
	
	public JBSPropertyBean(){
	}
	
	public JBSPropertyBean(String paramName, String paramValue){
		this.paramName=paramName;
		this.paramValue=paramValue;
	}
	
	/**
	 * Locale is shared; a nested spec is deep-copied through JBSJavaBeanSpec.copy.
	 */
	protected JBSPropertyBean copy(){
		final JBSPropertyBean result=new JBSPropertyBean();
		result.paramName=paramName;
		result.paramValue=paramValue;
		result.locale=locale;
		if(spec!=null){
			result.spec=spec.copy();
		}
		return result;
	}
	
	private String paramName, paramValue;
	
	public String getParamName() {
		return paramName;
	}
	
	public String getParamValue() {
		return paramValue;
	}
	
	public void setParamName(String paramName) {
		this.paramName=paramName;
	}

	public void setParamValue(String paramValue) {
		this.paramValue=paramValue;
	}
	
	private Locale locale;
	
	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale=locale;
	}

	private JBSJavaBeanSpec spec;
	
	public JBSJavaBeanSpec getSpec() {
		return spec;
	}

	public void setSpec(JBSJavaBeanSpec spec) {
		this.spec=spec;
	}
	
	/**
	 * paramName and paramValue must be non-null on this side; locale and spec match only when both
	 * are null or both are equal, the spec through equalsJBSJavaBeanSpec.
	 */
	public boolean equalsToParameter(JBSPropertyBean obj){
		if(obj==null){
			return false;
		}
		
		if(!paramName.equals(obj.paramName)){
			return false;
		}
		
		if(!paramValue.equals(obj.paramValue)){
			return false;
		}
		
		if(locale!=null){
			if(obj.locale==null){
				return false;
			}
			if(!locale.equals(obj.locale)){
				return false;
			}
		} else if(obj.locale!=null){
			return false;
		}
		
		if(spec!=null){
			if(obj.spec==null){
				return false;
			}
			return spec.equalsJBSJavaBeanSpec(obj.spec);
		} else if(obj.spec!=null){
			return false;
		}
		
		return true;
	}

}
