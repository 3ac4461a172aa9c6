/*
 * Gives typed access to the mail settings in workflow configuration: a configuration status, the
 * sender address and the base URL used for links. Each getter and setter pair reads and writes the
 * same path through the persistence adapter. MailSpecImpl reads the sender, and WfcMailLinkBuilder
 * reads the URL.
 */
package com.valbenia.workflow.impl.configuration;

import com.valbenia.persistence.MdpEntityOnInstance;
import com.valbenia.workflow.impl.execution.WfiPaths;

public final class WfcMail
extends MdpEntityOnInstance
{ protected WfcMail()
           { super() ;
           }

/*0008*/   public void setEbxConfigurationStatus(String status)
           { this.mdpAdapter().setValue( status, WfiPaths._TechnicalConfiguration_Mail_EbxConfigurationStatus) ;
           }

/*000B*/   public String getEbxConfigurationStatus()
           { return this.mdpAdapter().getString(WfiPaths._TechnicalConfiguration_Mail_EbxConfigurationStatus) ;
           }

/*000E*/   public void setFrom_Email(String sanitizeString)
           { this.mdpAdapter().setValue( sanitizeString, WfiPaths._TechnicalConfiguration_Mail_EmailFrom) ;
           }

/*0011*/   public String getFrom_Email()
           { return this.mdpAdapter().getString(WfiPaths._TechnicalConfiguration_Mail_EmailFrom) ;
           }

/*0014*/   public String getUrlConfiguration()
           { return this.mdpAdapter().getString(WfiPaths._TechnicalConfiguration_Mail_UrlDefinition_Url) ;
           }

/*0017*/   public void setUrlConfiguration( String url)
           { this.mdpAdapter().setValue( url, WfiPaths._TechnicalConfiguration_Mail_UrlDefinition_Url) ;
           }

}
