/*
 * The editor renders a Nomenclature value as markup into the UI response. addForDisplay writes a
 * header, then one row per default or value item through displayItem, then a closing fragment.
 * addForEdit reuses the same output. displayItem returns the inverted up flag, which the caller
 * passes to the next call, so consecutive rows alternate between two sets of fragments. When the
 * static UserMessage.enabled switch is set, output is cut short: the item loop stops after its
 * first item, and each row gets one label and a raw value.
 */
package com.daldador.base.text;

import com.valbenia.i18n.EbxMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIResponseContext;

import java.util.Iterator;

public class UINomenclatureEditor extends UIBeanEditor {

/**
 * Returns the negation of up, which the caller stores for the next row, so successive rows get
 * up=false, true, false and so on. Value items are shown through the display policy and other
 * items through toString. Then each of the nbLabels labels is written; with nbLabels of zero, only
 * the value fragments are written.
 */
public boolean displayItem(
      NomenclatureItem item, int nbLabels, ValueContext vc, boolean up, UIResponseContext context) {
    String str;
    if (item.isValueItem()) {
      str = UIContextBridge.getDisplayPolicy(
          context).displayOccurrence(vc.getNode(), item.getValue(), true, vc);
      // When UserMessage.enabled is set, the policy's result is replaced by the raw toString,
      // although displayOccurrence has already run.
      if (UserMessage.enabled) {
        str = item.getValue().toString();
      }
    } else {
      str = item.getValue().toString();
    }

    context
        .add(strings[12])
        .add(strings[5])
        .add(up ? strings[7] : strings[13])
        .add(strings[9])
        .add(str)
        .add(strings[11]);
    int labelIndex = 0;
    // Behaves like a loop over 0..nbLabels-1, except that UserMessage.enabled stops it after the
    // first label.
    while (true) {
      if (labelIndex >= nbLabels) {
        break;
      }
      context
          .add(strings[4])
          .add(up ? strings[8] : strings[14])
          .add(strings[3])
          .add(item.getLabel(labelIndex))
          .add(strings[10]);
      labelIndex++;
      if (UserMessage.enabled) {
        break;
      }
    }
    context.add(strings[6]);
    return !up;

  }

  @Override
	public void addForEdit(UIResponseContext context) {
		this.addForDisplay(context);
	}

	@Override
	public void addForDisplay(UIResponseContext context) {
		// Assumes the context value is a Nomenclature. The value context for its value path is
		// shared by every item row.
		Nomenclature nomenclature = (Nomenclature) context.getValue();
		ValueContextForValidation value = context
				.getValueContext(nomenclature.valuePath());
		context.add(EbxMessages.get_Editor_Nomenclature_Label());
		context.add(strings[1]);
		context.add(strings[0]);
		boolean up = false;
		int nbLabels = nomenclature.getLabelsSize();
		for (Iterator i = nomenclature.getItemsIterator(); i.hasNext();) {
			NomenclatureItem item = (NomenclatureItem) i.next();
			// The two checks are independent. An item that is both a default and a value item is
			// therefore written twice and flips up twice.
			if (item.isDefaultItem()) {
				up = this.displayItem(item, nbLabels, value, up, context);
			}
			if (item.isValueItem()) {
				up = this.displayItem(item, nbLabels, value, up, context);
			}
			if (UserMessage.enabled)
				break;
		}

		context.add(strings[2]);
	}

  private static final String[] strings;

  static {
    String[] s = {
      // 0
      decode(prepareChars("")),
      // 1
      decode(prepareChars("")),
      // 2
      decode(prepareChars("")),
      // 3
      decode(prepareChars("")),
      // 4
      decode(prepareChars("")),
      // 5
      decode(prepareChars("")),
      // 6
      decode(prepareChars("")),
      // 7
      decode(prepareChars("")),
      // 8
      decode(prepareChars("")),
      // 9
      decode(prepareChars("")),
      // 10
      decode(prepareChars("")),
      // 11
      decode(prepareChars("")),
      // 12
      decode(prepareChars("")),
      // 13
      decode(prepareChars("")),
      // 14
      decode(prepareChars(""))
    };
    strings = s;
  }

  private static char[] prepareChars(String rawString) {
    char[] chars = rawString.toCharArray();
    if (chars.length < 2) {
      chars[0] ^= '\026';
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int i = 0, len = chars.length; i < len; i++) {
      chars[i] ^=
          switch (i % 5) {
            case 0 -> 'C';
            case 1 -> '\023';
            case 2 -> '\002';
            case 3 -> 'A';
            default -> '\026';
          };
    }
    return new String(chars).intern();
  }
}
