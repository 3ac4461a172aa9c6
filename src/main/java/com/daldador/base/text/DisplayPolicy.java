/*
 * Declares the text rendering operations; all of them return Strings except getSchemaNodeLocale,
 * which returns a Locale. They fall into groups: rendering values and occurrences (displayInstance
 * and the displayOccurrence variants), formatting messages, user messages and validation report
 * items, and producing labels, descriptions and references for adaptations, adaptation homes and
 * schema nodes. The interface fixes only the inputs each operation takes and leaves the wording to
 * implementations.
 */
package com.daldador.base.text;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.misc.ValueToHTMLEscaping;
import com.daldador.base.schema.definition.Schema;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.validation.ValidationContext;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.service.ValidationReportItem;

import java.util.Locale;

public interface DisplayPolicy {

    public String displayInstance(Path Path, ValidationContext vc);
    
    public String displayOccurrenceTableRef(Adaptation occurrence, TableRefDisplay tableRefDisplay, TNode node);

    /**
     * The two overloads differ in what guides rendering: a constraint enumeration with a value
     * context, or a schema node with a margins flag and a value context.
     */
    public String displayOccurrence(ConstraintEnumeration constraint, ValueContext vc, Object assignmentValue);

    public String displayOccurrence(SchemaNode node, Object assignmentValue, boolean margins, ValueContext vc);

    public String displayOccurrenceWithCurrentPathBeingSetOnContext(SchemaNode node, Object value, boolean margins,
            ValueContext vc);

    public String formatMessage(String messageTemplate, Object[] messageContent, ValueToHTMLEscaping escaping);
    
    /**
     * formatUserMessage comes in three forms: the message alone, the message with an escaping
     * policy, and the message with the occurrence it concerns.
     */
    public String formatUserMessage(UserMessage userMessage);
    
    public String formatUserMessage(UserMessage userMessage, ValueToHTMLEscaping escaping);

    public String formatUserMessage(Adaptation occurrence, UserMessage userMessage);

    public String formatUserMessageSeverity(UserMessage userMessage);
    
    public String formatValidationItem(ValidationReportItem reportItem);
    
    public String getAdaptationDescription(Adaptation occurrence);

    public String getAdaptationLabel(Adaptation occurrence);
    
    public String getAdaptationLabelOrName(Adaptation occurrence);

    public String getAdaptationHomeLabelOrName(AdaptationHome dataSet);

    public String getAdaptationHomeDescription(AdaptationHome dataSet);

    public String getBooleanLabel(boolean value);

    public String getSchemaNodeDescription(SchemaNode node);

    public String getSchemaNodeDescription(SchemaNode node, String helpKey);

    public String getSchemaNodeLabelOrName(SchemaNode node);

    /**
     * Takes a schema and a path instead of a node, unlike the other schema node label methods.
     */
    public String getSchemaNodeLabelOrNameTolerant(Schema schema, Path path);
    
    public String getSchemaNodeLabelWithParents(SchemaNode node);

    public Locale getSchemaNodeLocale(SchemaNode node);

	public String getAdaptationLabelAndReference(Adaptation occurrence);

	public String getAdaptationLabelAndReferenceWithTitle(Adaptation occurrence);

	public String getAdaptationReference(Adaptation occurrence);
	public String getAdaptationLabelAndReferenceWithBranch(Adaptation dataSetOrOccurrence);
}
