/*
 * Finds the dataset instance a constraint should read from, using a container reference and an
 * optional home key supplied by subclasses. With no reference, the context's own instance is used.
 * With a home key, the instance is looked up in that home, which is found in the current
 * repository or, when a parent home exists, in the parent's repository. Otherwise it is searched
 * in the current home and then in the parent home. When the node's schema location is a table
 * history view, an instance found in the named or current home is replaced by its history
 * counterpart.
 */
package com.valbenia.cce.validation.constraint;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationBridge;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationReference;
import com.daldador.adaptation.AdaptationStore;
import com.valbenia.history.tableview.Hvt_Bridge;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.InvalidSchemaException;

public abstract class InstanceResolver
{

  public abstract AdaptationReference getContainerReference();
  
  public abstract HomeKey getContainerHome();
  
  public final Adaptation getInstanceToBeUsed(ValueContext context)
  {
    return getInstanceToBeUsed(getContainerReference(), getContainerHome(), this, context);
  }

  public final Adaptation getInstanceToBeUsed(
    AdaptationReference containerInstanceReference,
    HomeKey containerHomeKey, 
    InstanceResolver dependantReference, 
    ValueContext context)
  {
    if (containerInstanceReference == null) {
      return context.getAdaptationInstance();
    }
  
    AdaptationHome home = context.getHome();
  
    Adaptation containerInstance=null;
    AdaptationStore repo = (AdaptationStore)home.getRepository();
    if (containerHomeKey != null) {
      // The named home must exist, be open and not be a version; each failed check throws
      // InvalidSchemaException with the dependant resolver's id and the home name.
      AdaptationHome containerHome = 
        (!repo.hasParentHome())
        ?(context.getHome().getRepository().lookupHome(containerHomeKey)):
          (repo.getParentHome().getRepository().lookupHome(containerHomeKey));
      
        if (containerHome == null) {
          throw new InvalidSchemaException(dependantReference.toStringId()+ encodedStrings[4] + containerHomeKey.getName() + encodedStrings[0]);
        }
      
        if (!containerHome.isOpen()) {
          throw new InvalidSchemaException(dependantReference.toStringId()+ encodedStrings[1] + containerHomeKey.getName() + encodedStrings[5]);
        }
      
        if (containerHome.isVersion()) {
          throw new InvalidSchemaException(dependantReference.toStringId()+ encodedStrings[3] + containerHomeKey.getName() + encodedStrings[2]);
        }
     
        // May yield null when the reference is absent from that home; no parent fallback applies
        // on this path.
        containerInstance = containerHome.findAdaptationOrNull(containerInstanceReference);
      
        if(Hvt_Bridge.isTableHistoryView(context.getNode().getSchemaLocation())){
          containerInstance = AdaptationBridge.getInstanceHistory(containerInstance);
        }
      
        return containerInstance;
    }
  
    containerInstance = home.findAdaptationOrNull(containerInstanceReference);
    if(Hvt_Bridge.isTableHistoryView(context.getNode().getSchemaLocation())){
      containerInstance = AdaptationBridge.getInstanceHistory(containerInstance);
    }
    // Parent fallback happens only for the search in the current home, and the history conversion
    // is not applied to an instance found in the parent home.
    if (containerInstance!=null) {
      return containerInstance;
    }
   
    if (repo.hasParentHome()) {
      return repo.getParentHome().findAdaptationOrNull(containerInstanceReference);
    }
    return null;
  }

  protected abstract String toStringId();

  private final static String[] encodedStrings = {
    xorToString(toXorChars("")), // 0 
    xorToString(toXorChars("")), // 1 
    xorToString(toXorChars("")), // 2 
    xorToString(toXorChars("")), // 3 
    xorToString(toXorChars("")), // 4 
    xorToString(toXorChars("")), // 5 
  };
  
  static private char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    if (chars.length < 2) chars[0] = (char) (chars[0] ^ 70);
    return chars;
  }
  /**
   * XORs each character with a five-entry key chosen by position modulo five and returns the
   * interned string.
   */
  static private String xorToString(char[] chars) {
    char xorKeys[] = { '}', '{', '3', 'D', 'F' };
    final int length = chars.length;
    for(int i=0;i<length;++i) {
      chars[i] = (char) (chars[i] ^ xorKeys[i%5]);
    }
    return new String(chars).intern();
  }

}
