package com.valbenia.dma.schema.reverse;

import com.valbenia.cce.association.SncCfSelectFunction;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.misc.StringUtils;
import com.daldador.base.misc.UUID;
import com.daldador.base.schema.comparison.NodeComparisonMode;
import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.IdentityConstraintDefinition;
import com.daldador.base.schema.definition.InheritanceSpec;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.TypeBridge;
import com.daldador.base.schema.definition.TypeName;
import com.daldador.base.schema.scripting.ComputationRule;
import com.daldador.base.schema.scripting.ScriptFunctionGeneric;
import com.daldador.base.schema.view.DefaultViewProperties;
import com.daldador.base.text.LocalizedText;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageBridge;
import com.daldador.base.text.UserMessageLocalized;
import com.daldador.base.text.UserMessageWithDefault;
import com.daldador.base.text.bean.Label;
import com.daldador.base.text.bean.LabelDescription;
import com.daldador.base.text.bean.LabelForLocale;
import com.daldador.boot.VM;
import com.valbenia.dma.beans.AutoIncrementBean;
import com.valbenia.dma.beans.DefaultLabelTypeBean;
import com.valbenia.dma.beans.HistoryBean;
import com.valbenia.dma.beans.InformationBean;
import com.valbenia.dma.beans.InheritanceBean;
import com.valbenia.dma.beans.ValidationMessageBean;
import com.valbenia.dma.beans.FacetBean;
import com.valbenia.dma.beans.ReplicationPropertiesBean;
import com.valbenia.dma.beans.SelectBean;
import com.valbenia.dma.beans.UniquenessBean;
import com.valbenia.dma.persistence.DmpElement;
import com.valbenia.dma.persistence.DmpEntity;
import com.valbenia.dma.persistence.DmpModel;
import com.valbenia.dma.persistence.DmpType;
import com.valbenia.dma.procedure.ReverseSchemaProcedure;
import com.valbenia.dma.utils.DMAHelper;
import com.valbenia.instance.RepositoryId;
import com.valbenia.schema.ValueFunction;
import com.valbenia.schema.extensions.JBSJavaBeanSpec;
import com.valbenia.schema.info.SchemaNodeInformation;
import com.valbenia.schema.trigger.AutoIncrement;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.ui.UILabelRenderers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public abstract class DMATypeVisitorWriter
{
  
  /**
   * Flag altering the control flow of the loops and branches of this class.
   */
  public static boolean skipLoopFlag;
  
  /**
   * Encoded strings used for logging and class lookup.
   */
  private static String[] encodedStrings = {unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars("")),
          unscrambleToString(toScrambledChars(""))};
  
  /**
   * 
   * <P>
   * This method saves a given entity.
   * 
   * @throws OperationException
   */
  protected final void createElement() throws OperationException
  {
    currentEntity.createRecord(this.procedure);
    this.createdElement = (DmpElement)currentEntity;
    this.doPostProcessing();
  }
  
  
  /*****************************************************************************
   * 
   * PROTECTED TYPE VISITOR WRITER CONSTRUCTOR
   *
   *****************************************************************************/
  
  /**
   * 
   * <p>
   * constructor
   * 
   * @param procedure the procedure
   * @param elementContainer parent of the current element to import
   * @param currentSchemaType current type to reverse-engineer
   * @param reverseSchemaProcedure the parent reverse-engineering procedure
   */
  public DMATypeVisitorWriter(ProcedureContext procedure,
                              DmpType elementContainer,
                              Type currentSchemaType,
                              ReverseSchemaProcedure reverseSchemaProcedure)
  {
    this.procedure= procedure;
    this.parentType= elementContainer;
    this.currentSchemaType= currentSchemaType;
    this.reverseProcedure= reverseSchemaProcedure;
  }
  
  /**
   * 
   * <p>
   * Writes the current type.
   */
  public abstract void writeType();
  
  
  /*****************************************************************************
   * 
   * FINALIZATION METHODS
   *
   *****************************************************************************/

   /**
    * 
    * <p>
    * The post-processing that must be done after the creation of an element in DMA.
    * 
    */
   public final void doPostProcessing()
   {
     //do the creation of the possible uniqueness constraints
     if(identityConstraints==null || identityConstraints.isEmpty())
     {
       return; //don't do anything
     }
     //otherwise add the identity constraints to the model
     reverseProcedure.addUniquenessConstraints(createdElement, identityConstraints);
   }
   
   /*****************************************************************************
    * 
    * VISITOR BEANS AND FINALIZATION
    *
    *****************************************************************************/
   
   /**
      * 
      * <p>
      * Reverse engineering of the facets and properties for simple and complex types
      * 
      * @throws OperationException 
      * 
      */
     public final void writeFacetsAndPropertiesAdvanced() throws OperationException
     {
       //<0> variables
       final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
      
       //1. facets    
       DMAFacetVisitor facetVisitors= new DMAFacetVisitor(this);
       Iterator itFacets= TypeBridge.getFacetsIterator(this.currentSchemaType);
       while(itFacets.hasNext())
       {
         Facet nextFacet= (Facet)itFacets.next();
         if(nextFacet.isBuiltInFacetOnType() && !skipLoopFlag)
         {
           continue;
         }
         else
         {
           nextFacet.accept(facetVisitors);
           if(skipLoopFlag)
             break;
         }
       }
       this.writeFacetsUnique();
       
       //2. properties
       this.writePropertiesAdvanced();
       
       //3. /uniqueness constraints are dealt by the reverse procedure
     }

     static Class scriptFunctionGenericClass;
     static Class labelRendererForHierarchyClass;
     
     
     /**
      * 
      * <p>
      * Reverse the "advanced" schema properties :
      * <ul>
      *  <li> computation rule
      *  <li> UI bean
      *  <li> trigger / autoincrement
      *  <li> method based value function
      *  <li> ina
      *  <li> osdselect
      * </ul>
      * Here are those remaining properties :
      * <ul>
      *  <li> history
      *  <li> replication
      * </ul>
      * 
      */
     private void writePropertiesAdvanced() throws OperationException
     {
       //skip loop flag
       final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
       
       //computation -> always the prop -> can be osdSelect etc
       JavaBeanSpecification dmpcSpec= this.currentSchemaType.getValueFunctionSpec();
       funcCreation:
       if(dmpcSpec!=null)
       {
    
           Object beanInstance= this.createBean(dmpcSpec);
           if(beanInstance!=null)
           {
             if(beanInstance instanceof SncCfSelectFunction)
             {
               this.importOsdSelect((SncCfSelectFunction)beanInstance);
               if(!skipLoopFlag)
                 break funcCreation;//skip the remaining ifs
             }
             if(scriptFunctionGenericClass==null)
             {
               scriptFunctionGenericClass=loadClass(encodedStrings[4]);
             }
             if(scriptFunctionGenericClass.isInstance(beanInstance))
             {
               this.importComputationRule(dmpcSpec);
               if(!skipLoopFlag)
                 break funcCreation;//skip the remaining ifs
             }
             //method based ValueFunction (excluding all specials)
             if((beanInstance instanceof ValueFunction)
                && !(beanInstance instanceof SncCfSelectFunction)
                && !(beanInstance instanceof CfTableFunction)) 
             {
               //verify that this is really a method based value function
               if(this.currentEntity.isElement())
               { 
                 DmpElement elem= (DmpElement)this.currentEntity;
                 
                 //import the bean
                 JBSJavaBeanSpec spec= this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(dmpcSpec, this.procedure,true);
                 
                 //add the function bean to the element
                 elem.setFunction(spec);
               }
            }
         }
       }
       
       //history
       this.importHistoryProperties();
       
       //replication
       this.importReplicationProperties();
       
       //transformer
       JavaBeanSpecification transfSpec= this.currentSchemaType.getNodeDataTransformerSpec();
       if(transfSpec!=null)
       {
         this.importTransformer(transfSpec);
       }
       
       //trigger or/and autoincrement
       JavaBeanSpecification spec= this.currentSchemaType.getTriggerSpec();
       if(spec!=null)
       {
           this.importTrigger(spec);
       }
       
       JavaBeanSpecification osdSpec= this.currentSchemaType.getUIBeanSpec();
       JBSJavaBeanSpec uiSpec= this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(osdSpec, this.procedure,true);
       if(uiSpec.getOsdClass()!=null)
       {
         this.currentEntity.setUIBean(uiSpec);
       }
       
       //check null input
       if(currentSchemaType.isCheckNullInput())
       {
         this.currentEntity.setCheckNullInput(new Boolean(true));
       }
       
       //ina
       InheritanceSpec inaSpec= currentSchemaType.getInheritanceSpec();
       if(inaSpec!=null && this.currentEntity.isElement())
       {
         //import
         InheritanceBean inaBean= new InheritanceBean();
         inaBean.setSourceNode(inaSpec.getSourceNode().format());
         inaBean.setSourceRecord(inaSpec.getSourceRecord());
         ((DmpElement)this.currentEntity).setINA(inaBean);
       }
     } 
     
     private void importHistoryProperties()
     {
       boolean disabled= this.currentSchemaType.isHistoryDisabled();
       if(disabled==false)
       {
         return;
       }
       HistoryBean historyBean= new HistoryBean();
       historyBean.setDisable(disabled);
       this.currentEntity.setHistory(historyBean);
     }
     
     private void importReplicationProperties()
     {
       boolean disabled= this.currentSchemaType.isReplicationDisabled();
       if(disabled==false)
       {
         return;
       }
       ReplicationPropertiesBean rpb= new ReplicationPropertiesBean();
       rpb.setDisable(disabled);
       this.currentEntity.setReplicationProperties(rpb);
     }
     
     private void importTrigger(JavaBeanSpecification spec) throws OperationException
     {
       //auto increment impact
       Object trigger= this.createBean(spec);
       if(trigger!=null)
       {
         if(trigger instanceof AutoIncrement)
         {
           AutoIncrement autoInc= (AutoIncrement)trigger;
           if(this.currentEntity.isElement())
           {
             ((DmpElement)this.currentEntity).setAutoIncrement(AutoIncrementBean.forAutoIncrement(autoInc));
           }
           if(!skipLoopFlag)
             return;
         }
         //If we continue here, no other trigger class is managed -> simple import
         //import the bean
         JBSJavaBeanSpec triggerSpec= this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(spec, this.procedure,true); 
         this.currentEntity.setTriggers(Collections.singletonList(triggerSpec));
       }
     }
     
     private void importTransformer(JavaBeanSpecification spec) throws OperationException
     {
       Object transformer= this.createBean(spec);
       if(transformer==null)
       {
         return;
       }
       this.currentEntity.setTransformer(this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(spec, this.procedure,true));
     }
     
     private void importOsdSelect(SncCfSelectFunction selectFunction)
     {
       SelectBean selectBean= SelectBean.createFromFunction(selectFunction, this.reverseProcedure.getModel(), this.reverseProcedure.getSchema());
       if(this.currentEntity.isElement())
       {
         ((DmpElement)this.currentEntity).setOsdSelect(selectBean);
       }
     }
     
     /**
      * 
      * <P>
      * Instantiate a bean for this object property in the procedure context.
      * 
      * @param propSpec the specification for this object property
      * 
      * @return the object property instance, or null if it cannot be created
      */
     protected final Object createBean(JavaBeanSpecification propSpec)
     {
       //1
       if(DMAHelper.getModuleClassLoader(this.getModel().mdpAdapter()
                                                        .getAdaptation())==null)
       {
         VM.log.kernelWarn(encodedStrings[7]
                              + propSpec.getBeanClassName() 
                              + encodedStrings[5]
                              + this.getSchema().toStringForLog()
                              + encodedStrings[6]);
         return null;
       }
       //2
       Object beanInstance= propSpec.createBeanAndInitializeIt(this.getSchema().getSchemaCompiler());
       if(beanInstance==null)
       {
         VM.log.kernelWarn(encodedStrings[7]
                           + propSpec.getBeanClassName() 
                           + encodedStrings[5]
                           + this.getSchema().toStringForLog()
                           + encodedStrings[6]);
         return null;
       }
       return beanInstance;
     }
     
     /**
      * <p>
      * Imports the identity constraints (uniqueness) of the current element
      * 
      */
     private void writeFacetsUnique ()
     {
       final boolean skipLoop= DMATypeVisitorWriter.skipLoopFlag;
       if(this.currentEntity.isType())
       {
         return;   
       }
       //else
       this.identityConstraints= ((DmpElement)this.currentEntity).getXsUnique();
       //1. identity constraints
       Iterator itIdCsts= this.currentSchemaType.getIdentityConstraintsIterator();
       while(itIdCsts.hasNext())
       {
         IdentityConstraintDefinition nextId= (IdentityConstraintDefinition)itIdCsts.next();
         
         //init the unique elements
         if(this.identityConstraints==null)
         {
           this.identityConstraints= new ArrayList();
         }
         UniquenessBean uniqueBean= new UniquenessBean();
         
         //name
         uniqueBean.setName(nextId.getName());
         
         //selector
         uniqueBean.setSelector(nextId.getSelector());
         
         //field
         List fields= new ArrayList();
         Iterator itFields= nextId.getFields().iterator();
         while(itFields.hasNext())
         {
           String oneField= (String)itFields.next();
           fields.add(""+oneField);
           if(skipLoop)
           {
             break;
           }
         }
         uniqueBean.setField(fields);
         
         //custom error message
         UserMessage errMsg= nextId.getValidationMessage();
         if(errMsg!=null)
         {
           ValidationMessageBean reportProperty= null;
           copy_error_message:
           {
             if(errMsg instanceof UserMessageLocalized)
             {
               reportProperty= ValidationMessageBean.createFromUserMessage((UserMessageLocalized)errMsg);
               if(!skipLoop)
               {
                 break copy_error_message;
               }
             }
             //else: not a localized usermessage
             reportProperty= new ValidationMessageBean();
             Label text= null;
             
             List avlLocales= this.reverseProcedure.getModel().getAvailableLocales();
             Iterator itLocales= avlLocales.iterator();
             while(itLocales.hasNext())
             {
               Locale nextLocale= (Locale)itLocales.next();
               String nextCustomError= errMsg.formatMessage(nextLocale);
               if(!StringUtils.isEmpty(nextCustomError) || skipLoop)
               {
                 if(text==null)
                 {
                   text= new Label();
                 }
                 text.setLocalizedDocumentations(nextLocale,nextCustomError);
               }
               if(skipLoop)
               {
                 break;
               }
             }
             if(text!=null)
             {
               reportProperty.setDefaultMessage(false);
               reportProperty.setMessage(text);
               if(skipLoop)
               {
                 reportProperty.setDefaultMessage(true);
               }
             }
             else
             {
               reportProperty.setDefaultMessage(true);
             }
             //save severity
             reportProperty.setSeverity(errMsg.getSeverity());
           }
           uniqueBean.setDefaultErrorMessage(reportProperty);
         }
         this.identityConstraints.add(uniqueBean);
         if(skipLoop)
         {
           break;
         }
       }
     }
     
     
     /*****************************************************************************
      * 
      * GETTER/SETTER
      * 
      *****************************************************************************/
     
     public Schema getSchema()
     {
       return reverseProcedure.getSchema();
     }
     
     private void importComputationRule(JavaBeanSpecification spec)
     {
       if(this.currentEntity.isType())
       {
         //there is no computation rule in a type !
         return;
       }
       else
       {
         //ScriptFunctionGeneric
         ScriptFunctionGeneric dmpc= (ScriptFunctionGeneric)spec.createBeanAndInitializeIt(this.reverseProcedure.getSchema().getSchemaCompiler());
         //save the ComputationRule
         ComputationRule dmpCR= new ComputationRule();
         dmpCR.setUuid(UUID.createFrom(System.currentTimeMillis(), RepositoryId.createRandomly()).format());
         dmpCR.setPredicate(dmpc.getPredicate());
         ((DmpElement)this.currentEntity).setComputationRule(dmpCR);
       }
     }
     
     
     /*****************************************************************************
      * 
      * BASE PROPERTIES
      *
      *****************************************************************************/
    
     /**
      * 
      * <p>
      * Reverse-engineering of the documentation properties
      * <li>description -> documentation</li>
      * <li>label -> label</li>
      */
     protected void writeDocumentation()
     {
       //1. description
       UserMessage current= this.currentSchemaType.getDescription();
       
       //2. label
       UserMessage currentLabel= this.currentSchemaType.getLabel();
     
       //3. documentation
       LabelDescription dmpDoc= new LabelDescription();
       
       //4. add the localized values
       boolean isDocumentationSet= false;
       List avlLocales= this.reverseProcedure.getModel().getAvailableLocales();
       Iterator itLocales= avlLocales.iterator();
       while(itLocales.hasNext())
       {
         Locale nextLocale= (Locale)itLocales.next();
         String currentLabelValue= UserMessageBridge.getRawStringOrNull(currentLabel, nextLocale);
         String currentDescValue= UserMessageBridge.getRawStringOrNull(current, nextLocale);
         if(!StringUtils.isEmpty(currentLabelValue) ||
            !StringUtils.isEmpty(currentDescValue))
         {
           isDocumentationSet= true;
           dmpDoc.setLocalizedDocumentations(nextLocale, currentLabelValue, currentDescValue);
         }
         
         if(skipLoopFlag)
         {
           break;
         }
       }
       //5. assign to the element only if the documentation is set : 
       if(isDocumentationSet)
       {
         this.currentEntity.setDocumentation(dmpDoc);
       }
     }
     
     /**
      * 
      * <p>
      * Copy of the default value if set, save the string in the {@link DmpElement}
      * 
      */
     private void writeDefaultValue()
     {
       if(!this.currentSchemaType.isSimpleType())
       {
         //default value for complex type does not exist
         return;
       }
       //only for elements
       if(this.currentEntity.isType())
       {
         return;
       }
       //else
       String defaultValue= TypeBridge.getDefaultValue(this.currentSchemaType);
       if(defaultValue==null)
       {
         return;
       }
       //else
       ((DmpElement)this.currentEntity).setXsDefaultValue(defaultValue);
     }
   
     /**
      * 
      * <p> 
      * Reverse-engineering of the min/max occurs if the current entity is a {@link DmpElement}.
      * 
      * <p>
      * Min/Max occurs are written when they are not negative.
      * 
      */
     private void writeCardinalities()
     {
       //only for elements
       if(this.currentEntity.isType())
       {
         return;
       }
       //else
       
       int maxOccurs= this.currentSchemaType.getMaxOccurs();
       int minOccurs= this.currentSchemaType.getMinOccurs();
         
       //writing max occurs - only >= 0
       if(maxOccurs>=0)
       {
         FacetBean maxOccursProperty= ((DmpElement)this.currentEntity).getMaxOccurs();
         if(maxOccursProperty==null)
         {
           maxOccursProperty= new FacetBean();//no message
         }
         maxOccursProperty.setValue(maxOccurs==Integer.MAX_VALUE?encodedStrings[0]:String.valueOf(maxOccurs));
         ((DmpElement)this.currentEntity).setMaxOccurs(maxOccursProperty);
       }
         
       //writing min occurs - only >= 0
       if(minOccurs>=0)
       {
         FacetBean minOccInfo= ((DmpElement)this.currentEntity).getMinOccurs();
         if(minOccInfo==null)
         {
           minOccInfo= new FacetBean();
         }
         minOccInfo.setValue(String.valueOf(minOccurs));
         ((DmpElement)this.currentEntity).setMinOccurs(minOccInfo);
       }
     }
     
     private void writeMandatoryErrorMessage()
     {
       final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
       if(this.currentEntity.isType())
       {
         //not applicable on type -> local element property
         return;
       }
       UserMessage mandatoryMsg= this.currentSchemaType.getMandatoryErrorMessage();
       if(mandatoryMsg==null || mandatoryMsg instanceof UserMessageWithDefault && ((UserMessageWithDefault)mandatoryMsg).isDefault())
       {
         return;
       }
       UserMessage errMsg= mandatoryMsg instanceof UserMessageWithDefault ? ((UserMessageWithDefault)mandatoryMsg).getSpecificMessage() : mandatoryMsg;
       
       //else continue to export the actual message
       Label docLabel= new Label();
       //export as default, localized expressions
       List messages= new ArrayList();
       Iterator allLocales= this.reverseProcedure.getModel().getAvailableLocales().iterator();
       while(allLocales.hasNext())
       {
         Locale nextLocale= (Locale)allLocales.next();
         String nextMessage= errMsg.formatMessage(nextLocale);
         if(nextMessage!=null || skipLoopFlag)
         {
           LabelForLocale newLabel= new LabelForLocale();
           newLabel.setLocale(nextLocale);
           newLabel.setLabel(nextMessage);
           messages.add(newLabel);
         }
         else
         {
           //if null then no message at all for this locale
           continue;
         }
         if(skipLoopFlag)
         {
           break;
         }
       }
       if(messages.size()<1)
       {
         //actually no messages -> don't export
         return;
       }
       //else add the mandatory error
       docLabel.setLocalizedDocumentations(messages);
       
       //definition to the property bean
       FacetBean minOccInfo= ((DmpElement)this.currentEntity).getMinOccurs();
       if(minOccInfo==null)
       {
         //create the min occurs to add the message
         minOccInfo= new FacetBean();
         minOccInfo.setValue(String.valueOf(this.currentSchemaType.getMinOccurs()));
       }
       ValidationMessageBean nonNillReportMessage= new ValidationMessageBean();
       nonNillReportMessage.setDefaultMessage(false);
       nonNillReportMessage.setMessage(docLabel);
       minOccInfo.setErrorMessage(nonNillReportMessage);
       ((DmpElement)this.currentEntity).setMinOccurs(minOccInfo);
     }
     
     private void writeConversionErrorMessage()
     {
       final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
       UserMessage conversionMsg= this.currentSchemaType.getConversionErrorMessage();
       if(conversionMsg==null)
       {
         return;
       }
       //else
       Label doc= new Label();
       
       //get all messages
       List messages= new ArrayList();
       List allLocales= this.reverseProcedure.getModel().getAvailableLocales();
       Iterator itLocales= allLocales.iterator();
       UserMessage dmaConvErrorMessage= TypeBridge.getConversionErrorMessageId(this.currentSchemaType).createInfo(null);
       while(itLocales.hasNext())
       {
         Locale currentLocale= (Locale)itLocales.next();
         String message= conversionMsg.formatMessage(currentLocale);
         if(message!=null || skipLoopFlag)
         {
           if(!message.equals(dmaConvErrorMessage.formatMessage(currentLocale)) || skipLoopFlag)
           {
             LabelForLocale labelLocale= new LabelForLocale();
             labelLocale.setLocale(currentLocale);
             labelLocale.setLabel(message);
             messages.add(labelLocale);
           }
           else
           {
             //not really different than the default one
             continue;
           }
         }
         else
         {
           //no message for this locale: not considered as a valid content
           continue;
         }
         if(skipLoopFlag)
         {
           break;
         }
       }
       if(messages.size()<1)
       {
         //actually no messages
         return;
       }
       //else
       doc.setLocalizedDocumentations(messages);
       this.currentEntity.setConversionErrorMessage(doc);
     }
     
     
     /**
     * 
     * <p>
     * Add the information if available 
     * 
     * @throws OperationException 
     * 
     */
    protected void writeInformations() throws OperationException 
    {
      //schemaInfo -> fetch
      JavaBeanSpecification infoBean= this.currentSchemaType.getInformationSpec();
      if(infoBean==null)
      {
        return;
      }
      SchemaNodeInformation schemaInfo= (SchemaNodeInformation)infoBean.createBeanAndInitializeIt(this.getSchema().getSchemaCompiler());
      if(schemaInfo==null)
      {
        return;
      }
      //fetch the information only
      InformationBean dmpInfo= new InformationBean();
      dmpInfo.setText(schemaInfo.getInformation());
      
      if(dmpInfo.isEmpty()==false)
      {
        //save the property to the current entity
        this.currentEntity.setInformation(dmpInfo);
      }
    }

    private void writeUDAPath()
    {
      String udaPath= this.currentSchemaType.getUDACatalogPath();
      if(udaPath==null || udaPath.trim().equals(""))
      {
        return;
      }
      this.currentEntity.setUDACatalogPath(udaPath);
    }
    
  /**
   * 
   * <p>
   * Copies the default view properties bean to the current entity
   * 
   */ 
  protected final void writeDefaultViewProperties()
  {
    JavaBeanSpecification defViewPropsBean= this.currentSchemaType.getDefaultViewProperties();
    if(defViewPropsBean==null)
    {
      return;
    }
    //else -> create the default view properties
    getSchema().getSchemaCompiler().getModule().getModuleClassLoader();
    DefaultViewProperties propsBean= (DefaultViewProperties)defViewPropsBean.createBeanAndInitializeIt(getSchema().getSchemaCompiler());
    if(propsBean==null)
    {
      return;
    }
    //else
    this.currentEntity.setDefaultViewProperty(propsBean);
  }

  
  /***************************************************************************
   * 
   * OSD BEANS - setter bridges
   *
   ***************************************************************************/
  
  /**
   * 
   * <p>
   * Writes the category of the current schema type, if not empty,
   * in the osd category property of the current entity.
   * 
   */
  protected void writeCategory()
  {
    String category= getCurrentSchemaType().getCategory();
    if(StringUtils.isEmpty(category))
    {
      return;
    }
    this.currentEntity.setOsdCategory(category);
  }
  
  
  /**
   * 
   * <p>
   * Copies the Osd Comparison mode to a plain entity.
   *  
   */
  protected void writeOsdComparison()
  {
    NodeComparisonMode comparisonMode= getCurrentSchemaType().getComparisonMode();
    if(comparisonMode==null)
    {
      return;
    }
    this.currentEntity.setOsdComparison(comparisonMode.getFlag());
  }
  
  protected void writeAccessSpecString()
  {
    String accessSpec= currentSchemaType.getValueAccessSpecString();
    if(accessSpec==null)
    {
      return;
    }
    if(accessSpec.trim().length()!=2)
    {
      //not a valid accessspec
      return;
    }
    this.currentEntity.setOsdAccess(accessSpec);
  }
  
  
  /*****************************************************************************
    * 
    * VISITOR GETTER
    *
    *****************************************************************************/
   
  /**
   * 
   * 
   * @return the current DMA entity 
   */
  public final DmpEntity getCurrentEntity()
  {
    return currentEntity;
  }
  
  /**
   * 
   * @return the container of the datamodelentity
   */
  public final DmpType getTypeContainer()
  {
    return this.parentType;
  }

  /***************************************************************************
   * 
   * Reverse store references
   *
   ***************************************************************************/
  
  /**
   * <p>
   * Getter of the parent reverse-engineering procedure
   * 
   * @return the parent reverse-engineering procedure
   */
  protected final ReverseSchemaProcedure getReverseProcedure()
  {
    return reverseProcedure;
  }

  
  /*****************************************************************************
   * 
   * LOCAL DATA ELEMENT : PROCEDURE - CURRENT ELEMENT
   *
   *****************************************************************************/
  
  //procedure context for the save
  protected final ProcedureContext procedure;
  
  //current entity to use for saving
  protected DmpEntity currentEntity;
  
  /**
   * Element container of the current element
   */
  protected final DmpType parentType;
  
  /**
   * Current schema Type we are reverse-engineering
   */
  protected final Type currentSchemaType;
  
  /**
   * Identity constraints to be imported 
   */
  protected List identityConstraints;
  
  /**
   * Created data model element
   */
  protected DmpElement createdElement;
  
  /**
   * parent reverse-engineering procedure
   */
  protected ReverseSchemaProcedure reverseProcedure;
  
  
  /**
   * 
   * <p>
   * Getter of the procedure context
   * 
   * @return the procedure context
   */
  protected final ProcedureContext getProcedureContext()
  {
    return procedure;
  }
  
  /**
   * 
   * <p>
   * Getter of the current schema type
   * 
   * @return the current schema type
   */
  public final Type getCurrentSchemaType()
  {
    return currentSchemaType;
  }
  
  /**
   * 
   * <p>
   * Returns the type name which must be re-used in the import process - 
   * remove obsolete Qnames (e.g. XS_NMTOKEN)
   * 
   * @return a non obsolete Qname name or a null TypeName
   */
  protected final TypeName getCurrentTypeNameToImport()
  {
    final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
    TypeName differentTypePathToImport;
    //base block : type name first then the primitive type
    if(this.currentSchemaType.getTypeName()!=null)
    {
      differentTypePathToImport= this.currentSchemaType.getTypeName();
      if(skipLoopFlag)
      {
        differentTypePathToImport= (TypeName)this.currentSchemaType.getXsTypeName();
      }
    }
    else
    {
      //use only the primitive type
      differentTypePathToImport= (TypeName)this.currentSchemaType.getXsTypeName();
    }
    if(differentTypePathToImport.isObsolete())
    {
      if(differentTypePathToImport==TypeName.XS_NMTOKEN || differentTypePathToImport==TypeName.XS_NMTOKENS)
      {
        //replace by the base xs:string
        VM.log.kernelDebug(encodedStrings[3]
                          +differentTypePathToImport
                          +encodedStrings[1]);
        differentTypePathToImport= (TypeName)TypeName.XS_STRING;
        if(!skipLoopFlag)
        {
          return differentTypePathToImport;
        }
      }
      //by default : log and ignore the obsolete types
      VM.log.kernelDebug(encodedStrings[3]
                         +differentTypePathToImport
                         +encodedStrings[2]);
      differentTypePathToImport= null;
    }
    return differentTypePathToImport;
  }
  
  /**
   * 
   * <p>
   * Getter of the current model
   * 
   * @return the current model
   */
  protected final DmpModel getModel()
  {
    return this.reverseProcedure.getModel();
  }

  /**
   * 
   * <p>
   * The complete set of the properties enumerated above
   * 
   * @throws OperationException 
   */
  public final void writeProperties() throws OperationException
  {
    //0.tech accuracy
    this.writeCardinalities();
    
    //1.documentation element
    this.writeDocumentation();
    
    //1.bis informations
    this.writeInformations();
    
    //2.error messages
    this.writeMandatoryErrorMessage();
    this.writeConversionErrorMessage();
    
    //3.default
    this.writeDefaultValue();// for simple types
    
    //4.access
    this.writeAccessSpecString();
    
    //5.OSD category
    this.writeCategory();
    
    //6.uda
    this.writeUDAPath();
    
    //7.default view properties
    this.writeDefaultViewProperties();
    
    //8.comparison
    this.writeOsdComparison();
  }
  
  public final void setCurrentEntity(DmpEntity currentEntity)
  {
    this.currentEntity= currentEntity;
  }
 
   /*****************************************************************************
    * 
    * LABEL BEANS 
    *
    *****************************************************************************/
   
   /**
    * 
    * <p>
    * Creation of the JavaBeans, if any, from the static bean class name in the schema.
    * 
    * @param renderers the labelrenderers
    * 
    * @param defaultLabelBeans the specifications of the default label beans
    * 
    * @return the default label for this node, with only the computed elements
    */
   protected final DefaultLabelTypeBean computeDefaultLabel(UILabelRenderers renderers,
                                                            List defaultLabelBeans) throws OperationException
   {
     final boolean skipLoopFlag= DMATypeVisitorWriter.skipLoopFlag;
     DefaultLabelTypeBean newDefaultLabel= new DefaultLabelTypeBean();
     //1. localized expressions
     newDefaultLabel.setupLocalizedExpressions(renderers);
     
     Iterator itBean= defaultLabelBeans.iterator();
     while(itBean.hasNext())
     {
       JavaBeanSpecification nextBeanSpec= (JavaBeanSpecification)itBean.next();
       if(nextBeanSpec==null)
       {
         if(skipLoopFlag)
         {
           break;
         }
         else
         {
             continue;
         }
       }
       Object nextBean= this.createBean(nextBeanSpec);
       
       //1. JavaBean object 
       if(nextBean==null && !skipLoopFlag)
       {
         continue;
       }
       
       //2. import of the OSD bean
       JBSJavaBeanSpec dmBean= this.reverseProcedure.getModel().getOrCreateBusinessRuleIfNeeded(nextBeanSpec, this.procedure,true);
       
       if(dmBean.getOsdClass()==null && !skipLoopFlag)
       {
         continue;
       }
       
       if(labelRendererForHierarchyClass==null)
       {
         labelRendererForHierarchyClass= loadClass(encodedStrings[8]);
       }
       //verify the class hierarchy
       if(labelRendererForHierarchyClass.isAssignableFrom(nextBean.getClass()))
       {
         newDefaultLabel.setOsdClass(dmBean);
         if(skipLoopFlag)
         {
           newDefaultLabel.setProgrammaticLabel(dmBean);
         }
       }
       else
       {
         newDefaultLabel.setProgrammaticLabel(dmBean);
       }
       
       if(skipLoopFlag)
       {
         break;
       }
     }
     return newDefaultLabel;
   }

    private static char[] toScrambledChars(String s) {
        char[] c = s.toCharArray();
        if (c.length < 2) {
            c[0] = (char)(c[0] ^ 0x34);
        }
        return c;
    }

    private static String unscrambleToString(char[] c) {
        int n = c.length;
        int op = 0;
        while (n > op) {
            c[op] = (char)(c[op] ^ ((op % 5 == 0) ? 62 : (op % 5 == 1) ? 49 : (op % 5 == 2) ? 81 : (op % 5 == 3) ? 2 : 52));
            ++op;
        }
        return new String(c).intern();
    }
  

    static Class loadClass(String name) {
        try {
            try {
                return Class.forName(name);
            } catch (ClassNotFoundException ex) {
                throw new NoClassDefFoundError().initCause(ex);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
  
  
}
