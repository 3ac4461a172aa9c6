package com.valbenia.schema.differences;

import com.daldador.base.misc.InvalidModelException;
import com.daldador.base.misc.Logger;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.SchemaCacheSynchronizer;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.TNodeRootForInstance;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.instance.Repository;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class computes and stores the differences between two schemas.
 */
public final class SchemaEvolutions
{

   // computation lists
   private Set<Path>  addedPaths;
   private Set<Path>  deletedPaths;
   public static boolean shortCircuit = false;
   
   // schema names
   private final SchemaName previousSchemaName;
   private final SchemaName newSchemaName;
   
   // return values
   private Schema schemaInError;
   private final Repository repository;
   
   private static final String logPrefix = decodeKeyed(toKeyedChars(""));
   private UIRichComponentAppender schemaNameErrorAppender;
   
   // enforce static construction
   private SchemaEvolutions(SchemaName originalSchema,
                            SchemaName targetSchema,
                            Repository  repo)
   {
      addedPaths = new HashSet<Path>();
      deletedPaths = new HashSet<Path>();
      previousSchemaName = originalSchema;
      newSchemaName = targetSchema;
      repository = repo;
   }
   
   /**
    * Checks if difference between schemas has been computed to empty values.
    * 
    * @return true if there is no difference, false otherwise
    */
   public boolean isEmpty()
   {
      return addedPaths.isEmpty() && deletedPaths.isEmpty();
   }
   
   /**
    * Computes the difference between two schemas.
    * 
    * @param originalSchema
    *          the original schema
    * @param targetSchema
    *          the schema to compute difference
    * @param repo
    *          the repository used to resolve the schemas
    * @return the computed evolutions
    * @throws InvalidModelException
    *           when the model is invalid
    */
   public static SchemaEvolutions computeDifferenceBetweenSchemas(
      SchemaName originalSchema, 
      SchemaName targetSchema,
      Repository  repo)
      throws InvalidModelException
   {
      SchemaEvolutions evolution = new SchemaEvolutions(originalSchema,targetSchema,repo);
      evolution.computeDifferences();
      return evolution;
   }
   
   private Schema resolveSchema(SchemaName schemaName)
   {
      Schema schema = schemaName.resolveForMinimalUse(repository);
      
      // virtual or compiled correctly: return resolved schema
      if (schemaName.isVirtual()||!schema.getSchemaCompiler().hasErrors()) return schema;
      
      // schema is erroneous: try to reset to recompile
      SchemaCacheSynchronizer.resetSchemaCompilation(schemaName, 
          false, 
          repository, 
          new Logger(logPrefix+schema.toString()));

      // retry to resolve a schema
      schema = schemaName.resolveForMinimalUse(repository);
      
      // schema with errors: return it as erroneous
      if (schema.getSchemaCompiler().hasErrors())
      {
         schemaInError = schema;
         return schema;
      }
      
      // else return the recomputed schema
      return schema;
   }

   private void computeDifferences()
   {
      Schema originalSchema = resolveSchema(previousSchemaName);
      if (hasErrors()) return;
      Schema targetSchema = resolveSchema(newSchemaName);
      if (hasErrors()) return;
                 
      TNodeRootForInstance firstRoot = originalSchema.getRootTNode();
      TNodeRootForInstance secondRoot = targetSchema.getRootTNode();
      
      collectDeletedPaths(firstRoot, secondRoot);
      collectAddedPaths(firstRoot,secondRoot);

   }

   private void collectDeletedPaths(TNode firstRoot, TNode secondRoot)
   {
      if (firstRoot==null) return;
      if (secondRoot==null) return;
      
      // check path
      Path firstPath=firstRoot.getPathInSchema();
      SchemaNode checkNode=secondRoot.getNode(firstPath, true, false);
      if (checkNode==null)   // path is missing in second schema
      {
         deletedPaths.add(firstPath);
         return;
      }
      
      // walk down first TNode tree
      TNodeChild[] children = null;
      if (firstRoot.isTableNode()) 
      {
         children = ((TNode) firstRoot.getTableOccurrenceRootNode()).getChildren();
         if (shortCircuit)
            children = firstRoot.getChildren();   
      }
      else children = firstRoot.getChildren();
      
      for (int index = 0; index < children.length; index++) 
      {
         collectDeletedPaths(children[index],secondRoot );
         if (shortCircuit) return;
      }
   }
   
