/*
 * What the session has selected: functional category, home, instance and its content type, node
 * and record paths, record predicate, XPath, hierarchy path and service, plus flags for instance
 * selection and for creating or duplicating a record.
 */
package com.valbenia.service;

import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.CfContentType;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.ui.focus.FunctionalCategory;

public interface SessionSelection
{

  FunctionalCategory getFunctionalCategory();

  HomeKey getHomeKey();

  AdaptationReference getInstanceReference();

  CfContentType getInstanceContentType();

  Path getNodePath();

  String getRecordPredicate();

  Path getRecordNodePath();

  String getXPath();

  HriPath getHriNodePath();

  ServiceKey getService();

  boolean isInstanceSelected();

  boolean isCreatingRecord();

  boolean isDuplicatingRecord();
}
