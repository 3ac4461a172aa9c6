/*
 * Collects the messages raised by table-level constraints into an InstanceValidationResult.
 * setTable picks the table, then checkConstraint makes one constraint current while its checkTable
 * runs, and the constraint reports back through the addMessage overloads. Each overload builds a
 * CfNodeRef for where the message applies: the whole table, records matching an XPath predicate,
 * records chosen by primary key, or a node inside one record. It records the message with a
 * dependency kind and the constraint key. Bad arguments raise IllegalArgumentException; the
 * table-wide forms raise UnsupportedOperationException unless the current constraint has a table
 * facet.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.xpath.XPathPredicateContextSpec;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.adaptation.xpath.XPathPredicateFilter;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyType;
import com.daldador.base.text.UserMessage;
import com.valbenia.cce.validation.constraint.Constraint2;
import com.valbenia.cce.validation.constraint.RtcConstraint;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContextAtRuntimeImpl;

import java.util.ArrayList;
import java.util.List;

final class TableValidationContext implements ValueContextForValidationOnTable {
   private final InstanceValidationResult result;
   /**
    * setTable also clears the current constraint, so a constraint never stays paired with an
    * earlier table.
    */
   private AdaptationTable table;
   /**
    * Set during checkConstraint or through setConstraint; the addMessage forms that read its key
    * or dependency type need it to be set.
    */
   private Constraint2 constraint;
   /**
    * Texts for the exceptions thrown below; some are placed as prefix and suffix around a
    * predicate, a path or an adaptation name.
    */
   private static final String[] messages = new String[] {decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars(""))};

   protected TableValidationContext(InstanceValidationResult result) {
      this.result = result;
   }

   protected void setTable(AdaptationTable table) {
      this.table = table;
      this.constraint = null;
   }

   protected final void setConstraint(RtcConstraint constraint) {
      this.constraint = constraint;
   }

   /**
    * Targets the records of the current table that match the predicate; the predicate is first
    * checked against the table node, then turned into a filter on it.
    */
   public void addMessage(String predicate, UserMessage msg) {
      if(!this.hasTableConstraint()) {
         throw new UnsupportedOperationException(messages[0]);
      } else {
         this.checkPredicate(predicate);
         XPathPredicateFilter predFilter = XPathPredicateFactory.create(predicate, (TNode)this.getTable().getTableNode());
         CfNodeRef nodeRef = new CfNodeRef(this.getTNode(), this.getContainerContent(), predFilter);
         this.reportMessage(nodeRef, msg, this.resolveDependency(this.constraint.getDependencyType()));
      }
   }

   /**
    * Targets the current table as a whole, with no record filter.
    */
   public void addMessage(UserMessage msg) {
      if(!this.hasTableConstraint()) {
         throw new UnsupportedOperationException(messages[3]);
      } else {
         CfNodeRef nodeRef = new CfNodeRef(this.getTNode(), this.getContainerContent());
         this.reportMessage(nodeRef, msg, this.resolveDependency(this.constraint.getDependencyType()));
      }
   }

   /**
    * The predicate text serves as both value and expression. IllegalArgumentException follows when
    * XPathUtils marks it as out of context for the table node, and the message quotes the table's
    * path in the adaptation.
    */
   private void checkPredicate(String predicate) {
      TNode tNode = this.getTNode();
      Path aPath = tNode.getPathInAdaptation();
      String value = predicate;
      XPathPredicateContextSpec spec = new XPathPredicateContextSpec(tNode, new SchemaNodeContextAtRuntimeImpl(this.getTNode()), value, predicate, aPath.format());
      XPathUtils.checkXPathExpressionInCurrentContext(spec);
      if(spec.isPredicateOutOfContext()) {
         throw new IllegalArgumentException(messages[1] + predicate + messages[2] + aPath.format());
      }
   }

   /**
    * Targets exactly the records listed in keysList through a PrimaryKeyFilter built on the
    * current table.
    */
   public void addMessage(List keysList, UserMessage message) {
      if(!this.hasTableConstraint()) {
         throw new UnsupportedOperationException(messages[4]);
      } else {
         PrimaryKeyFilter pkFilter = PrimaryKeyFilter.createOnRecords(keysList, this.getTable());
         CfNodeRef nodeRef = new CfNodeRef(this.getTNode(), this.getContainerContent(), pkFilter);
         this.reportMessage(nodeRef, message, this.resolveDependency(this.constraint.getDependencyType()));
      }
   }

   /**
    * For a table constraint the record is wrapped in a one-element list and sent through the
    * primary-key form; otherwise the message goes to the constraint's own node inside that record.
    */
   public void addMessage(Adaptation containerRecordOrDataspace, UserMessage message) {
      this.checkAdaptation(containerRecordOrDataspace);
      if(this.hasTableConstraint()) {
         List list = new ArrayList();
         list.add(containerRecordOrDataspace);
         this.addMessage(list, message);
      } else {
         this.addMessage(containerRecordOrDataspace, this.constraint.getTNode(), message);
      }

   }

   /**
    * Converts the schema node to its path in the adaptation; addMessageAtPath then checks the
    * container again.
    */
   public void addMessage(Adaptation containerDataspace, SchemaNode schemaNode, UserMessage msg) {
      Path aPath = schemaNode.getPathInAdaptation();
      this.addMessageAtPath(containerDataspace, aPath, msg);
   }

   /**
    * The path is resolved from the record's table occurrence root and must exist and belong to the
    * same table node, so a path into another table's node is rejected. The message is recorded at
    * that path in the given record rather than at the table, and the constraint must be set
    * because its key and dependency type are read.
    */
   public void addMessageAtPath(Adaptation containerDataspace, Path aPath, UserMessage msg) {
      this.checkAdaptation(containerDataspace);
      SchemaNode schemaNode = containerDataspace.getContainerTable().getTableOccurrenceRootNode().getNode(aPath, true, true);
      if(schemaNode == null) {
         throw new IllegalArgumentException(messages[6] + aPath.format() + messages[8]);
      } else if(!containerDataspace.getContainerTable().getTableNode().equals(schemaNode.getTableNode())) {
         throw new IllegalArgumentException(messages[7] + schemaNode.getPathInSchema().format() + messages[5]);
      } else {
         CfNodeRef nodeRef = new CfNodeRef(aPath, (TNode)schemaNode, AdaptationBridge.toCfContent(containerDataspace));
         DependencyKind ldependency = this.resolveDependency(this.constraint.getDependencyType());
         this.result.addValidationMessage(nodeRef, msg, ldependency, aPath, AdaptationBridge.toCfContent(containerDataspace), this.constraint.getConstraintKey());
      }
   }

   /**
    * Accepts only a table occurrence, meaning a record, whose container table equals the current
    * table; anything else raises IllegalArgumentException naming the adaptation.
    */
   private void checkAdaptation(Adaptation containerRecordOrDataspace) {
      if(!containerRecordOrDataspace.isTableOccurrence()) {
         throw new IllegalArgumentException(messages[12] + containerRecordOrDataspace.getAdaptationName().getStringName() + messages[10]);
      } else if(!containerRecordOrDataspace.getContainerTable().equals(this.table)) {
         throw new IllegalArgumentException(messages[11] + containerRecordOrDataspace.getAdaptationName().getStringName() + messages[9]);
      }
   }

   private DependencyKind resolveDependency(SdpDependencyType type) {
      // An unknown dependency maps to the unknown kind, an explicit one to direct, and any other
      // type to simple.
      return type.isUnknownDependency()?DependencyKind.getUnknown():(type.isExplicitDependency()?DependencyKind.getDirect():DependencyKind.getSimple());
   }

   /**
    * With no current constraint the message is still recorded, without a constraint key; path and
    * container are always those of the current table.
    */
   private final void reportMessage(CfNodeRef nodeRef, UserMessage msg, DependencyKind dependency) {
      ConstraintKey key = null;
      if(this.constraint != null) {
         key = this.constraint.getConstraintKey();
      }

      this.result.addValidationMessage(nodeRef, msg, dependency, this.getTNode().getPathInAdaptation(), this.getContainerContent(), key);
   }

   public AdaptationTable getTable() {
      return this.table;
   }

   private TNode getTNode() {
      return (TNode)this.getTable().getTableNode();
   }

   private CfContent getContainerContent() {
      return AdaptationBridge.toCfContent(this.table.getContainerAdaptation());
   }

   protected void checkConstraint(Constraint2 constraint, TNode tnode, ValidationValueContext validationContext, ValidatorBase validation) {
      // Runs the constraint only if the validation context accepts its dependency type and key for
      // this node.
      if(validationContext.acceptDependency(tnode, constraint.getDependencyType(), constraint.getConstraintKey(), validation)) {
         try {
            // The constraint must be current before checkTable so that its addMessage callbacks
            // can read its key and dependency type.
            this.constraint = constraint;
            constraint.checkTable(this);
            // The constraint change is recorded in ValidationTracker only for explicit
            // dependencies, and only when checkTable returned normally.
            if(constraint.getDependencyType().isExplicitDependency()) {
               ValidationTracker.recordConstraintChange(constraint.getConstraintKey(), ValidationMode.getUniqueInstance());
            }
         } finally {
            // Cleared even when checkTable throws, so a later addMessage is never tied to this
            // constraint.
            this.constraint = null;
         }
      }

   }

   private boolean hasTableConstraint() {
      // True only for an RtcConstraint whose runtime facet defines a constraint on the table; any
      // other Constraint2, or null, gives false.
      return !(this.constraint instanceof RtcConstraint)?false:((RtcConstraint)this.constraint).getRtcFacet().getConstraintOnTable() != null;
   }

   // Decodes the obfuscated message strings.
   private static char[] decodeChars(String data) {
      char[] buffer = data.toCharArray();
      if(buffer.length < 2) {
         buffer[0] ^= 92;
      }

      return buffer;
   }

   /**
    * Each character is XORed with one of five fixed values, chosen by its index modulo 5, and the
    * resulting string is interned.
    */
   private static String decodeString(char[] buffer) {
      int blength = buffer.length;

      for(int i = 0; blength > i; ++i) {
         switch(i % 5) {
         case 0:
            buffer[i] = (char)(buffer[i] ^ 41);
            break;
         case 1:
            buffer[i] = (char)(buffer[i] ^ 114);
            break;
         case 2:
            buffer[i] = (char)(buffer[i] ^ 61);
            break;
         case 3:
            buffer[i] = (char)(buffer[i] ^ 53);
            break;
         default:
            buffer[i] = (char)(buffer[i] ^ 92);
         }
      }

      return (new String(buffer)).intern();
   }
}
