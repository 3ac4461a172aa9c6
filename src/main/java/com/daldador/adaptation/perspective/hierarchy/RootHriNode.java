/*
 * The top node of a hierarchy tree. It has no parent, occurrence, enumeration value, field value,
 * record key or CSS classes, and it is built with the root step at index 0. It is never an
 * occurrence, enumeration or orphans-parent node. Its label is the context's root label when that
 * label carries a user message; otherwise a localized default root label is shown.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.base.text.bean.Label;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.ui.UILabelRendererContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

final class RootHriNode extends HriNode {
   public RootHriNode(HriDimensionLevel level, HierarchyTreeState treeState) {
      super(level, (HriNode)null, HriStep.buildRootStep(), treeState, null, 0);
   }

   @Override
   public boolean isOccurrenceNode() {
      return false;
   }

   @Override
   public boolean isEnumerationNode() {
      return false;
   }

   @Override
   public boolean isOrphansParent() {
      return false;
   }

   @Override
   public boolean isRoot() {
      return true;
   }

   public Adaptation getOccurrence() {
      return null;
   }

   public Object getEnumerationValue() {
      return null;
   }

   @Override
   public Object getFieldValue() {
      return null;
   }

   @Override
   public Object getIccRecordKey() {
      return null;
   }

   @Override
   public void appendLabel(boolean selected, UILabelRendererForHierarchyContext context) {
      UILabelRendererForHierarchyContextImpl contextImpl = (UILabelRendererForHierarchyContextImpl)context;
      UIBuilder builder = UILabelRendererContextBridge.getBuilder(contextImpl);
      UIRichComponentAppender appender = UILabelRendererContextBridge.getRichComponentAppender(contextImpl);
      Label rootLabel = contextImpl.getRootHriNodeLabel();
      // Falls back to the default label when no root label is supplied or the label has no user
      // message.
      if (rootLabel == null || rootLabel.getLabelAsUserMessage() == null) {
         appender.appendHTML(builder.getMessageLocalized(EbxMessages.get_Hierarchy_RootNode_Label()));
         if (HrsDimensionLink.unrollFlag == 0) {
            return;
         }
      }

      // A supplied label is appended with appendSafeHTML, unlike the built-in message above, which
      // goes through appendHTML.
      appender.appendSafeHTML(builder.getMessageLocalized(rootLabel.getLabelAsUserMessage()));
   }

   @Override
   public String getCSSClasses(UIBuilder builder) {
      return null;
   }
}
