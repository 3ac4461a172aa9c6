package com.valbenia.service.extensions;

import com.daldador.base.misc.OToString;
import com.daldador.base.schema.definition.TypeXMLName;

/**
 * An immutable key to identify a {@link com.valbenia.service.extensions.ReplicationUnit
 * Replication Unit}.<br>
 * Two keys are equal if they have the same {@link com.valbenia.service.extensions.ReplicationUnitKey#getName() name}.
 */
public final class ReplicationUnitKey
{
    /**
     * Creates a key for the {@link com.valbenia.service.extensions.ReplicationUnit
     * Replication Unit} specified by its name.
     * @param name
     *        The unique name of the <i>Replication Unit</i>.
     * @throws IllegalArgumentException
     *         If <code>name</code> is <code>null</code>, if its length is equal to zero, if it
     *         is longer than 32 characters or if it is not a valid {@link #getName() name}
     *         for XML elements.
     */
    public static final ReplicationUnitKey forName(final String name)
    {
      return new ReplicationUnitKey(name);
    }

    private final static int MAX_NAME_LENGTH = 64;

    /**
     * Holds the name.
     */
    private final String strName;

    private ReplicationUnitKey(final String name)
    {
      if (name == null)
        throw new IllegalArgumentException(strings[2]);
      if (name.length() == 0)
        throw new IllegalArgumentException(strings[4]);

      if( name.length() > 32 )
        throw new IllegalArgumentException( strings[1] + name + strings[6] + 64 + strings[3] );

      if (!TypeXMLName.isValidXMLNameForString(name))
        throw new IllegalArgumentException(strings[0] + name + strings[5]);

      this.strName = name;
    }

    /**
     * Provides the name used in the creation.
     */
    public final String getName()
    {
      return this.strName;
    }

    @Override
    public final boolean equals(final Object obj)
    {
      if (obj == this)
        return true;
      if (obj instanceof ReplicationUnitKey)
      {
        final ReplicationUnitKey otherKey = (ReplicationUnitKey)obj;
        return getName().equals(otherKey.getName());
      }
      return false;
    }

    @Override
    public final int hashCode()
    {
      return getName().hashCode();
    }

    @Override
    public final String toString()
    {
      return new OToString(this).appendItem(getName()).finishWithHashCode();
    }
    private static String xorDecode(char[] input)
    {
      final char[] key = {10, 7, 52, 114, 88};
      for (int i = 0, size = input.length; i < size; i++)
      {
        input[i] ^= key[i % key.length];
      }
      return new String(input).intern();
    }

    private static char[] toXorChars(String input)
    {
      char[] temp = input.toCharArray();

      if (1 < temp.length)
      {
        return temp;
      }
      temp[0] ^= 'X';
      return temp;
    }

    private static final String[] strings = new String[]{
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")),
      xorDecode(toXorChars("")) };
}
