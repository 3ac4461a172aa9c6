package com.daldador.core.ui.configuration;

import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.validation.ValidationContext;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValueWrapper;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UIComponent;

import java.util.List;

/**
 * An abstract {@link UIComponent UIComponent} 
 * particular {@link UIAbstractVC View Controller}. 
 * <br/>
 * Concerns the display of the validation items summary.
 */
public abstract class UIErrorsSummaryAbstractVC extends UIAbstractVC {

  /**
   * Add the validation items of the specified {@link Severity level}.
   *
   * @param level the specified {@link Severity level}.
   * @param uiBuilder the reference to the current request 
   * user interface builder.
   */
  protected final void addItemsWithLevel(final Severity level, final UIBuilder uiBuilder) {
    boolean singleIterationFlag = UIAbstractVC.singleIterationFlag;
    for (ValidationItem validationItem : (List<ValidationItem>) uiBuilder.getValidationContext().getItemsWithLevel(level)) {
      addValidationItem(validationItem, uiBuilder);
      if (singleIterationFlag) break;
    }
  }

  private static final String[] summaryMessageLabels = {
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
    decodeSummaryXor(toSummaryXorChars("")),
  };

  private final void addValidationItem(final ValidationItem validationItem, 
                                       final UIBuilder uiBuilder) {
    // when set, every matching severity prefix is added instead of only the first
    boolean singleIterationFlag = UIAbstractVC.singleIterationFlag;
    UserMessage userMessage = validationItem.getMessage();
    severityPrefix: {
      if (userMessage.isFatal()) {
        uiBuilder.add(summaryMessageLabels[4]);
        if (!singleIterationFlag) break severityPrefix;
      }
      if (userMessage.isError()) {
        uiBuilder.add(summaryMessageLabels[1]);
        if (!singleIterationFlag) break severityPrefix;
      }
      if (userMessage.isWarning()) {
        uiBuilder.add(summaryMessageLabels[2]);
        if (!singleIterationFlag) break severityPrefix;
      }
      uiBuilder.add(summaryMessageLabels[0]);
    }
    ValueWrapper validationNode = validationItem.getValidationNode();
    if (validationNode != null) uiBuilder.add(uiBuilder.getDisplayPolicy().getSchemaNodeLabelOrName(validationNode.getTNode()));
    uiBuilder.add(summaryMessageLabels[3]);
    uiBuilder.add(uiBuilder.getDisplayPolicy().formatUserMessage(userMessage));
    uiBuilder.add(summaryMessageLabels[5]).add_cr();
  }

  private static char[] toSummaryXorChars(String string) {
    char[] chars = string.toCharArray();
    if (chars.length < 2) chars[0] = (char)(chars[0] ^ 15);
    return chars;
  }

  // decodes the XOR-encoded literal with a five-value key
  private static String decodeSummaryXor(char[] chars) {
    for (int i = 0, j = chars.length ; i < j ; i++) {
      char c = chars[i];
      switch (i % 5) {
        case 0 : c = (char)(c ^ 48);break;
        case 1 : c = (char)(c ^ 50);break;
        case 2 : c = (char)(c ^ 105);break;
        case 3 : c = (char)(c ^ 26);break;
        default : c = (char)(c ^ 15);break;
      }
      chars[i] = c;
    }
    return new String(chars).intern();
  }

  /**
   * This kind of response is not supported by this {@link 
   * UIAbstractVC View Controller} implementation.
   * @exception ShouldNotBeCalledException under any circumstances.
   */
  @Override
  public final void preValidate(final UIComponent component, 
                                final UIBuilder uiBuilder, 
                                final ValidationContext validationContext) {
    throw new ShouldNotBeCalledException(summaryMessageLabels[6] + getClass().getName());
  }

}
