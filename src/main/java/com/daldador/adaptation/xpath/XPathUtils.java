/*
 * Utilities for the string-based XPath-like expressions used to select table records. Predicate
 * text is split by XPathPredicateParser into parallel lists of atomic paths and values. Those
 * lists are turned into path/value maps, matched against a table's primary key, or checked against
 * schema nodes, with problems reported through the context's addError. Other helpers build
 * key-selection predicates, add predicates to expressions and locate parts of an expression. The
 * string constants and message fragments are set once by the static initializer at the bottom and
 * shared by every method.
 */
package com.daldador.adaptation.xpath;

import com.daldador.adaptation.AdaptationTable;
import com.daldador.adaptation.AdaptationTableBridge;
import com.daldador.adaptation.ArchiveGenerator_NodeDataTransformerContext;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.adaptation.CfTableFunction;
import com.daldador.adaptation.PrimaryKey;
import com.daldador.adaptation.PrimaryKeySpec;
import com.daldador.adaptation.PrimaryKeyUtils;
import com.daldador.adaptation.RecordManagementInfo;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeFilter;
import com.daldador.org.apache.axis.utils.StringUtils;
import com.valbenia.cce.icc.TerminalValueSource;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaNodeContext;
import com.valbenia.view.xpath.utils.XPathExpressionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * All members are static; the only state is the set of constants assigned when the class is
 * loaded.
 */
public final class XPathUtils {
   public static final String SIMPLE_QUOTE = "";
   public static final String ESCAPED_SIMPLE_QUOTE;
   public static final String REPLACED_SIMPLE_QUOTE;
   public static final String DOUBLE_QUOTE = "";
   public static final char SIMPLE_QUOTE_CHAR = '\'';
   public static final char DOUBLE_QUOTE_CHAR = '"';
   public static final char ESCAPE_CHAR = '\\';
   public static final String L_AND;
   public static final String L_AND_WITH_SPACES;
   public static final String L_OR;
   public static final String L_OR_WITH_SPACES;
   public static final String L_NOT;
   public static final char LPAREN = '(';
   public static final char RPAREN = ')';
   public static final String VAR_DELIM_START;
   public static final char VAR_DELIM_STOP = '}';
   public static final int VAR_DELIM_START_LEN;
   /**
    * Message fragments used by position, indexes 0 to 18, when composing exception and error
    * texts; reordering the initializer changes which text appears in which message.
    */
   private static String[] decodedStrings;

   /**
    * A null literal gives null. Because REPLACED_SIMPLE_QUOTE is compiled as a regular expression
    * here but is tested literally with indexOf, any pattern characters in it are read as regex
    * syntax.
    */
   public static String uncodeReplacedSimpleQuoteIfNeeded(String literal) {
      if(literal == null) {
         return null;
      } else {
         if(literal.indexOf(REPLACED_SIMPLE_QUOTE) != -1) {
            Pattern p = Pattern.compile(REPLACED_SIMPLE_QUOTE);
            literal = p.matcher(literal).replaceAll("");
         }

         return literal;
      }
   }

   public static Path getTablePath(String xPathExpression) {
      return Path.parse(XPathExpressionUtils.extractTablePathExpression(xPathExpression));
   }

   /**
    * Returns true only when findPrimaryKey resolves a key. Null or empty text, a null table, an
    * unmatched predicate and any throwable raised while parsing or computing the key all give
    * false.
    */
   public static boolean isSinglePrimaryKeyPredicate(String atomicExpression, AdaptationTable table) {
      if(!StringUtils.isEmpty(atomicExpression) && table != null) {
         PrimaryKey primaryKey = null;

         try {
            primaryKey = findPrimaryKey(true, atomicExpression, table);
         } catch (Throwable e) {
            return false;
         }

         return primaryKey != null?true:false;
      } else {
         return false;
      }
   }

