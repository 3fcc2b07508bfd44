/*
 * Orders drives by tray id, then by drawer location when both drives sit in trays that
 * ProfileUtil.isDriveInWembleyTray accepts, and finally by slot. Each stage returns the plain
 * difference of the two values, so the sign gives the order and identical positions return 0.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.DriveInfo;

import java.util.Comparator;

public class DriveInfoComparator implements Comparator<DriveInfo>
{    
    public DriveInfoComparator()
    {
    }
    
    public int compare(DriveInfo d1, DriveInfo d2)
    {
        // Each drawer value stays -1 unless its drive is in such a tray, and -1 is the "no drawer"
        // marker tested below.
        int tray1 = -1;
        int tray2 = -1;
        int drawer1 = -1;
        int drawer2 = -1;
        int slot1 = -1;
        int slot2 = -1;
        tray1 = d1.getLocationInfo().getTrayInfo().getTrayId();
        tray2 = d2.getLocationInfo().getTrayInfo().getTrayId();
        slot1 = d1.getLocationInfo().getSlot();
        slot2 = d2.getLocationInfo().getSlot();        
        if (ProfileUtil.isDriveInWembleyTray(d1))
        {
            drawer1 = d1.getDrawerLocation();
        }
        if (ProfileUtil.isDriveInWembleyTray(d2))
        {
            drawer2 = d2.getDrawerLocation();
        }
        if (tray1 != tray2)
        {
            return tray1 - tray2;
        }
        else
        {
            // Drawers are compared only when both drives have one; if just one does, the slot
            // alone decides. Example: tray 1, drawer 2, slot 3 against tray 1, drawer 1, slot 5
            // returns 2 - 1 = 1, so the second drive sorts first.
            if (drawer1 != -1 && drawer2 != -1)
            {
                if (drawer1 != drawer2)
                {    
                    return drawer1 - drawer2;
                }                         
                else
                {
                    if (slot1 != slot2)
                    {
                        return slot1 - slot2;
                    }                        
                    else
                    {
                        return 0;
                    }
                }
                
            }
            else
            {
                if (slot1 != slot2)
                {
                    return slot1 - slot2;
                }                
                else
                {
                    return 0;
                }
            }
        }
     }
}
