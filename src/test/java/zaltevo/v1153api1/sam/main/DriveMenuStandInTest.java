package zaltevo.v1153api1.sam.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.BitSet;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.StandInCoupler;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/** The drive menu's items as DriveEnableDisableLogic sets them for a drive of the AMW's array. */
class DriveMenuStandInTest
{
    @Test
    void optimalDriveOffersFailAndFailedDriveRevive() throws Exception
    {
        Manager manager = StandInCoupler.connect();
        try {
            StorageArrayFacade facade = manager.getStorageArrayFacade();
            DriveEnableDisableLogic logic = new DriveEnableDisableLogic(facade);
            BitSet bits = logic.getBitSet(new DriveInfo[] {facade.getStorageArrayInfo().getDriveInfos()[0]});
            assertTrue(bits.get(DriveEnableDisableLogic.ITEM_FAIL_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_FAIL_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_REPLACE_DRIVE));

            // what the Fail Drive dialog commits
            facade.setDriveToFailed(facade.getStorageArrayInfo().getDriveInfos()[0]);
            facade.refresh();
            bits = logic.getBitSet(new DriveInfo[] {facade.getStorageArrayInfo().getDriveInfos()[0]});
            assertTrue(bits.get(DriveEnableDisableLogic.ITEM_REVIVE_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_FAIL_DRIVE));
        } finally {
            manager.shutdown();
        }
    }
}
