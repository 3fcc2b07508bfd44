/*
 * Wraps a Fan record as a graph object; swizzleReferences builds its LocationInfo, which
 * getPhysicalLocationString, getSupportCRUSlot and isWithinSupportCanister read, so they must run
 * only after swizzling, since a null location makes them throw NullPointerException. The location
 * string depends on the tray type: a type 10 tray with no controller slots maps the fan slot
 * directly, other type 10 trays and type 9 trays map support-CRU slots 20 and 21 to canisters, and
 * all other trays map them to fan canisters. Working out the string also records a support-CRU
 * slot in m_SupportCRUSlot, which getSupportCRUSlot reads by calling it.
 */
package zaltevo.v0960api00.sam.jal;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.symbol.Fan;

public class FanInfo extends Fan
   implements ManagementObjectVersion
{
   /**
    * The WRIGLEY values are the fan slot numbers matched when a type 10 tray has no controller
    * slots.
    */
   private static final int WRIGLEY_LOCATION_ESM_A = 1;
   private static final int WRIGLEY_LOCATION_LEFT_SUPPORT_CRU = 2;
   private static final int WRIGLEY_LOCATION_ESM_B = 3;
   private static final int WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU = 4;

   private static final int WP_LOCATION_CONTROLLER_A = 1;
   private static final int WP_LOCATION_CONTROLLER_B = 2;
   private static final int WP_LOCATION_SUPPORT_CRU_A = 3;
   private static final int WP_LOCATION_SUPPORT_CRU_B = 4;

   /**
    * The public SLOT values share their numbers with the WRIGLEY constants, e.g. SLOT_2 is 2;
    * getPhysicalLocationString stores SLOT_1 or SLOT_2 as the support-CRU slot.
    */
   public static final int SLOT_1 = WRIGLEY_LOCATION_ESM_A;
   public static final int SLOT_2 = WRIGLEY_LOCATION_LEFT_SUPPORT_CRU;
   public static final int SLOT_3 = WRIGLEY_LOCATION_ESM_B;
   public static final int SLOT_4 = WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU;

   public FanInfo(Fan injFan)
   {
      super(injFan);
      m_Ref = new ManagementObjectReference(injFan.getFanRef().getRefToken());
   }

   public String toString()
   {
      StringBuffer buf = new StringBuffer();
      buf.append("FanInfo");
      buf.append(" | ");
      buf.append(m_Ref);
      return buf.toString();
   }
   
   public boolean isRoot()
   {
      return false;
   }

   public ManagementObjectReference getReference()
   {
      return m_Ref;
   }

   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }

    public String getStatusString()
    {
        String statusStr = "";

        // Codes 1 to 4 map to their own strings; any other code shows NOT_AVAILABLE.
        switch (getStatus().getValue())
        {
            case 1:
                statusStr = Resource.getString("OPTIMAL");
                break;
            case 2:
                statusStr = Resource.getString("FAILED");
                break;
            case 3:
                statusStr = Resource.getString("REMOVED");
                break;
            case 4:
                statusStr = Resource.getString("UNKNOWN");
                break;
            default:
                statusStr = Resource.getString("NOT_AVAILABLE");
                break;
        }
        
        return statusStr;
    }

    public String getPhysicalLocationString()
    {
        String locationString = "";
        // The CRU slot is worked out by JALUtil from the tray and fan slot before the branch, even
        // though the first branch does not use it.
        int cruSlot = JALUtil.getSupportCRUComponentSlot(getLocationInfo().getTrayInfo(), 
            getLocationInfo().getSlot());

        // tray type 10 without controller slots: location comes from the fan slot
        if ((getLocationInfo().getTrayInfo().getType().getValue() == 10) &&
            getLocationInfo().getTrayInfo().getNumControllerSlots() < 1)
        {
            // Slots 1 and 2 both count as the left canister and slots 3 and 4 as the right; fan
            // slot 3, for example, stores SLOT_2 and returns the right canister string.
            switch (getLocationInfo().getSlot())
            {
                case WRIGLEY_LOCATION_LEFT_SUPPORT_CRU:
                case WRIGLEY_LOCATION_ESM_A:
                    m_SupportCRUSlot = SLOT_1;
                    locationString = Resource.getString("LEFT_SUPPORT_CANISTER");
                    break;
                case WRIGLEY_LOCATION_RIGHT_SUPPORT_CRU:
                case WRIGLEY_LOCATION_ESM_B:
                    m_SupportCRUSlot = SLOT_2;
                    locationString = Resource.getString("RIGHT_SUPPORT_CANISTER");
                    break;
                default:
                    // In every default case m_SupportCRUSlot keeps its earlier value, which is -1
                    // if no branch has set it yet.
                    locationString = Resource.getString("NOT_AVAILABLE");
            }
        }
        else if(getLocationInfo().getTrayInfo().getType().getValue() == 10)
        {
            // CRU slot 20 stores SLOT_1 with the left string and 21 stores SLOT_2 with the right.
            switch(cruSlot)
            {
                case 20:
                m_SupportCRUSlot = SLOT_1;
                locationString = Resource.getString("LEFT_SUPPORT_CANISTER");
                break;
            case 21:
                m_SupportCRUSlot = SLOT_2;
                locationString = Resource.getString("RIGHT_SUPPORT_CANISTER");
                break;
            default:
                locationString = Resource.getString("NOT_AVAILABLE");
            }
        }
        else if(getLocationInfo().getTrayInfo().getType().getValue() == 9)
        {
            // Type 9 reverses the stored slot: CRU slot 20 still gives the left string but stores
            // SLOT_2, and 21 stores SLOT_1.
            switch(cruSlot)
            {
            case 20:
                m_SupportCRUSlot = SLOT_2;
                locationString =  Resource.getString("LEFT_SUPPORT_CANISTER");
                break;
            case 21:
                m_SupportCRUSlot = SLOT_1;
                locationString =  Resource.getString("RIGHT_SUPPORT_CANISTER");
                break;
                default:
                    locationString = Resource.getString("NOT_AVAILABLE");
            }
        }
        else
        {
            // Other tray types get fan canister names and leave m_SupportCRUSlot unchanged.
            switch(cruSlot)
            {
                case 20:
                    locationString = Resource.getString("LEFT_FAN_CANISTER");
                    break;
                case 21:
                    locationString = Resource.getString("RIGHT_FAN_CANISTER");
                    break;
                default:
                    locationString = Resource.getString("NOT_AVAILABLE");
            }
        }
        
        return locationString;
    }
    
    /**
     * Gives true only for tray types 10 and 9; a missing tray is traced and gives false.
     */
    public boolean isWithinSupportCanister()
    {
            
        boolean rc = false;
        LocationInfo li = null;
        TrayInfo ti = null;
        li = getLocationInfo();
        ti = li.getTrayInfo();
        if (ti == null)
        {
            Trace.print(79, "Cannot determine tray info for fan location ");
            rc = false;
        }
        else
        {
            int val = ti.getType().getValue();
            if (val == 10 || (val == 9))
            {
                rc = true;
            }
        }
        
        return rc;
    }
    
    public int getSupportCRUSlot()
    {
        // Called for its side effect of setting m_SupportCRUSlot; the result is -1 when no branch
        // has ever mapped a slot, for instance on a tray that is neither type 9 nor 10.
        String physicalLocation = getPhysicalLocationString();
        if (Trace.isTracing(0))
        {
            Trace.println(0, "Fan Location " + physicalLocation);
        }
        return m_SupportCRUSlot;
    }    

    public void swizzleReferences(ObjectGraph graph)
    {
        if (m_LocationInfo == null)
        {
            m_LocationInfo = new LocationInfo(getPhysicalLocation());
            m_LocationInfo.swizzleReferences(graph);
        }
    }
    
   private ManagementObjectReference m_Ref;
   private LocationInfo m_LocationInfo = null;
   /**
    * Starts at -1 and changes only when getPhysicalLocationString maps a support-CRU slot.
    */
   private int m_SupportCRUSlot = -1;
}
