package zaltevo.trace;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import org.junit.jupiter.api.Test;

/** The trace components the code asks for by tag alone stand in the table, below their core asset. */
class TraceTest
{
    @Test
    void componentsAskedForByTagExist()
    {
        for (String tag : new String[] { "Utilities", "AMW", "VolumeServices", "Shared", "EMW" }) {
            assertNotNull(Trace.getComponent(tag), tag);
        }
        assertEquals(Trace.getComponent(124), Trace.getComponent("Shared"));
    }
}
