package com.daldador.core.ui;

import com.daldador.base.repository.ModuleAlias;
import com.daldador.base.repository.OResourceInternalTagged;
import com.daldador.base.rule.UndefinedRuleException;
import com.daldador.base.text.AbstractParser;
import com.daldador.core.fsm.TransitionSyntaxError;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Parser des inclusions de panes. <br>
 * Un pane est soit un pane statique, soit une ressource internal_tagged.
 */
public class PaneInclusionParser extends AbstractParser {
  // -------------------------------------------------------------------------
  // ATTRIBUTES
  // -------------------------------------------------------------------------

  /** Préfixe d'un pane statique */
  protected static String PrefixStaticPane;

  /** Préfixe d'une ressource internal_tagged, et séparateurs de son espace de noms et de son tag */
  protected static String PrefixTaggedResource;
  protected static String NamespaceSeparator;
  protected static String TagSeparator;
  protected static String AdditionalSeparator;

  private static String[] stringTable = {
      /* 0 */ decodeString(decodeChars("")),
      /* 1 */ decodeString(decodeChars("")),
      /* 2 */ decodeString(decodeChars("")),
      /* 3 */ decodeString(decodeChars("")),
      /* 4 */ decodeString(decodeChars("")),
      /* 5 */ decodeString(decodeChars("")),
      /* 6 */ decodeString(decodeChars("")),
      /* 7 */ decodeString(decodeChars("")),
      /* 8 */ decodeString(decodeChars("")),
      /* 9 */ decodeString(decodeChars("")),
      /* 10 */ decodeString(decodeChars("")),
      /* 11 */ decodeString(decodeChars(""))};

  // -------------------------------------------------------------------------
  // CONSTRUCTORS
  // -------------------------------------------------------------------------

  protected PaneInclusionParser() {}

  // -------------------------------------------------------------------------
  // FUNCTIONS
  // -------------------------------------------------------------------------

  /**
   * Cherche l'index de la parenthèse fermante correspondant à la première parenthèse. Si la chaîne ne contient pas de parenthèse fermante alors une
   * exception est levée.
   */
  protected int getIndexClosingParenthesis(String p_string) {
    int indexClosingParenthesis = p_string.indexOf("");
    if (indexClosingParenthesis == -1) {
      throw new TransitionSyntaxError(stringTable[1] + p_string + stringTable[0]);
    }
    indexClosingParenthesis++;
    int levelParenthesis = 1;
    while ((indexClosingParenthesis < p_string.length()) && (levelParenthesis > 0)) {
      if (p_string.substring(indexClosingParenthesis, indexClosingParenthesis + 1).equals("")) {
        levelParenthesis++;
      }
      if (p_string.substring(indexClosingParenthesis, indexClosingParenthesis + 1).equals("")) {
        levelParenthesis--;
      }
      if (levelParenthesis > 0) {
        indexClosingParenthesis++;
      }
    }
    if (levelParenthesis > 0) {
      throw new TransitionSyntaxError(stringTable[2] + p_string + stringTable[0]);
    }
    return indexClosingParenthesis;
  }

  /** Retourne le nom de pane associé au nom logique et au module passés en paramètre */
  public static PaneName getPaneName(String p_logicalName, ModuleAlias p_moduleAlias) {
    return PaneName.inModule(p_logicalName, p_moduleAlias, null);
  }

  /** Parse l'expression conditionnelle */
  public ConditionalPaneInclusion parseCondition(String p_expression, String p_expressionToDecompose) throws UndefinedRuleException {
    // Il existe deux cas : soit l'expression est contenue dans les parentheses
    // soit elle
    // ne l'est pas !
    int indexColon;
    String expressionConditional;
    if (p_expressionToDecompose.startsWith("")) {
      indexColon = getIndexClosingParenthesis(p_expressionToDecompose);
      if (p_expressionToDecompose.charAt(indexColon + 1) != ':') {
        throw new TransitionSyntaxError(stringTable[3]);
      }
      indexColon++;
      expressionConditional = p_expressionToDecompose.substring(1, indexColon - 1);
    } else {
      indexColon = p_expressionToDecompose.indexOf("");
      expressionConditional = p_expressionToDecompose.substring(0, indexColon);
    }

    String expressionToParse = p_expressionToDecompose.substring(indexColon + 1, p_expressionToDecompose.length());
    if (expressionToParse.startsWith("")) {
      // Retire les parenthèses englobantes
      expressionToParse = expressionToParse.substring(1, getIndexClosingParenthesis(expressionToParse));
    }
    return parseCondition(p_expression, expressionConditional, expressionToParse);
  }

