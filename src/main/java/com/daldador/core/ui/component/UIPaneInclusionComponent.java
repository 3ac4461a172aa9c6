/*
 * Embeds a pane. The pane inclusion is taken from the tag parser at construction. It is set up
 * during compilation, executed against the builder on the ActiveComponentModel rendering path, and
 * appended to debug output. A compile failure of the inclusion is rethrown as a new
 * OCompilationError whose message names both the original error and the inclusion. The
 * configurator rendering path throws instead.
 */
package com.daldador.core.ui.component;

import com.daldador.base.misc.OToString;
import com.daldador.base.misc.ShouldNotBeCalledException;
import com.daldador.base.validation.OCompilationError;
import com.daldador.core.ui.ActiveComponentModel;
import com.daldador.core.ui.PaneInclusion;
import com.daldador.core.ui.TagParser;
import com.daldador.core.ui.UIBuilder;
import com.daldador.core.ui.UIComponentCompiler;
import com.daldador.core.ui.UIConfigurator;
import com.valbenia.i18n.CompilationMessages;

/**
 * Composant d'inclusion de pane.
 * 
 */
public class UIPaneInclusionComponent extends UIComponent
{
	protected PaneInclusion paneInclusion;
	
	
	public UIPaneInclusionComponent(TagParser src)
	{
		paneInclusion = src.getPaneInclusion();
	}

	
	/**
	 * fait le rendu HTML
	 */
	@Override
	public void doResponse(UIBuilder aB,ActiveComponentModel acm)
	{
		// All output for this component comes from the pane inclusion itself.
		paneInclusion.execute(aB);
	}
	
	
	@Override
	public void doResponse(UIBuilder aB,UIConfigurator aUIC)
	{
		// Only the ActiveComponentModel path is meant for this component.
		throw new ShouldNotBeCalledException(shouldNotBeCalledMessage);
	}
	
	
	public PaneInclusion getPaneInclusion()
	{
		return (paneInclusion);
	}

	
	@Override
	public boolean isPaneComponent()
	{
		return (true);
	}
	
	
	/**
	 * Faire le travail pour compilation.<br>
	 * une erreur de compilation de l'inclusion est enveloppée.
	 */
	@Override
	protected void setupInternal(UIComponentCompiler aCC) throws OCompilationError
	{
		// The parent's setup runs before the inclusion's, so a failure in the parent stops
		// compilation before the pane is touched.
		super.setupInternal(aCC);
		
		// traitement Interne Spécifique à l'instance
		try
		{
		  paneInclusion.setupPaneInclusion(aCC);
		}
		catch (OCompilationError ex)
		{
			// The original error is passed into the new message rather than being lost.
			throw new OCompilationError(CompilationMessages.get_UiComponent_PaneInclusion_Failure(ex,paneInclusion));
		}
	}
	
	
	/**
	 * Sortie de débugage
	 * @see com.daldador.core.ui.component.UIComponent#toStringDetail(com.daldador.base.misc.OToString)
	 */
	@Override
	protected void toStringDetail(OToString aOS)
	{
	  super.toStringDetail(aOS);
	  aOS.appendItem(paneInclusion);
	}

	
	
	// détection de bogue
	private static final String shouldNotBeCalledMessage = xorDecodeString(xorMaskChars(""));

	private static char[] xorMaskChars(String aS)
	{
	  char[] r = aS.toCharArray();
	  if (r.length<2)
	  {
	    r[0] = (char)(r[0]^'8');
	  }
	  return (r);
	}

	/**
	 * Each char is XORed with a key picked by i % 5. For example, index 3 uses '@' and index 5
	 * wraps around to '\027'. The result is interned.
	 */
	private static String xorDecodeString(char[] ca)
	{
	  int caLen = ca.length;
	  for (int i = 0;i<caLen;i++)
	  {
	    switch (i%5)
	    {
	      case 0:
	      {
	        ca[i]=(char)(ca[i]^'\027');
	        break;
	      }
	            
	      case 1:
	      {
	        ca[i]=(char)(ca[i]^'.');
	        break;
	      }
	      case 2:
	      {
	        ca[i]=(char)(ca[i]^'b');
	        break;
	      }
	      case 3:
	      {
	        ca[i]=(char)(ca[i]^'@');
	        break;
	      }
	      default:
	      {
	        ca[i]=(char)(ca[i]^'8');
	      }
	    }
	  }
	  return (new String(ca).intern());
	}  
	
}
