/*
 * Concrete D3 node that uses AbstractD3Node's behavior unchanged, built from a repository.
 */
package com.valbenia.d3;

import com.valbenia.instance.Repository;

final class D3NodeDefault
    extends AbstractD3Node
{
    protected D3NodeDefault(
        final Repository aRepository)
    {
        super(aRepository);
    }

}
