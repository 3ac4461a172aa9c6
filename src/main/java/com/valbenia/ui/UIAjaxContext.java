/*
 * Context through which an AJAX component writes its response. UIAjaxComponent.doResponse builds a
 * UIAjaxContextImpl on the builder, buffers everything written through it and wraps that text into
 * an XML document. UIAjaxBridge casts the context to UIComponentWriterImpl and UIAjaxContextImpl,
 * so those classes are expected behind it.
 */
package com.valbenia.ui;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.text.UserMessage;
import com.valbenia.hierarchy.HierarchyNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import java.util.Map;

/**
 * Context given to a {@link UIAjaxComponent} while it writes its AJAX response.
 */
public interface UIAjaxContext extends UIComponentWriter
  {
  boolean isCalledFromUIService();

  String getOptionalRequestParameterValue(String name);

  String[] getOptionalRequestParameterValues(String name);

  HierarchyNode getHierarchyNode();

  Adaptation getCurrentAdaptation();

  Adaptation getCurrentDataSet();

  SchemaNode getCurrentDataSetNode();

  SchemaNode getCurrentRecordNode();

  Adaptation getCurrentRecord();

  Object getValue(Path path);

  AdaptationHome getCurrentHome();

  Session getSession();

  String getURLForAjaxComponent(String ajaxRef, Map params);

  /**
   * UIAjaxBeanErrorMessage writes its whole response with this single call.
   */
  void addUserMessage(UserMessage userMessage);

  ServiceContext getServiceContext();
  }
