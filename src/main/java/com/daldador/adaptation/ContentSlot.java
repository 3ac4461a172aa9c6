package com.daldador.adaptation;

import com.daldador.base.schema.definition.TNode;
import com.daldador.base.schema.path.PathKeyedMap;

import java.util.Iterator;

final class ContentSlot {

    private final CfContentType contentType;

    /**
     * Map of the content; null while the content is not loaded.
     */
    private PathKeyedMap map;

    public ContentSlot(CfContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Monitor guarding the map.
     */
    private Object monitor() {
        return this;
    }

    protected PathKeyedMap getMap() {
        synchronized (monitor()) {
            return this.map;
        }
    }

    protected void setMap(PathKeyedMap map) {
        synchronized (monitor()) {
            this.map = map;
        }
    }

    protected boolean isLoaded() {
         synchronized (monitor()) {
            return this.map != null;
        }
    }

    protected Object getValue(boolean direct, TNode rootFixed) {
        synchronized (monitor()) {
            if (this.contentType.isHeader()) {
                return ContentAccessor.getHeaderValue(direct, rootFixed, this.map);
            } else {
                return ContentAccessor.getValue(direct, rootFixed, this.map);
            }
        }
    }

    protected void setValue(Object v, TNode rootFixed) {
        synchronized (monitor()) {
            ContentAccessor.setValue(v,rootFixed,this.map);
        }
    }


    protected int size2() {

        return this.getMap().size();
    }

    protected Iterator entryIterator() {
        return this.getMap().entrySet().iterator();
    }


    /**
     * Sets the map of this slot from the slot of another record.
     *
     * @param inherit If true the map inherits from the source map, otherwise the source map is shared.
     * @param source The slot to copy from.
     * @param inst The record owning this slot.
     */
    protected void copyFrom(boolean inherit, ContentSlot source, AdaptationInstance inst) {

        if (inherit) {
            if (contentType.isRights()&& getMap() == null) {
                setMap(new PathKeyedMap(0));
                return;
            }
            setMap(ContentAccessor.createInheritingMap(inst.getInstance().getRequiredTNodeRoot(this.contentType),source.getMap()));
            return;
        }

        if(contentType.isRights())
            setMap(new PathKeyedMap(0));
        else
            setMap(source.getMap());
    }

}
