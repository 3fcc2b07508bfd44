/*
 * Builds the wizard card for customizing automatic configuration, with one customize panel for
 * each entry in the wizard's m_DriveTypeVector. The card starts empty, and populateDriveTypePanel
 * must be called to lay it out. That method sizes two parallel arrays to the vector and calls
 * buildCustomizePanels once per index; buildCustomizePanels fills both arrays at that index and
 * sets up the new panel. When the vector does not hold exactly one entry, the panels go into a
 * tabbed pane. With exactly one entry, the panel is shown directly. In both cases the buttons
 * panel sits below.
 */
package zaltevo.v0912api04.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.symbol.AutoConfigCandidate;
import zaltevo.v0912api04.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class AutoConfigCustomizeCard extends JPanel {
    private static final int FIRST_DRIVE_INDEX = 0;
    /**
     * Placed at the bottom of the upper panel, under the tabs or the single customize panel.
     */
    private JPanel  m_DriveTypesButtonsPanel = new JPanel();

    AutoConfigCandidate[] m_AutoConfigCandidates;
    AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;

    JTabbedPane            m_DriveTypesTabbedPane;
    Enumeration            m_DriveTypeList;

    private AutoConfigWizard m_AutoConfigWizard;

    /**
     * Only stores the wizard; the layout is built later by populateDriveTypePanel, which reads the
     * wizard's drive type vector and available-drive counts.
     */
    AutoConfigCustomizeCard(AutoConfigWizard wizard) { m_AutoConfigWizard = wizard; }

    void populateDriveTypePanel() {
        JPanel driveTypeCharacteristicPanelUpper = new JPanel();
        String icon = null;
        String tab = null;

        setLayout(new BorderLayout());
        driveTypeCharacteristicPanelUpper.setLayout(new BorderLayout());

        // Both arrays have one slot per vector entry, so index i in each refers to the drive type
        // stored at element i of the vector.
        m_AutoConfigCandidates = new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];
        m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

        // Any count other than exactly one takes the tabbed path, where each drive type gets its
        // own tab.
        if (m_AutoConfigWizard.m_DriveTypeVector.size() != 1) {
            m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

            for (int driveIndex = FIRST_DRIVE_INDEX; driveIndex < m_AutoConfigWizard.m_DriveTypeVector.size(); driveIndex++) {
                int driveValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(driveIndex)).intValue();
                PhysicalDriveType physicalDT = new PhysicalDriveType(driveValue);

                switch (physicalDT.getValue()) {
                case 2:
                    buildCustomizePanels(driveIndex, physicalDT);
                    // The fibre tab gets its icon key and title only when the panel's drive name
                    // equals the SHORT_FIBRE_NAME resource string.
                    if (m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.equals(Resource.getString("SHORT_FIBRE_NAME"))) {
                        icon = Resource.getString("TAB_FIBRE_DRIVE").concat(Resource.getString("DRIVE_ICON"));
                        tab = Resource.getString("TAB_FIBRE_DRIVE"); }
                    break;

                case 3:
                    buildCustomizePanels(driveIndex, physicalDT);
                    // The icon key is the drive name followed by the DRIVE_ICON resource text, and
                    // the tab title is the resource looked up under the drive name followed by the
                    // DRIVE resource text.
                    icon = m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
                    tab = Resource.getString(m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.concat(Resource.getString("DRIVE")));
                    break;

                case 4:
                    buildCustomizePanels(driveIndex, physicalDT);
                    icon = m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
                    tab = Resource.getString(m_AutoConfigCustomizeDriveTypes[driveIndex].m_DriveName.concat(Resource.getString("DRIVE")));
                    break;

                default:
                    break;
                }

                // The title and icon come from the locals set in the switch just above. The tab
                // shows the customize components panel built for this index.
                m_DriveTypesTabbedPane.addTab(tab, Resource.getIcon(this.getClass(), icon), m_AutoConfigCustomizeDriveTypes[driveIndex].m_CustomizeComponentsPanel);
                // Adds a 12-pixel empty margin on the left and right of each tab's content.
                m_AutoConfigCustomizeDriveTypes[driveIndex].m_CustomizeComponentsPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            }

            m_DriveTypesTabbedPane.setSelectedIndex(0);

            driveTypeCharacteristicPanelUpper.add(m_DriveTypesTabbedPane, BorderLayout.CENTER);
        }
        else { // there's only 1 drive type so we don't need a tabbed pane
            // With a single drive type, element 0 is used directly and no tabs are created.
            int driveValue = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(FIRST_DRIVE_INDEX)).intValue();
            PhysicalDriveType physicalDT = new PhysicalDriveType(driveValue);

            buildCustomizePanels(FIRST_DRIVE_INDEX, physicalDT);
            driveTypeCharacteristicPanelUpper.add(m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel, BorderLayout.CENTER);
        }

        driveTypeCharacteristicPanelUpper.add(m_DriveTypesButtonsPanel, BorderLayout.SOUTH);
        add(driveTypeCharacteristicPanelUpper, BorderLayout.CENTER);
    }

    /**
     * Fills slot index of both arrays for one drive type. Value 2 takes the wizard's fibre count,
     * 3 the SATA count and 4 the PATA count, and each of these also stores a new candidate. Any
     * other value leaves the media count at 0 and the candidate slot null.
     */
    private void buildCustomizePanels(int index, PhysicalDriveType pdt) {
        int mediaTypeValue = 0;

        if (Trace.isTracing(82)) {
            Trace.println(82, "Customize card Show Summary");
        }

        int driveValue = pdt.getValue();
        String driveName = SamUtilities.driveTypeValueToString(pdt.getValue());

        if (driveValue == 2) {
            mediaTypeValue = m_AutoConfigWizard.m_AvailableFibreDrives;
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        } else if (driveValue == 3) {
            mediaTypeValue = m_AutoConfigWizard.m_AvailableSATADrives;
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        } else if (driveValue == 4) {
            mediaTypeValue = m_AutoConfigWizard.m_AvailablePATADrives;
            m_AutoConfigCandidates[index] = new AutoConfigCandidate();
        }

        // The panel receives this card, the wizard and the media count chosen above.
        m_AutoConfigCustomizeDriveTypes[index] = new AutoConfigCustomizePanel(this, m_AutoConfigWizard, mediaTypeValue);
        m_AutoConfigCustomizeDriveTypes[index].m_DriveType = driveValue;
        m_AutoConfigCustomizeDriveTypes[index].m_DriveName = driveName;
        // Runs last, after the drive type and name have been assigned to the panel.
        m_AutoConfigCustomizeDriveTypes[index].setupDriveTypeCharacteristicString();
    }
}
