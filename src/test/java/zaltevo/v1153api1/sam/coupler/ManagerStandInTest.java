package zaltevo.v1153api1.sam.coupler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import javax.help.HelpSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import standin.StorageArrayStandIn;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.services.sa.FrameworkService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SummaryPanelInterface;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.DiscoveryResponse;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.SYMbolAPIClientV1;

/**
 * The array's management class as the EMW, CLI and monitor load it: the class the array names in its SAData,
 * made by reflection and initialised with a path per controller that discovery of 127.0.0.1 finds.
 */
class ManagerStandInTest
{
    private static final byte[] WWN = hex("600A098000F6371400000000600D0001");

    private InetAddress m_Ip;
    private DiscoveryResponse m_Found;
    private SAData m_SaData;

    @BeforeEach
    void discover() throws Exception
    {
        StorageArrayStandIn.start(StorageArrayStandIn.PORT, new File(StorageArrayStandIn.STATE_FILE));
        m_Ip = InetAddress.getByName("127.0.0.1");
        SYMbolAPIClientV1 client = new SYMbolAPIClientV1(m_Ip, StorageArrayStandIn.PORT, true, "");
        m_Found = client.discoverControllers();
        m_SaData = client.getSAData();
        client.close();
    }

    /** One path per discovered controller, all to the given world-wide name. */
    private SALinkPath[] paths(byte[] wwn)
    {
        AccessibleController[] controllers = m_Found.getControllers();
        SALinkPath[] paths = new SALinkPath[controllers.length];
        for (int i = 0; i < controllers.length; i++) {
            ControllerDescriptor d = new ControllerDescriptor();
            d.setControllerRef(controllers[i].getThisController());
            d.setSaId(controllers[i].getSaId());
            d.getSaId().setWorldWideName(wwn);
            paths[i] = new SALinkPathImpl(m_Ip, "localhost", d, 0, false);
        }
        return paths;
    }

    private DeviceCoupler loadCoupler() throws Exception
    {
        return (DeviceCoupler) Class.forName(m_SaData.getManagementClassName()).getDeclaredConstructor().newInstance();
    }

    @Test
    void managerLoadsAndShowsTheArray() throws Exception
    {
        assertEquals("zaltevo.v1153api1.Manager", m_SaData.getManagementClassName());
        DeviceCoupler coupler = loadCoupler();
        coupler.initialization(paths(m_SaData.getSaId().getWorldWideName()));
        try {
            StorageArrayInfo info = ((SADeviceCoupler) coupler).getStorageArrayFacade().getStorageArrayInfo();
            assertEquals("StandInArray", info.getUserAssignedLabel());
            assertEquals(15, info.getDriveInfos().length);
            assertEquals("StandInArray", ((SADeviceCoupler) coupler).getDeviceName());
            assertArrayEquals(WWN, ((SADeviceCoupler) coupler).getDeviceID());
        } finally {
            coupler.shutdown();
        }
    }

    /** The framework window's device asks the broker for "FrameworkService" and shows its summary page (36). */
    @Test
    void frameworkServiceShowsTheSummaryPage() throws Exception
    {
        DeviceCoupler coupler = loadCoupler();
        coupler.initialization(paths(WWN));
        try {
            Map<String, Object> services = new HashMap<>();
            ((SADeviceCoupler) coupler).initializeServices((ServiceBroker) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {ServiceBroker.class}, (proxy, method, args) -> {
                        if (method.getName().equals("defineService")) {
                            services.put((String) args[0], args[2]);
                        }
                        return null;
                    }));
            FrameworkService framework = (FrameworkService) services.get("FrameworkService");
            assertEquals("StandInArray", framework.performFrameworkAction(50));
            // the help ID the framework window shows for the array is in the array's help set
            HelpSet help = (HelpSet) framework.performFrameworkAction(41);
            assertTrue(help.getCombinedMap().isValidID((String) framework.performFrameworkAction(55), help));
            Container summary = framework.getFrameworkContainer(36, null, help.createHelpBroker(), true);
            assertTrue(summary instanceof SummaryPanelInterface);
        } finally {
            coupler.shutdown();
        }
    }

    @Test
    void pathsToAnotherArrayAreRefused() throws Exception
    {
        byte[] other = WWN.clone();
        other[15] ^= 1;
        DeviceCoupler coupler = loadCoupler();
        assertThrows(DeviceCouplerCreationException.class, () -> coupler.initialization(paths(other)));
    }

    private static byte[] hex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }
}