   /**
    * Requires exactly one distinct predicate path per key field and exactly one value per path.
    * For a key of two fields and a predicate on both fields, values become an array of two and are
    * turned into the key string. A predicate with an extra path fails the size check, and one that
    * repeats a key field gets a two-element list; both return null.
    */
   private static PrimaryKey findPrimaryKey(boolean nullIfInvalid, String atomicExpression, AdaptationTable table) {
      Map grouped = groupValuesByPath(atomicExpression);
      Path[] idSpec = table.getPrimaryKeySpec();
      int nbOfKeyNodes = idSpec.length;
      if(grouped.size() != nbOfKeyNodes) {
         return null;
      } else {
         String[] values = new String[nbOfKeyNodes];

         for(int i = 0; i < nbOfKeyNodes; ++i) {
            // Prefixing the key path with the self step before formatting is meant to give the
            // same map key that groupValuesByPath makes from predicate paths; a predicate path
            // that formats differently is not found.
            Path pk_i = Path.SELF.add(idSpec[i]);
            List keyValues = (List)grouped.get(pk_i.format());
            if(keyValues == null) {
               if(nullIfInvalid) {
                  return null;
               }

               // Reached only when nullIfInvalid is false; the only caller in this class passes
               // true.
               throw new IllegalArgumentException(table.getTablePath().format() + decodedStrings[0] + atomicExpression + decodedStrings[1] + pk_i.format() + "");
            }

            if(keyValues.size() > 1) {
               return null;
            }

            values[i] = (String)keyValues.get(0);
            if(XPathPredicateFilter.singleResultFlag != 0) {
               break;
            }
         }

         return PrimaryKeyUtils.computePrimaryKeyString(values, table);
      }
   }

   /**
    * The map is keyed by formatted path. Because put replaces, a path that appears twice keeps
    * only its last value.
    */
   public static Map extractExpressionKeyValues(String keyExpression) {
      String predExpr = XPathExpressionUtils.extractPredicateExpression(keyExpression);
      Map result = toKeyValueMap(predExpr);
      return result;
   }

   private static Map toKeyValueMap(String predExpr) {
      // Paths and values are paired by position, and pairing stops at the end of the shorter list.
      List paths = XPathPredicateParser.getAtomicPaths(predExpr);
      List values = XPathPredicateParser.getAtomicValues(predExpr);
      Map result = new HashMap();
      Iterator pele = paths.iterator();
      Iterator ele = values.iterator();

      while(pele.hasNext() && ele.hasNext()) {
         String val = (String)pele.next();
         String value = (String)ele.next();
         Path pathObj = Path.parse(val);
         result.put(pathObj.format(), value);
         if(XPathPredicateFilter.singleResultFlag != 0) {
            break;
         }
      }

      return result;
   }

   /**
    * Unlike toKeyValueMap, each path keeps every value, in predicate order. This lets
    * findPrimaryKey detect a key field given more than once.
    */
   private static Map groupValuesByPath(String atomicExpression) {
      List paths = XPathPredicateParser.getAtomicPaths(atomicExpression);
      List values = XPathPredicateParser.getAtomicValues(atomicExpression);
      Map result = new HashMap();
      Iterator pele = paths.iterator();
      Iterator ele = values.iterator();

      while(pele.hasNext() && ele.hasNext()) {
         String val = (String)pele.next();
         String cleanValue = (String)ele.next();
         Path pathObj = Path.parse(val);
         List previous = (List)result.get(pathObj.format());
         if(previous == null) {
            previous = new ArrayList();
         }

         previous.add(cleanValue);
         // The put stores a newly created list; for an existing list it re-stores the same object.
         result.put(pathObj.format(), previous);
         if(XPathPredicateFilter.singleResultFlag != 0) {
            break;
         }
      }

      return result;
   }

   /**
    * Quoted literals are masked first, so that a ']' inside a string value is not taken for the
    * end of the predicate. The position found in the masked copy is then applied to the original
    * text, so masking must keep character positions unchanged. With no ']' at all the result is
    * null.
    */
   public static Path getOccurrenceNodePath(String xpathExpression) {
      String realExpr = hideQuotedExpression(xpathExpression);
      int predEndPos = realExpr.indexOf(']');
      if(predEndPos < 0) {
         return null;
      } else {
         // Everything after the first ']' is parsed as the path below the selected occurrence. For
         // "/root/t[./id=3]/sub" that part is "/sub".
         String path = xpathExpression.substring(predEndPos + 1, xpathExpression.length());
         return Path.parse(path);
      }
   }

