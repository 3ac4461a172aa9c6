/*
 * Writes a documentation file for one module's schema, starting from the module's default root
 * node or from the root child that matches an aspect key. generate opens the file and calls
 * visitRoot, which picks the start node and passes it to writeModule. writeModule writes a header
 * and then writeNodeSection, which lists the node's children and walks them through renderChildren
 * and writeNode; writeNode calls renderChildren again, so the walk recurses down the tree. All
 * output goes through write and writeLine to one shared PrintWriter, mixing fixed text from the
 * static stringTable with node labels, paths, types, descriptions, defaults, formats and facets.
 * Error messages collect in the lines list, which generate returns.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.ValueContextInternal;
import com.daldador.base.misc.TextUtils;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.instance.TypeDefaultContext;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.text.DisplayPolicyFactory;
import com.daldador.base.text.DisplayPolicyImpl;
import com.daldador.boot._ProductInfo;
import com.valbenia.cce.validation.constraint.AbstractFacetConstraint;
import com.valbenia.schema.Path;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The shown entry point is the static generate method. The SchemaVisitor callbacks are left empty,
 * so output comes only from the private walk that starts in visitRoot.
 */
public final class SchemaVisitorHtmlDoc extends SchemaVisitor
{
  /**
   * When null, visitRoot documents the whole default root node. Otherwise it documents only the
   * root child whose formatted last path step equals aspectKey.format().
   */
  protected AspectKey aspectKey;
  /**
   * Supplies the default root node and the module name for the header, and is included in the
   * error message writeModule records.
   */
  protected Module module;
  /**
   * The one sink for all output. It is null on the instance generate builds after an IOException,
   * and that instance is only used through addLine and getLines.
   */
  protected PrintWriter writer;
  /**
   * writeAccessSpec returns at once when this is false. It starts as true and the constructor does
   * not change it.
   */
  protected boolean showAccess = true;
  /**
   * Set from generate's showFirstSubLevel argument. writeNodeRow and writeNode use it to choose
   * which fixed pieces follow each anchor.
   */
  protected boolean linked = true;
  /**
   * Collects error messages rather than document output. generate hands this same list to its
   * caller.
   */
  protected List lines = new ArrayList();
  /**
   * Supplies node labels, node descriptions and facet display text for every part of the output.
   */
  private final DisplayPolicyImpl displayPolicy = DisplayPolicyFactory.FOR_LOG;

  /**
   * Each of these twelve values is computed in the static initializer in the same way as the table
   * entries.
   */
  protected static final String htmlTitleH;
  protected static final String htmlTitleI;
  protected static final String htmlTitleJ;
  protected static final String htmlTitleK;
  protected static final String htmlTitleL;
  protected static final String htmlTitleM;
  protected static final String htmlTitleN;
  protected static final String htmlTitleO;
  protected static final String htmlTitleP;
  protected static final String htmlTitleQ;
  protected static final String htmlTitleR;
  protected static final String htmlTitleS;
  /**
   * Fixed text pieces, read by constant index throughout the class. Each index may be used by
   * several methods, so changing one entry changes every place that reads that index.
   */
  private static final String[] stringTable;

