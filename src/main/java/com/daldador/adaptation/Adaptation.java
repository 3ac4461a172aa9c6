package com.daldador.adaptation;

import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.ValidationReport;

import java.io.Writer;
import java.util.Date;
import java.util.Locale;

/**
 * Content of a home that is defined by a schema node.
 */
public interface Adaptation extends ReadContext
{

  /**
   * Returns the adaptation name.
   * 
   * @return The AdaptationName of this adaptation.
   */
  public AdaptationName getAdaptationName();

  /**
   * Returns the home of this adaptation.
   * 
   * @return The AdaptationHome containing this adaptation.
   */
  public AdaptationHome getHome();

  /**
   * Returns the value for the node at the given path in this adaptation.
   * 
   * @param path The path of the node to return the value of.
   * @return The value of the node at path.
   * @throws PathAccessException If the path cannot be accessed.
   */
  public Object get(Path path) throws PathAccessException;

  /**
   * Returns the value for the given node in this adaptation.
   * 
   * @param schemaNode The node to return the value of.
   * @return The value of the node.
   * @throws PathAccessException If the node cannot be accessed.
   */
  public Object get(SchemaNode schemaNode) throws PathAccessException;

  /**
   * Return the value for the node at the specified path, without resolution.
   * 
   * @param path The path of the node to return the value of.
   * @return The value of the node at path.
   */
  public Object getValueWithoutResolution(Path path);

  /**
   * Returns a value context that applies to this adaptation.
   * 
   * @return The value context.
   */
  public ValueContext createValueContext();

  /**
   * Checks if this adaptation complies with its schema definition.
   * 
   * @return <i>true</i> if the adaptation is compliant, else <i>false</i>
   */
  public boolean isSchemaDefinitionCompliant(boolean allDefinitions);

  /**
   * Returns the validation report of this adaptation.
   * 
   * @return the validation report
   */
  public ValidationReport getValidationReport();

  /**
   * Returns the validation report of this adaptation.
   *
   * @return the validation report
   */
  public ValidationReport getValidationReport(boolean errorAsWarning);

  /**
   * Returns the validation report of this adaptation.
   *
   * @return the validation report
   */
  public ValidationReport getValidationReport(
    boolean errorAsWarning,
    boolean cycleInValue);

  /**
   * Returns the validation report of the given node of this adaptation.
   * @param node for which to create the report.
   * @return the validation report
   */
  public ValidationReport getValidationReportForNode(SchemaNode node);

  /**
   * Returns the validation report of the given node of this adaptation.
   * @param node for which to create the report.
   * @return the validation report
   */
  public ValidationReport getValidationReportForNode(SchemaNode node,
    boolean errorAsWarning);

  /**
   * Returns the validation report of the given node of this adaptation.
   * @param node for which to create the report.
   * @return the validation report
   */
  public ValidationReport getValidationReportForNode(
    SchemaNode node,
    boolean errorAsWarning,
    boolean cycleInValue);

  /**
   * Returns the schema node defining the data structure of this adaptation.
   * 
   * @return the structure of this adaptation
   * @throws UnavailableContentError if the structure related with this adaptation is not available.
   */
  public SchemaNode getSchemaNode() throws UnavailableContentError;

  /**
   * Returns the schema location of this adaptation.
   * 
   * @return the schema location
   */
  public SchemaLocation getSchemaLocation();

  /**
   * Returns <code>true</code> if this adaptation has a severe error.
   * @see #getValidationReport()
   * @return true iff a severe error exists
   */
  public boolean hasSevereError();

  /**
   * Returns the name of the module of this adaptation.
   * @return the name of the module
   */
  public String getModuleName();

  /**
   * Returns the label of this adaptation in the given locale.
   * 
   * @param locale the locale in which the text is searched
   * @return The label in the locale.
   * @see #getLabelOrName(Locale)
   */
  public String getLabel(Locale locale);

  /**
   * Returns the label of this adaptation in the given locale, or its name.
   * 
   * @param locale The locale determining the language in which the label 
   * is searched.
   * @return the label or the name.
   */
  public String getLabelOrName(Locale locale);

  /**
   * Returns the description of this adaptation in the given locale.
   * 
   * @param locale the locale in which the description must preferably be returned
   * @return the description of this adaptation
   */
  public String getDescription(Locale locale);

  /**
   * Checks whether this adaptation is an instance of a schema.
   * 
   * @return true if this adaptation is an instance of a schema
   */
  public boolean isSchemaInstance();

