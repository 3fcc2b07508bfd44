/*
 * Builds the customize step of the auto-configuration wizard, with one customize panel and one
 * candidate for each drive type in the wizard's drive-type vector. populateDriveTypePanel sizes
 * both arrays from that vector and calls buildCustomizePanels for each type. That method picks the
 * available drive count for fibre (2), SATA (3) or PATA (4), creates the candidate and the panel,
 * and sets the panel's type and name. With more than one type the panels become tabs; with exactly
 * one, the panel is shown directly. The vector is read when populateDriveTypePanel runs, so it
 * must already hold the drive types.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.AutoConfigCandidate;
import zaltevo.v0912api02.symbol.PhysicalDriveType;

import java.awt.BorderLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

class AutoConfigCustomizeCard extends JPanel {
	private AutoConfigWizard	m_AutoConfigWizard;
	/**
	 * Parallel to m_AutoConfigCustomizeDriveTypes: slot i holds the candidate for the drive type
	 * at index i of the wizard's drive-type vector.
	 */
	AutoConfigCandidate[]		m_AutoConfigCandidates;
	// one customize panel per drive type
	AutoConfigCustomizePanel[]	m_AutoConfigCustomizeDriveTypes;
	/**
	 * Index of the sole entry when only one drive type exists; buildCustomizePanels also uses it
	 * as the zero starting drive count.
	 */
	private static final int	FIRST_DRIVE_INDEX	= 0;

	/**
	 * Added below the customize content in both layouts; nothing is placed in it here.
	 */
	private JPanel				m_DriveTypesButtonsPanel	= new JPanel();
	JTabbedPane					m_DriveTypesTabbedPane;
	Enumeration					m_DriveTypeList;

	AutoConfigCustomizeCard( AutoConfigWizard autoConfigWizard ) {
		super();
		m_AutoConfigWizard = autoConfigWizard;
	}

	void populateDriveTypePanel() {
		JPanel customizePanel = new JPanel();
		String driveIcon = null;
		String driveTitle = null;

		setLayout( new BorderLayout() );
		customizePanel.setLayout( new BorderLayout() );

		// Both arrays are replaced on each call and sized to the drive-type count, so three types
		// give three slots each, indexed like the vector.
		m_AutoConfigCandidates = new AutoConfigCandidate[m_AutoConfigWizard.m_DriveTypeVector.size()];
		m_AutoConfigCustomizeDriveTypes = new AutoConfigCustomizePanel[m_AutoConfigWizard.m_DriveTypeVector.size()];

		// Any count other than one, zero included, takes the tabbed layout.
		if ( m_AutoConfigWizard.m_DriveTypeVector.size() != 1 ) {
			m_DriveTypesTabbedPane = new JTabbedPane( JTabbedPane.TOP );

			for ( int index = 0; index < m_AutoConfigWizard.m_DriveTypeVector.size(); index++ ) {
				// Vector entries are expected to be Integer drive-type codes; any other object
				// fails this cast.
				int driveTypeValue = ( ( Integer )m_AutoConfigWizard.m_DriveTypeVector.elementAt( index ) ).intValue();
				PhysicalDriveType driveType = new PhysicalDriveType( driveTypeValue );

				// create build the customize panel
				switch ( driveType.getValue() ) {
					case 2: // fibre
						buildCustomizePanels( index, driveType );
						// The fibre tab gets its own title and icon only when the panel name
						// matches the short fibre name resource; otherwise the values left from an
						// earlier tab are used, or null for the first tab.
						if ( m_AutoConfigCustomizeDriveTypes[index].m_DriveName
								.equals( Resource.getString( "SHORT_FIBRE_NAME" ) ) ) {
							driveIcon = Resource.getString( "TAB_FIBRE_DRIVE" ).concat(
									Resource.getString( "DRIVE_ICON" ) );
							driveTitle = Resource.getString( "TAB_FIBRE_DRIVE" );
						}
						break;
					case 3: // SATA
						buildCustomizePanels( index, driveType );
						// The icon key is the drive name followed by the DRIVE_ICON string, and
						// the title is looked up under the drive name followed by the DRIVE
						// string, so each SATA or PATA name needs matching resource entries.
						driveIcon = m_AutoConfigCustomizeDriveTypes[index].m_DriveName.concat( Resource
								.getString( "DRIVE_ICON" ) );
						driveTitle = Resource.getString( m_AutoConfigCustomizeDriveTypes[index].m_DriveName.concat( Resource
								.getString( "DRIVE" ) ) );
						break;
					case 4: // PATA
						buildCustomizePanels( index, driveType );
						driveIcon = m_AutoConfigCustomizeDriveTypes[index].m_DriveName.concat( Resource
								.getString( "DRIVE_ICON" ) );
						driveTitle = Resource.getString( m_AutoConfigCustomizeDriveTypes[index].m_DriveName.concat( Resource
								.getString( "DRIVE" ) ) );
						break;
				}

				// add tab panel
				m_DriveTypesTabbedPane.addTab( driveTitle, Resource.getIcon( getClass(), driveIcon ),
						m_AutoConfigCustomizeDriveTypes[index].m_CustomizeComponentsPanel );
				// Pads each tab's content by 12 pixels on the left and right.
				m_AutoConfigCustomizeDriveTypes[index].m_CustomizeComponentsPanel.setBorder( BorderFactory
						.createEmptyBorder( 0, 12, 0, 12 ) );
			}

			m_DriveTypesTabbedPane.setSelectedIndex( 0 );

			customizePanel.add( m_DriveTypesTabbedPane, BorderLayout.CENTER );
		}
		else {
			// single drive type: its panel is shown directly, without tabs
			int driveTypeValue = ( ( Integer )m_AutoConfigWizard.m_DriveTypeVector.elementAt( FIRST_DRIVE_INDEX ) ).intValue();
			PhysicalDriveType driveType = new PhysicalDriveType( driveTypeValue );
			// The single panel is built at index zero, where both arrays have exactly one slot.
			buildCustomizePanels( FIRST_DRIVE_INDEX, driveType );
			customizePanel.add( m_AutoConfigCustomizeDriveTypes[FIRST_DRIVE_INDEX].m_CustomizeComponentsPanel,
					BorderLayout.CENTER );
		}

		customizePanel.add( m_DriveTypesButtonsPanel, BorderLayout.SOUTH );

		add( customizePanel, BorderLayout.CENTER );
	}

	private void buildCustomizePanels( int index, PhysicalDriveType driveType ) {
		// Stays zero for a drive type other than 2, 3 or 4, and in that case no candidate is
		// created.
		int totalDrives = FIRST_DRIVE_INDEX;

		if ( Trace.isTracing( 82 ) ) {
			Trace.println( 82, "Customize card Show Summary" );
		}

		int driveTypeValue = driveType.getValue();
		// The panel's display name is derived from the drive-type code; populateDriveTypePanel
		// compares and concatenates this name to build tab titles and icon keys.
		String driveTypeName = SamUtilities.driveTypeValueToString( driveType.getValue() );

		// create a candidate based in the user selection
		if ( driveTypeValue == 2 ) {
			totalDrives = m_AutoConfigWizard.m_AvailableFibreDrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}
		else if ( driveTypeValue == 3 ) {
			totalDrives = m_AutoConfigWizard.m_AvailableSATADrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}
		else if ( driveTypeValue == 4 ) {
			totalDrives = m_AutoConfigWizard.m_AvailablePATADrives;
			m_AutoConfigCandidates[index] = new AutoConfigCandidate();
		}

		// create customize panel for the current drive type.
		m_AutoConfigCustomizeDriveTypes[index] = new AutoConfigCustomizePanel( this, m_AutoConfigWizard, totalDrives );
		// Type and name are set before setupDriveTypeCharacteristicString is called, and the name
		// must be in place because populateDriveTypePanel reads it after this method returns.
		m_AutoConfigCustomizeDriveTypes[index].m_DriveType = driveTypeValue;
		m_AutoConfigCustomizeDriveTypes[index].m_DriveName = driveTypeName;
		m_AutoConfigCustomizeDriveTypes[index].setupDriveTypeCharacteristicString();
	}

}
