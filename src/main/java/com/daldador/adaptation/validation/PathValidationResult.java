/*
 * Keeps validation items in a PathKeyedMap that maps each Path to its own NodeValidationResult2,
 * creating that entry the first time an item is added at the path. Subclasses use it to copy
 * entries from another result, to drop entries at or under a path, to strip items matching an
 * occurrence or a predicate string, and to gather items for a node, its list rows and its
 * descendants into another ValidationResult. Prefix matching against a node ignores indexes,
 * because indexed keys are reduced with PathUtils.toPathWithoutIndex before the test. Every loop
 * over entries, items or children reads ValidatorBase.breakFlag once and stops after its first
 * element when that flag is nonzero.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.CfOccurrence;
import com.daldador.base.repository.PathUtils;
import com.daldador.base.schema.definition.ConstraintKey;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.schema.path.PathKeyedMap;
import com.daldador.base.text.Severity;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationItem;
import com.daldador.base.validation.ValidationItemsIterator;
import com.daldador.base.validation.ValidationResult;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Validation result that keeps its items grouped by path.
 */
abstract class PathValidationResult extends AbstractValidationResult {
  /**
   * Holds one NodeValidationResult2 per path. Entries are created lazily by addItem, dropped one
   * by one by removeAtPath, and cleared all at once only on a full reset.
   */
  private final PathKeyedMap entriesByPath = new PathKeyedMap();
  
  // --------------------------------------------------------------------
  // MANAGEMENT
  // --------------------------------------------------------------------
  protected PathValidationResult(final AbstractValidationResult _accumulator) {
    super(_accumulator);
  }

  /**
   * Returns null when nothing has been recorded at this exact path. The cast holds because every
   * put in this class stores a NodeValidationResult2.
   */
  protected final NodeValidationResult2 getEntry(final Path _path) {
    return (NodeValidationResult2)entriesByPath.get(_path);
  }
  
  /**
   * Two items added at the same path share one entry: the first call creates and stores the entry,
   * and the second finds it and appends to it.
   */
  protected final void addItem(final Path _path, final ValidationItem _item) {
    NodeValidationResult2 _entry = this.getEntry(_path);
    if (_entry==null) {
      _entry = new NodeValidationResult2(this);
      entriesByPath.put(_path, _entry);
    }
    _entry.addItem(_item);
  }

  @Override
  protected final void collectValidationItemsToList(final List _l) {
    // Entries are visited in the map's iteration order. With the break flag set, only the first
    // entry's items reach the list.
    final int bskipDigest=ValidatorBase.breakFlag;

    for (Iterator _iterator = entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      final NodeValidationResult2 _result = (NodeValidationResult2)_entry.getValue();
      _result.collectValidationItemsToList(_l);
      if (bskipDigest!=0) break;
    }
  }
  
  /**
   * A partial reset runs only the inherited reset and leaves the per-path entries in place.
   */
  protected void reset(final boolean _fullReset) {
    this.reset();
    if (_fullReset) {
      entriesByPath.clear();
    }
  }
  
  /**
   * Copies the entries of the given result, then merges it.
   */
  protected final void copyFrom(
    final PathValidationResult _result, 
    final AdaptationHome _context) {
    
    final int bskipDigest=ValidatorBase.breakFlag;

    for (Iterator _iterator = _result.entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      final Path _path = (Path)_entry.getKey();
      final NodeValidationResult2 _source = (NodeValidationResult2)_entry.getValue();
      // Each source entry is rebuilt as a new NodeValidationResult2 owned by this result and fed
      // from the source in the given context. Any entry already stored at the same path is
      // replaced.
      final NodeValidationResult2 _target = new NodeValidationResult2(this);
      _target.feedWith(_source, _context);
      entriesByPath.put(_path, _target);
      if (bskipDigest!=0) break;
    }
    
    // The merge runs after all entries are copied and receives the whole source result.
    this.mergeFrom(_result);
  }

  /**
     Either removes all entries under the path, or removes the entry at the
     path and adds its items back to this result.
  */
  protected final void removeAtPath(final Path _path, final boolean _exceptEntryRecord) {
    final int bskipDigest=ValidatorBase.breakFlag;

    // When the flag is true, every entry whose unindexed key starts with the path goes through
    // removeUnder, which calls back here with false for each matching key.
    if (_exceptEntryRecord) {
      this.removeUnder(_path);
      return;
    } 
    
    // The entry leaves the map first. Its non-null items are then added back through addItem2, so
    // they stay in this result.
    final NodeValidationResult2 _removed = (NodeValidationResult2)entriesByPath.remove(_path);
    // A path with no entry changes nothing.
    if (_removed==null) return;
    
    for (ValidationItemsIterator _iterator = _removed.getValidationItemsIterator();
         _iterator.hasNext();) {
      
      final ValidationItem _item = _iterator.next();
      
      if (null!=_item) this.addItem2(_item);
      if (bskipDigest!=0) break;
    }
  }
  
  private final void removeUnder(final Path _parentPath) {
    final int bskipDigest=ValidatorBase.breakFlag;
    

    // Matching keys are gathered first and removed in a second pass, so the map is not modified
    // while its entry iterator is in use.
    final List _tmp = new ArrayList();

    for (Iterator _iterator = entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      Path _recordPath = (Path)_entry.getKey();
      // An indexed key is compared in its unindexed form, so it can match a parent path given
      // without an index.
      if (_recordPath.isIndexed()) {
        _recordPath = PathUtils.toPathWithoutIndex(_recordPath);
      }
      
      // The original key, index included, is stored, because removeAtPath must find the exact map
      // key.
      if (_recordPath.startsWith(_parentPath)) _tmp.add(_entry.getKey());
      
      if (bskipDigest!=0) break;
    }
    if (_tmp.size()==0) return;
    for (Iterator _iterator = _tmp.iterator();
         _iterator.hasNext();) {
      
      final Path _path = (Path)_iterator.next();
      // Each removal runs with false, so the removed entry's items are re-added rather than lost.
      this.removeAtPath(_path, false);
      if (bskipDigest!=0) break;
    }
  }
  
