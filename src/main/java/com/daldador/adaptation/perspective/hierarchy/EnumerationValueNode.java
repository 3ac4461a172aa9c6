/*
 * Models a hierarchy member for an enumeration value that comes paired with the record it was read
 * from, as MemberBuilder builds it from an AdaptationValuePair. The same value serves as
 * enumeration value, field value and ICC record key, while the record supplies the value context
 * when the label is rendered. The node's step is built from that value and the link node of its
 * level's link.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.ValueContextOnCfContent;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIRichComponentAppender;
import com.valbenia.ui.UILabelRendererContextBridge;
import com.valbenia.ui.UILabelRendererForHierarchyContext;

/**
 * This class represents hierarchy members that correspond to dimension values.
 * <br><br>
 * This class is ** NOT PUBLIC **.
 */
final class EnumerationValueNode extends HriNode {
	private final Adaptation occurrence;
	private final Object enumerationValue;

	public EnumerationValueNode(Adaptation occurrence, Object enumerationValue, HriDimensionLevel level, HriNode parentOrNull, HierarchyTreeState context, HriPagedView pagedView, int positionInPagedView) {
		super(level, parentOrNull, HriStep.buildEnumerationStep(enumerationValue, level.getLink().getLinkNode()), context, pagedView, positionInPagedView);
		this.enumerationValue = enumerationValue;
		this.occurrence = occurrence;
	}

	@Override
	public boolean isOccurrenceNode() {
		return false;
	}
	@Override
	public boolean isEnumerationNode() {
		return true;
	}

	@Override
	public boolean isOrphansParent() {
		return false;
	}
	@Override
	public boolean isRoot() {
		return false;
	}

	@Override
	public Adaptation getOccurrence() {
		return this.occurrence;
	}

	@Override
	public Object getEnumerationValue() {
		return this.enumerationValue;
	}

	@Override
	public Object getFieldValue() {
		return this.enumerationValue;
	}

	@Override
	public Object getIccRecordKey() {
		return this.enumerationValue;
	}

	@Override
	public void appendLabel(boolean isSelected, UILabelRendererForHierarchyContext labelContext) {
		// The cast requires the label context to be a UILabelRendererForHierarchyContextImpl; any
		// other implementation makes this line throw ClassCastException.
		UILabelRendererForHierarchyContextImpl contextImpl = (UILabelRendererForHierarchyContextImpl) labelContext;
		UIBuilder uiBuilder = UILabelRendererContextBridge.getBuilder(contextImpl);
		UIRichComponentAppender htmlAppender = UILabelRendererContextBridge.getRichComponentAppender(contextImpl);
		ValueContextOnCfContent valueContextOfOccurrence = new ValueContextOnCfContent(this.getOccurrence());
		// The display policy formats the value as it appears in the level's link node, evaluated
		// against the stored record, and the resulting markup is appended as HTML.
		String enumInlineDisplay = uiBuilder.getDisplayPolicy().displayOccurrence(this.getLevel().getLink().getLinkNode(), this.enumerationValue, true, valueContextOfOccurrence);
		htmlAppender.appendHTML(enumInlineDisplay);
	}
	@Override
	public String getCSSClasses(UIBuilder uiBuilder) {
		return null;
	}
}
