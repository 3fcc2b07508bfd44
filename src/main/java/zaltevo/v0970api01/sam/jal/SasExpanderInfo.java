package zaltevo.v0970api01.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.symbol.SasExpander;
import zaltevo.v0970api01.symbol.SasExpanderParent;
import zaltevo.v0970api01.symbol.SasPort;

import java.util.Arrays;

/**
 * Information about a SAS Expander
 */
public class SasExpanderInfo extends SasExpander implements ManagementObjectVersion 
{
    private ManagementObjectReference m_Ref;
    private ControllerInfo m_ParentController = null;
    private EsmInfo m_ParentEsm = null;
    
    /**
     * Creates a SasExpanderInfo from a SasExpander
     * 
     */
    SasExpanderInfo(SasExpander expander)
    {
        super(expander);
        
        m_Ref = new ManagementObjectReference(expander.getExpanderRef().getRefToken());
    }
    
    public ControllerInfo getParentController()
    {
        return m_ParentController;
    }
    
    public EsmInfo getParentEsm()
    {
        return m_ParentEsm;
    }
    
    public SasExpanderInfo getSasExpanderAtPort(int i, StorageArrayInfo saInfo)
    {
       if ( (i >= this.getExpanderPorts().length) || (i < 0) ) {
           Trace.println(79, " Wrong index value is submitted to SasExpanderInfo.getExpanderAtPort");
           return null;
       }
       try {
           SasPort port = this.getExpanderPorts()[i];
           // Device type 3 is an expander
           if (port.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() == 3) {
               SasExpanderInfo expanderObj = saInfo.getSasExpanderFor(port.getAttachedDevice().getSasAttachedDeviceData().getExpander());
               return expanderObj;
           } 
       } catch (NullPointerException nullPtrExc) {
           Trace.println(79, " Null Pointer Exception while retrieving an attached SasExpander at SasExpanderInfo.getExpanderAtPort");
           Trace.printStackTrace(79, nullPtrExc);
           return null;
       }
       // Any other type of device than an expander is present.
       return null;
    }
    
    /**
     * Checks the raw binary value of the object reference for equality 
     * @param obj Object to compare against
     * @return true if the raw binary representation of the reference is
     * identical for both objects.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof SasExpanderInfo))
            return false;

        SasExpanderInfo expander = (SasExpanderInfo) obj;
        if (Arrays.equals(m_Ref.getRawRef(),
                expander.getReference().getRawRef()))
            return true;
        else
            return false;
    }

    /**
     * Returns reference to the expander
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /**
     * This object must refer to a child LogicalObject
     */
    public boolean isRoot()
    {
        return false;
    }

    /**
     * Resolves the reference to the parent controller or ESM
     * @param objects ObjectGraph
     */
    public void swizzleReferences(ObjectGraph objects)
    {
        SasExpanderParent parent = getParent();
        ControllerInfo parentController = null;
        EsmInfo  parentEsm = null;
        if (parent.getExpanderParentType().getValue() == 2) { /* Expander is attached to a controller */
            if (m_ParentController == null)
            {
                parentController = (ControllerInfo) objects.resolveReference(new ManagementObjectReference(
                             parent.getParentController().getRefToken()));
                m_ParentController = parentController;
                m_ParentController.swizzleReferences(objects);
            }
        } else {
            if (m_ParentEsm == null)
            {
                parentEsm = (EsmInfo) objects.resolveReference(new ManagementObjectReference(
                              parent.getParentEsm().getRefToken()));
                m_ParentEsm = parentEsm;
                m_ParentEsm.swizzleReferences(objects);
            }
        }
    }
}