  static {
    // Sized to 277 so that indices 0 to 276, each assigned below, fit exactly.
    String[] table = new String[277];
    // Each value is built by converting its source with toXorChars and then transforming it with
    // decrypt.
    htmlTitleN = decrypt(toXorChars(""));
    htmlTitleQ = decrypt(toXorChars(""));
    htmlTitleL = decrypt(toXorChars(""));
    htmlTitleP = decrypt(toXorChars(""));
    htmlTitleJ = decrypt(toXorChars(""));
    htmlTitleK = decrypt(toXorChars(""));
    htmlTitleR = decrypt(toXorChars(""));
    htmlTitleM = decrypt(toXorChars(""));
    htmlTitleI = decrypt(toXorChars(""));
    htmlTitleH = decrypt(toXorChars(""));
    htmlTitleS = decrypt(toXorChars(""));
    htmlTitleO = decrypt(toXorChars(""));
    table[0] = decrypt(toXorChars(""));
    table[1] = decrypt(toXorChars(""));
    table[2] = decrypt(toXorChars(""));
    table[3] = decrypt(toXorChars(""));
    table[4] = decrypt(toXorChars(""));
    table[5] = decrypt(toXorChars(""));
    table[6] = decrypt(toXorChars(""));
    table[7] = decrypt(toXorChars(""));
    table[8] = decrypt(toXorChars(""));
    table[9] = decrypt(toXorChars(""));
    table[10] = decrypt(toXorChars(""));
    table[11] = decrypt(toXorChars(""));
    table[12] = decrypt(toXorChars(""));
    table[13] = decrypt(toXorChars(""));
    table[14] = decrypt(toXorChars(""));
    table[15] = decrypt(toXorChars(""));
    table[16] = decrypt(toXorChars(""));
    table[17] = decrypt(toXorChars(""));
    table[18] = decrypt(toXorChars(""));
    table[19] = decrypt(toXorChars(""));
    table[20] = decrypt(toXorChars(""));
    table[21] = decrypt(toXorChars(""));
    table[22] = decrypt(toXorChars(""));
    table[23] = decrypt(toXorChars(""));
    table[24] = decrypt(toXorChars(""));
    table[25] = decrypt(toXorChars(""));
    table[26] = decrypt(toXorChars(""));
    table[27] = decrypt(toXorChars(""));
    table[28] = decrypt(toXorChars(""));
    table[29] = decrypt(toXorChars(""));
    table[30] = decrypt(toXorChars(""));
    table[31] = decrypt(toXorChars(""));
    table[32] = decrypt(toXorChars(""));
    table[33] = decrypt(toXorChars(""));
    table[34] = decrypt(toXorChars(""));
    table[35] = decrypt(toXorChars(""));
    table[36] = decrypt(toXorChars(""));
    table[37] = decrypt(toXorChars(""));
    table[38] = decrypt(toXorChars(""));
    table[39] = decrypt(toXorChars(""));
    table[40] = decrypt(toXorChars(""));
    table[41] = decrypt(toXorChars(""));
    table[42] = decrypt(toXorChars(""));
    table[43] = decrypt(toXorChars(""));
    table[44] = decrypt(toXorChars(""));
    table[45] = decrypt(toXorChars(""));
    table[46] = decrypt(toXorChars(""));
    table[47] = decrypt(toXorChars(""));
    table[48] = decrypt(toXorChars(""));
    table[49] = decrypt(toXorChars(""));
    table[50] = decrypt(toXorChars(""));
    table[51] = decrypt(toXorChars(""));
    table[52] = decrypt(toXorChars(""));
    table[53] = decrypt(toXorChars(""));
    table[54] = decrypt(toXorChars(""));
    table[55] = decrypt(toXorChars(""));
    table[56] = decrypt(toXorChars(""));
    table[57] = decrypt(toXorChars(""));
    table[58] = decrypt(toXorChars(""));
    table[59] = decrypt(toXorChars(""));
    table[60] = decrypt(toXorChars(""));
    table[61] = decrypt(toXorChars(""));
    table[62] = decrypt(toXorChars(""));
    table[63] = decrypt(toXorChars(""));
    table[64] = decrypt(toXorChars(""));
    table[65] = decrypt(toXorChars(""));
    table[66] = decrypt(toXorChars(""));
    table[67] = decrypt(toXorChars(""));
    table[68] = decrypt(toXorChars(""));
    table[69] = decrypt(toXorChars(""));
    table[70] = decrypt(toXorChars(""));
    table[71] = decrypt(toXorChars(""));
    table[72] = decrypt(toXorChars(""));
    table[73] = decrypt(toXorChars(""));
    table[74] = decrypt(toXorChars(""));
    table[75] = decrypt(toXorChars(""));
    table[76] = decrypt(toXorChars(""));
    table[77] = decrypt(toXorChars(""));
    table[78] = decrypt(toXorChars(""));
    table[79] = decrypt(toXorChars(""));
    table[80] = decrypt(toXorChars(""));
    table[81] = decrypt(toXorChars(""));
    table[82] = decrypt(toXorChars(""));
    table[83] = decrypt(toXorChars(""));
    table[84] = decrypt(toXorChars(""));
    table[85] = decrypt(toXorChars(""));
    table[86] = decrypt(toXorChars(""));
    table[87] = decrypt(toXorChars(""));
    table[88] = decrypt(toXorChars(""));
    table[89] = decrypt(toXorChars(""));
    table[90] = decrypt(toXorChars(""));
    table[91] = decrypt(toXorChars(""));
    table[92] = decrypt(toXorChars(""));
    table[93] = decrypt(toXorChars(""));
    table[94] = decrypt(toXorChars(""));
    table[95] = decrypt(toXorChars(""));
    table[96] = decrypt(toXorChars(""));
    table[97] = decrypt(toXorChars(""));
    table[98] = decrypt(toXorChars(""));
    table[99] = decrypt(toXorChars(""));
    table[100] = decrypt(toXorChars(""));
    table[101] = decrypt(toXorChars(""));
    table[102] = decrypt(toXorChars(""));
    table[103] = decrypt(toXorChars(""));
    table[104] = decrypt(toXorChars(""));
    table[105] = decrypt(toXorChars(""));
    table[106] = decrypt(toXorChars(""));
    table[107] = decrypt(toXorChars(""));
    table[108] = decrypt(toXorChars(""));
    table[109] = decrypt(toXorChars(""));
    table[110] = decrypt(toXorChars(""));
    table[111] = decrypt(toXorChars(""));
    table[112] = decrypt(toXorChars(""));
    table[113] = decrypt(toXorChars(""));
    table[114] = decrypt(toXorChars(""));
    table[115] = decrypt(toXorChars(""));
    table[116] = decrypt(toXorChars(""));
    table[117] = decrypt(toXorChars(""));
    table[118] = decrypt(toXorChars(""));
    table[119] = decrypt(toXorChars(""));
    table[120] = decrypt(toXorChars(""));
    table[121] = decrypt(toXorChars(""));
    table[122] = decrypt(toXorChars(""));
    table[123] = decrypt(toXorChars(""));
    table[124] = decrypt(toXorChars(""));
    table[125] = decrypt(toXorChars(""));
    table[126] = decrypt(toXorChars(""));
    table[127] = decrypt(toXorChars(""));
    table[128] = decrypt(toXorChars(""));
    table[129] = decrypt(toXorChars(""));
    table[130] = decrypt(toXorChars(""));
    table[131] = decrypt(toXorChars(""));
    table[132] = decrypt(toXorChars(""));
    table[133] = decrypt(toXorChars(""));
    table[134] = decrypt(toXorChars(""));
    table[135] = decrypt(toXorChars(""));
    table[136] = decrypt(toXorChars(""));
    table[137] = decrypt(toXorChars(""));
    table[138] = decrypt(toXorChars(""));
    table[139] = decrypt(toXorChars(""));
    table[140] = decrypt(toXorChars(""));
    table[141] = decrypt(toXorChars(""));
    table[142] = decrypt(toXorChars(""));
    table[143] = decrypt(toXorChars(""));
    table[144] = decrypt(toXorChars(""));
    table[145] = decrypt(toXorChars(""));
    table[146] = decrypt(toXorChars(""));
    table[147] = decrypt(toXorChars(""));
    table[148] = decrypt(toXorChars(""));
    table[149] = decrypt(toXorChars(""));
    table[150] = decrypt(toXorChars(""));
    table[151] = decrypt(toXorChars(""));
    table[152] = decrypt(toXorChars(""));
    table[153] = decrypt(toXorChars(""));
    table[154] = decrypt(toXorChars(""));
    table[155] = decrypt(toXorChars(""));
    table[156] = decrypt(toXorChars(""));
    table[157] = decrypt(toXorChars(""));
    table[158] = decrypt(toXorChars(""));
    table[159] = decrypt(toXorChars(""));
    table[160] = decrypt(toXorChars(""));
    table[161] = decrypt(toXorChars(""));
    table[162] = decrypt(toXorChars(""));
    table[163] = decrypt(toXorChars(""));
    table[164] = decrypt(toXorChars(""));
    table[165] = decrypt(toXorChars(""));
    table[166] = decrypt(toXorChars(""));
    table[167] = decrypt(toXorChars(""));
    table[168] = decrypt(toXorChars(""));
    table[169] = decrypt(toXorChars(""));
    table[170] = decrypt(toXorChars(""));
    table[171] = decrypt(toXorChars(""));
    table[172] = decrypt(toXorChars(""));
    table[173] = decrypt(toXorChars(""));
    table[174] = decrypt(toXorChars(""));
    table[175] = decrypt(toXorChars(""));
    table[176] = decrypt(toXorChars(""));
    table[177] = decrypt(toXorChars(""));
    table[178] = decrypt(toXorChars(""));
    table[179] = decrypt(toXorChars(""));
    table[180] = decrypt(toXorChars(""));
    table[181] = decrypt(toXorChars(""));
    table[182] = decrypt(toXorChars(""));
    table[183] = decrypt(toXorChars(""));
    table[184] = decrypt(toXorChars(""));
    table[185] = decrypt(toXorChars(""));
    table[186] = decrypt(toXorChars(""));
    table[187] = decrypt(toXorChars(""));
    table[188] = decrypt(toXorChars(""));
    table[189] = decrypt(toXorChars(""));
    table[190] = decrypt(toXorChars(""));
    table[191] = decrypt(toXorChars(""));
    table[192] = decrypt(toXorChars(""));
    table[193] = decrypt(toXorChars(""));
    table[194] = decrypt(toXorChars(""));
    table[195] = decrypt(toXorChars(""));
    table[196] = decrypt(toXorChars(""));
    table[197] = decrypt(toXorChars(""));
    table[198] = decrypt(toXorChars(""));
    table[199] = decrypt(toXorChars(""));
    table[200] = decrypt(toXorChars(""));
    table[201] = decrypt(toXorChars(""));
    table[202] = decrypt(toXorChars(""));
    table[203] = decrypt(toXorChars(""));
    table[204] = decrypt(toXorChars(""));
    table[205] = decrypt(toXorChars(""));
    table[206] = decrypt(toXorChars(""));
    table[207] = decrypt(toXorChars(""));
    table[208] = decrypt(toXorChars(""));
    table[209] = decrypt(toXorChars(""));
    table[210] = decrypt(toXorChars(""));
    table[211] = decrypt(toXorChars(""));
    table[212] = decrypt(toXorChars(""));
    table[213] = decrypt(toXorChars(""));
    table[214] = decrypt(toXorChars(""));
    table[215] = decrypt(toXorChars(""));
    table[216] = decrypt(toXorChars(""));
    table[217] = decrypt(toXorChars(""));
    table[218] = decrypt(toXorChars(""));
    table[219] = decrypt(toXorChars(""));
    table[220] = decrypt(toXorChars(""));
    table[221] = decrypt(toXorChars(""));
    table[222] = decrypt(toXorChars(""));
    table[223] = decrypt(toXorChars(""));
    table[224] = decrypt(toXorChars(""));
    table[225] = decrypt(toXorChars(""));
    table[226] = decrypt(toXorChars(""));
    table[227] = decrypt(toXorChars(""));
    table[228] = decrypt(toXorChars(""));
    table[229] = decrypt(toXorChars(""));
    table[230] = decrypt(toXorChars(""));
    table[231] = decrypt(toXorChars(""));
    table[232] = decrypt(toXorChars(""));
    table[233] = decrypt(toXorChars(""));
    table[234] = decrypt(toXorChars(""));
    table[235] = decrypt(toXorChars(""));
    table[236] = decrypt(toXorChars(""));
    table[237] = decrypt(toXorChars(""));
    table[238] = decrypt(toXorChars(""));
    table[239] = decrypt(toXorChars(""));
    table[240] = decrypt(toXorChars(""));
    table[241] = decrypt(toXorChars(""));
    table[242] = decrypt(toXorChars(""));
    table[243] = decrypt(toXorChars(""));
    table[244] = decrypt(toXorChars(""));
    table[245] = decrypt(toXorChars(""));
    table[246] = decrypt(toXorChars(""));
    table[247] = decrypt(toXorChars(""));
    table[248] = decrypt(toXorChars(""));
    table[249] = decrypt(toXorChars(""));
    table[250] = decrypt(toXorChars(""));
    table[251] = decrypt(toXorChars(""));
    table[252] = decrypt(toXorChars(""));
    table[253] = decrypt(toXorChars(""));
    table[254] = decrypt(toXorChars(""));
    table[255] = decrypt(toXorChars(""));
    table[256] = decrypt(toXorChars(""));
    table[257] = decrypt(toXorChars(""));
    table[258] = decrypt(toXorChars(""));
    table[259] = decrypt(toXorChars(""));
    table[260] = decrypt(toXorChars(""));
    table[261] = decrypt(toXorChars(""));
    table[262] = decrypt(toXorChars(""));
    table[263] = decrypt(toXorChars(""));
    table[264] = decrypt(toXorChars(""));
    table[265] = decrypt(toXorChars(""));
    table[266] = decrypt(toXorChars(""));
    table[267] = decrypt(toXorChars(""));
    table[268] = decrypt(toXorChars(""));
    table[269] = decrypt(toXorChars(""));
    table[270] = decrypt(toXorChars(""));
    table[271] = decrypt(toXorChars(""));
    table[272] = decrypt(toXorChars(""));
    table[273] = decrypt(toXorChars(""));
    table[274] = decrypt(toXorChars(""));
    table[275] = decrypt(toXorChars(""));
    table[276] = decrypt(toXorChars(""));
    // Assigned only after every slot is filled, so the static field never holds a partly built
    // table.
    stringTable = table;
  }

