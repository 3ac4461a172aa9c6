/*
 * Wraps one schema node of a content holder as a holder in a tree whose children are built lazily
 * from the node's adaptation children, and sends every read and write of this node's values to the
 * shared content holder by the node's path in the adaptation. Path lookup walks child holders key
 * by key, uses horizontal parents or the table node for parent steps, and starts again from the
 * root holder when an absolute path is given to a non-root holder. Meta-property access through
 * metaGet and metaSet compares the key's id-less form with fixed entries of the STRINGS table.
 * Subclasses supply the container link and the way children are created.
 */
package com.daldador.adaptation.uifacade;

import com.daldador.adaptation.AdaptationValue;
import com.daldador.base.misc.OToString;
import com.daldador.base.repository.Module;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.definition.Type;
import com.daldador.base.schema.definition.XsFormats;
import com.daldador.base.schema.instance.SpecificAccess;
import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path.AspectPath;
import com.daldador.base.schema.path.BasicAccessException;
import com.daldador.base.schema.path._PathServices;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ValidationReportItemSubjectTNodeAware;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a schema node of a content holder and gives access to its own and inherited values.
 */
public abstract class CfNodeHolder implements SpecificAccess, ValidationReportItemSubjectTNodeAware
  {
    /**
     * Shared by the whole holder tree; own and inherited values are read from it and written to it
     * by path, so holders store no values of their own.
     */
    private final CfContentHolder contentHolder;
    private final TNode tNode;
    /**Lazy init*/
    private CfNodeHolder[] childHolders;
    
    /**
     * Nested class so the shared empty array is only created when the JVM first initialises it, on
     * the first construction of a non-complex holder.
     */
    private static final class L
      {
        static final CfNodeHolder[] EMPTY_HOLDERS = new CfNodeHolder[0];
      }
    
    protected CfNodeHolder(final CfContentHolder contentHolder, final TNode tNode)
      {
        
        this.tNode = tNode;
        this.contentHolder = contentHolder;
        // Runs after tNode is assigned, because getType() reads tNode.
        if (!getType().isComplexType())
          this.childHolders = L.EMPTY_HOLDERS;
      }
    /**
     * Gives the object that getChildHolders locks on.
     */
    private Object getSelf()
      {
        return this;
      }
    /**
     * Combines the given key with this holder's root node id and its path in the adaptation, so
     * the three absolute paths below differ only by key.
     */
    private Path toCfPath(final String cfKey)
      {
        return _PathServices.getCfPathFor(cfKey, getRootNodeId(), getPathInAdaptation());
      }
    public Path getAbsolutePathToActualValue()
      {
        return toCfPath(STRINGS[6]);
      }
    public Path getAbsolutePathToInheritedValue()
      {
        return toCfPath(STRINGS[16]);
      }
    public Path getAbsolutePathToOwnValueStatus()
      {
        return toCfPath(STRINGS[10]);
      }
    
    /**@return null if <code>isRootInAdaptation()</code>
     */
    public abstract CfNodeHolder getContainer();
    
    /**@return the Horizontal Parent node or the parent node when not present
     */
    public CfNodeHolder getHorizontalParent()
      {
        // By default the container is the horizontal parent; isRootInAdaptation, getRootHolder and
        // parent steps in getHorizontalNode all use this method, so an override changes what
        // counts as the root.
        return getContainer();
      }
    
    public final Module getModule()
      {
        return getContentHolder().getInstance().getModule();
      }
    
    /**
     * @return not null
     * @throws PathAccessException if not found
     */
    public CfNodeHolder getNodeHolder(final Path pathInSchema)
      {
        // Passes false so a missing node throws instead of giving null.
        return getHorizontalNode(pathInSchema, false);
      }
    
    /**
     * @return null if absent or
     * @throws PathAccessException if the path is malformed
     */
    public CfNodeHolder getNodeHolderOrNull(final Path pathInSchema)
      {
        return getHorizontalNode(pathInSchema, true);
      }
    
    public int getSubNodesQty()
      {
        return getChildHolders().length;
      }
    
    public CfNodeHolder getSubNodeOrNull(final AbstractPropertyKey cfKeyWithoutId)
      {
        return getChildHolder(cfKeyWithoutId);
      }
    
    /**@return not null
     */
    protected final CfNodeHolder[] getChildHolders()
      {
        // Checked locking: the cached array is read under the lock, the children are built outside
        // it so createChildHolder never runs while the lock is held, and a second check under the
        // lock keeps the array stored first if two threads raced, dropping the other list, so
        // every caller gets the same array instance.
        synchronized (getSelf())
          {
            if (this.childHolders != null)
              {
                return this.childHolders;
              }
          }
        final TNodeChild[] children = getTNode().getChildren();
        final List list = new ArrayList(children.length);
        for (int i = 0; i < children.length; i++)
          {
            final TNodeChild tnode = children[i];
            // Only adaptation nodes get holders, so with 3 schema children of which one is not an
            // adaptation node, the array and getSubNodesQty have length 2.
            if (tnode.isAdaptationNode())
              {
                list.add(createChildHolder(tnode));
              }
          }
        synchronized (getSelf())
          {
            if (this.childHolders != null)
              {
                return this.childHolders;
              }
            this.childHolders = new CfNodeHolder[list.size()];
            list.toArray(this.childHolders);
            return this.childHolders;
          }
      }
    
    /**
     * Called once per adaptation child the first time the children are built; implementations pass
     * this holder as the child's container.
     */
    protected abstract CfNodeHolder createChildHolder(final TNode tNode);
    
    public CfNodeHolderChildrenIterator getChildrenIterator()
      {
        return new CfNodeHolderChildrenIterator(this);
      }
    
    public boolean isForCreate()
      {
        return false;
      }
    
    public char getRootNodeId()
      {
        return this.contentHolder.getRootNodeId();
      }
    
    public static final String _actualValueKey = decodeChars(toXorChars(""));
    public static final String _inheritedValueKey = decodeChars(toXorChars(""));
    public static final String _ownValueStatusKey = decodeChars(toXorChars(""));
    public static final String PRESENT_AND_NULL = decodeChars(toXorChars(""));
    public static final String PRESENT_NOT_NULL = decodeChars(toXorChars(""));
    public static final String ABSENT = decodeChars(toXorChars(""));
    private static final String EXTRA_KEY = decodeChars(toXorChars(""));
    /**
     * Fixed keys, status values and message parts used by path building, meta access and path
     * errors, always referred to by index.
     */
    private static final String[] STRINGS = new String[]{
            /*0*/ decodeChars(toXorChars("")),
            /*1*/ decodeChars(toXorChars("")),
            /*2*/ decodeChars(toXorChars("")),
            /*3*/ decodeChars(toXorChars("")),
            /*4*/ decodeChars(toXorChars("")),
            /*5*/ decodeChars(toXorChars("")),
            /*6*/ decodeChars(toXorChars("")),
            /*7*/ decodeChars(toXorChars("")),
            /*8*/ decodeChars(toXorChars("")),
            /*9*/ decodeChars(toXorChars("")),
            /*10*/ decodeChars(toXorChars("")),
            /*11*/ decodeChars(toXorChars("")),
            /*12*/ decodeChars(toXorChars("")),
            /*13*/ decodeChars(toXorChars("")),
            /*14*/ decodeChars(toXorChars("")),
            /*15*/ decodeChars(toXorChars("")),
            /*16*/ decodeChars(toXorChars("")),
            /*17*/ decodeChars(toXorChars("")),
            /*18*/ decodeChars(toXorChars("")),
            /*19*/ decodeChars(toXorChars(""))
    };
    
    /**
     * Only terminal values expose meta properties: three keys map to the effective own value, the
     * inherited value and the own value status, and any other key, or any key on a non-terminal
     * node, throws propertyNotDefined.
     */
    public final Object metaGet(final AspectKey aspectKeyIn) throws BasicAccessException
      {
        final String cfKeyWithoutId = _PathServices.getCfKeyWithoutId(aspectKeyIn);
        if (isTerminalValue())
          {
            if (cfKeyWithoutId.equals(STRINGS[9]))
              return getEffectiveOwnValue();
            if (cfKeyWithoutId.equals(STRINGS[8]))
              return getInheritedValue();
            if (cfKeyWithoutId.equals(STRINGS[7]))
              return getOwnValueStatus();
          }
        throw BasicAccessException.propertyNotDefined(aspectKeyIn, this);
      }
    
    /**
     * Order matters: the inherit marker is not null, so absence is tested first; a null own value
     * then gives the present-and-null status, and any other value gives the present-not-null
     * status.
     */
    public final Object getOwnValueStatus()
      {
        if (!isOwnValuePresent())
          {
            return STRINGS[19];
          }
        if (isOwnValuePresentAndNull())
          {
            return STRINGS[18];
          }
        return STRINGS[17];
      }
    
    /**
     * The status key changes the own value by identity: one constant sets null, another sets the
     * inherit marker, and list nodes otherwise get a fresh empty list only when they had null or
     * the inherit marker; in every other case nothing is written.
     */
    public final void metaSet(final AspectKey aspectKeyIn, final Object object) throws BasicAccessException
      {
        final String cfKeyWithoutId = _PathServices.getCfKeyWithoutId(aspectKeyIn);
        if (cfKeyWithoutId.equals(STRINGS[11]))
          {
            // Identity comparison; the constants are interned, so an equal literal matches but an
            // equal string built at runtime and not interned does not.
            if (object == STRINGS[12])
              {
                setOwnValue(null);
                return;
              }
            if (object == STRINGS[13])
              {
                setOwnValue(AdaptationValue.INHERIT_VALUE);
                return;
              }
            if (isList())
              {
                if (getOwnValue() == null || getOwnValue() == AdaptationValue.INHERIT_VALUE)
                  {
                    setOwnValue(new ArrayList());
                    return;
                  }
              }
            return;
          }
        else if (cfKeyWithoutId.equals(STRINGS[14]))
          {
            // The value key stores the object as given, with no type parsing.
            setOwnValue(object);
            return;
          }
        else if (cfKeyWithoutId.equals(STRINGS[15]))
          {
            // This key can only be read.
            throw BasicAccessException.propertyNotWritable(aspectKeyIn, this);
          }
        throw BasicAccessException.propertyNotDefined(aspectKeyIn, this);
      }
    
    public void setOwnValue(final Object value)
      {
        this.contentHolder.setValue(value, getPathInAdaptation());
      }
    
    public void setOwnValueFromString(final String value) throws PathAccessException
      {
        final Type type = getType();
        // Parses the text by the node's schema type before storing it.
        setOwnValue(XsFormats.SINGLETON.parseString(value, type));
      }
    
    public String toString()
      {
        final OToString toStringBuilder = new OToString(this);
        toStringBuilder.appendItem(toStringDetail());
        return toStringBuilder.finishWithHashCode();
      }
    public String toStringDetail()
      {
        return getPathInAdaptation().format();
      }
    
    /**
     * Visits child holders depth-first, which builds each child array on the way; the nodes
     * themselves do no work here, so the work lies in overrides.
     */
    protected void refreshTree()
      {
        final CfNodeHolderChildrenIterator iter = getChildrenIterator();
        while (iter.hasNext())
          {
            final CfNodeHolder child = iter.next();
            child.refreshTree();
          }
      }
    
    public int getIndexInTree()
      {
        return this.tNode.getIndexInTree();
      }
    
    public CfNodeHolder getTableNode()
      {
        return getContentHolder().getTableNode();
      }
    
    public TNode getTNode()
      {
        return this.tNode;
      }
    
    public SchemaNode getSchemaNode()
      {
        return this.tNode;
      }
    
    public Type getType()
      {
        return this.tNode.getType();
      }
    
    public CfContentHolder getContentHolder()
      {
        return this.contentHolder;
      }
    
    public final Path getPathInAdaptation()
      {
        return getTNode().getPathInAdaptation();
      }
    
    public final AspectKey getAspectKey()
      {
        return getTNode().getPathLastKey();
      }
    
    public final Object getInheritedValue()
      {
        return this.contentHolder.getInheritedValueForTerminalNode(false, getTNode());
      }
    
    /**
     * @param path cannot be null
     * @return null if not present and <code>returnNullIfNotPresent</code> is true
     * @throws PathAccessException if path is malformed
     */
    public CfNodeHolder getHorizontalNode(final Path path, final boolean returnNullIfNotPresent)
            throws PathAccessException
    {
        // Absolute paths are only resolved from the root: a non-root holder hands them to
        // getRootHolder(), for which isRootInAdaptation holds, so the recursion stops after one
        // step.
        if (path.isRelative() || isRootInAdaptation())
        {
            final AspectPath p = (AspectPath) path;
            CfNodeHolder n = this;
            final AbstractPropertyKey[] keys = p.getKeys();
            for (int i = 0, l = keys.length; i < l; i++)
            {
                final AbstractPropertyKey key = keys[i];
                // A child whose aspect key matches comes before the parent and self checks.
                CfNodeHolder newInstance = n.getChildHolder(key);
                if (newInstance == null)
                {
                    if (key.isRelativeParent())
                    {
                        // Parent step: the horizontal parent, else the table node's horizontal
                        // parent; with neither, the error names key index i, so a parent step
                        // first in the path of a root holder without a table node fails at index
                        // 0.
                        newInstance = n.getHorizontalParent();
                        if (newInstance == null)
                        {
                            final CfNodeHolder tableNode = n.getTableNode();
                            if (tableNode != null)
                            {
                                newInstance = tableNode.getHorizontalParent();
                            }
                            if (newInstance == null)
                            {
                                throw new PathAccessException(path, STRINGS[1] + i + STRINGS[5]);
                            }
                        }
                    }
                    else if (key.isRelativeSelf())
                    {
                        newInstance = n;
                    }
                    else
                    {
                        // Indexed keys that are not found always throw, even with
                        // returnNullIfNotPresent; only plain missing names can give null.
                        if (key.isIndexed())
                        {
                            throw new PathAccessException(path,
                                    STRINGS[3] + key.format() + STRINGS[4]);
                        }
                        if (returnNullIfNotPresent)
                        {
                            return null;
                        }
                        throw new PathAccessException(path, STRINGS[2] + key.format() + STRINGS[0]);
                    }
                }
                n = newInstance;
            }
            return n;
        }
        return getRootHolder().getHorizontalNode(path, returnNullIfNotPresent);
    }
    
    protected CfNodeHolder getRootHolder()
      {
        // Climbs horizontal parents until one has none; that holder is the root.
        return getHorizontalParent() == null ? this : getHorizontalParent().getRootHolder();
      }
    
    public final Object getOwnValue()
      {
        return this.contentHolder.getOwnValueForTerminalNode(getTNode());
      }
    
    protected final CfNodeHolder getChildHolder(final AbstractPropertyKey cfKeyWithoutId)
      {
        final CfNodeHolder[] children = getChildHolders();
        for (int i = 0, l = children.length; i < l; i++)
          {
            final CfNodeHolder child = children[i];
            // Linear search by aspect key; the first match is returned, null if none.
            if (cfKeyWithoutId.equals(child.getAspectKey()))
              {
                return child;
              }
          }
        return null;
      }
    
    public final boolean isTerminalValue()
      {
        return this.tNode.isTerminalValue();
      }
    
    public final boolean isAdaptationRead()
      {
        return getTNode().isAdaptationRead();
      }
    
    public final boolean isAdaptationWrite()
      {
        return getTNode().isAdaptationWrite();
      }
    
    public final boolean isComplex()
      {
        return getType().isComplexType();
      }
    
    public final boolean isRootInAdaptation()
      {
        return getHorizontalParent() == null;
      }
    
    public final boolean isList()
      {
        return getType().isListType();
      }
    
    /**
     * @return true for null values
     */
    public final boolean isOwnValuePresent()
      {
        final Object v = getOwnValue();
        // Only the inherit marker counts as absent; a stored null counts as present.
        return v != AdaptationValue.INHERIT_VALUE;
      }
    
    public final boolean isOwnValuePresentAndNotNull()
      {
        final Object v = getOwnValue();
        return v != AdaptationValue.INHERIT_VALUE && v != null;
      }
    
    public final boolean isOwnValuePresentAndNull()
      {
        // The inherit marker is not null, so an absent value gives false here.
        return getOwnValue() == null;
      }
    
    public final boolean isSimple()
      {
        return getType().isSimpleType();
      }
    
    /**
     * Falls back to the inherited value only for the inherit marker, so an own value of null stays
     * null rather than being inherited.
     */
    private Object getEffectiveOwnValue()
      {
        final Object v = getOwnValue();
        if (v == AdaptationValue.INHERIT_VALUE)
          {
            return getInheritedValue();
          }
        return v;
      }
    
    //////////////////////   encodage   ////////////////////////
    
    private static char[] toXorChars(final String st)
      {
        final char[] cs = st.toCharArray();
        if (cs.length < 2)
          {
            cs[0] = (char) (cs[0] ^ 52);
          }
        return cs;
      }
    
    /**
     * Changes the array in place and interns the result, so equal results share one instance,
     * which the identity checks in metaSet need.
     */
    private static String decodeChars(final char[] cs)
      {
        for (int i = 0, l = cs.length; i < l; i++)
          {
            cs[i] = (char) (cs[i] ^ (i % 5 == 0 ? 55 : i % 5 == 1 ? 3 : i % 5 == 2 ? 33 : i % 5 == 3 ? 69 : 52));
          }
        final String r = new String(cs).intern();
        return r;
      }
  }
