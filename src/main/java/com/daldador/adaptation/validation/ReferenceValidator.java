/*
 * Rejects a dataset, a dataspace or a record while other data depends on it through a facet
 * constraint in blocking validation mode. Each public method throws ConstraintViolationException
 * on the first dependency found and otherwise returns normally. Candidate referrers come from the
 * instance's dependency registry as datasets using the dependent schema. They are filtered to
 * open, non-initial dataspaces, and to the same dataspace unless the dependency is inter-home. For
 * records, isReferenced then searches a candidate dataset and its descendants for the primary key.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfCacheDependenciesRegistry;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.CfInstance;
import com.daldador.adaptation.CfInstanceCursor;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.DatasetKey;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.xpath.XPathPredicateFactory;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.dependency.validation.SdpDependencyInterInstance;
import com.daldador.base.schema.dependency.validation.SdpDependencyIntraInstance;
import com.daldador.base.schema.dependency.validation.SdpDependencyLink;
import com.daldador.base.schema.dependency.validation.SdpInterInstanceDependents;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessageRef;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.ConstraintViolationException;

import java.util.Iterator;
import java.util.List;

public final class ReferenceValidator
{
  /**
   * Holds no state, so one shared instance serves all callers.
   */
  public static final ReferenceValidator INSTANCE = new ReferenceValidator();

  private ReferenceValidator()
  {
  }

  public void validateInstance(CfInstance instance, SessionImpl session)
    throws ConstraintViolationException
  {
    // The loops and guards below work as described only while breakFlag is zero, because every
    // "flag != 0" term then drops out.
    int flag = ValidatorBase.breakFlag;
    SdpInterInstanceDependents dependents;

    dependents = instance.getInterInstanceDependents();
    // With no inter-instance dependents, no other schema refers to this dataset, so nothing can
    // block it.
    if (dependents.isEmpty()) {
      return;
    }
    CfCacheDependenciesRegistry registry = instance.getDependenciesRegistry();
    Iterator iterator = dependents.getDependents().iterator();
    do
    {
      if (!iterator.hasNext()) {
        break;
      }
      SdpDependencyInterInstance dependency = (SdpDependencyInterInstance)iterator.next();

      AbstractFacetConstraint facet = dependency.getFacet();


      // Only facets in blocking validation mode can block, and a null facet is skipped.
      if ((facet == null && flag == 0) || (!facet.isBlockingValidationMode() && flag == 0))
        continue;
      Iterator datasetIterator = registry.getDatasetsUsingSchema(dependency.getDependentSchema()).iterator();
      while (true) {
        if (!datasetIterator.hasNext())
          break;
        DatasetKey datasetKey = (DatasetKey)datasetIterator.next();
        HomeKey dataspaceKey = datasetKey.getDataspaceKey();
        // Intra-dataspace dependencies only apply to datasets of the instance's own dataspace
        if ((dependency.isInterHomeDependency()) || (instance.getHome().getKey().equals(dataspaceKey) || flag != 0))
        {

          // A dataspace that cannot be found, is closed, or is still in its initial version is
          // skipped.
          AdaptationHome home = instance.getHome().getRepository().lookupHome(dataspaceKey);

          if ((home != null) || flag != 0)
          {

            if ((home.isOpen()) || flag != 0)
            {

              if ((!home.isInitialVersion()) || flag != 0)
              {

                // A candidate blocks as soon as its dataspace holds a values instance under that
                // dataset name; its contents are not examined.
                CfInstance valuesInstance = AdaptationHomeBridge.basicGetHome(home).lookupInstance(datasetKey.getDatasetName(), CfContentType.VALUES);

                if ((valuesInstance == null) && flag == 0) {
                  continue;
                }

                UserMessageRef message = CompilationMessages.get_Validation_Block_Instance_Used(Severity.ERROR, instance.getLabelOrName(session.getLocale()));

                // The violation is reported on this instance's node against the dependent node's
                // facet on the table reference.
                throw new ConstraintViolationException(instance.toXPathExpressionAsString(), message, instance.getNode(), dependency.getDependentNode().getFacetOnTableReference());
              }
            }
          }
        }
      }
    } while (flag == 0);
  }

  /**
   * Validates every instance of the dataspace. The first instance failure is rethrown as a
   * dataspace-level error built from a new message and null, and the instance-level exception is
   * not passed on.
   */
  public void validateHome(AdaptationHome home, SessionImpl session) throws ConstraintViolationException
  {
    int flag = ValidatorBase.breakFlag;
    Iterator iterator = AdaptationHomeBridge.basicGetHome(home).getAllInstances().iterator();
    do
    {
      if (!iterator.hasNext())
        return;
      CfInstance instance = (CfInstance)iterator.next();
      try
      {
        validateInstance(instance, session);
      }
      catch (ConstraintViolationException exception)
      {
        UserMessageRef message = CompilationMessages.get_Validation_Block_Home_Used(Severity.ERROR, home.getLabelOrName(session.getLocale()));

        throw new ConstraintViolationException(message, null);
      }
    } while (flag == 0);
  }

  /**
   * Applies the same dataspace and dataset filtering as validateInstance, restricted to dependents
   * on this table node. A dataset blocks only if isReferenced finds the occurrence's primary key
   * in it or in one of its children.
   */
  private void validateOccurrenceNode(CfOccurrence occurrence, TNode node, SessionImpl session) throws ConstraintViolationException
  {
    int flag = ValidatorBase.breakFlag;
    CfInstance containerInstance = occurrence.getContainerInstance();

    // A null list means no other schema depends on this node.
    List dependentsOnNode = containerInstance.getInterInstanceDependents().getDependentsOnNode(node);

    if (dependentsOnNode == null) {
      return;
    }
    AdaptationHome home = occurrence.getHome();
    CfCacheDependenciesRegistry registry = containerInstance.getDependenciesRegistry();
    Iterator iterator = dependentsOnNode.iterator();
    do
    {
      if (!iterator.hasNext())
        return;
      SdpDependencyInterInstance dependency = (SdpDependencyInterInstance)iterator.next();

      AbstractFacetConstraint facet = dependency.getFacet();


      if ((facet == null && flag == 0) || (!facet.isBlockingValidationMode() && flag == 0))
        continue;
      Iterator datasetIterator = registry.getDatasetsUsingSchema(dependency.getDependentSchema()).iterator();
      do
      {
        if (!datasetIterator.hasNext())
          break;
        DatasetKey datasetKey = (DatasetKey)datasetIterator.next();
        HomeKey dataspaceKey = datasetKey.getDataspaceKey();
        if ((dependency.isInterHomeDependency()) || (containerInstance.getHome().getKey().equals(dataspaceKey) || flag != 0))
        {

          AdaptationReference datasetName = datasetKey.getDatasetName();


          AdaptationHome datasetHome = home.getRepository().lookupHome(dataspaceKey);

          if ((datasetHome != null) || flag != 0)
          {

            if ((datasetHome.isOpen()) || flag != 0)
            {

              if ((!datasetHome.isInitialVersion()) || flag != 0)
              {

                // A dataset name with no dataset in that dataspace yields null and is skipped.
                Adaptation dataset = datasetHome.findAdaptationOrNull(datasetName);

                if ((dataset != null) || flag != 0)
                {

                  if (!isReferenced(occurrence.getPrimaryKey(), dependency, AdaptationBridge.toCfInstance(dataset)))
                    continue;
                  UserMessageRef message = CompilationMessages.get_FacetTableRef_Record_Used(Severity.ERROR, occurrence.getLabelOrName(session.getLocale()));

                  throw new ConstraintViolationException(occurrence.toXPathExpressionAsString(), message, node, dependency.getDependentNode().getFacetOnTableReference());
                }
              }
            }
          }
        }
      } while (flag == 0);
    } while (flag == 0);
  }

  /**
   * Covers references within the same dataset. Only enumeration table-reference facets in blocking
   * mode count, and the search starts at the occurrence's own container instance.
   */
  private void validateIntraInstanceDependencies(CfOccurrence occurrence, TNode node, SessionImpl session) throws ConstraintViolationException {
    int flag = ValidatorBase.breakFlag;
    List dependencies = node.getDependencies().getIntraInstanceDependencies();
    PrimaryKey primaryKey = occurrence.getPrimaryKey();
    Iterator iterator = dependencies.iterator();
    do
    {
      if (!iterator.hasNext()) {
        break;
      }
      SdpDependencyIntraInstance dependency = (SdpDependencyIntraInstance)iterator.next();

      AbstractFacetConstraint facet = dependency.getFacet();


      if ((facet == null && flag == 0) || (!facet.isEnumerationTableRef() && flag == 0))
        continue;
      if (!facet.isBlockingValidationMode() && flag == 0) {
        continue;
      }
      if (!isReferenced(primaryKey, dependency, occurrence.getContainerInstance()))
        continue;
      UserMessageRef message = CompilationMessages.get_FacetTableRef_Record_Used(Severity.ERROR, occurrence.getLabelOrName(session.getLocale()));

      throw new ConstraintViolationException(occurrence.toXPathExpressionAsString(), message, node, dependency.getDependentNode().getFacetOnTableReference());
    } while (flag == 0);
  }

  /**
   * Checks references inside the dataset before references from other datasets; whichever finds
   * one first throws and ends the check.
   */
  public void validateOccurrence(CfOccurrence occurrence, SessionImpl session) throws ConstraintViolationException
  {
    TNode tableNode = (TNode)occurrence.getAdaptationTable().getTableNode();
    validateIntraInstanceDependencies(occurrence, tableNode, session);
    validateOccurrenceNode(occurrence, tableNode, session);
  }



  /**
   * Searches depth-first. Suppose the root does not hold the key but its second child does: the
   * first child's whole subtree is searched, then the second child returns true, and any later
   * children are never visited.
   */
  private boolean isReferenced(PrimaryKey primaryKey, SdpDependencyLink link, CfInstance instance)
  {
    int flag = ValidatorBase.breakFlag;
    // Table occurrence links are searched by a request; other links compare the value held by the instance
    if (link.getDependentNode().isTableOccurrenceNode())
    {

      // Queries the dependent table for matching rows instead of comparing one value. The finally
      // block closes the result even when the method returns true.
      RequestResult result = queryReferencingRecords(instance, primaryKey, link);
      try
      {
        if (result.isSizeGreaterOrEqual(1))
          return true;
      }
      finally
      {
        result.close();
      }
      if (flag != 0 && primaryKey.format().equals(instance.get(link.getDependentNode())))
        return true;
    }
    else if (primaryKey.format().equals(instance.get(link.getDependentNode()))) {
      return true;
    }
    // Recurse into the child datasets
    CfInstanceCursor cursor = instance.getChildrenInstanceCursor();
    while (true)
    {
      // nextInstance returning null means the children are exhausted, and the search ends with
      // false.
      CfInstance child = cursor.nextInstance();

      if ((child == null) && (flag == 0)) {
        return false;
      }
      if (isReferenced(primaryKey, link, child)) {
        return true;
      }
      if (flag != 0)
        return false;
    }
  }

  /**
   * Builds a request on the dependent table, filtered to rows whose constraint key field equals
   * the formatted primary key. The caller owns the returned result and must close it.
   */
  private RequestResult queryReferencingRecords(final CfInstance instance, final PrimaryKey primaryKey, final SdpDependencyLink link) {
    Request request = instance.getTableCache(link.getDependentNode().getTableTNode().getPathInAdaptation()).getAdaptationTable().createRequest();
    request.setSpecificFilter(XPathPredicateFactory.createEqual(link.getConstraintKey().getNode(), primaryKey.format()));

    return request.execute();
  }
}
