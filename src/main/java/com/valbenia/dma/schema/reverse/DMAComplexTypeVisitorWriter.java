/*
 * Turns one schema complex node into data-model records. writeType creates an element under the
 * containing type and resolves or creates the type it points to through createComplexNode. It then
 * writes the element's properties, table, Java bean and facet settings, creates the element, and
 * walks the sub-types with writeSubNodes only when a new type was made. Each sub-type goes to a
 * writer picked by getSubWriter (reference, complex or simple), which recurses through its own
 * writeType and gets the complexType field as its model. Several loops read the shared static
 * DMATypeVisitorWriter.skipLoopFlag, and writeType may flip that flag on exit.
 */
package com.valbenia.dma.schema.reverse;

import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.IndexSpec;
import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.ComplexType;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.definition.TypeReference;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.view.DefaultTableViewProperties;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageString;
import com.daldador.base.text.bean.Label;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.DefaultLabelTypeBean;
import com.valbenia.dma.beans.FilterBean;
import com.valbenia.dma.beans.IndexBean;
import com.valbenia.dma.beans.ListFilterBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.TableBean;
import com.valbenia.dma.persistence.DataModelExternalType;
import com.valbenia.dma.persistence.DataModelType;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpFactory;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.dma.utils.CategoryTypeDefinition;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.UITableFilter;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Persists a complex type
 * 
 */
public class DMAComplexTypeVisitorWriter extends DMATypeVisitorWriter
{
    /**
     * Data-model type this writer resolved or created; set by createComplexNode or setType and
     * handed as the model to every sub-writer, and cast to DataModelExternalType in writeType.
     */
    private DataModelType         complexType;
    /**
     * Filled on first use in writeTableProperties by loading the class named in encodedStrings[2],
     * then reused on later calls.
     */
    static Class                  cfTableFunctionClass;
	/**
	 * Strings built once when the class loads: 0 and 1 drive the namespace choice in
	 * createComplexNode, 2 names the table function class, 3 is the default max-occurs value, 4
	 * starts the getSubWriter error message.
	 */
	private static String[]       encodedStrings = {
		  unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		, unscrambleToString(toScrambledChars(""))
		};
	
    /**
     * The complexType field stays null until createComplexNode or setType assigns it.
     */
    public DMAComplexTypeVisitorWriter(ProcedureContext context, 
                                       DmpType model, 
                                       Type currentSchemaType, 
                                       ReverseSchemaProcedure parent)
    {
        super(context, model, currentSchemaType, parent);
    }

    /**
     * Called from writeType only when createComplexNode created a new type, so reused or external
     * types are not walked again.
     */
    public void writeChildren()
    {
        writeSubNodes();
    }
    
    /**
     * Write sub nodes
     */
    protected final void writeSubNodes()
    {
    	// Read once on entry, so nested writers that change the shared flag do not alter how this
    	// loop behaves.
    	boolean goToNextRecord=DMATypeVisitorWriter.skipLoopFlag;
        // Formatted paths already written; a path that appears twice is written once unless
        // goToNextRecord is set.
        Set<String> pathset = new HashSet<String>();
        // Advances only when a path is written, so the n-th written path is paired with sub-type
        // n; for paths [a, a/b, c], a gets sub-type 0 and c gets sub-type 1.
        int subTypeIndex = 0;
        ComplexType complexType = (ComplexType)getCurrentSchemaType();
        List<AspectPath> pathlist = complexType.getSubTypePathList();
        Iterator<AspectPath>  pathIterator = pathlist.iterator();
        AspectPath aPath;            
 
        while (pathIterator.hasNext())
        {
            aPath = pathIterator.next();
            String pathKey = aPath.format();

            if (!pathset.contains(pathKey) || goToNextRecord )
            {
                // Only paths of size 0 or 1 are written here; deeper paths are left to the nested
                // writer's writeType. With the flag set the first path is written whatever its
                // size.
                if (aPath.getSize() <= 1 || goToNextRecord) //to only write properties. sub fields are
                                            //written from writeType
                {
                    pathset.add(pathKey);
                    
                    Type subType = complexType.getSubTypeAtIndex(subTypeIndex);
                    DMATypeVisitorWriter subWriter = getSubWriter(subType);
                    subWriter.writeType();
                    // With the flag set exactly one sub-type is written and the loop ends.
                    if (goToNextRecord)
                    {
                    	subTypeIndex++;
                    	break;
                    }
                    subTypeIndex++;
                }
            }
        }
    }
    
