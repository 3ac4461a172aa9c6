package com.daldador.org.apache.log4j;

import java.util.Properties;

/**
 * The property configurator of the relocated log4j, whose parsing of an appender a configurator
 * of the program overrides. The library's class is relocated to {@link PropertyConfiguratorBase}.
 */
public class PropertyConfigurator extends PropertyConfiguratorBase
{
	@Override
	protected Appender parseAppender(final Properties properties, final String appenderName)
	{
		// Parses exactly as the library does; no appender setting is changed here.
		return super.parseAppender(properties, appenderName);
	}
}
