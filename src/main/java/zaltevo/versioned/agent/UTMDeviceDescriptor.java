package zaltevo.versioned.agent;

import java.util.Objects;

/**
 * Describes one UTM device path to a controller.
 */
public class UTMDeviceDescriptor 
{

    private String     m_UTMDeviceName = null;
    private int        m_TokenLBA = 0;
    private int        m_MaxIOBlocks = 0;
	
	/**
	 * Returns true if descriptors are equivalent.
	 * 
	 * @return equal.  Is this UTMDeviceDescriptor equivalent to that one in the parameter?
	 * @param u  The UTMDeviceDescriptor to compare.
	 */
	public boolean isEqual(UTMDeviceDescriptor u)
	{
		// If they are the same object
		if(this.equals(u))
		{
			return true;
		}
        // If the important pieces of data are identical
        else if(Objects.equals(m_UTMDeviceName, u.getUTMDeviceName()) &&
		        m_TokenLBA == u.getUTMTokenLBA() &&
		        m_MaxIOBlocks == u.getMaxIOBlocks()) return true;
		else 
		{
			return false;
		}
	}
	
    /**
    * Constructor for UTMDeviceDescriptor
    * 
    * @param utmDeviceName  Device name of the UTM
    * @param tokenLBA       LBA of the UTM
    * @param maxIOBlocks    maxIOBlocks
    */
    public UTMDeviceDescriptor(String utmDeviceName, int tokenLBA, int maxIOBlocks) 
    {
        m_UTMDeviceName = utmDeviceName;
        m_TokenLBA      = tokenLBA;
        m_MaxIOBlocks   = maxIOBlocks;
    }

    /**
    * Returns the device name of the UTM
    * 
    * @return UTM Device name.  The device name assigned to the UTM instance of interest.
    */
    public String getUTMDeviceName() { return m_UTMDeviceName; }
    
    /**
    * Returns the LBA of the UTM.
    * 
    * @return UTM LBA.  The LBA of the UTM instance of interest.
    */
    public int getUTMTokenLBA()    { return m_TokenLBA;     }

    /**
    * Returns the maximum number of I/O blocks to and from the UTM.
    * 
    * @return Maximum number of I/O blocks to and from the UTM. 
    */
    public int getMaxIOBlocks()    { return m_MaxIOBlocks;  } 
}
