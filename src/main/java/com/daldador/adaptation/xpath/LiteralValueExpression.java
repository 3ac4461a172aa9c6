/*
 * Represents a constant operand in an XPath predicate; evaluate returns the held value unchanged
 * for any context. It is built in one of two ways. From a literal spec, string-typed text is kept
 * raw and other text is parsed with XsFormats against the schema type. It can also take a ready
 * value with no spec. At schema compilation it checks that a non-string value can be formatted for
 * its type, and toXPathExpression prefers the spec's original text over reformatting the value.
 */
package com.daldador.adaptation.xpath;

import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.text.Severity;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.view.xpath.MalformedXPathPredicateException;

final class LiteralValueExpression extends XPxExpression {
   private final Object value;
   private final boolean internalIccCriterion;
   private final XPsLiteralSpec literalSpec;
   private final SchemaTypeName type;

   public LiteralValueExpression(XPsLiteralSpec literalSpec, SchemaTypeName type) {
      this.literalSpec = literalSpec;
      this.internalIccCriterion = false;
      this.type = type;
      // For a string type, text such as 'abc' is kept verbatim. For any other type it goes through
      // parseLiteral, whose MalformedXPathPredicateException propagates out of this constructor.
      if (XPathDataType.isString(this.type)) {
         this.value = this.literalSpec.getLiteralExpression();
      } else {
         this.value = this.parseLiteral(type, this.literalSpec.getLiteralExpression());
      }

   }

   /**
    * Takes an already typed value, so no parsing happens. With no spec, toXPathExpression formats
    * the value and useLabel returns false.
    */
   public LiteralValueExpression(Object literalValue, boolean internalIccCriterion, SchemaTypeName dt) {
      this.internalIccCriterion = internalIccCriterion;
      this.value = literalValue;
      this.literalSpec = null;
      this.type = dt;
   }

   @Override
   public Object evaluate(ValueContext context) {
      return this.value;
   }

   @Override
   public void checkAtSchemaCompilation(SchemaNodeContext context) {
      // Non-string literals must be formattable with the declared type
      if (this.value != null && this.type != null && !XPathDataType.isString(this.type)) {
         try {
            XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.value, this.type);
         } catch (Exception e) {
            // Reported as an ERROR compilation message rather than thrown.
            this.reportCompilationMessage(context, CompilationMessages.get_Xpath_Literal_Incompatible_Type(Severity.ERROR, this.value, this.type.getBuiltInTypeLabel()));
         }
      }

   }

   @Override
   public boolean isLiteral() {
      return true;
   }

   public Object getLiteralValue() {
      return this.value;
   }

   public boolean isInternalIccCriterion() {
      return this.internalIccCriterion;
   }

   @Override
   public String toXPathExpression() {
      return this.literalSpec != null ? this.literalSpec.getLiteralExpression() : XsFormats.SINGLETON.formatOccurrenceToUnsafeXMLString(this.value, this.type);
   }

   private Object parseLiteral(SchemaTypeName dt, String literalString) throws MalformedXPathPredicateException {
      // Null literal text gives a null value, and checkAtSchemaCompilation then skips its format
      // check.
      if (literalString == null) {
         return null;
      } else {
         try {
            return XsFormats.SINGLETON.parseString(literalString, dt);
         } catch (Exception e) {
            throw new MalformedXPathPredicateException(CompilationMessages.get_MalformedXPathPredicate_CriterionFormatError(Severity.ERROR), e);
         }
      }
   }

   public boolean useLabel() {
      return this.literalSpec == null ? false : this.literalSpec.isUseLabel();
   }
}
