package zaltevo.v1153api1.sam.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

/** The drive menu's items as DriveEnableDisableLogic sets them for a drive of the AMW's array. */
class DriveMenuStandInTest
{
    @Test
    void optimalDriveOffersFailAndFailedDriveRevive() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        InetAddress ip = InetAddress.getByName("127.0.0.1");
        SYMbolAPIClientV1 client = new SYMbolAPIClientV1(ip, StorageArrayStandIn.PORT, true, "");
        DiscoveryResponse found = client.discoverControllers();
        client.close();
        List<SALinkPath> paths = new ArrayList<>();
        for (AccessibleController c : found.getControllers()) {
            ControllerDescriptor d = new ControllerDescriptor();
            d.setControllerRef(c.getThisController());
            d.setSaId(c.getSaId());
            paths.add(new SALinkPathImpl(ip, ip.getHostName(), d, 0, found.getResponseFromAgent()));
        }
        Manager manager = new Manager();
        manager.initialization(paths.toArray(new SALinkPath[0]));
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
