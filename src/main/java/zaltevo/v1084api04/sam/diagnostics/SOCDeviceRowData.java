package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.SocDeviceData;

import java.text.MessageFormat;

/**
 * This class builds the summary line for one SOC device.
 */
public class SOCDeviceRowData {
    private String m_SocSummaryLine = null;

    private int m_SocListId;

    private SocDeviceData m_SocDeviceData;

    private StorageArrayInfo m_StorageArrayInfo;

    /** The constructor creates the summary line string */
    public SOCDeviceRowData(SocDeviceData socDeviceData, int id, StorageArrayInfo storageArrayInfo) {
        m_SocDeviceData = socDeviceData;
        m_SocListId = id;
        m_StorageArrayInfo = storageArrayInfo;
        setSummaryLine();
    }

    /** Returns the summary line string */
    public String getSummaryLine() {
        return m_SocSummaryLine;
    }

    /**
     * calculates the summary line string for this particular socDevice from its
     * id, hub/switch mode, managed mode, collection time and parent location
     */
    private void setSummaryLine() {
        StringBuffer modes = new StringBuffer(100);
        long duration = m_SocDeviceData.getCollectionElapsedTime();

        if (duration < 0)
            duration = 0;

        if (m_SocDeviceData.getHubMode()) {
            modes.append(Resource.getString("HUB_MODE"));
        } else {
            modes.append(Resource.getString("SWITCH_MODE"));
        }

        modes.append(Resource.getString("DIVIDER"));

        if (m_SocDeviceData.getManagedMode()) {
            modes.append(Resource.getString("MANAGED_MODE"));
        } else {
            modes.append(Resource.getString("UNMANAGED_MODE"));
        }

        // arguments: device id, modes, collection time, parent location
        m_SocSummaryLine = MessageFormat.format(Resource.getString("SOC_DEVICE"), new Object[] { new Integer(m_SocListId), modes.toString(),
                SamUtilities.timeDurationToString(duration), getParentLocation() });
    }

    /**
     * this method finds the location description of the parent (controller,
     * ESM or drawer) of this SOC device
     */
    private String getParentLocation() {
        TrayInfo trayInfo = null;
        String parentLocation = new String();
        ControllerInfo controllerInfo = null;
        EsmInfo esmInfo = null;
        DrawerInfo drawerInfo = null;

        switch (m_SocDeviceData.getParent().getSocParentType().getValue()) {
        case 1:

            controllerInfo = m_StorageArrayInfo.getControllerInfoFor(m_SocDeviceData.getParent().getParentController());

            if (controllerInfo != null)
                trayInfo = m_StorageArrayInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());

            if (trayInfo != null) {
                // get the string format for the controller location
                parentLocation = MessageFormat.format(Resource.getString("SOC_PARENT_CONTROLLER"), new Object[] { controllerInfo.getControllerSlotName(),
                        new Integer(trayInfo.getTrayId()) });
            }
            if (controllerInfo == null || trayInfo == null) {
                // set trace message that the controllerRef is null or not correct
                Trace.println(79, "Soc Device " + m_SocListId + " Parent controllerRef is not correct or null");
            }
            break;
        case 2:
            esmInfo = m_StorageArrayInfo.getEsmInfoFor(m_SocDeviceData.getParent().getParentEsm());

            if (esmInfo != null)
                trayInfo = m_StorageArrayInfo.getTrayInfoFor(esmInfo.getLocationInfo().getTrayRef());

            if (trayInfo != null) {
                parentLocation = MessageFormat.format(Resource.getString("SOC_PARENT_ESM"), new Object[] { esmInfo.getPhysicalLocationString(),
                        new Integer(trayInfo.getTrayId()) });
            }
            if (esmInfo == null || trayInfo == null) {
                // set trace message that the ESMRef is null or not correct
                Trace.println(79, "Soc Device " + m_SocListId + " Parent esmRef is not correct or null");
            }
            break;
        case 3:
            drawerInfo = (DrawerInfo) m_StorageArrayInfo.getObjectInfoFor(m_SocDeviceData.getParent().getParentDrawer(), DrawerInfo.class);

            if (drawerInfo != null)
                trayInfo = m_StorageArrayInfo.getTrayInfoFor(drawerInfo.getLocationInfo().getTrayRef());

            if (trayInfo != null) {
                parentLocation = MessageFormat.format(Resource.getString("SOC_PARENT_DRAWER"), new Object[] { drawerInfo.getPositionName(),
                        new Integer(trayInfo.getTrayId()) });
            }
            if (drawerInfo == null || trayInfo == null) {
                // set trace message that the DrawerRef is null or not correct
                Trace.println(79, "Soc Device " + m_SocListId + " Parent drawerRef is not correct or null");
            }
            break;
        default:
            Trace.println(88, "Soc Device Parent type is unknown");
        }

        return parentLocation;
    }

}
