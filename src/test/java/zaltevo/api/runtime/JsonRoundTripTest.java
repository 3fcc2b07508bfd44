/*
 * Encodes one Volume with JsonStringEncoder, using the type information in SYMbolAPI, and checks
 * two fields in the JSON text. It then decodes that text with JsonStringDecoder and compares each
 * field that was set, plus one enum field that was left unset.
 */
package zaltevo.api.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import zaltevo.api.symbol.RAIDLevel;
import zaltevo.api.symbol.SYMbolAPI;
import zaltevo.api.symbol.Volume;
import zaltevo.api.symbol.VolumeAction;
import zaltevo.api.symbol.VolumeStatus;

/**
 * Encodes a volume to JSON by the SYMbol type table and decodes it back.
 */
class JsonRoundTripTest
{
    @Test
    void volumeToJsonAndBack() throws Exception
    {
        SYMbolAPI api = new SYMbolAPI();
        Volume volume = new Volume().setLabel("Data-1").setVolumeRef("0200000060080E500023C73400005F6D4E63C6A1")
            .setCapacity(1073741824L).setStatus(VolumeStatus.optimal).setRaidLevel(RAIDLevel.raid6);

        JsonStringEncoder encoder = new JsonStringEncoder();
        encoder.encode(volume, api);
        String json = encoder.getString();
        // The label is written as a quoted string, and the RAID level as the enum constant's name
        // "raid6" rather than a number.
        assertTrue(json.contains("\"label\":\"Data-1\""), json);
        assertTrue(json.contains("\"raidLevel\":\"raid6\""), json);

        Volume back = (Volume) new JsonStringDecoder(json).decode(Volume.class, api);
        assertEquals("Data-1", back.getLabel());
        assertEquals("0200000060080E500023C73400005F6D4E63C6A1", back.getVolumeRef());
        // A capacity of 1073741824 (2^30) must survive the round trip as a long.
        assertEquals(1073741824L, back.getCapacity());
        assertEquals(VolumeStatus.optimal, back.getStatus());
        assertEquals(RAIDLevel.raid6, back.getRaidLevel());
        // The action was never set, and the test expects it to decode to VolumeAction.__UNDEFINED,
        // not null.
        assertEquals(VolumeAction.__UNDEFINED, back.getAction());
    }
}
