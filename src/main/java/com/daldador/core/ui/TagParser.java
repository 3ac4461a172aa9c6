package com.daldador.core.ui;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.JavaClassUtils;
import com.daldador.base.text.FormatParser;
import com.daldador.base.text.OFormat;
import com.daldador.core.ui.component.UIComponent;
import com.daldador.core.ui.component.UIComponentOnOneAspect;
import com.daldador.core.ui.component.UIDisplayValue;
import com.daldador.core.ui.component.UIEnumeration;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Parse un "tag" qui est une expression d'interface.
 *
 */
public class TagParser {
  // --------------------------------------------------------------------------
  // ATTRIBUTES
  // --------------------------------------------------------------------------

  /** Tag associé au composant */
  protected String tagString;

  /** Tokenizer associé au composant */
  protected StringTokenizer tokenizer;

  /** Buffer pour conserver le prochain token */
  protected String bufferToken;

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

  // --------------------------------------------------------------------------
  // CONSTRUCTORS
  // --------------------------------------------------------------------------

  /** Construit un "parser" de tag */
  public TagParser(String p_tagString) {
    tagString = p_tagString;
    tokenizer = new StringTokenizer(tagString, ExpressionSeparator);
  }

  // --------------------------------------------------------------------------
  // FUNCTIONS
  // --------------------------------------------------------------------------

  /** Met en tampon le prochain token et le retourne */
  public String bufferNextToken() {
    if (bufferToken != null) {
      return bufferToken;
    }

    bufferToken = tokenizer.nextToken();
    return bufferToken;
  }

  /**
   * Extrait le contenu d'une expression de la forme préfixe, notation contextuelle, contenu, suffixe.
   */
  public static String commonParse(
      String p_string,
      // Au debut, le préfixe
      String p_prefix,
      // Au milieu, c'est le symbole contextuel.
      String p_contextNotation,
      // À la fin, le suffixe.
      String p_suffix) {
    if ((p_string == null) || (p_string.length() == 0)) {
      return p_string;
    }

    if (!p_string.startsWith(p_prefix + p_contextNotation)) {
      throw new InvalidComponentSyntaxException(
          p_prefix + stringTable[1] + p_prefix + p_contextNotation + stringTable[0] + p_suffix,
          p_string);
    } else if (!p_string.endsWith(p_suffix)) {
      throw new InvalidComponentSyntaxException(
          p_prefix + stringTable[2] + p_suffix,
          p_string);
    }

    return p_string.substring(
        p_prefix.length() + p_contextNotation.length(),
        p_string.length() - p_suffix.length());
  }

  /** Crée le composant avec sa classe propriétaire */
  public UIComponent createUIComponent(Class p_class) {
    try {
      UIComponent component = (UIComponent) p_class.getConstructor(
          (tagParserClass == null ? (tagParserClass = TagParser.classForName(stringTable[10])) : tagParserClass))
          .newInstance(this);

      if (component instanceof UIDisplayValue) {
        ((UIComponentOnOneAspect) component).setDisableDecorator(true);
      }
      return component;
    } catch (NoSuchMethodException e) {
      throw new EbxRuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new EbxRuntimeException(e.getTargetException());
    } catch (InstantiationException e) {
      throw new EbxRuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new EbxRuntimeException(e);
    }
  }

  /**
   * Efface le contenu du tampon
   *
   */
  public void flushBufferToken() {
    bufferToken = null;
  }

  /** Les attributs HTML supplémentaires sous la forme de chaînes. Ces attributs doivent être contextuels */
  public List getAdditionalHTMLAttributes() {
    String expressionAdditionalAttributes = getRemainingString();
    List attributes = new ArrayList();
    if (expressionAdditionalAttributes.length() == 0) {
      return attributes;
    }

    expressionAdditionalAttributes = commonParse(
        expressionAdditionalAttributes,
        HtmlAttributes,
        OpenHtmlAttributes,
        CloseHtmlAttributes);

    StringTokenizer tk = new StringTokenizer(expressionAdditionalAttributes, AttributesSeparator);
    while (tk.hasMoreTokens()) {
      attributes.add(tk.nextToken());
    }
    return attributes;
  }

  /** Recherche le pattern de format dans l'expression */
  public OFormat getFormat() {
    if (!hasMoreTokens()) {
      return null;
    }
    String token = bufferNextToken();
    if (!isFormatToken(token)) {
      return null;
    }
    FormatParser fp = new FormatParser();
    return fp.parseConverterList(getNextToken());
  }

  /**
   * Retourner le prochain token.
   */
  public String getNextToken() {
    if (bufferToken == null) {
      return tokenizer.nextToken();
    }
    String returnedToken = bufferToken;
    bufferToken = null;
    return returnedToken;
  }

  /** Recherche l'expression d'inclusion de pane */
  public PaneInclusion getPaneInclusion() {
    return new PaneInclusionParser().parsePaneInclusion(getRemainingString());
  }

  /**
   * Le reste non parsé de la chaîne
   *
   */
  public String getRemainingString() {
    StringBuffer attributesBuffer = new StringBuffer();

    while (hasMoreTokens()) {
      attributesBuffer.append(getNextToken());
      if (hasMoreTokens()) {
        attributesBuffer.append(ExpressionSeparator);
      }
    }
    return attributesBuffer.toString();
  }

  /** Teste s'il reste encore des éléments à parser */
  public boolean hasMoreTokens() {
    boolean hasMoreTokens = tokenizer.hasMoreTokens();
    boolean hasBufferToken = bufferToken != null;
    return (hasMoreTokens || hasBufferToken);
  }

