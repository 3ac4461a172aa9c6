/*
 * Builds the KeyedWrapper for a child key of a ValueWrapper when a container first needs that
 * child. resolveNode tries three sources in turn: a typed extension entry (only at the root path),
 * a Cf holder chain found through _PathServices, and finally the child of the owner's schema node.
 * The Cf branch walks the holder tree along the owner path plus the key, and falls back to schema
 * lookups when the tree ends early. The private constructor means SINGLETON is the only instance.
 */
package com.daldador.base.validation;

import com.daldador.adaptation.uifacade.CfNodeHolder;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.schema.definition.SchemaBuilder_JavaTypeSamples;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.AbstractPropertyKey;
import com.daldador.base.schema.path.AspectKey;
import com.daldador.base.schema.path._PathServices;
import com.valbenia.schema.Path;
import com.valbenia.schema.Step;
import com.valbenia.ui.dynamictyping.TypedExtensionEntry;
import com.valbenia.ui.dynamictyping.TypedExtensionsHelper;
import com.valbenia.ui.dynamictyping.TypedObject;

final class NodeResolver {
	
	public static final NodeResolver SINGLETON;
	
	private NodeResolver() {
	}
	
	/**
	 * A null result from a resolver passes the key on to the next one. The schema child lookup
	 * always builds a ChildNode, so this method never returns null.
	 */
	protected KeyedWrapper resolveNode(final AspectKey key, final ValueWrapper wrapper) {
		KeyedWrapper keyedWrapper = this.resolveExtensionNode(key, wrapper);
		if(keyedWrapper!=null) {
			return keyedWrapper;
		}
		keyedWrapper = this.resolveCfNode(key, wrapper);
		if(keyedWrapper!=null) {
			return keyedWrapper;
		}
		keyedWrapper = this.resolveTNodeChild(key, wrapper);
		return keyedWrapper;
	}
	
	/**
	 * This applies only at the root (empty owner path) and only to extension steps. An extension
	 * key with no registered entry raises RuntimeException instead of falling through.
	 */
	private KeyedWrapper resolveExtensionNode(final AspectKey key, final ValueWrapper wrapper) {
		if(wrapper.getPath().getSize()>0) {
			return null;
		}
		final String extensionKey = TypedExtensionsHelper.extractKeyFromExtensionStep(key);
		if(extensionKey==null) {
			return null;
		}
		final TypedExtensionEntry extensionEntry = wrapper.getValidationContext().getManagerContext().getExtensions().lookupEntry(extensionKey);
		if(extensionEntry==null) {
			throw new RuntimeException(NodeResolver.encodedStrings[4]+extensionKey+"");
		}
		final TNode tNode = extensionEntry.getRootNode();
		final TypedObject bean = extensionEntry.getBean();
		return new NodeValueWrapper(tNode, wrapper, key, bean);
	}
	
	/**
	 * firstKey is the key itself at the root, otherwise the first step of the owner's path. For
	 * example, an owner path of steps a, c with key b gives firstKey a and fullPath a, c, b. At
	 * the root, the holder found for the key is wrapped directly.
	 */
	private KeyedWrapper resolveCfNode(final AspectKey key, final ValueWrapper wrapper) {
		final boolean stopAtFirstItem = CompilationContext.stopAtFirstItem;
		final Path wrapperPath = wrapper.getPath();
		AspectKey firstKey;
		if(wrapperPath.getSize()==0) {
			firstKey = key;
			if(stopAtFirstItem) {
				firstKey = (AspectKey)wrapperPath.getFirstStep();
			}
		} else {
			firstKey = (AspectKey)wrapperPath.getFirstStep();
		}
		if(!_PathServices.isCfNodeForKey(firstKey)) {
			return null;
		}
		final Path fullPath = wrapperPath.add(key);
		final CfNodeHolder cfRootNode = _PathServices.getCfRootNode(wrapper.getValidationContext(), fullPath);
		if(wrapperPath.getSize()==0) {
			return this.resolveCfNodeWrapper(firstKey, firstKey, cfRootNode, wrapper);
		}
		CfNodeHolder currentNode = cfRootNode;
		// The walk starts at step 1 because step 0 names the root holder. A terminal holder
		// reached before the end sends the key to the owner's schema, and a missing sub-holder
		// switches to looking up the remaining sub-path in the root holder's TNode.
		for(int i=1; i<fullPath.getSize(); ++i) {
			final Step step = fullPath.getStep(i);
			if(this.isTerminalValue(currentNode, firstKey)) {
				return this.resolveTNodeChild(key, wrapper);
			}
			currentNode = currentNode.getSubNodeOrNull(((AbstractPropertyKey)step).getKeyWithoutIndex());
			if(currentNode==null) {
				return this.resolveSubPathNode(fullPath, key, this.getCfNodeTNode(cfRootNode, firstKey), wrapper);
			}
			if(stopAtFirstItem) {
				break;
			}
		}
		// After the walk, a terminal holder becomes a leaf CfValueNode and any other holder
		// becomes a NodeValueWrapper over its TNode.
		if(this.isTerminalValue(currentNode, firstKey)) {
			return this.resolveCfLeafNode(key, currentNode, firstKey, wrapper);
		}
		return this.resolveCfNodeWrapper(key, firstKey, currentNode, wrapper);
	}
	