  /**
   * Stores the collaborators. The lines list starts empty and showAccess starts as true from their
   * field initializers.
   */
  protected SchemaVisitorHtmlDoc(PrintWriter writer, Module module, AspectKey aspectKey, boolean linked)
  {
    this.writer = writer;
    this.module = module;
    this.aspectKey = aspectKey;
    this.linked = linked;
  }

  /**
   * Records a message in lines without touching the writer, which lets generate report a failure
   * even when no writer exists.
   */
  protected void addLine(String line)
  {
    this.lines.add(line);
  }

  /**
   * Returns without output for nodes that isComplexNode rejects. Otherwise it passes each child to
   * writeNode, which calls back into this method, so the recursion goes as deep as the schema. The
   * loop stops after the first child whenever TNode.CONTROL_FLAG is non-zero.
   */
  protected void renderChildren(TNode node, ValueContextInternal vc)
  {
    // The flag is read once per call and then steers both the loop and the branches below.
    int flag = TNode.CONTROL_FLAG;
    if (!isComplexNode(node)) {
      return;
    }

    TNodeChild[] children = node.getChildren();
    int i = 0;
    while (i < children.length) {
      TNodeChild child = children[i];

      writeNode(child, vc);
      i++;
      if (flag != 0)
        break;
    }
  }

