/*
 * Checks that SYMbol types survive XDR encoding and decoding. encode writes an object to a flat
 * byte array, and decode reads those bytes into a new instance and requires that every byte was
 * consumed. Each test compares the fields it set and then encodes the decoded copy again, which
 * must give the same bytes. fill() first puts every field into a state the encoder accepts, by
 * decoding the object from a zero buffer and then recursing into its nested XDR fields, so a test
 * only sets the fields it checks.
 */
package zaltevo.v1153api1.symbol;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Encode/decode round trips through XDROutputStream/XDRInputStream of the types the discovery
 * and object-graph jobs carry.
 */
class SymbolRoundTripTest
{
    private static byte[] encode(XDRType t) throws Exception
    {
        XDROutputStream out = new XDROutputStream();
        t.xdrEncode(out);
        XDRMessageIOV msg = out.getMessage();
        // The message may be stored in several buffers; copyData flattens it into one array of
        // exactly getMessageSize() bytes.
        byte[] bytes = new byte[msg.getMessageSize()];
        msg.copyData(bytes);
        return bytes;
    }

    private static <T extends XDRType> T decode(byte[] bytes, T t) throws Exception
    {
        XDRMessageIOV msg = new XDRMessageIOV();
        msg.addFullBuffer(bytes);
        XDRInputStream in = new XDRInputStream(msg);
        t.xdrDecode(in);
        // Any bytes left unread mean the decoder read fewer fields than the encoder wrote.
        assertEquals(0, in.getRemainingLength(), t.getClass().getSimpleName() + " left bytes unread");
        return t;
    }

