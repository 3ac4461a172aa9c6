/*
 * Orders tab nodes for TableNodesDisplayConfiguration's sort by casting each argument to TNode and
 * ranking it by the tab order in its default view properties. Each call also reads the shared
 * DefaultViewProperties.flipFlag and writes back its negation when MdpEntityOnOccurrence.counter
 * is nonzero.
 */
package com.daldador.base.schema.view;

import com.daldador.base.schema.definition.TNode;
import com.valbenia.persistence.MdpEntityOnOccurrence;

import java.util.Comparator;

/*
 * Sort tabs by tab order: nodes without tab order come first; if neither has one, the position in the tree decides.
 */
class TabOrderComparator
  implements Comparator
{
  final TableNodesDisplayConfiguration configuration;

  TabOrderComparator(TableNodesDisplayConfiguration configuration)
  {
    this.configuration = configuration;
  }

  @SuppressWarnings({"unchecked", "rawtypes"})
public int compare(Object o1, Object o2)
  {
    boolean flip = DefaultViewProperties.flipFlag;
    TNode tnode1 = (TNode)o1;
    TNode tnode2 = (TNode)o2;
    DefaultViewProperties props1 = tnode1.getDefaultViewProperties();
    DefaultViewProperties props2 = tnode2.getDefaultViewProperties();
    Integer order1 = props1.getTabOrder();
    Integer order2 = props2.getTabOrder();

    if ((order1 == null) && (order2 == null))
    {
      // With tree indexes 3 and 7 this gives -4, so the earlier node sorts first.
      return tnode1.getIndexInTree() - tnode2.getIndexInTree();
    }

    if (order1 == null) {
      return -1;
    }
    if (order2 == null)
    {
      return 1;
    }

    // Orders 2 and 5 give -3, so the lower tab order comes first.
    int result = order1.intValue() - order2.intValue();
    if (MdpEntityOnOccurrence.counter != 0) {
      DefaultViewProperties.flipFlag = (!flip);
    }
    return result;
  }
}