  /**
   * Places the node's anchor id between two fixed pieces. The same toAnchorId value is used by
   * writeNodeRow and by the child links in writeChildren, so those links lead to this anchor.
   */
  protected void writeNodeAnchor(TNode node)
  {
    write(stringTable[267]);
    write(toAnchorId(node.getPathInSchema()));
    writeLine(stringTable[266]);
  }

  /**
   * Writes five fixed pieces; the third uses write, so it shares a line with the fourth.
   * writeNodeSection calls this between the child list and the recursive child output.
   */
  private void writeCloseTags()
  {
    writeLine(stringTable[4]);
    writeLine(stringTable[8]);
    write(stringTable[5]);
    writeLine(stringTable[6]);
    writeLine(stringTable[7]);
  }

  /**
   * Runs only for nodes that isComplexNode accepts. It writes one fixed block in which the node's
   * anchor id appears four times, across two write calls.
   */
  private void writeNodeRow(TNode node)
  {
    int flag = TNode.CONTROL_FLAG;
    if (!isComplexNode(node)) {
      return;
    }

    String anchor = toAnchorId(node.getPathInSchema());
    writeLine(stringTable[23]);
    writeLine(stringTable[26]);
    // As an example, a path that formats as "/a/b" gives the anchor "_a_b", and that text is
    // inserted twice into this line.
    write(stringTable[20] + anchor + stringTable[21] + stringTable[27] + anchor + stringTable[15]);
    // When linked is set, piece 11 is written here, and piece 14 is written as well when the flag
    // is non-zero; otherwise only piece 14 is written. The second half uses pieces 17 and 25 in
    // the same way.
    if (this.linked) {
      write(stringTable[11]);
      if (flag != 0)
        write(stringTable[14]);
    }
    else {
      write(stringTable[14]);
    }

    write(stringTable[22] + anchor + stringTable[19] + stringTable[16] + anchor + stringTable[12]);
    if (this.linked) {
      write(stringTable[17]);
      if (flag != 0)
        write(stringTable[25]);
    }
    else {
      write(stringTable[25]);
    }

    writeLine(stringTable[24]);
    writeLine(stringTable[18]);
    writeLine(stringTable[13]);
  }

  /**
   * Writes nothing when the node has no facets. The header line reports getFacetsQuantity from the
   * validation plan, which can differ from the number of entries written below, because entries
   * with blank labels can be skipped.
   */
  protected void writeFacets(TNode node, ValueContextInternal vc)
  {
    int flag = TNode.CONTROL_FLAG;
    Iterator it = node.getFacets();
    try {
      if (!(it.hasNext())) {
        return;
      }
    } catch (Exception e) {
      throw e;
    }
    writeLine(stringTable[91]);
    // The count comes from the facets validation plan, not from the iterator that drives the loop.
    writeLine(stringTable[88] + node.getFacetsValidationPlan().getFacetsQuantity() + stringTable[83]);

    writeLine(stringTable[89]);
    writeLine(stringTable[84]);
    // Set to 1 once an entry has been written, so the separator goes only between entries, never
    // before the first.
    int tot = 0;
    while (it.hasNext()) {
      // Every facet from getFacets is cast to AbstractFacetConstraint, so any other element type
      // would raise a ClassCastException.
      AbstractFacetConstraint facet = (AbstractFacetConstraint)it.next();
      String label = null;
      try {
        // If toDisplayString throws, the catch below falls back to facet.toString(), so a facet
        // that cannot be displayed still produces an entry.
        label = facet.toDisplayString(this.displayPolicy, vc);
        try {
          // Facets without a display text are skipped
          if (((label == null) || (label.trim().length() == 0)) && flag == 0)
          {
            continue;
          }
        }
        catch (Exception e) {
          throw e;
        }
      } catch (Exception ignore) {
        label = facet.toString();
      }
      try {
        if (tot != 0) {
          writeLine(stringTable[85]);
        }
      }
      catch (Exception e) {
        throw e;
      }
      tot = 1;
      writeLine(stringTable[90]);
      write(label);
      writeLine(stringTable[87]);
      writeLine(stringTable[86]);
      if (flag != 0)
        break;
    }
  }

