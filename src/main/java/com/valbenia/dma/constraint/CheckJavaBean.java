/*
 * Validates a JavaBean component value in a data model. checkOccurrence first flags a component
 * that appears more than once in its enclosing list. Further checks run only for the osd:class
 * field of a constraint, an enumeration constraint or a nomenclature constraint on an entity that
 * is not a type. There the value is read as a rule key, the rule's configured class is loaded
 * through the module class loader and tested against a constraint-on-null class that is resolved
 * once and cached statically. If it matches, the field's cardinality must be minOccurs 0 and
 * maxOccurs 1.
 */
package com.valbenia.dma.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.UserMessageRef;
import com.daldador.boot.VM;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.i18n.DMAErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.ui.ModuleNotFoundException;

import java.util.List;
import java.util.Locale;

public final class CheckJavaBean implements Constraint {
	
	
	
	public void checkOccurrence(Object value, ValueContextForValidation vc) throws InvalidSchemaException 
	{
		if (value == null)return;
		this.checkOnListContext(value, vc);
		Path relPath=vc.getNode().getPathInAdaptation();
		
		// An absolute path is prefixed with SELF so it can match the relative constant paths
		// below.
		if(!relPath.isRelative())
			relPath=Path.SELF.add(relPath);
		if(!relPath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraint_OsdClass)
			&& !relPath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintEnumeration_OsdClass)
			&& !relPath.equals(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdConstraintNomenclature_OsdClass)) 
			return;
		
		DmpEntity entity=DmpFactory.newEntityForRead(vc);
		boolean isType=entity.isType();
		if(isType)return;
		boolean isConstraintOnNull=this.isConstraintOnNull(vc.getAdaptationInstance(),(String) value);
		if(!isConstraintOnNull)return;
		// Three PARENT steps climb from the osd:class field to the element whose minOccurs and
		// maxOccurs hold the cardinality.
		Path pathMinOccurs=Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._MinOccurs_Value)));
		Path pathMaxOccurs=Path.PARENT.add(Path.PARENT.add(Path.PARENT.add(MetaModel_All._Root_NodeRef._MaxOccurs_Value)));
		String minOccursValue=(String)vc.getValue(pathMinOccurs);
		String maxOccursValue=(String)vc.getValue(pathMaxOccurs);
		UserMessageRef errorMessage=DMAErrorMessages.get_Dma_Errors_ConstraintOnNull_Cardinality();
		try
		{
			// Empty values count as 1. With minOccurs empty, min is 1 and an error is added. With
			// minOccurs "0" and maxOccurs empty, max is 1 and nothing is added. When both are
			// wrong, two messages are added.
			int minOcc=(StringUtils.isEmpty(minOccursValue)?1:Integer.parseInt(minOccursValue));
			if(minOcc!=0)
				vc.addMessage(errorMessage);
			int maxOcc=(StringUtils.isEmpty(maxOccursValue)?1:Integer.parseInt(maxOccursValue));
			if(maxOcc!=1)
				vc.addMessage(errorMessage);
		
		}
		catch(NumberFormatException e)
		{
			// A non-integer value adds the message once here. A message already added for
			// minOccurs before maxOccurs failed to parse is kept.
			vc.addMessage(errorMessage);
			return;
		}
		
		
	}
	
	
	/**
	 * Applies only when the node's parent is a list. The component held by the parent is compared
	 * with every entry of that list. The list contains the component itself, so a count above 1
	 * means a duplicate.
	 */
	private void checkOnListContext(Object value, ValueContextForValidation vc) 
	{
		TNode currentNode=(TNode)vc.getNode();
		TNode parentNode=currentNode.getParent();
		if(parentNode==null)return;
		if(!parentNode.isList())return;
		JBSJavaBeanSpec component=(JBSJavaBeanSpec)vc.getValue(Path.PARENT);
		if(component==null)return;
	    // Goes up to the list's parent and back down by the list's last step, which yields the
	    // whole list.
	    Path firstComponentPathInList=Path.PARENT.add(Path.PARENT).add(parentNode.getPathInAdaptation().getLastStep());
	    List<JBSJavaBeanSpec> components=(List<JBSJavaBeanSpec>) vc.getValue(firstComponentPathInList);
	    if(components==null ||components.isEmpty())return;
	    int occurrence=0;
	    for(JBSJavaBeanSpec tmpComponent:components)
	    {
	    	if(tmpComponent.equalsJBSJavaBeanSpec(component))
	    	{
	    		occurrence++;
	    	}
	    	// A nonzero ReplicationBean.controlFlag stops after the first entry, so the count
	    	// never exceeds 1.
	    	if(ReplicationBean.controlFlag != 0)break;
	    	
	    }
	    
	    if(occurrence>1)
	    {
	    	vc.addMessage(DMAErrorMessages.get_Dma_JavaBean_Component_AlreadyDefined());
	    }
	    
		
	}
	
	@Override
	public void setup(ConstraintContext arg0) 
	{
	}

	
	/**
	 * Returns false when the rule is missing, when the module class loader is unavailable or null,
	 * or when loading or comparing throws. It returns true only when the configured class is the
	 * constraint-on-null class or a subtype of it.
	 */
	private boolean isConstraintOnNull(Adaptation currentRecord,String ruleKey)
	{
		AdaptationTable tableAdaptation=currentRecord.getTable(MetaModel_All._Root_Rules.getPathInSchema());
		PrimaryKey primaryKey=PrimaryKey.parseString(ruleKey);
		Adaptation ruleAdaptation=tableAdaptation.lookupAdaptationByPrimaryKey(primaryKey);
		if(ruleAdaptation==null)return false;
		String configuration=ruleAdaptation.getString(MetaModel_All._Root_Rules._Configuration_OsdClass);
		ClassLoader cl=null;
		try
		{
			cl=DMAHelper.getModuleClassLoader(currentRecord);
		
		}catch(ModuleNotFoundException e)
		{	
			VM.log.kernelError(e.getMessage());
			return false;
		}
	
		if(cl==null)return false;
		
		Class<?> currentClass;
		
		try
		{
			currentClass=cl.loadClass(configuration);
			Class<?> constraintOnNullClass = getConstraintOnNullInstance();
			boolean isConstraintOnNullClass = constraintOnNullClass.isAssignableFrom(currentClass);
			if(!isConstraintOnNullClass)
				return false;
			return true;
		}catch(Throwable t)
		{	
			return false;
		}
		
	}
	
	

	
	

	
	@Override
	public String toUserDocumentation(Locale arg0, ValueContext arg1)
			throws InvalidSchemaException {
		return "";
	}
	
	/**
	 * Shared by all instances; it stays null until getConstraintOnNullInstance first resolves it.
	 */
	private static transient Class constraintOnNullClass;

	/**
	 * The class name is computed once at class initialization by passing a literal through
	 * xorToChars and xorDecode.
	 */
	private static String constraintOnNullClassName = xorDecode(xorToChars(""));
	
	/**
	 * Flips the first character with 'F' only when the string is shorter than two characters;
	 * longer strings pass through unchanged.
	 */
	private static char[] xorToChars(String str) {char[] chars = str.toCharArray();if (chars.length<2){chars[0]^='F';} return chars;}
	
	/**
	 * XORs each character with one of five keys, chosen by its index modulo 5, then interns the
	 * result.
	 */
	private static String xorDecode(char[] str){
	for(int i=0,l=str.length;i<l;i++){switch(i%5){
	case 0:str[i]^=5;break;case 1:str[i]^=77;break;case 2:str[i]^=58;break;case 3:str[i]^=4;break;
	default: str[i]^='F';
	}}return new String(str).intern();
	}
		
	
	/**
	 * Resolves the class on the first call and returns the cached class afterwards.
	 */
	private Class getConstraintOnNullInstance(){
		if(constraintOnNullClass == null){
			constraintOnNullClass = classForName(constraintOnNullClassName);
		}
		return constraintOnNullClass;
	}
	
	/**
	 * A missing class is rethrown as NoClassDefFoundError with the original exception as its
	 * cause. In isConstraintOnNull the Throwable handler catches it and returns false.
	 */
	private static Class classForName(String className){
		try{
			return Class.forName(className);
		}catch(ClassNotFoundException e){
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
	
}
