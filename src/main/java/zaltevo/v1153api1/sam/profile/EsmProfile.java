/*
 * Builds a status profile for the ESM canisters of one tray. The constructor walks the EsmInfo
 * array once and puts each ESM into at most one problem counter, and those counters then drive the
 * tree icon, the tooltip, the report header bullet and allComponentsAreOptimal. An ESM reported
 * optimal still counts as a problem when it has lost path redundancy or when the tray flags a
 * version, factory defaults, hardware, tray ID or wiring mismatch. getTableFor renders one ESM as
 * a two-column attribute/value table, and getStatusIconURL repeats the constructor's
 * classification for each ESM to choose its icon.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;
import zaltevo.v1153api1.symbol.ESMStatus;

public class EsmProfile extends TrayComponentProfile
{
    /**
     * The array passed to the constructor, indexed directly; the tray flags in m_TrayInfo apply to
     * every ESM in it.
     */
    private EsmInfo[] m_EsmInfos;
    private TrayInfo m_TrayInfo;    
    /**
     * The icon and the tooltip are computed on first request and cached. The counters change only
     * in the constructor, so neither cached value can go stale.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;  
    // Only one of these is incremented per ESM in any given component profile.
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    private int m_RemovedCount = 0;
    private int m_MisWireCount = 0;
    private int m_UncertifiedCount = 0;
    private int m_LostRedundancyCount = 0;
    private int m_UnsupportedCount = 0;
    
    /**
     * All classification happens here, up front. An empty array leaves every counter at zero, so
     * allComponentsAreOptimal returns true for it.
     */
    public EsmProfile(EsmInfo[] esms, TrayInfo trayInfo)
    {
        m_EsmInfos = esms;
        m_TrayInfo = trayInfo;
        for (int i = 0; i < m_EsmInfos.length; i++)
        {
            EsmInfo esmInfo = m_EsmInfos[i];
            switch (esmInfo.getStatus().getValue())
            {
                case ESMStatus.ESM_STAT_OPTIMAL:
                    // ESM can still be optimal and have a variety of mismatch problems.
                    // Increase mis-wires count in this case.
                    if (esmInfo.getNonRedundantAccess())
                    {
                        // Redundancy loss is tested first, so an ESM that has lost redundancy in a
                        // tray that also has a mismatch counts only as lost redundancy, not as a
                        // miswire.
                        m_LostRedundancyCount++;
                    }
                    else if (m_TrayInfo.getEsmVersionMismatch() || 
                            m_TrayInfo.getEsmFactoryDefaultsMismatch() ||
                            m_TrayInfo.getEsmHardwareMismatch() || 
                            m_TrayInfo.getTrayIDMismatch() || 
                            m_TrayInfo.getEsmMiswire())
                    {
                        // The mismatch flags belong to the tray, not to the ESM. When any of them
                        // is set, every optimal ESM in the tray that still has redundant access
                        // adds to this count, so two such ESMs give 2.
                        m_MisWireCount++;
                    }
                    break;
                case ESMStatus.ESM_STAT_FAILED:
                    m_FailedCount++;
                    break;
                case ESMStatus.ESM_STAT_REMOVED:
                    m_RemovedCount++;
                    break;
                case ESMStatus.ESM_STAT_UNKNOWN:
                    m_UnknownCount++;
                    break;
                case ESMStatus.ESM_STAT_UNSUPPORTED:
                    m_UnsupportedCount++;
                    break;    
                case ESMStatus.ESM_STAT_UNCERTIFIED:
                    m_UncertifiedCount++;
                    break;
                default:
                    // An unrecognized status value is only written to the trace and counted
                    // nowhere, so it leaves allComponentsAreOptimal unaffected. getStatusIconURL
                    // still gives such an ESM the needs-attention icon.
                    Trace.print(79, "Unexpected ESM status : " +
                        esmInfo.getStatus().getValue());
                    break;
            }
        }
    }
    
    /**
     *      Returns an icon representing the status of this esm
     *      component profile.
     */
    public Icon getTreeIcon()
    {
        if (m_StatusIcon == null)
        {
            if (allComponentsAreOptimal())
            {
                m_StatusIcon = Resource.getIcon(getClass(), 
                    "ESM_OPTIMAL_TREENODE");
            }
            else
            {
                m_StatusIcon = Resource.getIcon(getClass(), 
                    "ESM_NEEDS_ATTENTION_TREENODE");
            }
        }
        return m_StatusIcon;
    }
    
    /*
     * If there is more than one component, then return the plural
     * description, otherwise the return item is the singular description.
     */
    public String getDescription()
    {
        String result;
        // Only a count above one selects the plural text, so both a single ESM and an empty array
        // read as singular.
        if (m_EsmInfos.length > 1)
        {
            result = Resource.getString("ESM_CANISTERS");
        }
        else
        {
            result = Resource.getString("ESM_CANISTER");
        }
        return result;
    }
    
    public Vector getAggregateComponentProfiles()
    {
        // ESM profiles have no child profiles; each call returns a fresh empty Vector.
        return new Vector();
    }
    
    /*
     * Generate a tooltip explaining the condition of this component.
     */
    public String getToolTip()
    {
        if (m_ToolTip == null)
        {
            if (allComponentsAreOptimal())
            {
                m_ToolTip = Resource.getString("ESM_CANISTERS_OPTIMAL");
            }
            else
            {
                m_ToolTip = Resource.getString("ESM_CANISTERS_NEED_ATTENTION");
            }
        }
        return m_ToolTip;
    }
    
    /*
     * Returns true when all components are in the optimal state.
     */
    public boolean allComponentsAreOptimal()
    {
        // True only when all seven counters are zero; the constructor decides which cases count.
        return (m_FailedCount == 0 && m_RemovedCount == 0 &&
            m_UnknownCount == 0 && m_LostRedundancyCount == 0 && 
            m_MisWireCount == 0 && m_UncertifiedCount == 0 &&
            m_UnsupportedCount == 0);
    }
    /**
     * Rows are built by appending to two parallel vectors, attNames and attValues, and each row
     * must add exactly one entry to each. The final loop pairs them by index, so a name added
     * without a value would shift every later row.
     */
    protected DocumentTableCell[][] getTableFor(Object item, DocumentWrapper printWrapper, int componentNumber)
    {
        EsmInfo esmInfo = (EsmInfo)item;
        Object[] arg = new Object[1];
        // One cell object is shared by every empty product ID, part number or serial number value
        // in this table.
        DocumentTableCell naCell = new DocumentTableCell(
            Resource.getString("NOT_AVAILABLE"));
        int size = 2;
        Vector attNames = new Vector();
        Vector attValues = new Vector();
        

        // build attributes and values
        DocumentTableCell cell = new DocumentTableCell(Resource.getString("ESM_STATUS"));
        cell.setAttributes(1);
        attNames.add(cell);
        
        DocumentTableCell statusEntry;
        // For an optimal ESM the label shows a single tray mismatch, checked in the order version,
        // tray ID, wiring, hardware, factory defaults. Example: a tray with both a hardware
        // mismatch and a miswire shows ESM_MISWIRED. Lost redundancy alone keeps the plain status
        // string and shows up in the path redundancy row instead.
        if (esmInfo.getStatus().getValue() == ESMStatus.ESM_STAT_OPTIMAL)
        {
            if (m_TrayInfo.getEsmVersionMismatch()) 
            {
                statusEntry = new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION_MISMATCH"));
            }
            else if (m_TrayInfo.getTrayIDMismatch()) 
            {
                statusEntry = new DocumentTableCell(Resource.getString("ESM_ID_MISMATCH")); 
            }
            else if (m_TrayInfo.getEsmMiswire())
            {
                statusEntry = new DocumentTableCell(Resource.getString("ESM_MISWIRED")); 
            }
            else if (m_TrayInfo.getEsmHardwareMismatch()) 
            {
                statusEntry = new DocumentTableCell(Resource.getString("ESM_HARDWARE_MISMATCH"));
            }
            else if (m_TrayInfo.getEsmFactoryDefaultsMismatch())
            {
                // A factory defaults mismatch uses the same label family as the factory settings
                // version row added below.
                statusEntry = new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_MISMATCH"));
            }
            else
            {
                statusEntry = new DocumentTableCell(esmInfo.getStatusString());
            }
        }
        else 
        {
            statusEntry = new DocumentTableCell(esmInfo.getStatusString());
        }
        // The icon comes from getStatusIconURL, so an optimal ESM with lost redundancy gets the
        // needs-attention icon while its text still shows its plain status.
        statusEntry.setIconURL(getStatusIconURL(esmInfo));
        statusEntry.setAttributes(1);
        attValues.add(statusEntry);
            
        attNames.add(new DocumentTableCell(Resource.getString("ESM_FIRMWARE_VERSION")));
        // arg is a one-slot argument array reused by the MessageFormat calls: here it carries the
        // firmware version, and later the tray ID. When the tray reports a version mismatch, the
        // version is wrapped in the ESM_FW_VERSION_MISMATCH pattern instead of being shown bare.
        arg[0] = esmInfo.getSoftwareVersion();
        if (m_TrayInfo.getEsmVersionMismatch()) 
        {
            attValues.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ESM_FW_VERSION_MISMATCH"), arg)));
        }
        else
        {
            attValues.add(new DocumentTableCell((String) arg[0]));
        }
        
        String factorySettings = "";
        attNames.add(new DocumentTableCell(Resource.getString("PROFILE_BYPASSED_DRIVE_NVRAM_VERSION")));
        // The factory settings row reads "not applicable" when unsupported, and "not available"
        // when SamUtilities.isESMFirmwareCorrupt rejects the version string. Otherwise it shows
        // the version string itself.
        if(esmInfo.getFactoryDefaultsData().getIsSupported())
        {
            if (SamUtilities.isESMFirmwareCorrupt(esmInfo.getFactoryDefaultsVersionString()))
            {
                factorySettings = Resource.getString("NOT_AVAILABLE"); 
            }
            else
            {
                factorySettings = esmInfo.getFactoryDefaultsVersionString();
            }
        }
        else
        {
            factorySettings = Resource.getString("NOT_APPLICABLE"); 
        }
        attValues.add(new DocumentTableCell(factorySettings));
        
        attNames.add(new DocumentTableCell(Resource.getString("ESM_MAXIMUM_DATA_RATE")));
        // Both data rate rows pass the raw speed value to SamUtilities.getInterfaceSpeedString to
        // get display text.
        attValues.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getMaxSpeed().getValue())));

        attNames.add(new DocumentTableCell(Resource.getString("ESM_CURRENT_DATA_RATE")));
        attValues.add(new DocumentTableCell(SamUtilities.getInterfaceSpeedString(esmInfo.getCurrentSpeed().getValue())));
            
        attNames.add(new DocumentTableCell(Resource.getString("LOCATION")));
        attValues.add(new DocumentTableCell(esmInfo.getPositionName()));
            
        attNames.add(new DocumentTableCell(Resource.getString("ESM_CARD_PATH_REDUNDANCY")));
        if (esmInfo.getNonRedundantAccess()) 
        {
            attValues.add(new DocumentTableCell(Resource.getString("PATH_REDUNDANCY_LOST")));
        }
        else 
        {
            attValues.add(new DocumentTableCell(Resource.getString("OK")));
        }
            
        attNames.add(new DocumentTableCell(Resource.getString("TRUNKING_SUPPORTED")));
        attValues.add(new DocumentTableCell((esmInfo.getIsTrunkCapable()) ? Resource.getString("PROFILE_YES"): Resource.getString("PROFILE_NO")));
        
        // The trunking-active row exists only for trunk-capable ESMs. A trunk miswire replaces its
        // yes/no answer with TRUNK_MISWIRED.
        if (esmInfo.getIsTrunkCapable())
        { 
            attNames.add(new DocumentTableCell(Resource.getString("IS_TRUNKING_ACTIVE")));
            String trunkingValue = esmInfo.getEsmChannelPort().getIsTrunkActive() ? Resource.getString("PROFILE_YES") : Resource.getString("PROFILE_NO");
            attValues.add(new DocumentTableCell(esmInfo.getTrunkMiswire() ? Resource.getString("TRUNK_MISWIRED") : trunkingValue));
        }
        
        attNames.add(new DocumentTableCell(Resource.getString("ESM_PRODUCT_ID")));
        // An empty product ID shows the shared not-available cell; the part number and serial
        // number below follow the same rule.
        if (esmInfo.getProductID().length() == 0)
        {
            attValues.add(naCell);
        }
        else 
        {
            attValues.add(new DocumentTableCell(esmInfo.getProductID()));
        }
            
        attNames.add(new DocumentTableCell(Resource.getString("ESM_PART_NUMBER")));
        if (esmInfo.getPartNumber().length() == 0)
        {
            attValues.add(naCell);
        }
        else 
        {
            attValues.add(new DocumentTableCell(esmInfo.getPartNumber()));
        }
            
        attNames.add(new DocumentTableCell(Resource.getString("ESM_SERIAL_NUMBER")));
        if (esmInfo.getSerialNumber().length() == 0)
        {
            attValues.add(naCell);
        }
        else 
        {
            attValues.add(new DocumentTableCell(esmInfo.getSerialNumber()));
        }
    
        attNames.add(new DocumentTableCell(Resource.getString("ESM_DATE_CODE")));
        attValues.add(new DocumentTableCell(esmInfo.getManufacturerDateString()));
    
        // The tray ID row is appended only on a tray ID mismatch, formatting the tray's id through
        // the reused arg slot.
        if (m_TrayInfo.getTrayIDMismatch()) 
        {
            attNames.add(new DocumentTableCell(Resource.getString("ESM_TRAYID")));
            arg[0] = Integer.toString(m_TrayInfo.getTrayId());
            attValues.add(new DocumentTableCell(MessageFormat.format(Resource.getString("ESM_TRAYID_MISMATCH"), arg)));
        }
        
        // The row count follows the optional rows: 12 always, plus one for a trunk-capable ESM and
        // one for a tray ID mismatch, giving 12 to 14 rows of two columns each.
        DocumentTableCell[][] cells = new DocumentTableCell[attNames.size()][size];
        // fill in cells with attributes and values
        for (int i = 0 ; i < attNames.size(); i++) 
        {                
            cells[i][0] = (DocumentTableCell)attNames.get(i);
            cells[i][1] = (DocumentTableCell)attValues.get(i);
        }
        return cells;        
    }
    
    protected URL getStatusIconURL(Object item)
    {
        EsmInfo esmInfo = (EsmInfo)item;
        // Mirrors the constructor's classification. Only an optimal ESM with redundant access and
        // no tray mismatch gets the optimal icon; every other listed status, and any unexpected
        // value, gets the needs-attention icon.
        switch (esmInfo.getStatus().getValue())
        {    
            case ESMStatus.ESM_STAT_OPTIMAL:
                // ESM can still be optimal and have a variety of mismatch problems.
                if (esmInfo.getNonRedundantAccess())
                {
                    return Resource.getIconURL(getClass(), "ICON_NEEDATT");
                }
                else if (m_TrayInfo.getEsmVersionMismatch() || 
                         m_TrayInfo.getEsmFactoryDefaultsMismatch() ||
                         m_TrayInfo.getEsmHardwareMismatch() || 
                         m_TrayInfo.getTrayIDMismatch() || 
                         m_TrayInfo.getEsmMiswire())
                {
                    return Resource.getIconURL(getClass(), "ICON_NEEDATT");
                }
                return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
            case ESMStatus.ESM_STAT_FAILED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case ESMStatus.ESM_STAT_REMOVED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case ESMStatus.ESM_STAT_UNKNOWN:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case ESMStatus.ESM_STAT_UNSUPPORTED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            case ESMStatus.ESM_STAT_UNCERTIFIED:
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            default:
                // An unexpected value is traced before falling back to the needs-attention icon.
                Trace.println(79, "Unexpected ESM status : " +
                    esmInfo.getStatus().getValue());
                return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }
    }

    /**
     *   Specific implementation for each component profile to
     *   return the number of components that this component profile
     *   is returning components for.
     */
    protected int getComponentCount()
    {
        // Counts every entry of the constructor's array, including ESMs whose status was not
        // recognized.
        return m_EsmInfos.length;
    }
    
    protected Object[] getComponentInfos()
    {
        return m_EsmInfos;
    }
        
    
    // --------------------------------------------------
    // Report specific functions
    // --------------------------------------------------
    /**
     *      Returns url to the image to be shown in the
     *      header bullet.
     */
    protected URL getReportHeaderIconURL()
    {
        // Uses the same all-counters-zero test as the tree icon and the tooltip, but is recomputed
        // on each call instead of cached.
        URL result;
        if (allComponentsAreOptimal())
        {
            result = Resource.getIconURL(getClass(), "ESM_OPTIMAL_BULLET");
        }
        else
        {
            result = Resource.getIconURL(getClass(), 
                "ESM_NEEDS_ATTENTION_BULLET");
        }
        return result;
    }
    
    /**
     *      Returns the name of the component displayed in
     *      the bullet. Name should be properly localized.
     */
    protected String getReportHeaderComponentName()
    {
        // The header text is fixed and, unlike getDescription, does not vary with the number of
        // ESMs.
        return Resource.getString("ESM_CANISTERS_DETECTED");
    }
}
