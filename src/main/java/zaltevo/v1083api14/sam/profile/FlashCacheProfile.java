package zaltevo.v1083api14.sam.profile;

import zaltevo.v1083api14.sam.configuration.FlashCacheSummaryPaneModel;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.util.DisplayCapacity;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.DocumentTableCell;
import zaltevo.v1083api14.shared.DocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;

/**
 * FlashCacheProfile
 *
 * Routines specifically for builds a Summary wrapper report
 * for a given flash cache.
 *
 */
public class FlashCacheProfile
{
        public static final String PHYSICAL_VIEW_LINK = "ViewPhysicalComponents";
        public static final String VIEW_STATISTCS_ACTION = "ViewStatistics";
        private static final int NUMBER_COLUMNS = 2;
        private static final int[] TITLE_COLUMN_WIDTHS = {0};
        private static final int[] COLUMN_WIDTH_NON_WEMBELY = {40, 90};
        private static final int[] COLUMN_WIDTH_WEMBELY = {40, 80, 90};
        private final int[] TABLE_WIDTHS_ASSOCIATED_LINKS = {500, 500};
        private static final int[] SUMMARY_TABLE_COLUMN_WIDTHS = {10, 10, 10, 10, 10, 10, 10, 10, 10};
        private StorageArrayFacade m_Facade;
        private StorageArrayInfo m_StorageArrayInfo;
        private FlashCacheInfo[] m_FlashCaches;

        /**
          * Constructor
          */
        public FlashCacheProfile(StorageArrayFacade facade)
        {
            m_Facade = facade;
            m_StorageArrayInfo = facade.getStorageArrayInfo();
            // get the flash cache list
            m_FlashCaches = m_StorageArrayInfo.getFlashCacheInfo();
        }

        /**
         * Adds report heading, table (association), and link to flash cache controls.
         * @param wrapper The wrapper to contain flash cache config table.
         * @param flashCache FlashCacheInfo object that contains flash cache data.
         * @param listener An ActionListener object which performs subsequent event passing on certain link.
         */
        public void addSingleTypeReportWithLinkFor(DocumentWrapper wrapper, FlashCacheInfo flashCache, ActionListener listener)
        {
            addFlashCacheReportHeaderFor(wrapper, flashCache);

            // add the links to the properties and statistics views
            addFlashCacheLinkFor(wrapper, flashCache, listener);

            // add a table with flash cache details
            addFlashCacheReportDetails(wrapper, flashCache);
                        
            // add a table containing the FlashCache drives
            wrapper.indent();
            addFlashCacheDriveTableFor(wrapper, flashCache);
            wrapper.indent();
            addFlashCacheEnabledVolumeTable(wrapper, flashCache);
            wrapper.unindent();
         }
        
        /** 
          * Add a Flash Cache config item table.
          * @param wrapper A wrapper which contains report.
          * @param flashCache FlashCacheInfo object that contains flash cache data.
          */
        public void addFlashCacheEnabledVolumeTable(DocumentWrapper wrapper, FlashCacheInfo flashCache)
        {
            DocumentTableCell enabledVolumeTable[][] = new DocumentTableCell[1][2];
            
            // Enabled volumes
            enabledVolumeTable[0][0] = new DocumentTableCell(Resource.getString("FRC_ENABLED_VOLUMES"));
            enabledVolumeTable[0][1] = new DocumentTableCell("               " + 
                    SamUtilities.getFlashCacheEnabledVolumes(m_StorageArrayInfo, flashCache));
            wrapper.addTable(enabledVolumeTable, TABLE_WIDTHS_ASSOCIATED_LINKS, true);
            wrapper.addNewLine();
        }

