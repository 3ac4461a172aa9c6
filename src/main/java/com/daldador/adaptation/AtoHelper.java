/*
 * Builds tree optimizer iterators over a record's dataset instance and, when requested, its
 * descendants. Both factory methods resolve the record to its CfInstance and schema node and
 * gather instances through collectInstances. They then pass these to TreeOptimizerIterator. They
 * differ only in the last argument (1 for removing duplicates, 0 for refactoring) and in whether
 * the home comes from the record or from the instance. The instance list is always ordered deepest
 * first, and the singleton holds no other state.
 */
package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.service.Session;
import com.valbenia.service.extensions.AdaptationTreeOptimizerIterator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class AtoHelper {
	private static final AtoHelper INSTANCE = new AtoHelper();
	private AtoHelper() {	
	}
	public static AtoHelper getInstance() {
		return INSTANCE;
	}

	/***
	 * Creates a tree optimizer that removes duplicates.
	 */
	public AdaptationTreeOptimizerIterator createOptimizerForRemovingDuplicates(Session session, Adaptation record, boolean executePurgeInstanceHistories) {

		// get the content
		CfInstance instance = AdaptationBridge.toCfContent(record).getInstance();
		TNode node = (TNode)record.getSchemaNode();
		List instances = collectInstances(instance, executePurgeInstanceHistories);
		AdaptationTreeOptimizerIterator treeOptimizer =  new TreeOptimizerIterator(session, record.getHome(), instances, node, executePurgeInstanceHistories, 1);
		return treeOptimizer;
	}
	
	public AdaptationTreeOptimizerIterator createOptimizerForRefactoring(Session session, Adaptation record, boolean executePurgeInstanceHistories) {
		// get the content
		CfInstance instance = AdaptationBridge.toCfContent(record).getInstance();
		TNode node = (TNode)record.getSchemaNode();
		List instances = collectInstances(instance, executePurgeInstanceHistories);
		AdaptationTreeOptimizerIterator treeOptimizer =  new TreeOptimizerIterator(session, instance.getHome(), instances, node, executePurgeInstanceHistories, 0);
		return treeOptimizer;
	}

	@SuppressWarnings("unchecked")
	private List collectInstances(CfInstance instance, boolean executePurge) {
		List instances0 = new ArrayList();
		instances0.add(instance);
		if (executePurge) {
			collectChildInstances(instances0, instance, executePurge);
		}
		Collections.sort(instances0, new InstanceDepthComparator());
		// reverse the order: deepest instances first
		Collections.reverse(instances0);
		return instances0;
	}

	@SuppressWarnings("unchecked")
	private void collectChildInstances(List instances0, CfInstance sinstance, boolean executePurge) {
		// Recurses only into children that have children of their own, so leaf instances are
		// neither added nor visited. The loop stops when the cursor returns null.
		CfInstanceCursor cursor = sinstance.getChildrenInstanceCursor();
		do { 
			CfInstance childInstance = cursor.nextInstance();
			if (childInstance == null) {
				break;
			}
			if (childInstance.hasChildren()) {
				instances0.add(childInstance);
				collectChildInstances(instances0, childInstance, executePurge);
			}
		} while (true);
	}

	@SuppressWarnings("unchecked")
	private static final class InstanceDepthComparator implements Comparator {
	    private static String decodedText = decodeToString(decodeToChars(""));   
		@Override
		public int compare(Object o1, Object o2) {
			CfInstance i1 = (CfInstance) o1;
			CfInstance i2 = (CfInstance) o2;
			// A null element is rejected with an exception. The depth difference orders by depth;
			// for example, depths 3 and 1 give 2, so the deeper instance sorts after the shallower
			// one.
			if (i1 == null || i2 == null) {
				throw new IllegalArgumentException(decodedText);
			}
			return i1.getDepth() - i2.getDepth();
		}  
		// decoding of the string constants
		private static char[] decodeToChars(String s1){ char[] carray = s1.toCharArray(); if (carray.length < 2){carray[0] = (char)(carray[0] ^ 0x37); } return carray; } 	private static String decodeToString(char[] carray){ StringBuffer sb = new StringBuffer(); 		char[] keys = new char[]{(char)0x6d, (char)0x0c, (char)0x20, (char)0x7d, (char)0x37}; 		int keyslength = keys.length; for (int i = 0; i < carray.length; i++){ 		int keyIndex = (i % keyslength); 		sb.append((char)(carray[i] ^ keys[keyIndex])); 		} return new String(sb).intern(); }
	}
}
