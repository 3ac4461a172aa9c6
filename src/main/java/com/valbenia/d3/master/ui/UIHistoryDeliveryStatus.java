/*
 * Renders delivery status values in the cells of three history tables and colors each cell by
 * outcome. In the broadcast history table the value is a list of statuses, shown as localized
 * labels joined by a separator; other tables use the best-matching display. getStatusValues then
 * collects the row's status values: the list itself for broadcast history, or a one-element list
 * for the registration log and history tables. Success is tested before failure, and tables
 * outside these three get no color.
 */
package com.valbenia.d3.master.ui;

import com.valbenia.d3.DeliveryModeImpl;
import com.valbenia.d3.master.MasterPaths;
import com.valbenia.d3.master.status.DeliveryStatus;
import com.valbenia.d3.master.status.DeliveryStatusDetailedLibrary;
import com.valbenia.d3.master.status.DeliveryStatusGlobalLibrary;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIResponseContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UIHistoryDeliveryStatus extends UIBeanEditor {

  /**
   * Built once at class load. The order matters: entry 0 is written between labels, and entries 1
   * to 3 are passed to the cell style handler as background colors.
   */
  private static final String[] texts = new String[] {
      toCodeUnits(xorDecode("")), // separator
      toCodeUnits(xorDecode("")), // background for other statuses
      toCodeUnits(xorDecode("")), // background for failure statuses
      toCodeUnits(xorDecode("")) // background for success statuses
  };

  @Override
  public void addForDisplay(UIResponseContext context) {
    context.addUIBestMatchingDisplay(Path.SELF, null);
  }

  @Override
  public void addForEdit(UIResponseContext context) {
    addForDisplay(context);
  }

  @Override
  public void addForDisplayInTable(final UIResponseContext context) {
    // Display Delivery Status
    if (MasterPaths._BroadcastHistory.getPathInSchema() == tablePathOf(context)) {
      // Here the cell value itself is the list of status codes. Each code is parsed and written as
      // a label in the context's locale.
      final ArrayList<String> deliverModes = (ArrayList<String>) context.getValue();
      final Iterator<String> it = deliverModes.iterator();
      while (it.hasNext()) {
        final DeliveryStatus deliveryMode = DeliveryStatus.parse(it.next());
        context.add(deliveryMode.getLabel(context.getLocale()));
        if (it.hasNext()) {
          context.add(texts[0]);
        }
      }
    } else {
      addForDisplay(context);
    }

    // Only the three known tables return a list. Any other table gets null here, and no background
    // color is set.
    List<String> statusValues = getStatusValues(context);
    if (statusValues == null) {
      return;
    }

    // Set cell background color
    if (hasSuccessStatus(statusValues)) {
      context.getTableCellStyleHandler().setBackgroundColor(texts[3]);
    } else if (hasFailureStatus(statusValues)) {
      context.getTableCellStyleHandler().setBackgroundColor(texts[2]);
    } else {
      context.getTableCellStyleHandler().setBackgroundColor(texts[1]);
    }

  }

  /**
   * Resolves the path of the table holding the current value. Both rendering and status extraction
   * use this path.
   */
  private Path tablePathOf(final UIResponseContext context) {
    return context.getValueContext().getAdaptationTable().getTablePath();
  }

  private List<String> getStatusValues(final UIResponseContext context) {
    // Extract status value
    final Path path = tablePathOf(context);
    if (MasterPaths._BroadcastHistory.getPathInSchema() == path) {
      // For broadcast history the status field itself holds a list, which is returned as is.
      return (List) context
          .getValue(path.add(MasterPaths._BroadcastHistory._Status));
    }
    // The registration log and history tables hold a single status, which is wrapped in a
    // one-element list so both checks can iterate the same way.
    final List result = new ArrayList();
    if (MasterPaths._SlaveRegistrationLog.getPathInSchema() == path) {
      result.add(context
          .getValue(path.add(MasterPaths._SlaveRegistrationLog._Status)));
      return result;
    }
    if (MasterPaths._History.getPathInSchema() == path) {
      result.add(context
          .getValue(path.add(MasterPaths._History._Status)));
      return result;
    }

    return null;
  }

  // True only when every status is a success status.
  private boolean hasSuccessStatus(final List<String> statusValues) {
    for (String status : statusValues) {
      final DeliveryStatus deliveryStatus = DeliveryStatus.parse(status);
      // Any status that does not parse makes the whole list not a success.
      if (deliveryStatus == null) {
        return false;
      }
      if (!isSuccessStatus(deliveryStatus)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Returns true as soon as one status is a failure or aborted status. A status that does not
   * parse, met before any failure, ends the scan with false, so [unparsable, failure] does not get
   * the failure color.
   */
  private boolean hasFailureStatus(final List<String> statusValues) {
    for (String status : statusValues) {
      final DeliveryStatus deliveryStatus = DeliveryStatus.parse(status);
      if (deliveryStatus == null) {
        return false;
      }
      if (isFailureStatus(deliveryStatus)) {
        return true;
      }
    }
    return false;
  }

  /**
   * A status is a success if it is the same object as the global success status, or either
   * detailed success status, of any delivery mode in the enumeration.
   */
  private boolean isSuccessStatus(final DeliveryStatus deliveryStatus) {
    for (final String mode : DeliveryModeImpl.getValuesForEnumeration()) {
      final DeliveryModeImpl deliveryMode = DeliveryModeImpl.parse(mode);
      if (deliveryStatus == DeliveryStatusGlobalLibrary.getStatus(deliveryMode).getSuccessStatus()) {
        return true;
      }
      if (deliveryStatus == DeliveryStatusDetailedLibrary.getStatus(deliveryMode).getSuccessStatus(true)) {
        return true;
      }
      if (deliveryStatus == DeliveryStatusDetailedLibrary.getStatus(deliveryMode).getSuccessStatus(false)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Runs the same scan as isSuccessStatus against the global failure status, both detailed failure
   * variants and the detailed aborted status, so aborted statuses also get the failure color.
   */
  private boolean isFailureStatus(final DeliveryStatus deliveryStatus) {
    for (final String mode : DeliveryModeImpl.getValuesForEnumeration()) {
      final DeliveryModeImpl deliveryMode = DeliveryModeImpl.parse(mode);
      if (deliveryStatus == DeliveryStatusGlobalLibrary.getStatus(deliveryMode).getFailureStatus()) {
        return true;
      }
      if (deliveryStatus == DeliveryStatusDetailedLibrary.getStatus(deliveryMode).getFailureStatus(true)) {
        return true;
      }
      if (deliveryStatus == DeliveryStatusDetailedLibrary.getStatus(deliveryMode).getFailureStatus(false)) {
        return true;
      }
      if (deliveryStatus == DeliveryStatusDetailedLibrary.getStatus(deliveryMode).getAbortedStatus()) {
        return true;
      }
    }
    return false;
  }

  // Decoding of the string constants: single-character input gets an extra XOR first.
  private static char[] xorDecode(String s) {
    char[] chars = s.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= 0x63;
    }
    return chars;
  }

  /**
   * Does the same in-place XOR by index modulo 5 with this class's own keys, and interns the
   * resulting string.
   */
  private static String toCodeUnits(char[] chars) {
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 18;
          break;
        case 1:
          key = 74;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 50;
          break;
        default:
          key = 99;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
