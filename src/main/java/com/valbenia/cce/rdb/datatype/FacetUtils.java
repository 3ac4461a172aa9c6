package com.valbenia.cce.rdb.datatype;

import com.daldador.base.schema.definition.TNode;
import com.daldador.test.TestExecutionMode;
import com.valbenia.cce.rdb.xsdeclaration.Column2;
import com.valbenia.cce.rdb.xsdeclaration.Facet2;
import com.valbenia.cce.rdb.xsdeclaration.IntFacet;
import com.valbenia.cce.rdb.xsdeclaration.SchemaFacets;
import com.valbenia.schema.info.SchemaFacetFractionDigits;
import com.valbenia.schema.info.SchemaFacetLength;
import com.valbenia.schema.info.SchemaFacetMaxLength;
import com.valbenia.schema.info.SchemaFacetTotalDigits;

public final class FacetUtils {
  /**
   * Return the maximum number of digits allowed for this value, or -1 if the node has no
   * totalDigits facet.
   */
  public static final int getMaxTotalDigitsForDecimalType(final TNode dataNode) {
    final SchemaFacetTotalDigits facet = dataNode.getFacetTotalDigits();
    return facet != null ? facet.getTotalDigits() : -1;
  }

  /**
   * Return the number of digits after the decimal point for this value, or -1 if the node has no
   * fractionDigits facet.
   */
  public static final int getFractionDigitsForDecimalType(TNode dataNode) {
    final SchemaFacetFractionDigits facet = dataNode.getFacetFractionDigits();
    return facet != null ? facet.getFractionDigits() : -1;
  }

  /**
   * Return a length or a maxLength for this value.
   *
   * <p>If neither is defined, 256 is returned in RMX, RMS or HV test modes, -1 otherwise.
   */
  public static final int getLengthOrMaxLengthForStringType(final TNode dataNode) {
    // we handle here only string type
    final SchemaFacetLength lenFac = dataNode.getFacetLength();
    if (lenFac != null) {
      final Integer length = lenFac.getValue();
      if (length != null) {
        return length.intValue();
      }
    }
    final SchemaFacetMaxLength mLenFac = dataNode.getFacetMaxLength();
    if (mLenFac != null) {
      final Integer maxLength = mLenFac.getValue();
      if (maxLength != null) {
        return maxLength.intValue();
      }
    }
    return defaultLength();
  }

  private static int defaultLength() {
    return TestExecutionMode.isRMX() || TestExecutionMode.isRMS() || TestExecutionMode.isHV()
        ? 256
        : -1;
  }

  public static final int getLengthOrMaxLengthForStringType(Column2 column2) {
    // we handle here only string type
    final Facet2 lenFac = SchemaFacets.getLengthFacet(column2);
    if (lenFac != null) {
      final int length = ((IntFacet) lenFac).getValueInt();
      if (length != -1) {
        return length;
      }
    }
    final Facet2 mLenFac = SchemaFacets.getMaxLengthFacet(column2);
    if (mLenFac != null) {
      final int maxLength = ((IntFacet) mLenFac).getValueInt();
      if (maxLength != -1) {
        return maxLength;
      }
    }
    return defaultLength();
  }
}