  /**
   * Writes the top block for the node chosen by visitRoot: its anchor, link and formatted path,
   * then its child list and closing pieces. After that, renderChildren writes the full block for
   * each descendant. The node itself gets no type, access, default or facet details here.
   */
  protected void writeNodeSection(TNode node, ValueContextInternal vc)
  {
    writeLine(stringTable[70]);
    writeLine(stringTable[61]);
    writeLine(stringTable[62]);

    writeNodeAnchor(node);
    write(stringTable[58]);
    writeNodeLink(node);
    writeLine(stringTable[56]);
    // The node's full schema path is written after its link, in the form returned by format().
    write(stringTable[65]);
    write(node.getPathInSchema().format());

    writeLine(stringTable[71]);

    writeLine(stringTable[55]);
    writeLine(stringTable[67]);
    writeLine(stringTable[63]);

    writeLine(stringTable[66]);
    writeLine(stringTable[57]);

    // The child list must come before writeCloseTags and renderChildren, because the child blocks
    // are written after the list has been closed.
    writeChildren(node);
    writeCloseTags();

    renderChildren(node, vc);
    writeLine(stringTable[60]);
    writeLine(stringTable[69]);
    writeLine(stringTable[59]);

    writeLine(stringTable[68]);
    writeLine(stringTable[64]);
  }

  /**
   * Returns without output for nodes that isComplexNode rejects. A complex node with no children
   * still gets the opening and closing pieces, with nothing between them.
   */
  protected void writeChildren(TNode node)
  {
    int flag = TNode.CONTROL_FLAG;
    if (!isComplexNode(node)) {
      return;
    }

    writeLine(stringTable[78]);
    writeLine(stringTable[82]);

    writeLine(stringTable[81]);

    // Despite its name, this is true once at least one child has been written. Later children then
    // get piece 80 before piece 73, while the first child gets piece 73 alone.
    boolean first = false;

    // Each child link carries the parent's anchor id as its base id, through writeNodeRef.
    String parentAnchorId = toAnchorId(node.getPathInSchema());
    TNodeChild[] children = node.getChildren();
    int i = 0;
    while (i < children.length) {
      TNodeChild child = children[i];
      if (first) {
        writeLine(stringTable[80]);
        if (flag != 0)
          writeLine(stringTable[73]);
      }
      else {
        writeLine(stringTable[73]);
      }

      first = true;

      writeLine(stringTable[75]);
      // Writes the child's label wrapped with the child's own anchor id and the parent anchor id.
      writeNodeRef(child, true, parentAnchorId);

      writeLine(stringTable[77]);
      writeLine(stringTable[76]);
      i++;
      if (flag != 0)
        break;
    }
    writeLine(stringTable[79]);
    writeLine(stringTable[74]);
    writeLine(stringTable[72]);
  }

  /**
   * Writes one node's full block, and then, through renderChildren, the blocks of all its
   * descendants. Complex and other nodes get different opening pieces. The parent link,
   * description, type, access, default, format, facets and child list follow in a fixed order, and
   * the closing pieces come after the recursive call.
   */
  protected void writeNode(TNode node, ValueContextInternal vc)
  {
    writeLine(stringTable[113]);
    writeLine(stringTable[100]);
    if (isComplexNode(node)) {
      writeLine(stringTable[115]);
      writeLine(stringTable[147]);
      writeLine(stringTable[119]);
      writeLine(stringTable[93]);

      if (TNode.CONTROL_FLAG != 0) {
        writeLine(stringTable[149]);
        writeLine(stringTable[127]);
        writeLine(stringTable[133]);
      }
    }
    else {
      writeLine(stringTable[149]);
      writeLine(stringTable[127]);
      writeLine(stringTable[133]);
    }

    writeNodeAnchor(node);
    write(stringTable[108]);
    writeNodeLink(node);
    writeLine(stringTable[122]);
    write(stringTable[105]);
    // The parent is found by resolving the path without its last step through vc. The parent's
    // anchor id and label come from that path, so the link points at the parent's anchor.
    write(stringTable[104] + toAnchorId(node.getPathInSchema().getPathWithoutLastStep()) + stringTable[110]
        + getNodeLabel(vc.getTNode(node.getPathInSchema().getPathWithoutLastStep())) + stringTable[120]);
    write(node.getPathInSchema().getPathWithoutLastStep().format());
    write(stringTable[129]);
    write("");
    // The parent path, a fixed separator and this node's own last step are written in that order.
    // Together they show the full path with the last step set apart.
    write(node.getPathInSchema().getLastStep().format());
    writeLine(stringTable[112]);
    writeLine(stringTable[152]);
    writeLine(stringTable[117]);

    // The description block is left out when the display policy returns null or an empty string.
    String d = this.displayPolicy.getSchemaNodeDescription(node);
    if ((d != null) && (d.length() > 0)) {
      writeLine(stringTable[131]);
      writeLine(stringTable[96]);
      writeLine(stringTable[111]);
      writeLine(stringTable[97]);
      writeLine(stringTable[123]);
      writeLine(d);
      writeLine(stringTable[126]);
      writeLine(stringTable[148]);
    }

    // Only nodes that isComplexNode rejects get the type block. That includes complex nodes that
    // are terminal values.
    if (!(isComplexNode(node))) {
      writeLine(stringTable[116]);
      writeLine(stringTable[94]);
      writeLine(stringTable[134]);
      writeLine(stringTable[106]);
      writeLine(stringTable[107]);
      writeLine(stringTable[150]);

      writeTypeInfo(node.getType());
      writeLine(stringTable[139]);
    }

    writeAccessSpec(node);

    // The default shown comes from the node's type through getDefaultValue, not from vc, and is
    // printed with toString().
    Object defaultVal = node.getType().getDefaultValue();

    if (defaultVal != null) {
      writeLine(stringTable[145]);
      writeLine(stringTable[109]);
      writeLine(stringTable[140]);
      writeLine(stringTable[143]);
      writeLine(stringTable[118]);

      writeLine(defaultVal.toString());

      writeLine(stringTable[132]);
      writeLine(stringTable[103]);
    }

    I18nFormat i18nFormat = node.getI18nFormat();
    // The format block is written only when the node has an I18nFormat and its pattern is not
    // empty.
    if ((i18nFormat != null) && (i18nFormat.getPattern().length() > 0)) {
      writeLine(stringTable[151]);
      writeLine(stringTable[146]);
      writeLine(stringTable[142]);
      writeLine(stringTable[124]);
      writeLine(stringTable[98]);
      writeLine(i18nFormat.getPattern());
      writeLine(stringTable[138]);
      writeLine(stringTable[121]);
    }
    writeFacets(node, vc);

    writeChildren(node);
    writeNodeRow(node);

    // Piece 99 is put in front of the node's anchor id, so this id differs from the one
    // writeNodeAnchor writes for the same node.
    String anchorId = stringTable[99] + toAnchorId(node.getPathInSchema());
    writeLine(stringTable[101] + anchorId + stringTable[136]);
    write(stringTable[125] + anchorId + stringTable[92]);
    if (this.linked) {
      write(stringTable[153]);
    }
    writeLine(stringTable[114]);
    writeLine(stringTable[141]);
    writeLine(stringTable[137]);

    // The descendants are written inside this node's block, before its closing pieces, so the
    // output nests the same way the schema does.
    renderChildren(node, vc);
    writeLine(stringTable[135]);
    writeLine(stringTable[128]);
    writeLine(stringTable[102]);
    writeLine(stringTable[95]);
    writeLine(stringTable[130]);
    writeLine(stringTable[144]);
  }

