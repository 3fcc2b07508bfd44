/*
 * Builds a read-only Swing panel that summarizes one disk pool: its name, free capacity, drive
 * count, drive capacities and speeds, and its security, DA, tray-loss and drawer-loss settings.
 * The constructor stores the pool and array snapshots and then calls initializeComponents once.
 * That method computes each value through the storage utility helpers, hides the rows whose
 * feature the array lacks, and lays everything out with a GroupLayout. The layout has two
 * label/value columns, with 12-pixel outer margins and a wider gap between the columns.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;
import zaltevo.v1153api1.symbol.SecurityType;

public class DiskPoolInformationPanel extends ContentPanel
{
	/**
	 * Horizontal gap in pixels between the general-info column and the security/protection column.
	 * It is much wider than the 12-pixel outer margins so the two columns read as separate groups.
	 */
	private static final int CUSTOM_COLUMN_SEPARATOR_GAP = 85;

	/**
	 * Pool being described. It is read only inside initializeComponents, so the labels reflect its
	 * state at construction, and nothing in this class rebuilds them later.
	 */
	private VolumeGroupInfo m_DiskPool;

	/**
	 * Array snapshot used to resolve the pool's drives, free capacity, speeds and feature support.
	 */
	private StorageArrayInfo m_StorageArrayInfo;



	public DiskPoolInformationPanel( VolumeGroupInfo diskpool, StorageArrayInfo storageArrayInfo )
	{
		// Both fields must be assigned before initializeComponents runs, because that method
		// dereferences them immediately. A null pool or array would fail there.
		m_DiskPool = diskpool;
		m_StorageArrayInfo = storageArrayInfo;
		initializeComponents();
	}
	private void initializeComponents()
	{
		setBorder( new TitledBorder( Resource.getString( "DISK_POOL_INFORMATION" ) ) );

		JLabel nameLabel = new JLabel( Resource.getString( "NAME" ) );
		JLabel nameValue = new JLabel( m_DiskPool.getUserAssignedLabel() );

		JLabel freeCapacityLabel = new JLabel( Resource.getString( "CURRENT_FREE_CAPACITY" ) );
		// Free capacity is derived from both the array and the pool, not read from the pool alone.
		// It is then formatted by DisplayCapacity for display.
		long freeCapacity = DiskPoolUtils.calculateDiskPoolFreeCapacity( m_StorageArrayInfo, m_DiskPool );
		JLabel freeCapacityValue = new JLabel( DisplayCapacity.format( freeCapacity, true ).toString() );
		QuickHelpLabel freeCapacityQuickHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_FREE_CAPACITY" ) );

		JLabel drivesLabel = new JLabel( Resource.getString( "TOTAL_DRIVES_IN_DISK_POOL" ) );
		// The pool's drives are looked up through its volume-group reference. The same array feeds
		// the drive count here and the secure-capable "no" text further down.
		DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( m_DiskPool.getVolumeGroupRef() );
		JLabel drivesValue = new JLabel( Integer.toString( driveInfos.length ) );

		JLabel capacitiesLabel = new JLabel( Resource.getString( "CAPACITIES_OF_DRIVES" ) );
		JLabel capacitiesValue = new JLabel( SamUtilities.getDriveCapacities( m_StorageArrayInfo, m_DiskPool ) );

		JLabel speedLabel = new JLabel( Resource.getString( "DRIVE_SPEEDS" ) );
		JLabel speedValue = new JLabel( StorageUtils.getVolumeGroupSpeedString( m_StorageArrayInfo, m_DiskPool ) );

		JLabel secureCapableLabel = new JLabel( Resource.getString( "SECURE_CAPABLE" ) );
		String value;
		// A pool counts as secure-capable when its security type is either CAPABLE or ENABLED,
		// because an enabled pool is also capable. For any other type, the displayed text is not a
		// plain "NO"; StorageUtils builds it from the pool's drives.
		if( m_DiskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_CAPABLE || m_DiskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED )
		{
			value = Resource.getString( "YES" );
		}
		else
		{
			value = StorageUtils.getSecureCapableNoString( driveInfos );
		}
		JLabel secureCapableValue = new JLabel( value );
		QuickHelpLabel secureCapableQuickHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_SECURE_CAPABLE" ) );

		JLabel secureLabel = new JLabel( Resource.getString( "SECURE" ) );
		// Only ENABLED counts as secure. For example, a pool whose type is CAPABLE shows "YES" for
		// secure-capable but "NO" here.
		boolean isSecure = m_DiskPool.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED;
		JLabel secureValue = new JLabel( Resource.getString( isSecure ? "YES" : "NO" ) );
		QuickHelpLabel secureQuickHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_SECURE" ) );

		JLabel daCapableLabel = new JLabel( Resource.getString( "DA_CAPABLE" ) );
		// The DA answer comes from the pool's protection-information capabilities, not from its
		// security type.
		JLabel daCapableValue = new JLabel( Resource.getString( m_DiskPool.getProtectionInformationCapabilities().getProtectionInformationCapable()
				? "YES"
						: "NO" ) );
		QuickHelpLabel daQuickHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_DA_CAPABLE" ) );

		JLabel trayLossProtectionLabel = new JLabel( Resource.getString( "TRAY_LOSS_PROTECTION" ) );
		// The tray-loss row has no visibility check below, so it is always shown.
		boolean isTrayLossProtected = m_DiskPool.getTrayLossProtection();
		JLabel trayLossProtectionValue = new JLabel( Resource.getString( isTrayLossProtected ? "YES" : "NO" ) );
		QuickHelpLabel trayLossProtectionHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_TRAY_LOSS_PROTECTION" ) );

		JLabel drawerLossProtectionLabel = new JLabel( Resource.getString( "DRAWER_LOSS_PROTECTION" ) );
		boolean isDrawerLossProtected = m_DiskPool.getDrawerLossProtection();
		JLabel drawerLossProtectionValue = new JLabel( Resource.getString( isDrawerLossProtected ? "YES" : "NO" ) );
		QuickHelpLabel drawerLossProtectionHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_DRAWER_LOSS_PROTECTION" ) );


		//Hide the labels and values for features the array does not support.
		boolean isSecuritySupported = VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 21 );
		// This flag controls only the DA-capable row. The security flag above controls both
		// security rows together.
		boolean isDASupported = VolumeUtils.isFeatureSupported( m_StorageArrayInfo, 22 );
		// Each hidden row hides its label, value and quick-help icon together. GroupLayout by
		// default gives invisible components no space, so a hidden row collapses instead of
		// leaving a blank line in its column.
		if( !isSecuritySupported )
		{
			secureCapableLabel.setVisible( false );
			secureCapableValue.setVisible( false );
			secureCapableQuickHelpLabel.setVisible( false );
			secureLabel.setVisible( false );
			secureValue.setVisible( false );
			secureQuickHelpLabel.setVisible( false );
		}
		if( !isDASupported )
		{
			daCapableLabel.setVisible( false );
			daCapableValue.setVisible( false );
			daQuickHelpLabel.setVisible( false );
		}

		// Drawer-loss support is decided per array by DiskPoolUtils rather than by a feature
		// number. Only the drawer row depends on it.
		if( !DiskPoolUtils.arraySupportsDrawerLossProtection( m_StorageArrayInfo ) )
		{
			drawerLossProtectionLabel.setVisible( false );
			drawerLossProtectionValue.setVisible( false );
			drawerLossProtectionHelpLabel.setVisible( false );
		}


		// Every component must be placed in both the horizontal and the vertical group, or
		// GroupLayout fails when it lays out the panel. Any row that is added must therefore
		// appear in both.
		GroupLayout layout = new GroupLayout( this );
		setLayout( layout );
		// Horizontally, each column is a sequence of a parallel group of labels, a related gap,
		// and a parallel group of values. Values that have a quick-help icon are a small sequence
		// of value, gap and icon, so the icon sits just after its text.
		layout.setHorizontalGroup( layout.createSequentialGroup()
				.addGap( 12 )
				.addGroup( layout.createParallelGroup()
						.addGroup( layout.createSequentialGroup()
								.addGroup( layout.createParallelGroup()
										.addComponent( nameLabel )
										.addComponent( freeCapacityLabel )
										.addComponent( drivesLabel )
										.addComponent( capacitiesLabel )
										.addComponent( speedLabel ) ).addPreferredGap( ComponentPlacement.RELATED )
										.addGroup( layout.createParallelGroup()
												.addComponent( nameValue )
												.addGroup( layout.createSequentialGroup().addComponent( freeCapacityValue ).addPreferredGap( ComponentPlacement.RELATED )
														.addComponent( freeCapacityQuickHelpLabel )
														)
														.addComponent( drivesValue )
														.addComponent( capacitiesValue )
														.addComponent( speedValue ) ) ) ).addGap( CUSTOM_COLUMN_SEPARATOR_GAP ) //much wider
														.addGroup( layout
																.createParallelGroup()
																.addGroup(
																		layout.createSequentialGroup()
																		.addGroup( layout.createParallelGroup()
																				.addComponent( secureCapableLabel )
																				.addComponent( secureLabel )
																				.addComponent( daCapableLabel )
																				.addComponent( trayLossProtectionLabel )
																				.addComponent( drawerLossProtectionLabel ) ).addPreferredGap( ComponentPlacement.RELATED )
																				.addGroup( layout.createParallelGroup()
																						.addGroup( layout.createSequentialGroup().addComponent( secureCapableValue ).addPreferredGap( ComponentPlacement.RELATED )
																								.addComponent( secureCapableQuickHelpLabel ) )
																								.addGroup( layout.createSequentialGroup().addComponent( secureValue ).addPreferredGap( ComponentPlacement.RELATED )
																										.addComponent( secureQuickHelpLabel ) )
																										.addGroup( layout.createSequentialGroup().addComponent( daCapableValue ).addPreferredGap( ComponentPlacement.RELATED )
																												.addComponent( daQuickHelpLabel ) )
																												.addGroup( layout.createSequentialGroup().addComponent( trayLossProtectionValue )
																														.addPreferredGap( ComponentPlacement.RELATED ).addComponent( trayLossProtectionHelpLabel ) )
																														.addGroup( layout.createSequentialGroup().addComponent( drawerLossProtectionValue )
																																.addPreferredGap( ComponentPlacement.RELATED ).addComponent( drawerLossProtectionHelpLabel ) ) ) ) )
																																.addGap( 12 ) );
		// Vertically, the two columns are parallel stacks, with one parallel group per row pairing
		// a label with its value. Rows that carry a quick-help icon use CENTER alignment so the
		// icon lines up with the text. The plain rows (name, drives, capacities, speeds) keep the
		// default alignment, and rows are separated by unrelated gaps.
		layout.setVerticalGroup( layout.createSequentialGroup()
				.addGap( 12 ).addGroup( layout.createParallelGroup()
						.addGroup( layout.createSequentialGroup().addGroup( layout.createParallelGroup().addComponent( nameLabel )
								.addComponent( nameValue ) ).addPreferredGap( ComponentPlacement.UNRELATED )
								.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER ).
										addComponent( freeCapacityLabel ).
										addComponent( freeCapacityValue ).
										addComponent( freeCapacityQuickHelpLabel ) ).addPreferredGap(
												ComponentPlacement.UNRELATED ).addGroup( layout.createParallelGroup().addComponent( drivesLabel )
														.addComponent( drivesValue ) ).addPreferredGap( ComponentPlacement.UNRELATED )
														.addGroup( layout.createParallelGroup().addComponent( capacitiesLabel )
																.addComponent( capacitiesValue ) ).addPreferredGap( ComponentPlacement.UNRELATED )
																.addGroup( layout.createParallelGroup().addComponent( speedLabel ).addComponent( speedValue ) ) )
																.addGroup( layout.createSequentialGroup()
																		.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
																				.addComponent( secureCapableLabel )
																				.addComponent( secureCapableValue )
																				.addComponent( secureCapableQuickHelpLabel ) )

																				.addPreferredGap( ComponentPlacement.UNRELATED )
																				.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
																						.addComponent( secureLabel )
																						.addComponent( secureValue )
																						.addComponent( secureQuickHelpLabel ) )
																						.addPreferredGap( ComponentPlacement.UNRELATED )
																						.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
																								.addComponent( daCapableLabel )
																								.addComponent( daCapableValue )
																								.addComponent( daQuickHelpLabel ) )
																								.addPreferredGap( ComponentPlacement.UNRELATED )
																								.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
																										.addComponent( trayLossProtectionLabel )
																										.addComponent( trayLossProtectionValue )
																										.addComponent( trayLossProtectionHelpLabel ) )
																										.addPreferredGap( ComponentPlacement.UNRELATED )
																										.addGroup( layout.createParallelGroup( GroupLayout.Alignment.CENTER )
																												.addComponent( drawerLossProtectionLabel )

																												.addComponent( drawerLossProtectionValue )
																												.addComponent( drawerLossProtectionHelpLabel ) ) ) )
																												.addGap( 12 ) );
	}

}
