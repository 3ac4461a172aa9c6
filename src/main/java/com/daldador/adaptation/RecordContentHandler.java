/*
 * Reads one record element. readAttributes fills the record's identifier, user reference,
 * selection flag, edition state and position from a start tag's attributes, and createRecord later
 * turns a path-keyed map into an occurrence through the shared TableBloc. Start tags equal to the
 * node's last path key open a new RecordElementHandler; other tags and all end tags are passed up
 * to the parent handler. createRecord reads editionState, which is only assigned by
 * readAttributes, so readAttributes must run first.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.UUID;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeRootForOccurrence;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.boot.VM;
import com.valbenia.instance.DefinitionMode;
import com.valbenia.instance.RepositoryId;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;

import java.util.Date;

import org.xml.sax.Attributes;

/**
 handler for a record.
 */
final class RecordContentHandler extends ElementHandler
{
  private final TNodeRootForOccurrence occurrenceRoot;
  private final TableBloc session;
  private CfEditionState editionState;
  private UUID uuid;
  private UserReference userReference;
  private boolean occulting;
  /**
   * Stays -1 unless the index attribute is present, and in that case -1 is what
   * session.createRecord receives.
   */
  private int occurrenceIndex=-1;
  /**
   * Set only when the start tag had no identifier attribute and a random UUID was made instead.
   */
  private boolean generated=false;
  private static final String[] STRINGS={decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),
    decode(toChars("")),decode(toChars("")),decode(toChars("")),
    decode(toChars("")),
    decode(toChars(""))};

  public RecordContentHandler(TNode node,ElementHandler parentHandler)
  {
    super(node,parentHandler,parentHandler.getContext());
    this.occurrenceRoot=node.getOccurrenceRootNode();
    // The parent's context must be an OccurrenceContainerXmlContentHandler, or this cast throws
    // ClassCastException; the TableBloc shared by records comes from it.
    this.session=((OccurrenceContainerXmlContentHandler) parentHandler.getContext()).getTableBloc();
  }

  public RecordContentHandler(
    TNodeRootForOccurrence root,
    TableBloc session,
    AbstractXmlContentHandler xmlHandler)
  {
    // This constructor has no parent handler, so childForStart and childForEnd take their branches
    // for a null parent.
    super(root,null,xmlHandler);
    this.occurrenceRoot=root;
    this.session=session;
  }

  @Override
  public void handleValue(Object value,TNode valueLocation)
  {
  }

  @Override
  public ElementHandler childForStart(String uri,String startTag,Attributes attributes)
  {
    // A start tag equal to the last key of this node's path opens a record: a RecordElementHandler
    // is built for it and immediately handles the same start tag, and the handler it returns
    // becomes the active one.
    if (startTag.equals(getNode().getPathLastKey().format()))
    {
      return new RecordElementHandler(this.occurrenceRoot,attributes,this).childForStart(uri,startTag,attributes);
    }
    ElementHandler list=getParentHandler();
    if (list==null)
    { 
      // With no parent, an unexpected tag cannot be passed on, so parsing stops with an
      // IllegalStateException naming the tag and the node's schema path.
      throw new IllegalStateException(STRINGS[9]+startTag+STRINGS[10]+getNode().getPathInSchema().format()+"");
    }
    return list.childForStart(uri,startTag,attributes);
  }
  
  @Override
  public ElementHandler childForEnd(String uri,String startTag,String endTag)
  {
    ElementHandler list=getParentHandler();
    if (list!=null)
    {
      return list.childForEnd(uri,startTag,endTag);
    }

    // Without a parent, only technical names are expected to end here (checked only when
    // assertions are enabled), and this handler stays active.
    assert TechnicalNamespaces.isTechnicalName(endTag);
    return this;
  }
  
  
  protected ContentOccurrence createRecord(PathKeyedMap map, long d)
  {
    // A record in the delete edition state yields no occurrence.
    if (editionState.isEditionDelete())
    {
      return null;
    }
    CfTableFunction function=getTableNode().getTableFunction();
    // A map lacking part of the primary key yields null. The session is marked unreadable on the
    // first such record, and the error is logged only then and only if the session has a table.
    // Later incomplete records return null silently.
    if (!function.getPrimaryKeySpec().isCompleteInMap(map))
    {
      if (!this.session.isUnreadable())
      {
        this.session.markUnreadable();
        if (null!=this.session.getTable())
        {
          VM.log.persistenceError(STRINGS[0]+this.session.getDescription()+STRINGS[1]);
        }
      }
      return null;
    }
    // The occurrence takes the identifier, selection flag and edition state read earlier; d is
    // passed unchanged as the first argument of setLastModificationInfo.
    ContentOccurrence occurrence=this.session.createRecord(this.occurrenceIndex,this.uuid,map);
    occurrence.setSelected(this.occulting);
    occurrence.setEditionState(this.editionState);
    occurrence.setLastModificationInfo(d,this.userReference);
    if (this.generated)
    {
    }
    return occurrence;
  }


  
  
  protected TNode getTableNode()
  {
    return this.occurrenceRoot.getTNodeContainer();
  }

  protected void readAttributes(Attributes attributes)
  {
    // When the static refreshDisabled flag is true, the selection and edition-state parsers are
    // called even for missing attributes, with a null argument.
    boolean useRefresh=ValueContextInternal.refreshDisabled;

    String text=attributes.getValue(STRINGS[7]);
    // Without an identifier attribute, no other attribute is read: selection is off, the state is
    // RELEASE, and userReference and occurrenceIndex keep their earlier values.
    if (text==null)
    {
      // No uuid attribute: a new one is generated
      this.generated=true;
      this.uuid=UUID.createFrom(new Date(),RepositoryId.createRandomly());
      getContext().logWarn(getTableNode().toStringId()+STRINGS[5]+this.uuid.format()+STRINGS[4]);
      this.occulting=false;
      this.editionState=CfEditionState.RELEASE;
      return;
    }
    
    this.uuid=UUID.parseString(text);
    String user=attributes.getValue(STRINGS[8]);
    if (user!=null)
    {
      // A user attribute that parses to a profile other than a user reference is ignored, and
      // userReference keeps any earlier value.
      Profile profile=Profile.parse(user);
      if (profile.isUserReference())
      {
        this.userReference=(UserReference)profile;
      }
    }
    
    String occulting=attributes.getValue(STRINGS[6]);
    // Example: with no attribute and useRefresh false, occulting ends false; with useRefresh true,
    // that default is replaced by the result of DefinitionMode.parse(null).
    if (occulting==null)
    {
      this.occulting=false;
    }
    if (occulting!=null || useRefresh)
    {
      this.occulting=DefinitionMode.parse(occulting).isOcculting();
    }
    String editionState=attributes.getValue(STRINGS[3]);
    // Same pattern as the selection flag: RELEASE is the default, and parseFlag(null) overrides it
    // when useRefresh is true.
    if (editionState==null)
    {
      this.editionState=CfEditionState.RELEASE;
    }
    if (editionState!=null || useRefresh)
    {
      this.editionState=CfEditionState.parseFlag(editionState);
    }
    text=attributes.getValue(STRINGS[2]);
    if (text!=null)
    {
      // Integer.valueOf throws NumberFormatException on non-numeric text; for example, "3" sets
      // the index to 3.
      this.occurrenceIndex=Integer.valueOf(text).intValue();
    }
  }

  private static char[] toChars(String s)
  {
    char[] chars=s.toCharArray();
    if (chars.length<2)
    {
      chars[0]^=0x5a;
    }
    return chars;
  }

  // Restores a scrambled string literal with a repeating XOR key.
  private static String decode(char[] chars)
  {
    // Each character is XORed with one of five keys chosen by its position modulo 5, so positions
    // 0 and 5 share a key; the result is interned.
    for (int i=0;i<chars.length;i++)
    {
      int key;
      switch (i%5)
      {
        case 0:
          key=110;
          break;
        case 1:
          key=116;
          break;
        case 2:
          key=63;
          break;
        case 3:
          key=102;
          break;
        default:
          key=90;
          break;
      }
      chars[i]=(char)(chars[i]^key);
    }
    return new String(chars).intern();
  }

}