   /**
    * A null table path gives null, and an empty predicate gives the bare table path. Otherwise the
    * predicate is attached to the table path and, when tableTermPath is given, that path is
    * appended after the predicate.
    */
   public static String buildXPath(Path tableAssocPath, String atomicExpression, Path tableTermPath) {
      if(tableAssocPath == null) {
         return null;
      } else {
         String assocPathS = tableAssocPath.format();
         return StringUtils.isEmpty(atomicExpression)?assocPathS:(tableTermPath == null?XPathExpressionUtils.buildXPathExpression(assocPathS, atomicExpression):XPathExpressionUtils.buildXPathExpression(assocPathS, atomicExpression) + tableTermPath.format());
      }
   }

   public static Path getAbsolutePath(String xPathInAssociatedTable, TNode assocNode) {
      if(xPathInAssociatedTable == null) {
         return null;
      } else {
         Path path = Path.parse(xPathInAssociatedTable);
         if(path == null) {
            return null;
         } else {
            // The path is resolved under assocNode with only table nodes kept. The schema path is
            // returned only when exactly one node matches; zero or several matches give null.
            List validNodes = assocNode.selectNodes(path, TNodeFilter.TABLE_NODE);
            return validNodes.size() == 0?null:(validNodes.size() > 1?null:((SchemaNode)validNodes.get(0)).getPathInSchema());
         }
      }
   }

   public static String addPredicate(String xpathExpression, String atomicExpression) {
      // 93 is the char code of ']'.
      int firstSqBracket = xpathExpression.indexOf(93);
      if(firstSqBracket == -1) {
         String expression = XPathExpressionUtils.buildXPathExpression(xpathExpression, atomicExpression);
         if(XPathPredicateFilter.singleResultFlag == 0) {
            return expression;
         }
      }

      // With a bracket present, the text before the first ']' is kept and the new expression is
      // ANDed inside parentheses before the bracket is closed again. Anything after that first
      // ']', such as a trailing terminal path, is not carried over.
      String prefix = xpathExpression.substring(0, firstSqBracket);
      return prefix + L_AND_WITH_SPACES + '(' + atomicExpression + ')' + ']';
   }

   public static String addPredicate(TNode termTNode, XPathPredicateFilter predicateFilter) {
      // The expression is rooted at the node's own schema path, not a caller-supplied path.
      return XPathExpressionUtils.buildXPathExpression(termTNode.getPathInSchema().format(), predicateFilter.toXPathExpression());
   }

   // Masks the content of quoted literals, recursively until no quote is left.
   public static String hideQuotedExpression(String expression) {
      int flowFlag = XPathPredicateFilter.singleResultFlag;
      int firstDouble = expression.indexOf("");
      int firstSimple = expression.indexOf("");
      if(firstDouble == -1 && firstSimple == -1) {
         return expression;
      } else {
         String buffer = "";
         // When both quote kinds occur, the kind whose quote comes first is masked first. A quote
         // of the other kind inside that literal is then hidden instead of being read as a
         // delimiter. Each pass masks one literal and recurses until no quote is left.
         if(firstDouble != -1 && firstSimple != -1) {
            if(firstDouble < firstSimple) {
               buffer = replaceQuotedSection(expression, '"');
               if(flowFlag == 0) {
                  return hideQuotedExpression(buffer);
               }
            }

            buffer = replaceQuotedSection(expression, '\'');
            if(flowFlag == 0) {
               return hideQuotedExpression(buffer);
            }
         }

         if(firstDouble != -1) {
            buffer = replaceQuotedSection(expression, '"');
         }

         if(firstSimple != -1) {
            buffer = replaceQuotedSection(expression, '\'');
         }

         return hideQuotedExpression(buffer);
      }
   }

