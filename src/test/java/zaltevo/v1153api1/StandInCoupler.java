package zaltevo.v1153api1;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

/** The AMW's management class as the EMW opens it: initialised with a path per controller that discovery of the stand-in on 127.0.0.1 finds. */
public final class StandInCoupler
{
    private StandInCoupler()
    {
    }

    /** Starts the stand-in array (if it is not running) and returns a Manager connected to it; the caller shuts it down. */
    public static Manager connect() throws Exception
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
        return manager;
    }
}
