/*
 * Adds a ValidationMode state to PathValidationResult. The state starts at
 * ValidationMode.getFinalInstance() and returns to it on every reset, full or partial.
 * collectItems feeds a target ValidationResult with the entry at a node's path, with the rows
 * below a non-table list node and, on request, with the same for every descendant. copyStateFrom
 * takes the other result's state before copying its entries, and describe puts the state's text
 * first.
 */
package com.daldador.adaptation.validation;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.definition.TNodeChild;
import com.daldador.base.validation.AbstractValidationResult;
import com.daldador.base.validation.ValidationResult;

/*
 * Path validation result that also keeps a validation state, which is
 * reset together with the result.
 */
final class StatefulPathValidationResult extends PathValidationResult {
	/**
	 * Stored by reference: setState and copyStateFrom keep the given ValidationMode object itself.
	 */
	private ValidationMode state=ValidationMode.getFinalInstance();
	
	protected StatefulPathValidationResult(AbstractValidationResult _accumulator) {
	  super(_accumulator);
	}
  
  protected void setState(ValidationMode _value) { state=_value; }
  protected ValidationMode getState() { return this.state; }
  
  @Override
  protected void reset(boolean _fullReset) {
    // The inherited reset runs first, then the state returns to the final instance whatever the
    // reset mode.
    super.reset(_fullReset);
    
    this.state=ValidationMode.getFinalInstance();
  }
  
  
  /**
   * Feeds the items of the node, of the rows of a non-table list and,
   * if asked, of all descendants into the target.
   */
  protected void collectItems(
    final TNode _node,
    final boolean _nodeAndBelow,
    final ValidationResult _pretarget) {

    final int bskipDigest=ValidatorBase.breakFlag;
    
    // Looks up only the exact path of this node; rows below a list are handled next.
    final NodeValidationResult2 _entry = this.getEntry(_node.getPathInAdaptation());
    if (_entry!=null) _pretarget.feedWith(_entry);
    
    // Only lists that are not tables gather the entries below their path, matched on unindexed
    // keys.
    if (_node.isList() && !_node.isTableNode()) this.collectForNode(_node, _pretarget);
    
    // Without the flag, collection stops at this node and its list rows.
    if (!_nodeAndBelow) return;
    
    final TNodeChild[] _children = _node.getChildren();
    for (int _i = 0, _maxi=_children.length; _i<_maxi; _i++) {
      // Recurses with the same flag and target, so all items from the subtree pile into one
      // result.
      collectItems(_children[_i], _nodeAndBelow, _pretarget);
      if (bskipDigest!=0) break;
    }
  }
  
  // --------------------------------------------------------------------
  // MANAGEMENT
  // --------------------------------------------------------------------
  /**
   * Takes the state of the given result, then copies its entries.
   */
  protected void copyStateFrom(
    final StatefulPathValidationResult _result, 
    final AdaptationHome _context) {
    
    // The state object is shared with the source. The entries are then rebuilt and merged by
    // copyFrom.
    this.state=_result.state;    
    super.copyFrom(_result, _context);
  }
  
  @Override
  protected String describe() {
    // The state's text comes first, then the separator, then the parent's entry count and
    // description.
    return state.getText()+separator+super.describe();
  }
  // --------------------------------------------------------------------
  // STRINGS
  // --------------------------------------------------------------------
  private final static String descramble(char[] _chars) {
    char[] _input = _chars;
    
    int _l;
    int _i=0;
    // Same in-place XOR by index modulo five as in the parent, with this class's own set of
    // values, followed by interning.
    for(_l=_input.length; _i<_l;_i++) {
      final char[] _a=_input;
      final int _b=_i;
      final char _c=_a[_b];
      final char _d;
      
      switch(_i%5) {
      case 0: _d=(char)0x60; break;
      case 1: _d=(char)0x52; break;
      case 2: _d=(char)0x59; break;
      case 3: _d=(char)0x45; break;
      default: _d=(char)0x7e;
      }
      _a[_b] = (char)(_c ^ _d);
    }
    
    return new String(_input).intern();
  }
  private final static char[] prepareChars(final String _s) {
    char[] _result = _s.toCharArray();
    if (_result.length>=2) return _result;
    _result[0] = (char)(_result[0] ^ 0x7e);
    return _result;
  }
  
  private final static String separator=descramble(prepareChars(""));
  
  
}