   /**
    * Masks the characters between the first quote of the given kind and the next one of the same
    * kind, then hands the result back to hideQuotedExpression to mask the remaining literals.
    */
   private static String replaceQuotedSection(String expression, char quote) {
      int first = expression.indexOf(quote);
      // The search for the closing quote starts just after the opening one, and the offset is
      // added back to give a position in the whole string.
      int second = first + 1 + expression.substring(first + 1).indexOf(quote);
      if(first == -1) {
         return expression;
      } else if(second == -1) {
         return null;
      } else {
         // For "a='xy'" the quotes sit at 2 and 5, so diff is 5 - 2 - 1 = 2 and two mask units
         // replace x and y. The quotes themselves are rebuilt around the mask.
         int diff = second - first - 1;
         String repl = "";

         for(int i = 0; i < diff; ++i) {
            repl = repl + "";
            if(XPathPredicateFilter.singleResultFlag != 0) {
               break;
            }
         }

         String prefix = expression.substring(0, first);
         String result = prefix + "" + repl + "" + expression.substring(second + 1);
         return hideQuotedExpression(result);
      }
   }

   /**
    * Three outcomes: null when the value has no start delimiter, meaning a plain literal; an empty
    * string after recording an error when the reference is unclosed or empty; otherwise the
    * trimmed path between the delimiters. Callers must treat the empty string as "error already
    * reported".
    */
   public static String extractUnresolvedCriterionPath(String atomicValue, SchemaNodeContext context) {
      int sIndex = atomicValue.indexOf(VAR_DELIM_START);
      if(sIndex == -1) {
         return null;
      } else {
         // 125 is the char code of '}', the same char as VAR_DELIM_STOP. The search runs from the
         // start of the value, not from sIndex.
         int eIndex = atomicValue.indexOf(125);
         if(eIndex == -1) {
            context.addError(decodedStrings[2] + atomicValue);
            return "";
         } else {
            String termPath = atomicValue.substring(sIndex + VAR_DELIM_START_LEN, eIndex).trim();
            if(termPath.length() == 0) {
               context.addError(decodedStrings[3]);
               return "";
            } else {
               return termPath;
            }
         }
      }
   }

   /**
    * Runs two passes and stops at the first problem, adding one error and returning false. First,
    * each predicate path must resolve against the target's table, either through a table-reference
    * accessor with an existing target or as a node under the target. Second, each value that
    * carries a reference must resolve from the context node. It may also mark the predicate as out
    * of context instead of failing.
    */
   public static boolean checkXPathExpressionInCurrentContext(XPathPredicateContextSpec context) {
      int flowFlag = XPathPredicateFilter.singleResultFlag;
      TNode contextNode = (TNode)context.getContext().getSchemaNode();
      TNode targetTNode = context.getTargetNode();
      String xpathExpression = context.getXpathExpression();
      if(targetTNode == null) {
         context.getContext().addError(decodedStrings[12] + xpathExpression + decodedStrings[10]);
         return false;
      } else if(!XPathPredicateParser.isPredicateExpressionValid(xpathExpression)) {
         context.getContext().addError(decodedStrings[15] + xpathExpression + decodedStrings[13]);
         return false;
      } else {
         List paths = XPathPredicateParser.getAtomicPaths(xpathExpression);
         Iterator pathIterator = paths.iterator();

         while(pathIterator.hasNext()) {
            String value = (String)pathIterator.next();
            if(value == null) {
               context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[8] + xpathExpression + decodedStrings[13]);
               return false;
            }

            Path path = Path.parse(value);
            // Paths here resolve from the target's table node, whereas criterion paths further
            // down resolve from the context node.
            XPpTableReferenceAccessor accessor = XPpTableReferenceAccessorFactory.getAccessor(targetTNode.getTableTNode(), path);
            if(accessor != null) {
               TNode target = accessor.getTargetNode();
               if(target == null) {
                  context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[18] + path.format() + decodedStrings[17]);
                  return false;
               }

               if(flowFlag == 0) {
                  continue;
               }
            }

            TNode node = targetTNode.getTNodeOrNull(path);
            if(node == null) {
               context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[11] + path.format() + decodedStrings[7] + targetTNode.getPathInSchema().format() + decodedStrings[13]);
               return false;
            }

