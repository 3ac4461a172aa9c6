/*
 * Static helpers that let code holding a Type reach its conversion messages, facet accessors,
 * value comparisons and compilation hooks. Most methods forward straight to the Type method of the
 * same name, except getFacetNomenclature, which forwards to Type.getFacetNomenclature under the
 * same name. Two helpers add logic of their own. isPropertyDistinguishNullFromEmptyStringAllowed
 * decides from the type name alone. getDefaultValue formats the default value into text.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.text.MessageId;
import com.daldador.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;

import java.util.Iterator;

public class TypeBridge {
   public static MessageId getConversionErrorMessageId(Type type) {
      return type.getConversionErrorMessageId();
   }

   public static UserMessage getConversionErrorMessage(Type type) {
      return type.getConversionErrorMessage();
   }

   /**
    * The iterator and getFacetsQuantity both describe the facets the Type holds. TypeEmail, for
    * example, already has one facet, added in its constructor.
    */
   public static Iterator getFacetsIterator(Type type) {
      return type.getFacetsIterator();
   }

   public static FacetBoundaryMinExclusive getFacetBoundaryMinExclusive(Type type) {
      return type.getFacetBoundaryMinExclusive();
   }

   public static FacetBoundaryMinInclusive getFacetBoundaryMinInclusive(Type type) {
      return type.getFacetBoundaryMinInclusive();
   }

   public static FacetBoundaryMaxExclusive getFacetBoundaryMaxExclusive(Type type) {
      return type.getFacetBoundaryMaxExclusive();
   }

   public static FacetBoundaryMaxInclusive getFacetBoundaryMaxInclusive(Type type) {
      return type.getFacetBoundaryMaxInclusive();
   }

   public static FacetExcludeSegment getFacetExcludeSegment(Type type) {
      return type.getFacetExcludeSegment();
   }

   public static FacetLength getFacetLength(Type type) {
      return type.getFacetLength();
   }

   public static FacetMaxLength getFacetMaxLength(Type type) {
      return type.getFacetMaxLength();
   }

   public static FacetMinLength getFacetMinLength(Type type) {
      return type.getFacetMinLength();
   }

   public static FacetTotalDigits getFacetTotalDigits(Type type) {
      return type.getFacetTotalDigits();
   }

   public static FacetPattern getFacetPattern(Type type) {
      return type.getFacetPattern();
   }

   public static FacetEnumeration getFacetEnumeration(Type type) {
      return type.getFacetEnumeration();
   }

   public static FacetEnumOnNomenclature getFacetNomenclature(Type type) {
      return type.getFacetNomenclature();
   }

   public static FacetOnTableReference getFacetOnTableReference(Type type) {
      return type.getFacetOnTableReference();
   }

   public static FacetFractionDigits getFacetFractionDigits(Type type) {
      return type.getFacetFractionDigits();
   }

   /**
    * Each comparison uses the given type's own semantics. For TypeAnyURI, for instance, ordering
    * is on the string form and a null value sorts first.
    */
   public static boolean isValueEqual(Type type, Object value, Object other) {
      return type.isValueEqual(value, other);
   }

   public static boolean isValueLessOrEqualTo(Type type, Object value, Object other) {
      return type.isValueLessOrEqualTo(value, other);
   }

   public static boolean isValueStrictlyLessThan(Type type, Object value, Object other) {
      return type.isValueStrictlyLessThan(value, other);
   }

   public static int getFacetsQuantity(Type type) {
      return type.getFacetsQuantity();
   }

   public static boolean distinguishNullFromEmptyString(Type type) {
      return type.distinguishNullFromEmptyString();
   }

   /**
    * Returns true only for XS_STRING and OSD_TEXT; every other type name gives false.
    */
   public static boolean isPropertyDistinguishNullFromEmptyStringAllowed(SchemaTypeName typeName) {
      return SchemaTypeName.XS_STRING.equals(typeName)?true:(SchemaTypeName.OSD_TEXT.equals(typeName)?true:false);
   }

   public static Path getCompiledTypePath(Type type) {
      return type.getCompiledTypePath();
   }

   /**
    * Passes the Type's default value through formatToXsString, so the caller gets the XML Schema
    * text form rather than the typed object.
    */
   public static String getDefaultValue(Type type) {
      return type.formatToXsString(type.getDefaultValue());
   }

   /**
    * The compiler is passed through unchanged; TypeEmail's constructor calls addFacet directly
    * with a null compiler.
    */
   public static void addFacet(Facet facet, Type type, SchemaCompiler compiler) {
      type.addFacet(facet, compiler);
   }
}
