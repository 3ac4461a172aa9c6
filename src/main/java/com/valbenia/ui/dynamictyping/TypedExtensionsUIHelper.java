/*
 * Builds and drives UI editors for the fields of typed objects. createUIComponentForProperty gets
 * or compiles the object's registry entry, finds the field node under the entry's root node, and
 * chooses an editor. addUIComponentForProperty and prevalidateInputForProperty delegate rendering
 * and pre-validation to that component. getTypedObjectFromRegistery only reads the registry and
 * never compiles.
 */
package com.valbenia.ui.dynamictyping;

import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.FacetBridge;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.component.UICheckBoxGroup_Internal;
import com.daldador.core.ui.component.UIComponentChangingValue;
import com.daldador.core.ui.component.UIDropDownBoxMultiple;
import com.valbenia.persistence.MdpEntityOnOccurrence;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.schema.info.SchemaFacetEnumeration;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;

public final class TypedExtensionsUIHelper {
  // Dynamic Components

  private static final int maxCheckBoxCount = 10;

  public static UIComponentChangingValue createUIComponentForProperty(Step extensionStep,
    TypedObject bean, String beanKey, ModuleName moduleName, UIBuilder builder) {

    // The flag is captured before the entry lookup, which may construct a TypedExtensionEntry that
    // reads the same flag.
    boolean guard = TypedExtensionsHelper.guard;

    // Getting the entry can compile the schema when no entry exists for the key or when the cached
    // entry holds another bean instance.
    TypedExtensionEntry entry = builder.getManagerContext().getExtensions().getOrCreateEntry(
      beanKey, bean, moduleName, builder.getManagerContext().getCurrentHome());

    TNode rootNode = entry.getRootNode();
    TNode fieldNode = rootNode.getTNode(extensionStep);
    ParameterName fieldParameterName = bean.getParameterName(extensionStep);

    // The component's path is the entry's extension path plus the field step, one step below the
    // extension root step.
    UIComponentChangingValue component = createEditorComponent(fieldNode,
            fieldParameterName, entry
                    .getExtensionPath().add(extensionStep), builder);
    // When the counter is non-zero, guard becomes the negation of the value captured at the start
    // of this method.
    if (MdpEntityOnOccurrence.counter != 0) {
      // flip the guard flag
      TypedExtensionsHelper.guard = !guard;
    }

    return component;
  }

  public static TypedObject getTypedObjectFromRegistery(String beanKey, UIBuilder builder) {
    TypedExtensionEntry entry = builder.getManagerContext().getExtensions().lookupEntry(beanKey);
    // Returns null when no entry has been registered under the key.
    if (entry == null)
      return null;
    return entry.getBean();
  }

  public static void addUIComponentForProperty(UIComponentChangingValue component,
    UIBuilder builder) {
    component.doResponse(builder);
  }

  public static void prevalidateInputForProperty(UIComponentChangingValue component,
    UIBuilder builder) {
    component.preValidate(builder, builder.getValidationContext());
  }

  private static UIComponentChangingValue createEditorComponent(TNode fieldNode,
    ParameterName fieldParameterName, Path fieldPath, UIBuilder builder) {
    UIComponentChangingValue ui;

    // Special treatment for lists with an enumeration of values
    SchemaFacetEnumeration singleValues = fieldNode.getFacetEnumeration();
    // Only list fields that have an enumeration facet get these widgets; all other fields go to
    // the UI policy's editor.
    if (singleValues != null && fieldNode.isList()) {
      // up to maxCheckBoxCount values -> check boxes, otherwise a multiple drop-down box

      int valuesCount = FacetBridge.getSize(singleValues, builder.getValidationContext());

      // The enumeration size is compared with maxCheckBoxCount: 10 values give a check-box group,
      // and 11 give a multiple drop-down box.
      if (valuesCount <= maxCheckBoxCount)
        ui = new UICheckBoxGroup_Internal(fieldParameterName, builder.getValidationContext(),
          new MdwBestMatchingWidget(fieldPath));
      else
        ui = new UIDropDownBoxMultiple(fieldParameterName, builder.getValidationContext(),
          new MdwBestMatchingWidget(fieldPath));
    } else {
      ui = builder.getManagerContext().getUIPolicy().getUIEditor(fieldNode,
        fieldParameterName, fieldPath, "", null, builder);
    }

    return ui;
  }
}
