/*
 * Iterates the records returned by a hierarchy level's request and filters them in memory.
 * buidIterator returns the given list's own iterator unless the list is null or the level is a
 * target or uses join ordering; in those cases it builds this iterator. When a record list is
 * given, the constructor moves the request's specific filter into memory and adds a primary-key
 * filter over those records. It then executes the request and computes the first match. advance
 * pulls rows until one passes; hasNext and next read that lookahead, and close must be called to
 * release the request result.
 */
package com.daldador.adaptation.perspective.hierarchy;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationFilter;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestResult;
import com.daldador.adaptation.RequestResultImpl;
import com.daldador.adaptation.xpath.filters.PrimaryKeyFilter;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class FilteredAdaptationIterator implements Iterator<Adaptation> {
   public static Iterator<Adaptation> buidIterator(List<Adaptation> records, HrsDimensionLink link, HriDimensionLevel linkLevel, AdaptationFilter pipedFilter, boolean bypassPipedFilter, Locale locale) {
      // records is tested first, so records.iterator() is reached only when the list is non-null.
      return records == null || linkLevel.isTarget() || linkLevel.isJoinOrderingSet() ? new FilteredAdaptationIterator(records, link, linkLevel, pipedFilter, bypassPipedFilter, locale) : records.iterator();
   }

   private final List<Adaptation> records;
   private final HrsDimensionLink link;
   private final HrsDimensionLinkByJoinTable joinLink;
   private final AdaptationFilter filter;
   private final PrimaryKeyFilter primaryKeyFilter;
   private final RequestResult result;
   private final boolean emptyResult;
   private final boolean bypassFilter;
   private final boolean joinOrdering;
   /**
    * Holds the next accepted record, or null once the result is exhausted, so hasNext never has to
    * read the result.
    */
   private Adaptation lookahead;

   /**
    * The request is executed in the constructor, so building this iterator starts the query and
    * the caller becomes responsible for calling close.
    */
   protected FilteredAdaptationIterator(List<Adaptation> records, HrsDimensionLink link, HriDimensionLevel linkLevel, AdaptationFilter pipedFilter, boolean bypassPipedFilter, Locale locale) {
      this.records = records;
      this.link = link;
      this.bypassFilter = bypassPipedFilter;
      this.joinOrdering = linkLevel.isJoinOrderingSet();
      this.joinLink = this.joinOrdering ? (HrsDimensionLinkByJoinTable)this.link : null;
      Request request = this.link.getRequest(linkLevel, locale);
      if (this.records != null) {
         // The request's own filter is applied in memory, so that the given records are kept even when they fail it.
         PrimaryKeyFilter keyFilter = PrimaryKeyFilter.createOnRecords(this.records, linkLevel.getTable());
         AdaptationFilter requestFilter = request.getSpecificFilter();
         request.setSpecificFilter((AdaptationFilter)null);
         if (HrsDimensionLink.controlFlag != 0) {
            keyFilter = null;
            requestFilter = pipedFilter;
         }
         this.primaryKeyFilter = keyFilter;
         this.filter = requestFilter;
      } else {
         this.primaryKeyFilter = null;
         this.filter = pipedFilter;
      }

      // With the bypass set, the request also runs without its specific filter and advance returns
      // every row unchanged.
      if (this.bypassFilter) {
         request.setSpecificFilter((AdaptationFilter)null);
      }

      request.setFetchSize(RequestResultImpl.DEFAULT_FETCH_SIZE);
      this.result = request.execute();
      // Read once, right after execution; when it is true, hasNext answers false whatever the
      // lookahead holds.
      this.emptyResult = this.result.isEmpty();
      this.lookahead = this.advance();
   }

   public boolean hasNext() {
      if (this.emptyResult) {
         return false;
      } else {
         return this.lookahead != null;
      }
   }

   /**
    * Once the iterator is exhausted, next returns null and does not throw NoSuchElementException.
    */
   public Adaptation next() {
      Adaptation next = this.lookahead;
      this.lookahead = this.advance();
      return next;
   }

   /**
    * Checks run in this order: a bypass accepts every row. Under join ordering, each join row is
    * mapped to its target occurrence, rows without a target are dropped, and the filter tests the
    * target. Otherwise a row is accepted if it is one of the given records or passes the filter,
    * and a null filter accepts all rows.
    */
   private Adaptation advance() {
      Adaptation target = this.result.nextAdaptation();
      while(target != null) {
         if (this.bypassFilter) {
            return target;
         }

         if (this.joinOrdering) {
            Adaptation targetOccurrence = this.joinLink.getTargetOccurrenceForJoinOccurrence(target);
            if (targetOccurrence == null) {
               target = this.result.nextAdaptation();
               if (HrsDimensionLink.controlFlag == 0) {
                  continue;
               }
            }

            // The filter judges the target occurrence, but the join row is what is returned, so
            // callers receive join occurrences.
            if (this.filter == null || this.filter.accept(targetOccurrence)) {
               return target;
            }
         }

         if (!this.joinOrdering || HrsDimensionLink.controlFlag != 0) {
            // Records from the given list pass even when the request's own filter would reject
            // them.
            if (this.primaryKeyFilter != null && this.primaryKeyFilter.accept(target)) {
               return target;
            }

            if (this.filter == null || this.filter.accept(target)) {
               return target;
            }
         }

         target = this.result.nextAdaptation();
         if (HrsDimensionLink.controlFlag != 0) {
            break;
         }
      }

      return null;
   }

   /**
    * Does nothing, so nothing can be removed through this iterator.
    */
   public void remove() {
   }

   public void close() {
      this.result.close();
   }
}
