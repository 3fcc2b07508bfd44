package zaltevo.api.workers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.Test;

import standin.ArrayState;
import standin.StorageArrayStandIn;
import zaltevo.api.model.DriveEx;
import zaltevo.api.rpc.NIORPCClient;
import zaltevo.api.rpc.SelectManager;
import zaltevo.api.runtime.JsonStringDecoder;
import zaltevo.api.runtime.JsonStringEncoder;
import zaltevo.api.runtime.XmlStringDecoder;
import zaltevo.api.runtime.XmlStringEncoder;
import zaltevo.api.symbol.ObjectBundle;
import zaltevo.api.symbol.ReturnCode;
import zaltevo.api.symbol.SYMbolAPI;

/**
 * Fetches the object graph of the stand-in array over SYMbol and checks the model it becomes, and that the
 * model encodes to JSON and XML and decodes back to the same.
 */
class ObjectGraphFetcherTest
{
    @Test
    void objectGraphOfTheStandInArray() throws Exception
    {
        StorageArrayStandIn array = new StorageArrayStandIn(ArrayState.load(new File("stubs/standin/array.properties")));
        array.setDaemon(true);
        int port = array.listen(0);
        try (NIORPCClient client = new NIORPCClient(new SelectManager(), null, port)) {
            client.connect(InetAddress.getByName("127.0.0.1"));
            ObjectBundle graph = new ObjectGraphFetcher().doObjectGraphFetch(Executors.newSingleThreadExecutor(), client, null);

            assertEquals("StandInArray", graph.getSa().getSaData().getStorageArrayLabel());
            assertEquals("600A098000F6371400000000600D0001", graph.getSa().getSaData().getSaId().getWorldWideName());
            assertEquals("08.53.00.01", graph.getSa().getSaData().getFwVersion());
            assertEquals(2, graph.getController().length);
            assertEquals(15, graph.getDrive().length);
            for (DriveEx drive : (DriveEx[]) graph.getDrive()) {
                assertTrue(drive.getRawCapacity() == 1200243695616L || drive.getRawCapacity() == 800166076416L);
                assertEquals(drive.getSoftwareVersion(), drive.getFirmwareVersion());
            }
            assertTrue(graph.getVolume().length == 0);
        } finally {
            array.halt();
        }
    }

    @Test
    void objectsRoundTripThroughJsonAndXml() throws Exception
    {
        StorageArrayStandIn array = new StorageArrayStandIn(ArrayState.load(new File("stubs/standin/array.properties")));
        array.setDaemon(true);
        int port = array.listen(0);
        try (NIORPCClient client = new NIORPCClient(new SelectManager(), null, port)) {
            client.connect(InetAddress.getByName("127.0.0.1"));
            // setSAUserLabel (27): a label of odd length with a character XML escapes, written as text
            assertEquals(ReturnCode.ok, client.call(27, "R&D array"));
            ObjectBundle graph = new ObjectGraphFetcher().doObjectGraphFetch(Executors.newSingleThreadExecutor(), client, null);
            SYMbolAPI api = new SYMbolAPI();

            // getSAData (43), the fetched graph's drives (DriveEx) and controllers
            for (Object obj : new Object[] {client.call(43, null), graph.getDrive()[0], graph.getController()[0]}) {
                JsonStringEncoder json = new JsonStringEncoder();
                json.encode(obj, api);
                JsonStringEncoder jsonAgain = new JsonStringEncoder();
                jsonAgain.encode(new JsonStringDecoder(json.getString()).decode(obj.getClass(), api), api);
                assertTrue(json.getString().length() > 2, json.getString());
                assertEquals(json.getString(), jsonAgain.getString());

                XmlStringEncoder xml = new XmlStringEncoder();
                xml.encode(obj, api);
                XmlStringEncoder xmlAgain = new XmlStringEncoder();
                xmlAgain.encode(new XmlStringDecoder(xml.getString()).decode(obj.getClass(), api), api);
                assertEquals(xml.getString(), xmlAgain.getString());
            }
        } finally {
            array.halt();
        }
    }
}
