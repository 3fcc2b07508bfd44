/*
 * Builds the tray profile for a set of SFPs. The constructor filters the given SfpInfo array by
 * status value and counts failed (2) and unknown (4) entries. Those two counts alone decide
 * whether the tree icon and tooltip show the optimal or the needs-attention form, and both are
 * cached on first use. The report methods write a count header, then one 14-row label/value table
 * per kept SFP, either indented or nested beside a status bullet. Location and attached-to text
 * are looked up at report time through the facade's StorageArrayInfo.
 */
package zaltevo.v1015api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.EsmInfo;
import zaltevo.v1015api00.sam.jal.MinihubInfo;
import zaltevo.v1015api00.sam.jal.SfpInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.util.SFPLocationLabelTranslator;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.DocumentWrapper;
import zaltevo.v1015api00.symbol.ControllerSFP;
import zaltevo.v1015api00.symbol.SFPParentTypeData;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class SfpProfile implements TrayComponentProfile {

    /**
     * Holds only the SFPs the constructor kept, in input order, so status 3 entries never appear
     * in any report or count.
     */
    private SfpInfo [] m_SfpInfos;
    /**
     * Filled lazily by getTreeIcon and never cleared; this stays valid because the counts it
     * depends on change only in the constructor.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;
    /**
     * This and m_UnknownCount are incremented only in the constructor and together drive
     * allComponentsAreOptimal.
     */
    private int m_FailedCount = 0;
    private int m_UnknownCount = 0;
    
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Width pairs passed to addTable: this one for the label/value table, the next one for the
     * bullet/content wrapper table.
     */
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = { 35, 65 };
    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = { 20, 80  };

    /**
     * Example: statuses {1, 2, 3, 4, 7} keep four entries, giving m_FailedCount 1 and
     * m_UnknownCount 1. The entry with 7 is kept and traced but not counted, so on its own it
     * would leave the profile optimal.
     */
    public SfpProfile(SfpInfo [] sfpInfo, StorageArrayFacade storageArrayFacade) {
        Vector vect = new Vector();
        m_StorageArrayFacade = storageArrayFacade;
        for (int i = 0; i < sfpInfo.length; i++) {
            SfpInfo nextSfpInfo = sfpInfo[i];
                switch (nextSfpInfo.getStatus().getValue()) {
                case 1:
                        vect.add(nextSfpInfo);
                        break;

                case 2:
                    m_FailedCount++;
                    vect.add(nextSfpInfo);
                    break;

                // status 3 entries are left out of the profile
                case 3:
                    break;

                case 4:
                    m_UnknownCount++;
                    vect.add(nextSfpInfo);
                    break;
                    
                // An unrecognised status is still kept for display but adds to neither count.
                default:
                    vect.add(nextSfpInfo);
                    Trace.println(79, "Unexpected SFP status : " + nextSfpInfo.getStatus().getValue());
                    break;
            }
        }

        // Copies the filtered Vector into a typed array of exactly the kept size, keeping the
        // original order.
        m_SfpInfos = new SfpInfo[vect.size()];
        for (int i = 0; i < vect.size(); i++) {
            m_SfpInfos[i] = (SfpInfo)vect.get(i);
        }
    }
    
    public Icon getTreeIcon() {
        // Computed once; later calls return the cached icon even if allComponentsAreOptimal would
        // now answer differently.
        if (m_StatusIcon == null) {
            if (allComponentsAreOptimal()) {
                m_StatusIcon = Resource.getIcon(getClass(), "GBIC_OPTIMAL_TREENODE");
            } else {
                m_StatusIcon = Resource.getIcon(getClass(), "GBIC_FAILED_TREENODE");
            }
        }
        return m_StatusIcon;
    }

    public String getDescription() {
        // Uses the plural label only for more than one entry, so zero entries get the singular
        // label. getReportHeader instead treats zero as plural.
        if (m_SfpInfos.length > 1) {
            return Resource.getString("SFPS");
        } else {
            return Resource.getString("SFP");
        }
    }

    /**
     * Returns a fresh empty Vector on each call; this profile offers no sub-profiles.
     */
    public Vector getSupportedSubProfiles() {
        return new Vector();
        
    }

    public String getToolTip() {
        // Cached like m_StatusIcon, using the same optimal/needs-attention rule.
        if (m_ToolTip == null) {
            if (allComponentsAreOptimal()) {
                m_ToolTip = Resource.getString("TOOLTIP_ALL_SFPS_OPTIMAL");
            } else {
                m_ToolTip = Resource.getString("TOOLTIP_SFPS_NEED_ATTENTION");
            }
            
        }
        return m_ToolTip;
    }

    public void addReport(DocumentWrapper docWrapper) {
        // Header first, then one table per SFP, all indented; the indent is undone at the end so
        // later content keeps its own level.
        docWrapper.addTextLine(getReportHeader(), 1);
        docWrapper.addNewLine();
        
        docWrapper.indent();

        for (int i = 0; i < m_SfpInfos.length; i++) {            
            docWrapper.addTable(getTableFor(m_SfpInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            docWrapper.addNewLine();
        }
        docWrapper.unindent();
    }
    
    public void addBulletReport(DocumentWrapper docWrapper) {
        // The font is enlarged only for the header line and reset before the per-SFP tables are
        // written.
        docWrapper.incrementFontSize();
        docWrapper.addTextLine(getReportHeader(), 1);
        docWrapper.addNewLine();
        docWrapper.setFontSizeToDefault();
        
        for (int i = 0; i < m_SfpInfos.length; i++) {
            URL bulletURL = getBulletURLFor(m_SfpInfos[i]);
            // One row with two cells: the status bullet icon on the left and the full detail table
            // nested on the right.
            DocumentTableCell[][] table = new DocumentTableCell[1][2];
            DocumentTableCell cell00 = new DocumentTableCell();
            cell00.setIconURL(bulletURL);
            table[0][0] = cell00;
            
            DocumentTableCell cell01 = new DocumentTableCell();
            cell01.setCellContents(getTableFor(m_SfpInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            table[0][1] = cell01;
            docWrapper.addTable(table, OUTER_TABLE_COLUMN_WIDTHS);
            docWrapper.addNewLine();
        }
    }


    /**
     * The listener is ignored; output is identical to the one-argument form.
     */
    public void addBulletReport(DocumentWrapper docWrapper, ActionListener listener) {
        addBulletReport(docWrapper);
    }

    public boolean allComponentsAreOptimal() {
        // Looks only at the counts, so entries with unexpected status values or status 3 never
        // make this false.
        return (m_FailedCount == 0) && (m_UnknownCount == 0);
    }


    /**
     * Formats the count as argument {0}. Example: 1 entry selects SFP_COUNT, while 0 or 3 entries
     * select SFPS_COUNT.
     */
    private String getReportHeader() {
        
        Object [] args = new Object[1];
        args[0] = new Integer(m_SfpInfos.length);
        if (m_SfpInfos.length != 1) {
            return MessageFormat.format(Resource.getString("SFPS_COUNT"), args);
        } else {
            return MessageFormat.format(Resource.getString("SFP_COUNT"), args);
        }
    }

    private DocumentTableCell[][] getTableFor(SfpInfo sfpInfo) {
        // Rows 0 through 13 are all filled below, so the returned table has no null cells; adding
        // a row means enlarging this size.
        DocumentTableCell[][] theTable = new DocumentTableCell[14][2];
        
        theTable[0][0] = new DocumentTableCell(Resource.getString("SFP_STATUS"));
        // Both cells of the status row get attribute 1, setting them apart from the plain rows
        // below.
        theTable[0][0].setAttributes(1);
            theTable[0][1] = new DocumentTableCell(sfpInfo.getStatusString());
            // The status cell carries an icon chosen per SFP by getStatusIconURLFor.
            theTable[0][1].setIconURL(getStatusIconURLFor(sfpInfo));
            theTable[0][1].setAttributes(1);
        
        theTable[1][0] = new DocumentTableCell(Resource.getString("ATTACHED_TO"));
        theTable[1][1] = new DocumentTableCell(getAttachedToInfoFor(sfpInfo));
        
        theTable[2][0] = new DocumentTableCell(Resource.getString("LOCATION"));
        // The location label needs the array-wide info as well as the SFP itself, so it is fetched
        // from the facade on every table build.
        theTable[2][1] = new DocumentTableCell(
        		SFPLocationLabelTranslator.getSFPLocationString(m_StorageArrayFacade.getStorageArrayInfo(), sfpInfo));
        
        theTable[3][0] = new DocumentTableCell(Resource.getString("SFP_SPEED"));
        theTable[3][1] = new DocumentTableCell(sfpInfo.getSFPSpeedString());
        
        theTable[4][0] = new DocumentTableCell(Resource.getString("SFP_LINK_LENGTH"));
        theTable[4][1] = new DocumentTableCell(sfpInfo.getSFPLinklengthString());

        theTable[5][0] = new DocumentTableCell(Resource.getString("SFP_CONNECTOR"));
        theTable[5][1] = new DocumentTableCell(sfpInfo.getSFPConnectorTypeString());

        theTable[6][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMITTER_TYPE"));
        theTable[6][1] = new DocumentTableCell(sfpInfo.getSFPTransmitterTypeString());
        
        theTable[7][0] = new DocumentTableCell(Resource.getString("SFP_TRANSMISSION_MEDIA"));
        theTable[7][1] = new DocumentTableCell(sfpInfo.getSFPTransmissionTypeString());
        
        theTable[8][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_IEEE_COMPANY_ID"));
        theTable[8][1] = new DocumentTableCell(sfpInfo.getVendorId());
        
        theTable[9][0] = new DocumentTableCell(Resource.getString("SFP_VENDOR_REVISION"));
        // Rows 9 to 12 all read from the same getSfpType() result.
        theTable[9][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorRev());
        
        theTable[10][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
        theTable[10][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorPN());
        
        theTable[11][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
        theTable[11][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorSN());
        
        theTable[12][0] = new DocumentTableCell(Resource.getString("VENDOR"));
        theTable[12][1] = new DocumentTableCell(sfpInfo.getSfpType().getVendorName());
        
        theTable[13][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
        theTable[13][1] = new DocumentTableCell(sfpInfo.getManufacturerDateString());
        
        return theTable;
    }

    private URL getStatusIconURLFor(SfpInfo sfpInfo) {
        // Only status 1 gets the optimal icon; every other value, including unexpected ones, gets
        // the needs-attention icon. Status 3 is listed but never reaches here from m_SfpInfos.
        switch (sfpInfo.getStatus().getValue()) {
        case 1:
            return Resource.getIconURL(getClass(), "ICON_OPTIMAL");

        case 2:
        case 3:
        case 4:
            return Resource.getIconURL(getClass(), "ICON_NEEDATT");
            
        default:
            Trace.println(79, "Unexpected SFP status : " + sfpInfo.getStatus().getValue());
            return Resource.getIconURL(getClass(), "ICON_NEEDATT");
        }        
    }

    private URL getBulletURLFor(SfpInfo sfpInfo) {
        // Uses the same status-to-choice rule as getStatusIconURLFor, but selects bullet images
        // for the bullet report.
        switch (sfpInfo.getStatus().getValue()) {
        case 1:
            return Resource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");

        case 2:
        case 3:
        case 4:
            return Resource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
            
        default:
            Trace.println(79, "Unexpected SFP status : " + sfpInfo.getStatus().getValue());
            return Resource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
        }        
    }

    private String getAttachedToInfoFor(SfpInfo sfpInfo) {
    	// Builds the attached-to text from the parent type. Args1 serves the one-argument message
    	// formats and args2 the host minihub format.
    	StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
    	
        Object [] args1 = new Object[1];
        Object [] args2 = new Object[2];
        SFPParentTypeData sfpParentTypeData = sfpInfo.getParentData();
        
        // parent type 3: controller, 1: ESM, 2: minihub
        if (sfpParentTypeData.getSfpParentType().getValue() == 3) {
            ControllerSFP controllerSfp = sfpInfo.getParentData().getControllerSFP();
            ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(controllerSfp.getParentController());
            // A controller that cannot be resolved yields an empty string rather than a label.
            if (controllerInfo == null) {
                return "";
            }
            args1[0] = controllerInfo.getControllerSlotName();
            
            // Controller SFP type 1 is reported as a host-side SFP; any other type is reported as
            // a drive-side SFP.
            if (controllerSfp.getControllerSFPType().getValue() == 1) {
                    return MessageFormat.format(Resource.getString("CONTROLLER_HOST_SFP"), args1);
            } else {
                    return MessageFormat.format(Resource.getString("CONTROLLER_DRIVE_SFP"), args1);
            }
        } else if (sfpParentTypeData.getSfpParentType().getValue() == 1) {
            EsmInfo esmInfo = storageArrayInfo.getEsmInfoFor(sfpInfo.getParentData().getParentEsm());
            if (esmInfo == null) {
                return "";
            }
            
            // Only ESMs in slot 1 or 2 get a location label; any other slot reports NOT_AVAILABLE.
            if ((esmInfo.getPhysicalLocation().getSlot() == 1) || (esmInfo.getPhysicalLocation().getSlot() == 2)) {
                args1[0] = esmInfo.getPhysicalLocationString();
                return MessageFormat.format(Resource.getString("ESM_SFP"), args1);
            } else {
                return Resource.getString("NOT_AVAILABLE");
            }
        } else if (sfpParentTypeData.getSfpParentType().getValue() == 2) {
            MinihubInfo miniHubInfo = storageArrayInfo.getMinihubInfoFor(sfpInfo.getParentData().getParentMinihub());
            
            // Minihub type 1 needs two arguments, the parent controller's slot name and the
            // channel. Type 2 needs only the channel, and any other type gives
            // INTERNAL_ERROR_STRING.
            if (miniHubInfo.getMinihubData().getMinihubType().getValue() == 1) {
                args2[0] = storageArrayInfo.getControllerInfoFor(
                        miniHubInfo.getMinihubData().getParentController()).getControllerSlotName();
                // The channel is converted to a String first, so MessageFormat inserts it without
                // number formatting.
                args2[1] = Integer.toString(miniHubInfo.getChannel());
                return MessageFormat.format(Resource.getString("HOST_MINIHUB_GBIC"), args2);
            } else if (miniHubInfo.getMinihubData().getMinihubType().getValue() == 2) {
                args1[0] = Integer.toString(miniHubInfo.getChannel());
                return MessageFormat.format(Resource.getString("DRIVE_MINIHUB_SFP"), args1);                
            } else {
                return Resource.getString("INTERNAL_ERROR_STRING");
            }            
        } else {
            // Reached for any parent type other than 1, 2 or 3.
            return Resource.getString("INTERNAL_ERROR_STRING");
        }
    }
}
