package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.StorageArrayFacade;

import java.text.MessageFormat;

/**
 * create the script for the Command Line Editor that will be
 * used to create a new Host in the Storage Array
 */
public class HostScriptCreator
{
 //---------------------------------------------------------------------
 // data members
 //---------------------------------------------------------------------

  private String  m_HostName = null;
  private String  m_HostGroupName = null;
  private HbaPortIdentifier[] m_HostPortNames = null;
  private int     m_HostOSIndex = -1;
  private boolean m_HostGroupExists = false;
  private StorageArrayFacade m_Facade;

 //---------------------------------------------------------------------
 // constructors for activity
 //---------------------------------------------------------------------

  public HostScriptCreator (StorageArrayFacade facade)
  {
    m_Facade = facade;
  }

 //---------------------------------------------------------------------
 // public methods
 //---------------------------------------------------------------------

  /**
   * set the host name into the script creator
   */
  public void setHostName (String hostName)
  {
    m_HostName = hostName;
  }

  /**
   * set the host group name into the script creator
   */
  public void setHostGroupName (String hostGroupName, boolean existing)
  {
    m_HostGroupName = hostGroupName;
    m_HostGroupExists = existing;
  }

  /**
   * set the host port names into the script creator
   */
  public void setHostPortNames (HbaPortIdentifier[] hostPortNames)
  {
    m_HostPortNames = hostPortNames;
  }

  /**
   * return the script to be passed to the Command Line Editor
   */
  public String generateScript ()
  {
    StringBuffer returnBuff = new StringBuffer (1024);
    Object[] replyArray = new Object [1];
    Object[] workingArray = new Object [3];

    if (m_HostGroupName != null)
    {
      //
      // only create the host group if it doesn't exist yet
      //
      if (!m_HostGroupExists)
      {
        //
        // add the cli for creating a host group
        //
        replyArray [0] = m_HostGroupName;

        returnBuff.append (MessageFormat.format
        (
          Resource.getString("CLI_CREATE_HOST_GROUP"),
          replyArray
        ));

        returnBuff.append ("\n");
      }
    }

    //
    // add the cli for creating a host and optionally associating with a host group
    //

    replyArray [0] = m_HostName;

    returnBuff.append (MessageFormat.format
    (
      Resource.getString("CLI_CREATE_HOST"),
      replyArray
    ));

    if (m_HostGroupName != null)
    {
      replyArray [0] = m_HostGroupName;

      returnBuff.append (MessageFormat.format
      (
        Resource.getString("CLI_HOST_GROUP"),
        replyArray
      ));
    }

    returnBuff.append (";\n");

    //
    // add CLI for adding HBA ports to the host with the label
    //

    if (m_HostPortNames != null)
    {
      for (int loop=0; loop < m_HostPortNames.length; loop++)
      {
        workingArray [0] = m_HostPortNames[loop].getName();
        if ((m_HostPortNames[loop].getAlias() != null) &&
            (m_HostPortNames[loop].getAlias().length() > 0))
        {
          workingArray [1] = m_HostPortNames[loop].getAlias();
        }
        else
        {
          workingArray [1] = new StringBuffer().append(m_HostName).append(String.valueOf(loop)).toString();
        }
        workingArray [2] = m_HostName;

        returnBuff.append (MessageFormat.format
        (
          Resource.getString("CLI_CREATE_HOST_PORT"),
          workingArray
        ));

        if (m_HostOSIndex != -1)
        {
          replyArray [0] = String.valueOf(m_HostOSIndex);
          returnBuff.append (MessageFormat.format
          (
            Resource.getString("CLI_HOST_TYPE"),
            replyArray
          ));
        }

        returnBuff.append (";\n");
      }
    }

    return returnBuff.toString ();
  }

  /**
   * set the host OS index
   */
  public void setHostOSIndex (int hostOSIndex)
  {
    m_HostOSIndex = hostOSIndex;
  }
}