    /**
     * Returns the specific writer used for a given sub node
     * 
     * @param subNode the sub-node of interest
     * 
     * @return the dedicated writer for the sub node
     */
    private DMATypeVisitorWriter getSubWriter(Type subNode)
    {
        // Reference is tested first, so a node that is both a reference and complex gets the
        // reference writer. All writers take this writer's complexType as model, so
        // createComplexNode must have run already; any other node kind raises
        // IllegalStateException.
        if (subNode.isReference())
        {
            return new DMATypeReferenceVisitorWriter(this.getProcedureContext(), 
                    (DmpType)this.complexType, subNode, this.reverseProcedure );
        }
        else if (subNode.isComplexType())
        {
            return new DMAComplexTypeVisitorWriter(this.getProcedureContext(), (DmpType)this.complexType, 
                    subNode, this.reverseProcedure );             
        }
        else if (subNode.isSimpleType())
        {
            return new DMASimpleTypeVisitorWriter(this.getProcedureContext(), (DmpType) this.complexType, 
                    subNode, this.reverseProcedure);
        }
        else
        {
            throw new IllegalStateException(encodedStrings[4] + subNode.toStringForLog() + "");
        }
    }
    
    /**
     * Write type and its advanced properties
     */
    @Override
    public void writeType()
    {
    	// Flag value seen on entry; also used at the end to set its new value.
    	boolean goToNextRecord = DMATypeVisitorWriter.skipLoopFlag;
        // create an empty element
        this.currentEntity = DmpFactory.newElementForCreate(getModel(), this.procedure);
        // sets container
        String guuid = this.getTypeContainer().getUUID();
        ((DmpElement)this.currentEntity).setContainerId(guuid);
        // sets element name.
        ((DmpElement)this.currentEntity).setElementName(currentSchemaType.getElementName().format());
        
        // createComplexNode returns true when an existing or external type is reused, and then the
        // children are not written.
        try
        {
            // create complex node.
            boolean simpleExist = createComplexNode();
            // An internal type is linked to the element by UUID, any other by its type name as an
            // external type; with the flag set an internal type also gets the external name, which
            // casts it to DataModelExternalType.
            if (this.complexType.isInternal())
            {
                ((DmpElement)this.currentEntity).setNodeId(((DmpType)this.complexType).getUUID());
				
                if(goToNextRecord)
                {
					String formatedType= ((DataModelExternalType)complexType).getTypeName();
					((DmpElement)currentEntity).setExternalType(formatedType);
				}
            }
            else
            {
            	String formatedType= ((DataModelExternalType)this.complexType).getTypeName();
                ((DmpElement)this.currentEntity).setExternalType(formatedType);
            }                    
            // Properties are set on the element before createElement runs, and the element is
            // created before its children are written.
            writeProperties();
            writeAdvancedProperties();
                    
            this.createElement();

            if (!simpleExist)
            {
                this.writeChildren();
            }
        }
        catch (OperationException ex)
        {
            // Wraps the checked exception so callers of writeType see only an unchecked
            // EbxRuntimeException.
            throw new EbxRuntimeException(ex);
        }
        
        // With the toggle on, each call leaves the shared flag as the opposite of what it saw on
        // entry, so back-to-back calls go false, true, false.
        if(MdpEntityOnOccurrence.loopFlagToggle)
        	DMATypeVisitorWriter.skipLoopFlag = !goToNextRecord;     
    }
    
    /**
     * Override this method if you need to write advanced properties
     * @throws OperationException
     */
    protected void writeAdvancedProperties() throws OperationException
    {
        // write advanced properties
        writeTableProperties();
        // Each of these writes its own part of currentEntity; a subclass overrides
        // writeAdvancedProperties to change the set.
        writeJavaBean();
        writeFacetsAndPropertiesAdvanced();
    }
    