  /**
   * Checks three cases in order. A simple type prints its XS type name without prefix and then its
   * list info. A nomenclature type prints piece 265 plus the nomenclature suffix, with no list
   * info. Any other type prints its type name without prefix, or toString() if that lookup throws,
   * and then its list info.
   */
  private void writeTypeInfo(Type type)
  {
    try {
      if (type.isSimpleType()) {
        writeLine(type.getXsTypeName().getNameWithoutPrefix());
        writeListInfo(type);
        return;
      }
    } catch (Exception e) {
      throw e;
    }
    try {
      if (type.isTypeNomenclature()) {
        writeLine(stringTable[265] + type.getTypeName().getNomenclatureTypeNameSuffix());
        return;
      }
    } catch (Exception e) {
      throw e;
    }
    try {
      writeLine(type.getTypeName().getNameWithoutPrefix());
    } catch (Exception e) {
      writeLine(type.toString());
    }
    writeListInfo(type);
  }

  /**
   * Prints nothing for non-list types. An unbounded list, where getMaxOccurs equals
   * Integer.MAX_VALUE, gets piece 10, and when the flag is zero the method stops there. Otherwise
   * piece 9 is followed by the number, so a maxOccurs of 5 prints piece 9 followed by "5".
   */
  private void writeListInfo(Type type)
  {
    if (type.isListType()) {
      if (type.getMaxOccurs() == Integer.MAX_VALUE) {
        writeLine(stringTable[10]);
        if (TNode.CONTROL_FLAG == 0)
          return;
      }
      writeLine(stringTable[9] + type.getMaxOccurs() + "");
    }
  }

  /**
   * Writes only the node's label. Because anchor is false, the empty base id is never used.
   */
  private void writeNodeLink(TNode node)
  {
    writeNodeRef(node, false, "");
  }

  /**
   * When anchor is true, the label is wrapped: piece 0, the node's anchor id, piece 2, the base
   * id, piece 3, then the label, and piece 1 ends the line. When anchor is false, only the label
   * is written, with no line end.
   */
  private void writeNodeRef(TNode node, boolean anchor, String baseAnchorId)
  {
    if (anchor)
    {
      write(stringTable[0] + toAnchorId(node.getPathInSchema()) + stringTable[2] + baseAnchorId + stringTable[3]);
    }

    write(getNodeLabel(node));

    if (anchor)
      writeLine(stringTable[1]);
  }

  /**
   * Runs only when showAccess is set and the node is not complex. The text in s is built only when
   * the node has an access spec and its type has an access spec string; the labeled breaks skip
   * the remaining appends. The access block is written only when s is not empty.
   */
  protected void writeAccessSpec(TNode node)
  {
    int flag = TNode.CONTROL_FLAG;
    if (!(this.showAccess)) return;
    if (isComplexNode(node)) return;
    StringBuilder s = new StringBuilder("");
    ValueAccessSpec accessSpec = node.getValueAccessSpec();
    accessBlock: {
      // Both conditions must hold. Otherwise s stays empty and only the trailing block for
      // non-persistent types can still be written.
      if ((accessSpec != null) &&
        (node.getType().getValueAccessSpecString() != null)) {
        adaptationBlock: {
          if (accessSpec.isAdaptationWrite()) {
            s.append(stringTable[43]);
            if (flag == 0)
              break adaptationBlock;
          }
          if (accessSpec.isAdaptationRead()) {
            s.append(stringTable[36]);
            if (flag != 0)
              s.append(stringTable[47]);
          }
          else {
            s.append(stringTable[47]);
          }
        }
        // For context-writable values, piece 34 marks an optional value and piece 42 a required
        // one. A maxOccurs above 1 then adds the bound, so a maxOccurs of 3 appends piece 30, "3"
        // and piece 29.
        if (accessSpec.isContextWrite()) {
          s.append(stringTable[33]);
          if (node.isOptionalValue()) {
            s.append(stringTable[34]);
            if (flag != 0)
              s.append(stringTable[42]);
          }
          else {
            s.append(stringTable[42]);
          }
          // A maxOccurs of 1 or less ends the access text here, so the adaptation-read text below
          // is not added.
          if (node.getMaxOccurs() <= 1)
            break accessBlock;
          s.append(stringTable[30] + node.getMaxOccurs() + stringTable[29]);
          if (flag == 0)
            break accessBlock;
        }
        // This adaptation-read check is reached only when the context-write branch did not leave
        // the block early.
        if (accessSpec.isAdaptationRead()) {
          s.append(stringTable[49]);
          if (flag != 0)
            s.append(stringTable[53]);
        }
        else {
          s.append(stringTable[53]);
        }
      }
    }
    if (s.length() > 0) {
      writeLine(stringTable[46]);
      writeLine(stringTable[41]);
      writeLine(stringTable[51]);
      writeLine(stringTable[52] + node.getType().getValueAccessSpecString() + stringTable[28]);
      writeLine(stringTable[50]);
      writeLine(stringTable[37]);
      writeLine(s.toString());
      writeLine(stringTable[48]);
      writeLine(stringTable[44]);
    }
    // Persistent types end here. For other types the eight pieces below are written whether or not
    // the access block was written.
    if (node.getType().isPersistent()) return;
    writeLine(stringTable[38]);
    writeLine(stringTable[35]);
    writeLine(stringTable[54]);
    writeLine(stringTable[31]);
    writeLine(stringTable[32]);
    writeLine(stringTable[45]);
    writeLine(stringTable[39]);
    writeLine(stringTable[40]);
  }

