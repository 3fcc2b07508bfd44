/*
 * Builds a report and tree-node view of a storage array's SFPs from the SfpInfo array passed in.
 * The constructor filters and tallies the SFPs by status value once. The report, icon and tooltip
 * methods then read the resulting array and counters. Each SFP is shown as a fourteen-row
 * label/value table built by getTableFor. Its "attached to" row is worked out from the parent
 * data, using the StorageArrayInfo fetched from the facade on each call.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.SfpInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.ControllerSFP;
import zaltevo.v0914api02.symbol.Minihub;
import zaltevo.v0914api02.symbol.SFPParentTypeData;
import zaltevo.v0914api02.symbol.Sfp;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class SfpProfile
    implements TrayComponentProfile
{

    private static final int[] OUTER_TABLE_COLUMN_WIDTHS = {
        20, 80
    };
    private static final int[] INNER_TABLE_COLUMN_WIDTHS = {
        35, 65
    };

    /**
     * Input order is kept, minus excluded entries: statuses {1, 2, 3, 4} give a three-element
     * m_SfpInfos, m_FailedCount 1 and m_UnknownCount 1.
     */
    public SfpProfile(SfpInfo asfpinfo[], StorageArrayFacade storagearrayfacade)
    {
        m_FailedCount = 0;
        m_UnknownCount = 0;
        Vector vector = new Vector();
        m_StorageArrayFacade = storagearrayfacade;
        for(int i = 0; i < asfpinfo.length; i++)
        {
            Sfp sfp = asfpinfo[i];
            // SFPs with status 3 are left out of the profile
            switch(sfp.getStatus().getValue())
            {
            case 3:
            	break;
            case 2:
                m_FailedCount++;
                vector.add(sfp);
                break;

            case 4:
                m_UnknownCount++;
                vector.add(sfp);
                break;

            case 1:
                vector.add(sfp);
                break;

            // Unrecognised status values are kept and traced but raise neither counter, so they do
            // not make allComponentsAreOptimal false.
            default:
                vector.add(sfp);
                Trace.println(79, "Unexpected SFP status : " + sfp.getStatus().getValue());
                break;
            }
        }

        // Each element of the input array is read through the Sfp type, so the Vector entries are
        // cast back to SfpInfo when copied into the array.
        m_SfpInfos = new SfpInfo[vector.size()];
        for(int j = 0; j < vector.size(); j++)
            m_SfpInfos[j] = (SfpInfo)vector.get(j);

    }

    /**
     * The header and newline are written before indent() and the tables after it, so the tables
     * sit one level in; unindent() restores the level for whatever the caller adds next.
     */
    public void addReport(DocumentWrapper documentwrapper)
    {
        documentwrapper.addTextLine(getReportHeader(), 1);
        documentwrapper.addNewLine();
        documentwrapper.indent();
        for(int i = 0; i < m_SfpInfos.length; i++)
        {
            documentwrapper.addTable(getTableFor(m_SfpInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            documentwrapper.addNewLine();
        }

        documentwrapper.unindent();
    }

    /**
     * Each SFP becomes a one-row outer table. The left cell holds only the status bullet icon, and
     * the right cell nests the same detail table that addReport writes directly.
     */
    public void addBulletReport(DocumentWrapper documentwrapper)
    {
        documentwrapper.incrementFontSize();
        documentwrapper.addTextLine(getReportHeader(), 1);
        documentwrapper.addNewLine();
        // Only the header is written at the larger size; the font is reset before any table is
        // added.
        documentwrapper.setFontSizeToDefault();
        for(int i = 0; i < m_SfpInfos.length; i++)
        {
            URL url = getBulletURLFor(m_SfpInfos[i]);
            DocumentTableCell adocumenttablecell[][] = new DocumentTableCell[1][2];
            DocumentTableCell documenttablecell = new DocumentTableCell();
            documenttablecell.setIconURL(url);
            adocumenttablecell[0][0] = documenttablecell;
            DocumentTableCell documenttablecell1 = new DocumentTableCell();
            documenttablecell1.setCellContents(getTableFor(m_SfpInfos[i]), INNER_TABLE_COLUMN_WIDTHS);
            adocumenttablecell[0][1] = documenttablecell1;
            documentwrapper.addTable(adocumenttablecell, OUTER_TABLE_COLUMN_WIDTHS);
            documentwrapper.addNewLine();
        }

    }

    /**
     * The listener is not used; output is identical to the one-argument overload.
     */
    public void addBulletReport(DocumentWrapper documentwrapper, ActionListener actionlistener)
    {
        addBulletReport(documentwrapper);
    }

    /**
     * Computed on first call and cached. This is consistent because the counters it depends on are
     * set only in the constructor.
     */
    public Icon getTreeIcon()
    {
        if(m_StatusIcon == null)
            if(allComponentsAreOptimal())
                m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_OPTIMAL_TREENODE");
            else
                m_StatusIcon = ProfileResource.getIcon(getClass(), "GBIC_FAILED_TREENODE");
        return m_StatusIcon;
    }

    /**
     * The plural text is used only for two or more SFPs, so an empty profile gets the singular
     * text here, unlike getReportHeader.
     */
    public String getDescription()
    {
        if(m_SfpInfos.length > 1)
            return ProfileResource.getString("SFPS");
        else
            return ProfileResource.getString("SFP");
    }

    public Vector getSupportedSubProfiles()
    {
        return new Vector();
    }

    public String getToolTip()
    {
        if(m_ToolTip == null)
            if(allComponentsAreOptimal())
                m_ToolTip = ProfileResource.getString("TOOLTIP_ALL_SFPS_OPTIMAL");
            else
                m_ToolTip = ProfileResource.getString("TOOLTIP_SFPS_NEED_ATTENTION");
        return m_ToolTip;
    }

    /**
     * True when no kept SFP had status 2 or 4; the status-1 and unrecognised entries do not count
     * against it.
     */
    public boolean allComponentsAreOptimal()
    {
        return m_FailedCount == 0 && m_UnknownCount == 0;
    }

    /**
     * Zero SFPs takes the plural pattern because the test is != 1: lengths 0 and 2 both use
     * SFPS_COUNT, and only 1 uses SFP_COUNT.
     */
    private String getReportHeader()
    {
        Object aobj[] = new Object[1];
        aobj[0] = new Integer(m_SfpInfos.length);
        if(m_SfpInfos.length != 1)
            return MessageFormat.format(ProfileResource.getString("SFPS_COUNT"), aobj);
        else
            return MessageFormat.format(ProfileResource.getString("SFP_COUNT"), aobj);
    }

    /**
     * Column 0 holds localized labels and column 1 the matching values from sfpinfo. Only the
     * status row gets setAttributes(1) on both cells, and its value cell also carries the status
     * icon.
     */
    private DocumentTableCell[][] getTableFor(SfpInfo sfpinfo)
    {
        DocumentTableCell adocumenttablecell[][] = new DocumentTableCell[14][2];
        adocumenttablecell[0][0] = new DocumentTableCell(ProfileResource.getString("SFP_STATUS"));
        adocumenttablecell[0][0].setAttributes(1);
        adocumenttablecell[0][1] = new DocumentTableCell(sfpinfo.getStatusString());
        adocumenttablecell[0][1].setIconURL(getStatusIconURLFor(sfpinfo));
        adocumenttablecell[0][1].setAttributes(1);
        adocumenttablecell[1][0] = new DocumentTableCell(ProfileResource.getString("ATTACHED_TO"));
        adocumenttablecell[1][1] = new DocumentTableCell(getAttachedToInfoFor(sfpinfo));
        adocumenttablecell[2][0] = new DocumentTableCell(ProfileResource.getString("LOCATION"));
        adocumenttablecell[2][1] = new DocumentTableCell(sfpinfo.getPhysicalLocationString());
        adocumenttablecell[3][0] = new DocumentTableCell(ProfileResource.getString("SFP_SPEED"));
        adocumenttablecell[3][1] = new DocumentTableCell(sfpinfo.getSFPSpeedString());
        adocumenttablecell[4][0] = new DocumentTableCell(ProfileResource.getString("SFP_LINK_LENGTH"));
        adocumenttablecell[4][1] = new DocumentTableCell(sfpinfo.getSFPLinklengthString());
        adocumenttablecell[5][0] = new DocumentTableCell(ProfileResource.getString("SFP_CONNECTOR"));
        adocumenttablecell[5][1] = new DocumentTableCell(sfpinfo.getSFPConnectorTypeString());
        adocumenttablecell[6][0] = new DocumentTableCell(ProfileResource.getString("SFP_TRANSMITTER_TYPE"));
        adocumenttablecell[6][1] = new DocumentTableCell(sfpinfo.getSFPTransmitterTypeString());
        adocumenttablecell[7][0] = new DocumentTableCell(ProfileResource.getString("SFP_TRANSMISSION_MEDIA"));
        adocumenttablecell[7][1] = new DocumentTableCell(sfpinfo.getSFPTransmissionTypeString());
        // Rows 8 to 12 read vendor fields, the first straight from sfpinfo and the rest from its
        // SFP type object.
        adocumenttablecell[8][0] = new DocumentTableCell(ProfileResource.getString("SFP_VENDOR_IEEE_COMPANY_ID"));
        adocumenttablecell[8][1] = new DocumentTableCell(sfpinfo.getVendorId());
        adocumenttablecell[9][0] = new DocumentTableCell(ProfileResource.getString("SFP_VENDOR_REVISION"));
        adocumenttablecell[9][1] = new DocumentTableCell(sfpinfo.getSfpType().getVendorRev());
        adocumenttablecell[10][0] = new DocumentTableCell(ProfileResource.getString("PART_NUMBER"));
        adocumenttablecell[10][1] = new DocumentTableCell(sfpinfo.getSfpType().getVendorPN());
        adocumenttablecell[11][0] = new DocumentTableCell(ProfileResource.getString("SERIAL_NUMBER"));
        adocumenttablecell[11][1] = new DocumentTableCell(sfpinfo.getSfpType().getVendorSN());
        adocumenttablecell[12][0] = new DocumentTableCell(ProfileResource.getString("VENDOR"));
        adocumenttablecell[12][1] = new DocumentTableCell(sfpinfo.getSfpType().getVendorName());        
        adocumenttablecell[13][0] = new DocumentTableCell(ProfileResource.getString("DATE_OF_MANUFACTURE"));
        adocumenttablecell[13][1] = new DocumentTableCell(sfpinfo.getManufacturerDateString());
        return adocumenttablecell;
    }

    /**
     * Status 1 maps to the optimal icon and statuses 2, 3 and 4 to the needs-attention icon. Any
     * other value is traced and also shown as needing attention.
     */
    private URL getStatusIconURLFor(SfpInfo sfpinfo)
    {
        switch(sfpinfo.getStatus().getValue())
        {
        	case 2:
        	case 3:
        	case 4:
    		return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
    		
    	case 1:
    		return ProfileResource.getIconURL(getClass(), "ICON_OPTIMAL");

    	default:
            Trace.println(79, "Unexpected SFP status : " + sfpinfo.getStatus().getValue());
    		return ProfileResource.getIconURL(getClass(), "ICON_NEEDATT");
        }        
    }

    /**
     * Uses the same status mapping as getStatusIconURLFor, but returns the bullet images drawn in
     * the left cell of the bullet report.
     */
    private URL getBulletURLFor(SfpInfo sfpinfo)
    {
        switch(sfpinfo.getStatus().getValue())
        {
        case 2:
        case 3:
        case 4:
    		return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
    		
    	case 1:
            return ProfileResource.getIconURL(getClass(), "GBIC_OPTIMAL_BULLET");
    		
    	default:
            Trace.println(79, "Unexpected SFP status : " + sfpinfo.getStatus().getValue());
    		return ProfileResource.getIconURL(getClass(), "GBIC_FAILED_BULLET");
        }        
    }

    /**
     * Branches on the parent type value: 3 reads the controller data, 1 the ESM data, and 2 the
     * minihub data. Any other value gets INTERNAL_ERROR_STRING. aobj holds one pattern argument
     * and aobj1 two, depending on the pattern used.
     */
    private String getAttachedToInfoFor(SfpInfo sfpinfo)
    {
        StorageArrayInfo storagearrayinfo = m_StorageArrayFacade.getStorageArrayInfo();
        Object aobj[] = new Object[1];
        Object aobj1[] = new Object[2];
        SFPParentTypeData sfpparenttypedata = sfpinfo.getParentData();
        if(sfpparenttypedata.getSfpParentType().getValue() == 3)
        {
            ControllerSFP controllersfp = sfpinfo.getParentData().getControllerSFP();
            ControllerInfo controllerinfo = storagearrayinfo.getControllerInfoFor(controllersfp.getParentController());
            // If the facade has no controller for this parent, the "attached to" cell is left
            // empty rather than an error string.
            if(controllerinfo == null)
                return "";
            aobj[0] = controllerinfo.getControllerSlotName();
            // Controller SFP type 1 picks the host pattern and every other type the drive pattern;
            // both take the controller slot name as their only argument.
            if(controllersfp.getControllerSFPType().getValue() == 1)
                return MessageFormat.format(ProfileResource.getString("CONTROLLER_HOST_SFP"), aobj);
            else
                return MessageFormat.format(ProfileResource.getString("CONTROLLER_DRIVE_SFP"), aobj);
        }
        if(sfpparenttypedata.getSfpParentType().getValue() == 1)
        {
            // Only slots 1 and 2 have a side name; for example, slot 3 yields NOT_AVAILABLE.
            int i = storagearrayinfo.getEsmInfoFor(sfpinfo.getParentData().getParentEsm()).getPhysicalLocation().getSlot();
            if(i == 1)
                return ProfileResource.getString("ESM_SFP_LEFT");
            if(i == 2)
                return ProfileResource.getString("ESM_SFP_RIGHT");
            else
                return ProfileResource.getString("NOT_AVAILABLE");
        }
        if(sfpparenttypedata.getSfpParentType().getValue() == 2)
        {
            Minihub minihub = storagearrayinfo.getMinihubInfoFor(sfpinfo.getParentData().getParentMinihub());
            if(minihub.getMinihubData().getMinihubType().getValue() == 1)
            {
                ControllerInfo controllerinfo = storagearrayinfo.getControllerInfoFor(minihub.getMinihubData().getParentController());
                if(controllerinfo == null)
                    return "";
                aobj1[0] = controllerinfo.getControllerSlotName();
                // The channel is passed as a String so MessageFormat inserts it as-is, without the
                // locale number formatting it would apply to an Integer.
                aobj1[1] = Integer.toString(minihub.getChannel());
                return MessageFormat.format(ProfileResource.getString("HOST_MINIHUB_GBIC"), aobj1);
            }
            // Minihub type 2 needs only the channel, so the one-slot aobj is reused; minihub types
            // other than 1 and 2 fall through to INTERNAL_ERROR_STRING.
            if(minihub.getMinihubData().getMinihubType().getValue() == 2)
            {
                aobj[0] = Integer.toString(minihub.getChannel());
                return MessageFormat.format(ProfileResource.getString("DRIVE_MINIHUB_SFP"), aobj);
            } else
            {
                return ProfileResource.getString("INTERNAL_ERROR_STRING");
            }
        } else
        {
            return ProfileResource.getString("INTERNAL_ERROR_STRING");
        }
    }

    /**
     * Both counters are filled only in the constructor and read by allComponentsAreOptimal.
     */
    private int m_FailedCount;
    private int m_UnknownCount;
    /**
     * Holds every input SFP except status 3, in input order; each report writes one table per
     * entry.
     */
    private SfpInfo m_SfpInfos[];
    /**
     * Both caches stay null until first requested, then keep the text or icon chosen at that time.
     */
    private Icon m_StatusIcon;
    private String m_ToolTip;
    private StorageArrayFacade m_StorageArrayFacade;
}