            if(flowFlag != 0) {
               break;
            }
         }

         List values = XPathPredicateParser.getAtomicValues(xpathExpression);
         Iterator valueIterator = values.iterator();

         while(valueIterator.hasNext()) {
            String atomicValue = (String)valueIterator.next();
            if(atomicValue == null) {
               context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[4] + xpathExpression + decodedStrings[13]);
               return false;
            }

            String criterionPath = extractUnresolvedCriterionPath(atomicValue, context.getContext());
            // A null criterion path means a literal value with nothing to resolve.
            if(criterionPath == null && flowFlag == 0) {
               continue;
            }

            // An empty path means extractUnresolvedCriterionPath has already recorded the error.
            if(criterionPath.length() == 0) {
               return false;
            }

            Path criterionPathObj = Path.parse(criterionPath);
            XPpTableReferenceAccessor accessor = XPpTableReferenceAccessorFactory.createAccessor(contextNode, criterionPathObj);
            TNode target1;
            if(accessor != null) {
               target1 = accessor.getTargetNode();
               if(target1 == null) {
                  context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[18] + criterionPathObj.format() + decodedStrings[17]);
                  return false;
               }

               continue;
            }

            target1 = contextNode.getTNode(criterionPathObj, true, false);
            if(target1 == null) {
               context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[11] + criterionPathObj.format() + decodedStrings[6]);
               return false;
            }

            // Outside a table occurrence, a reference that resolves to the context node itself is
            // rejected. Inside an occurrence, a reference into another table is accepted but flags
            // the predicate as out of context for the caller.
            if(!contextNode.isTableOccurrenceNode()) {
               if(contextNode.equals(target1)) {
                  context.getContext().addError(decodedStrings[9] + context.getXsdElement() + decodedStrings[16] + atomicValue + decodedStrings[14] + xpathExpression + decodedStrings[5]);
                  return false;
               }
            } else if(!contextNode.getTableNode().equals(target1.getTableNode())) {
               context.setPredicateOutOfContext();
            }

            if(flowFlag != 0) {
               break;
            }
         }

         return true;
      }
   }

   /**
    * Builds one equality per key field, in spec order, with L_AND_WITH_SPACES written before each
    * field after the first. For a two-field key that is the first equality, the separator, then
    * the second equality. An empty spec gives an empty string.
    */
   public static String buildPrimaryKeyPredicate(Path[] pkSpec, ValueContext vc) {
      StringBuffer buf = new StringBuffer();

      for(int v = 0; v < pkSpec.length; ++v) {
         Path p = pkSpec[v];
         Object pv = vc.getValue(p);
         TNode n = (TNode)vc.getNode(p);
         if(v > 0) {
            buf.append(L_AND_WITH_SPACES);
         }

         buf.append(XPaExpressionHelper.buildEqualPredicate(n, pv));
         if(XPathPredicateFilter.singleResultFlag != 0) {
            break;
         }
      }

      return buf.toString();
   }

   public static String buildPrimaryKeyPredicate(TerminalValueSource chainInfo, PrimaryKeySpec spec) {
      StringBuffer buf = new StringBuffer();
      TNode[] nodes = spec.getTNodes();

      for(int v = 0; v < nodes.length; ++v) {
         TNode n = nodes[v];
         // Key values are read from the chain information for each terminal key node rather than
         // from a value context.
         Object pv = chainInfo.getValueForTerminalNode(false, n);
         if(v > 0) {
            buf.append(L_AND_WITH_SPACES);
         }

         buf.append(XPaExpressionHelper.buildEqualPredicate(n, pv));
         if(XPathPredicateFilter.singleResultFlag != 0) {
            break;
         }
      }

      return buf.toString();
   }

   public static String buildPrimaryKeyPredicate(ArchiveGenerator_NodeDataTransformerContext context, CfOccurrence cf) {
      StringBuffer buf = new StringBuffer();
      TNode[] nodes = cf.getTableImpl().getPrimaryKeySpec().getTNodes();
      RecordManagementInfo relativeAdc = cf.getRevisionEntity();

      for(int v = 0; v < nodes.length; ++v) {
         TNode n = nodes[v];
         // Each raw key value of the revision entity goes through context.transformValue_noInherit
         // before the equality is built. The predicate therefore compares against the transformed
         // value.
         Object pv = context.transformValue_noInherit(relativeAdc.getRawValue(n, null), n, relativeAdc);
         if(v > 0) {
            buf.append(L_AND_WITH_SPACES);
         }

         buf.append(XPaExpressionHelper.buildEqualPredicate(n, pv));
         if(XPathPredicateFilter.singleResultFlag != 0) {
            break;
         }
      }

      return buf.toString();
   }

   /**
    * Builds the predicate that selects the record of the given primary key; a null field of the key
    * gives an is-null test, an empty string field an equality to the empty string.
    */
   public static String buildPrimaryKeyPredicate_distinguishNullAndEmptyStrings(AdaptationTable table, String primaryKey) {
      CfTableFunction tableFunction = AdaptationTableBridge.getTableFunction(table);
      // The string key is first converted to the table function's record key. The predicate is
      // then built from that key and the table function's own key spec, not from the table's path
      // spec.
      Object recordKey = tableFunction.toRecordKey(primaryKey);
      return XPathPredicateFactory.buildPrimaryKeyPredicate(recordKey, tableFunction.getPrimaryKeySpec()).toXPathExpression();
   }

   /** Adds to the given list the atomic predicates of the filter, walking through its logical operators. */
   public static List extractAtomicPredicates(XPathPredicateFilter filter, ArrayList atomicPredicates) {
      // Left operands are visited before right ones, so atomic predicates are added in their
      // left-to-right order. Filter types not tested here add nothing. The list passed in is
      // filled and returned.
      if(filter instanceof XPathAtomicPredicate) {
         atomicPredicates.add(filter);
      } else if(filter instanceof XPpLogicalComposite) {
         extractAtomicPredicates(((XPpLogicalComposite)filter).getLeftPredicate(), atomicPredicates);
         extractAtomicPredicates(((XPpLogicalComposite)filter).getRightPredicate(), atomicPredicates);
      } else if(filter instanceof XPpLogicalNOT) {
         extractAtomicPredicates(((XPpLogicalNOT)filter).getChildPredicate(), atomicPredicates);
      }

      return atomicPredicates;
   }

   /**
    * Same parsing as extractUnresolvedCriterionPath but records no error. The value must contain a
    * '}' after the start delimiter.
    */
   public static Path extractCriterionPath(String atomicValue) {
      int sIndex = atomicValue.indexOf(VAR_DELIM_START);
      if(sIndex == -1) {
         return null;
      } else {
         int eIndex = atomicValue.indexOf(125);
         String termPath = atomicValue.substring(sIndex + VAR_DELIM_START_LEN, eIndex).trim();
         return Path.parse(termPath);
      }
   }

   /**
    * Returns the string's characters for in-place decoding; a one-character string first has its
    * only character XOR-ed.
    */
   private static char[] charsOf(String s) {
      char[] chars = s.toCharArray();
      if(chars.length < 2) {
         chars[0] ^= 122;
      }

      return chars;
   }

   // XOR-decodes an obfuscated string with a rotating five-value key.
   private static String decodeString(char[] intChars) {
      int limit = intChars.length;

      // The array passed in is changed in place, with the XOR key chosen by the position modulo 5.
      for(int i = 0; limit > i; ++i) {
         switch(i % 5) {
         case 0:
            intChars[i] ^= 108;
            break;
         case 1:
            intChars[i] ^= 109;
            break;
         case 2:
            intChars[i] ^= 63;
            break;
         case 3:
            intChars[i] ^= 68;
            break;
         default:
            intChars[i] ^= 122;
         }
      }

      // Interning makes equal decoded constants share one String instance.
      return (new String(intChars)).intern();
   }

   static {
      // Every blank final String constant declared above is assigned here when the class loads.
      L_NOT = decodeString(charsOf(""));
      L_OR = decodeString(charsOf(""));
      L_AND = decodeString(charsOf(""));
      L_AND_WITH_SPACES = decodeString(charsOf(""));
      VAR_DELIM_START = decodeString(charsOf(""));
      REPLACED_SIMPLE_QUOTE = decodeString(charsOf(""));
      ESCAPED_SIMPLE_QUOTE = decodeString(charsOf(""));
      L_OR_WITH_SPACES = decodeString(charsOf(""));
      decodedStrings = new String[]{decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf("")), decodeString(charsOf(""))};
      // Must follow the assignment of VAR_DELIM_START, since the length is derived from it and is
      // used to skip the start delimiter when extracting criterion paths.
      VAR_DELIM_START_LEN = VAR_DELIM_START.length();
   }
}
