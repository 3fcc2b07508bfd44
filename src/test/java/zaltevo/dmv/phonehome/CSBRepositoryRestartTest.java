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
 * A restarted monitor delivers an AutoSupport bundle that an earlier run left pending and keeps it with the
 * delivered ones: the repository service its NodeProvider sets going knows the bundles on disk.
 */
class CSBRepositoryRestartTest
{
    @Test
    void bundlePendingFromAnEarlierRunIsDelivered() throws Exception
    {
        // the earlier run delivered the array's basic message, collected another and could not send it
        String name = "BUNDLE.Basic.600a098000f6371400000000600d0f30.StandInArray.";
        long now = System.currentTimeMillis();
        bundle(EMWASUPCSBRepositoryService.getDeliveredDirectory(), name + (now - 1) + ".7z");
        File bundle = bundle(EMWASUPCSBRepositoryService.getPendingDirectory(), name + now + ".7z");

        ASUPCSBRepositoryService repository = (ASUPCSBRepositoryService) new NodeProvider(new DmvDataStore(true))
            .getServiceBroker().getServiceByName("ASUPCSBRepositoryService");
        File delivered = repository.updateBundleOpStatus(bundle, BundleOperationalStatus.ASUP_DELIVERY_COMPLETED);

        assertEquals(new File(EMWASUPCSBRepositoryService.getDeliveredDirectory(), bundle.getName()), delivered);
        assertTrue(delivered.exists());
        assertFalse(bundle.exists());
    }

    private static File bundle(String directory, String name) throws Exception
    {
        new File(directory).mkdirs();
        Files.write(new File(directory, SharedUtilities.getXHeaderFileName(name)).toPath(), new byte[] { 1 });
        return Files.write(new File(directory, name).toPath(), new byte[] { 1 }).toFile();
    }
}
