/*
 * Supplies the enumeration of loading strategies for a homes-table record. The allowed values
 * depend on the home named by the home-key field beside this one: a relational-mode home gets the
 * relational flags, and every other case, an unknown home included, gets the standard flags. For
 * display, a value is turned into its localized label through LoadingStrategy.parse. The raw
 * string is shown when the home is unknown or the value does not parse. No extra validation or
 * user documentation is provided.
 */
package com.daldador.adaptation;

import com.daldador.base.text.UserMessage;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("rawtypes")
public final class RtaLoadingStrategyEnumeration implements ConstraintEnumeration
{

  public void setup(ConstraintContext context)
  {
  }

  //control methods ...
  public String displayOccurrence(final Object value,final ValueContext context,final Locale locale) throws InvalidSchemaException
  {
    // cast ...
    final String loadingStrategyType = (String) value;

    // get home ...
    final AdaptationHome home = context.getAdaptationInstance().getHome().getRepository().lookupHome(HomeKey.parse((String)context.getValue(Path.PARENT.add(RtaRepositoryAdaptationPaths._homes_homeKeyPath))));
    
    //determine label ...
    final UserMessage loadingStrategyLabel = getLoadingStrategyLabel(loadingStrategyType,home);

    // A null label means either that no home was found or that the value did not parse; both cases
    // show the stored code unchanged.
    if(loadingStrategyLabel==null)
      return loadingStrategyType;
    
    //format label ...
    return loadingStrategyLabel.formatMessage(locale);
  }
  
  private UserMessage getLoadingStrategyLabel(final String loadingStrategyType,final AdaptationHome home)
  {
    // Parsing needs the home, so without one no label can be derived.
    if(home==null)
      return null;
    
    //parse loading strategy ...
    try
    {
      // The value is parsed against the home obtained through AdaptationHomeBridge; an
      // IllegalArgumentException for an unknown code becomes null.
      return LoadingStrategy.parse(loadingStrategyType,AdaptationHomeBridge.basicGetHome(home)).getLabel();
    }
    catch(IllegalArgumentException e)
    {
      return null;
    }
  }

  /**
   * The home key is read through Path.PARENT, that is, from the field beside this one in the same
   * record. It is resolved in the repository of the current instance's home.
   */
  public List getValues(final ValueContext context) throws InvalidSchemaException
  {
    // get home ...
    final AdaptationHome home = context.getAdaptationInstance().getHome().getRepository().lookupHome(HomeKey.parse((String)context.getValue(Path.PARENT.add(RtaRepositoryAdaptationPaths._homes_homeKeyPath))));
    
    return getAllowedValues(home);
  }
  
  
  private List getAllowedValues(final AdaptationHome home)
  {
    // With no home found, the standard flags are offered, the same as for a non-relational home.
    if(home==null)
      return StandardLoadingStrategy.flags;
    
    //RELATIONAL MODE
    if(AdaptationHomeBridge.basicGetHome(home).isHomeRelationalMode())
      return RelationalLoadingStrategy.flags;
    else
      return StandardLoadingStrategy.flags;
  }

  public String toUserDocumentation(final Locale locale,final ValueContext context) throws InvalidSchemaException
  {
    return null;
  }
  
  public void checkOccurrence(final Object value,final ValueContextForValidation validationContext) throws InvalidSchemaException
  {
  }
  
}
