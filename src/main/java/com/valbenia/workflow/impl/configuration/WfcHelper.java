/*
 * Ties a workflow repository to the two configuration helpers built on it, one for notification
 * messages and one for mail settings. It also finds the configuration record for a process
 * definition. Both helpers are created once in the constructor and receive this helper, so they
 * reach the repository through getContainer.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.valbenia.instance.HomeKey;
import com.valbenia.workflow.ProcessDefinitionKey;
import com.valbenia.workflow.WorkflowDefinitionsHomeSpec;
import com.valbenia.workflow.impl.WorkflowRepository;

public final class WfcHelper
{
/*0007*/   private final WorkflowRepository workflowRepository ;
/*0008*/   private final WfcNotificationMessageHelper notificationMessageHelper ;
/*0009*/   private final WfcMailHelper mailHelper ;
/*0010*/   static private final String messagePrefix = xorDecode(xorChars(""))  ;
           
/*0012*/   public WfcHelper(WorkflowRepository workflowRepository)
           { super();
/*0014*/       this.workflowRepository = workflowRepository ;
               // Each helper keeps a reference to this object, so both share the same repository
               // instance.
               this.notificationMessageHelper = new WfcNotificationMessageHelper(this) ;
               this.mailHelper = new WfcMailHelper(this) ;
           }

/*0018*/   public Adaptation getConfigurationAdaptation(ProcessDefinitionKey processDefinitionKey)
           { HomeKey homeKey = processDefinitionKey.getHomeKey() ;
             // The home is found from the definition's home key. A missing home throws
             // IllegalArgumentException with messagePrefix and the key. A home without the
             // configurations record yields null instead.
             AdaptationHome workflowHome = this.workflowRepository.getRepository().lookupHome(homeKey) ;
			  try {
			     if( workflowHome == null)
			     {throw new IllegalArgumentException(messagePrefix + homeKey + "") ;
			     }
			  } finally {}

/*001E*/       return workflowHome.findAdaptationOrNull(WorkflowDefinitionsHomeSpec.CONFIGURATIONS_INSTANCE) ;
           }

/*0021*/   public WorkflowRepository getContainer()
           { return this.workflowRepository ;
           }

/*0024*/   public WfcNotificationMessageHelper getNotificationMessageHelper()
           { return this.notificationMessageHelper ;
           }

/*0027*/   public WfcMailHelper getMailHelper()
           { return this.mailHelper ;
           }

   	/**
   	 * A string of fewer than two characters has its first character XORed with a fixed value;
   	 * longer strings pass through unchanged.
   	 */
   	private static char[] xorChars(String ininitial){
   		char[] initial = ininitial.toCharArray(); 
   		if (initial.length < 2) {
   			initial[0] = (char) (initial[0] ^ 56);
   		}
   		return initial;
   	}
   	/**
   	 * Each character is XORed in place with a key picked by its position modulo 5, and the
   	 * interned result is returned.
   	 */
   	private static String xorDecode(char[] cipheredText){
   		int i = 0;
   		for (char c : cipheredText) {
   			switch (i++ % 5) {
   			case 0:
   				c ^= 10;
   				break;
   			case 1:
   				c ^= 17;
   				break;
   			case 2:
   				c ^= 41;
   				break;
   			case 3:
   				c ^= 17;
   				break;
   			default:
   				c ^= 56;
   				break;
   			}
   			cipheredText[i-1] = c;
   		}
    	return new String(cipheredText).intern();
   	}
               
}
