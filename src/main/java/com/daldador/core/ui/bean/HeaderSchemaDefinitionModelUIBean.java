/*
 * Renders, in a data model's header, a bordered form block stating where the model's schema comes
 * from. Display and edit both go through addSchemaDefinition. It resolves a SchemaName from the
 * SchemaBean held at Path.SELF, then lets addSchemaName choose one rendering by schema kind: an
 * absolute URI, a module name plus path, a repository file, a publication with its data model and
 * version, or a class label. Rows are built by addLabelledRow from label specs made by
 * createLabelSpec. Resolution or lookup failures are shown inline through addFailureMessage
 * instead of breaking the page.
 */
package com.daldador.core.ui.bean;

import com.daldador.adaptation.SchemaBean;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaLocalFile;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaNameBridge;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.schema.definition.SchemaUri;
import com.daldador.base.text.UserMessage;
import com.daldador.boot.VM;
import com.valbenia.i18n.CoreMessages;
import com.valbenia.i18n.CoreSchemasMessages;
import com.valbenia.i18n.EbxMessages;
import com.valbenia.models.publication.DmvPublication;
import com.valbenia.models.publication.DmvVersion;
import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIContextBridge;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIResponseContext;
import com.valbenia.ui.form.UIFormRow;

/**
 * <p>
 * Displays where the schema of a data model is defined, in its header.
 * </p>
 *
 */
