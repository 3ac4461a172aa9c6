/*
 * An enumeration component whose choices come from the enumeration facet on its associated node.
 * When that facet refers to a table, it builds a paged view of the table through a request bound
 * to the session's access rule and keeps it in pagedView, which both paged-view methods share.
 * Rendering and pre-validation go to the configurator's facet-enumeration handler.
 */
package com.daldador.core.ui.component;

import com.daldador.adaptation.Request;
import com.daldador.adaptation.RequestBridge;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.TablePagedView;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.text.Nomenclature;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwDeprecatedListSearch;
import com.valbenia.ui.form.internal.MdwWidget;

public class UIFacetEnumeration extends UIEnumerationBased {
   /**
    * Cached paged view: set by the first table-reference call to getTablePagedView and replaced by
    * each getNewTablePagedViewForRequest call with a non-null request.
    */
   private TablePagedView pagedView;

   public UIFacetEnumeration(ParameterName fieldName, Path path, String text, Context ctx) {
      super(fieldName, ctx, new MdwBestMatchingWidget(path), text);
   }

   public UIFacetEnumeration(ParameterName fieldName, Path path, String text, Context ctx, Nomenclature nomenclature) {
      // Uses a list-search widget carrying the given nomenclature instead of a best-matching
      // widget.
      super(fieldName, ctx, newListSearch(path, nomenclature), text);
   }

   public UIFacetEnumeration(ParameterName fieldName, Context ctx, MdwWidget widget) {
      super(fieldName, ctx, widget);
   }

   public UIComponentOnOneAspect instantiateNew(ParameterName fieldName, Path path, ValidationContext ctx) {
      return new UIFacetEnumeration(fieldName, ctx, new MdwBestMatchingWidget(path));
   }

   public void doResponse(UIBuilder uiHTMLDocument, UIConfigurator uiConfigurator) {
      super.doResponse(uiHTMLDocument, uiConfigurator);
      uiConfigurator.getFacetEnumeration().doResponse(this, uiHTMLDocument);
   }

   public void preValidate(UIBuilder uiHTMLDocument, ValidationContext ctx, UIConfigurator uiConfigurator) {
      uiConfigurator.getFacetEnumeration().preValidate(this, uiHTMLDocument, ctx);
   }

   public TablePagedView getTablePagedView(ValueContext ctx, SessionImpl session, int pageTotalRows) {
      if (!this.isTableRef()) {
         return null;
      } else {
         // Later calls return the cached view without looking at their arguments: a first call
         // with pageTotalRows 20 and a second with 50 both get the 20-row view.
         if (this.pagedView == null) {
            // The cast relies on isTableRef having just confirmed a table-reference facet.
            SchemaFacetTableRef facetRef = (SchemaFacetTableRef)this.getAssociatedTNode().getFacetEnumeration();
            Request request = FacetBridge.getRequest(facetRef, ctx);
            // The session's access rule is set on the request before the view is created from it.
            RequestBridge.setSessionAccessRule(request, session);
            this.pagedView = TablePagedView.create(request, pageTotalRows);
         }

         return this.pagedView;
      }
   }

   /**
    * Unlike getTablePagedView, this builds a new view on every call and overwrites the cache, so
    * later getTablePagedView calls return it; a non-table facet or a null request gives null and
    * leaves the cache unchanged.
    */
   public TablePagedView getNewTablePagedViewForRequest(Request request, SessionImpl session, int pageTotalRows) {
      if (!this.isTableRef()) {
         return null;
      } else if (request == null) {
         return null;
      } else {
         RequestBridge.setSessionAccessRule(request, session);
         this.pagedView = TablePagedView.create(request, pageTotalRows);
         return this.pagedView;
      }
   }

   public boolean isTableRef() {
      SchemaFacetEnumeration enumFacet = this.getAssociatedTNode().getFacetEnumeration();
      return enumFacet != null && enumFacet.isEnumerationTableRef();
   }

   private static MdwDeprecatedListSearch newListSearch(Path path, Nomenclature nomenclature) {
      MdwDeprecatedListSearch result = new MdwDeprecatedListSearch(path);
      result.setSpecificNomenclature(nomenclature);
      return result;
   }
}
