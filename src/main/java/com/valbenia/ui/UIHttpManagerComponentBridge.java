/*
 * Exposes the operations of UIHttpManagerComponent as static methods, so code elsewhere can read
 * and change a component's request settings without reaching its members directly. Most methods
 * forward one call to the component. Some instead read its settings field, and a few act on the
 * initial request parameters held by an AbstractManagerContext. The factory methods return either
 * a SubSessionComponent or an ActivationLinkComponent. The table and record queries share one
 * rule: when no settings block is present they answer false, so callers need no null check of
 * their own.
 */
package com.valbenia.ui;

import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.SessionImpl;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.schema.definition.TServiceCallMode;
import com.daldador.base.text.UserMessage;
import com.daldador.core.fsm.EventName;
import com.daldador.core.session.AbstractManagerContext;
import com.daldador.core.ui.UIBuilder;
import com.valbenia.history.tableview.HvmHistoryMode;
import com.valbenia.instance.HomeKey;
import com.valbenia.interactions.Interaction;
import com.valbenia.interactions.InteractionKey;
import com.valbenia.schema.extensions.JBSServiceDeclarationKey;
import com.valbenia.ui.focus.FunctionalCategory;
import com.valbenia.ui.view.TabularViewCustomizerKey;
import com.valbenia.ui.view.ViewPublicationName;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Bridge to call the methods of {@link com.valbenia.ui.UIHttpManagerComponent}.
 */
public final class UIHttpManagerComponentBridge {
   /**
    * Name of the request parameter read by basicGetReturnCode; it is computed once, when the class
    * loads, through the two character helpers at the end of the class.
    */
   private static String returnCodeParameter = fromKeyedChars(toKeyedChars(""));

   public static void setReturnCode(UIHttpManagerComponent component, UIHttpManagerComponentReturnCode returnCode) {
      component.setReturnCode(returnCode);
   }

   /**
    * Wraps the raw string in a new UIHttpManagerComponentReturnCode before storing it, so both
    * overloads leave the component holding the same type.
    */
   public static void setReturnCode(UIHttpManagerComponent component, String returnCode) {
      component.setReturnCode(new UIHttpManagerComponentReturnCode(returnCode));
   }

   /**
    * Reads the value straight from the HTTP request rather than from a component; per the servlet
    * API the result is null when the request lacks that parameter.
    */
   public static String basicGetReturnCode(HttpServletRequest request) {
      return request.getParameter(returnCodeParameter);
   }

   public static void resetInputParameters(UIHttpManagerComponent component) {
      component.resetInputParameters();
   }

   public static void setContentType(CfContentType contentType, UIHttpManagerComponent component) {
      component.setContentType(contentType);
   }

   public static void setContentTypeToCompareWith(CfContentType contentType, UIHttpManagerComponent component) {
      component.setContentTypeToCompareWith(contentType);
   }

   /**
    * Delegates with force set to false, so a scope already present on the context's initial
    * request parameters is kept.
    */
   public static void setScope(UIHttpManagerComponent.Scope scope, AbstractManagerContext context) {
      setScope(scope, false, context);
   }

   /**
    * Writes the scope only when none is set yet or when force is true; for example, with a scope
    * already stored, force false returns without change while force true overwrites it.
    */
   public static void setScope(UIHttpManagerComponent.Scope scope, boolean force, AbstractManagerContext context) {
      UIHttpManagerComponent initialRequestParameters = context.getInitialRequestParameters();
      if (initialRequestParameters.getScope() != null && !force) {
         return;
      }

      initialRequestParameters.setScope(scope);
   }

   /**
    * Returns the raw list supplied by Scope.getAll; no element type is declared here, so callers
    * cast the entries themselves.
    */
   public static List getAllScopes() {
      return UIHttpManagerComponent.Scope.getAll();
   }

   public static UserMessage getScopeLabel(UIHttpManagerComponent.Scope scope) {
      return scope.getLabel();
   }

   public static TServiceCallMode getServiceMode(UIHttpManagerComponent component) {
      return component.getServiceMode();
   }

   /**
    * Acts on the context's initial request parameters rather than on a passed component, as
    * setScope and getViewKey do.
    */
   public static void setServiceMode(TServiceCallMode mode, AbstractManagerContext context) {
      context.getInitialRequestParameters().setServiceMode(mode);
   }

   /**
    * Both factories build a SubSessionComponent; this one also passes the event name, while create
    * below omits it.
    */
   public static UIHttpManagerComponent createWithEvent(EventName eventName, SessionImpl session, UIBuilder builder) {
      return new SubSessionComponent(eventName, session, builder);
   }

   public static UIHttpManagerComponent create(SessionImpl session, UIBuilder builder) {
      return new SubSessionComponent(session, builder);
   }

   public static void forceBranchToSelect(UIHttpManagerComponent component, HomeKey homeKey) {
      component.forceBranchToSelect(homeKey);
   }

   public static void setXPath(UIHttpManagerComponent component, String xpath) {
      component.setXPath(xpath);
   }

   public static PerspectiveKey getViewKey(AbstractManagerContext context) {
      return context.getInitialRequestParameters().getViewKey();
   }