  /**
   * Left empty on purpose: generation walks the tree through visitRoot and does not use these
   * callbacks.
   */
  @Override
  public void visitComplexType(ComplexType complexType)
  {
  }

  @Override
  public void visitSimpleType(SimpleType simpleType)
  {
  }

  @Override
  public void visitTypeReference(TypeReference typeReference)
  {
  }

  /**
   * Writes text without a line end. PrintWriter does not throw IOException on write; it records
   * the error instead, so a failed write goes unnoticed here.
   */
  protected void write(String s)
  {
    this.writer.write(s);
  }

  /**
   * Adds TextUtils.LINE_SEPARATOR after the text, so the line ending does not depend on what the
   * writer would choose.
   */
  protected void writeLine(String s)
  {
    this.writer.write(s);
    this.writer.write(TextUtils.LINE_SEPARATOR);
  }

  /**
   * FileOutputStream creates or truncates the file, and failing to open it throws
   * FileNotFoundException, an IOException. In that case a writer-less instance is built only to
   * hold the error message. The returned list is empty after a clean run, or holds any messages
   * added by writeModule or the catch.
   */
  public static final List generate(File file, Module module, AspectKey aspectKey, boolean showFirstSubLevel)
  {
    PrintWriter writer = null;
    SchemaVisitorHtmlDoc generator = null;
    try {
      writer = new PrintWriter(new FileOutputStream(file));
      generator = new SchemaVisitorHtmlDoc(writer, module, aspectKey, showFirstSubLevel);
      generator.visitRoot();
    }
    catch (IOException e) {
      generator = new SchemaVisitorHtmlDoc(null, module, aspectKey, showFirstSubLevel);
      generator.addLine(stringTable[264] + e);
    }
    // The writer is closed only after visitRoot returns. Closing it flushes the buffered output to
    // the file.
    if (writer != null)
      writer.close();

    return generator.getLines();
  }

  /**
   * With no aspect key, the whole default root node is documented. Otherwise the root's children
   * are scanned for the first whose formatted last step equals aspectKey.format(). If none
   * matches, nothing is written at all, not even a header.
   */
  private void visitRoot()
  {
    int flag = TNode.CONTROL_FLAG;
    TNode rootTNode = this.module.getDefaultRootTNode();
    if (this.aspectKey == null) {
      writeModule(rootTNode);
      return;
    }
    TNodeChild[] children = rootTNode.getChildren();

    int i = 0;
    while (i < children.length) {
      TNode child = children[i];
      String name = child.getPathInSchema().getLastStep().format();
      if (name.equals(this.aspectKey.format())) {
        writeModule(child);
        // When the flag is zero, the method returns after the first match, so a duplicate name
        // later in the list is ignored.
        if (flag == 0)
          return;
      }
      i++;
      if (flag != 0)
        break;
    }
  }

  /**
   * The header title is the module name, piece 269 and the node label. The node block is built
   * with a TypeDefaultContext over the default root, whichever node was selected.
   */
  private void writeModule(TNode node)
  {
    String path = getNodeLabel(node);
    String modulename = this.module.getModuleName().getStringName();
    writeHeader(modulename + stringTable[269] + path);
    try
    {
      write(stringTable[273]);
      write(modulename);
      write(stringTable[272]);
      writeLine(stringTable[271]);

      write(stringTable[274]);
      write(path);
      writeLine(stringTable[268]);

      TNode rootTNode = this.module.getDefaultRootTNode();

      writeNodeSection(node, new TypeDefaultContext(rootTNode));
    }
    catch (Throwable t) {
      addLine(stringTable[275] + this.module + stringTable[270] + t);
      writeLine(stringTable[276]);
    }

    writeFooter();
  }

  /**
   * Returns the same list object that addLine appends to, not a copy.
   */
  protected List getLines()
  {
    return this.lines;
  }

  /**
   * For example, a path that formats as "/a/b" gives "_a_b". Paths that differ only by '/' versus
   * '_' get the same id.
   */
  protected String toAnchorId(Path path)
  {
    return path.format().replace('/', '_');
  }

  private String getNodeLabel(TNode node)
  {
    return this.displayPolicy.getSchemaNodeLabelOrName(node);
  }

  /**
   * A node is treated as complex only if it is complex and not a terminal value. Complex terminal
   * values are handled like leaves, with a type block, access details and no child list.
   */
  private boolean isComplexNode(TNode node)
  {
    return (node.isComplex()) && (
      (!(node.isTerminalValue())));
  }

