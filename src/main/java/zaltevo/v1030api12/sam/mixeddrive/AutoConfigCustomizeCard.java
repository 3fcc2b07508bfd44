/*
 * Builds the drive-type customization page of the auto-configuration wizard from the wizard's list
 * of drive type values. populateDriveTypePanel walks m_DriveTypeVector and, for each entry, calls
 * buildCustomizePanels. That call fills the same index of two parallel arrays: an
 * AutoConfigCustomizePanel given the wizard's available-drive count for that type, and an
 * AutoConfigCandidate. With one drive type the single panel is shown directly, and with several
 * each panel goes into its own tab. The constructor only stores references, so
 * populateDriveTypePanel must be called after the wizard has filled its drive type list.
 */
package zaltevo.v1030api12.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.SamUtilities;
import zaltevo.v1030api12.symbol.AutoConfigCandidate;
import zaltevo.v1030api12.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class AutoConfigCustomizeCard extends JPanel
{
    /**
     * Slot used when exactly one drive type is present, so its panel and candidate sit at index
     * zero of both arrays.
     */
    private static final int FIRST_DRIVE_INDEX = 0;

    private AutoConfigWizard m_AutoConfigWizard;
    private StorageArrayFacade m_Facade;
    /**
     * Parallel to m_AutoConfigCandidates: slot i of each belongs to the i-th value in the wizard's
     * drive type vector.
     */
    AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;
    AutoConfigCandidate[] m_AutoConfigCandidates;
    Enumeration  m_DriveTypeList;
    /**
     * Created only when more than one drive type is present; it stays null otherwise.
     */
    JTabbedPane  m_DriveTypesTabbedPane;

    public AutoConfigCustomizeCard(StorageArrayFacade facade, AutoConfigWizard autoConfigWizard)
    {
        m_Facade = facade;
        m_AutoConfigWizard = autoConfigWizard;
    }

    void populateDriveTypePanel()
    {
        JPanel tempDriveTypePanel = new JPanel();
        String tabIconName = null;
        String tabTitle = null;

        setLayout(new BorderLayout());
        tempDriveTypePanel.setLayout(new BorderLayout());

        // Both arrays are recreated on each call at the vector's current length, so panels from an
        // earlier call are no longer held in them.
        m_AutoConfigCandidates = new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];
        m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

        if(m_AutoConfigWizard.m_DriveTypeVector.size() == 1) // create a single AutoConfigCustomizeDriveType panel
        {
            // The vector is read as holding Integer drive type values; any other element type
            // would fail this cast.
            int driveType = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(FIRST_DRIVE_INDEX)).intValue();
            PhysicalDriveType rtnDrvType = new PhysicalDriveType(driveType);

            buildCustomizePanels(FIRST_DRIVE_INDEX, rtnDrvType);

            // No tab and no extra border here: the lone panel fills the center of the holder
            // panel.
            tempDriveTypePanel.add(m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel,BorderLayout.CENTER);
        }
        else if (m_AutoConfigWizard.m_DriveTypeVector.size() > 1) // create AutoConfigCustomizeDriveType panels and add them to tabs in JTabbedPane
        {
            m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

            for(int i = 0; i < m_AutoConfigWizard.m_DriveTypeVector.size(); i++)
            {
                int driveType = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(i)).intValue();
                PhysicalDriveType rtnDrvType = new PhysicalDriveType(driveType);

                // Must run before the switch, because the SATA/PATA/SAS branch reads m_DriveName
                // from the panel this call creates.
                buildCustomizePanels(i, rtnDrvType);

                // set up the tab labels and tab icons
                switch (rtnDrvType.getValue())
                {
                    // fibre channel drives
                    case 2:
                    case 5:
                        // For fibre types the icon key is the localized tab title followed by the
                        // DRIVE_ICON string, whereas the other branch starts the icon key from the
                        // drive name.
                        tabTitle = Resource.getString("TAB_FIBRE_DRIVE");
                        tabIconName = tabTitle.concat(Resource.getString("DRIVE_ICON"));
                        break;

                    // SATA, PATA and SAS drives
                    case 3:
                    case 4:
                    case 6:
                        tabIconName = m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
                        // The title is itself a resource lookup whose key is the drive name
                        // followed by the DRIVE string.
                        tabTitle = Resource.getString(m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE")));
                        break;

                    default:
                        // An unmatched type still received a panel from buildCustomizePanels; here
                        // it only leads to a trace message.
                        if(Trace.isTracing(79))
                        {
                            Trace.println(79,
                                    "AutoConfigCustomizeCard:populateDriveTypePanel - " +
                                    "Was given an invalid PhysicalDriveType.\nPhysicalDriveType Value = " +
                                    rtnDrvType.getValue());
                        }
                        break;
                }
                if (tabTitle != null)
                {
                    m_DriveTypesTabbedPane.addTab(tabTitle,
                                                  Resource.getIcon(getClass(), tabIconName),
                                                  m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel);
                    // Adds 12 pixels of empty space on the left and right of each tabbed panel.
                    m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel.setBorder(BorderFactory.createEmptyBorder(0,12,0,12));
                }
            }
            // Opens the page on the first drive type's tab.
            m_DriveTypesTabbedPane.setSelectedIndex(0);
            tempDriveTypePanel.add(m_DriveTypesTabbedPane, BorderLayout.CENTER);
        }
        else
        {
            // Neither array gets entries in this case, so both stay zero length.
            Trace.println(82, "DriveTypeVector is empty, most likely " +
                          "because there are no available drives.");
        }
        // Runs in all three cases, so an empty drive list still leaves an empty holder panel in
        // the card's center.
        add(tempDriveTypePanel, BorderLayout.CENTER);
    }

    /**
    *  Method buildCustomizePanels() will create the applicable i-th AutoConfigCustomizePanel
    *
    */

    private void buildCustomizePanels(int whichDriveType, PhysicalDriveType rtnDrvType)
    {
        // Stays 0 for any type value not matched below, so such a panel is built with no available
        // drives.
        int availableDrives = 0; // number of available drives of this type
        if(Trace.isTracing(82))
        {
            Trace.println(82,"Customize card Show Summary");
        }
        int autoConfigDriveType = rtnDrvType.getValue();
        String driveName = SamUtilities.driveTypeValueToString(rtnDrvType.getValue());

        // Each recognized type takes its own available-drive count from the wizard: 2 and 5 read
        // the two fibre counters, 3 reads SATA, 4 PATA and 6 SAS. Only these values create a
        // candidate; for any other value that candidate slot stays null.
        if (autoConfigDriveType == 2)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
            m_AutoConfigCandidates[whichDriveType] = new AutoConfigCandidate();
        }
        else if (autoConfigDriveType == 5)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableFibre520BDrives;
            m_AutoConfigCandidates[whichDriveType] = new AutoConfigCandidate();
        }
        else if (autoConfigDriveType == 3)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableSATADrives;
            m_AutoConfigCandidates[whichDriveType] = new AutoConfigCandidate();
        }
        else if (autoConfigDriveType == 4)
        {
            availableDrives = m_AutoConfigWizard.m_AvailablePATADrives;
            m_AutoConfigCandidates[whichDriveType] = new AutoConfigCandidate();
        }
        else if (autoConfigDriveType == 6)
        {
            availableDrives = m_AutoConfigWizard.m_AvailableSASDrives;
            m_AutoConfigCandidates[whichDriveType] = new AutoConfigCandidate();
        }

        // The panel is built for every type value, whether it was matched above or not.
        m_AutoConfigCustomizeDriveTypes[whichDriveType] = new AutoConfigCustomizePanel(
                m_Facade,m_AutoConfigWizard, availableDrives, autoConfigDriveType);
        m_AutoConfigCustomizeDriveTypes[whichDriveType].m_DriveType = autoConfigDriveType;
        m_AutoConfigCustomizeDriveTypes[whichDriveType].m_DriveName = driveName;
        // Called last, after m_DriveType and m_DriveName have been assigned on the new panel.
        m_AutoConfigCustomizeDriveTypes[whichDriveType].setupDriveTypeCharacteristicString();
    }
}
