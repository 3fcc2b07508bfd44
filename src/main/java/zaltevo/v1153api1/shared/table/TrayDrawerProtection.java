/*
 * Builds the yes/no text for whether tray drawer protection applies. When protection is absent,
 * the text differs for RAID 0. The raw boolean is kept for the renderer's icon choice.
 */
package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.symbol.RAIDLevel;

public class TrayDrawerProtection extends SystemStringTableObject
{
    private boolean m_Status;

    public TrayDrawerProtection(boolean status, RAIDLevel level)
    {
        // The level is read only when status is false, so a null level throws NullPointerException
        // only in that case.
        super( generateStatusString( status, level) );
        m_Status = status;
    }

    public boolean getStatus()
    {
        return m_Status;
    }
    
    private static String generateStatusString(boolean state, RAIDLevel level)
    {
        if (state)
        {
            return Resource.getString( "YES" );
        }
        else
        { 
            // value 0 is RAID 0
            if (level.getValue() == RAIDLevel.RAID0) 
                return Resource.getString("NO_STRING_RAID_0");
            else
                return Resource.getString( "NO" );
        }
                
    }
}
