package zaltevo.v0912api01.sam.recoveryprofile;

import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.symbol.ObjectBundle;

import java.util.Hashtable;

/**
 * RecoveryProfileRecord is a class that needs to be stored as a record in a RecoveryProfileGen object.
 * The strategy is for this to be a top-level item so it can have a Reference record to compare too, writing this whole object on a change.
 *
 * It is similar to an object bundle but only contains data that we'd like to know about.
 *
 * The goal is to be able to recreate one of these from a previous record, compare the new one and write the result.
 */
public class RecoveryProfileRecord extends RecoveryProfileRecordBase
{
    private long m_TimeStamp;
    private RecoveryProfileHeaderRecord m_Header;                   // To get WWN and indicator.
    private Hashtable m_VolumeGroups = new Hashtable();
    private Hashtable m_Controllers = new Hashtable();
    private long m_GenNumber;

    /**
     * Process object bundle content and store this reference.
     * @param bundle Object bundle supplying the configuration generation.
     * @param arrayInfo Storage array information to record.
     */
    public RecoveryProfileRecord( ObjectBundle bundle, StorageArrayInfo arrayInfo )
    {
        RecoveryProfileControllerRecord controllerRecord;
        ControllerInfo controllerArray[];
        RecoveryProfileVolumeGroupRecord volumeGroupRecord;
        VolumeGroupInfo volumeGroupArray[];

        // Store this time.
        m_TimeStamp = System.currentTimeMillis();

        // Record header (array name and WWN).
        m_Header = new RecoveryProfileHeaderRecord( arrayInfo );

        m_GenNumber = bundle.getConfigGeneration();

        // Process controllers.
        controllerArray = arrayInfo.getControllerInfos();

        // Save all the controllers
        for( int i = 0; i < controllerArray.length; i++ )
        {
            controllerRecord = new RecoveryProfileControllerRecord( controllerArray[i] );
            m_Controllers.put( controllerArray[i].getSerialNumber(), controllerRecord );
        }

        // Process volume groups and other objects associated with the volume group.
        volumeGroupArray = arrayInfo.getVolumeGroupInfos();

        // Save all the volume groups.
        for( int i = 0; i < volumeGroupArray.length; i++ )
        {
            volumeGroupRecord = new RecoveryProfileVolumeGroupRecord( volumeGroupArray[i], arrayInfo );
            m_VolumeGroups.put( volumeGroupRecord.getWwn(), volumeGroupRecord );
        }

    } // public RecoveryProfileRecord

    /**
     * Returns the generation number for the object bundle that was used to generate this instance.
     *
     * @return Configuration generation number.
     */
    public long getGenNumber()
    {
        return m_GenNumber;
    }

    /**
     * Returns the storage array WWN from the header. Throws a RecoveryProfileException if it isn't set.
     *
     * @return Storage array WWN.
     */
    public String getWwn() throws RecoveryProfileException
    {
        if( m_Header == null )
        {
            throw new RecoveryProfileException( "Unable to get WWN from  record" );
        }
        return m_Header.getWwn();
    }

    /**
     * Get the header user-defined label (if present)
     * @return User assigned label.
     */
    public String getUserAssignedLabel()
    {
        return m_Header.getUserAssignedLabel();
    }

    /**
     * Find the differences between the present record and the given newer record.
     * @param newBundleRecord Newer record to compare against.
     * @return CSV text of the differences, empty if there are none.
     */
    public String buildCSVString( RecoveryProfileRecord newBundleRecord )
    {
        StringBuffer csvString = new StringBuffer();

        // Reference to the properties for compare (current versus old or new versus old).
        Hashtable referenceTable;

        // Header changed?
        if( !m_Header.equals(newBundleRecord.m_Header) )
        {
            // Add a header event to the csv record.
            csvString.append( newBundleRecord.m_Header.buildCSVString() );
        }

        // Compare controllers.
        referenceTable = buildDifferencesTable( m_Controllers, newBundleRecord.m_Controllers );
        csvString.append( buildString(referenceTable) );

        // Compare volume groups.
        referenceTable = buildDifferencesTable( m_VolumeGroups, newBundleRecord.m_VolumeGroups );
        csvString.append( buildString(referenceTable) );

        return csvString.toString();
    }

    /**
     * Return the build string for the storage objects; in essence, what makes up this record with labels.
     *
     * @return CSV text of the whole record.
     */
    public String buildCSVString()
    {
        StringBuffer csvString = new StringBuffer();
        csvString.append( m_Header.buildCSVString() );
        // Store Controllers
        csvString.append( buildString( m_Controllers ) );
        // Store Volumegroups
        csvString.append( buildString( m_VolumeGroups ) );
        return csvString.toString();
    }

} // class RecoveryProfileRecord
