/*
 * Counts the array's available drives by physical drive type and builds one
 * AutoConfigCustomizePanel per type that has at least one free drive. populateDriveTypePanel must
 * run first: it scans the facade's drive list into an AvailableDrivesForType, which tallies each
 * available drive into a per-type AvailableDriveCounter. It then builds the panels in the order of
 * the available-type list. With one type, that panel's component fills the card directly; with
 * several, each goes into its own tab. getCustomPanels and getTotalNumberOfFreeDrives read the
 * state this builds, so calling them earlier returns null or throws NullPointerException.
 */
package zaltevo.v1050api07.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.util.SamUtilities;
import zaltevo.v1050api07.sam.volume.VolumeUtils;
import zaltevo.v1050api07.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class AutoConfigCustomizeCard extends JPanel
{

    /**
     * Used only when exactly one drive type is available, so that type sits at the front of the
     * type list and of the panel array.
     */
    private static final int FIRST_DRIVE_INDEX = 0;

    /**
     * Passed on to each AutoConfigCustomizePanel built by buildCustomizePanels.
     */
    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayFacade m_Facade;
    /**
     * Created only when two or more drive types are available; it stays null otherwise.
     */
    private JTabbedPane m_DriveTypesTabbedPane;
    /**
     * Indexed the same way as the available-type list, so entry i is the panel for the i-th listed
     * type; it stays null until populateDriveTypePanel runs.
     */
    private AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;
    private AvailableDrivesForType m_AvailableDrivesForType;


    /**
     * Constructor
     * @param facade
     *            is used to access the storage array data
     * @param autoConfigWizard
     *            the wizard this card belongs to
     */
    public AutoConfigCustomizeCard(StorageArrayFacade facade, AutoConfigWizard autoConfigWizard)
    {
        m_Facade = facade;
        m_AutoConfigWizard = autoConfigWizard;
    }

    /**
     * Returns the array itself rather than a copy, in available-type-list order; it is null before
     * populateDriveTypePanel and has length zero when no drives are free.
     */
    public AutoConfigCustomizePanel[] getCustomPanels()
    {
        return m_AutoConfigCustomizeDriveTypes;
    }

    /**
     * Rebuilds the drive counts from the facade's current drive infos, so it must run before
     * getCustomPanels or getTotalNumberOfFreeDrives return anything useful.
     */
    void populateDriveTypePanel()
    {
        JPanel driveTypePanel = new JPanel();
        String iconName = null;
        String titleName = null;

        setLayout(new BorderLayout());
        driveTypePanel.setLayout(new BorderLayout());

        // Counting happens inside the AvailableDrivesForType constructor, so the type list read on
        // the next line is already complete.
        m_AvailableDrivesForType = new AvailableDrivesForType(m_Facade.getStorageArrayInfo().getDriveInfos());
        List driveTypeVector = m_AvailableDrivesForType.getAvailableDriveTypes();

        // Sized to the list so that every listed type gets exactly one slot, filled by
        // buildCustomizePanels below.
        m_AutoConfigCustomizeDriveTypes =  new AutoConfigCustomizePanel[driveTypeVector.size()];

        // The case where there is only one drive type
        if (driveTypeVector.size() == 1)
        {
            // Single-type case: the panel fills the card with no tab strip and none of the side
            // borders used for tabs.
            buildCustomizePanels(FIRST_DRIVE_INDEX , (PhysicalDriveType) driveTypeVector.get(FIRST_DRIVE_INDEX));
            driveTypePanel.add(m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel, "Center");
        }
        else if (driveTypeVector.size() > 1)
        {
            int physicalDriveType;

            m_DriveTypesTabbedPane = new JTabbedPane(SwingConstants.TOP) ;

            for (int driveIndex = 0; driveIndex < driveTypeVector.size(); driveIndex++)
            {
                // This must run before the switch, because cases 3, 4 and 6 read m_DriveName,
                // which buildCustomizePanels assigns.
                buildCustomizePanels(driveIndex, (PhysicalDriveType) driveTypeVector.get(driveIndex));

                physicalDriveType = ((PhysicalDriveType) driveTypeVector.get(driveIndex)).getValue();
                // Types 2 and 5 share one fibre tab title and icon. For 3, 4 and 6 the icon name
                // is the ICON_DRIVE string followed by the drive name, and the title resource key
                // is the drive name followed by the DRIVE string.
                switch (physicalDriveType)
                {
                case 2:
                case 5:
                    titleName = Resource.getString("TAB_FIBRE_DRIVE");
                    iconName = Resource.getString("ICON_DRIVE").concat(titleName);
                    break;

                case 3:
                case 4:
                case 6:
                    iconName = Resource.getString("ICON_DRIVE").concat(
                            m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName);
                    titleName = Resource.getString(
                            m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.concat(Resource.getString("DRIVE")));
                    break;


                default:
                    Trace.println(79, Level.SEVERE,
                            "AutoConfigCustomizeCard:populateDriveTypePanel - Was given an invalid PhysicalDriveType.\n" +
                                    "PhysicalDriveType Value = " + ((PhysicalDriveType) driveTypeVector.get(driveIndex)).getValue());
                    break;
                }

                // when we get invalid physical drive type we do not add it to
                // the tab pane.
                if (titleName != null)
                {
                    // Tabs are added in list order, so with fibre and SATA drives both free, the
                    // fibre tab comes first.
                    m_DriveTypesTabbedPane.addTab(titleName, Resource.getIcon(iconName),
                            m_AutoConfigCustomizeDriveTypes[driveIndex].m_CustomizeComponentsPanel);
                    // Adds 12 pixels of padding on the left and right only, so tab content does
                    // not touch the tab pane's edges.
                    m_AutoConfigCustomizeDriveTypes[driveIndex].m_CustomizeComponentsPanel.setBorder(
                            BorderFactory.createEmptyBorder(0,
                                    12, 0,
                                    12));
                }
            }

            //Make the first tab visible.
            m_DriveTypesTabbedPane.setSelectedIndex(0);
            // Placed in the centre of the BorderLayout so it expands to fill the card.
            driveTypePanel.add(m_DriveTypesTabbedPane, "Center");
        }
        else
        {
            // No drive type has a free drive, so nothing is built, the panel array has length
            // zero, and only an empty panel is added below.
            Trace.println(82, Level.INFO,
            "DriveTypeVector is empty, most likely because there are no available drives.");
        }
        add(driveTypePanel, "Center");

    }

    /**
     * Throws NullPointerException if called before populateDriveTypePanel, since the counter
     * object does not exist until then.
     */
    public int getTotalNumberOfFreeDrives()
    {
        return m_AvailableDrivesForType.getTotalNumberOfFreeDrives();
    }

    /**
     * Reads the three FDE-category counts for the type from m_AvailableDrivesForType, which
     * populateDriveTypePanel must have created first, and stores the new panel at the given index.
     */
    private void buildCustomizePanels(int driveTypeIdx, PhysicalDriveType pDriveType)
    {
        Trace.println(82, Level.INFO, "Customize card Show Summary");
        String driveType = SamUtilities.driveTypeValueToString(pDriveType.getValue());
        int freeNonFDEDrivesCount = m_AvailableDrivesForType.getFreeNonFDEDriveCount(pDriveType);
        int freeFDECapableNotEnabledDrivesCount = m_AvailableDrivesForType.getFreeFDECapableNotEnabledDriveCount(pDriveType);
        int freeFDEEnabledDrivesCount = m_AvailableDrivesForType.getFreeFDEEnabledDriveCount(pDriveType);

        m_AutoConfigCustomizeDriveTypes[driveTypeIdx]  =
            new AutoConfigCustomizePanel(m_Facade, m_AutoConfigWizard,
                freeNonFDEDrivesCount,freeFDECapableNotEnabledDrivesCount,
                freeFDEEnabledDrivesCount, pDriveType);
        // Set before setupDriveTypeCharacteristicString is called, and later used by
        // populateDriveTypePanel to build tab titles and icon names.
        m_AutoConfigCustomizeDriveTypes[driveTypeIdx].m_DriveName = driveType;

        m_AutoConfigCustomizeDriveTypes[driveTypeIdx].setupDriveTypeCharacteristicString();
    }

    /*
     * Inner class to count available drives of a specific drive type
     */
    private class AvailableDriveCounter
    {
        /**
         * Every counted drive lands in exactly one of the three fields, so their sum is the type's
         * free-drive total.
         */
        private int mi_FreeNonFDEDriveCount;
        /* available fde capable drives that do not have fde enabled */
        private int mi_FreeFDECapableNotEnabledDriveCount;
        private int mi_FreeFDEEnabledDriveCount;

        protected int getFreeNonFDEDriveCount()
        {
            return mi_FreeNonFDEDriveCount;
        }

        protected int getFreeFDECapableNotEnabledDriveCount()
        {
            return mi_FreeFDECapableNotEnabledDriveCount;
        }

        protected int getFreeFDEEnabledDriveCount()
        {
            return mi_FreeFDEEnabledDriveCount;
        }

        protected int getTotalNumberOfFreeDrives()
        {
            return mi_FreeNonFDEDriveCount + mi_FreeFDECapableNotEnabledDriveCount
                + mi_FreeFDEEnabledDriveCount;
        }

        protected void incrementFreeNonFDEDriveCount()
        {
            mi_FreeNonFDEDriveCount++;
        }

        protected void incrementFreeFDECapableNotEnabledDriveCount()
        {
            mi_FreeFDECapableNotEnabledDriveCount++;
        }

        protected void incrementFreeFDEEnabledDriveCount()
        {
            mi_FreeFDEEnabledDriveCount++;
        }

        /**
         * The enabled flag is checked only for FDE-capable drives. For example, two non-capable
         * drives, one capable but not enabled, and one enabled give counts of 2, 1 and 1, for a
         * total of 4.
         */
        protected void incrementReleventCounter(DriveInfo drive)
        {

            if (drive.getFdeCapable() == true){

                if (drive.getFdeEnabled() == true)
                {
                    incrementFreeFDEEnabledDriveCount();
                }
                else
                {
                    incrementFreeFDECapableNotEnabledDriveCount();
                }
            }
            else
            {
                incrementFreeNonFDEDriveCount();
            }
        }
    }

    /*
     * internal class to count the available drives of each type.
     */
    private class AvailableDrivesForType
    {
        /**
         * One counter for each type value from 2 to 6; drives with any other type value are never
         * counted.
         */
        private AvailableDriveCounter mi_FibreDrives;
        private AvailableDriveCounter mi_Fibre520Drives;
        private AvailableDriveCounter mi_SATADrives;
        private AvailableDriveCounter mi_PATADrives;
        private AvailableDriveCounter mi_SASDrives;

        /**
         * Holds only the types that have at least one free drive, built once when the object is
         * constructed.
         */
        private ArrayList mi_AvailableDriveTypeList;

        // Constructor
        public AvailableDrivesForType(DriveInfo[] drives)
        {
            mi_FibreDrives = new AvailableDriveCounter();
            mi_Fibre520Drives = new AvailableDriveCounter();
            mi_SATADrives = new AvailableDriveCounter();
            mi_PATADrives = new AvailableDriveCounter();
            mi_SASDrives = new AvailableDriveCounter();

            mi_AvailableDriveTypeList = new ArrayList();

            // Counting runs at construction, so the getters always report the drive list as it was
            // passed in.
            countAvailableDrives(drives);
        }

        public int getFreeNonFDEDriveCount(PhysicalDriveType pDriveType)
        {
            AvailableDriveCounter driveCounter = getDriveCounter(pDriveType);
            return driveCounter.getFreeNonFDEDriveCount();
        }

        public int getFreeFDECapableNotEnabledDriveCount(PhysicalDriveType pDriveType)
        {
            AvailableDriveCounter driveCounter = getDriveCounter(pDriveType);
            return driveCounter.getFreeFDECapableNotEnabledDriveCount();
        }

        public int getFreeFDEEnabledDriveCount(PhysicalDriveType pDriveType)
        {
            AvailableDriveCounter driveCounter = getDriveCounter(pDriveType);
            return driveCounter.getFreeFDEEnabledDriveCount();
        }

        public List getAvailableDriveTypes()
        {
            return mi_AvailableDriveTypeList;
        }

        public int getTotalNumberOfFreeDrives()
        {
            return mi_FibreDrives.getTotalNumberOfFreeDrives()
                 + mi_Fibre520Drives.getTotalNumberOfFreeDrives()
                 + mi_SATADrives.getTotalNumberOfFreeDrives()
                 + mi_PATADrives.getTotalNumberOfFreeDrives()
                 + mi_SASDrives.getTotalNumberOfFreeDrives();
        }

        /**
         * Returns null for any value outside 2 to 6, and the count getters then throw
         * NullPointerException, so callers must pass a type taken from the available-type list.
         */
        private AvailableDriveCounter getDriveCounter(PhysicalDriveType pDriveType)
        {
            AvailableDriveCounter counter = null;

            switch(pDriveType.getValue())
            {
                case 2:
                    counter = mi_FibreDrives;
                    break;

                case 3:
                    counter = mi_SATADrives;
                    break;

                case 4:
                    counter = mi_PATADrives;
                    break;

                case 5:
                    counter = mi_Fibre520Drives;
                    break;

                case 6:
                    counter = mi_SASDrives;
                    break;
            }

            return counter;
        }

        private void countAvailableDrives(DriveInfo[] drives)
        {
            for (int driveIdx = 0; driveIdx < drives.length; driveIdx++)
            {
                // Only drives that VolumeUtils reports as available are tallied; every other drive
                // is ignored before its type is checked.
                if (VolumeUtils.isDriveAvailable(drives[driveIdx]) == true)
                {
                    switch(drives[driveIdx].getPhyDriveType().getValue())
                    {
                        case 2:
                            mi_FibreDrives.incrementReleventCounter(drives[driveIdx]);
                            break;

                        case 3:
                            mi_SATADrives.incrementReleventCounter(drives[driveIdx]);
                            break;

                        case 4:
                            mi_PATADrives.incrementReleventCounter(drives[driveIdx]);
                            break;

                        case 5:
                            mi_Fibre520Drives.incrementReleventCounter(drives[driveIdx]);
                            break;

                        case 6:
                            mi_SASDrives.incrementReleventCounter(drives[driveIdx]);
                            break;
                    }
                }
            }

            // Must follow the counting loop, since the list keeps only types whose totals are
            // above zero.
            updateAvailableDriveTypeList();
        }

        /**
         * Adds types in the fixed order 2, 5, 3, 4, 6, which sets the panel and tab order. For
         * example, free drives of types 3 and 2 produce the list [2, 3].
         */
        private void updateAvailableDriveTypeList()
        {
            if (mi_FibreDrives.getTotalNumberOfFreeDrives() > 0)
            {
                mi_AvailableDriveTypeList.add(new PhysicalDriveType(2));
            }

            if (mi_Fibre520Drives.getTotalNumberOfFreeDrives() > 0)
            {
                mi_AvailableDriveTypeList.add(new PhysicalDriveType(5));
            }


            if (mi_SATADrives.getTotalNumberOfFreeDrives() > 0)
            {
                mi_AvailableDriveTypeList.add(new PhysicalDriveType(3));
            }

            if (mi_PATADrives.getTotalNumberOfFreeDrives() > 0)
            {
                mi_AvailableDriveTypeList.add(new PhysicalDriveType(4));
            }

            if (mi_SASDrives.getTotalNumberOfFreeDrives() > 0)
            {
                mi_AvailableDriveTypeList.add(new PhysicalDriveType(6));
            }
        }
    }
}
