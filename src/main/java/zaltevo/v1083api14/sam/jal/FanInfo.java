/*
 * Wraps a fan record as a managed component with a reference, a lazily built location, and
 * localized text for its status, name and placement. The constructor copies the fan and builds the
 * reference from the fan's ref token. The location stays null until swizzleReferences runs against
 * an ObjectGraph, and getParent, getPhysicalLocationString and getSupportCRUSlot dereference it,
 * so that call must come first. Both the location string and the support-CRU slot turn the slot id
 * that JALUtil derives into a left or right canister.
 */
package zaltevo.v1083api14.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.symbol.ComponentType;
import zaltevo.v1083api14.symbol.Fan;

public class FanInfo extends Fan implements ManagementObjectVersion, ComponentWithLocation {

    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    
    private ManagementObjectReference m_Ref;
    /**
     * Stays null until swizzleReferences resolves it, and that null test is also what makes
     * swizzling run only once.
     */
    private LocationInfo m_LocationInfo = null;
    

    /**
     * Constructor for the FanInfo object
     *
     * @param fan
     */
    public FanInfo(Fan fan){
    	
        super(fan);
        // The reference is rebuilt from the fan's own ref token, so toString and getReference
        // identify the same object the fan record points at.
        m_Ref = new ManagementObjectReference(fan.getFanRef().getRefToken());
    }
    
