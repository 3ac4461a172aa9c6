/*
 * Checks whether a string is a well-formed email address and offers that check as a built-in facet
 * on a type. The static initializer compiles three regular expressions once per class load: one
 * for the whole address and one each for the user and domain parts. isEmailValid first matches the
 * whole address, then checks its two captured groups against the user and domain patterns. The
 * remaining overrides report what kind of facet this is to the schema code and to visitors.
 */
package com.daldador.base.schema.definition;

import com.daldador.base.misc.EbxRuntimeException;
import com.daldador.base.misc.OToString;
import com.daldador.base.text.UserMessage;
import com.daldador.org.apache.oro.text.regex.MalformedPatternException;
import com.daldador.org.apache.oro.text.regex.MatchResult;
import com.daldador.org.apache.oro.text.regex.Pattern;
import com.daldador.org.apache.oro.text.regex.PatternCompiler;
import com.daldador.org.apache.oro.text.regex.PatternMatcher;
import com.daldador.org.apache.oro.text.regex.Perl5Compiler;
import com.daldador.org.apache.oro.text.regex.Perl5Matcher;
import com.valbenia.i18n.UserMessages;

/**
 * A special built-in facet imposing an email format check.
 */
public final class FacetPatternEmail extends Facet
{
    // Fabrication
    /**
     * Pattern applied first to the whole address, splitting it into user and domain parts
     */
    protected static Pattern patternFirstLevel;

    /**
     * Special pattern to check Email User
     */
    protected static Pattern patternUser;

    /**
     * Special pattern to check Email domain
     */
    protected static Pattern patternDomain;
    

    /**
    * Constructor.
    * Constructs with default values.
    */
    public FacetPatternEmail()
    {
        setBuiltInFacetOnType();
    }

    // Interface Facet
    @Override
    public void accept(FacetVisitor visitor) {
        visitor.visitFacetPatternEmail(this);
    }

    // Implementation Facet
    @Override
    protected UserMessage getLabel()
    {
        return UserMessages.get_Facet_FacetPatternEmail_Uncomplete();
    }
    
    /////// Rules of patterns//////////
    /**
     * Base unit of the patterns
     */
    private static String unitPattern = decode(toXorChars(""));
    /**
     * Pattern following the repeated unit in the user base
     */
    private static String tailPattern = decode(toXorChars(""));//$NON-NLS$
    /**
     * Unit repeated
     */
    private static String unitRepeat = unitPattern+'+';//$NON-NLS$
    /**
     * Base of the user part pattern
     */
    private static String emailLocalBase = "" +unitRepeat +"" +tailPattern+ "";
    /**
     * text pattern user part
     */
    private static String userPatternText = emailLocalBase+decode(toXorChars(""))+emailLocalBase+decode(toXorChars(""));
     /**
     * text pattern domain part
     */
    private static String domainPatternText = unitRepeat+decode(toXorChars(""))+unitRepeat+decode(toXorChars(""));
     /**
     * text pattern of the whole address
     */
    private static String firstLevelPatternText =decode(toXorChars(""));

    /**
     * text pattern user part
     */
    private static String userPatternRegex = "" +  userPatternText +"";

    /**
     * text pattern domain part
     */
    private static String domainPatternRegex = "" + domainPatternText +"";

    /**
     * Compiles all three patterns with one Perl5 compiler into the shared static fields. A syntax
     * error is rethrown unchecked, so it surfaces as a failure of class initialization, not at
     * validation time.
     */
    private static void compilePatterns()
    {
        try
        {
            PatternCompiler compiler = new Perl5Compiler();
            patternFirstLevel = compiler.compile(firstLevelPatternText);
            patternUser = compiler.compile(userPatternRegex);
            patternDomain = compiler.compile(domainPatternRegex);
        }
        catch (MalformedPatternException mpEx)
        {
            throw new EbxRuntimeException(mpEx);
        }
    }
    
    /**
     * Returns the bare text of the domain pattern, as spliced into domainPatternRegex, not the
     * compiled Pattern.
     */
    public static String getDomainPattern()
    {
        return domainPatternText;
    }

    public static String getUserPattern()
    {
        return userPatternText;
    }
    
    public boolean isDisplay() {
        return false;
    }

    @Override
    public boolean isXMLSchemaCompatible()
    {
        return false;
    }

    @Override
    public boolean isFacetPatternEmail()
    {
        return true;
    }

    /**
     * Adds nothing, since this facet has no parameters to show in its string form.
     */
    @Override
    protected void appendDetails(OToString otoStr)
    {
    }

    public static Pattern getPatternFirstLevel()
    {
        return patternFirstLevel;
    }
    
    public static Pattern getPatternUser()
    {
        return patternUser;
    }
    
    public static Pattern getPatternDomain()
    {
        return patternDomain;
    }
    
    /**
     * Perl5Matcher keeps the state of its last match, so each call builds its own local matchers.
     * No matcher is shared between threads, but the three compiled patterns are.
     */
    public static boolean isEmailValid(String address)
    {
      PatternMatcher matcher = new Perl5Matcher();

      boolean resultGlobal = (matcher.matches(address, FacetPatternEmail.getPatternFirstLevel()));
      // The match result is read before the outcome is tested and is used only when the
      // whole-address match succeeded, where groups 1 and 2 hold the user and domain parts.
      MatchResult result = matcher.getMatch();
      if (resultGlobal)
      {
         String user = result.group(1);
         boolean resultUser = (new Perl5Matcher().matches(user,FacetPatternEmail.getPatternUser()));
         String domain = result.group(2);
         boolean resultDomain = (new Perl5Matcher().matches(domain,FacetPatternEmail.getPatternDomain()));

         // resultGlobal is already true on this path, so the outcome rests on the user and domain
         // checks both passing.
         return resultGlobal && resultUser && resultDomain;
      } else
      {
         return false;
      }
    }

    @Override
    public boolean isOSDExtension()
    {
        return false;
    }

    @Override
    protected String getFacetName()
    {
        return typeName;
    }

    @Override
    protected boolean isSameKindAs(Facet other)
    {
        // Any facet that reports itself as an email pattern counts as the same kind, whatever its
        // class.
        return other.isFacetPatternEmail();
    }

    private static final String EMPTY = "";
    private static final String typeName = decode(toXorChars(""));


      private static char[] toXorChars(String str)
      {
        char[] xorChars = str.toCharArray();
        if (xorChars.length < 2)
          xorChars[0] ^= 31;
        return xorChars;
      }

      /**
       * XORs each char in place with a key chosen by its index modulo 5. For example, index 7
       * gives 7 % 5 = 2 and so key 114, and index 9 gives the default key 31. The result is
       * interned, so equal decoded strings share one instance.
       */
      private static String decode(char[] message)
      {
        for (int i = 0; i < message.length; i++)
        {
          switch(i%5)
          {
            case 0:
              message[i] = (char)(message[i] ^ 77);
              break;
            case 1:
              message[i] = (char)(message[i] ^ 4);
              break;
            case 2:
              message[i] = (char)(message[i] ^ 114);
              break;
            case 3:
              message[i] = (char)(message[i] ^ 20);
              break;
            default:
              message[i] = (char)(message[i] ^ 31);
          }
        }
        return new String(message).intern();
      }

    /**
     * Static initializers run in textual order, and this block is placed after every pattern text
     * field. If it were moved above them, compilePatterns would read fields that are still null.
     */
    static
    {
        compilePatterns();
    }

}
