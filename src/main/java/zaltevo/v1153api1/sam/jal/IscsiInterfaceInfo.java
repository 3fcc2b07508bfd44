/*
 * Wraps an iSCSI host interface record as a management object linked to its channel port and
 * numbered among the controller's iSCSI ports. swizzleReferences resolves the port through the
 * ObjectGraph and swizzles it in turn, after which getPortName can read the port's name.
 * getPortNumber returns 0 until calculateChannelPortNumber has run with the controller's host
 * interface list.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IscsiInterface;

public class IscsiInterfaceInfo extends IscsiInterface implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    /**
     * Null until swizzleReferences finds the port. getPortName dereferences it, so the swizzle
     * must run first.
     */
    private ChannelPortInfo m_ChannelPortInfo;
    private int m_Port = 0;

    public IscsiInterfaceInfo(IscsiInterface iscsi)
    {
        super(iscsi);
        m_Ref = new ManagementObjectReference(getInterfaceRef().getRefToken());
        m_ChannelPortRef = new ManagementObjectReference(getChannelPortRef().getRefToken());
    }
    
    /*------------------------------------------------------------------------------------------------------------
      * Required Methods for ManagementObjectVersion
      *------------------------------------------------------------------------------------------------------------*/	
 public ManagementObjectReference getReference()
 {
     return m_Ref;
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
 
   public boolean isRoot()
   {
       return false;
   }
   
   /*------------------------------------------------------------------------------------------------------------
         * Reference swizzling method
         *------------------------------------------------------------------------------------------------------------*/
        public void swizzleReferences(ObjectGraph graph)
        {
                // Resolves whenever the port is still unset, even for a null channel-port ref, so
                // a failed lookup is retried on each later call.
                if(m_ChannelPortInfo == null)
                {
                        m_ChannelPortInfo = (ChannelPortInfo)graph.resolveReference(m_ChannelPortRef);
                        if(m_ChannelPortInfo != null)
                        {
                                //the channelportinfo has not had its swizzleReferences methods called, so call here.
                                m_ChannelPortInfo.swizzleReferences(graph);
                        }
                        else
                        {
                                // Only logs at trace level 79; the missing port is left null
                                // rather than raising an error.
                                if (Trace.isTracing(79))
                                    Trace.println(79,"**** IscsiInterfaceInfo: ref " + Trace.bytesToString(m_Ref.getRawRef()) +
                                                " contains bad ChannelPortRef " + 
                                                Trace.bytesToString(m_ChannelPortRef.getRawRef()));
                        }
                }
        }
 
 public String toString()
 {
   return "IscsiInterfaceInfo | " + m_Ref;
 }
 
 public String getPortName()
 {
     return getChannelPortInfo().getPortName();
 }

 /** This interface's number among the controller's iSCSI ports, starting at 1. */
 public int getPortNumber()
 {
     return m_Port;
 }

 /**
  * Works out the port number: this channel's offset from the controller's first iSCSI channel, starting at 1.
  */
 void calculateChannelPortNumber(IOInterfaceTypeData[] hostInterfaces)
 {
     int iscsiChannel = 0;
     // Takes the channel of the first iSCSI entry in list order as the base. With no iSCSI entry
     // or an empty array, the base stays 0.
     for (int i = 0; i < hostInterfaces.length; i++)
     {
         if (hostInterfaces[i].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
         {
             iscsiChannel = hostInterfaces[i].getIscsi().getChannel();
             break;
         }
     }
     // For example, base channel 2 and this channel 3 give 3 - 2 + 1 = 2. With base 0 the result
     // is this channel plus one.
     m_Port = getChannel() - iscsiChannel + 1;
 }
}