public class HeaderSchemaDefinitionModelUIBean
  extends UIBeanEditor
{

  /* (non-Javadoc)
   * @see com.valbenia.ui.UIBeanEditor#addForDisplay(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForDisplay(
    UIResponseContext context)
  {
    // Display and edit render the same read-only block, because addSchemaDefinition only writes
    // labels and text and never an input.
    addSchemaDefinition(context);
  }

  /* (non-Javadoc)
   * @see com.valbenia.ui.UIBeanEditor#addForEdit(com.valbenia.ui.UIResponseContext)
   */
  @Override
  public void addForEdit(
    UIResponseContext context)
  {
    addSchemaDefinition(context);
  }

  // ---

  private void addSchemaDefinition(
    UIResponseContext context)
  {
    // A null result means resolution failed and getSchemaName has already logged the error and
    // written the failure message, so nothing else is added.
    SchemaName schemaName = getSchemaName(context);
    if (schemaName == null) {
      // An error occured, already written in the log.
      return ;
    }

    // The rows are enclosed in a border and a single table form row, and these are closed in
    // reverse order below so each start call stays paired with its end.
    context.add(strings[3]);
    context.startBorder(false);
    context.startTableFormRow();

    addSchemaName(schemaName, context);

    context.endTableFormRow();
    context.endBorder();
    context.add(strings[4]);
  }

  private SchemaName getSchemaName(
    UIResponseContext context)
  {
    // Precondition: the value at Path.SELF is a SchemaBean, since it is cast before the try block.
    SchemaBean bean = (SchemaBean) context.getValue(Path.SELF);
    try {
      // The name is built from all six bean properties, and SchemaName.getSchemaName decides which
      // kind of name they describe; any exception it throws is handled below.
      SchemaName schemaName = SchemaName.getSchemaName(bean.getUri(),
          bean.getClassName(),
          bean.getPathInModule(),
          bean.getModule(),
          bean.getFileName(),
          bean.getPublicationName());

      return schemaName;
    } catch (Exception ex) {
      // On failure the error is logged together with the current builder, the failure message is
      // written into the response, and null tells the caller to stop.
      VM.log.kernelError(strings[2],
          ex,
          UIContextBridge.getBuilder(context));
      addFailureMessage(context);
      return null;
    }
  }

  private void addFailureMessage(
    UIResponseContext context)
  {
    // The localized adaptation-schema failure message, placed between two fixed fragments from the
    // strings table.
    context.add(strings[1]);
    context.add(EbxMessages.get_Customization_Adaptation_Schema_Fail());
    context.add(strings[0]);
  }

  private void addSchemaName(
    SchemaName schemaName,
    UIResponseContext context)
  {
    // The kind checks run in this order and the first match returns, so a name matching several
    // kinds is shown only as the first one; a name matching none adds no rows, leaving the border
    // empty.
    if (schemaName.isURI()) {
      SchemaUri schemaUri = (SchemaUri) schemaName;
      addLabelledRow(createLabelSpec(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Uri_Label(),
          CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Uri_Description()),
          schemaUri.getAbsoluteUri(),
          context);
      return ;
    }
    // A module schema gets two rows: the module name first, then the path inside that module.
    if (schemaName.isPackagedInModule()) {
      SchemaInModuleName schemaModuleName = (SchemaInModuleName)
          schemaName;

      addLabelledRow(createLabelSpec(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Module_Label(),
          CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Module_Description()),
          schemaModuleName.getModuleName(),
          context);
      addLabelledRow(createLabelSpec(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_PathInModule_Label(),
          CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_PathInModule_Description()),
          schemaModuleName.getPathInModule(),
          context);
      return ;
    }
    if (schemaName.isLocalFile()) {
      SchemaLocalFile schemaLocalFile = (SchemaLocalFile) schemaName;

      // A local file may also have been published, so its publication name is derived and looked
      // up in the builder's repository.
      SchemaPublicationName schemaPublicationName = SchemaNameBridge.getPublicationForSchema(schemaLocalFile);
      DmvPublication pub = SchemaNameBridge.getPublication(schemaPublicationName,
          UIContextBridge.getBuilder(context).getRepository());

      if (pub != null) {
        // A publication exists for the local file: display it as a publication.
        addPublication(schemaPublicationName, context);
      } else {
        // When no publication is found, the file is shown by its file name under the repository
        // label.
        addLabelledRow(createLabelSpec(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Repository_Label(),
            CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Repository_Description()),
            schemaLocalFile.getFileName(),
            context);
      }
      return ;
    }
    if (schemaName.isPublication()) {
      SchemaPublicationName schemaPublicationName = (SchemaPublicationName)
          schemaName;
      addPublication(schemaPublicationName, context);
      return ;
    }
    // A schema defined on the builder has no value to show, so the row hides its label and renders
    // the class label spec itself as its content.
    if (schemaName.isSchemaOnBuilder()) {
      UIFormRow formRow = context.newFormRow();
      formRow.setLabelDisplayed(false);
      context.startFormRow(formRow);
      context.addUILabel(createLabelSpec(CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Class_Label(),
          CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Class_Description()));
      context.endFormRow();
      return ;
    }
  }

  private void addLabelledRow(
    UIFormLabelSpec labelSpec,
    String value,
    UIResponseContext context)
  {
    // The value is added as plain text between the row's start and end.
    context.startFormRow(labelSpec);
    context.add(value);
    context.endFormRow();
  }

  private void addPublication(
    SchemaPublicationName schemaPublicationName,
    UIResponseContext context)
  {
    UserMessage labelText = CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Publication_Label();
    UserMessage description = CoreSchemasMessages.get_HeaderSchemaDefinition_Schema_Publication_Description();
    // The publication name row is written before the lookup, so it appears even when the
    // publication or its data model version is missing.
    addLabelledRow(createLabelSpec(labelText, description),
        schemaPublicationName.getPublicationName(),
        context);

    DmvPublication publication = SchemaNameBridge.getPublication(schemaPublicationName,
        UIContextBridge.getBuilder(context).getRepository());

    // A missing publication gets an unlabelled row carrying the failure message, and no data model
    // rows follow.
    if (publication == null) {
      UIFormRow formRow = context.newFormRow();
      formRow.setLabelDisplayed(false);
      context.startFormRow(formRow);
      addFailureMessage(context);
      context.endFormRow();
      return;
    }

    DmvVersion version = publication.getDataModelVersion();
    // Without a data model version only the publication name row is shown; with one, two more rows
    // follow, giving three in all.
    if (version == null) {
      return ;
    }
    String dmaName = version.getDataModelName();
    labelText = CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_DataModel_Label();
    description = CoreMessages.get_DataModelPublications_Publication_DataModel_DMA_DataModel_Description();
    addLabelledRow(createLabelSpec(labelText, description),
        dmaName,
        context);

    String versionName = version.getVersionName();
    labelText = CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Label();
    description = CoreMessages.get_DataModelPublications_Versions_Table_VersionName_Description();
    addLabelledRow(createLabelSpec(labelText, description),
        versionName,
        context);
  }

  private UIFormLabelSpec createLabelSpec(
    UserMessage messageText,
    UserMessage description)
  {
    // The same message serves as both the documentation pane title and the row label, and the
    // description is attached to the pane.
    UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane(messageText);
    documentationPane.setDescription(description);
    return new UIFormLabelSpec(documentationPane, messageText);
  }

  // ---

  private static char xor(String str, int i)
  {
    char c = str.charAt(i);
    int key;
    // The key cycles with the index modulo 5: for example, index 7 gives 7 % 5 = 2 and key 1, and
    // index 4 falls to the default key 111.
    switch (i % 5) {
    case 0:
      key = 127;
      break;
    case 1:
      key = 106;
      break;
    case 2:
      key = 1;
      break;
    case 3:
      key = 27;
      break;
    default:
      key = 111;
    }
    return (char) (c ^ key);
  }

  private static char[] toXorChars(String str)
  {
    char[] chars = str.toCharArray();
    final int l = chars.length;
    // Only inputs shorter than two characters have their first char pre-xored with 0x6f; longer
    // inputs pass through unchanged.
    if (l < 2) {
      chars[0] = (char) (chars[0] ^ 0x6f);
    }
    return chars;
  }

  // Simple XOR
  private static String xorDecode(char[] chars)
  {
    final int l = chars.length;
    // The input is kept as a String so each position is xored from its original char while the
    // array is overwritten in place.
    String str = new String(chars);
    for (int i = 0; i < l; i++) {
      chars[i] = xor(str, i);
    }
    // The result is interned so that equal decoded results share one String instance.
    return new String(chars).intern();
  }

  /**
   * The table is built once at class initialization, and the indices used above run from 0 to 4,
   * so it must keep at least five entries.
   */
  private static final String[] strings = {
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars(""))
  };

}
