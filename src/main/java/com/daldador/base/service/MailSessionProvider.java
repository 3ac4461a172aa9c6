package com.daldador.base.service;

import com.daldador.base.misc.StringUtils;
import com.daldador.boot.PropertiesFacade;
import com.daldador.boot._Boot;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;

/**
 * Builds the mail session of the {@link MailManager} from the SMTP settings of the main properties
 * (host, port, login and password, SSL), when the session is not taken from JNDI.
 */
final class MailSessionProvider
{
  private final String host;
  private final String port;
  private final String login;
  private final boolean sslActivated;
  private final Session mailSession;

  MailSessionProvider(PropertiesFacade properties)
  {
    this.host = readPropertySMTPHost(properties);
    this.port = properties.getPropertyOrNull(_Boot.MAIL_SMTP_PORT);
    this.login = properties.getPropertyOrNull(_Boot.MAIL_SMTP_LOGIN);
    final String password = properties.getPropertyOrNull(_Boot.MAIL_SMTP_PASSWORD);
    this.sslActivated = properties.getOptionalBoolean(_Boot.MAIL_SSL_ACTIVATE, false);

    Properties sessionProperties = new Properties();
    sessionProperties.setProperty("mail.transport.protocol", "smtp");
    // Properties rejects a null value, so a missing host throws here. Build this provider only
    // when readPropertySMTPHost returns a host.
    sessionProperties.setProperty("mail.smtp.host", this.host);
    // The port is set, trimmed, only when given; otherwise JavaMail uses its default SMTP port.
    if (!StringUtils.isEmpty(this.port))
    {
      sessionProperties.setProperty("mail.smtp.port", this.port.trim());
    }
    // The SSL factory and provider properties are read only when SSL is activated; otherwise they
    // are ignored.
    if (this.sslActivated)
    {
      sessionProperties.setProperty("mail.smtp.ssl.enable", "true");
      String factory = properties.getPropertyOrNull(_Boot.MAIL_SSL_FACTORY);
      if (!StringUtils.isEmpty(factory))
      {
        sessionProperties.setProperty("mail.smtp.socketFactory.class", factory.trim());
      }
      String provider = properties.getPropertyOrNull(_Boot.MAIL_SSL_PROVIDER);
      if (!StringUtils.isEmpty(provider))
      {
        // The provider property is passed as the list of SSL protocols.
        sessionProperties.setProperty("mail.smtp.ssl.protocols", provider.trim());
      }
    }
    Authenticator authenticator = null;
    // Authentication is turned on only for a non-empty login. A missing password is sent as an
    // empty string.
    if (!StringUtils.isEmpty(this.login))
    {
      sessionProperties.setProperty("mail.smtp.auth", "true");
      // The password is not kept in a field; only the authenticator holds it.
      final String user = this.login;
      authenticator = new Authenticator()
      {
        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication(user, password == null ? "" : password);
        }
      };
    }
    // This creates a new session each time rather than the shared default one. A null
    // authenticator means no authentication.
    this.mailSession = Session.getInstance(sessionProperties, authenticator);
  }

  /**
   * Returns the SMTP host of the main properties; none means that the mail session is taken from JNDI.
   */
  static String readPropertySMTPHost(PropertiesFacade properties)
  {
    return properties.getPropertyOrNull(_Boot.MAIL_SMTP_HOST);
  }

  Session getMailSession()
  {
    return this.mailSession;
  }

  /**
   * Adds the settings of this session to a list of lines for the configuration printer.
   */
  void toListOfInfos(List list)
  {
    list.add("smtp://" + this.host + (StringUtils.isEmpty(this.port) ? "" : ":" + this.port.trim()));
    if (!StringUtils.isEmpty(this.login))
    {
      list.add(this.login);
    }
    if (this.sslActivated)
    {
      list.add("SSL");
    }
  }
}
