/*
 * Declares a package-private string constant that names a device.
 */
package com.daldador.core.session;

interface DeviceNames
{
  static final String IPAD = "";
}