         /** Adds a table to the wrapper containing information specific to the
           *  flashCache
           * @param wrapper the wrapper to contain flashCache config table
           * @param flashCache FlashCache
           */
        public void addFlashCacheReportDetails(DocumentWrapper wrapper, FlashCacheInfo flashCache)
        {
        
            String tempString1 = "", tempString2 = "", tempString3 = "", tempString4 = "", tempString5 = "", tempString6 = "", tempString7 = "";
            Vector flashcacheDrivesVector = new Vector();
            ArrayList labelVector = new ArrayList();
            ArrayList valueVector = new ArrayList();
            DocumentTableCell[][] stringArray;
            DriveInfo[] tempDriveInfoArray;
            int[] column_widths;

            if(m_FlashCaches.length > 0)
            {

                // get the drive info
               tempDriveInfoArray = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());
                for(DriveInfo driveInfo : tempDriveInfoArray)
                    flashcacheDrivesVector.add(driveInfo);
                Collections.sort(flashcacheDrivesVector);

                // Add Flash Cache Status
                labelVector.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_STATUS")));
                DocumentTableCell cell = new DocumentTableCell(flashCache.getFlashCacheStatusString());
                cell.setIconURL(getFcStatusUrl(flashCache, m_StorageArrayInfo));
                valueVector.add(cell);

                // Add spacing
                labelVector.add(new DocumentTableCell());
                valueVector.add(new DocumentTableCell());
                // Flash Cache Type
                labelVector.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_TYPE")));
                valueVector.add(new DocumentTableCell(flashCache.getFlashCacheTypeString()));

                // Flash Cache Application Type
                labelVector.add(new DocumentTableCell(Resource.getString("FLASH_CACHE_APP_TYPE")));
                valueVector.add(new DocumentTableCell(flashCache.getFlashCacheConfigTypeString()));
                
                // Add spacing
                labelVector.add(new DocumentTableCell());
                valueVector.add(new DocumentTableCell());

                // Max Capacity
                tempString1 = DisplayCapacity.format(m_StorageArrayInfo.getFeatureParameters().getMaxFlashCacheSize(), true).toString();
                labelVector.add(new DocumentTableCell(Resource.getString("FRC_MAX_CAPACITY")));
                valueVector.add(new DocumentTableCell(tempString1));

                // Current Capacity
                tempString2 = DisplayCapacity.format(flashCache.getCurrentUsedCapacity(), true).toString();
                labelVector.add(new DocumentTableCell(Resource.getString("FRC_CURRENT_CAPACITY")));
                valueVector.add(new DocumentTableCell(tempString2));

                // Allowed Capacity
                tempString3 = SamUtilities.calculateMaxExpandableCapacity(m_StorageArrayInfo, flashCache);
                labelVector.add(new DocumentTableCell(Resource.getString("FRC_ALLOWED_CAPACITY")));
                valueVector.add(new DocumentTableCell(tempString3));

                // Drive Capacities
                tempString4 = SamUtilities.getDriveCapacities(m_StorageArrayInfo, tempDriveInfoArray);
                labelVector.add(new DocumentTableCell(Resource.getString("FRC_DRIVE_CAPACITY")));
                valueVector.add(new DocumentTableCell(tempString4));
                
                // Spacing
                labelVector.add(new DocumentTableCell());
                valueVector.add(new DocumentTableCell());

                // Quality of Service
                DocumentTableCell qosCell = new DocumentTableCell(Resource.getString("PROFILE_QUALITY_OF_SERVICE"));
                qosCell.setAttributes(1);
                labelVector.add(qosCell);
                valueVector.add(new DocumentTableCell());

                // Drive Security Enabled
                if(flashCache.getSecurityType().getValue() == 3)
                {
                	tempString5 = Resource.getString("YES");        // FC security capable
                	tempString6 = Resource.getString("YES");        // Secured
                }
                else if(flashCache.getSecurityType().getValue() == 2)
                {
                	tempString5 = Resource.getString("YES");        // FC security capable
                	tempString6 = Resource.getString("NO");         // not secured
                }
                else
                {
                	tempString5 = Resource.getString("NO");         // FC not security capable
                	tempString6 = Resource.getString("NO");         // Not secured
                }
                 if(flashCache.getFcDriveInfo().getFcWithDrives().getProtectionInformationCapabilities().getProtectionInformationCapable() == false)
                 {
                       tempString7 = Resource.getString("NO");
                 }
                 else
                 {
                       tempString7 = Resource.getString("YES");
                 }

                // feature 21: drive security
                if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 21))
                {         
                    // Drive Security Label
                    labelVector.add(new DocumentTableCell("   " + Resource.getString("FRC_SECURITY_LABEL")));
                    valueVector.add(new DocumentTableCell(tempString5));
                    // Drive Secure Label
                    labelVector.add(new DocumentTableCell("   " + Resource.getString("FRC_SECURE_LABEL")));
                    valueVector.add(new DocumentTableCell(tempString6));
                }
                // feature 22: protection information
                if (VolumeUtils.isFeatureEnabled(m_StorageArrayInfo, 22))
                {
                   labelVector.add(new DocumentTableCell("   " + Resource.getString("INFO_PI_CAPABLE")));
                   valueVector.add(new DocumentTableCell(tempString7));
                }

                // Convert the Vectors to tables.
                column_widths = new int[] {(NUMBER_COLUMNS * 20), 0};
                stringArray = new DocumentTableCell[labelVector.size()][2];
                for(int i = 0; i < labelVector.size(); i++)
                {
                    stringArray[i][0] = (DocumentTableCell) labelVector.get(i);
                    stringArray[i][1] = (DocumentTableCell) valueVector.get(i);
                }
                
                wrapper.indent();
                wrapper.addTable(stringArray, column_widths, true);
                wrapper.addNewLine();
                wrapper.unindent();
                labelVector.clear();
                valueVector.clear();
            }
        }


        /** Adds a table to the wrapper containing information specific to the
          *  flashCache
          * @param wrapper the wrapper to contain flashCache config table
          * @param flashCache FlashCache
          */
        public void addFlashCacheDriveTableFor(DocumentWrapper wrapper, FlashCacheInfo flashCache)
        {
            ArrayList trayVector = new ArrayList();
            ArrayList slotVector = new ArrayList();
            ArrayList drawerVector = new ArrayList();
            DocumentTableCell[][] stringArray;
            DriveInfo[] tempDriveInfoArray = m_StorageArrayInfo.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());
            Vector flashcacheDrivesVector = new Vector();

            for(int i = 0; i < tempDriveInfoArray.length; i++)
                flashcacheDrivesVector.add(tempDriveInfoArray[i]);
            Collections.sort(flashcacheDrivesVector);

            wrapper.addTextLine(Resource.getString("FLASH_CACHE_ASSIGNED_DRIVES"), 1);
            DocumentTableCell cell = new DocumentTableCell();
            cell.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_TRAY"));
            cell.setAttributes(1);
            trayVector.add(cell);

            DocumentTableCell cell2 = new DocumentTableCell();
            cell2.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_DRAWER"));
            cell2.setAttributes(1);
            drawerVector.add(cell2);

            DocumentTableCell cell3 = new DocumentTableCell();
            cell3.setText(Resource.getString("UNASSIGNED_DRIVE_LOCATION_SLOT"));
            cell3.setAttributes(1);
            slotVector.add(cell3);

            for(int i = 0; i < flashcacheDrivesVector.size(); i++)
            {
                // Tray
                DocumentTableCell cell4 = new DocumentTableCell();
                cell4.setText(Integer.toString(((DriveInfo)flashcacheDrivesVector.get(i)).getLocationInfo().getTrayInfo().getTrayId()));
                trayVector.add(cell4);

                //need to check if drawer exists
                // Drawer
                DocumentTableCell cell5 = new DocumentTableCell();
                String drawer = "-";
                if (((DriveInfo)flashcacheDrivesVector.get(i)).getDrawerLocation() != -1)
                {
                    drawer = Integer.toString(((DriveInfo)flashcacheDrivesVector.get(i)).getDrawerLocation());
                }
                cell5.setText(drawer);
                drawerVector.add(cell5);

                // Slot
                DocumentTableCell cell6 = new DocumentTableCell();
                cell6.setText( ((DriveInfo)flashcacheDrivesVector.get(i)).getPositionName());
                slotVector.add(cell6);
            }

            int[] column_widths;
            if (ProfileUtil.hasWembleyTrayInArray(m_StorageArrayInfo))
            {
                column_widths = COLUMN_WIDTH_WEMBELY;
                stringArray = new DocumentTableCell[trayVector.size()][3];
                for(int i = 0; i < trayVector.size(); i++)
                {
                    stringArray[i][0] = (DocumentTableCell) trayVector.get(i);
                    stringArray[i][1] = (DocumentTableCell) drawerVector.get(i);
                    stringArray[i][2] = (DocumentTableCell) slotVector.get(i);
                }
            }
            else // enclosures
            {
            	column_widths = COLUMN_WIDTH_NON_WEMBELY;
            	stringArray = new DocumentTableCell[trayVector.size()][2];
                for(int i = 0; i < trayVector.size(); i++)
                {
                    stringArray[i][0] = (DocumentTableCell) trayVector.get(i);
                    stringArray[i][1] = (DocumentTableCell) slotVector.get(i);
                }
            }

            wrapper.addTable(stringArray, column_widths, true);
            wrapper.addNewLine();

            wrapper.unindent();
        }
        
        /**
         * Add summary information for all flash caches on the array.
         * 
         * @param wrapper The wrapper to add summary info to.
         */
        public void addFlashCacheReportSummary(DocumentWrapper wrapper)
        {
            // Fetch summary data for each flash cache.
            String[] summary = FlashCacheSummaryPaneModel.fetchSummaryData(Arrays.asList(m_FlashCaches), m_Facade);
            FlashCacheSummaryPaneModel.FlashCacheTableModel flashCacheModel = new FlashCacheSummaryPaneModel.FlashCacheTableModel(m_Facade);
            
            wrapper.addTextLine(Resource.getString("PROFILE_SUMMARY_SUBSECTION"), 1);
            wrapper.addNewLine();
            wrapper.indent();
            
            // Add the summary text.
            for(String s : summary)
                if(s != null && !s.equals(""))
                    wrapper.addTextLine(s);

            // Add a table with 9 columns.
            flashCacheModel.setObjectList(Arrays.asList(m_FlashCaches));
            wrapper.addTable(flashCacheModel, SUMMARY_TABLE_COLUMN_WIDTHS, true);
            wrapper.addNewLine();
            wrapper.unindent();
        }
        
         /** Adds a table to the wrapper containing information specific to the
          * flashCache.
          *
          *@param flashCache FlashCacheInfo object that contains flashCache data.
          * @param wrapper the wrapper to contain flashCache config table
          */
        public void addFlashCacheReportFor(FlashCacheInfo flashCache, DocumentWrapper wrapper)
        {
            addFlashCacheNameFor(flashCache, wrapper);

            // add a table with flashCache details
            addFlashCacheReportDetails(wrapper, flashCache);
                        
            // add a table containing the flashcache drives
            wrapper.addNewLine();
            wrapper.indent();
            addFlashCacheDriveTableFor(wrapper, flashCache);
            wrapper.indent();
            addFlashCacheEnabledVolumeTable(wrapper, flashCache);
            wrapper.unindent();
        }

        /*
         * Adds the flash cache report: heading, summary and details of each flash cache.
         * @param wrapper DocumentWrapper which contains report
         */
        public void addFlashCacheReport(DocumentWrapper wrapper)
        {                        
            wrapper.addTextLine(Resource.getString("PROFILE_FLASH_CACHE"), 1);
            wrapper.addNewLine();
            
            addFlashCacheReportSummary(wrapper);
            wrapper.addNewLine();
            wrapper.addTextLine(Resource.getString("PROFILE_DETAILS_SUBSECTION"), 1);
            wrapper.addNewLine();
            
            // Give detailed information about each flash cache.
            wrapper.indent();
            for(FlashCacheInfo fc : m_FlashCaches)
            {
                addFlashCacheNameFor(fc, wrapper);
                // add a table with flashCache details
                addFlashCacheReportDetails(wrapper, fc);

                // add a table containing the flashcache drives
                wrapper.addNewLine();
                wrapper.indent();
                addFlashCacheDriveTableFor(wrapper, fc);
                wrapper.indent();
                addFlashCacheEnabledVolumeTable(wrapper, fc);
                wrapper.addNewLine();
            }
            wrapper.unindent();
        }
        
        /**
         * Adds the name of a flash cache to a table stored in wrapper.
         * @param flashCache flash cache to be added.
         * @param wrapper A wrapper which contains report.
         */
        public void addFlashCacheNameFor(FlashCacheInfo flashCache, DocumentWrapper wrapper)
        {
            ArrayList labelVector = new ArrayList();
            ArrayList valueVector = new ArrayList();
            DocumentTableCell[][] stringArray;
            int[] column_widths;

            // Name
            labelVector.add(new DocumentTableCell(Resource.getString("FRC_NAME")));
            valueVector.add(new DocumentTableCell(flashCache.getUserAssignedLabel()));
       
            // Convert the Vectors to tables.
            column_widths = new int[] {(NUMBER_COLUMNS * 20), 0};
            stringArray = new DocumentTableCell[labelVector.size()][2];
            for(int i = 0; i < labelVector.size(); i++)
            {
                stringArray[i][0] = (DocumentTableCell) labelVector.get(i);
                stringArray[i][1] = (DocumentTableCell) valueVector.get(i);
            }

            wrapper.addTable(stringArray, column_widths, true);
            labelVector.clear();
            valueVector.clear();
        }
             
        /**
         * Adds flash cache report heading to the wrapper.
         * 
         * @param wrapper Wrappper which contains report.
         * @param flashCache The flash cache object.
         */
        private void addFlashCacheReportHeaderFor(DocumentWrapper wrapper, FlashCacheInfo flashCache)
        {
            DocumentTableCell[][] heading;
                
            DocumentTableCell cell = new DocumentTableCell(MessageFormat.format(
                    Resource.getString("FLASH_CACHE_NODE_HEADER"), (Object [])
                    new String[] {flashCache.getUserAssignedLabel()}));
            cell.setIconURL(Resource.getIconURL("ICON_PROPERTIES_FLASH_CACHE"));
            cell.setAttributes(1);
            cell.setFontSizeIncrement(1);
            heading = new DocumentTableCell[][] {{ cell }};

            wrapper.addTable(heading, TITLE_COLUMN_WIDTHS);
            wrapper.addNewLine();
        }                   

        /**
         * Adds a link to properties menus for a flash cache selected to the wrapper.
         * @param wrapper A wrapper which contains report.
         * @param flashCache FlasCache object that contains flash cache data.
         * @param listener An ActionListener object used for performing future event
         */
        private void addFlashCacheLinkFor(DocumentWrapper wrapper, FlashCacheInfo flashCache, ActionListener listener)
        {
            DocumentTableCell linkTable[][] = new DocumentTableCell[1][2];
            linkTable[0][0] = new DocumentTableCell();
            linkTable[0][1] = new DocumentTableCell();
            linkTable[0][0].setCellAlignment(0);
            wrapper.addLinkToTableCell(listener, Resource.getString("VOLUME_PROPERTIES_LINK"), PHYSICAL_VIEW_LINK, linkTable[0][0]);
            wrapper.indent();
            linkTable[0][1].setCellAlignment(1);
            wrapper.addLinkToTableCell(listener, Resource.getString("FRC_VIEW_STATISTICS_LINK"), VIEW_STATISTCS_ACTION, linkTable[0][1]);
            wrapper.addTable(linkTable, TABLE_WIDTHS_ASSOCIATED_LINKS, true);

            wrapper.unindent();
            wrapper.addNewLine();
        }

        private URL getFcStatusUrl(FlashCacheInfo flashCache, StorageArrayInfo storageArrayInfo)
        {  
            URL fcStatusUrl;

            switch(flashCache.getFlashCacheBase().getStatus().getValue())
            {
                case 1:
                        fcStatusUrl = Resource.getIconURL("ICON_OPTIMAL");
                        break;
                case 2:
                        fcStatusUrl = Resource.getIconURL("ICON_PROPS_DEGRADED");
                        break;
                case 3:
                        fcStatusUrl = Resource.getIconURL("ICON_PROPS_FAILED");
                        break;
                case 4:
                        fcStatusUrl = Resource.getIconURL("ICON_NEEDATT");
                        break;
		default:
                        fcStatusUrl = Resource.getIconURL("ICON_NEEDATT");
                        break;
            }
            return fcStatusUrl;
        }
}
