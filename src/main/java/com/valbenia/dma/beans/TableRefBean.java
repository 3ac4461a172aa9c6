/*
 * Holds the settings of a table reference constraint. The referenced table is given either as an
 * internal path with label paths or as an external table in another container. The bean also
 * carries an optional filter specification, a display label, a key-display flag and validation
 * messages. Paths lists the schema paths of these settings: each is the last step of a meta-model
 * node, and nested entries are appended to their parent's path. The externalContainer flag chooses
 * which table form the getters expose, the filter flag gates the filter specification, and
 * cloneTableRef copies the nested beans.
 */
package com.valbenia.dma.beans;

import com.daldador.base.misc.ShouldNotBeThrownException;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.text.bean.Label;
import com.valbenia.dma.paths.MetaModel_All;
import com.valbenia.schema.Path;

import java.util.ArrayList;

public final class TableRefBean implements Cloneable{
	
	public interface Paths {
		  public static final Path TABLEREF =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef.getLastStep().toSelfPath();
		 
		 
		  public static final Path EXTERNAL_CONTAINER=MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalContainer.getLastStep().toSelfPath();
		  
		  public static final Path FILTER =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Filter.getLastStep().toSelfPath();
		  
		  public static final Path FILTER_SPECIFICATION =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification.getLastStep().toSelfPath(); 
		  /**
		   * Entries under the filter specification are relative to FILTER_SPECIFICATION, so
		   * FILTER_PREDICATE is that path followed by the predicate step.
		   */
		  public static final Path FILTER_PREDICATE =FILTER_SPECIFICATION.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_Predicate.getLastStep().toSelfPath()); 
		  public static final Path FILTER_PROGRAMMATIC =FILTER_SPECIFICATION.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec.getLastStep().toSelfPath());
		  /**
		   * The class and parameter of a programmatic filter are appended to FILTER_PROGRAMMATIC,
		   * which makes them two levels below FILTER_SPECIFICATION.
		   */
		  public static final Path FILTER_PROGRAMMATIC_OSDCLASS =FILTER_PROGRAMMATIC.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_OsdClass.getLastStep().toSelfPath()); 
		  public static final Path FILTER_PROGRAMMATIC_PARAM =FILTER_PROGRAMMATIC.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ProgrammaticFilterSpec_Param.getLastStep().toSelfPath());
		  /**
		   * Severity lies under the error message node, so its path is FILTER_SPECIFICATION, then
		   * the error message step, then the severity step.
		   */
		  public static final Path FILTER_SEVERITY =FILTER_SPECIFICATION.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage.getLastStep().toSelfPath().
                                                                               add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage_Severity.getLastStep().toSelfPath()));
		  
		  public static final Path FILTER_ERROR_MESSAGE =FILTER_SPECIFICATION.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_FilterSpecification_ErrorMessage.getLastStep().toSelfPath());
		  
		  public static final Path DISPLAYKEY =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_DisplayKey.getLastStep().toSelfPath(); 
		  
		  public static final Path LABEL =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label.getLastStep().toSelfPath(); 
		  
		  /**
		   * The plain, localized and programmatic label entries are all relative to LABEL.
		   */
		  public static final Path LABEL_LABEL=LABEL.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label_Label.getLastStep().toSelfPath()); 
	      public static final Path LABEL_LABEL_LOCALIZED=LABEL.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label_LabelLocalized.getLastStep().toSelfPath());
		  public static final Path PROGRAMMATIC_LABEL=LABEL.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_Label_ProgrammaticLabel.getLastStep().toSelfPath()); 

		  
		  public static final Path INTERNAL_TABLE_PATH =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_TablePath.getLastStep().toSelfPath(); 
		  
		  public static final Path LABELPATHS =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_LabelPaths.getLastStep().toSelfPath(); 
		   
		  
		  public static final Path EXTERNAL_TABLE =MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalTable.getLastStep().toSelfPath(); 
		  /**
		   * The container data set, container home, table path and label paths of an external
		   * table are relative to EXTERNAL_TABLE.
		   */
		  public static final Path CONTAINER_ADAPTATION=EXTERNAL_TABLE.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerAdaptation.getLastStep().toSelfPath()); 
		  public static final Path CONTAINER_HOME=EXTERNAL_TABLE.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalTable_ContainerBranch.getLastStep().toSelfPath());
		
		  public static final Path EXTERNAL_TABLE_PATH =EXTERNAL_TABLE.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalTablePath.getLastStep().toSelfPath());
		  public static final Path EXTERNAL_LABEL_PATHS =EXTERNAL_TABLE.add(MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ExternalTable_ExternalLabelPaths.getLastStep().toSelfPath());
		  
		  public static final Path VALIDATION=MetaModel_All._Root_NodeRef._ConstraintsAdvanced_OsdTableRef_ValidationMessages.getLastStep().toSelfPath(); 
	}
    /**
     * Exposed only while externalContainer is true; getExternalTable returns null otherwise.
     */
    private TableRefBeanExternal externalTable;
    
    /**
     * Exposed only while externalContainer is false, like labelPaths.
     */
    private String tablePath;
    
    /**
     * Raw list. cloneTableRef copies the list itself but not its elements.
     */
    private ArrayList labelPaths;
    
    /**
     * Boxed, so unlike the two boolean flags it can also be null.
     */
    private Boolean displayKey;
    
    /**
     * Chooses between the internal and the external table form. Only setExternalContainer changes
     * it, so setting tablePath or externalTable alone does not change which form the getters
     * return.
     */
    private boolean externalContainer;
    
    /**
     * Stored even when empty or when filter is false, but returned only while filter is true.
     */
    private TableRefFilterBean filterSpecification;

    /**
     * setFilterSpecification turns this on for a non-empty spec and never turns it off;
     * setFilter(false) turns it off and drops the spec.
     */
    private boolean filter;
    
    
    private DefaultLabelTypeBean label;
    
    private ValidationMessageBean validationMessages;
    
    /** Programmatic label class that does not count as a custom label */
    private static String nonCustomOsdClass=decodeString(toDecodeChars(""));
 
    /**
     * Creates the bean of the basic properties of a table reference facet: the referenced
     * table, its container data set and data space, and the filter predicate.
     */
    public static TableRefBean createTableRefBasicPropertiesFromFacet(final FacetOnTableReference facet)
    {
        final TableRefBean bean = new TableRefBean();
        final String tablePath = facet.getTablePath() == null ? null : facet.getTablePath().format();
        // With neither a container data set nor a container home, the table is internal and only
        // tablePath is set.
        if (facet.getContainerReference() == null && facet.getContainerHome() == null)
        {
            bean.setTablePath(tablePath);
        }
        else
        {
            // Otherwise the path goes into an external bean, together with whichever of the
            // container data set name and home name is present.
            final TableRefBeanExternal external = new TableRefBeanExternal();
            external.setExternalTablePath(tablePath);
            if (facet.getContainerReference() != null)
                external.setContainerAdaptation(facet.getContainerReference().getStringName());
            if (facet.getContainerHome() != null)
                external.setContainerBranch(facet.getContainerHome().getName());
            // externalContainer is left false here, so getExternalTable returns null on this bean
            // until setExternalContainer(true) is called.
            bean.setExternalTable(external);
        }
        final String predicate = facet.getPredicateFilterString();
        // An empty predicate string is stored as null by setPredicate. The filter bean then counts
        // as empty, so filter stays false and getFilterSpecification returns null.
        if (predicate != null)
        {
            final TableRefFilterBean filter = new TableRefFilterBean();
            filter.setPredicate(predicate);
            bean.setFilterSpecification(filter);
        }
        return bean;
    }

    public TableRefBeanExternal getExternalTable()
    {
        // Returns null for an internal reference even if an external bean was stored.
        if(this.externalContainer==false)
        {
            return null;
        }
        return this.externalTable;
    }
    

    public ArrayList getLabelPaths()
    {
        // Hidden for an external reference; the external bean carries its own label paths.
        if(this.externalContainer)
        {
            return null;
        }
        return this.labelPaths;
    }

    public String getTablePath()
    {
        if(this.externalContainer)
        {
            return null;
        }
        return this.tablePath;
    }

    public Boolean getDisplayKey()
    {
        return this.displayKey;
    }

    /**
     * @param displaykey the displayKey to set
     */
    public void setDisplayKey(final Boolean displaykey)
    {this.displayKey = displaykey;}

    /**
     * @return the externalContainer
     */
    public boolean isExternalContainer()
    { return this.externalContainer;}

    /**
     * @param externalContainer the externalContainer to set
     */
    public void setExternalContainer(final boolean externalContainer)
    {this.externalContainer = externalContainer;}

    /**
     * @param externalTable the externalTable to set
     */
    public void setExternalTable(final TableRefBeanExternal externalTable)
    { this.externalTable = externalTable;}

    /**
     * @param labelPaths the labelPaths to set
     */
    public void setLabelPaths(final ArrayList labelPaths)
    {
        this.labelPaths = labelPaths;
    }

    /**
     * @param tablePath the tablePath to set
     */
    public void setTablePath(final String tablePath)
    {
        this.tablePath = tablePath;
    }

    public TableRefFilterBean getFilterSpecification()
    {
        // Returns null while filter is false, even if a spec was stored.
        if(this.filter==false)
        {return null;}
        return this.filterSpecification;
    }
    
    public void setFilterSpecification(final TableRefFilterBean filterSpecification)
    { 
        // A null or empty spec is still stored but leaves filter unchanged. For example, after a
        // non-empty spec, setting an empty one keeps filter true, and the getter then returns the
        // empty spec.
        if(filterSpecification != null && filterSpecification.isEmpty() == false)
        {
            this.filter = true;
        }
        this.filterSpecification = filterSpecification;
    }    
        
        /**
         * @return the filter
         */
    public boolean isFilter()
    { return this.filter;}

    /**
     * @param filter the filter to set
     */
    public void setFilter(final boolean filter)
    {
        // Turning the filter off discards the spec. A later setFilter(true) therefore makes
        // getFilterSpecification return null until a new spec is set.
        if(filter==false)
        {this.filterSpecification = null;}
        this.filter = filter;
    }

    public DefaultLabelTypeBean getLabel()
    {
        return this.label;
    }
    
    public void setLabel(DefaultLabelTypeBean label)
    {
        this.label = label;
    }
    
    /**
     * @return the validationMessages
     */
    public ValidationMessageBean getValidationMessages()
    {return this.validationMessages;}

    /**
     * @param validationMessages the validationMessages to set
     */
    public void setValidationMessages(final ValidationMessageBean validationMessages)
    {this.validationMessages = validationMessages;}

    /**
     * Labels count as custom when hasXPathLabels is true, or when a programmatic label has a
     * non-empty class other than nonCustomOsdClass. A programmatic label without a class is not
     * custom.
     */
    public boolean hasCustomLabels(){
        // No label bean means no custom label of any kind.
        if(label==null)
            return false;
        if(hasXPathLabels())
            return true;
        if(label.getProgrammaticLabel()!=null){
            String classOsd=label.getProgrammaticLabel().getOsdClass();
            
            return( !StringUtils.isEmpty(classOsd) && !nonCustomOsdClass.equals(classOsd)); 
        }
        return false;
    }
    
    /**
     * True when the localized label has documentation defined, or when the plain label string is
     * non-empty.
     */
    public boolean hasXPathLabels(){
        if(label==null)
            return false;
        
        Label displayLabelLocalized=label.getLabelLocalized();
        if(displayLabelLocalized!= null && displayLabelLocalized.hasLocalizedDocumentationDefined()) {
            return true;
        }
        
        return ( !StringUtils.isEmpty(label.getLabel()));
    }
    
    /**
     * Deep copy of this bean.
     */

    public TableRefBean cloneTableRef()
    {
        try
        {
            // Object.clone copies every field shallowly. The nested external, filter and label
            // beans are then replaced with their own copies so the clone does not share them.
            TableRefBean clone = (TableRefBean) this.clone();
            
            if(this.externalTable!=null)
            {clone.externalTable=this.externalTable.cloneTableRefBeanExternal();}

            if(this.filterSpecification!=null)
            {clone.filterSpecification=this.filterSpecification.cloneTableRefFilterBean();}
            
            if(this.label!=null)
            {clone.label=this.label.copy();}
            
            clone.displayKey = displayKey;
            clone.externalContainer = externalContainer;
            clone.filter = this.filter;
            clone.tablePath = tablePath;

            // Only the list is copied; its elements are shared with this bean.
            if(this.labelPaths!=null)
            {clone.labelPaths = (ArrayList)labelPaths.clone();}
            
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // This class implements Cloneable, so clone does not throw here; the checked exception
            // is only wrapped as unchecked.
            throw new ShouldNotBeThrownException(e);
        }
    }
    
    private static String decodeString(char[] toDeccodeChars) {
	    	int index=toDeccodeChars.length;

	    	for (int i=0;index>i;i++) {
	    		char c  = toDeccodeChars[i];
	    		switch(i%5) {
		    		case 0: c  ^= 6;break;
		    		case 1: c  ^= 35;break;
		    		case 2: c  ^= 15;break;
		    		case 3: c  ^= 103;break;
		    		default: c  ^= 7;break;                       
	    		}
	    		toDeccodeChars[i]= c;
	    	}
    	return	new String(toDeccodeChars).intern();
    }
    private static char [] toDecodeChars(String stringToDecode) {
    		char [] chars=stringToDecode.toCharArray();
    		if(chars.length < 2)
    			chars[0]=(char) (chars[0]^7);
    		return chars;
    }
}
