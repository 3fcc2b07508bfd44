/*
 * Checks which menu items DriveEnableDisableLogic and SystemEnableDisableLogic turn on in their
 * BitSets, before and after a change that is committed through the facade. Each test connects its
 * own Manager through StandInCoupler and shuts it down in a finally block, so a failed assertion
 * never leaves the connection open. After each change, refresh() runs before the array info is
 * read again. The same logic object is reused and reads the facade's updated state.
 */
package zaltevo.v1153api1.sam.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.BitSet;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.StandInCoupler;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.performancemonitor.HistoricPerformanceDataCollector;

/** The AMW's menu items as its enable/disable logic sets them for the array: the drive menu for a drive, the system menu for the array. */
class DriveMenuStandInTest
{
    @Test
    void optimalDriveOffersFailAndFailedDriveRevive() throws Exception
    {
        Manager manager = StandInCoupler.connect();
        try {
            StorageArrayFacade facade = manager.getStorageArrayFacade();
            DriveEnableDisableLogic logic = new DriveEnableDisableLogic(facade);
            // The selection is a single-element array holding the first drive.
            BitSet bits = logic.getBitSet(new DriveInfo[] {facade.getStorageArrayInfo().getDriveInfos()[0]});
            assertTrue(bits.get(DriveEnableDisableLogic.ITEM_FAIL_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_FAIL_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_REPLACE_DRIVE));

            // what the Fail Drive dialog commits
            facade.setDriveToFailed(facade.getStorageArrayInfo().getDriveInfos()[0]);
            // The drive is read again from the refreshed info; the DriveInfo passed to
            // setDriveToFailed still shows the old state.
            facade.refresh();
            bits = logic.getBitSet(new DriveInfo[] {facade.getStorageArrayInfo().getDriveInfos()[0]});
            assertTrue(bits.get(DriveEnableDisableLogic.ITEM_REVIVE_DRIVE));
            assertFalse(bits.get(DriveEnableDisableLogic.ITEM_CANCEL_FAIL_DRIVE));
        } finally {
            manager.shutdown();
        }
    }

    @Test
    void automaticConfigurationNeedsAnUnassignedDrive() throws Exception
    {
        Manager manager = StandInCoupler.connect();
        try {
            StorageArrayFacade facade = manager.getStorageArrayFacade();
            new HistoricPerformanceDataCollector(facade); // as the AMW's coupler makes it
            SystemEnableDisableLogic logic = new SystemEnableDisableLogic(facade);
            // The system logic is not given a selection, so null is passed.
            assertTrue(logic.getBitSet(null).get(SystemEnableDisableLogic.AUTO_CONFIG_VOLUME_GROUPS));

            // what the hot spare dialog commits, for every drive
            facade.assignSpecificDrivesAsHotSpares(facade.getStorageArrayInfo().getDriveInfos());
            facade.refresh();
            BitSet bits = logic.getBitSet(null);
            assertFalse(bits.get(SystemEnableDisableLogic.AUTO_CONFIG_VOLUME_GROUPS));
            assertFalse(bits.get(SystemEnableDisableLogic.AUTO_CONFIG_DISK_POOLS));
        } finally {
            manager.shutdown();
        }
    }
}
