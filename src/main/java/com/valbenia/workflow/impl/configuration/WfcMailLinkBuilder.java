/*
 * Builds the link to a work item that goes into a user's notification mail. The constructor
 * resolves the user's configuration record from the manager home, falling back to the default
 * activation reference. buildLink then picks a base URL from three sources in turn: the record's
 * login URL, the directory's authentication URI, and the mail configuration URL. Each source is
 * accepted only if its URL contains a required marker substring. The base is turned into a
 * work-item selection URL, with the record's name appended when it is not the default one.
 */
package com.valbenia.workflow.impl.configuration;

import com.daldador.adaptation.Adaptation;
import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.AdaptationHomeBridge;
import com.daldador.adaptation.AdaptationName;
import com.daldador.adaptation.SessionImpl;
import com.daldador.base.misc.StringUtils;
import com.daldador.boot.VM;
import com.daldador.core.session.SessionConstants;
import com.daldador.core.session.UserSession_entryConfiguration;
import com.daldador.front.FrontServlet;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.DirectoryHandlerBridge;
import com.valbenia.ui.ManagerHomeSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.workflow.impl.WorkflowRepository;
import com.valbenia.workflow.impl.execution.WfiWorkItem;

import java.net.URI;
import java.util.Iterator;
import java.util.Map;

public final class WfcMailLinkBuilder
{
/*0006*/   private final WfiWorkItem workItem ;
/*0007*/   private final UserReference user ;
/*0008*/   private final boolean selectAsCurrent ;
/*0009*/   private final Adaptation adaptation ;
/*0010*/   private final WorkflowRepository workflowRepository ;
/*0011*/   static private final Path loginUrlPath ;
           /**
            * The login URL path is the entry configuration path extended by its login URL leaf,
            * built once for all instances.
            */
           static
           {
/*0013*/   loginUrlPath = SessionConstants._InterfaceConfiguration_EntryConfiguration.add(UserSession_entryConfiguration._loginURL) ;
           }

/*0015*/   public WfcMailLinkBuilder(WfiWorkItem workItem, UserReference userReference, boolean selectAsCurrent, WorkflowRepository workflowRepository)
           { super();
/*0017*/       this.workItem = workItem ;
               this.user = userReference ;
               this.selectAsCurrent = selectAsCurrent ;
               this.workflowRepository = workflowRepository ;
               // This must run last: findUserAdaptation reads workflowRepository and user, which
               // are assigned above.
               this.adaptation = this.findUserAdaptation() ;
           }

