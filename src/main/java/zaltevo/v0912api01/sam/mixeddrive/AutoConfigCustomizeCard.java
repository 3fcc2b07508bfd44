/*
 * Builds the customize step of the auto-configuration wizard, with one customize panel for each
 * drive type listed in the wizard's m_DriveTypeVector. populateDriveTypePanel sizes two arrays to
 * match that vector and calls buildCustomizePanels for each entry. When the vector holds more than
 * one type, the panels go into tabs. When it holds exactly one, that panel is shown directly. The
 * constructor only stores the wizard, so populateDriveTypePanel must run after the vector and the
 * available-drive counts are set.
 */
package zaltevo.v0912api01.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.symbol.AutoConfigCandidate;
import zaltevo.v0912api01.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel whose content stays empty until populateDriveTypePanel is called.
 */
class AutoConfigCustomizeCard extends JPanel {
	private JPanel m_DriveTypesButtonsPanel = new JPanel();
	JTabbedPane m_DriveTypesTabbedPane;

	Enumeration m_DriveTypeList;
	/**
	 * Both arrays run parallel to the wizard's drive type vector, so entry i of each belongs to
	 * the type at position i there.
	 */
	AutoConfigCustomizePanel[] m_AutoConfigCustomizeDriveTypes;
	AutoConfigCandidate[] m_AutoConfigCandidates;

	private AutoConfigWizard m_AutoConfigWizard;

	private static final int FIRST_DRIVE_INDEX = 0;

	/**
	 * Stores the wizard only; no components are built here.
	 */
	AutoConfigCustomizeCard(AutoConfigWizard wiz) {
		m_AutoConfigWizard = wiz;
	} // end AutoConfigCustomizeCard constructor.

	void populateDriveTypePanel() {
		JPanel center = new JPanel();
		String driveIcon = null;
		String tabLabel = null;

		this.setLayout(new BorderLayout());
		center.setLayout(new BorderLayout());

		// Both arrays are reallocated here, so each call replaces the panels and candidates from
		// an earlier call.
		m_AutoConfigCandidates = new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];
		m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

		// if there is only one type of drive, don't bother with the
		// tabs.
		if (m_AutoConfigWizard.m_DriveTypeVector.size() != 1) {
			// Tab branch, taken for any vector size other than one.
			m_DriveTypesTabbedPane = new JTabbedPane(JTabbedPane.TOP);

			for (int i = 0; i < m_AutoConfigWizard.m_DriveTypeVector.size(); i++) {
				int drive_type = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(i)).intValue();
				PhysicalDriveType physical_drive_type = new PhysicalDriveType(drive_type);

				// 2 = fibre, 3 = SATA, 4 = PATA
				switch (physical_drive_type.getValue()) {
					case 2:
						buildCustomizePanels(i, physical_drive_type);
						// The fibre tab takes its icon and label from fixed resource keys, and
						// only when the panel's drive name equals the short fibre name.
						if (m_AutoConfigCustomizeDriveTypes[i].m_DriveName.equals(Resource.getString("SHORT_FIBRE_NAME"))) {
							driveIcon = Resource.getString("TAB_FIBRE_DRIVE").concat(Resource.getString("DRIVE_ICON"));
							tabLabel = Resource.getString("TAB_FIBRE_DRIVE");
						}
						break;

					case 3:
						buildCustomizePanels(i, physical_drive_type);
						// SATA and PATA tabs derive both keys from the drive name: the icon key is
						// the name plus the DRIVE_ICON string, and the label is looked up under
						// the name plus the DRIVE string.
						driveIcon = m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
						tabLabel = Resource.getString(m_AutoConfigCustomizeDriveTypes[i].m_DriveName
								.concat(Resource.getString("DRIVE")));
						break;

					case 4:
						buildCustomizePanels(i, physical_drive_type);
						driveIcon = m_AutoConfigCustomizeDriveTypes[i].m_DriveName.concat(Resource.getString("DRIVE_ICON"));
						tabLabel = Resource.getString(m_AutoConfigCustomizeDriveTypes[i].m_DriveName
								.concat(Resource.getString("DRIVE")));
						break;

				} // switch

				// The tab takes the label and icon that the switch set in this iteration.
				m_DriveTypesTabbedPane.addTab(tabLabel, Resource.getIcon(getClass(), driveIcon),
						m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel);
				// Adds 12 pixels of empty space left and right inside each tab.
				m_AutoConfigCustomizeDriveTypes[i].m_CustomizeComponentsPanel.setBorder(BorderFactory
						.createEmptyBorder(0, 12, 0, 12));

			} // for

			m_DriveTypesTabbedPane.setSelectedIndex(0);
			center.add(m_DriveTypesTabbedPane, "Center");

		}
		else // no tabs are necessary to display panel.
		{
			// With a single type, the panel is placed straight into the centre and
			// m_DriveTypesTabbedPane is left unset.
			int drive_type = ((Integer) m_AutoConfigWizard.m_DriveTypeVector.elementAt(FIRST_DRIVE_INDEX)).intValue();
			PhysicalDriveType physical_drive_type = new PhysicalDriveType(drive_type);
			buildCustomizePanels(FIRST_DRIVE_INDEX, physical_drive_type);
			center.add(m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel, "Center");
		}

		// The shared buttons panel sits below the tabs or the single panel in both branches.
		center.add(m_DriveTypesButtonsPanel, "South");

		add(center, "Center");

	} // populateDriveTypePanel

	/**
	 * Fills slot index of both arrays: a candidate for type values 2 to 4, and a customize panel
	 * for any value.
	 */
	private void buildCustomizePanels(int index, PhysicalDriveType physDriveType) {
		int drives = 0;
		if (Trace.isTracing(82)) {
			Trace.println(82, "Customize card Show Summary");
		}

		int driveType = physDriveType.getValue();
		String driveName = SamUtilities.driveTypeValueToString(physDriveType.getValue());

		// The available-drive count for this type comes from the wizard, for example
		// m_AvailableSATADrives when the value is 3; for other values it stays 0.
		if (driveType == 2) {
			drives = m_AutoConfigWizard.m_AvailableFibreDrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}
		else if (driveType == 3) {
			drives = m_AutoConfigWizard.m_AvailableSATADrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}
		else if (driveType == 4) {
			drives = m_AutoConfigWizard.m_AvailablePATADrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}

		// The drive count is fixed when the panel is constructed, while type and name are set
		// afterwards, so setupDriveTypeCharacteristicString must come after both assignments.
		m_AutoConfigCustomizeDriveTypes[index] = new AutoConfigCustomizePanel(this, m_AutoConfigWizard, drives);
		m_AutoConfigCustomizeDriveTypes[index].m_DriveType = driveType;
		m_AutoConfigCustomizeDriveTypes[index].m_DriveName = driveName;
		m_AutoConfigCustomizeDriveTypes[index].setupDriveTypeCharacteristicString();

	} // buildCustomizePanels

} // class AutoConfigCustomizeCard