  /** Teste si l'expression commence par une parenthèse ouvrante */
  public boolean isAdditionalHTMLAttributes(String p_expression) {
    return p_expression.startsWith(OpenParenthesis);
  }

  /**
   * Determine si un jeton est un jeton de formatage.
   */
  public boolean isFormatToken(String p_token) {
    return p_token.startsWith(FormatParser.FormatToken);
  }

  /** Parse le tag et retourne le composant associé */
  public UIComponent parse() {
    String token = tokenizer.nextToken();
    for (int i = 0; i < UIComponentsMapper.length; i++) {
      if (token.equalsIgnoreCase((String) UIComponentsMapper[i][0])) {
        return createUIComponent((Class) UIComponentsMapper[i][1]);
      }
    }
    throw new InvalidComponentSyntaxException(stringTable[9] + tagString + "", token);
  }

  /**
   * Parse le code et le label.
   *
   */
  public void parseCodeLabel(UIEnumeration component) {
    if (!hasMoreTokens()) {
      throw new InvalidComponentSyntaxException(JavaClassUtils.getShortName(component.getClass()) + stringTable[6], "");
    }
    String token = getNextToken();
    if (token.equals(stringTable[8])) {
      component.setCode(true);
    } else if (token.equals(stringTable[3])) {
      component.setLabel(true);
    } else if (token.equals(stringTable[5])) {
      component.setCode(true);
      component.setLabel(true);
    } else {
      throw new InvalidComponentSyntaxException(
          JavaClassUtils.getShortName(component.getClass()) + stringTable[4],
          token);
    }

    if (!hasMoreTokens()) {
      throw new InvalidComponentSyntaxException(JavaClassUtils.getShortName(component.getClass()) + stringTable[7], "");
    }
    String indexToken = getNextToken();
    try {
      component.setIndex(Integer.parseInt(indexToken));
    } catch (NumberFormatException e) {
      throw new InvalidComponentSyntaxException(e.toString(), indexToken);
    }
  }

  /**
   * Détermine dans la chaîne si un length est spécifié
   *
   */
  public boolean parseIsLength() {
    if (!hasMoreTokens()) {
      return false;
    }
    bufferNextToken();
    if (bufferToken.equalsIgnoreCase(stringTable[11])) {
      flushBufferToken();
      return true;
    }
    return false;
  }

  static {
    Ampersand = "";

    ExpressionSeparator = "";

    AttributesSeparator = "";

    OpenParenthesis = "";

    CloseParenthesis = "";

    Comma = "";

    SemiColon = "";

    HtmlAttributes = decodeString(decodeChars(""));

    OpenHtmlAttributes = "";

    CloseHtmlAttributes = "";

    Name = decodeString(decodeChars(""));

    // Le mapping des elements
    UIComponentsMapper = new Object[][] {
        {decodeString(decodeChars("")),
            TagParser.headerComponentClass == null
                ? (TagParser.headerComponentClass =
                classForName(decodeString(decodeChars("")))) : TagParser.headerComponentClass},

        {decodeString(decodeChars("")),
            TagParser.bottomComponentClass == null
                ? (TagParser.bottomComponentClass =
                classForName(decodeString(decodeChars("")))) : TagParser.bottomComponentClass},

        {decodeString(decodeChars("")),
            TagParser.displayValueClass == null
                ? (TagParser.displayValueClass =
                classForName(decodeString(decodeChars("")))) : TagParser.displayValueClass},

        {decodeString(decodeChars("")),
            TagParser.paneInclusionComponentClass == null
                ? (TagParser.paneInclusionComponentClass =
                classForName(decodeString(decodeChars("")))) : TagParser.paneInclusionComponentClass},

        {decodeString(decodeChars("")),
            TagParser.specificComponentClass == null
                ? (TagParser.specificComponentClass =
                classForName(decodeString(decodeChars("")))) : TagParser.specificComponentClass}};

  }

  protected static String Ampersand;

  /** Séparateur des tokens du tag */
  protected static String ExpressionSeparator;

  /** Séparateur des attributs HTML supplémentaires */
  protected static String AttributesSeparator;

  /** Parenthèse ouvrante */
  protected static String OpenParenthesis;

  /** Parenthèse fermante */
  protected static String CloseParenthesis;

  protected static String Comma;

  protected static String SemiColon;

  /** Préfixe des attributs HTML supplémentaires */
  protected static String HtmlAttributes;

  /** Délimiteur ouvrant des attributs HTML supplémentaires pour les composants */
  protected static String OpenHtmlAttributes;

  /** Délimiteur fermant des attributs HTML supplémentaires pour les composants */
  protected static String CloseHtmlAttributes;

  protected static String Name;

  /**
   * Mapping entre la chaîne logique qui définit un composant et sa classe.
   *
   */
  protected static Object[][] UIComponentsMapper;

  static Class headerComponentClass;

  static Class bottomComponentClass;

  static Class displayValueClass;

  static Class paneInclusionComponentClass;

  static Class specificComponentClass;

  static Class tagParserClass;

  /** Permet de récupérer la classe associée au nom */
  static Class classForName(String p_className) {
    try {
      return Class.forName(p_className);
    } catch (ClassNotFoundException classNotFoundexception) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(classNotFoundexception);
    }
  }

  // String tables decoders
  // ----------------------

  private static char[] decodeChars(String s) {
    char c[] = s.toCharArray();
    if (c.length < 2) {
      c[0] ^= 0x1f;
    }
    return c;
  }

  private static String decodeString(char[] c) {
    for (int i = 0, l = c.length; i < l; i++) {
      c[i] ^= new int[] {113, 117, 110, 6, 31}[i % 5];
    }
    return new String(c).intern();
  }
}