    /**
     * Gives every field of t a value its encoder accepts: t decodes itself from a length word and
     * zeros (fixed opaques get their size, strings and lists come out empty; a type without length
     * word, which takes 65536 for a list count, decodes from zeros alone), then each nested XDR field
     * is filled the same way.
     */
    private static void fill(XDRType t) throws Exception
    {
        try {
            // The first word of this buffer is 0x00010000, which is 65536; if decoding with it
            // throws, the fallback uses a buffer that is all zeros.
            t.xdrDecode(zeros(1));
        } catch (Exception e) {
            t.xdrDecode(zeros(0));
        }
        // Walks up the superclass chain so that inherited XDR fields are filled too.
        for (Class<?> c = t.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Only instance fields whose type is an XDRType are visited; primitives and arrays
                // keep whatever the decode gave them.
                if (!Modifier.isStatic(f.getModifiers()) && XDRType.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    if (f.get(t) == null) {
                        // A null nested field is replaced with an instance made by its no-argument
                        // constructor, which that field type must have.
                        f.set(t, f.getType().getDeclaredConstructor().newInstance());
                    }
                    // Recursing fills nested fields at any depth, including fields the decode had
                    // already created.
                    fill((XDRType) f.get(t));
                }
            }
        }
    }

    private static XDRInputStream zeros(int lengthWordHighByte)
    {
        // 4 bytes for the length word plus 65536 zero bytes, 65540 in all, enough for a list of
        // 65536 zero-filled entries.
        byte[] zeros = new byte[4 + 65536];
        // XDR words are big-endian, so byte 1 carries the value times 65536: 1 gives 65536 and 0
        // gives 0.
        zeros[1] = (byte) lengthWordHighByte;
        XDRMessageIOV msg = new XDRMessageIOV();
        msg.addFullBuffer(zeros);
        return new XDRInputStream(msg);
    }

    private static byte[] bytes(int n, int first)
    {
        byte[] b = new byte[n];
        for (int i = 0; i < n; i++) {
            // Consecutive values that wrap at the byte cast; bytes(5, 1) is {1, 2, 3, 4, 5} and
            // bytes(16, 0x60) runs from 0x60 to 0x6F.
            b[i] = (byte) (first + i);
        }
        return b;
    }

    @Test
    void discoveryResponse() throws Exception
    {
        AccessibleController ctl = new AccessibleController();
        fill(ctl);
        // The setters return the object, so calls chain; the world-wide name is set on the
        // controller's own array id.
        ctl.setTrayId(85).setSlot(1).getSaId().setWorldWideName(bytes(16, 0x60));
        DiscoveryResponse sent = new DiscoveryResponse().setResponseFromAgent(false).setAgentId(bytes(5, 1))
            .setControllers(new AccessibleController[] { ctl });

        byte[] wire = encode(sent);
        DiscoveryResponse got = decode(wire, new DiscoveryResponse());

        assertArrayEquals(bytes(5, 1), got.getAgentId());
        assertEquals(1, got.getControllers().length);
        assertEquals(85, got.getControllers()[0].getTrayId());
        assertArrayEquals(bytes(16, 0x60), got.getControllers()[0].getSaId().getWorldWideName());
        // Encoding the decoded copy must give exactly the same bytes, so no field is lost or
        // changed on the round trip.
        assertArrayEquals(wire, encode(got));
    }

    @Test
    void saData() throws Exception
    {
        SAData sent = new SAData();
        fill(sent);
        sent.setStorageArrayLabel(new UserAssignedLabel().setValue("array1".getBytes(StandardCharsets.UTF_16BE)))
            .setFwVersion(new byte[] { 8, 53, 0, 1 }).setNvsramVersion("N2800-853834-001").setNeedsAttention(true)
            .setBootTime(1700000000L).setManagementClassName(SYMbolAPIConstants.MANAGEMENT_CLASS)
            .setArrayAttributes(new int[] { 7, 1 });
        sent.getSaId().setWorldWideName(bytes(16, 0x60));

        byte[] wire = encode(sent);
        SAData got = decode(wire, new SAData());

        assertEquals("array1", new String(got.getStorageArrayLabel().getValue(), StandardCharsets.UTF_16BE));
        assertArrayEquals(new byte[] { 8, 53, 0, 1 }, got.getFwVersion());
        assertEquals("N2800-853834-001", got.getNvsramVersion());
        assertTrue(got.getNeedsAttention());
        assertEquals(1700000000L, got.getBootTime());
        // The constant's value must be the Manager's fully qualified class name.
        assertEquals("zaltevo.v1153api1.Manager", got.getManagementClassName());
        assertArrayEquals(new int[] { 7, 1 }, got.getArrayAttributes());
        assertArrayEquals(wire, encode(got));
    }

    @Test
    void objectBundle() throws Exception
    {
        ObjectBundle sent = new ObjectBundle();
        fill(sent);
        sent.setConfigGeneration(42L);
        // bytes(12, 'a') is the twelve letters 'a' through 'l', used here as raw label bytes.
        sent.getSa().getSaData().setStorageArrayLabel(new UserAssignedLabel().setValue(bytes(12, 'a')));
        Volume vol = new Volume();
        fill(vol);
        // 1L << 30 is 1073741824 bytes, which fits in a long capacity field.
        vol.setLabel(new UserAssignedLabel().setValue(bytes(4, 'v'))).setCapacity(1L << 30);
        sent.setVolume(new Volume[] { vol });
        PIT pit = new PIT();
        fill(pit);
        pit.setPitSequenceNumber(3L);
        // The PIT is set inside the high-level volume bundle, not at the top level of the
        // ObjectBundle.
        sent.getHighLevelVolBundle().setPit(new PIT[] { pit });

        byte[] wire = encode(sent);
        ObjectBundle got = decode(wire, new ObjectBundle());

        assertEquals(42L, got.getConfigGeneration());
        assertArrayEquals(bytes(12, 'a'), got.getSa().getSaData().getStorageArrayLabel().getValue());
        assertEquals(1, got.getVolume().length);
        assertArrayEquals(bytes(4, 'v'), got.getVolume()[0].getLabel().getValue());
        assertEquals(1L << 30, got.getVolume()[0].getCapacity());
        assertEquals(3L, got.getHighLevelVolBundle().getPit()[0].getPitSequenceNumber());
        assertArrayEquals(wire, encode(got));
    }
}
