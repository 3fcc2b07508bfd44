/*
 * Builds one summary text line for an SOC device, containing its list number, hub or switch mode,
 * managed state, collection elapsed time and the location of its parent component. The constructor
 * computes the line once, and getSummaryLine only returns it. The parent location is resolved
 * through StorageArrayInfo lookups: the parent reference leads to a controller, ESM or drawer
 * record, whose location then leads to a tray. If any lookup returns null or the parent type is
 * unrecognised, the location text stays empty and a trace message is written.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.SocDeviceData;
import zaltevo.v1153api1.symbol.SocParentType;

import java.text.MessageFormat;

/**
 * This class represents SOC Device record.
 */
public class SOCDeviceRowData
{
    //- summary line text
    private String m_SocSummaryLine = null;

    /**
     * The caller-supplied device number, shown as the first argument of the SOC_DEVICE pattern and
     * in trace messages.
     */
    private int m_SocListId;
    private SocDeviceData m_SocDeviceData;
    private StorageArrayInfo m_StorageArrayInfo;


    /**
     * Constructor
     *
     * @param socDevice   SocDeviceData object.
     * @param id          The SOC Device number.
     * @param storageArrayInfo  The storage array information.
     */
    public SOCDeviceRowData(SocDeviceData socDevice, int id, StorageArrayInfo storageArrayInfo)
    {
        m_SocDeviceData = socDevice;
        m_SocListId = id;
        m_StorageArrayInfo = storageArrayInfo;
        // The line is built eagerly, so all three fields must be assigned before this call.
        setSummaryLine();
    }

    /**
     * Gets the summary line.
     *
     * @return Summary report data.
     */
    public String getSummaryLine()
    {
        return m_SocSummaryLine;
    }

    /**
     * Sets up the summary line.
     */
    private void setSummaryLine()
    {
        // The capacity of 100 is only an initial size, and the buffer grows if the mode text is
        // longer.
        StringBuffer text = new StringBuffer(100);

        long timeDiff = m_SocDeviceData.getCollectionElapsedTime();
        
        // A negative elapsed time is shown as zero duration.
        if (timeDiff < 0)
        	timeDiff = 0;
        
        // The mode text joins two resource strings with DIVIDER, for example HUB_MODE, then
        // DIVIDER, then UNMANAGED_MODE.
        if (m_SocDeviceData.getHubMode()) text.append(Resource.getString("HUB_MODE")); 
        else text.append(Resource.getString("SWITCH_MODE")); 
  
        text.append(Resource.getString("DIVIDER"));
  
        if (m_SocDeviceData.getManagedMode()) 
          text.append(Resource.getString("MANAGED_MODE")); 
        else text.append(Resource.getString("UNMANAGED_MODE"));
        
        // Argument order is {0} list id, {1} mode text, {2} elapsed duration and {3} parent
        // location, which may be an empty string.
        m_SocSummaryLine = MessageFormat.format(Resource.getString("SOC_DEVICE"), 
                                                new Object[] { Integer.valueOf(m_SocListId), 
                                                text.toString(),
                                                SamUtilities.timeDurationToString(timeDiff),
                                                getParentLocation() } );
    }

    /**
     * Gets the parent location.
     *
     * @return Parent location.
     */
    private String getParentLocation()
    {
        String parentDescription = "";
        TrayInfo trayInfo = null;
        ControllerInfo controllerInfo = null;
        EsmInfo esmInfo = null;
        DrawerInfo drawerInfo = null;

        // Each case follows the same two-step lookup, and parentDescription is set only when both
        // steps return a non-null record.
        switch (m_SocDeviceData.getParent().getSocParentType().getValue())
        {
            case SocParentType.SOC_PARENT_TYPE_CONTROLLER: //- controller
                // The controller reference leads to ControllerInfo, whose tray reference leads to
                // TrayInfo. The text combines the controller slot name with the tray id.
                controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_SocDeviceData.getParent().getParentController());
                if (controllerInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());
                    if (trayInfo != null)
                    {
                        parentDescription = MessageFormat.format(Resource.getString("SOC_PARENT_CONTROLLER"),
                                                                 new Object[] { controllerInfo.getControllerSlotName(),
                                                                                Integer.valueOf(trayInfo.getTrayId()) });
                    }
                }
                // trayInfo is looked up only after a controller is found, so one check covers both
                // failed lookups. The description then stays empty.
                if (controllerInfo == null || trayInfo == null)
                {
                    Trace.println(79, "Soc Device " + m_SocListId + " Parent controllerRef is not correct or null");
                }

                break;
            case SocParentType.SOC_PARENT_TYPE_ESM: //- ESM

                // The ESM path follows the same pattern but describes the ESM by its physical
                // location string.
                esmInfo = m_StorageArrayInfo.getEsmInfoFor(m_SocDeviceData.getParent().getParentEsm());
                if (esmInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(esmInfo.getLocationInfo().getTrayRef());
                    if (trayInfo != null)
                    {
                        parentDescription = MessageFormat.format(Resource.getString("SOC_PARENT_ESM"),
                                                                 new Object[] {esmInfo.getPhysicalLocationString(), Integer.valueOf(trayInfo.getTrayId())});
                    }
                }
                if (esmInfo == null || trayInfo == null)
                {
                    Trace.println(79, "Soc Device " + m_SocListId + " Parent esmRef is not correct or null");
                }
                break;
            case SocParentType.SOC_PARENT_TYPE_DRAWER: //- drawer

                // Drawers use the generic object lookup keyed by class, and the result is cast to
                // DrawerInfo.
                drawerInfo = (DrawerInfo)m_StorageArrayInfo.getObjectInfoFor(m_SocDeviceData.getParent().getParentDrawer(), DrawerInfo.class);
                if (drawerInfo != null)
                {
                    trayInfo = m_StorageArrayInfo.getTrayInfoFor(drawerInfo.getLocationInfo().getTrayRef());
                    if (trayInfo != null)
                    {
                        // The drawer is described by its position name and the tray id.
                        parentDescription = MessageFormat.format(Resource.getString("SOC_PARENT_DRAWER"),
                                                                 new Object[] {drawerInfo.getPositionName(),
                                                                               Integer.valueOf(trayInfo.getTrayId())});
                    }
                }
                if (drawerInfo == null || trayInfo == null)
                {
                    Trace.println(79, "Soc Device " + m_SocListId + " Parent drawerRef is not correct or null");
                }

                break;
        default:
            // For an unrecognised parent type, no lookup is attempted and the empty description is
            // returned.
            Trace.println(88, "Soc Device Parent type is unknown");
            break;
        }

        // The empty initial value is returned whenever no description could be built.
        return parentDescription;
    }
}
