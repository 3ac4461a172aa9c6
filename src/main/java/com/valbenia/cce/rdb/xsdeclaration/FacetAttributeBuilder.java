/*
 * Turns the schema facets of a node's type into facet objects attached to a Column2. Each static
 * entry point builds one visitor per column and passes each facet through applyFacet. applyFacet
 * calls accept so that the matching visit method can leave a new IntFacet or TableRefFacet in
 * pending, then adds that object to the column. Only the fraction-digit, total-digit, length,
 * max-length, min-length and table-reference facets produce anything; every other visit method is
 * empty.
 */
package com.valbenia.cce.rdb.xsdeclaration;

import com.daldador.base.schema.definition.Facet;
import com.daldador.base.schema.definition.FacetAgeMax;
import com.daldador.base.schema.definition.FacetAgeMin;
import com.daldador.base.schema.definition.FacetBoundaryMaxExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMaxInclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinExclusive;
import com.daldador.base.schema.definition.FacetBoundaryMinInclusive;
import com.daldador.base.schema.definition.FacetDelayMax;
import com.daldador.base.schema.definition.FacetDelayMin;
import com.daldador.base.schema.definition.FacetEnumOnListConstant;
import com.daldador.base.schema.definition.FacetEnumOnListPath;
import com.daldador.base.schema.definition.FacetEnumOnNomenclatureConstant;
import com.daldador.base.schema.definition.FacetEnumOnNomenclaturePath;
import com.daldador.base.schema.definition.FacetExcludeSegment;
import com.daldador.base.schema.definition.FacetExcludeValue;
import com.daldador.base.schema.definition.FacetFractionDigits;
import com.daldador.base.schema.definition.FacetGeneric;
import com.daldador.base.schema.definition.FacetGenericOnEnumeration;
import com.daldador.base.schema.definition.FacetGenericOnNomenclature;
import com.daldador.base.schema.definition.FacetLength;
import com.daldador.base.schema.definition.FacetMaxLength;
import com.daldador.base.schema.definition.FacetMinLength;
import com.daldador.base.schema.definition.FacetOResource;
import com.daldador.base.schema.definition.FacetOnMandatoryField;
import com.daldador.base.schema.definition.FacetOnTableReference;
import com.daldador.base.schema.definition.FacetPattern;
import com.daldador.base.schema.definition.FacetPatternEmail;
import com.daldador.base.schema.definition.FacetTotalDigits;
import com.daldador.base.schema.definition.FacetVisitor;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TypeBridge;

import java.util.Iterator;