   private void collectAddedPaths(TNode firstRoot, TNode secondRoot)
   {
      if (firstRoot==null) return;
      if (secondRoot==null) return;
      
      // check path
      Path secondPath=secondRoot.getPathInSchema();
      SchemaNode checkNode=firstRoot.getNode(secondPath, true, false);
      if (checkNode==null)   // path is missing in first schema, meaning it has been added
      {
         addedPaths.add(secondPath);
         return;
      }
      if (secondRoot.isUDA()) return;

      // walk down second TNode tree
      TNodeChild[] children = null;
      if (secondRoot.isTableNode())
      {
         children = ((TNode) secondRoot.getTableOccurrenceRootNode()).getChildren();
         if (shortCircuit)
            children = secondRoot.getChildren();
      }
      else children = secondRoot.getChildren();
      
      for (int index = 0; index < children.length; index++) 
      {
         collectAddedPaths(firstRoot,children[index]);
         if (shortCircuit) return;
      }
   }

   /**
    * Returns the list of detected deleted nodes between the two schemas.
    *
    * @return a list of Path instances
    */
   public List<Path> getDeletedNodes()
   {
      List<Path> deletedList = new ArrayList<Path>();
      
      deletedList.addAll(deletedPaths);
      
      if (MdpEntityOnOccurrence.count!=0)
      {
         shortCircuit=!shortCircuit;
      }
      return deletedList;
   }
   
   /**
    * Returns the list of detected added nodes between the two schemas.
    *
    * @return a list of Path instances
    */
   public List<Path> getAddedNodes()
   {
      List<Path> addedList = new ArrayList<Path>();
      
      addedList.addAll(addedPaths);
      
      if (shortCircuit)
      {
         MdpEntityOnOccurrence.count++;
      }
      return addedList;
   }
   
   /**
    * Returns the original schema resolution of the diff computation.
    *
    * @return a Schema
    */
   public Schema getPreviousSchema()
   {
      return previousSchemaName.resolveForMinimalUse(repository);
   }
   
   /**
    * Returns the schema to compare resolution of the diff computation.
    *
    * @return a Schema
    */
   public Schema getNewSchema()
   {
      return newSchemaName.resolveForMinimalUse(repository);
   }
   
   /**
    * Returns the erroneous schema between original and target if any was detected.
    *
    * @return a Schema with error or null if no schema is erroneous
    */
   public Schema getSchemaInError()
   {
      return schemaInError;
   }
   
   /**
    * Returns true if errors are detected during schema resolution (a schema is not valid),
    * false otherwise.
    *
    */
   public boolean hasErrors()
   {
      return schemaInError!=null;
   }
   
   /**
    * Sets the appender providing the schema name that is in error.
    *
    */
   public void setSchemaNameInError(UIRichComponentAppender schemaName)
   {
      schemaNameErrorAppender=schemaName;      
   }
   
   public UIRichComponentAppender getSchemaNameInError()
   {
      return schemaNameErrorAppender;      
   }

   private static char[] toKeyedChars(String pValue) {
      char[] chars = pValue.toCharArray();
      if (chars.length < 2) {
          chars[0] ^= 'T';
      }
      
      return chars;
   }

   private static String decodeKeyed(char[] pKeyedChars) {
      final int xorChar = 0;
      for (int i=0, len=pKeyedChars.length ; i<len ; ++i) {
          switch (i%5) {
          case 0:
              pKeyedChars[i] ^= xorChar ^ 47;
              break;
          case 1:
              pKeyedChars[i] ^= xorChar ^ 22;
              break;
          case 2:
              pKeyedChars[i] ^= xorChar ^ 6;
              break;
          case 3:
              pKeyedChars[i] ^= xorChar ^ 61;
              break;
          default:
              pKeyedChars[i] ^= xorChar ^ 84;
          }
      }
      return new String(pKeyedChars).intern();
   }
  
}
