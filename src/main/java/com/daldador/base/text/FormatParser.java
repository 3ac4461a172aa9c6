/*
 * Builds an OFormat with a chain of output converters from a formatter description string.
 * parseConverterList tokenizes the text that TagParser.commonParse returns and reads it as
 * formatter names, each followed by a parameter list. For each name it calls
 * getFormatterParameters to collect the parameters and createConverter to build the converter.
 * Every createConverter* method also stores a fresh OFormat in the shared format field, so the
 * returned format comes from the last formatter read. The date, date-time and time factories
 * return no converter, which makes parseConverterList return that format immediately. Token names,
 * formatter names and message fragments are static strings built through fromXorChars.
 */
package com.daldador.base.text;

import com.daldador.base.schema.instance.SimpleContext;
import com.daldador.base.schema.path.OParameter;
import com.daldador.core.ui.InvalidComponentSyntaxException;
import com.daldador.core.ui.TagParser;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class FormatParser {
    /**
     * Written by every createConverter* call and returned by parseConverterList. It is instance
     * state, so two parses running at once on one parser would overwrite each other's format.
     */
    OFormat format;
    /**
     * parseConverterList joins emptyToken, openToken, closeToken, escapeToken and separatorToken
     * into the StringTokenizer delimiter set. Each character of them is therefore a delimiter and
     * comes back as a token of its own.
     */
    protected static String emptyToken = "";
    protected static String openToken = "";
    protected static String closeToken = "";
    protected static String separatorToken = "";
    protected static String escapeToken = "";
    /**
     * Passed to TagParser.commonParse together with tagStart and tagEnd before the text is
     * tokenized.
     */
    public static String FormatToken = fromXorChars(toXorChars(""));
    protected static String tagStart = "";
    protected static String tagEnd = "";
    /**
     * Marks the state in which parseConverterList expects a formatter name. States are compared
     * with ==, which only works because _state is only ever assigned this reference or
     * emptyToken's.
     */
    protected static String parseState = fromXorChars(toXorChars(""));
    /**
     * createConverter matches the formatter names with equals. Each name is the interned result of
     * fromXorChars.
     */
    protected static String numberFormatName = fromXorChars(toXorChars(""));
    protected static String dateFormatName = fromXorChars(toXorChars(""));
    protected static String dateTimeFormatName = fromXorChars(toXorChars(""));
    protected static String timeFormatName = fromXorChars(toXorChars(""));
    protected static String substitutionName = fromXorChars(toXorChars(""));
    protected static String upperCaseName = fromXorChars(toXorChars(""));
    protected static String lowerCaseName = fromXorChars(toXorChars(""));
    protected static String properCaseName = fromXorChars(toXorChars(""));
    protected static String firstLetterUpperCaseName = fromXorChars(toXorChars(""));
    /**
     * Holds seven of the names createConverter dispatches on; dateFormatName and timeFormatName
     * are not among them. Static fields initialize in textual order, so this array must stay below
     * the fields it reads, or it would capture nulls.
     */
    public static String[] converterVector = new String[]{
            FormatParser.numberFormatName,
            FormatParser.dateTimeFormatName,
            FormatParser.substitutionName,
            FormatParser.upperCaseName,
            FormatParser.lowerCaseName,
            FormatParser.properCaseName,
            FormatParser.firstLetterUpperCaseName};

    /**
     * Message fragments used by index in exception texts, 44 entries addressed as messages[0] to
     * messages[43]. Inserting or removing an entry shifts every later index used across the class.
     */
    private static final String[] messages = new String[] {
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars("")),
            FormatParser.fromXorChars(FormatParser.toXorChars(""))
    };

    /**
     * Compares pName against each formatter name in turn and delegates to the first factory that
     * matches. A null name fails on the first equals call.
     */
    public OutputObjectConverter createConverter(String pName, List pParameters) {
        try {
            if (pName.equals(FormatParser.numberFormatName)) {
                return this.createConverterNumberFormat(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.dateFormatName)) {
                return this.createConverterDateFormat(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.dateTimeFormatName)) {
                return this.createConverterDateTimeFormat(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.timeFormatName)) {
                return this.createConverterTimeFormat(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.upperCaseName)) {
                return this.createConverterStringToUpperCase(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.lowerCaseName)) {
                return this.createConverterStringToLowerCase(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.properCaseName)) {
                return this.createConverterStringToProperCase(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.firstLetterUpperCaseName)) {
                return this.createConverterStringFirstLetterToUpperCase(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (pName.equals(FormatParser.substitutionName)) {
                return this.createConverterStringSubstitute(pName, pParameters);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        // An unrecognized name ends in a syntax exception that includes the name itself.
        throw new InvalidComponentSyntaxException(FormatParser.messages[12] + pName + FormatParser.messages[11], pName);
    }

    /**
     * Requires exactly one parameter, which is turned into a pattern string through
     * OParameter.createSimpleDateFormatPattern. The null return tells parseConverterList to stop
     * and return this format.
     */
    public OutputObjectConverter createConverterDateFormat(String pName, List pParameters) {
        try {
            if (pParameters.size() != 1) {
                throw new InvalidComponentSyntaxException(FormatParser.numberFormatName + FormatParser.messages[8], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        String _inFormat = ((OParameter) pParameters.get(0))
            .createSimpleDateFormatPattern()
            .getString(SimpleContext.getVoidSingleton());
        // The pattern is set on the format itself, because no converter is produced for date
        // output.
        ODateFormat _format = new ODateFormat();
        _format.setFormat(_inFormat);
        this.format = _format;
        return null;
    }

    /**
     * Follows the same flow as createConverterDateFormat but installs an ODateTimeFormat. The null
     * return again ends parseConverterList with this format.
     */
    public OutputObjectConverter createConverterDateTimeFormat(String pName, List pParameters) {
        try {
            if (pParameters.size() != 1) {
                throw new InvalidComponentSyntaxException(FormatParser.numberFormatName + FormatParser.messages[13], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        String _inFormat = ((OParameter) pParameters.get(0))
            .createSimpleDateFormatPattern()
            .getString(SimpleContext.getVoidSingleton());
        ODateTimeFormat _format = new ODateTimeFormat();
        _format.setFormat(_inFormat);
        this.format = _format;
        return null;
    }

    /**
     * Requires exactly two parameters, a precision and then a rounding mode, each read through its
     * own OParameter factory. The returned OutputBigDecimalConverter carries both values, while
     * the stored OBigDecimalFormat is created without them.
     */
    public OutputObjectConverter createConverterNumberFormat(String pName, List pParameters) {
        try {
            if (pParameters.size() != 2) {
                throw new InvalidComponentSyntaxException(FormatParser.numberFormatName + FormatParser.messages[9], pName);
            }
        } catch (NumberFormatException _ex) { throw _ex; }
        String _precisionString = ((OParameter) pParameters.get(0))
            .createPositiveIntegerInstance()
            .getString(SimpleContext.getVoidSingleton());
        int _precision;
        // Precision text such as "2" gives 2. Text that is not a valid int, including a number
        // beyond int range, becomes a ConversionException that names the text.
        try {
            _precision = new Integer(_precisionString).intValue();
        } catch (NumberFormatException _e) {
            throw new ConversionException(_precisionString + FormatParser.messages[10]);
        }
        String _roundingMode = ((OParameter) pParameters.get(1))
            .createRoundingModeInstance()
            .getString(SimpleContext.getVoidSingleton());
        OutputBigDecimalConverter _conv = new OutputBigDecimalConverter(_precision, _roundingMode);
        OBigDecimalFormat _form = new OBigDecimalFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Takes no parameters and pairs its converter with a plain OStringFormat, as the other case
     * converters do.
     */
    public OutputObjectConverter createConverterStringFirstLetterToUpperCase(String pName, List pParameters) {
        try {
            if (pParameters.size() != 0) {
                throw new InvalidComponentSyntaxException(FormatParser.firstLetterUpperCaseName + FormatParser.messages[15], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        OutputStringConverterFirstLetterUpperCase _conv = new OutputStringConverterFirstLetterUpperCase();
        OStringFormat _form = new OStringFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Requires exactly one parameter, read as a regular expression through
     * createSubstitutionRegexpInstance and handed to OutputStringConverterPatternSubstitution.
     */
    public OutputObjectConverter createConverterStringSubstitute(String pName, List pParameters) {
        try {
            if (pParameters.size() != 1) {
                throw new InvalidComponentSyntaxException(FormatParser.substitutionName + FormatParser.messages[4], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        String _regex = ((OParameter) pParameters.get(0))
            .createSubstitutionRegexpInstance()
            .getString(SimpleContext.getVoidSingleton());
        OutputStringConverterPatternSubstitution _conv = new OutputStringConverterPatternSubstitution(_regex);
        OStringFormat _form = new OStringFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Any parameter at all is rejected, for example a list with a single entry, with a message
     * that starts with lowerCaseName.
     */
    public OutputObjectConverter createConverterStringToLowerCase(String pName, List pParameters) {
        try {
            if (pParameters.size() != 0) {
                throw new InvalidComponentSyntaxException(FormatParser.lowerCaseName + FormatParser.messages[6], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        OutputStringConverterLowerCase _conv = new OutputStringConverterLowerCase();
        OStringFormat _form = new OStringFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Takes no parameters; its converter is linked into the chain like the other string
     * converters.
     */
    public OutputObjectConverter createConverterStringToProperCase(String pName, List pParameters) {
        try {
            if (pParameters.size() != 0) {
                throw new InvalidComponentSyntaxException(FormatParser.properCaseName + FormatParser.messages[14], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        OutputStringConverterProperCase _conv = new OutputStringConverterProperCase();
        OStringFormat _form = new OStringFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Takes no parameters; a non-empty list raises a syntax exception that begins with
     * upperCaseName.
     */
    public OutputObjectConverter createConverterStringToUpperCase(String pName, List pParameters) {
        try {
            if (pParameters.size() != 0) {
                throw new InvalidComponentSyntaxException(FormatParser.upperCaseName + FormatParser.messages[7], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        OutputStringConverterUpperCase _conv = new OutputStringConverterUpperCase();
        OStringFormat _form = new OStringFormat();
        this.format = _form;
        return _conv;
    }

    /**
     * Follows the same flow as createConverterDateFormat but installs an OTimeFormat and returns
     * no converter.
     */
    public OutputObjectConverter createConverterTimeFormat(String pName, List pParameters) {
        try {
            if (pParameters.size() != 1) {
                throw new InvalidComponentSyntaxException(FormatParser.numberFormatName + FormatParser.messages[5], pName);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        String _inFormat = ((OParameter) pParameters.get(0))
            .createSimpleDateFormatPattern()
            .getString(SimpleContext.getVoidSingleton());
        OTimeFormat _format = new OTimeFormat();
        _format.setFormat(_inFormat);
        this.format = _format;
        return null;
    }

    /**
     * Reads one parameter list from the shared tokenizer, starting right after the formatter name,
     * and leaves the tokenizer positioned just past the closing token. It returns the parameters
     * in order as OParameter objects, or throws a syntax exception that names the formatter.
     */
    public List getFormatterParameters(StringTokenizer pTokenizer, String pFormatterName) {
    	// Read once per call from UserMessage. When false, each continue below jumps straight to
    	// the loop test; when true, control falls through to the later checks in the same pass.
    	boolean _controlFlag = UserMessage.controlFlag;
        List _parameters = new ArrayList();
        boolean _hasRead = false;
        String _token = null;
        try {
            // The formatter name must be followed by the opening token. Running out of input, or
            // finding any other token, is a syntax error.
            if (!pTokenizer.hasMoreTokens()) {
                throw new InvalidComponentSyntaxException(FormatParser.messages[29] + pFormatterName + FormatParser.messages[41] + FormatParser.openToken + FormatParser.messages[33] + FormatParser.openToken + FormatParser.closeToken + FormatParser.messages[40], _token);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        _token = pTokenizer.nextToken();
        try {
            if (!_token.equals(FormatParser.openToken)) {
                throw new InvalidComponentSyntaxException(FormatParser.messages[42] + pFormatterName + FormatParser.messages[37] + FormatParser.openToken + FormatParser.messages[36], _token);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        try {
            if (!pTokenizer.hasMoreTokens()) {
                throw new InvalidComponentSyntaxException(FormatParser.messages[34] + pFormatterName + FormatParser.messages[17] + FormatParser.closeToken + FormatParser.messages[35], _token);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        if (!pTokenizer.hasMoreTokens()) {
            throw new InvalidComponentSyntaxException(FormatParser.messages[23] + pFormatterName + FormatParser.messages[16] + FormatParser.closeToken + FormatParser.messages[38], _token);
        }
        // If the closing token comes immediately, the list is empty, so a name followed directly
        // by open and close yields an empty list.
        _token = pTokenizer.nextToken();
        try {
            if (_token.equals(FormatParser.closeToken)) {
                return _parameters;
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        // _curToken accumulates the raw text of every token read inside the list, so the backslash
        // test can look at the character second from the end of what has been read.
        String _curToken = _token;
        String _str = null;

        boolean _escape = false;
        // On the first pass the loop reuses the token already read above instead of pulling a new
        // one.
        boolean _isFirst = true;

        // Alternates between expecting a parameter (_hasRead false) and expecting a separator or
        // the closing token (_hasRead true). For example, the tokens open, A, separator, B, close
        // yield [A, B].
        do {
            if (!_isFirst || _controlFlag) {
                _token = pTokenizer.nextToken();
                _curToken = _curToken + _token;
            }
            _isFirst = false;
            try {
                if (!_hasRead) {
                    // Inside a quoted value every token is appended to _str, delimiters included,
                    // until an escapeToken closes the value. So the tokens x, separator, y inside
                    // quotes form one parameter.
                    if (_escape) {
                        if (_token.equals(FormatParser.escapeToken) && _curToken.length() >= 2) {
                            // a quote preceded by a backslash is part of the quoted value
                            if (_curToken.charAt(_curToken.length() - 2) == '\\') {
                                _str = _str + _token;
                                if (!_controlFlag) continue;
                            }
                            // The closing escapeToken ends the value, and the collected text
                            // becomes one OParameter. It is an empty string when the quotes
                            // enclose nothing.
                            _parameters.add(new OParameter(_str));
                            _escape = false;
                            _hasRead = true;
                            if (!_controlFlag) continue;
                        }
                        _str = _str + _token;
                        if (!_controlFlag) continue;
                    }
                    // An escapeToken where a parameter is expected starts a quoted value. _str
                    // restarts empty so that nothing from an earlier value is carried over.
                    if (_token.equals(FormatParser.escapeToken)) {
                        _escape = true;
                        _str = "";
                        if (!_controlFlag) continue;
                    }
                    // Any other token that is not a separator is taken whole as an unquoted
                    // parameter. A separator here, such as one right after the opening token or
                    // two in a row, is an error.
                    if (!_token.equals(FormatParser.separatorToken)) {
                        _parameters.add(new OParameter(_token));
                        _hasRead = true;
                        if (!_controlFlag) continue;
                    }
                    throw new InvalidComponentSyntaxException(FormatParser.messages[24] + pFormatterName + FormatParser.messages[19] + FormatParser.separatorToken, _token);
                }
            } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
            try {
                // After a parameter, the closing token ends the list and returns what has been
                // collected.
                if (_token.equals(FormatParser.closeToken)) {
                    return _parameters;
                }
            } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
            try {
                if (!_token.equals(FormatParser.separatorToken)) {
                    throw new InvalidComponentSyntaxException(FormatParser.messages[21] + pFormatterName + FormatParser.messages[39] + FormatParser.separatorToken + FormatParser.messages[43], _token);
                }
            } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
            // A separator puts the loop back into expecting another parameter.
            _hasRead = false;
        } while (pTokenizer.hasMoreTokens());
        // Running out of tokens ends the loop without a return. An open quoted value, a missing
        // parameter, and a missing closing token each get their own exception text.
        try {
            if (!_hasRead) {
                if (_escape) {
                    throw new InvalidComponentSyntaxException(FormatParser.messages[20] + pFormatterName + FormatParser.messages[22] + _str + FormatParser.messages[18] + FormatParser.escapeToken, _token);
                }
                throw new InvalidComponentSyntaxException(FormatParser.messages[26] + pFormatterName + FormatParser.messages[28] + FormatParser.separatorToken + FormatParser.messages[30] + FormatParser.closeToken + FormatParser.messages[31], _token);
            }
        } catch (InvalidComponentSyntaxException _ex) { throw _ex; }
        throw new InvalidComponentSyntaxException(FormatParser.messages[27] + pFormatterName + FormatParser.messages[32] + FormatParser.closeToken + FormatParser.messages[25], _token);
    }

    /**
     * Drives the whole parse: it alternates between reading a formatter name with its parameters
     * and skipping one following token. The converters built along the way are linked into one
     * chain starting at the root.
     */
    public OFormat parseConverterList(String pToParse) {
    	// When controlFlag is false, the root converter is not chained and each loop pass handles
    	// one token. When it is true, the loop ends after its first pass.
    	boolean _controlFlag = UserMessage.controlFlag;
        OutputObjectConverter _rootConverter = null;
        OutputObjectConverter _lastConverter = null;

        String _str = TagParser.commonParse(pToParse, FormatParser.FormatToken,
            FormatParser.tagStart, FormatParser.tagEnd);
        // returnDelims is true, so delimiter characters come back as tokens and brackets and
        // separators can be told apart from names.
        StringTokenizer _tokeniser = new StringTokenizer(_str, FormatParser.openToken
            + FormatParser.closeToken + FormatParser.escapeToken
            + FormatParser.separatorToken + FormatParser.emptyToken, true);

        String _token = null;
        // _state is compared by reference, so it must only ever be assigned parseState or
        // emptyToken.
        String _state = FormatParser.parseState;

        while (_tokeniser.hasMoreTokens()) {
            _token = _tokeniser.nextToken();
            try {
                if (_state == FormatParser.parseState) {
                    try {
                        // In the name state, the open, close, separator and empty tokens are
                        // rejected as names. escapeToken is not tested here.
                        if (_token.equals(FormatParser.openToken) || _token.equals(FormatParser.closeToken)
                            || _token.equals(FormatParser.separatorToken)
                            || _token.equals(FormatParser.emptyToken))
                            throw new InvalidComponentSyntaxException(FormatParser.messages[0], _token);
                    } catch (InvalidComponentSyntaxException _ex) {
                        throw _ex;
                    }
                    String _formatterName = _token;
                    List params = this.getFormatterParameters(_tokeniser, _formatterName);
                    // createConverter also replaces this.format, so the format kept at the end
                    // belongs to the last formatter parsed.
                    OutputObjectConverter _converter = this.createConverter(_formatterName, params);
                    try {
                        // A null converter comes from the date, date-time or time factory. Their
                        // format is returned at once, later text is not read, and no converter is
                        // added to it.
                        if (_converter == null)
                            return this.format;
                    } catch (InvalidComponentSyntaxException _ex) {
                        throw _ex;
                    }
                    // The first converter becomes the root and, when controlFlag is false, is not
                    // chained. Every later converter is attached after the previous one with
                    // setConverterAfter, giving root, then second, then third.
                    boolean _chain = true;
                    if (_rootConverter == null) {
                        _rootConverter = _converter;
                        _chain = _controlFlag;
                    }
                    if (_chain) {
                        _lastConverter.setConverterAfter(_converter);
                    }
                    _lastConverter = _converter;
                    // Leaving parseState here is what the final check relies on: input must end
                    // right after a parameter list for _state to still be emptyToken.
                    _state = FormatParser.emptyToken;
                    if (!_controlFlag) continue;
                }
            } catch (InvalidComponentSyntaxException _ex) {
                throw _ex;
            }
            // the token following a converter only switches back to reading a converter name
            try {
                // Any token is accepted here and dropped, so consecutive converters are separated
                // by exactly one token of any kind.
                if (_state == FormatParser.emptyToken)
                    _state = FormatParser.parseState;
            } catch (InvalidComponentSyntaxException _ex) {
                throw _ex;
            }
            if(_controlFlag)break;
        }

        try {
            // Empty input, or input that ends after the token between two converters, leaves
            // _state at parseState and is rejected. The message includes the last converter, which
            // is null for empty input.
            if (_state != FormatParser.emptyToken) {
                throw new InvalidComponentSyntaxException(FormatParser.messages[2] + ( _lastConverter ) + FormatParser.messages[3]
                        + FormatParser.closeToken + FormatParser.messages[1] + FormatParser.emptyToken, _state);
            }
        } catch (InvalidComponentSyntaxException _ex) {
            throw _ex;
        }

        // Only the root is handed to the format; the rest of the chain hangs off it through
        // setConverterAfter.
        this.format.addObjectConverter(_rootConverter);

        return this.format;
    }

    /**
     * Copies the text into a char array. For a one-character input the only char is XORed before
     * fromXorChars applies its own per-position key; longer inputs pass through unchanged.
     */
    private static char[] toXorChars(String data) {
        char[] buffer = data.toCharArray();
        if (buffer.length < 2) {
            buffer[0] ^= 0x77;
        }
        return buffer;
    }

    /**
     * XORs each char with a key chosen by its position and interns the resulting String, so equal
     * texts across fields share one instance.
     */
    private static String fromXorChars(char[] buffer) {
        for (int i = 0, len = buffer.length; i < len; i++) {
            char c = buffer[i];
            // i % 5 picks the key, so positions 0, 5 and 10 share one case. In a six-character
            // input, the sixth character reuses case 0.
            switch (i%5) {
                case 0 :
                    c ^= 0x33;
                    break;
                case 1 :
                    c ^= 0x77;
                    break;
                case 2 :
                    c ^= 0x76;
                    break;
                case 3 :
                    c ^= 0x1e;
                    break;
                default :
                    c ^= 0x77;
            }
            buffer[i] = c;
        }
        return (new String(buffer)).intern();
    }
}
