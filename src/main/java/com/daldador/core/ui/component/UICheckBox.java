/*
 * Defines a check-box form component built on the enumeration component; its constructors only
 * forward to the superclass, while rendering and prevalidation go to the check box that the
 * UIConfigurator supplies.
 */
package com.daldador.core.ui.component;

import com.daldador.base.schema.instance.Context;
import com.daldador.base.schema.path.ParameterName;
import com.daldador.base.validation.ValidationContext;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.internal.MdwBestMatchingWidget;
import com.valbenia.ui.form.internal.MdwWidget;

public class UICheckBox extends UIEnumeration
  {
  public UICheckBox( final int theIndex, final ParameterName theParameterName, final Path theProjectedPath, final String theName,
                     final Context theInstantiationContext )
    {
    super( theParameterName, theProjectedPath, theName, theInstantiationContext );
    // Only this constructor sets an index, and it does so after the superclass is built.
    setIndex( theIndex );
    }

  public UICheckBox( final ParameterName theParameterName, final Path theProjectedPath, final String theName,
                     final Context theInstantiationContext )
    {
    super( theParameterName, theProjectedPath, theName, theInstantiationContext );
    }

  public UICheckBox( final ParameterName theParameterName, final Context theContext, final MdwWidget theMdwWidget )
    {
    super( theParameterName, theContext, theMdwWidget );
    }


  public void doResponse( final UIBuilder theBuilderToWrite, final UIConfigurator theConfigurator )
    {
    super.doResponse( theBuilderToWrite, theConfigurator );
    // Runs after the inherited enumeration output, so the check-box markup follows it in the same
    // builder.
    theConfigurator.getCheckBox().doResponse( this, theBuilderToWrite );
    }


  public UIComponentOnOneAspect instantiateNew( final ParameterName theName, final Path thePath, final ValidationContext theVcxt )
    {
    // Each call gives a new check box whose widget is matched from the path, with the validation
    // context as its context.
    return( new UICheckBox( theName, theVcxt, new MdwBestMatchingWidget( thePath )));
    }

  public void preValidate( final UIBuilder theBuilder, final ValidationContext theVcxt, final UIConfigurator theConfigurator )
    {
    // Unlike doResponse, no superclass step runs here; prevalidation is left wholly to the
    // configurator's check box.
    theConfigurator.getCheckBox().preValidate( this, theBuilder, theVcxt );
    }
  }