           /**
            * Returns "" when there is no work item or when none of the three sources gives a base
            * URL.
            */
           public String buildLink()
           { if( this.workItem == null)
             { return "" ;  //$NON-NLS-1$
             }
             String baseUrl = this.resolveBaseUrl() ;
             if( baseUrl == null)
             { return "" ;  //$NON-NLS-1$
             }
             UIHttpManagerComponent manager = UIHttpManagerComponent.createWithBaseURI(baseUrl) ;
             // The link selects the work item by its key, as current when selectAsCurrent is set,
             // and uses the full scope.
             manager.selectWorkItem(this.selectAsCurrent, this.workItem.getWorkItemInfos().getWorkItemKey()) ;
             manager.setScope(UIHttpManagerComponent.Scope.FULL) ;
             String url = manager.getURIWithParameters() ;
             // For a record other than the default activation reference, linkParts[0] and the
             // record's name are appended; the default record adds nothing.
             if( !((FrontServlet.getDefaultActivationReference()).equals( this.adaptation.getAdaptationName())))
             { url += linkParts[0] + this.adaptation.getAdaptationName().getStringName() ;
             }
             return url ;
           }

/*0029*/   private String resolveBaseUrl()
           { String url = this.getConfigurationUrl() ;
             if( url == null)
             { url = this.getAuthenticationUrl() ;
             }
             if( url == null)
             { url = this.getMailConfigurationUrl() ;
             }
             return url ;
           }

/*003E*/   private String getAuthenticationUrl()
           { 
/*003F*/       Repository repository = this.workflowRepository.getRepository() ;
               // The URI is asked for through a session created for the link's user. A null URI,
               // or one without linkParts[5], is rejected with null.
               DirectoryHandler directoryHandler = DirectoryHandler.getInstance(repository) ;
               URI token = directoryHandler.getUserAuthenticationURI( SessionImpl.createSession(this.user, repository)) ;
               if( token == null)
               { return null ;
               }
/*0041*/       String url = token.toString() ;
               if( url.indexOf(linkParts[5]) < 0)
               { return null ;
               }
               Map permaLinkParams = DirectoryHandlerBridge.getPermaLinkSpecificParameters(repository) ;
               // When there are no permalink parameters, the URL is returned as it is. Otherwise
               // each key and value is appended with separator literals.
               if( permaLinkParams != null)
               { url += (url.indexOf("") > -1 ? "" : "") ;  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
	             Iterator it = permaLinkParams.keySet().iterator() ;
	             while( it.hasNext())
	             { String key = (String)it.next() ;
	                  String value = (String)permaLinkParams.get(key) ;
	                url += key + "" + value ;  //$NON-NLS-1$
	                // A separator goes only between pairs, never after the last one.
	                // disableIteration stops the loop after the first pair.
	                if( it.hasNext())
	                { url += "" ;  //$NON-NLS-1$
	                }
/*004F*/   		if(WfcNotificationMessage.disableIteration){break;}
				}
	           }
             return url ;
           }

/*0053*/   private String getConfigurationUrl()
           { URI rawUrl = (URI)this.adaptation.get(loginUrlPath) ;
             if( rawUrl == null)
             { return null ;
             }
             String url = rawUrl.toString() ;
             if( StringUtils.isEmpty(url))
             { return null ;
             }
             if( url.indexOf(linkParts[6]) < 0)
             { return null ;
             }
             return url ;
           }

/*005D*/   private String getMailConfigurationUrl()
           { WfcMail mail = this.workflowRepository.getMailHelper().newWfcMailForRead() ;
             if( mail == null)
             { VM.log.workflowWarn(linkParts[4]) ;
               return null ;
             }
             String url = mail.getUrlConfiguration() ;
             if( StringUtils.isEmpty(url))
             { VM.log.workflowWarn(linkParts[3]) ;
               return null ;
             }
             if( url.indexOf(linkParts[2]) < 0)
             { VM.log.workflowWarn(linkParts[1]) ;
               return null ;
             }
             return url ;
           }

/*006D*/   private Adaptation findUserAdaptation()
           {
/*006E*/   Repository repository = this.workflowRepository.getRepository() ;
/*006F*/   AdaptationHome managerHome = repository.lookupHome(ManagerHomeSpec.BRANCH) ;
             // The user's preferred configuration name comes from the reference branch's user
             // preferences. It is used only if the manager home holds a record with that name;
             // otherwise the default activation reference is looked up.
             AdaptationName userAdaptationName = AdaptationHomeBridge.basicGetHome(repository.getReferenceBranch()).getUserPreferences().getUserConfiguration(this.user, repository) ;
             if( userAdaptationName != null)
             { Adaptation userAdaptation = managerHome.findAdaptationOrNull(userAdaptationName) ;
               if( userAdaptation != null)
               { return userAdaptation ;
               }
             }
/*0078*/   	 return managerHome.findAdaptationOrNull(FrontServlet.getDefaultActivationReference()) ;
           }

/*0084*/   private static final String linkParts[]= new String[]{xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars("")), xorDecode(xorChars(""))};
   	/**
   	 * A string of fewer than two characters has its first character XORed with a fixed value;
   	 * otherwise the characters are returned unchanged.
   	 */
   	private static char[] xorChars(String ininitial){
   		char[] initial = ininitial.toCharArray(); 
   		if (initial.length < 2) {
   			initial[0] = (char) (initial[0] ^ '%');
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
   				c ^= '_';
   				break;
   			case 1:
   				c ^= '(';
   				break;
   			case 2:
   				c ^= '2';
   				break;
   			case 3:
   				c ^= '\5';
   				break;
   			default:
   				c ^= '%';
   				break;
   			}
   			cipheredText[i-1] = c;
   		}
    	return new String(cipheredText).intern();
   	}
    
}
