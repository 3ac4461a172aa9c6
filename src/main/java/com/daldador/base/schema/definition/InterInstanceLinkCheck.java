/*
 * Represents one link from a constraint to a dataset named by an AdaptationReference, possibly in
 * another home given by homeKey, and checks that the dataset exists and uses this schema.
 * checkLink and validateLink resolve the target home the same way, then look the dataset up in
 * that home and fall back to the parent home. checkLink only answers whether the link is broken.
 * validateLink returns a ValidationResult holding a message for the first failing step.
 * reportLinkErrors adds a compile error for a failed link to the given compiler.
 */
package com.daldador.base.schema.definition;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.base.text.Severity;
import com.daldador.base.text.UserMessage;
import com.daldador.base.text.UserMessageRef;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.i18n.CompilationMessages;
import com.valbenia.instance.HomeKey;

import java.util.Map;
import java.util.Set;

/**
 * Checks an inter-instance link to a dataset, possibly located in another home.
 */
final class InterInstanceLinkCheck
{

  private final static String[] stringTable;
  static {
    String strings[] = new String[7];
    strings[0] = xorDecode(xorChars(""));
    strings[1] = xorDecode(xorChars(""));
    strings[2] = xorDecode(xorChars(""));
    strings[3] = xorDecode(xorChars(""));
    strings[4] = xorDecode(xorChars(""));
    strings[5] = xorDecode(xorChars(""));
    strings[6] = xorDecode(xorChars(""));
    stringTable = strings;
  }

  private static String xorDecode(char[] data) {
    StringBuilder sb = new StringBuilder();
    int keyLen = 5;
    int[] key = new int[] {90, 119, 58, 52, 44};
    for (int i = 0, len = data.length; i < len; i++) {
      sb.append((char) (data[i] ^ key[i % keyLen]));
    }
    return sb.toString().intern();
  }  
  
  private static char[] xorChars(String s) {
    char[] data = s.toCharArray();
    if (data.length < 2)
      data[0] ^= 44;
    return data;
  }
  
  /**
   * The schema the linked dataset must use; its name is compared with the dataset's schema
   * location.
   */
  private final Schema schema;
  /**
   * Null means the dataset is looked up in the requester's own home, with no home lookup and no
   * open check.
   */
  private final HomeKey homeKey;
  private final AdaptationReference reference;

  /**
   * Supplies the constraint key whose node anchors every reported message; it is also part of
   * equality.
   */
  private final ConstraintHolder holder;

  protected InterInstanceLinkCheck(HomeKey homeKey,
                                   AdaptationReference reference,
              Schema schema,
               ConstraintHolder holder)
  {
    this.homeKey = homeKey;
    this.reference = reference;
    this.schema = schema;
    this.holder = holder;
  }

  protected Schema getSchema()
  {
    return this.schema;
  }

  protected HomeKey getHomeKey()
  {
    return this.homeKey;
  }

  /**
   * Adds exactly one error to compiler. If the schema's own compiler has errors only because of
   * inter-instance links, the error is a localized "exists but has errors" message, naming the
   * home when homeKey is set. Otherwise it is a generic error built from the reference name and
   * the schema's canonical name.
   */
  protected void reportLinkErrors(SchemaCompiler compiler)
  {
    SchemaCompiler otherschemacompiler = this.schema
        .getSchemaCompiler();

    TNode node = this.holder.getConstraintKey().getNode();

    AdaptationReference ref = this.reference;
    HomeKey otherhome = this.homeKey;
    if (otherschemacompiler.hasErrorsOnlyBecauseOfInterInstanceLinks())
    {
      UserMessage msg;
      if (otherhome == null)
      {
        msg = CompilationMessages.get_InterInstanceLink_Schema_Container_ExistButHasErrors(Severity.ERROR, ref.getStringName());
      }
      else
      {
        msg = CompilationMessages.get_InterInstanceLink_Schema_ContainerInHome_ExistButHasErrors(Severity.ERROR, ref.getStringName(), otherhome.getName());
      }
      compiler.addErrorMessageDueToInterInstanceLink(this.holder, node, msg);
    }
    else
    {
      UserMessage msg = UserMessage.createError(
((this.stringTable[0] + ref.getStringName()) + this.stringTable[1] + this.schema
              .getCanonicalUniqueName()) + this.stringTable[2]);
      compiler.addErrorMessageDueToInterInstanceLink(this.holder, node, msg);
    }
  }


  /**
   * Returns true when the link is broken, false only when every step passes. The link is broken
   * when the home or the dataset cannot be found, the home is closed, the dataset uses another
   * schema, or the schema has inter-instance link errors against the target home.
   */
  protected boolean checkLink(AdaptationHome requesterHome,
                              Map<HomeKey, Set<SchemaName>> dissallowed)
  {
    ConstraintKey key = this.holder.getConstraintKey();
    AdaptationReference ref = this.reference;

    // A missing reference is not reported as a broken link; it aborts the check with
    // IllegalStateException.
    if (ref == null)
    {
      throw new IllegalStateException(stringTable[6] + key + stringTable[5]);
    }

    // With no homeKey, the requester's home is the target and the open check is skipped.
    AdaptationHome target = requesterHome;
    if (this.homeKey != null)
    {
      target = findTargetHome(requesterHome, ref);
      if (target == null)
      {
        return true;
      }
      if (target.isOpen() == false)
      {
        return true;
      }
    }

    Adaptation targetRecord = findTargetAdaptation(target, ref);
    if (targetRecord == null)
    {
      return true;
    }

    SchemaName host = this.schema.getSchemaName();
    SchemaName othernode = (SchemaName) targetRecord.getSchemaLocation();
    if (!host.isSameAs(othernode))
    {
      return true;
    }

    if (this.schema.hasInterInstanceLinkErrors(target, dissallowed) == true)
    {
      return true;
    }

    return false;
  }


