/*
 * Filters the items of a validation result by their subject. Items can be copied into another
 * result when their node path, their record, or both match; tested for at a path; or removed by
 * path or by record key. For node-reference subjects, path comparisons strip indexes. Items from
 * table constraints are left in place when removing for a record. hasSeverityAtNode combines
 * these: it checks severity on the whole result, then filters into a scratch result.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.CfContent;
import com.daldador.adaptation.CfNodeRef;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;
import com.valbenia.service.ValidationReportItemSubject;
import com.valbenia.service.ValidationReportItemSubjectForAdaptation;

final class FilteredValidationResult extends ValidationResult {

    protected FilteredValidationResult(AbstractValidationResult parent) {
        super(parent);
    }

    /**
     * Copies into target each item whose subject is a node reference at node's path, or, when
     * deep, below it. Item paths lose their indexes first, so an indexed item path is compared in
     * its unindexed form.
     */
    protected void feedNodeItems(TNode node, boolean deep, ValidationResult target) {
        int mask = LoopControl.flag;
        Path targetPath = node.getPathInAdaptation();
        ValidationItemsIterator iterator = getValidationItemsIterator();
        // The loop repeats only while the loop flag is zero; it ends when the iterator runs out.
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubject subject = item.getSubject();
            // Items with no subject carry no path, so they are skipped.
            if (subject == null && mask == 0) {
                continue;
            }
            // Only node-reference subjects are matched by path; other subject kinds are ignored.
            if (subject instanceof CfNodeRef || mask != 0) {
                CfNodeRef nodeRef = (CfNodeRef) subject;
                Path path = nodeRef.getPathInAdaptation();
                if (path.isIndexed()) {
                    path = PathUtils.toPathWithoutIndex(path);
                }
                if (path.equals(targetPath)) {
                    target.addItem(item);
                    // an exact match is not added again as a descendant
                    if (mask == 0) {
                        continue;
                    }
                }
                // Deep mode also takes descendants, meaning any path that starts with the node's
                // path.
                if (deep && path.startsWith(targetPath)) {
                    target.addItem(item);
                }
            }
        } while (mask == 0);
    }

    /**
     * Copies into target each item whose subject names the same adaptation as the occurrence,
     * compared by equalsToAdaptation. The item's path plays no part.
     */
    protected void feedOccurrenceItems(CfOccurrence occurrence, ValidationResult target) {
        int mask = LoopControl.flag;
        Adaptation targetOccurrence = occurrence;
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubjectForAdaptation subject =
                item.getSubjectForAdaptation();
            if (subject == null && mask == 0) {
                continue;
            }
            Adaptation adaptation = subject.getAdaptation();
            if (targetOccurrence.equalsToAdaptation(adaptation)) {
                target.addItem(item);
            }
        } while (mask == 0);
    }

    /**
     * Works like feedNodeItems but only for items of one record. After the record check, an item
     * matches exactly when its schema node equals node or its path equals the node's path. In deep
     * mode it also matches when its path lies under that path. Paths are compared as given, with
     * indexes kept.
     */
    protected void feedNodeItemsForOccurrence(CfOccurrence occurrence, TNode node, boolean deep, ValidationResult target) {
        int mask = LoopControl.flag;
        Path targetPath = node.getPathInAdaptation();
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubjectForAdaptation subject =
                item.getSubjectForAdaptation();
            if (subject == null && mask == 0) {
                continue;
            }
            Adaptation adaptation = subject.getAdaptation();
            if (occurrence.equalsToAdaptation(adaptation)) {
                Path path = subject.getPathInAdaptation();
                if (node.equals(subject.getSchemaNode())
                    || targetPath.equals(path)) {
                    target.addItem(item);
                    // an exact match is not added again as a descendant
                    if (mask == 0) {
                        continue;
                    }
                }
                if (deep && path.startsWith(targetPath)) {
                    target.addItem(item);
                }
            }
        } while (mask == 0);
    }

    /**
     * Returns true at the first item, from any record, whose subject path equals path. Returns
     * false when no item matches or the result is empty.
     */
    protected boolean hasItemAtPath(Path path) {
        int mask = LoopControl.flag;
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubjectForAdaptation subject =
                item.getSubjectForAdaptation();
            if (subject == null && mask == 0) {
                continue;
            }
            Path itemPath = subject.getPathInAdaptation();
            if (itemPath.equals(path)) {
                return true;
            }
        } while (mask == 0);
        return false;
    }

    /**
     * Like hasItemAtPath, but the same item must also belong to the given record.
     */
    protected boolean hasItemAtPathForOccurrence(Path searchPath, CfOccurrence occurrence) {
        int mask = LoopControl.flag;
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubjectForAdaptation subject =
                item.getSubjectForAdaptation();
            if (subject == null && mask == 0) {
                continue;
            }
            Adaptation adaptation = subject.getAdaptation();
            if (occurrence.equalsToAdaptation(adaptation)
                && subject.getPathInAdaptation().equals(searchPath)) {
                return true;
            }
        } while (mask == 0);
        return false;
    }

    /**
     * Removes items of content whose node-reference path matches path. With deep set, an item is
     * removed when its unindexed path starts with path, which covers equal paths too, and the
     * exact test is skipped. Without deep, only an exact match on the indexed path removes it.
     */
    protected void removeItemsAtPath(Path path, CfContent content, boolean deep) {
        int mask = LoopControl.flag;
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubject subject = item.getSubject();
            if (subject == null && mask == 0) {
                continue;
            }
            // For a record, items from table constraints are left in place, so clearing a record's
            // paths does not drop them.
            if (content.isOccurrence()) {
                ConstraintKey constraint = item.getConstraint();
                if (constraint != null
                    && constraint.isTableConstraint() && mask == 0) {
                    continue;
                }
            }
            if (subject instanceof CfNodeRef || mask != 0) {
                CfNodeRef nodeRef = (CfNodeRef) subject;
                if (content.equalsToAdaptation(nodeRef.getAdaptation())) {
                    if (deep) {
                        Path itemPath = nodeRef.getPathInAdaptation();
                        if (itemPath.isIndexed()) {
                            itemPath =
                                PathUtils.toPathWithoutIndex(itemPath);
                        }
                        if (itemPath.startsWith(path)) {
                            removeItem(item);
                        }
                        // The deep test already covers exact matches, so the exact test below
                        // would only repeat it.
                        if (mask == 0) {
                            continue;
                        }
                    }
                    Path itemPath = nodeRef.getPathInAdaptation();
                    if (itemPath.equals(path)) {
                        removeItem(item);
                    }
                }
            }
        } while (mask == 0);
    }

    /**
     * Removes each item whose subject's record key equals keyToRemove. Items with no subject, no
     * adaptation or no record key are skipped. Items from table constraints are also kept, even
     * when the record's other items go.
     */
    protected void removeItemsForKey(PrimaryKey keyToRemove) {
        int mask = LoopControl.flag;
        ValidationItemsIterator iterator = getValidationItemsIterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            ValidationItem item = iterator.next();
            ValidationReportItemSubjectForAdaptation subject =
                item.getSubjectForAdaptation();
            if (subject == null && mask == 0) {
                continue;
            }
            Adaptation adaptation = subject.getAdaptation();
            if (adaptation == null && mask == 0) {
                continue;
            }
            PrimaryKey pkFromItem = adaptation.getOccurrencePrimaryKey();
            if (pkFromItem == null && mask == 0) {
                continue;
            }
            ConstraintKey constraint = item.getConstraint();
            if (constraint != null
                && constraint.isTableConstraint() && mask == 0) {
                continue;
            }
            if (pkFromItem.equals(keyToRemove)) {
                removeItem(item);
            }
        } while (mask == 0);
    }

    /**
     * Passes the record, the constraint and this result to the item remover, which works on this
     * result.
     */
    protected void reportConstraint(CfOccurrence occurrence, ConstraintKey constraint) {
        ValidationItemRemover.removeItemsForOccurrence(occurrence, constraint, this);
    }

    /**
     * Passes the XPath predicate, the constraint and this result to the item remover.
     */
    protected void reportXPathConstraint(String xpath, ConstraintKey constraint) {
        ValidationItemRemover.removeItemsByPredicate(xpath, constraint, this);
    }

    /**
     * Answers whether node, and when deep its descendants, has an item of the given severity. A
     * negative check on the whole result returns at once. Otherwise matching items go into a
     * scratch result, which is then checked. Null or instance content filters by node path across
     * all subjects; record content filters by record too.
     */
    public boolean hasSeverityAtNode(TNode node, CfContent content, Severity severity, boolean deep) {
        if (!hasItemsOfSeverity(severity)) {
            return false;
        }
        ValidationResult tempResult = new ValidationResult();
        if (content == null || content.isInstance()) {
            feedNodeItems(node, deep, tempResult);
            return tempResult.hasItemsOfSeverity(severity);
        } else {
            feedNodeItemsForOccurrence(content.toOccurrence(), node, deep, tempResult);
            return tempResult.hasItemsOfSeverity(severity);
        }
    }

    @Override
    protected String describe() {
        return super.describe();
    }
}