	private TNode getCfNodeTNode(final CfNodeHolder cfNodeHolder, final AspectKey childName) {
		return cfNodeHolder.getTNode();
	}
	
	private KeyedWrapper resolveTNodeChild(final AspectKey key, final ValueWrapper wrapper) {
		final TNodeChild childSchemaNode = wrapper.getTNode().getTNode(key);
		return new ChildNode(childSchemaNode, wrapper, key);
	}
	
	private KeyedWrapper resolveSubPathNode(final Path fullPath, final AspectKey key, final TNode originTNode, final ValueWrapper wrapper) {
		final TNode tNode = originTNode.getTNode(fullPath.getSubPath(1));
		return new NodeValueWrapper(tNode, wrapper, key, tNode.getDefaultValue());
	}
	
	/**
	 * Valid only for keys that _PathServices accepts as Cf node value keys; any other key throws.
	 */
	private boolean isTerminalValue(final CfNodeHolder cfNodeHolder, final AspectKey key) {
		if(_PathServices.isCfNodeValueForKey(key)) {
			return cfNodeHolder.isTerminalValue();
		}
		throw new ShouldNotBeCalledException(NodeResolver.encodedStrings[0]+key);
	}
	
	/**
	 * The leaf takes its type from the holder's TNode for the two holder-typed keys, or uses the
	 * sample string type for one further key; any other key throws.
	 */
	private KeyedWrapper resolveCfLeafNode(final AspectKey key, final CfNodeHolder cfNodeHolder, final AspectKey rootKey, final ValueWrapper wrapper) {
		final String keyWithoutId = _PathServices.getCfKeyWithoutId(rootKey);
		if(this.isHolderTyped(keyWithoutId)) {
			return new CfValueNode(this.getCfNodeTNode(cfNodeHolder, rootKey), wrapper, key, rootKey, cfNodeHolder);
		}
		if(keyWithoutId.equals(NodeResolver.encodedStrings[3])) {
			return new CfValueNode(SchemaBuilder_JavaTypeSamples.getSampleTypeStringTNode(), wrapper, key, rootKey, cfNodeHolder);
		}
		throw new ShouldNotBeCalledException("");
	}
	
	private KeyedWrapper resolveCfNodeWrapper(final AspectKey key, final AspectKey rootKey, final CfNodeHolder cfNodeHolder, final ValueWrapper wrapper) {
		return new NodeValueWrapper(this.getCfNodeTNode(cfNodeHolder, rootKey), wrapper, key, cfNodeHolder);
	}
	
	// true when the leaf takes its type from the holder's own node
	private boolean isHolderTyped(final String key) {
		return key.equals(NodeResolver.encodedStrings[2]) || key.equals(NodeResolver.encodedStrings[1]);
	}
	
	private static char[] toXorChars(final String message) {
		final char[] messageAsChars = message.toCharArray();
		if(messageAsChars.length<2) messageAsChars[0] = (char)(messageAsChars[0]^'T');
		return messageAsChars;
	}
	private static String decodeString(final char[] c) {
		for(int len=c.length, i=0; i<len; i++) {
			c[i] = (char)(c[i]^(char)(i%5==0?7:i%5==1?3:i%5==2?106:i%5==3?76:84));
		}
		return new String(c).intern();
	}
	private static final String[] encodedStrings = {
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
		decodeString(toXorChars("")),
	};
	static {
		SINGLETON = new NodeResolver();
	}
}
