package com.valbenia.ui;

/**
 * Root interface of the renderers.<br/>
 * See the sub types <b>UILabelRenderer</b> and <b>UILabelRendererForHierarchy</b>.
 *
 */

public interface UIRenderer {

}
