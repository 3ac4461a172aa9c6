/*
 * Describes the resource simple type, whose values are OResource objects. It reports OSD_RESOURCE
 * as its type name, takes the resource format from a formatting policy and sends visitors to
 * visitTypeOResource. A resource facet is required: the external-resource check reads it, and
 * facet validation reports an error when it is absent. Values are ordered by their string form.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.repository.OResource;
import com.daldador.base.text.FormattingPolicy;
import com.daldador.base.text.MessageId;
import com.daldador.base.text.OFormat;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.i18n.UserMessages;
import com.valbenia.schema.SchemaTypeName;

public final class TypeOResource extends com.daldador.base.schema.definition.SimpleType {
   @Override
   public SchemaTypeName getXsTypeName() {
      return SchemaTypeName.OSD_RESOURCE;
   }

   /**
    * False when no resource facet is set; otherwise true only for a resource type that is not
    * internal.
    */
   @Override
   public boolean isSimpleType_ResourceExternal() {
      FacetOResource f = this.getFacetOResource();
      return f == null ? false : !f.getResourceType().isInternal();
   }

   /**
    * Values are handed back as they are, with no copy made.
    */
   @Override
   public Object cloneRecursivelyObject(Object _ovalue) {
      return _ovalue;
   }

   /**
    * An identical reference is equal at once; any other object is equal exactly when the
    * superclass's equals says so.
    */
   @Override
   public boolean equals(Object p_obj) {
      if (p_obj == this) {
         return true;
      } else if (super.equals(p_obj) == false) {
         return false;
      } else {
         return true;
      }
   }

   @Override
   public OFormat getCoreFormatFromPolicy(FormattingPolicy _policy) {
      return _policy.getResourceFormat();
   }

   @Override
   protected Class getJavaClass() {
      return OResource.class;
   }

   @Override
   public boolean isXSDefined() {
      return false;
   }

   /**
    * Runs the inherited facet checks first, then adds an error-level message when no resource
    * facet is declared.
    */
   @Override
   protected void validateFacetPresence(TypeCompiler _compiler) {
      super.validateFacetPresence(_compiler);
      if (this.getFacetOResource() == null) {
         _compiler.addMessage(this, CompilationMessages.get_Type_Resource_FacetMissing(Severity.ERROR));
      }

   }

   @Override
   public void accept(com.daldador.base.schema.definition.SimpleTypeVisitor p_visitor) {
      p_visitor.visitTypeOResource();
   }

   @Override
   public UserMessage getUserLabel() {
      return CompilationMessages.get_Types_TypeOResource(Severity.INFO);
   }

   /**
    * Uses the internal id of the tagged-file conversion message, fetched with a null argument.
    */
   @Override
   protected MessageId getConversionMessageId() {
      return MessageId.forName(UserMessages.get_Type_TaggedFile_Conversion(null).getInternalId());
   }

   /**
    * Null sorts before any value, and two nulls are not less than each other. Non-null values
    * compare by toString, so a resource whose string is "a/x" is less than one whose string is
    * "b/y".
    */
   @Override
   public boolean isValueStrictlyLessThan(Object currentValue, Object nextValue) {
      if (currentValue == null && nextValue == null) {
         return false;
      } else if (currentValue == null) {
         return true;
      } else {
         return nextValue == null ? false : ((OResource)currentValue).toString().compareTo(((OResource)nextValue).toString()) < 0;
      }
   }
}