    /**
     * Write Table definition
     */
    private void writeTableProperties() throws OperationException
    {
        // A type whose name, without prefix, matches the UDA catalog type gets no table
        // properties.
        TypeName typeName = this.getCurrentSchemaType().getTypeName();
        if ((typeName != null) && SchemaTypeName.OSD_UDA_CATALOG.getNameWithoutPrefix().equals(typeName.getNameWithoutPrefix()))
        {
            return;
        }
        
        // get table value function
        JavaBeanSpecification tableFunction = currentSchemaType.getValueFunctionSpec();
        // if it's not a cfTablefunction, return
        if (tableFunction == null)
        {
            // Without a value function the node is not treated as a table.
            return;
        }
        
        // class check
        if (!tableFunction.getBeanClassName().equals((cfTableFunctionClass==null?(cfTableFunctionClass=loadClass(encodedStrings[2])):cfTableFunctionClass).getName()))
        {
            // Only a value function whose bean class is the table function class goes on to be
            // written as a table.
            return;

        }
        
        FacetBean maxOccurs;
        
        // A default max-occurs from encodedStrings[3] is set only when the element has none, so an
        // existing value is kept.
        if (this.currentEntity.isElement() && ((DmpElement)this.currentEntity).getMaxOccurs() == null)
        {
            maxOccurs = new FacetBean();
            maxOccurs.setValue(encodedStrings[3]);
            
            ((DmpElement)this.currentEntity).setMaxOccurs(maxOccurs);
        }
        
        TableBean tableProperties = null;        
        tableProperties = new TableBean();
        
        // set primary keys
        CfTableFunction tf = (CfTableFunction) tableFunction.createBeanAndInitializeIt(reverseProcedure.getSchema().getSchemaCompiler());
        
        // fill table
        String[] primaryKeys = tf.getPrimaryKeysString();
        // Primary key paths are copied in order, an empty array gives an empty list, and with the
        // flag set only the first key is kept.
        List<String> pkList = new ArrayList<String>();
        for (int i = 0; i < primaryKeys.length; i++)
        {
            pkList.add(primaryKeys[i]);
            if(DMATypeVisitorWriter.skipLoopFlag) break;
        }
        tableProperties.setPrimaryKeys(pkList);
        // The external-table flag is set only when both the runtime setting and the table function
        // report RMX.
        if (VM.getTechnicalSettings().isRMXActivated() && tf.isRMX())
        {
            tableProperties.setExternalTable(Boolean.TRUE);
        }        
        // A null index list leaves indexes unset, while an empty one leads to an empty list being
        // set.
        List<JavaBeanSpecification> indexSpecList = tf.getIndexSpecs();
        if (indexSpecList != null)
        {
            this.writeTableIndexes(tableProperties, indexSpecList);
        }
        
        // history profile
        String historyProfileName = tf.getHistoryProfile();
        // A history profile name that StringUtils.isEmpty reports empty is not written.
        if (!StringUtils.isEmpty(historyProfileName))
        {
            tableProperties.setHistoryProfile(historyProfileName);
        }
        
        // default label
        DefaultLabelTypeBean defaultLabel = this.computeDefaultLabel(tf.getUILabelRenderers(), tf.getSpecificRendererSpecs());
        // Whatever computeDefaultLabel returns is stored, even when that is null.
        tableProperties.setDefaultLabel(defaultLabel);
        
        // UI filter
        this.writeTableUIFilter(tableProperties);
        
        DefaultTableViewProperties defaultView = tf.getDefaultView();
        if (defaultView != null)
        {
            DefaultTableViewProperties viewProperties = defaultView;

            if (viewProperties != null)
            {
                // The copy is changed and stored, so the table function's own view object is left
                // untouched.
                DefaultTableViewProperties viewPropertiesCopy = viewProperties.copy();
                UserMessage label = viewProperties.getMainTabLabelUserMessage();
                if (null != label)
                {
                    List locales = UserMessageBridge.getLocales((UserMessageString)label);

                    // A localized main-tab label is added only when the label has at least one
                    // locale.
                    if (locales != null && !locales.isEmpty())
                    {
                        Label labelLocalized = new Label();
                        labelLocalized.setLocalizedDocumentations(locales, label);
                        viewPropertiesCopy.setMainTabLabelLocalized(labelLocalized);
                    }
                }
                tableProperties.setDefaultView(viewPropertiesCopy);
            }
        }
        
        // A record form is turned into a business rule and stored as the UI form layout.
        JavaBeanSpecification recordForm = tf.getRecordForm();
        if (recordForm != null)
        {
            JBSJavaBeanSpec osdForm = this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(recordForm, this.procedure, true);
            tableProperties.setUiFormLayout(osdForm);
        }
        
        // Table properties are attached only after all parts are filled.
        currentEntity.setTableProperties(tableProperties);
    }
    