public final class FacetAttributeBuilder
  implements FacetVisitor
{
  /**
   * Column that receives every facet built by this instance.
   */
  private final Column2 owner;
  /**
   * Result of the current visit; applyFacet resets it to null before each facet.
   */
  private Facet2 pending;
  /**
   * Facet names and one message suffix, picked by index; each entry passes through prepare and
   * then decode once, at class load.
   */
  private static final String[] STRINGS = {decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare("")), decode(prepare("")), decode(prepare("")),
      decode(prepare(""))};

  public static void addTsdFacetTableRef(Column2 col, TNode node)
  {
    // Table-reference facet of this node's type, or null when the type has none.
    FacetOnTableReference fotr = TypeBridge.getFacetOnTableReference(node.getType());

    // A type without a table-reference facet is rejected, with a message made of the node's id
    // followed by STRINGS[4].
    if (fotr == null) {
      throw new IllegalArgumentException(node.toStringId() + STRINGS[4]);
    }

    new FacetAttributeBuilder(col).applyFacet(fotr);
  }

  public static void addTsdFacets(Column2 col, TNode node) {
    // In debug mode, built-in facets are not skipped, but the loop stops after the first facet it
    // applies, so at most one facet reaches the column. Otherwise every facet that is not built in
    // is applied, in iterator order.
    boolean debug = MappedTable.debugMode;

    FacetAttributeBuilder fab = new FacetAttributeBuilder(col);

    Iterator iter = TypeBridge.getFacetsIterator(node.getType());
    while (iter.hasNext()) {
      Facet f = (Facet)iter.next();
      if ((f.isBuiltInFacetOnType()) && (!debug)) {
        continue;
      }
      fab.applyFacet(f);
      if (debug) {
        break;
      }
    }
  }

  private FacetAttributeBuilder(Column2 owner) {
    this.owner = owner;
  }

  private void applyFacet(Facet f) {
    // Without this reset, a visit method that builds nothing would leave the previous facet in
    // pending, and that facet would be added again.
    this.pending = null;
    f.accept(this);
    if (this.pending != null)
      this.owner.addFacet(this.pending);
  }

  /**
   * This method and the other empty visit methods leave pending null, so these facet kinds add
   * nothing to the column.
   */
  public void visitFacetAgeMax(FacetAgeMax fam)
  {
  }

  public void visitFacetAgeMin(FacetAgeMin fam)
  {
  }

  public void visitFacetBoundaryMaxExclusive(FacetBoundaryMaxExclusive fbme)
  {
  }

  public void visitFacetBoundaryMaxInclusive(FacetBoundaryMaxInclusive fbmi)
  {
  }

  public void visitFacetBoundaryMinExclusive(FacetBoundaryMinExclusive fbme)
  {
  }

  public void visitFacetBoundaryMinInclusive(FacetBoundaryMinInclusive fbmi)
  {
  }

  public void visitFacetDelayMax(FacetDelayMax fdm)
  {
  }

  public void visitFacetDelayMin(FacetDelayMin fdm)
  {
  }

  public void visitFacetEnumOnListConstant(FacetEnumOnListConstant aThis)
  {
  }

  public void visitFacetEnumOnListPath(FacetEnumOnListPath aThis)
  {
  }

  public void visitFacetEnumOnNomenclatureConstant(FacetEnumOnNomenclatureConstant aThis)
  {
  }

  public void visitFacetEnumOnNomenclaturePath(FacetEnumOnNomenclaturePath aThis)
  {
  }

  public void visitFacetExcludeSegment(FacetExcludeSegment fes)
  {
  }

  public void visitFacetExcludeValue(FacetExcludeValue fev)
  {
  }

  public void visitFacetFractionDigits(FacetFractionDigits ffd)
  {
    String name = STRINGS[5];
    int value = ffd.getFractionDigits();

    // The count is stored unchanged; for example, getFractionDigits() of 2 gives an IntFacet
    // holding 2.
    this.pending = new IntFacet(this.owner, name);
    ((IntFacet)this.pending).setValueInt(value);
  }

  public void visitFacetGeneric(FacetGeneric ffd)
  {
  }

  public void visitFacetGenericOnEnumeration(FacetGenericOnEnumeration ffd)
  {
  }

  public void visitFacetGenericOnNomenclature(FacetGenericOnNomenclature ffd)
  {
  }

  public void visitFacetLength(FacetLength fl)
  {
    // A length whose value comes from a path (a non-null original path) is skipped and pending
    // stays null. Only a fixed getValue() is recorded.
    if (fl.getValuePathOriginal() != null)
    {
      return;
    }

    String name = STRINGS[1];
    int value = fl.getValue();

    this.pending = new IntFacet(this.owner, name);
    ((IntFacet)this.pending).setValueInt(value);
  }

  public void visitFacetMaxLength(FacetMaxLength fm2)
  {
    // Same path check as for length: only a fixed maximum produces an IntFacet.
    if (fm2.getValuePathOriginal() != null)
    {
      return;
    }

    String name = STRINGS[0];
    int value = fm2.getValue();

    this.pending = new IntFacet(this.owner, name);
    ((IntFacet)this.pending).setValueInt(value);
  }

  public void visitFacetMinLength(FacetMinLength fm2)
  {
    // Same path check: only a fixed minimum produces an IntFacet.
    if (fm2.getValuePathOriginal() != null)
    {
      return;
    }

    String name = STRINGS[3];
    int value = fm2.getValue();

    this.pending = new IntFacet(this.owner, name);
    ((IntFacet)this.pending).setValueInt(value);
  }

  public void visitFacetOResource(FacetOResource aThis)
  {
  }

  public void visitFacetOnMandatoryField(FacetOnMandatoryField aThis)
  {
  }

  public void visitFacetOnTableReference(FacetOnTableReference fotr)
  {
    // Unlike the numeric facets, this one stores the XML string form of the table reference in a
    // TableRefFacet.
    String name = STRINGS[2];
    this.pending = new TableRefFacet(this.owner, name);
    ((TableRefFacet)this.pending).setStringValue(fotr.getXMLStringTableRefRepresentation());
  }

  public void visitFacetPattern(FacetPattern fp)
  {
  }

  public void visitFacetPatternEmail(FacetPatternEmail fp)
  {
  }

  public void visitFacetTotalDigits(FacetTotalDigits ffd)
  {
    String name = STRINGS[6];
    int value = ffd.getTotalDigits();

    this.pending = new IntFacet(this.owner, name);
    ((IntFacet)this.pending).setValueInt(value);
  }

  /**
   * Copies the string into a char array. A one-character string also has its first character XORed
   * with 0x47 here, and decode then XORs it again with its own key.
   */
  private static char[] prepare(String s)
  {
    char[] cs = s.toCharArray();
    if (cs.length < 2) {
      cs[0] ^= 0x47;
    }
    return cs;
  }

  // Unmasks a string constant with a repeating five-value XOR key.
  private static String decode(char[] cs)
  {
    // The key is chosen by index modulo 5, so index 7 uses key 60. The XOR changes the array in
    // place, and intern makes equal results share one instance.
    for (int i = 0; i < cs.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 28;
          break;
        case 1:
          key = 78;
          break;
        case 2:
          key = 60;
          break;
        case 3:
          key = 80;
          break;
        default:
          key = 71;
          break;
      }
      cs[i] = (char) (cs[i] ^ key);
    }
    return new String(cs).intern();
  }
}
