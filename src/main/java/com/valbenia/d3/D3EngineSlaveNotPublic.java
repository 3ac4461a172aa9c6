/*
 * Runs slave-side D3 operations on one repository: subscribing to delivery profiles, unregistering
 * from the master, and reading the current version, state and master description.
 * getFromRepository refuses serverless mode and the constructor refuses repositories whose D3 mode
 * is not slave, so slaveRepository always belongs to a slave. A non-OK status from the master
 * becomes a RuntimeException whose text starts with one of the message fragments.
 */
package com.valbenia.d3;

import com.daldador.boot.VM;
import com.valbenia.d3.communication.D3Constants;
import com.valbenia.d3.communication.SubscribeResponse;
import com.valbenia.d3.communication.WaitingInitializationResponse;
import com.valbenia.d3.slave.MasterDesc;
import com.valbenia.d3.slave.SlaveRepository;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;
import com.valbenia.instance.VersionKey;
import com.valbenia.dataservices.DataServicesException;

import java.util.List;

/**
 * The D3 Engine for the slave interface that give access to the private interface.
 */
public final class D3EngineSlaveNotPublic
{
  private static String[] messages = {
    decode(toChars("")), //0
    decode(toChars("")), //1
    decode(toChars("")), //2
    decode(toChars("")), //3
    decode(toChars("")), //4
  };

  private final SlaveRepository slaveRepository;

  private D3EngineSlaveNotPublic(Repository repository)
  {
    D3Repository d3Repository = D3Repository.getD3Repository(repository);
    if (!d3Repository.getMode().isSlave())
    {
      throw new IllegalStateException(messages[1]);
    }
    this.slaveRepository = d3Repository.getSlaveRepository();
  }

  public static D3EngineSlaveNotPublic getFromRepository(Repository repository)
  {
    if (VM.getMode().isServerless()) 
    {
      throw new IllegalStateException(messages[2]);
    }
    return new D3EngineSlaveNotPublic(repository);
  }

  /**
   * Subscribes the slave to its delivery profiles and waits for the broadcast initialization.
   */
  public void subscribe() 
      throws DataServicesException
  {
    // The same list of subscribed profiles goes to subscribe and then to waitingInitialization, so
    // the wait covers exactly the profiles just subscribed.
    List selectedBranches = slaveRepository.getDeliveryProfilesSubcribed();
    SubscribeResponse response = slaveRepository.getSlaveOutputServices().subscribe(selectedBranches);

    if (response.getStatus() != D3Constants.STATUS_OK)
    {
      throw new RuntimeException(messages[3] + response.getMessage());
    }

    //Wait for subscription to be taken into account
    WaitingInitializationResponse responseStartup = slaveRepository.getSlaveOutputServices().waitingInitialization(slaveRepository.createUniqUUID(), selectedBranches);
    // A fresh UUID from createUniqUUID identifies the wait; a non-OK status here throws even
    // though the subscription already succeeded.
    if (responseStartup.getStatus() != D3Constants.STATUS_OK)
    {
      throw new RuntimeException(messages[4] + responseStartup.getMessage());
    }
  }

  public void unregister()
  {
    // Only the status of the unregister reply is checked; any non-OK value throws with fragment 0.
    if (slaveRepository.getSlaveOutputServices().unregister().getStatus() != D3Constants.STATUS_OK)
    {
      throw new RuntimeException(messages[0]);
    }
  }

  /**
   * @param deliveryProfileKey
   * @return The current version for a delivery profile
   */
  public VersionKey getCurrentVersion(BranchKey deliveryProfileKey)
  {
    // Read from the local slave repository, with no call to the master.
    return slaveRepository.getLastBroadcastVersion(true,deliveryProfileKey);
  }

  /**
   * @return the state of the slave
   */
  public D3Slave.State getSlaveStatus()
  {
    return slaveRepository.getStatus();
  }

  /**
   * @return the description of the master
   */
  public MasterDesc getMasterDesc()
  {
    return slaveRepository.getMasterDesc();
  }

  // decodes the obfuscated message strings
  private static char[] toChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    if (chars.length < 2)
    {
      chars[0] ^= 0x13;
    }
    return chars;
  }

  private static String decode(char[] chars)
  {
    // XORs each character with a key chosen by its position modulo 5, so index 3 gives 3 % 5 = 3
    // and key 94, then returns the interned string.
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 123;
          break;
        case 1:
          key = 46;
          break;
        case 2:
          key = 34;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 19;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }

}