  /**
   * The generated-by label and time come from _ProductInfo and are placed between pieces 260 and
   * 262.
   */
  private void writeFooter()
  {
    write(stringTable[260]);
    write(_ProductInfo.getGeneratedByLabelAndTime());
    writeLine(stringTable[262]);
    writeLine(stringTable[263]);
    writeLine(stringTable[261]);
  }

  /**
   * The page title sits between pieces 187 and 154. Everything else is fixed pieces in a fixed
   * index order, with two empty lines inside.
   */
  private void writeHeader(String page)
  {
    writeLine(stringTable[203]);
    writeLine(stringTable[247]);
    writeLine(stringTable[236]);
    writeLine(stringTable[187] + page + stringTable[154]);
    writeLine(stringTable[259]);
    writeLine(stringTable[195]);
    writeLine(stringTable[241]);
    writeLine(stringTable[204]);
    writeLine(stringTable[197]);
    writeLine(stringTable[229]);
    writeLine(stringTable[162]);
    writeLine(stringTable[242]);
    writeLine(stringTable[168]);
    writeLine(stringTable[189]);
    writeLine(stringTable[165]);
    writeLine(stringTable[253]);
    writeLine(stringTable[157]);
    writeLine(stringTable[185]);
    writeLine(stringTable[198]);
    writeLine(stringTable[177]);
    writeLine(stringTable[231]);
    writeLine(stringTable[180]);
    writeLine(stringTable[206]);
    writeLine(stringTable[200]);
    writeLine(stringTable[227]);
    writeLine(stringTable[214]);
    writeLine(stringTable[228]);
    writeLine(stringTable[164]);
    writeLine(stringTable[250]);
    writeLine(stringTable[181]);
    writeLine(stringTable[159]);
    writeLine(stringTable[238]);
    writeLine(stringTable[257]);
    writeLine(stringTable[222]);
    writeLine(stringTable[184]);
    writeLine(stringTable[194]);
    writeLine(stringTable[224]);
    writeLine(stringTable[176]);
    writeLine(stringTable[243]);
    writeLine(stringTable[160]);
    writeLine(stringTable[171]);
    writeLine(stringTable[240]);
    writeLine(stringTable[218]);
    writeLine(stringTable[251]);
    writeLine(stringTable[237]);
    writeLine(stringTable[230]);
    writeLine(stringTable[209]);
    writeLine(stringTable[208]);
    writeLine(stringTable[191]);
    writeLine(stringTable[182]);
    writeLine(stringTable[254]);
    writeLine(stringTable[166]);
    writeLine(stringTable[219]);
    writeLine(stringTable[211]);
    writeLine(stringTable[216]);
    writeLine(stringTable[158]);
    writeLine(stringTable[258]);
    writeLine(stringTable[217]);
    writeLine(stringTable[179]);
    writeLine(stringTable[207]);
    writeLine(stringTable[199]);
    writeLine(stringTable[188]);
    writeLine(stringTable[246]);
    writeLine(stringTable[173]);
    writeLine(stringTable[220]);
    writeLine(stringTable[178]);
    writeLine("");
    writeLine(stringTable[174]);
    writeLine(stringTable[256]);
    writeLine(stringTable[202]);
    writeLine(stringTable[248]);
    writeLine(stringTable[235]);
    writeLine(stringTable[249]);
    writeLine(stringTable[212]);
    writeLine(stringTable[213]);
    writeLine(stringTable[193]);
    writeLine(stringTable[221]);
    writeLine(stringTable[170]);
    writeLine("");
    writeLine(stringTable[167]);
    writeLine(stringTable[190]);
    writeLine(stringTable[156]);
    writeLine(stringTable[205]);
    writeLine(stringTable[186]);
    writeLine(stringTable[161]);
    writeLine(stringTable[201]);
    writeLine(stringTable[169]);
    writeLine(stringTable[163]);
    writeLine(stringTable[210]);
    writeLine(stringTable[196]);
    writeLine(stringTable[183]);
    writeLine(stringTable[226]);
    writeLine(stringTable[155]);
    writeLine(stringTable[215]);
    writeLine(stringTable[245]);
    writeLine(stringTable[225]);
    writeLine(stringTable[234]);
    writeLine(stringTable[244]);
    writeLine(stringTable[232]);
    writeLine(stringTable[233]);
    writeLine(stringTable[192]);
    writeLine(stringTable[252]);
    writeLine(stringTable[223]);
    writeLine(stringTable[172]);
    writeLine(stringTable[255]);
    writeLine(stringTable[175]);
    writeLine(stringTable[239]);
  }

  // Strings are stored XOR-encoded and decoded once at class initialization
  private static char[] toXorChars(String clearStr)
  {
    // Returns the characters of the input. A single-character input is also XORed with 0x1D here,
    // before decrypt applies its own key to that same position.
    char[] chars = clearStr.toCharArray();

    if (chars.length < 2) {
      chars[0] ^= 0x1D;
    }
    return chars;
  }

  /**
   * Works on the passed array in place. Each character is XORed with one of five keys chosen by
   * its position modulo 5, so position 7 uses 0x0C. The result is interned, so equal decoded
   * strings share one instance.
   */
  private static String decrypt(char[] charArray)
  {
    int len = charArray.length;
    for (int i = 0; i < len; i++) {
      char c = charArray[i];
      switch (i % 5) {
      case 0:
        charArray[i] = (char)(c ^ 0x7F);
        break;
      case 1:
        charArray[i] = (char)(c ^ 0x5E);
        break;
      case 2:
        charArray[i] = (char)(c ^ 0xC);
        break;
      case 3:
        charArray[i] = (char)(c ^ 0x24);
        break;
      default:
        charArray[i] = (char)(c ^ 0x1D);
      }
    }

    return new String(charArray).intern();
  }
}