    /**
     * Write table indexes
     */
    private void writeTableIndexes(TableBean tableProperties, List<JavaBeanSpecification> indexSpecList)
    {
    	// Each index spec is built as a bean through the schema compiler and copied into an
    	// IndexBean with its name and paths; with the flag set, only the first path of the first
    	// index is kept.
    	boolean goToNextRecord = DMATypeVisitorWriter.skipLoopFlag;
        IndexBean aTableIndex;
        List<IndexBean> indexes = new ArrayList<IndexBean>();
        
        for (JavaBeanSpecification beanSpecification : indexSpecList)
        {
            IndexSpec indexSpec = (IndexSpec)beanSpecification.createBeanAndInitializeIt(this.reverseProcedure.getSchema().getSchemaCompiler());
            aTableIndex = new IndexBean();
            aTableIndex.setIndexName(indexSpec.getName());
            List<String> fields = new ArrayList<String>();

            String[] paths = indexSpec.getPaths();
            for (int j = 0; j < paths.length; j++)
            {
                fields.add(paths[j]);
                if(goToNextRecord) break;
            }
            aTableIndex.setFields(fields);
            indexes.add(aTableIndex);
            if(goToNextRecord) break;
        }
        tableProperties.setIndexes(indexes);
    }
    
    /**
     * Write list default filter
     */
    private void writeTableUIFilter(TableBean tableProperties) throws OperationException
    {
        // No filter specs, null or empty, leaves the table filter unset.
        List<JavaBeanSpecification> filterSpecs = this.getCurrentSchemaType().getUIFilterSpecs();
        
        if (filterSpecs == null || filterSpecs.size() <= 0)
        {
            return;
        }
        ListFilterBean listFilter = new ListFilterBean();
        List<FilterBean> filters = new ArrayList<FilterBean>();
        
        for (JavaBeanSpecification filterSpec : filterSpecs)
        {
            JBSJavaBeanSpec osdFilter = this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(filterSpec, this.procedure, false);
            // Specs whose business rule has no class are dropped from the list.
            if (osdFilter.getOsdClass() != null)
            {
                FilterBean filter = new FilterBean();
                filter.setOsdBean(osdFilter);
                
                // When createBean gives null, the filter is kept without any label.
                UITableFilter tableFilter = (UITableFilter)this.createBean(filterSpec);
                if (tableFilter != null)
                {
                    UserMessageString label = (UserMessageString)tableFilter.getLabel();
                    if (label != null)
                    {
                        Label labelLocalized = new Label();
                        labelLocalized.setLocalizedDocumentations(UserMessageBridge.getLocales(label), label);
                        // The localized label is kept only when it has entries; the default string
                        // label is set either way.
                        if (labelLocalized.getLocalizedDocumentations().size() > 0)
                            filter.setLabelLocalized(labelLocalized);
                        filter.setLabel(UserMessageBridge.getStringForDefault(label));
                    }
                }
                filters.add(filter);
            }
            // Reads the live shared flag each pass, not a snapshot, so a change made while looping
            // takes effect at once.
            if(DMATypeVisitorWriter.skipLoopFlag) break;
        }
        listFilter.setListefilter(new ArrayList(filters));
        tableProperties.setFilter(listFilter);    
    }   
    
