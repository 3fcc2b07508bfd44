/*
 * Wraps an InfiniBand interface record as a management object with its own reference and a link to
 * its parent channel port. The constructor turns the interface and channel-port ref tokens into
 * references. swizzleReferences later resolves the port through an ObjectGraph and swizzles it
 * too. The IoInterface is attached only through its setter.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.IbInterface;
import zaltevo.v1153api1.symbol.IoInterface;

/**
 * Represents the InfiniBandInfo
 */
public class IbInterfaceInfo extends IbInterface implements ManagementObjectVersion
{
	/**
	 * Identity of this interface; it is returned by getReference and printed in trace output.
	 */
	private ManagementObjectReference m_Ref;
	/**
	 * Unresolved parent port link, which swizzleReferences turns into m_ChannelPortInfo.
	 */
	private ManagementObjectReference m_ChannelPortRef;
	private ChannelPortInfo m_ChannelPortInfo = null;
	private IoInterface m_IoInterface = null;

	public IbInterfaceInfo(IbInterface ib)
	{
		super(ib);
		m_Ref = new ManagementObjectReference(getInterfaceRef().getRefToken());		

		m_ChannelPortRef = new ManagementObjectReference(getChannelPortRef().getRefToken());
	}
	
  	/*---------------------------------------------------------------------------------------------------
	 * Required methods from ManagementObjectVersion
	 *--------------------------------------------------------------------------------------------------*/
	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}
	
	public boolean isRoot()
	{
		return false;
	}

     /**
     * Returns the ChannelPortInfo.
     *
     * @return a <code>ChannelPortInfo</code> 
     */
	public ChannelPortInfo getChannelPortInfo()
	{
		return m_ChannelPortInfo;
	}
	
    /**
     * Returns the IoInterface.
     *
     * @return a <code>IoInterface</code> 
     */
	public IoInterface getIoInterface()
	{
		return m_IoInterface;
	}
	
    /**
     * Set the IoInterface.
     *
     */
	public void setIoInterface(IoInterface ioInterface)
	{
		m_IoInterface = ioInterface;
	}
	
    /*------------------------------------------------------------------------------------------------------------
     * Reference swizzling method
     *-----------------------------------------------------------------------------------------------------------*/	
	public void swizzleReferences(ObjectGraph graph)
	{
		// Skips the lookup once resolved or when the stored ref is null. A failed lookup leaves
		// the field null, so a later call tries again.
		if(m_ChannelPortInfo == null && !m_ChannelPortRef.isNull())
		{
			m_ChannelPortInfo = (ChannelPortInfo)graph.resolveReference(m_ChannelPortRef);
			if(m_ChannelPortInfo != null)
			{
				//the channelportinfo has not had its swizzleReferences methods called, so call here.
				m_ChannelPortInfo.swizzleReferences(graph);
			}
			else
			{
				// Only logs the bad parent ref at trace level 79, and the interface keeps a null
				// channel port.
				if (Trace.isTracing(79))
				   Trace.println(79,"**** IbInterfaceInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
				      " contains bad parent ChannelPort Ref " + 
				      Trace.bytesToString(m_ChannelPortRef.getRawRef())); 
			}
		}
	}
	
    /**
     * Returns a description of this InfiniBand interface.
     *
     * @return a <code>String</code> 
     */
	public String toString()
	{
		return "InfiniBand Interface on channel " + getChannel();
	}
}
