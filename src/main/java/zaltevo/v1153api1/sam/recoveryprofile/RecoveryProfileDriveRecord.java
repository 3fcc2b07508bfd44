package zaltevo.v1153api1.sam.recoveryprofile;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.TrayType;

/**
 * A record containing essential information about a drive.
 */
@SuppressWarnings({"serial"})
class RecoveryProfileDriveRecord extends RecoveryProfileRecordBase
{	
	private static final String DRIVE_INDICATOR = "Drive";
	
    private String m_SerialNumber;
    private String m_WWN;
    
	RecoveryProfileDriveRecord( DriveInfo drive, StorageArrayInfo storageArrayInfo ) 
	{
        String locationString = null;
		String driveWwn;
		String locationSpared = "\"\"";
		
		Location location = drive.getPhysicalLocation();
		
		m_SerialNumber = drive.getSerialNumber();
        m_WWN = SamUtilities.byteToString( drive.getWorldWideName(), false );
        
        TrayInfo trayInfo = storageArrayInfo.getTrayInfoFor( location.getTrayRef() );
        if( trayInfo != null )
        {
        	// Tray types 16, 23 and 30 have drawers, so the drawer is part of the location
    		if( trayInfo.getType().getValue() != TrayType.TRAY_TYPE_FC6900
    			&& trayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE6600
    			&& trayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE460C )
    		{
    			// We need quotes because this stuff goes into a .csv file
		        locationString = "\"" + trayInfo.getTrayId() + "," + drive.getPositionName() + "\"";
    		}
    		else
    		{
    			// We need quotes because this stuff goes into a .csv file
    			locationString = "\"" + trayInfo.getTrayId() + "," + drive.getDrawerLocation() 
    				+ "," + drive.getPositionName() + "\"";
    		}
        }
        else
        {
        	locationString = "\"\"";
        }

        DriveInfo driveForSparedTray = storageArrayInfo.getDriveInfoFor( drive.getSparedForDriveRef() );
        if( driveForSparedTray != null )
        {
        	LocationInfo driveForSparedTrayLocationInfo = driveForSparedTray.getLocationInfo();
        	if( driveForSparedTrayLocationInfo.getTrayInfo() != null)
        	{
        		TrayInfo sparedTrayInfo = driveForSparedTrayLocationInfo.getTrayInfo();
        		if( sparedTrayInfo.getType().getValue() != TrayType.TRAY_TYPE_FC6900
        			&& sparedTrayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE6600
        			&& sparedTrayInfo.getType().getValue() != TrayType.TRAY_TYPE_DE460C )
        		{
        			// We need quotes because this stuff goes into a .csv file
        			locationSpared = "\"" + driveForSparedTrayLocationInfo.getTrayInfo().getTrayId() + "," + 
        								driveForSparedTray.getPositionName() + "\"";
        		}
        		else
        		{
        			// We need quotes because this stuff goes into a .csv file
        			locationSpared = "\"" + driveForSparedTrayLocationInfo.getTrayInfo().getTrayId() + "," + 
								driveForSparedTray.getDrawerLocation() + "," + driveForSparedTray.getPositionName() + "\"";
        		}
        	}
        }

        driveWwn = SamUtilities.byteToString( storageArrayInfo.getVolumeGroupInfoFor( 
        	drive.getCurrentVolumeGroupRef()).getWorldWideName(), false );

		m_StringBad = DRIVE_INDICATOR + "," + m_WWN + "," + locationString + "," + "Missing" + EOL;
        m_StringGood = DRIVE_INDICATOR + "," + m_WWN + "," + locationString + "," + m_SerialNumber + "," + 
        				driveWwn +  "," + drive.getStatus().getValue() + "," + drive.getHotSpare() + "," + locationSpared + EOL;
	}

    /** 
     * @return The serial number of the drive. */
	String getSerialNumber()
	{
		return m_SerialNumber;
	}
	
    /**
     * @return The world wide name of the drive.
     */
	String getWwn()
	{
		return m_WWN;
	}

	/**
     * Determine if two drive records are equal.
     */
    public boolean equals( Object o )
    {
    	if( !super.equals( o ))
    	{
    		return false;
    	}
    	
        String myRecord = buildCSVString();
        RecoveryProfileDriveRecord objectRecord = (RecoveryProfileDriveRecord)o;
        String objectRecordString = objectRecord.buildCSVString();
        return myRecord.equals( objectRecordString );
    }
}
