/*
 * Include and reference modes both write the resource file's response straight into the builder,
 * with no surrounding markup.
 */
package com.daldador.core.ui;

import com.daldador.base.repository.OResource;

/**
 * Model to include a pane.
 */
public class PaneModel extends ComponentResourceModel {

    public PaneModel(OResource resource) {
        super(resource);
    }

    @Override
	public void doResponseInclude(UIBuilder builder) {
        resource.getResourceFile().doResponse(builder, this);
    }

    @Override
	public void doResponseReference(UIBuilder builder) {
        doResponseInclude(builder);
    }
}
