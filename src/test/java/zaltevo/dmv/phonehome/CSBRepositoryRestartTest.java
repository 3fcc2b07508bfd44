package zaltevo.dmv.phonehome;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.SharedUtilities;

/**
 * A restarted monitor delivers an AutoSupport bundle that an earlier run left pending: the repository service
 * its NodeProvider sets going knows the bundles on disk.
 */
class CSBRepositoryRestartTest
{
    @Test
    void bundlePendingFromAnEarlierRunIsDelivered() throws Exception
    {
        // the earlier run collected the bundle and could not send it
        File pending = new File(EMWASUPCSBRepositoryService.getPendingDirectory());
        pending.mkdirs();
        String name = "BUNDLE.Basic.600a098000f6371400000000600d0f30.StandInArray." + System.currentTimeMillis() + ".7z";
        File bundle = new File(pending, name);
        Files.write(bundle.toPath(), new byte[] { 1 });
        Files.write(new File(pending, SharedUtilities.getXHeaderFileName(name)).toPath(), new byte[] { 1 });

        ASUPCSBRepositoryService repository = (ASUPCSBRepositoryService) new NodeProvider(new DmvDataStore(true))
            .getServiceBroker().getServiceByName("ASUPCSBRepositoryService");
        File delivered = repository.updateBundleOpStatus(bundle, BundleOperationalStatus.ASUP_DELIVERY_COMPLETED);

        assertEquals(new File(EMWASUPCSBRepositoryService.getDeliveredDirectory(), name), delivered);
        assertTrue(delivered.exists());
        assertFalse(bundle.exists());
    }
}