  /** Parse une inclusion conditionnelle */
  public ConditionalPaneInclusion parseCondition(
      String p_expression,
      String p_expressionConditional,
      String p_expressionToParse) {
    // En ce cas, il s'agit d'une inclusion conditionnelle
    return new ConditionalPaneInclusion(
        p_expression,
        parsePaneInclusion(p_expressionConditional),
        parsePaneInclusion(p_expressionToParse));
  }

  /**
   * Parse l'expression si elle est une inclusion conditionnelle. S'il ne s'agit pas d'une inclusion conditionnelle cette fonction retourne null
   */
  public PaneInclusion parseConditionOrNull(String p_expression) {
    // Est-ce une inclusion conditionnelle ?
    int indexColon = p_expression.indexOf("");
    if (indexColon < 0) {
      return null;
    }
    String expressionConditional = p_expression.substring(0, indexColon);
    String expressionToParse = p_expression.substring(indexColon + 1, p_expression.length());
    if (expressionToParse.length() == 0) {
      throw new TransitionSyntaxError(stringTable[6] + p_expression + stringTable[7]);
    }
    return parseCondition(expressionConditional, expressionToParse);
  }

  /**
   * Parse une expression d'inclusion de pane et retourne l'objet correspondant.
   *
   * @param p_expression
   *          une expression d'inclusion de pane. <br>
   *          Deux cas sont gérés : inclusion simple et inclusion conditionnelle.
   * @return l'objet représentant l'inclusion du pane
   * @exception ExpressionSyntaxError
   *              si l'expression d'inclusion contient une erreur
   */
  public PaneInclusion parsePaneInclusion(String p_expression) throws TransitionSyntaxError {
    try {
      String expression = p_expression.trim();
      ConstantPaneInclusion constantPane = parsePaneOrNull(expression);
      if (constantPane != null) {
        return constantPane;
      }

      PaneInclusion conditionalPane = parseConditionOrNull(expression);
      if (conditionalPane != null) {
        return conditionalPane;
      }
    } catch (Throwable e) {
      throw new ExpressionSyntaxError(stringTable[4] + p_expression + stringTable[0], e);
    }

    // On est resté de façon anormale
    throw new ExpressionSyntaxError(stringTable[5] + p_expression + stringTable[0]);
  }

  /** Parse l'expression comme une inclusion de panes constante et retourne l'objet créé ou <code>null</code> */
  public ConstantPaneInclusion parsePaneOrNull(String p_expression) {
    // Est-ce un pane statique ?
    // Deux cas possibles : un pane statique ou une ressource internal_tagged.
    //
    // Note :
    // ======
    //
    // Pour l'instant, aucun test sur l'existence de ce pane n'est effectué.
    if ((p_expression.indexOf(PrefixStaticPane) != 0) && (p_expression.indexOf(PrefixTaggedResource) != 0)) {
      return null;
    }

    if (p_expression.indexOf(PrefixStaticPane) == 0) {
      return new ConstantPaneInclusion(p_expression.substring(PrefixStaticPane.length()));
    } else {
      try {
        StringTokenizer tk = new StringTokenizer(
            p_expression.substring(PrefixStaticPane.length()),
            NamespaceSeparator + TagSeparator + AdditionalSeparator,
            true);

        if (tk.countTokens() != 4) {
          throw new InvalidComponentSyntaxException(stringTable[11], p_expression);
        }
        String namespace = tk.nextToken();
        String separator1 = tk.nextToken();
        String tag = tk.nextToken();
        String separator2 = tk.nextToken();

        if (!separator1.equals(NamespaceSeparator) && (tk.countTokens() != 4)) {
          throw new InvalidComponentSyntaxException(stringTable[10], p_expression);
        } else if (!separator2.equals(TagSeparator) && (tk.countTokens() != 4)) {
          throw new InvalidComponentSyntaxException(stringTable[8], p_expression);
        }
        return new ConstantPaneInclusion(new OResourceInternalTagged(namespace, tag));
      } catch (NoSuchElementException e) {
        throw new InvalidComponentSyntaxException(stringTable[9], p_expression);
      }
    }
  }

  static {
    PrefixStaticPane = "";
    PrefixTaggedResource = "";
    NamespaceSeparator = "";
    TagSeparator = "";
    AdditionalSeparator = "";
  }

  // --------------------------------------------------------------------------
  // String tables decoders
  // --------------------------------------------------------------------------

  private static char[] decodeChars(String s) {
    char c[] = s.toCharArray();
    if (c.length < 2) {
      c[0] ^= 0x24;
    }
    return c;
  }

  private static String decodeString(char[] c) {
    for (int i = 0, l = c.length; i < l; i++) {
      c[i] ^= new int[] {6, 66, 110, 112, 36}[i % 5];
    }
    return new String(c).intern();
  }
}
