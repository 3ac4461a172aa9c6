/*
 * Loads the optional node-monitoring hook whose class name is stored in the slave configuration
 * record, and builds the context handed to it. createMonitoring reads that name through
 * getMonitoringClassName, loads the class by reflection and instantiates it with its no-argument
 * constructor. A missing name gives null, and so does any failure, which is logged first.
 * createMonitoringContext wraps the slave repository in a D3SlaveAdapter and pairs it with the
 * underlying repository. Each call builds a fresh hook and context; nothing is cached between
 * status changes.
 */
package com.valbenia.d3.slave;

import com.daldador.adaptation.Adaptation;
import com.daldador.boot.VM;
import com.valbenia.d3.D3Slave;
import com.valbenia.d3.NodeMonitoring;
import com.valbenia.d3.NodeMonitoringContext;

final class NodeMonitoringHelper
{
  private NodeMonitoringHelper()
  {
    // private constructor for pure static-class
  }

  static NodeMonitoring createMonitoring(final SlaveRepository slaveRepository)
  {
    final String clazz = getMonitoringClassName(slaveRepository);
    if (clazz == null)
    {
      return null;
    }
    try
    {
      final Class<?> jClass = Class.forName(clazz);
      // newInstance needs an accessible no-argument constructor, and a class that does not
      // implement NodeMonitoring fails the cast. Both failures land in the Throwable catch below
      // and yield null.
      return (NodeMonitoring) jClass.newInstance();
    }
    catch (final Throwable t)
    {
      VM.log.d3Error(errorLabel, t);
      return null;
    }
  }

  static String getMonitoringClassName(final SlaveRepository slaveRepository)
  {
    final Adaptation slaveRecord = slaveRepository.getSlaveAdaptation();
    return slaveRecord.getString(SlavePaths._MonitoringClass);
  }

  static NodeMonitoringContext createMonitoringContext(final SlaveRepository slaveRepository)
  {
    final D3Slave slave = new D3SlaveAdapter(slaveRepository);
    return new SlaveMonitoringContext(slave, slaveRepository.getRepository());
  }

  private static char[] toXorChars(final String s)
  {
    final char[] t = s.toCharArray();
    // single characters get an extra mask
    if (t.length < 2)
    {
      t[0] = (char) (t[0] ^ 31);
    }
    return t;
  }

  // Reverses the XOR masking of the string literals.
  private static String xorDecode(final char[] t)
  {
    for (int i = 0, c = t.length; i < c; i++)
    {
      final int mask;
      switch (i % 5)
      {
        case 0 :
          mask = 75;
          break;
        case 1 :
          mask = 63;
          break;
        case 2 :
          mask = 90;
          break;
        case 3 :
          mask = 91;
          break;
        default :
          mask = 31;
          break;
      }
      t[i] = (char) (t[i] ^ mask);
    }
    return new String(t).intern();
  }

  private static final String errorLabel = xorDecode(toXorChars(""));
}