  /**
   * Follows the same steps as checkLink and returns a result with at most one item, for the first
   * failing step. A passing link returns the result with no items.
   */
  protected ValidationResult validateLink(AdaptationHome requesterHome,
                                          Map<HomeKey, Set<SchemaName>> dissallowed)
  {
    UserMessageRef ref = null;

    ValidationResult response = new ValidationResult(true);
    ConstraintKey key = this.holder.getConstraintKey();
    
    TNode node = key.getNode();

    AdaptationHome target = requesterHome;
    if (this.homeKey != null)
    {
      target = findTargetHome(requesterHome, this.reference);
      if (target == null)
      {
        ref = CompilationMessages.get_InterInstanceLink_Schema_ContainerHome_NotExist(Severity.ERROR, this.homeKey.getName());
      }
      else
      {
        if (target.isOpen() == false)
        {
          ref = CompilationMessages.get_InterInstanceLink_Schema_ContainerHome_Closed(Severity.ERROR, this.homeKey.getName());
        }
      }

      // A missing or closed home ends validation here, before the dataset is looked up.
      if (ref != null)
      {
        response.addItem(new ValidationItem(node, ref));
        return response;
      }
    }

    // Unlike checkLink, the null-reference check comes after home resolution, so a missing or
    // closed home is reported before a missing reference aborts.
    AdaptationReference reference = this.reference;
    if (reference == null)
    {
      throw new IllegalStateException(stringTable[3] + key + stringTable[4]);
    }
    Adaptation record = findTargetAdaptation(target, reference);
    if (record == null)
    {
      if (this.homeKey == null)
      {
        ref = CompilationMessages.get_InterInstanceLink_Schema_Container_NotExist(Severity.ERROR, reference.getStringName());
      }
      else
      {
        ref = CompilationMessages.get_InterInstanceLink_Schema_ContainerInHome_NotExist(Severity.ERROR, reference.getStringName(), this.homeKey.getName());
      }
    }
    else
    {
      SchemaName host = this.schema.getSchemaName();
      SchemaName other = (SchemaName) record.getSchemaLocation();
      if (!host.isSameAs(other))
      {
        ref = CompilationMessages.get_InterInstanceLink_Schema_Container_ExistButUseAnotherSchema(Severity.ERROR, reference.getStringName(), host, other);
      }
      else
      {
        if (this.schema.hasInterInstanceLinkErrors(target, dissallowed) != true)
        {
          return response;
        }
        // The home named in this message is the requester's home.
        ref = CompilationMessages.get_InterInstanceLink_Schema_ContainerInHome_ExistButHasErrors(Severity.ERROR, reference.getStringName(), requesterHome.getKey().getName());
      }
    }

    if (ref != null)
    {
      response.addItem(new ValidationItem(node, ref));
    }

    return response;
  }

  /**
   * When the requester's repository has a parent home, homeKey is resolved only in the parent's
   * repository, not in the requester's own repository.
   */
  private AdaptationHome findTargetHome(AdaptationHome requesterHome,
                         AdaptationReference reference)
  {
    AdaptationStore repository = (AdaptationStore) requesterHome
        .getRepository();
    if (repository.hasParentHome())
    {
      return repository.getParentHome()
          .getRepository().lookupHome(this.homeKey);
    }
    return repository.lookupHome(this.homeKey);
  }

  /**
   * Looks in the target home first, then falls back to the parent home of its repository. A
   * dataset absent from the target but present in the parent is returned from the parent; null
   * only when both miss.
   */
  private Adaptation findTargetAdaptation(AdaptationHome targetHome,
              AdaptationReference ref)
  {
    Adaptation record = targetHome.findAdaptationOrNull(ref);
    if (record != null)
    {
      return record;
    }
    AdaptationStore repository = (AdaptationStore) targetHome
        .getRepository();
    if (repository.hasParentHome())
    {
      return repository.getParentHome().findAdaptationOrNull(ref);
    }
    return null;
  }

  /**
   * Two checks are equal when schema, homeKey (both null counts as equal) and holder are equal;
   * reference is not compared.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this)
    {
      return true;
    }
    if (obj == null)
    {
      return false;
    }
    if (!(obj instanceof InterInstanceLinkCheck))
    {
      return false;
    }
    InterInstanceLinkCheck ilc = (InterInstanceLinkCheck) obj;
    if (!this.schema.equals(ilc.schema))
    {
      return false;
    }
    if (this.homeKey == null)
    {
      if (ilc.homeKey != null)
      {
        return false;
      }
    }
    else
    {
      if (!this.homeKey.equals(ilc.homeKey))
      {
        return false;
      }
    }
    if (!this.holder.equals(ilc.holder))
    {
      return false;
    }

    return true;
  }

  /**
   * Sums the hashes of schema, homeKey, reference and holder, using 0 for a null homeKey or
   * reference.
   */
  @Override
  public int hashCode()
  {
    int value = this.schema.hashCode()
        + (this.homeKey == null ? 0 : this.homeKey.hashCode())
        + (this.reference == null ? 0 : this.reference.hashCode())
        + this.holder.hashCode();
    return value;
  }
}
