/*
 * Holds the per-facet state of a table-reference constraint and builds it when the constraint is
 * installed on a schema node. install records a TABLE_REF link from the context node to the
 * referenced table, except in history schemas. It then creates the filter bean from the spec and
 * gives it a filter context, registers the insert/delete and predicate dependencies, and wraps the
 * result in a TableRefFacetContext. setupDisplay and setupValidationMessage are later steps that
 * take that context and create the display and message beans. The filter and display fields stay
 * null until those steps succeed, so their getters return null before then or when no bean is
 * specified.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.RequestSortCriteria_I18n;
import com.daldador.adaptation.xpath.XPathPredicateParser;
import com.daldador.adaptation.xpath.XPathUtils;
import com.daldador.base.misc.JavaBeanSpecification;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TableRefSpec;
import com.daldador.base.schema.dependency.model.TNodeLinkBuilder;
import com.daldador.base.schema.dependency.model.TNodeLinkType;
import com.daldador.base.schema.dependency.validation.SdpDependencyBuilder;
import com.daldador.base.text.UserMessageLocalized;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.TableRefDisplay;
import com.valbenia.schema.TableRefFilter;

import java.util.Iterator;

final class TableRefConstraintBase
{
  /**
   * Set only by createFilter. Stays null when there is no filter spec, when the schema is a
   * history schema, or when the bean has the wrong class.
   */
  private TableRefFilter filter;
  private TableRefDisplay display;
  /**
   * Created empty and handed out through getSortCriteria; nothing in this class fills it.
   */
  private final RequestSortCriteria_I18n sortCriteria = new RequestSortCriteria_I18n();
  private final FacetTableRefImpl owner;
  
  protected TableRefConstraintBase(FacetTableRefImpl owner)
  {
    this.owner = owner;
  }
  
  protected FacetTableRefImpl getOwner()
  {
    return this.owner;
  }
  
  protected TableRefSpec getTableRefSpec()
  {
    return this.owner.getTableRefSpec();
  }
  
  protected TableRefFilter getFilter()
  {
    return this.filter;
  }
  
  protected TNode getTableNode()
  {
    return this.owner.getTableTNode();
  }
  
  protected TableRefDisplay getDisplay()
  {
    return this.display;
  }
  
  protected RequestSortCriteria_I18n getSortCriteria()
  {
    return this.sortCriteria;
  }
  
  /**
   * The filter must be created before addDependencies runs, because addPredicateDependencies reads
   * this.filter and the filter context. A facet context is returned even when the filter context
   * is null.
   */
  protected final TableRefFacetContext install(ConstraintContextImpl constraintContext)
  {
    TNode tnode = constraintContext.getNode();
    if (!this.owner.getTNode().getSchema().isHistorySchema())
    {
      AdaptationReference reference = getTableRefSpec().getContainerReference();
      HomeKey homeKey = getTableRefSpec().getContainerHome();
      TNode tableNode = getTableNode();
      
      TNodeLinkBuilder.SINGLETON.addLink(
        tnode, tableNode, reference, homeKey, TNodeLinkType.TABLE_REF, constraintContext);
    }
    TableRefFilterContextImpl filterContext = createFilter(tnode, constraintContext);
    
    addDependencies(filterContext, constraintContext);
    
    return new TableRefFacetContext(constraintContext, filterContext, this);
  }
  
  /**
   * Adds nothing when the builder says dependencies cannot be defined. In a history schema, or
   * when the filter context reports unknown dependencies, it marks the owner's dependency as
   * unknown instead of listing specific ones.
   */
  private void addDependencies(TableRefFilterContextImpl filterContext, ConstraintContextImpl constraintContext)
  {
    boolean flag = AbstractFacetConstraint.flag;
    TNode contextNode = constraintContext.getNode();
    if (SdpDependencyBuilder.SINGLETON.cannotDefineDependencies(contextNode)) {
      return;
    }
    if ((contextNode.getSchema().isHistorySchema()) || ((filterContext != null) && 
      (filterContext.isDependencyUnknown()))) {
      getOwner().setDependencyToUnknown(contextNode);
      return;
    }
    
    TableRefSpec spec = getTableRefSpec();
    // with the flag set, each following dependency is added as well
    dependencies: {
      // With the flag clear, only the first matching case runs. No container reference gives a
      // dependency on the table in this instance; a container home gives the three-argument
      // other-instance form; otherwise the reference alone is used. For example, reference R with
      // no home adds only the two-argument other-instance dependency.
      if (spec.getContainerReference() == null) {
        constraintContext.addDependencyToInsertAndDelete(true, getTableNode());
        if (!flag) {
          break dependencies;
        }
      }
      if (spec.getContainerHome() != null) {
        constraintContext.addDependencyToInsertAndDeleteInOtherInstance(spec
          .getTablePath(), spec.getContainerReference(), spec
          .getContainerHome());
        if (!flag) {
          break dependencies;
        }
      }
      constraintContext.addDependencyToInsertAndDeleteInOtherInstance(spec
        .getTablePath(), spec.getContainerReference());
    }
    
    // Runs after the table-level dependencies, so the predicate's dependencies are added on top of
    // them.
    addPredicateDependencies(filterContext, constraintContext);
  }
  
  /**
   * Only predicate filters add anything here. Atomic paths in the predicate are resolved against
   * the filter node and add insert/delete/modify dependencies on the referenced side. Atomic
   * values are resolved against the local context node and add modify dependencies. Both loops
   * return as soon as the owner's dependency becomes unknown.
   */
  private void addPredicateDependencies(TableRefFilterContextImpl filterContext, ConstraintContextImpl constraintContext)
  {
    boolean flag = AbstractFacetConstraint.flag;
    if (!(this.filter instanceof TableRefPredicateFilter)) {
      return;
    }
    TableRefSpec spec = getTableRefSpec();
    String predicate = ((TableRefPredicateFilter)this.filter).getPredicate();
    TNode contextNode = constraintContext.getNode();
    TNode tableRefContainer = filterContext.getFilterNode();
    Iterator pathIterator = XPathPredicateParser.getAtomicPaths(predicate).iterator();
    while (pathIterator.hasNext()) {
      String xpath = (String)pathIterator.next();
      if (getOwner().getDependencyType().isUnknownDependency()) {
        return;
      }
      Path p = Path.parse(xpath);
      // A path that resolves to no node is skipped when the flag is clear.
      TNode node = tableRefContainer.getTNodeOrTableRefContainerOrNull(p);
      if ((node != null) || (flag))
      {
        dependency: {
          // The case order matches addDependencies, but modifications are tracked too: container
          // plus home, then container alone, then the same instance.
          if (spec.getContainerReference() != null) {
            if (spec.getContainerHome() != null) {
              constraintContext.addDependencyToInsertDeleteAndModifyInOtherInstance(node, spec.getContainerReference(), spec.getContainerHome());
              if (!flag) {
                break dependency;
              }
            }
            constraintContext.addDependencyToInsertDeleteAndModifyInOtherInstance(node, spec.getContainerReference());
            if (!flag) {
              break dependency;
            }
          }
          constraintContext.addDependencyToInsertDeleteAndModify(node);
        }
        if (flag) break;
      }
    }
    Iterator localIterator = XPathPredicateParser.getAtomicValues(predicate).iterator();
    while (localIterator.hasNext()) { String value = (String)localIterator.next();
      if (getOwner().getDependencyType().isUnknownDependency()) { return;
      }
      // When extractCriterionPath yields null, the value is skipped while the flag is clear.
      Path p = XPathUtils.extractCriterionPath(value);
      if ((p == null) && (!flag)) {}
      else
      {
        TNode node = contextNode.getTNodeOrTableRefContainerOrNull(p);
        if ((node != null) || (flag))
        {
          constraintContext.addDependencyToModify(node);
          if (flag) break;
        }
      }
    }
  }
  
  /**
   * Returns null for a history schema, for a spec without a filter, or when no bean results. A
   * bean of the wrong class is reported as a compilation error rather than thrown, which leaves
   * the filter null.
   */
  private TableRefFilterContextImpl createFilter(TNode contextNode, ConstraintContextImpl constraintContext)
  {
    if (this.owner.getTNode().getSchema().isHistorySchema()) {
      return null;
    }
    TableRefSpec spec = getTableRefSpec();
    if (spec.getFilterSpec() == null) {
      return null;
    }
    try
    {
      this.filter = 
        ((TableRefFilter)spec.getFilterSpec().createBeanAndInitializeIt(contextNode.getSchema().getSchemaCompiler()));
    }
    catch (ClassCastException e) {
      constraintContext.addError(errorMessages[5] + TableRefFilter.class.getName() + errorMessages[4] + spec.getFilterSpec().getBeanClassName() + errorMessages[3]);
    }
    
    if (this.filter == null) {
      return null;
    }
    
    TableRefFilterContextImpl filterContext = 
      new TableRefFilterContextImpl(this.owner, constraintContext.getNode(), getTableNode(), constraintContext.getNode().getSchema().getSchemaCompiler());
    
    // setup runs before the context is returned, so whatever it records there is already in place
    // when addDependencies reads the context.
    this.filter.setup(filterContext);
    return filterContext;
  }
  
  /**
   * Needs the facet context from install, because the display context is built on it. A missing
   * spec or a null bean leaves the display null; a wrong bean class is reported as an error.
   */
  protected void setupDisplay(TableRefFacetContext refConstraintContext, ConstraintContextImpl constraintContext)
  {
    JavaBeanSpecification spec = getTableRefSpec().getDisplaySpec();
    if (spec == null) {
      return;
    }
    try
    {
      this.display = 
        ((TableRefDisplay)spec.createBeanAndInitializeIt(constraintContext.getNode().getSchema().getSchemaCompiler()));
    }
    catch (ClassCastException e) {
      constraintContext.addError(errorMessages[0] + TableRefDisplay.class.getName() + errorMessages[2] + spec.getBeanClassName() + errorMessages[1]);
    }
    
    if (this.display == null) {
      return;
    }
    TableRefDisplayContextImpl displayContext = 
      new TableRefDisplayContextImpl(refConstraintContext, this);
    
    this.display.setup(displayContext);
  }
  
  /**
   * Sets the bean as the specific message of the owner's facet validation. With no spec or a null
   * bean, the facet's message is left as it was.
   */
  protected void setupValidationMessage(TableRefFacetContext refConstraintContext, ConstraintContextImpl constraintContext)
  {
    JavaBeanSpecification spec = getTableRefSpec().getValidationMessageSpec();
    if (spec == null) {
      return;
    }
    UserMessageLocalized userMessage = (UserMessageLocalized)
      spec.createBeanAndInitializeIt(constraintContext.getNode().getSchema().getSchemaCompiler());
    if (userMessage == null) {
      return;
    }
    getOwner().getFacetDefinition().getFacetValidation().setSpecificMessage(userMessage);
  }
  
  /**
   * Message fragments for the two cast errors, joined around the expected interface name and the
   * configured bean class name. The filter error uses indexes 5, 4, 3 and the display error uses
   * 0, 2, 1.
   */
  private static final String[] errorMessages = { decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")), decode(toChars("")),
    decode(toChars("")) };
  
  // the message parts are stored XOR-masked and unmasked on class load
  private static char[] toChars(String s)
  {
    char[] chars = s.toCharArray();
    if (chars.length < 2)
    {
      chars[0] = ((char)(chars[0] ^ 0x4B));
    }
    return chars;
  }
  
  /**
   * Works in place on the array: each character is XORed with a key picked by its position modulo
   * 5, so positions 0, 5 and 10 share one key. The result is interned.
   */
  private static String decode(char[] chars)
  {
    int length = chars.length;
    for (int i = 0; i < length; i++) {
      int key;
      switch (i % 5) {
        case 0: key = 121; break;
        case 1: key = 29; break;
        case 2: key = 20; break;
        case 3: key = 2; break;
        default: key = 75; break;
      }
      chars[i] = ((char)(chars[i] ^ key));
    }
    return new String(chars).intern();
  }
}