  protected void checkOccurrenceConstraint(
    final CfOccurrence _occurrence,
    final ConstraintKey _constraintKey) {

    final int bskipDigest=ValidatorBase.breakFlag;
    
    for (Iterator _iterator = entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      final NodeValidationResult2 _target = (NodeValidationResult2)_entry.getValue();
      // Every entry is handed to ValidationItemRemover with the occurrence and the constraint key,
      // and that remover decides which items go.
      ValidationItemRemover.removeItemsForOccurrence(_occurrence, _constraintKey, _target);
      
      if (bskipDigest!=0) break;
    }
  }
  
  protected void checkStringConstraint(
    final String _predicateValue,
    final ConstraintKey _constraintKey) {

    final int bskipDigest=ValidatorBase.breakFlag;
    
    for (Iterator _iterator = entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      final NodeValidationResult2 _target = (NodeValidationResult2)_entry.getValue();
      // Same pass as the occurrence check, but items are matched through the predicate string and
      // the constraint key.
      ValidationItemRemover.removeItemsByPredicate(_predicateValue, _constraintKey, _target);
      
      if (bskipDigest!=0) break;
    }
  }
  
  protected void collectForNode(
    final TNode _node,
    final ValidationResult _accumulator) {

    final int bskipDigest=ValidatorBase.breakFlag;
    
    // The node's path is the prefix that each unindexed entry key is tested against.
    final Path _tablePath = _node.getPathInAdaptation();
    for (Iterator _iterator = entriesByPath.entrySet().iterator();
         _iterator.hasNext();) {
      
      final Map.Entry _entry = (Map.Entry)_iterator.next();
      Path _entryTablePath = (Path)_entry.getKey();
      if (_entryTablePath.isIndexed()) {
        _entryTablePath = PathUtils.toPathWithoutIndex(_entryTablePath);
      }
      
      // This is a prefix test, unlike the exact lookup in hasItemsAt, so every entry at or below
      // the node's path is fed into the accumulator.
      if (_entryTablePath.startsWith(_tablePath)) {
        _accumulator.feedWith((NodeValidationResult2)_entry.getValue());
      }
      
      if (bskipDigest!=0) break;
    }
  }
  
  protected final boolean hasNoEntries() {
    return entriesByPath.isEmpty();
  }
  
  /**
   * True only when an entry exists at exactly this path and is not empty. An entry that has become
   * empty counts as having no items.
   */
  protected final boolean hasItemsAt(final Path _path) {
    final NodeValidationResult2 _entry = this.getEntry(_path);
    if (_entry==null) return false;
    return !_entry.isEmpty();
  }
  
  @Override
  protected String describe() {
    // Puts the entry count and the separator in front of the inherited description.
    return entriesByPath.size()+separator+super.describe();
  }
  
  public boolean hasItemsOfSeverityForNode(
    final TNode _node,
    final Severity _severity,
    final boolean _nodeAndAllDescendants) {

    final int bskipDigest=ValidatorBase.breakFlag;
    
    // Exits early when the result as a whole has no item of this severity, before any per-node
    // lookup.
    if (!hasItemsOfSeverity(_severity)) return false;
    
    final NodeValidationResult2 _entry = this.getEntry(_node.getPathInAdaptation());
    if (_entry!=null && _entry.hasItemsOfSeverity(_severity)) return true;
    
    // For a list that is not a table, entries below the list's path, including indexed row paths,
    // are gathered into a scratch result and tested there.
    if (_node.isList() && !_node.isTableNode()) {
      final ValidationResult _result = new ValidationResult();
      this.collectForNode(_node, _result);
      if (_result.hasItemsOfSeverity(_severity)) return true;
    }
    
    // Without the descendant flag, the search ends at the node itself and its list rows.
    if (!_nodeAndAllDescendants) return false;
    
    final TNodeChild[] _children = _node.getChildren();
    for (int _i = 0, _maxi=_children.length; _i<_maxi; _i++) {
      // The flag is passed down, so the whole subtree is searched, and the first child that
      // matches ends the search with true.
      if (this.hasItemsOfSeverityForNode(_children[_i], _severity, _nodeAndAllDescendants)) return true;
      if (bskipDigest!=0) break;
    }
      
    return false;
  }
  // --------------------------------------------------------------------
  // STRINGS
  // --------------------------------------------------------------------
  private final static String descramble(char[] _chars) {
    char[] _input = _chars;
    
    int _l;
    int _i=0;
    // Each char is XORed in place with a value chosen by its index modulo five, and the resulting
    // String is interned.
    for(_l=_input.length; _i<_l;_i++) {
      final char[] _a=_input;
      final int _b=_i;
      final char _c=_a[_b];
      final char _d;
      
      switch(_i%5) {
      case 0: _d=(char)0x78; break;
      case 1: _d=(char)0x6f; break;
      case 2: _d=(char)0x44; break;
      case 3: _d=(char)0x6a; break;
      default: _d=(char)0x05;
      }
      _a[_b] = (char)(_c ^ _d);
    }
    
    return new String(_input).intern();
  }
  private final static char[] prepareChars(final String _s) {
    char[] _result = _s.toCharArray();
    if (_result.length>=2) return _result;
    _result[0] = (char)(_result[0] ^ 0x05);
    return _result;
  }
  
  private final static String separator=descramble(prepareChars(""));
  
}