  /**
   * Checks whether this adaptation is a table occurrence.
   * 
   * @return true if this adaptation is an element of a table
   */
  public boolean isTableOccurrence();

  /**
   * Returns the table containing this adaptation.
   * 
   * @return the container table of this adaptation.
   */
  public AdaptationTable getContainerTable();

  /**
   * Returns the container of this adaptation.
   * 
   * @return The container adaptation.
   */
  public Adaptation getContainer();

  /**
   * Checks whether this adaptation is part of a history.
   * 
   * @return <i>true</i> if this adaptation is a history adaptation
   */
  public boolean isHistory();

  /**
   * Checks whether this adaptation is a root adaptation.
   * 
   * @return true if this adaptation is a root adaptation
   */
  public boolean isRootAdaptation();

  /**
   * Returns the parent of this adaptation.
   * 
   * @return the parent adaptation
   */
  public Adaptation getParent();

  /**
   * Returns the owning profile of this adaptation.
   * 
   * @return The profile instance that owns this adaptation.
   */
  public Profile getOwner();

  /**
   * Returns the occurrence definition mode of this adaptation.
   * @return the definition mode
   */
  public DefinitionMode getOccurrenceDefinitionMode();

  /**
   * Returns whether this adaptation occurrence inherits.
   * 
   * @return
   *         true if the occurrence inherits.
   */
  public boolean isOccurrenceInheriting();

  /**
   * Returns whether this adaptation occurrence is occulting.
   * 
   * @return
   *         true if the occurrence occults
   */
  public boolean isOccurrenceOcculting();

  /**
   * Returns whether this adaptation occurrence is hidden.
   * 
   * @return
   *         true if the occurrence is hidden.
   */
  public boolean isOccurrenceHidden();

  /**
   * Returns the primary key of this occurrence.
   * 
   * @return The primary key.
   */
  public PrimaryKey getOccurrencePrimaryKey();

  /**
   * Returns the tree reference of this adaptation.
   * 
   * @return The AdaptationReference of this adaptation.
   */
  public AdaptationReference getTreeReference();

  /**
   * Returns the creation date of this adaptation.
   * 
   * @return The date of creation of this adaptation.
   */
  public Date getTimeOfCreation();

  /**
   * Returns the last time of modification of this adaptation.
   * 
   * @return The date of last modification of this adaptation.
   */
  public Date getTimeOfLastModification();

  /**
   * Returns the last user who modified this adaptation.
   * 
   * @return The user who modified this adaptation last.
   */
  public UserReference getLastUser();

  /**
   * Returns whether this adaptation is activated.
   * 
   * @return true if the adaptation is activated, else false
   */
  public boolean isActivated();

  /**
   * Returns whether this adaptation has been deleted.
   * 
   * @return true if the adaptation has been deleted, else false
   */
  public boolean isDeleted();

  /**
   * Returns the up-to-date instance for this adaptation.
   * 
   * @return
   *         The up-to-date adaptation instance for this adaptation.
   */
  public Adaptation getUpToDateInstance();

  /**
   * Compares this adaptation against the specified object.
   * 
   * @param obj The object this adaptation is to be compared to.
   * 
   * @return true if the other object is equal to this adaptation, false otherwise.
   */
  public boolean equals(Object obj);

  /**
   * Checks if this adaptation is equal to another adaptation.
   * 
   * @param other
   *          Adaptation to be compared with this adaptation.
   * 
   * @return true if this adaptation is equal to the other one, false otherwise.
   */
  public boolean equalsToAdaptation(Adaptation other);

  /**
   * Returns the public reference of this adaptation as a string.
   * 
   * @return The public reference of this adaptation.
   */
  public String toPublicReference();

  /**
   * Checks whether this adaptation matches the given expression.
   * 
   * @param regex
   *          The expression to be matched.
   * @return true if the expression matches.
   */
  public boolean matches(String regex);

  /**
   * Checks whether this adaptation matches the given expression, using the given locale.
   * 
   * @param regex
   *          The expression to be matched.
   * @param locale
   *          The locale to use.
   * 
   * @return true if the expression matches.
   */
  public boolean matches(
    String regex,
    Locale locale);

  /**
   * Returns the XPath expression pointing to this adaptation.
   * 
   * @return The XPath expression.
   */
  public String toXPathExpression();

  /**
   * Returns the XPath predicate specifying this adaptation.
   * 
   * @return the XPath predicate
   */
  public String toXPathPredicateString();

  /**
   * Writes the HTML representation of this adaptation.
   * 
   * @param out writer in which the html representation is sent
   */
  public void toHtmlString(Writer out);

  
  public String toString();
}