   public static UIRenderingMode getRenderingMode(UIHttpManagerComponent component) {
      return component.getRenderingMode();
   }

   /**
    * Hands the component both the parameter map and the request currently held by the builder, so
    * the builder must already carry a request.
    */
   public static void initFromParameterMap(UIHttpManagerComponent component, Map parameterMap, UIBuilder builder) {
      component.initFromParameterMap(parameterMap, builder.getRequest());
   }

   public static void setViewKey(PerspectiveKey viewKey, UIHttpManagerComponent component) {
      component.setViewKey(viewKey);
   }

   public static void setViewPublication(ViewPublicationName publicationName, UIHttpManagerComponent component) {
      component.setViewPublication(publicationName);
   }

   public static void setFunctionalCategory(FunctionalCategory category, UIHttpManagerComponent component) {
      component.setFunctionalCategory(category);
   }

   public static void setHriPath(HriPath hriPath, UIHttpManagerComponent component) {
      component.setHriPath(hriPath);
   }

   public static void setRenderingMode(UIRenderingMode renderingMode, UIHttpManagerComponent component) {
      component.setRenderingMode(renderingMode);
   }

   public static void setInteractionKey(InteractionKey interactionKey, UIHttpManagerComponent component) {
      component.setInteractionKey(interactionKey);
   }

   public static InteractionKey getInteractionKey(UIHttpManagerComponent component) {
      return component.getInteractionKey();
   }

   /**
    * Returned boxed, so a null value from the component reaches the caller unchanged and must be
    * checked before unboxing.
    */
   public static Boolean getDisableAutoComplete(UIHttpManagerComponent component) {
      return component.getDisableAutoComplete();
   }

   public static void setInteractionEnableReject(boolean enableReject, UIHttpManagerComponent component) {
      component.setInteractionEnableReject(enableReject);
   }

   public static void setServiceDeclarationKey(JBSServiceDeclarationKey declarationKey, UIHttpManagerComponent component) {
      component.setServiceDeclarationKey(declarationKey);
   }

   public static JBSServiceDeclarationKey getServiceDeclarationKey(UIHttpManagerComponent component) {
      return component.getServiceDeclarationKey();
   }

   public static void addSpecificParameter(UIHttpManagerComponent component, String name, String value) {
      component.addSpecificParameter(name, value);
   }

   /**
    * A null component yields null instead of an exception; otherwise the component's own
    * specific-parameter map is returned.
    */
   public static Map getSpecificParametersOnlyForTests(UIHttpManagerComponent component) {
      return component == null ? null : component.getSpecificParameters();
   }

   /**
    * Like the method above, a null component yields null rather than failing.
    */
   public static String getSpecificParameterValue(UIHttpManagerComponent component, String name) {
      return component == null ? null : component.getSpecificParameterValue(name);
   }

   /**
    * Reads the component's settings field directly; unlike the two null-tolerant getters above, a
    * null component throws NullPointerException here.
    */
   public static HesSelectionSpec getSelectionSpec(UIHttpManagerComponent component) {
      return component.settings.getSelection();
   }

   /**
    * Walks from the settings to the secondary selection and then to its content type; if the
    * secondary selection is null, this chain throws NullPointerException.
    */
   public static CfContentType getInstanceContentTypeToCompareWith(UIHttpManagerComponent component) {
      return component.settings.getSecondarySelection().getInstanceContentType();
   }

   public static HvmHistoryMode getHistoryMode(UIHttpManagerComponent component) {
      return component.getHistoryMode();
   }

   public static void setHistoryMode(UIHttpManagerComponent component, HvmHistoryMode historyMode) {
      component.setHistoryMode(historyMode);
   }

   public static boolean isStartingWorkItem(UIHttpManagerComponent component) {
      return component.settings.isStartingWorkItem();
   }

   /**
    * Returned boxed, so null is passed through as is when the settings hold no page size.
    */
   public static Integer getPageSize(UIHttpManagerComponent component) {
      return component.settings.getPageSize();
   }

   /**
    * Stores the strategy on the component's settings object rather than through a component
    * setter.
    */
   public static void setInteractionCommentStrategy(Interaction.CommentStrategy commentStrategy, UIHttpManagerComponent component) {
      component.settings.setCommentStrategy(commentStrategy);
   }

   public static void populateInteraction(Interaction interaction, UIHttpManagerComponent component) {
      component.populateInteraction(interaction);
   }

   /**
    * Root sessions get an ActivationLinkComponent; sub-sessions get a SubSessionComponent bound to
    * the builder's own session.
    */
   public static UIHttpManagerComponent createWebComponentForRootSession(UIBuilder builder) {
      return new ActivationLinkComponent(builder);
   }

   public static UIHttpManagerComponent createWebComponentForSubSession(UIBuilder builder) {
      return new SubSessionComponent(builder.getSession(), builder);
   }

   public static TabularViewCustomizerKey getTabularViewCustomizerKey(final UIHttpManagerComponent component) {
      return component.getTabularViewCustomizerKey();
   }

