package com.daldador.adaptation.xpath.filters;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.TNode;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public final class TextSearchUtils
{

  /**
   * Return the node from the table schema that are used for the search
   * The criterion contains list of search fields as string, this string is a relative XPath starting
   * from a table schema node
   * Paths whose ancestor path is also listed are skipped.
   * @param recordNode table schema
   * @return a list of nested table schema nodes
   */
  public static List<TNode> getSearchNodesForFieldPaths(SchemaNode recordNode, List<String> searchFieldPaths)
  {
    // Convert string paths to relative paths from table node
    List<TNode> searchNodes = new ArrayList<TNode>();
    if (searchFieldPaths!=null)
    {
      for (String fieldPath :  searchFieldPaths)
      {
        Path path = Path.SELF.add(Path.parse(fieldPath));
        if (isAncestorPathInList(searchFieldPaths,path))
        {
          continue;
        }
        searchNodes.add((TNode)recordNode.getNode(path,true,true));
      }
    }


    TNode recordRootNode = (TNode)(recordNode.isTableOccurrenceNode() ? recordNode : recordNode.getTableOccurrenceRootNode());
    TerminalNodeCollector terminalNodeCollector = new TerminalNodeCollector();
    if (searchNodes.size()==0)
    {
      // search on all fields
      terminalNodeCollector.collect(recordRootNode);
      return terminalNodeCollector.getNodes();
    }
    for (TNode node : searchNodes)
    {
      terminalNodeCollector.collect(node);
    }
    return terminalNodeCollector.getNodes();
  }

  public static boolean containsWhiteSpace(String string)
  {
    String[] terms = StringUtils.splitByWhitespace(string);
    return terms.length > 1;
  }

  public static boolean isOnlyOneTerm(String str)
  {
    String trimmed = str.trim();
    return !trimmed.contains(" ");
  }

  public static int[] getIndexesInPrimaryKey(TNode[] primaryKeyNodes, TNode[] selected)
  {
    int pkSize = primaryKeyNodes.length;
    int selectedSize = selected.length;
    int[] isSelectedKeyPart = new int[selectedSize];
    boolean selectedNodeIsPart;
    for (int i = 0; i < selectedSize; i++)
    {
      selectedNodeIsPart = false;
      for (int j = 0; j < pkSize; j++)
      {
        if (primaryKeyNodes[j] == selected[i])
        {
          selectedNodeIsPart = true;
          isSelectedKeyPart[i] = j;
        }
      }
      if (!selectedNodeIsPart)
      {
        isSelectedKeyPart[i] = -1;
      }
    }
    return isSelectedKeyPart;
  }

  /**
   * Preserve semantical strings
   * The <b>splitByWhitespace</b> method take all terms.
   * In a case of complexe search, terms between quotes need to be joined and set as one term.
   *
   * For example <b>"foo"    "bar"</b> will return "foo" "bar"
   * for the search "\"foo    bar\"" will return "foo bar"
   */
  public static String[] splitByPreservingQuotedString(String source)
  {
    String[] terms = StringUtils.splitByWhitespace(source);
    int nbTerms = terms.length;
    String quotedString = "";
    boolean firstTermHasQuote = false;
    List<String> result = new ArrayList<String>();
    for (int i = 0; i < nbTerms; i++)
    {
      String currentTerm = terms[i];
      int lengthTerm = currentTerm.length();
      if (!firstTermHasQuote && currentTerm.charAt(0) == '\"' && lengthTerm>1)
      {
        // First term with quote
        if (currentTerm.charAt(lengthTerm - 1) == '\"')
        {
          quotedString = currentTerm.substring(1,lengthTerm-1);
          result.add(quotedString);
        }
        else
        {
          firstTermHasQuote = true;
          quotedString = currentTerm.substring(1);
        }
      }
      else
      {
        if (firstTermHasQuote && currentTerm.charAt(lengthTerm - 1) == '\"')
        {
          firstTermHasQuote = false;
          quotedString = quotedString + " " + currentTerm.substring(0,lengthTerm - 1);
          result.add(quotedString);
        }
        else if (firstTermHasQuote)
        {
          quotedString = quotedString + " " + currentTerm;
        }
        else
        {
          result.add(currentTerm);
        }
      }
    }
    if (firstTermHasQuote)
    {
      // If there was no matching end quote, assume this was not required.
      return terms;
    }
    return result.toArray(new String[result.size()]);
  }

  /**
   * Remove the accented characters.
   * It has many cases, "upper case", "lower case", and "both" for each accented letter.
   */
  public static String prepareCriterion(String string, boolean caseSensitive)
  {
    String result = "";
    char current;
    int strLength = string.length();
    for (int i = 0; i < strLength; i++)
    {
      current = removeAccent(string.charAt(i));
      if (!caseSensitive)
      {
        current = Character.toLowerCase(current);
      }
      result = result + current;
    }
    return result;
  }

  private static boolean isAncestorPathInList(List<String> listing, Path aPath)
  {
    Path pathWithoutLastStep = aPath.getPathWithoutLastStep();
    if(pathWithoutLastStep.isSelf()|| pathWithoutLastStep.isRoot())
    {
      return false;
    }
    if(listing.contains(pathWithoutLastStep))
    {
      return true;
    }
    return isAncestorPathInList(listing,pathWithoutLastStep);
  }

  public static char removeAccent(char current)
  {
    switch (current)
    {
      case ' ':
      case 160:
        return ' ';
      case 192:
      case 193:
      case 194:
      case 195:
      case 196:
      case 197:
        return 'A';
      case 224:
      case 225:
      case 226:
      case 227:
      case 228:
      case 229:
        return 'a';
      case 199:
        return 'C';
      case 231:
        return 'c';
      case 200:
      case 201:
      case 202:
      case 203:
        return 'E';
      case 232:
      case 233:
      case 234:
      case 235:
        return 'e';
      case 204:
      case 205:
      case 206:
      case 207:
        return 'I';
        
      case 0xDD:
      case 0x178:
        return 'Y';
      case 0xFD:
      case 0xFF:
        return 'y';
      case 236:
      case 237:
      case 238:
      case 239:
        return 'i';
      case 208:
        return 'D';
      case 240:
        return 'd';
      case 209:
        return 'N';
      case 241:
        return 'n';
      case 210:
      case 211:
      case 212:
      case 213:
      case 214:
      case 216:
        return 'O';
      case 242:
      case 243:
      case 244:
      case 245:
      case 246:
      case 248:
        return 'o';
      case 217:
      case 218:
      case 219:
      case 220:
        return 'U';
      case 249:
      case 250:
      case 251:
      case 252:
        return 'u';
      default:
        return current;
    }
  }

}
