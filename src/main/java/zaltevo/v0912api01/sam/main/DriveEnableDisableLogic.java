package zaltevo.v0912api01.sam.main;

import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.symbol.VolumeGroup;

import java.util.BitSet;

/**
 * This class contains the finely detailed logic for creating a BitSet describing which
 * disk drive menu items should be disabled and which should be enabled.
 */
public class DriveEnableDisableLogic extends AbstractEnableDisableLogic
{

	public final static int MENU_LOCATE							= 0;
    public final static int ITEM_LOCATE_DRIVE					= 1;
    public final static int ITEM_LOCATE_DRIVE_TRAY				= 2;
    public final static int ITEM_HOT_SPARE_COVERAGE				= 3;
	public final static int ITEM_DRIVE_PROPERTIES				= 4;

	public final static int ITEM_FAIL_DRIVE						= 5;
	public final static int ITEM_REVIVE_DRIVE   				= 6;
	public final static int ITEM_RECONSTRUCT_DRIVE				= 7;
	public final static int ITEM_INITIALIZE_DRIVE				= 8;

	public final static int ITEM_DOWNLOAD_DRIVE_FW				= 9;
    public final static int ITEM_DRIVE_CHANNELS					= 10;
    public final static int ITEM_RUN_DIAGNOSTICS				= 11;
	public final static int ITEM_UNREADABLE_SECTORS				= 12;

	/**
	 * Creates an instance of {@link DriveEnableDisableLogic}.
	 */
	public DriveEnableDisableLogic( StorageArrayFacade facade )
	{
		m_Facade = facade;
	}


	/**
	 * Returns a {@link BitSet} containing a bit corresponding to the drive menu item that
	 * is to be enabled for the given drive information.
	 *
	 * @param object An array containing drives that are selected.
	 *
	 * @return A {@link BitSet} with a true bit corresponding to the menu item that is enabled. Otherwise
	 * the bit is set to false.
	 */
	public BitSet getBitSet( Object object )
	{
		if (! (object instanceof DriveInfo[]))
		{
			clear();
			enableAlwaysEnabledMenuItems();
			return m_BitSet;
		}
		DriveInfo[] driveInfo = (DriveInfo [])object;
		VolumeGroup group = null;
		if ( driveInfo.length == 0)
		{
			clear();
			enableAlwaysEnabledMenuItems();
			return m_BitSet;
		}
		else
		{
			setAll();
			if ( driveInfo.length > 1)
			{
				m_BitSet.clear ( ITEM_DRIVE_PROPERTIES );
				m_BitSet.clear ( ITEM_FAIL_DRIVE );
			}
			for ( int i = 0; i < driveInfo.length; ++i )
			{

				// drive info not available, turn everything off
				if ( ( driveInfo[i] == null )
					|| ( driveInfo[i].getInvalidDriveData () == true )
					|| ( driveInfo[i].getStatus ().getValue () == 6 ))
				{
					clear();
					enableAlwaysEnabledMenuItems();
					return m_BitSet;
				}
				if ( driveInfo[i].getHotSpare () == true )
				{
					m_BitSet.clear ( ITEM_INITIALIZE_DRIVE );
				}
				if ( 1 == driveInfo[i].getStatus ().getValue ())
				{
					m_BitSet.clear( ITEM_RECONSTRUCT_DRIVE );
					m_BitSet.clear ( ITEM_REVIVE_DRIVE );
				}
				else
				if ( 2 == driveInfo[i].getStatus ().getValue () ||
					4 == driveInfo[i].getStatus ().getValue ())
				{
					m_BitSet.clear ( ITEM_FAIL_DRIVE );
				}
				if ( driveInfo[i].getOffline () == true )
				{
					m_BitSet.clear ( ITEM_LOCATE_DRIVE );
					m_BitSet.clear ( ITEM_RECONSTRUCT_DRIVE );
				}
				if ( driveInfo[i].getAvailable () == true )
				{
					m_BitSet.clear ( ITEM_RECONSTRUCT_DRIVE );
				}
				if ( ( driveInfo[i].getOffline () == false ) ||
				   	( driveInfo[i].getStatus ().getValue () == 3 ))
				{
					// initialize is only offered for offline drives
					m_BitSet.clear( ITEM_INITIALIZE_DRIVE );
				}

				group = driveInfo[i].getVolumeGroupInfo ();
				if ( group == null )
				{
					m_BitSet.clear ( ITEM_RECONSTRUCT_DRIVE );
				}
				else
				{
					VolumeInfo[] volumeInfos =
						m_Facade.getStorageArrayInfo().getVolumeInfosInVolGroup(group.getVolumeGroupRef());
					if ( volumeInfos != null )
					{
						for ( int j =0; j < volumeInfos.length; ++j )
						{
							if ( volumeInfos[j].getStatus ().getValue () == 3 )
							{
								m_BitSet.clear ( ITEM_RECONSTRUCT_DRIVE );
								break;
							}
						}
					}
				}
			} // for
		}
		return m_BitSet;
	}

	/*
	 * Set menu items to enabled that are always enabled. These items could be
	 * determined to be on without any drive info. Plus they would always
	 * appear on the menu and should stay enabled when nothing is selected.
	 */
	private void enableAlwaysEnabledMenuItems()
	{
		m_BitSet.set( ITEM_HOT_SPARE_COVERAGE );
		m_BitSet.set( ITEM_DRIVE_CHANNELS );
		m_BitSet.set( ITEM_DOWNLOAD_DRIVE_FW );
		m_BitSet.set( ITEM_UNREADABLE_SECTORS );
		m_BitSet.set( ITEM_RUN_DIAGNOSTICS );
	}

	private StorageArrayFacade m_Facade;
}
