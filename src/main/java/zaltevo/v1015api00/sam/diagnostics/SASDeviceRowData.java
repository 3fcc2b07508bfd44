package zaltevo.v1015api00.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.SasExpanderInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.TrayInfo;
import zaltevo.v1015api00.symbol.SasData;

import java.text.MessageFormat;

/** Class used for a SAS Device's summary data. */
public class SASDeviceRowData
{
    private String m_SasSummaryLine = null;
    private int m_SasListId;
    private SasData m_SasData;
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * The constructor for SASDeviceRowData.
     * @param sasData - jaxb symbol SasData object
     * @param sasListId - an integer identifier to differentiate the SasData objects
     * @param saInfo - StorageArrayInfo object for accessing storage array data
     */
    public SASDeviceRowData(SasData sasData, int sasListId, StorageArrayInfo saInfo)
    {
        m_SasData = sasData;
        m_SasListId = sasListId;
        m_StorageArrayInfo = saInfo;
        setSummaryLine();
    }

    /**
     * Method to retrieve the summary line localized string for the SAS Device.
     * @return a single-line text string describing the list id and parent of the SAS Device.
     */
    public String getSummaryLine()
    {
        return m_SasSummaryLine;
    }

    /**
     * Method to set the summary line localized string for the SAS Device.
     */
    private void setSummaryLine()
    {
        String[] dataSet = new String[2];
        dataSet[0] = Integer.toString(m_SasListId);
        dataSet[1] = getParentLocation();
        m_SasSummaryLine = MessageFormat.format(Resource.getString("SAS_DEVICE_DETAIL"), dataSet);
    }

    /**
     * Method to set the parent location based on the SAS port provider's type value
     * (1 controller, 2 drive, 3 expander). If the data is incorrect and cannot relate a parent
     * then the unknown location string is returned.
     * @return a String identifying the parent (tray location/controller location) for the SAS DEVICE.
     */
    private String getParentLocation()
    {
        String parent = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
        TrayInfo deviceTrayInfo = null;
        ControllerInfo parentController = null;
        SasExpanderInfo sasExpanderInfo = null;
        String[] parentArgs = new String[2];
        switch (m_SasData.getPortProvider().getType().getValue())
        {
            case 1:
                parentController = m_StorageArrayInfo.getControllerInfoFor(m_SasData.getPortProvider()
                        .getController());
                if (parentController != null)
                {
                    deviceTrayInfo = m_StorageArrayInfo
                            .getTrayInfoFor(parentController.getLocationInfo().getTrayRef());
                    parentArgs[0] = parentController.getControllerSlotName();
                    if (deviceTrayInfo != null)
                    {
                        parentArgs[1] = Integer.toString(deviceTrayInfo.getTrayId());
                        parent = MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"),
                                parentArgs);
                    }
                }
                if (parentController == null || deviceTrayInfo == null)
                {
                    Trace.println(79,
                            "SAS Device " + m_SasListId + " Parent controllerRef is not correct or null");
                }
                break;
            case 2:
                DriveInfo hostDriveInfo = m_StorageArrayInfo.getDriveInfoFor(m_SasData.getPortProvider()
                        .getDrive());
                if (hostDriveInfo != null)
                {
                    deviceTrayInfo = m_StorageArrayInfo
                            .getTrayInfoFor(hostDriveInfo.getLocationInfo().getTrayRef());
                    if (deviceTrayInfo != null)
                    {
                        parentArgs[0] = String.valueOf(deviceTrayInfo.getTrayId());
                        parentArgs[1] = hostDriveInfo.getDriveSlotName();
                        parent = MessageFormat.format(Resource.getString("DRIVE"), parentArgs);
                    }
                }
                else if (hostDriveInfo == null || deviceTrayInfo == null)
                {
                    Trace.println(79, "Drive info or tray not found");
                }
                break;
            case 3:
                sasExpanderInfo = m_StorageArrayInfo.getSasExpanderFor(m_SasData.getPortProvider()
                        .getExpander());
                if (sasExpanderInfo != null)
                {
                    // parent type 2 is a controller, otherwise the parent is an ESM
                    if (sasExpanderInfo.getParent().getExpanderParentType().getValue() == 2)
                    {
                        deviceTrayInfo = m_StorageArrayInfo.getTrayInfoFor(sasExpanderInfo
                                .getParentController().getLocationInfo().getTrayRef());
                        parentArgs[0] = sasExpanderInfo.getParentController().getControllerSlotName();
                        if (deviceTrayInfo != null)
                        {
                            parentArgs[1] = Integer.toString(deviceTrayInfo.getTrayId());
                            parent = MessageFormat.format(
                                    Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), parentArgs);
                        }
                    }
                    else
                    {
                        deviceTrayInfo = m_StorageArrayInfo.getTrayInfoFor(sasExpanderInfo.getParentEsm()
                                .getLocationInfo().getTrayRef());
                        parentArgs[0] = sasExpanderInfo.getParentEsm().getPhysicalLocationString();
                        if (deviceTrayInfo != null)
                        {
                            parentArgs[1] = Integer.toString(deviceTrayInfo.getTrayId());
                            parent = MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"),
                                    parentArgs);
                        }
                    }
                }
                if (sasExpanderInfo == null || deviceTrayInfo == null)
                {
                    Trace.println(79, "Sas Device " + m_SasListId
                            + " Parent SasExpanderRef is not correct or null");
                }
                break;
            default:
                Trace.println(79, "Sas Device Parent type is unknown");
                break;
        }
        return parent;
    }
}

// EOF