   public static final void setTabularViewCustomizerKey(final TabularViewCustomizerKey customizerKey, final UIHttpManagerComponent component) {
      component.setTabularViewCustomizerKey(customizerKey);
   }

   /**
    * Checks isProfileUriUnsupported first and throws an IllegalArgumentException with no message
    * when it is true; only otherwise does it ask the component for the URI.
    */
   public static String getURIToMyProfileWithParameters(UIHttpManagerComponent component) {
      if (component.isProfileUriUnsupported()) {
         throw new IllegalArgumentException();
      } else {
         return component.getURIToMyProfileWithParameters();
      }
   }

   /**
    * True when table settings exist; every wcfTable_ query below answers false when they do not.
    */
   public static final boolean wcfTable_isDefined(UIHttpManagerComponent component) {
      return component.settings.getTableSettings() != null;
   }

   /**
    * Each wcfTable_ query reads the table settings once into a local and returns false when they
    * are absent, so a component without table settings reports nothing as hidden.
    */
   public static final boolean wcfTable_isHiddingCreate(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingCreate();
      }
   }

   public static final boolean wcfTable_isHiddingFilters(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingFilters();
      }
   }

   public static final boolean wcfTable_isHiddingRefresh(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingRefresh();
      }
   }

   public static final boolean wcfTable_isHiddingRecordSelection(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingRecordSelection();
      }
   }

   public static final boolean wcfTable_isHiddingServices(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingServices();
      }
   }

   public static final boolean wcfTable_isHiddingTitle(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingTitle();
      }
   }

   public static final boolean wcfTable_isHiddingViews(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingViews();
      }
   }

   public static final boolean wcfTable_isHiddingBreadcrumb(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingBreadcrumb();
      }
   }

   /**
    * Reads only the single hide-all flag of the table settings; it does not combine the separate
    * table queries above.
    */
   public static final boolean wcfTable_isHiddingAll(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingAll();
      }
   }

   /**
    * Unlike the other table queries this one is not declared final, but it follows the same rule
    * of returning false when no table settings exist.
    */
   public static boolean wcfTable_isHiddingAllToolbarButtons(UIHttpManagerComponent component) {
      WcfTableSettings tableSettings = component.settings.getTableSettings();
      if (tableSettings == null) {
         return false;
      } else {
         return tableSettings.isHidingAllToolbarButtons();
      }
   }

   /**
    * True when record settings exist; the wcfRecord_ queries follow the same rule as the table
    * ones and answer false when none are present.
    */
   public static final boolean wcfRecord_isDefined(UIHttpManagerComponent component) {
      return component.settings.getRecordSettings() != null;
   }

   /**
    * Reads the record settings' own hide-all flag only, without consulting the button or title
    * queries below.
    */
   public static final boolean wcfRecord_isHiddingAll(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingAll();
      }
   }

   public static final boolean wcfRecord_isHiddingSubmitButton(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingSubmitButton();
      }
   }

   public static final boolean wcfRecord_isHiddingSubmitAndCloseButton(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingSubmitAndCloseButton();
      }
   }

   public static final boolean wcfRecord_isHiddingRevertButton(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingRevertButton();
      }
   }

   /**
    * Reports only the record settings' all-buttons flag; it does not check the individual submit,
    * revert or close queries.
    */
   public static final boolean wcfRecord_isHiddingAllButtons(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingAllButtons();
      }
   }

   public static final boolean wcfRecord_isHiddingCloseButton(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingCloseButton();
      }
   }

   public static final boolean wcfRecord_isHiddingBreadcrumb(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingBreadcrumb();
      }
   }

   public static final boolean wcfRecord_isHiddingServices(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingServices();
      }
   }

   public static final boolean wcfRecord_isHiddingTitle(UIHttpManagerComponent component) {
      WcfRecordSettings recordSettings = component.settings.getRecordSettings();
      if (recordSettings == null) {
         return false;
      } else {
         return recordSettings.isHidingTitle();
      }
   }

   /**
    * Converts the text to a char array; when the array holds fewer than two characters the first
    * one is XORed with 25, and otherwise the array is returned unchanged.
    */
   private static char[] toKeyedChars(String text) {
      char[] chars = text.toCharArray();
      if (chars.length < 2) {
         chars[0] = (char)(chars[0] ^ 25);
      }

      return chars;
   }

   // Reverses the five-value XOR mask applied to encoded string constants.
   private static String fromKeyedChars(char[] chars) {
      int length = chars.length;

      for (int index = 0; index < length; index++) {
         int key;
         // The key cycles with the index modulo 5 through 6, 122, 109, 55 and 25; for example,
         // index 7 gives 7 % 5 = 2 and uses 109.
         switch (index % 5) {
            case 0:
               key = 6;
               break;
            case 1:
               key = 122;
               break;
            case 2:
               key = 109;
               break;
            case 3:
               key = 55;
               break;
            default:
               key = 25;
               break;
         }
         chars[index] = (char)(chars[index] ^ key);
      }

      // Interns the result, so every equal string produced here shares one pooled instance.
      return (new String(chars)).intern();
   }
}
