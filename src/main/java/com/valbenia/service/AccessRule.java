package com.valbenia.service;

import com.daldador.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/**
 * This interface defines rules for access to a given schema node. 
 *
 */
public interface AccessRule
{
  /**
   * Returns the access permission for the given record, session and node.
   */
  AccessPermission getPermission(Adaptation record, Session session,
                                 SchemaNode ref);



  /**
   * Access rule which always returns <code>READ_WRITE</code>.
   */
  public final static AccessRule ALWAYS_READ_WRITE = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation record, Session session,
                                          SchemaNode ref)
    {
      return AccessPermission.getReadWrite();
    }
  };



  /**
   * Access rule which always returns <code>READ_ONLY</code>.
   */
  public final static AccessRule ALWAYS_READ_ONLY = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation record, Session session,
                                          SchemaNode ref)
    {
      return AccessPermission.getReadOnly();
    }
  };



  /**
   * Access rule which always returns <code>HIDDEN</code>.
   */
  public final static AccessRule ALWAYS_HIDDEN = new AccessRule()
  {
    public AccessPermission getPermission(Adaptation record, Session session,
                                          SchemaNode ref)
    {
      return AccessPermission.getHidden();
    }

  };



  public final static class NoWriteRule
    implements AccessRule
  {
      /**
       * Builds a read-only access rule associated with a specified access rule
       * <br>If the given rule is <code>null</code>, the result will be
       * {@link AccessRule#ALWAYS_READ_ONLY}
       *
       * @param rule the initial access rule.
       * 
       * @return an <code>AccessRule</code> object whose result will always be at most
       * equivalent to <code>AccessPermission.getReadOnly()</code>.
       */
    public static AccessRule wrapRule(AccessRule rule)
    {
      if (rule == null)
      {
        return ALWAYS_READ_ONLY;
      }
      return new NoWriteRule(rule);
    }

    private final AccessRule wrappedRule;

    private NoWriteRule(AccessRule rule)
    {
      this.wrappedRule = rule;
    }

    public AccessPermission getPermission(Adaptation record, Session session,
                                          SchemaNode ref)
    {
      AccessPermission result = this.wrappedRule.getPermission(record, session, ref);
      return AccessPermission.getReadOnly().min(result);
    }

  }


}
