package zaltevo.v1015api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.symbol.SasExpander;
import zaltevo.v1015api00.symbol.SasExpanderParent;
import zaltevo.v1015api00.symbol.SasPort;

import java.util.Arrays;

/**
 * A SasExpanderInfo object represents information retrieved
 * about a SAS expander.
 *
 * <p>SasExpanderInfo is a view of the actual SAS expander at
 * the time the object was obtained, and is not synchronized
 * automatically.</p>
 */

public class SasExpanderInfo extends SasExpander implements ManagementObjectVersion {

     private ManagementObjectReference m_Ref = null;
     private ControllerInfo m_ParentController = null;
     private EsmInfo m_ParentEsm = null;
     
    SasExpanderInfo(SasExpander m_Expander) {
        super(m_Expander);
        m_Ref = new ManagementObjectReference(m_Expander.getExpanderRef()
                                                .getRefToken());
    }
    
    
     /**
     * Returns the associated controller info for the SasExpander and if the
     * SasExpander does not have an associated controller, it returns null.
     *
     * @return The associated controller info for the SasExpander or null.
     */
    public ControllerInfo getParentController() {
        return m_ParentController;
    }


     /**
     * Returns the associated EsmInfo object for the SasExpander and if the
     * SasExpander does not have an associated Esm, it returns null.
     *
     * @return The associated esm info for the SasExpander or null.
     */
    public EsmInfo getParentEsm() {
        return m_ParentEsm;
    }
    
    
     /**
     * Returns the sasExpanderInfo object of an expander which is attached to 
     * a given port id of the current expander object and if does not have any 
     * attached expander to the given port id, it returns null.
     * @param portIndex a port id of which attached expander you are looking for.
     * @param storageArrayInfo a StorageArrayInfo object within which expanders should be searched
     *
     * @return The sasExpanderInfo of an expander attached to the port id or null.
     */
    public SasExpanderInfo getSasExpanderAtPort(int portIndex, StorageArrayInfo storageArrayInfo) {
    	SasExpanderInfo expander = null;
    	SasPort   sasPort              = null;
    	if (portIndex >=  getExpanderPorts().length || portIndex < 0) {
    		Trace.println(79, " Wrong index value is submitted to SasExpanderInfo.getExpanderAtPort");
    		return null;    		
    	}
    	try {
    		sasPort = getExpanderPorts()[portIndex];
    		// Only an attached device of type 3 is an expander.
    		if (sasPort.getAttachedDevice().getSasAttachedDeviceData().getType().getValue() != 
    			3) {
    			return null;
    		}
     		expander = storageArrayInfo.getSasExpanderFor(sasPort.getAttachedDevice().getSasAttachedDeviceData()
     		                                      .getExpander());
    	}
    	catch (NullPointerException nullPointerException) {
    		Trace.println(79, " Null Pointer Exception while retrieving an attached SasExpander at SasExpanderInfo.getExpanderAtPort");
    		Trace.printStackTrace(79, nullPointerException);    		
    		return null;    		
    	}
    	return expander;   	
    }

    
    /**
     * Determine if two SasExpanderInfo objects represent the same
     * SAS expander.  Returns true if the two objects have equal
     * references, false otherwise.
     *
     * @param obj An object to compare to
     * @return True if the two objects represent the same expander
     *        , false otherwise.
     */

    public boolean equals(Object obj) {
        
        if (!(obj instanceof SasExpanderInfo)) {
            return false;
        }
        
        if (Arrays.equals(m_Ref.getRawRef(),
                (((SasExpanderInfo)obj).getReference()).getRawRef())) {
            return true;
        }
        return false;
    }
    
    /**
     * Returns a ManagementObjectReference object.
     * @return a ManagementObjectReference object.
     */ 

    
    public ManagementObjectReference getReference() {
        return m_Ref;
    }


    /**
     * A SasExpander is not a root object.
     */
    public boolean isRoot() {
        return false;
    }


     /**
     * Replaces the parent references of the SasExpander with
     * the real objects from the given object graph.
     */
    public void swizzleReferences(ObjectGraph newGraph) {
        SasExpanderParent parent = getParent();
        // Parent type 2 is a controller; otherwise the parent is an ESM.
        if (parent.getExpanderParentType().getValue()
                == 2) {
            if (m_ParentController == null) {
                m_ParentController = (ControllerInfo)(newGraph.resolveReference(
                    new ManagementObjectReference(parent.getParentController().getRefToken())));
                m_ParentController.swizzleReferences(newGraph);
            }
        } else if (m_ParentEsm == null) {
            m_ParentEsm = (EsmInfo)(newGraph.resolveReference(
                  new ManagementObjectReference(parent.getParentEsm().getRefToken())));
            m_ParentEsm.swizzleReferences(newGraph);
        }

    }

    
}
