package com.valbenia.interactions;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.UUID;
import com.valbenia.instance.RepositoryId;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.regex.Pattern;

/**
 * The key of an interaction, made of a domain and an identifier in that domain.
 * <p>
 * This implements <i>a value object</i>.
 * </p>
 * <p>
 * The formatted key is the domain and the identifier separated by <code>':'</code>.
 * </p>
 *
 * @see InteractionRepository
 */
public final class InteractionKey
{

  /** The pattern of keys. */
  public static final String KEY_PATTERN = decryptToString(toXorChars(""));
  /** The pattern that domains and identifiers must match. */
  private static final Pattern idPattern = Pattern.compile(decryptToString(toXorChars("")));

  /**
   * Creates a key from a domain and an identifier in that domain.
   *
   * @param domain the interaction domain.
   * @param idInDomain the interaction identifier in its domain.
   * @throws IllegalArgumentException if <code>domain</code> is <code>null</code>, empty, contains the character <code>':'</code>
   *           or does not match the pattern.
   * @throws IllegalArgumentException if <code>idInDomain</code> is <code>null</code>, empty or does not match the pattern.
   */
  public static InteractionKey forDomainAndId(
    String domain,
    String idInDomain)
  {
    if(domain==null)
    {
      throw new IllegalArgumentException(strings[1]);
    }
    if(domain.length()==0)
    {
      throw new IllegalArgumentException(strings[3]);
    }
    if(domain.indexOf(separator)!=-1)
    {
      throw new IllegalArgumentException(strings[4]);
    }
    if(!idPattern.matcher(domain).matches())
    {
      throw new IllegalArgumentException(strings[5]);
    }
    if(idInDomain==null)
    {
      throw new IllegalArgumentException(strings[6]);
    }
    if(idInDomain.length()==0)
    {
      throw new IllegalArgumentException(strings[0]);
    }
    if(!idPattern.matcher(idInDomain).matches())
    {
      throw new IllegalArgumentException(strings[2]);
    }
    return new InteractionKey(domain,idInDomain);
  }

  /**
   * Creates a key in the given domain, with an identifier made from a new UUID.
   *
   * @param domain the interaction domain.
   * @throws IllegalArgumentException if <code>domain</code> is not a valid domain.
   */
  public static InteractionKey forDomainAndRandomId(
    String domain)
  {
    RepositoryId id = RepositoryId.createRandomly();
    com.daldador.base.misc.UUID uuid = com.daldador.base.misc.UUID.createFrom(System.currentTimeMillis(),id);
    String idInDomain = uuid.format();

    return forDomainAndId(domain,idInDomain);
  }

  /**
   * Parses a string in the format of {@linkplain #format()}.
   * <p>
   * The string is split around the first <code>':'</code> and the parts are passed to
   * {@link #forDomainAndId(String,String)}.
   * </p>
   *
   * @param interactionKey the formatted key.
   * @throws IllegalArgumentException if <code>interactionKey</code> is <code>null</code> or empty,
   *           does not contain the character <code>':'</code>, has an empty domain or identifier,
   *           or if the domain or identifier is not valid.
   * @return The interaction key corresponding to the <code>interactionKey</code>;
   *           Never <code>null</code>.
   */
  public static InteractionKey parse(
    String interactionKey)
  {
    int counter = Interaction.iterationLimit;
    if(interactionKey==null)
    {
      throw new IllegalArgumentException(strings[12]);
    }
    if(interactionKey.length()==0)
    {
      throw new IllegalArgumentException(strings[11]);
    }

    int index = interactionKey.indexOf(separator);
    if(index==-1)
    { // The occurrence of char separator is required
      throw new IllegalArgumentException(strings[9]);
    }

    String domain = interactionKey.substring(0,index);
    if(domain.length()==0)
    {
      throw new IllegalArgumentException(strings[10]);
    }
    String id = interactionKey.substring(index+1,interactionKey.length());
    if(id.length()==0)
    {
      throw new IllegalArgumentException(strings[8]);
    }

    InteractionKey key;
    try
    {
      key = forDomainAndId(domain,id);
    }
    catch(IllegalArgumentException e)
    {
      throw new IllegalArgumentException(strings[7]+e.getMessage());
    }
    if(MdpEntityOnOccurrence.controlFlag)
    {
      counter++;
      Interaction.iterationLimit = counter;
    }
    return key;
  }

  public String format()
  {
    return domain + separator + idInDomain;
  }

  public String getDomain()
  {
    return domain;
  }

  public String getIdInDomain()
  {
    return idInDomain;
  }

  /**
   * Returns the formatted key followed by the hash code.
   */
  @Override
  public String toString()
  {
    return new OToString(this).appendItem(this.format()).finishWithHashCode();
  }

  /**
   * Throws a {@link ClassCastException} if the other object is not an interaction key.
   */
  @Override
  public boolean equals(
    Object obj)
  {
    if(obj==null)
    {
      return false;
    }
    if(!InteractionKey.class.isInstance(obj))
    {
      throw new ClassCastException();
    }
    InteractionKey other = (InteractionKey) obj;
    if(!domain.equals(other.domain))
    {
      return false;
    }
    if(!idInDomain.equals(other.idInDomain))
    {
      return false;
    }
    return true;
  }

  /** The hash code of this is the hash code of the full string {@link #format()}. */
  @Override
  public int hashCode()
  {
    return format().hashCode();
  }

  // Members
  /** The domain of the interaction. */
  private final String domain;
  /** The identifier of the interaction in its domain. */
  private final String idInDomain;

  /** The separator ':' between domain and identifier. */
  private static final char separator = ':';

  /**
   * Private constructor on already checked domain and identifier.
   *
   * @see #forDomainAndId(String, String)
   *
   * @param domain the interaction domain.
   * @param idInDomain the interaction identifier in the domain.
   */
  private InteractionKey(
    String domain,
    String idInDomain)
  {
    super();
    this.domain = domain;
    this.idInDomain = idInDomain;
  }

  // Encoded error messages
  private static final String[] strings; static
  {
    strings = new String[13];
    strings[0] = decryptToString(toXorChars(""));
    strings[1] = decryptToString(toXorChars(""));
    strings[2] = decryptToString(toXorChars(""));
    strings[3] = decryptToString(toXorChars(""));
    strings[4] = decryptToString(toXorChars(""));
    strings[5] = decryptToString(toXorChars(""));
    strings[6] = decryptToString(toXorChars(""));
    strings[7] = decryptToString(toXorChars(""));
    strings[8] = decryptToString(toXorChars(""));
    strings[9] = decryptToString(toXorChars(""));
    strings[10] = decryptToString(toXorChars(""));
    strings[11] = decryptToString(toXorChars(""));
    strings[12] = decryptToString(toXorChars(""));
  }
  private static char[] toXorChars(String encrypted) {char[] toXor = encrypted.toCharArray(); if (toXor.length < 2) {toXor[0] ^= 44;} return toXor;}
  private static String decryptToString(char[] xored) {for (int i = 0, max = xored.length; max > i; ++i) {xored[i] ^=  i % 5 == 0 ? 29 : i % 5 == 1 ? 92 : i % 5 == 2 ? 32 : i % 5 == 3 ? 54 : 44;} return new String(xored).intern();}
}