    public String toString()
    {
    	return "FanInfo | " + m_Ref;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1083api14.sam.jal.ComponentWithLocation#getLocationInfo()
     */
    public LocationInfo getLocationInfo() {
        return m_LocationInfo;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1083api14.sam.jal.ComponentWithLocation#getReference()
     */
    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    /** 
     * @see zaltevo.v1083api14.sam.jal.ManagementObjectVersion#isRoot() 
     */
    public boolean isRoot() {
        return false;
    }

    /**
     * @see zaltevo.v1083api14.sam.jal.ManagementObjectVersion#swizzleReferences(zaltevo.v1083api14.sam.jal.ObjectGraph)
     */
    public void swizzleReferences(ObjectGraph graph) {
        
        // Repeated calls are no-ops, which keeps the first resolved location and stops the tray
        // parent from being wrapped in a second canister.
        if (m_LocationInfo == null) 
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            
            // The location's references are resolved against the graph before its parent is read,
            // because the parent comes from that resolved location.
            m_LocationInfo.swizzleReferences(graph); 
            // When the parent is a TrayInfo, it is replaced by a synthetic FAN_CANISTER component
            // that has the same location position and the tray as its own parent, so getParent
            // then returns the canister rather than the tray.
            ComponentWithLocation compWithLoc = m_LocationInfo.getParentLocationComponent(); 

            //A fan directly in a tray is placed inside a fan canister
            if (compWithLoc instanceof TrayInfo)
               m_LocationInfo.setParentLocationComponent(
                   new GenericComponentWithLocation("FAN_CANISTER", m_LocationInfo.getLocationPosition(), compWithLoc));
        }
    }
   
    public String getStatusString() 
    {

    	// Status values 1 to 4 map to their resource keys, and any other value yields
    	// NOT_AVAILABLE.
    	switch(this.getStatus().getValue())
    	{
    	
	    	case 1: //fanOK
	    		
	    		return Resource.getString("OPTIMAL");
	    		
	    		
	    	case 2: //fanFailed
	    		
	    		return Resource.getString("FAILED");
	    	
	    	
	    	case 3://fanRemoved:
	    		
	    		return Resource.getString("REMOVED");
	    	
	    	
	    	case 4://fanUnknown:
	    		
	    		return Resource.getString("UNKNOWN");
	    			
	    	
	    	default:
	    		
	    		return Resource.getString("NOT_AVAILABLE");
    	}
           
    }

    /**
	 *  
	 * @return String (exact physical location of fan, including Support CRU if present)
	 */
	public String getPhysicalLocationString(){
		
		// Throws a NullPointerException if swizzleReferences has not yet filled the location.
		LocationInfo locationInfo = getLocationInfo();
    	TrayInfo trayInfo = locationInfo.getTrayInfo();
    	int componentSlot = locationInfo.getSlot();
    	// Slot id 20 means left and 21 means right, and the support-canister test only picks which
    	// pair of keys is used. For example, 21 gives RIGHT_SUPPORT_CANISTER inside a support
    	// canister and RIGHT_FAN_CANISTER outside one, while any other id gives NOT_AVAILABLE.
    	int slotId = JALUtil.getSupportCRUComponentSlot(trayInfo, componentSlot, new ComponentType(1));
    	
    	if(JALUtil.isWithinSupportCanister(trayInfo)) {
        	switch (slotId)
        	{     		
	        	case 20:
	        		
	        		return Resource.getString("LEFT_SUPPORT_CANISTER");

	        	case 21:
	        		
	        		return Resource.getString("RIGHT_SUPPORT_CANISTER");
	        	
	        	default:
	        		
	        		return Resource.getString("NOT_AVAILABLE");
        	}    		
    	}
    	else {
        	switch (slotId)
        	{     		
	        	case 20:
	        		
	        		return Resource.getString("LEFT_FAN_CANISTER");

	        	case 21:
	        		
	        		return Resource.getString("RIGHT_FAN_CANISTER");
	        	
	        	default:
	        		
	        		return Resource.getString("NOT_AVAILABLE");
        	}
    	}
	}

	/**
	 *  
	 * @return int (slot position of fan within a Support CRU [1..2], otherwise -1)
	 */
	public int getSupportCRUSlot(){
		
		// The location string feeds only the trace line below.
		String location = getPhysicalLocationString();
		TrayInfo trayInfo = getLocationInfo().getTrayInfo();
		
		if(Trace.isTracing(0)){
			Trace.println(0, "Fan Location " + location);
		}
		
		// Outside a support canister the result is always -1. Inside one, slot id 20 becomes 1, 21
		// becomes 2, and anything else becomes -1.
		if(JALUtil.isWithinSupportCanister(trayInfo)) {
			LocationInfo locationInfo = getLocationInfo();
	    	int componentSlot = locationInfo.getSlot();
			
	    	int slotId = JALUtil.getSupportCRUComponentSlot(trayInfo, componentSlot, new ComponentType(1));
	    	int trayType = trayInfo.getType().getValue();

        	switch (slotId)
        	{     		
	        	case 20:
	        		
	        		return 1;

	        	case 21:
	        		
	        		return 2;
	        	
	        	default:
	        		
	        		return -1;
        	}    		
    	}
		
		return -1;
		
	}

    public String getName()
    {
         return Resource.getString("FAN_NAME");
    	
    }

    /**
     * Return a localized string describing where this component is
     * in its parent tray.
     */
    public String getPositionName()
    {
    	// When JALUtil reports parent type 11, the message gets three arguments: tray type,
    	// SUPPORT_CRU and the parent's location position. That branch reads getParent and so needs
    	// swizzled references; otherwise only the tray type is passed.
    	if (JALUtil.getParentType(this) == 11) {
    		return JALUtil.getPositionName(this, "FAN_LOCATION", new String[]{
    			JALUtil.getTrayTypeAsString(this),
    			"SUPPORT_CRU",
    			Integer.toString(getParent().getLocationInfo().getLocationPosition())
    			});
    	} else{
        return JALUtil.getPositionName(this, "FAN_LOCATION", new String[]{
        		JALUtil.getTrayTypeAsString(this)
        		});
    	}
    }

    /**
     * After swizzling, this is either the synthetic fan canister that wraps a tray or whatever
     * parent the location resolved to.
     */
    public ComponentWithLocation getParent() { 
        ComponentWithLocation compWithLoc = m_LocationInfo.getParentLocationComponent(); 

        return compWithLoc;
        
    }
    
}
