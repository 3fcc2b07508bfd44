package zaltevo.v1153api1.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.symbol.IscsiInterface;

public class IscsiInterfaceInfo extends IscsiInterface implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    private ManagementObjectReference m_ChannelPortRef;
    private ChannelPortInfo m_ChannelPortInfo;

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
}
