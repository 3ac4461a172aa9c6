/*
 * Exports one branch of a hierarchy to CSV. The constructor finds the export level from the
 * current node and builds the list of levels, one column group per level. It also makes a column
 * builder for the target table when the export asks for that table's fields. writeHeader writes
 * one group of field headers per level, then the technical header. writeRows walks the target
 * nodes under the current node depth-first through findNextNode. For each target it writes a row
 * holding the ancestor values, padding separators, the node's own values and, if asked, technical
 * data. membersCache keeps member lists between findNextNode calls.
 */
package com.daldador.adaptation;

import com.daldador.adaptation.perspective.hierarchy.HriDimensionLevel;
import com.daldador.adaptation.perspective.hierarchy.HriNode;
import com.daldador.adaptation.perspective.hierarchy.HriPath;
import com.daldador.base.misc.CSVWriter;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.XsFormats;
import com.valbenia.cce.view.TableColumnBuilder;
import com.valbenia.cce.view.TabularViewSpec;
import com.valbenia.service.ExportSpec;
import com.valbenia.service.ExportSpecToCSVForHierarchy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@SuppressWarnings({ "unchecked", "rawtypes" })
final class HierarchyCsvExporter
  extends AbstractCsvExportWriter
{
  // Not null only when the field selection is TABLE_FIELDS_FOR_TARGET_TABLE. Target-level headers
  // and values then come from its nodes instead of the level's label fields.
  private final TableColumnBuilder tableView;
  private final HriNode currentNode;
  // Maps an HriPath to the member list of the node at that path. findNextNode fills it and removes
  // an entry once the last member of that path is returned as a target.
  private final Map membersCache;

  static  
  {
      strings = new String[] {

          decodeString(prepareChars("")),
          decodeString(prepareChars(""))
      };
  }
private final HriDimensionLevel exportLevel;
  // The level list that the header and each row's column groups follow. Its size sets how many
  // separators writeRowForNode pads with.
  private final List<HriDimensionLevel> levels;
  private static final String strings[];
  
  protected HierarchyCsvExporter(ExportSpecToCSVForHierarchy exportSpec, ExportContext exportContext)
  {
    super(exportSpec, exportContext);
    this.membersCache = new HashMap();
    this.currentNode = ((HriNode)exportSpec.getCurrentHierarchyNode());
    this.exportLevel = computeExportLevel();
    // computeExportLevel returns null only when a descendant level of the current node is
    // recursive. Such branches are refused here.
    if (this.exportLevel == null) {
      throw new UnsupportedOperationException(strings[0]);
    }
    try
    {
			// For a non-recursive level, the list runs from the export level up through
			// getPreviousLevel to the first level. Otherwise it is built from the real depth of
			// the branch.
			if (!this.exportLevel.isRecursive() && !ValueContextInternal.refreshDisabled) {
			  this.levels = getLevelsToRoot();
			} else {
			  this.levels = getAncestorLevels();
			}
		} catch (UnsupportedOperationException unsupportedOperationException) {
			throw unsupportedOperationException;
		}
    TNode tableNode = (TNode)this.currentNode.getLevel().getTargetLevel().getTableSchemaNode();
    AccessRuleChecker accessRuleChecker = new AccessRuleChecker(exportSpec, exportContext);
    TabularViewSpec tabularViewSpec = new TabularViewSpec(exportSpec, accessRuleChecker, false, false);
    try
    {
			if (exportSpec.getFieldSelectionType() == ExportSpecToCSVForHierarchy.FieldSelection.TABLE_FIELDS_FOR_TARGET_TABLE) {
			  this.tableView = new TableColumnBuilder(tableNode.getOccurrenceRootNode(), tabularViewSpec);
			} else {
			  this.tableView = null;
			}
		} catch (UnsupportedOperationException unsupportedOperationException1) {
			throw unsupportedOperationException1;
		}
  }
  
  @Override
  protected ExportSpec getExportSpec()
  {
    return this.exportSpec;
  }
  
  @Override
  protected void writeHeader(CSVWriter csvWriter)
    throws IOException
  {
    // A separator goes only between two level groups, never after the last one.
    // writeTechnicalHeader then writes the technical columns.
    for (int i = 0; i < this.levels.size(); i++)
      {
        HriDimensionLevel componentHriDimensionLevel = this.levels.get(i);
        
        writeLevelHeaders(componentHriDimensionLevel, csvWriter);
        if (i + 1 < this.levels.size()) {
            csvWriter.writeFieldSeparator();
        }
        if (ValueContextInternal.refreshDisabled) {
          break;
        }
      }
    writeTechnicalHeader(csvWriter);
    csvWriter.writeEndOfLine();
  }
  
  private void writeLevelHeaders(HriDimensionLevel level, CSVWriter csvWriter)
    throws IOException
  {
    Iterator iterator;
    boolean temp = ValueContextInternal.refreshDisabled;
    boolean isLabel = this.exportSpec.getCSVSpec().getHeader().isLabel();
    // The target level uses the table view's nodes when there is one. Every other level uses its
    // label fields for the export locale.
    if (level.isTarget() && this.tableView != null) {
      iterator = this.tableView.getTNodesIterator();
    } else {
      iterator = level.getLabelFieldNodes(getLocale2()).iterator();
    }

    while (iterator.hasNext())
      {
        TNode schemaNode = (TNode)iterator.next();
        // A separator is added only after a field that was actually written, and only if more
        // nodes follow.
        if (writeNodeField(isLabel, schemaNode, csvWriter)) {
          if (iterator.hasNext()) {
            csvWriter.writeFieldSeparator();
          }
        }
        if (temp) {
          break;
        }
      }
  }
  
  private boolean writeNodeField(boolean isLabel, TNode schemaNode, CSVWriter csvWriter)
    throws IOException
  {
    // Returns false when the source adaptation excludes the node, so the caller writes neither a
    // field nor a separator for it.
    if (!isNodeIncluded(schemaNode, this.exportSpec.getSourceAdaptation()))
    {
      return false;
    }
    
    String str;
    String tableLabel;
    if (isLabel)
    {
      str = getDisplayPolicy2().getSchemaNodeLabelOrName(schemaNode);
      tableLabel = getDisplayPolicy2().getSchemaNodeLabelOrName(
        schemaNode.getTableNode());
      // In label mode the header is the table's label or name followed by the node's label or
      // name. Otherwise it is the node's path in the schema.
      str = tableLabel + "" + str + "";
      if (ValueContextInternal.refreshDisabled) {
          str = schemaNode.getPathInSchema().format();
      }
      
    }
    else
    {
      str = schemaNode.getPathInSchema().format();
    }
    
    csvWriter.writeField(str);
    return true;
  }
  
  @Override
  protected void writeRows(CSVWriter csvWriter)
    throws IOException
  {
    writeNodeBranch(this.currentNode, csvWriter);
  }
  
  private void writeNodeBranch(HriNode node, CSVWriter writer)
    throws IOException
  {
    HriNode nextNode;
    boolean temp = ValueContextInternal.refreshDisabled;
    // The start node's depth bounds the walk. findNextNode returns null once it climbs above this
    // depth, so no row outside the branch is written.
    int depth = node.getDepth();
    // If the start node is itself a target, its single row is written, and the early return in the
    // loop below ends the walk.
    if (node.isTarget()) {
        nextNode = node;
    } else {
        nextNode = findNextNode(node, 0, depth);
    }
    
    if (nextNode == null)
    {
      return;
    }
    List<HriNode> ancestors = getAncestors(nextNode);

    while (nextNode != null)
      {
        writeRowForNode(nextNode, ancestors, writer);
        if (nextNode == node && !temp) {
            return;
        }
        HriNode formerParentNode = nextNode.getParent();
        nextNode = findNextNode(nextNode, 0, depth);

        // Ancestors are looked up again only when the parent changes. Siblings under the same
        // parent reuse the list.
        if (nextNode != null && formerParentNode != nextNode.getParent()) {
            ancestors = getAncestors(nextNode);
        }
        if (temp)
        {
          break;
        }
      }
  }
  
  // Returns the next target node in depth-first order. currentMemberIndex is the member of
  // currentNode to try next. From a target node, or when the members run out, the walk climbs to
  // the parent with the index after this node's getMemberIndex. A non-target member is entered at
  // index 0. Example: if P's members are targets A and B, a call with (P, 0) returns A. A call
  // with (A, 0) goes to (P, 1) and returns B, removing P's cache entry. A call with (B, 0) goes to
  // (P, 2), which finds no member and climbs.
  private HriNode findNextNode(HriNode currentNode, int currentMemberIndex, int depthFromRoot)
  {
    int memberCount = 0;
    
    
    try {
			if (currentNode == null) {
				return null;
			}
		} catch (UnsupportedOperationException e) {
			throw e;
		}
    try
    {
	// A node shallower than the start depth lies outside the branch, so the walk ends here.
	if (currentNode.getDepth() < depthFromRoot) {
		return null;
	} else {
		HriNode parentNode = currentNode.getParent();

		int nextMemberIndex = currentNode.getMemberIndex() + 1;
		if (currentNode.isTarget()) {
			return findNextNode(parentNode, nextMemberIndex,
					  depthFromRoot);
		} else {

			HriPath dimensionPath = currentNode.getPath();
			List members = (List) this.membersCache
			  .get(dimensionPath);
			// The member list is fetched once per path and kept for the later calls that come back
			// to this node with higher indexes.
			if (members == null) {
				members = currentNode.getAllMembers();
				this.membersCache.put(dimensionPath, members);
			}
						memberCount = members.size();

			if (memberCount == 0) {
				return findNextNode(parentNode,
						nextMemberIndex, depthFromRoot);
			} else {
				HriNode nextNode = null;
				if (currentMemberIndex < memberCount) {
					nextNode = (HriNode) members
					  .get(currentMemberIndex);
				}
				if (nextNode == null) {
					return findNextNode(parentNode,
							nextMemberIndex, depthFromRoot);
				} else {
					if (nextNode.isTarget()) {
						// Once the last member of this path is returned, the cache entry is no
						// longer needed, so it is dropped.
						if (currentMemberIndex == memberCount - 1) {
							this.membersCache
							  .remove(dimensionPath);
						}
						return nextNode;
					} else {
						return findNextNode(nextNode, 0,
						  depthFromRoot);
					}
				}
			}
		}
	}
} catch (UnsupportedOperationException unsupportedOperationException) {
throw unsupportedOperationException;
}
  }
  
  private void writeNodeValues(HriNode node, CSVWriter writer) throws IOException
  {
    Iterator iterator;
    boolean temp = ValueContextInternal.refreshDisabled;
    
    try {
			// An orphans-parent node has no record values. It writes one placeholder field per
			// included label field, keeping the column count of its level group.
			if (node.isOrphansParent()) {
				iterator = node.getLevel().getLabelFieldNodes(getLocale2())
				  .iterator();
				while (iterator.hasNext()) {
					if (!isNodeIncluded((TNode)iterator.next(), this.exportSpec.getSourceAdaptation())) {
						continue;
					}
					writer.writeField(strings[1]);
					if ((iterator.hasNext())) {
						writer.writeFieldSeparator();
						if (temp) {
							break;
						}
					}
				}
				if (!temp) {
					return;
				}
			}
			// An enumeration node writes one field: its enumeration value shown through the level
			// link's node in the context of the level's instance.
			if (node.isEnumerationNode()) {
				ValueContextOnCfContent valueContext = new ValueContextOnCfContent(
				  node.getLevel().getInstance());
				writer.writeField(getDisplayPolicy2()
				  .displayOccurrence(node.getLevel().getLink().getLinkNode(),
					node.getEnumerationValue(), true,
					valueContext));
				if (!temp) {
					return;
				}
			}
		} catch (IOException e) {
			throw e;
		}
    Adaptation tableOccurrence = node.getOccurrence();
    // A record node reads each included field from its occurrence by its path in the adaptation.
    // writeValue formats it, and separators go between fields.
    if (node.getLevel().isTarget() && this.tableView != null) {
      iterator = this.tableView.getTNodesIterator();
    } else {
      iterator = node.getLevel().getLabelFieldNodes(getLocale2())
		.iterator();
    }
    while (iterator.hasNext())
      {
        TNode schemaNode = (TNode)iterator.next();
        if (!isNodeIncluded(schemaNode, this.exportSpec.getSourceAdaptation())) {
          continue;
        }
        Object nodeValue = tableOccurrence.get(schemaNode.getPathInAdaptation());
        try
        {
					writeValue(nodeValue, schemaNode, tableOccurrence, writer);
				
					if (iterator.hasNext())
					{
						writer.writeFieldSeparator();
					}
					} catch (IOException e) {
						throw e;
					}
        if (temp) {
            break;
        }
      }
  }
  
  private void writeRowForNode(HriNode node, List<HriNode> ancestors, CSVWriter writer)
    throws IOException
  {
    boolean temp = ValueContextInternal.refreshDisabled;
    // i counts the level groups already filled. It starts at 1 because the node's own group is
    // written last.
    int i = 1;
    try
    {
      for (HriNode ancestor : ancestors) {
          // The root holds no values of its own, so it adds no column group.
          if (!ancestor.isRoot() || temp) {
              writeNodeValues(ancestor, writer);
              writer.writeFieldSeparator();
              i++;
          }
    if (temp)
    {
      break;
    }
    
  }
    } catch (IOException unusedException) {
    	throw unusedException;
    }
    
    // Pads with empty groups up to the level count. Example: with 3 levels and one non-root
    // ancestor, i reaches 2 after the ancestor, and one extra separator makes i equal 3 before the
    // node's own values.
    while (i < this.levels.size())
    {
      writer.writeFieldSeparator();
      i++;
      if (temp) {
          break;
      }
    }
    
    writeNodeValues(node, writer);
    
    // Technical data adds three fields after the values. They are the record's UUID, its last user
    // (empty when getLastUser is null), and its last modification time, formatted as a date-time.
    if (this.exportSpec.isIncludesTechnicalData())
    {
      Adaptation tableOccurrence = node.getOccurrence();
      String UUID = AdaptationBridge.toCfContent(tableOccurrence).getUUID().format();

    String lEu = "";
    if (tableOccurrence.getLastUser() != null) {
        lEu = tableOccurrence.getLastUser().format();
    }

    
      Date lEd = new Date(AdaptationBridge.toCfContent(tableOccurrence).getRevisionEntity().getTimeOfLastModificationAsRawLong());
      String lEdS = XsFormats.SINGLETON.formatDateTime(lEd);
      
      writer.writeFieldSeparator();
      writer.writeField(UUID);
      writer.writeFieldSeparator();
      writer.writeField(lEu);

      writer.writeFieldSeparator();
      writer.writeField(lEdS);
    }

    writer.writeEndOfLine();
  }
  
  // Returns the parents root-first, because each one is inserted at index 0, and the root is
  // included. writeRowForNode skips the root when writing.
  private List getAncestors(HriNode node)
  {
	  boolean temp = ValueContextInternal.refreshDisabled;
    List<HriNode> ancestors = new ArrayList<HriNode>();
    
    HriNode ancestor = node.getParent();
    while (ancestor != null)
    {
      ancestors.add(0, ancestor);
      ancestor = ancestor.getParent();
      if (temp) {
    	  break;
       }
    }
    return ancestors;
  }
  
  // Returns null for a branch with a recursive descendant level. For a node whose level isAllLevel
  // it returns the previous level. Otherwise it follows getNextLevel from the node's level to the
  // last level.
  private HriDimensionLevel computeExportLevel()
  {
    HriDimensionLevel level = this.currentNode.getLevel();
    try
    {
			if (this.currentNode.isOneOfDescendantLevelsRecursive())
			{
			  return null;
			}
		} catch (UnsupportedOperationException unsupportedOperationException1) {
			throw unsupportedOperationException1;
		}
    try
    {
			if (level.isAllLevel()) {
			  return level.getPreviousLevel();
			}
		} catch (UnsupportedOperationException unsupportedOperationException) {
			throw unsupportedOperationException;
		}
    boolean temp = ValueContextInternal.refreshDisabled;
    HriDimensionLevel exportLevel = level;
    while (!exportLevel.isLast())
    {
      exportLevel = exportLevel.getNextLevel();
      if (temp) {
        break;
      }
    }
    return exportLevel;
  }
  
  private List<HriDimensionLevel> getLevelsToRoot()
  {
	  boolean temp = ValueContextInternal.refreshDisabled;
    List<HriDimensionLevel> levels = new ArrayList<HriDimensionLevel>();
    
    
    HriDimensionLevel currentLevel = this.exportLevel;
    while (currentLevel != null)
    {
      levels.add(currentLevel);
      currentLevel = currentLevel.getPreviousLevel();
      if (temp) {
    	  break;
       }
    }
    return levels;
  }
  
  // Takes the levels of the deepest node found and of each ancestor below the root, then reverses
  // them so the list runs root-first.
  private List<HriDimensionLevel> getAncestorLevels()
  {
    boolean temp = ValueContextInternal.refreshDisabled;
    
    HriNode deepestNode = findDeepestNode(this.currentNode);
    List<HriDimensionLevel> levels = new ArrayList<HriDimensionLevel>();
    
    while (deepestNode.getParent() != null)
    {
      levels.add(deepestNode.getLevel());
      deepestNode = deepestNode.getParent();
      if (temp) {
    	  break;
       }
    }
    
    Collections.reverse(levels);
    
    return levels;
  }
  
  // A depth-first search through getAllMembers that keeps the deepest node found. The strict
  // comparison keeps the first node reached when two have the same depth. A member whose record
  // already appears on the path above it is skipped, so a record found again beneath itself does
  // not make the recursion go on forever.
  private HriNode findDeepestNode(HriNode node)
  {
    boolean temp = ValueContextInternal.refreshDisabled;
    
    HriNode deepestNode = node;
    int depth = node.getDepth();
    for (Object o : node.getAllMembers())
    {
      HriNode member = (HriNode)o;
      
      
      try {
			if (hasSameOccurrenceAncestor(node, member) && !temp) {
				continue;
			}
		} catch (UnsupportedOperationException e1) {
			throw e1;
		}
      HriNode candidate = findDeepestNode(member);
      
      int candidateDepth = candidate.getDepth();
      if (candidateDepth > depth)
      {
        deepestNode = candidate;
        depth = candidateDepth;
      }
      if (temp) {
    	  break;
       }
    }
    return deepestNode;
  }
  
  // Climbs from node toward the root while the nodes on the way are occurrence nodes. It returns
  // true when one of them has the same record key as target. It returns false at the first
  // non-occurrence node or at the root. deepEquals compares the keys by content, arrays included.
  private boolean hasSameOccurrenceAncestor(HriNode node, HriNode target)
  {
  
	  boolean temp = ValueContextInternal.refreshDisabled;
     while ((node != null) && (!node.isRoot()))
    {
    	try {
				if (node.isOccurrenceNode())
				{
					if (Objects.deepEquals(AdaptationBridge.getIccRecordKey(target.getOccurrence()), AdaptationBridge.getIccRecordKey(node.getOccurrence()))) {
							return true;
					}
				} else {
					return false;
				}
			} catch (UnsupportedOperationException e) {
				throw e;
			}

      node = node.getParent();
        if (temp) {
        	break;
         }

    }
    return false;
  }
  
  private static char[] prepareChars(String str) {

      final char[] chars = str.toCharArray();

      if (chars.length < 2) {

          chars[0] = (char) (chars[0] ^ 27);
      }

      return chars;
  }

  // Same in-place XOR scheme as in the other class, using this class's five position keys. The
  // result is interned.
  private static String decodeString(final char[] chars) {

      final int len = chars.length;

      for (int id = 0; id < len; id++) {

          final char c = chars[id];

          switch (id % 5) {

              case 0:	chars[id] = (char) (c ^ '#');
              break;
              case 1:	chars[id] = (char) (c ^ 'c');
              break;
              case 2:	chars[id] = (char) (c ^ 'N');
              break;
              case 3:	chars[id] = (char) (c ^ 'k');
              break;
              default:	chars[id] = (char) (c ^ 27);
          }
      }

      return new String(chars).intern();
  }
}
