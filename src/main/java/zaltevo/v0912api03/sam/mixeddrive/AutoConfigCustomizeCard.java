/*
 * Builds the customize page of the auto-configuration wizard from the wizard's list of drive type
 * values. populateDriveTypePanel sizes two parallel arrays to that list and calls
 * buildCustomizePanels for each entry. buildCustomizePanels records a new AutoConfigCandidate and
 * constructs an AutoConfigCustomizePanel that is given the wizard's available-drive count for that
 * type. With exactly one drive type, that panel's components are shown directly; otherwise each
 * type gets its own tab. The wizard's m_DriveTypeVector and available-drive counts must be filled
 * before populateDriveTypePanel runs.
 */
package zaltevo.v0912api03.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.AutoConfigCandidate;
import zaltevo.v0912api03.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.awt.Container;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class AutoConfigCustomizeCard extends JPanel {

    /**
     * Index of the first drive type entry and of the tab selected at start; it also gives
     * buildCustomizePanels its zero starting count.
     */
    private static final int FIRST_DRIVE_INDEX = 0;

    // Panels that allow the user to customize
    // the configuration for each drive type.
    JTabbedPane m_DriveTypesTabbedPane;
    Enumeration m_DriveTypeList;
    /**
     * Placed at the south of the card in both the tabbed and the single-panel layouts.
     */
    private JPanel m_DriveTypesButtonsPanel = new JPanel();
    /**
     * Parallel to the wizard's drive type list; slot i gets a new candidate only when entry i has
     * value 2, 3 or 4.
     */
    AutoConfigCandidate[] m_AutoConfigCandidates;
    private AutoConfigWizard m_AutoConfigWizard;
    /**
     * One panel per drive type entry, in list order, so index i here matches entry i of the
     * wizard's list and tab i.
     */
    AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;


    /**
     *  Constructor method.
     */
    AutoConfigCustomizeCard(AutoConfigWizard autoconfigWizard) {
        // Only the reference is kept; the drive list and counts are read later, when
        // populateDriveTypePanel runs.
        m_AutoConfigWizard = autoconfigWizard;
    }


    /**
     * Builds display of Auto Configration Customize Card.
     */
    void populateDriveTypePanel() {
        int driveTypeValue;
        Container customizeMaintainerPanel = new JPanel();
        String iconDriveTypeValue = null;
        String driveTypeDescription = null;

        this.setLayout(new BorderLayout());
        customizeMaintainerPanel.setLayout(new BorderLayout());

        // We use a tabbedPane whenever we have more
        // than one drive type,
        // otherwise we just use the client panel.
        m_AutoConfigCandidates = new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];
        m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

        // Any size other than one takes the tabbed branch, so a list of three entries produces
        // three tabs.
        if (m_AutoConfigWizard.m_DriveTypeVector.size() != 1) {
            m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

            for (int i = 0; i < m_AutoConfigWizard.m_DriveTypeVector.size(); i++) {
                // Entries must be boxed Integer objects; anything else makes this cast throw
                // ClassCastException.
                driveTypeValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(i)).intValue();

                PhysicalDriveType driveType = new PhysicalDriveType(driveTypeValue);
                switch (driveType.getValue()) {
                    case 2:
                        buildCustomizePanels(i, driveType);

                        // For value 2, the tab text and icon key come from the TAB_FIBRE_DRIVE
                        // resource, and only when the panel's name equals the SHORT_FIBRE_NAME
                        // resource.
                        if (m_AutoConfigCustomizeDriveTypes[i].m_DriveName.equals(Resource.getString("SHORT_FIBRE_NAME"))) {
                            iconDriveTypeValue = Resource.getString("TAB_FIBRE_DRIVE").concat(Resource.getString("DRIVE_ICON"));
                            driveTypeDescription = Resource.getString("TAB_FIBRE_DRIVE");
                        }
                        break;

                    case 3:
                        buildCustomizePanels(i, driveType);
                        // The icon key is the drive name followed by the DRIVE_ICON resource
                        // string. The tab text is looked up using the name followed by the DRIVE
                        // resource string as its key.
                        iconDriveTypeValue = m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
                        driveTypeDescription = Resource.getString(m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE")));

                        break;

                    case 4:
                        buildCustomizePanels(i, driveType);
                        iconDriveTypeValue = m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
                        driveTypeDescription = Resource.getString(m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE")));

                        break;

                    default:
                }
                // Tabs are added in list order, so tab i shows panel i's component panel.
                m_DriveTypesTabbedPane.addTab(driveTypeDescription, Resource.getIcon(getClass(),
                        iconDriveTypeValue), m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel);

                // Gives each tabbed panel a 12-pixel margin on the left and right only.
                m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            }
            m_DriveTypesTabbedPane.setSelectedIndex(FIRST_DRIVE_INDEX);
            customizeMaintainerPanel.add(m_DriveTypesTabbedPane, BorderLayout.CENTER);
        } else {
            // A single entry skips the tabs, and its panel fills the centre directly.
            driveTypeValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(FIRST_DRIVE_INDEX)).intValue();
            buildCustomizePanels(FIRST_DRIVE_INDEX, new PhysicalDriveType(driveTypeValue));
            customizeMaintainerPanel.add(m_AutoConfigCustomizeDriveTypes[0].m_CustomizeComponentsPanel, BorderLayout.CENTER);
        }

        customizeMaintainerPanel.add(m_DriveTypesButtonsPanel, BorderLayout.SOUTH);

        add(customizeMaintainerPanel, BorderLayout.CENTER);
    }

    /**
     * Builds display of Customize panel.
     *
     * @param customizePanelIndex index of the panel to build
     * @param driveType drive type of the panel
     */
    private void buildCustomizePanels(int customizePanelIndex, PhysicalDriveType driveType) {
        // An unmatched type value leaves this at 0, so its panel is built with a count of 0.
        int driveTypeCount = FIRST_DRIVE_INDEX;

        if (Trace.isTracing(82)) {
            Trace.println(82, "Customize card Show Summary");
        }
        int driveTypeValue = driveType.getValue();
        // The name stored on the panel is later used for tab labels and passed to the summary
        // dialog.
        String driveName = SamUtilities.driveTypeValueToString(driveType.getValue());

        if (driveTypeValue == 2) {
            driveTypeCount = m_AutoConfigWizard.m_AvailableFibreDrives;
            m_AutoConfigCandidates[customizePanelIndex] = new AutoConfigCandidate();
        } else if (driveTypeValue == 3) {
            driveTypeCount = m_AutoConfigWizard.m_AvailableSATADrives;
            m_AutoConfigCandidates[customizePanelIndex] = new AutoConfigCandidate();
        } else if (driveTypeValue == 4) {
            driveTypeCount = m_AutoConfigWizard.m_AvailablePATADrives;
            m_AutoConfigCandidates[customizePanelIndex] = new AutoConfigCandidate();
        }
        m_AutoConfigCustomizeDriveTypes[customizePanelIndex] = new AutoConfigCustomizePanel(this, m_AutoConfigWizard, driveTypeCount);
        m_AutoConfigCustomizeDriveTypes[customizePanelIndex].m_DriveType = driveTypeValue;
        m_AutoConfigCustomizeDriveTypes[customizePanelIndex].m_DriveName = driveName;
        // Runs last, after the type and name have been assigned on the new panel.
        m_AutoConfigCustomizeDriveTypes[customizePanelIndex].setupDriveTypeCharacteristicString();
    }


}
