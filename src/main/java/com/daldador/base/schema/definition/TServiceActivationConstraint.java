/*
 * Mutable record, for one schema node, of where a service may be activated. It holds three
 * independent flags for instance, table and occurrence contexts, all false at first, and an
 * occurrence count.
 */
package com.daldador.base.schema.definition;

public final class TServiceActivationConstraint {
    
    /**
     * Fixed at construction, while the flags and the count can change later through the setters.
     */
    private final TNode node;
    
    private boolean activatedForInstance = false;
    private boolean activatedForTable = false;
    private boolean activatedForOccurrences = false;
    
    // Default: -1
    private int occurrencesNumberActivation = -1; 


    public TServiceActivationConstraint(TNode node){
        this.node = node;
    }
    
    public TNode getNode() {
        return this.node;
    }

    public boolean isActivatedForInstance() {
        return this.activatedForInstance;
    }
    
    public boolean isActivatedForOccurrences() {
        return this.activatedForOccurrences;
    }

    public boolean isActivatedForTable() {
        return this.activatedForTable;
    }
    
    public int getOccurrencesNumberActivation() {
        return this.occurrencesNumberActivation;
    }
    
    public void setActivatedForInstance(boolean activatedForInstance) {
        this.activatedForInstance = activatedForInstance;
    }
    
    public void setActivatedForOccurrences(boolean activatedForOccurrences) {
        this.activatedForOccurrences = activatedForOccurrences;
    }
    
    public void setActivatedForTable(boolean activatedForTable) {
        this.activatedForTable = activatedForTable;
    }
    
    public void setOccurrencesNumberActivation(int occurrencesNumberActivation) {
        this.occurrencesNumberActivation = occurrencesNumberActivation;
    }

}