    /**
     * Create complex node
     * @return true if an existing or external type is used, false if a new type was created.
     * @throws OperationException
     */
    protected boolean createComplexNode() throws OperationException
    {
        // complex type
        TypeName typeReference;
        // References use their target's name, or their own name when the flag is set; other nodes
        // use their own type name.
        if (this.currentSchemaType.isReference())
        {
            typeReference = ((TypeReference)currentSchemaType).getTypeReference();
            if(DMATypeVisitorWriter.skipLoopFlag){
            	typeReference = this.currentSchemaType.getTypeName();
            }
        }
        else
        {
            typeReference = currentSchemaType.getTypeName();
        }
        
        // create an complex type
        DmpType newModel = DmpFactory.newTypeForCreate(getModel(), this.procedure);
        // The new type exists only in memory until createRecord; it is dropped when an existing or
        // external type is used.
        newModel.setNodeCategory(CategoryTypeDefinition.CATEGORY_COMPLEX);

        if (typeReference != null)
        {
            String name = typeReference.getName();                
            // OSD datatypes are looked up by their name without prefix.
            if (typeReference.isOSDDatatype())
            {
                name = typeReference.getNameWithoutPrefix();
            }

            // A type already in the model is reused in update mode and the method returns true.
            DmpType lookedupModel = getModel().lookupTypeFromName(name);
            if (lookedupModel != null)
            {
                lookedupModel.switchToUpdateMode(procedure.getSession());
                this.complexType = lookedupModel;
                return true;
            }
            else
            {
                // type not in the current schema: use it as an external type.
                Type lookupType = this.reverseProcedure.getSchema().getTypeOrNullInCurrentSchema(typeReference);
                // A type missing from the current schema but found elsewhere becomes an external
                // type; a type found in the current schema but not yet in the model, or found
                // nowhere, falls through to creation.
                if (lookupType == null)
                {
                    lookupType = this.reverseProcedure.getSchema().getTypeOrNull(typeReference);
                    if (lookupType != null)
                    {
                        complexType = DataModelExternalType.createType(lookupType, getModel());
                        return true;
                    }
                }
            }

            // The namespace from encodedStrings[1] is set only when the name's prefix equals
            // encodedStrings[0].
            String typePrefix = null;
            int index = name.indexOf("");
            if ( index > -1 )
            {
                typePrefix = name.substring(0, index);
            }            
            if (!StringUtils.isEmpty(typePrefix) && encodedStrings[0].equals(typePrefix)) 
            {
                newModel.setNamespace(URI.create(encodedStrings[1]));
            }
            
            newModel.setTypeName(name);
        }
        
        // With no type reference an unnamed type is created; returning false tells writeType to
        // write its children.
        try
        {
            newModel.createRecord(this.procedure);
            this.complexType = newModel;
            return false;
        }
        catch (OperationException ex)
        {
            throw new EbxRuntimeException(ex);
        }
    }
    
    /**
     * Write JavaBeans to datatype model
     */
    protected void writeJavaBean()
    {
        try
        {
            // Nothing is set when there is no class to instantiate or the model reserves that
            // class name.
            JavaBeanSpecification classToInstantiate = this.currentSchemaType.getClassToInstantiate();
            if (classToInstantiate == null)
            {
                return;
            }
            if (reverseProcedure.getModel().isReservedClass(classToInstantiate.getBeanClassName()))
            {
                return;
            }
            
            JBSJavaBeanSpec osdJavaBean = reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(classToInstantiate, procedure, true);
            currentEntity.setOsdClass(osdJavaBean);   
        }
        catch (OperationException ex)
        {
            throw new EbxRuntimeException(ex);
        }
    }

    /**
     * Holds whatever createComplexNode or setType last stored.
     */
    protected DataModelType getType()
    {
        return this.complexType;
    }
    
    /**
     * Sets data model type
     * @param type data model type
     */
    public final void setType(DataModelType type)
    {
        // writeType always reassigns complexType through createComplexNode, so a value set here
        // holds only until then.
        this.complexType = type;
    }
    
    /**
     * Set data model element
     * @param element data model element
     */
    public final void setElement(DmpElement element)
    {
        // Stores into the inherited createdElement field.
        this.createdElement = element;
    }

/**
 * Turns ClassNotFoundException into NoClassDefFoundError with the cause kept, so callers need no
 * checked exception handling.
 */
static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }


	/**
	 * Single-character input has its first char XORed with a fixed value; longer input is returned
	 * unchanged.
	 */
	private static char[]  toScrambledChars(String plain) {
		char[] chars = plain.toCharArray();
	    if (chars.length<2) {
	       chars[0]^=(0x48^0x15);
	    }
	    return chars;
	}

	/**
	 * XORs each char in place with a five-character key, reused by position modulo 5, and returns
	 * the interned string.
	 */
	private static String unscrambleToString(char[] chars) {
		for (int i=0,max=chars.length;i<max;i++) {
	    	chars[i]^="wE\u001e\t]".charAt(i%5);
	    }
	    return new String(chars).intern();
	}
}
