package com.valbenia.cce.view;

import com.daldador.adaptation.AccessRuleChecker;
import com.daldador.adaptation.Request;
import com.daldador.adaptation.SessionImpl;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.util.List;

/** Factory for creating instances of {@link TabularView}. */
public final class TabularViewFactory {

  /**
   * Build a tabular view for a request on occurrences.
   *
   * @param request the request on occurrences, must not be null
   * @param session the session on behalf of the user
   * @param requestedSchemaNodes the list of {@link SchemaNode} for building a subset of columns
   * @param decomposeTableReference <code>true</code> if the reference columns are decomposed
   * @param groupListIncluded <code>true</code> if list columns are grouped
   * @param technicalDataIncluded to include technical data
   * @param checkAccessRules true if access rules must be checked, false otherwise.
   * @return an instance of {@link TabularView}
   * @see TabularView#getColumnsIterator() TabularView.getColumnsIterator
   * @see TabularView#nextRow()
   */

  public static TabularView buildDefaultTabularView(
      Request request,
      Session session,
      List<SchemaNode> requestedSchemaNodes,
      boolean decomposeTableReference,
      boolean groupListIncluded,
      boolean technicalDataIncluded,
      boolean checkAccessRules) {
    boolean flag = TabularViewSpec.sharedFlag;

    if (request == null) {
      throw new IllegalArgumentException(nullRequestMessage);
    }
    ExportSpec exportSpec = new ExportSpec();
    exportSpec.setRequest(request);
    exportSpec.setIncludesTechnicalData(technicalDataIncluded);
    exportSpec.setRequestSchemaNodes(requestedSchemaNodes);
    AccessRuleChecker permissionChecker =
        new AccessRuleChecker(checkAccessRules, (SessionImpl) session);
    TabularViewSpec tabularViewSpec =
        new TabularViewSpec(
            exportSpec, permissionChecker, decomposeTableReference, groupListIncluded);

    AdaptationTabularView tabularView =
        tabularViewSpec.createTabularView(request, (SessionImpl) session);

    if (flag) MdpEntityOnOccurrence.counter++;
    return tabularView;
  }

  public static TabularViewSpec getViewSpec(TabularView tabularView) {
    return ((AdaptationTabularView) tabularView).getViewSpec();
  }

  private static final String nullRequestMessage = decodeString(decodeChars(""));

  private static char[] decodeChars(String code) {
    char[] c = code.toCharArray();
    if (c.length < 2) c[0] ^= 0x66;
    return c;
  }

  private static String decodeString(final char[] data) {
    for (int i = 0, n = data.length; i < n; i++) {
      char c = data[i];
      switch((int) (i % 5)) {
        case 0:
          c ^= (char) 1;
          break;
        case 1:
          c ^= (char) 16;
          break;
        case 2:
          c ^= (char) 19;
          break;
        case 3:
          c ^= (char) 16;
          break;
        default:
          c ^= (char) 102;
      }
      data[i] = c;
    }
    return new String(data).intern();
  }
}
