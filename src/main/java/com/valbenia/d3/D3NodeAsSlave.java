package com.valbenia.d3;

/**
 * <strong>Fonctionnalites du noeud en tant que slave.</strong>
 */
public interface D3NodeAsSlave extends D3Node {
}
