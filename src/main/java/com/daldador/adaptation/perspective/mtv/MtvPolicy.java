package com.daldador.adaptation.perspective.mtv;

/**
 * Policy that rules the behaviour
 * of the elements to be rendered or not, within the dynamic table
 * of a Hierarchical Simple. 
 */
public class MtvPolicy {
  

  public static MtvPolicy HIERARCHICAL_POLICY = new MtvPolicy();

  public static MtvPolicy REQUEST_POLICY = new MtvPolicy();


}
