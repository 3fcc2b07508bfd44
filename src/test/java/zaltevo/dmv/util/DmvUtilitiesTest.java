package zaltevo.dmv.util;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Which management packages the EMW treats as the PB13 releases (their own unsupported-array cut-off). */
class DmvUtilitiesTest
{
    @Test
    void pb13ReleasesAreKnownByTheirManagementPackage()
    {
        assertTrue(DmvUtilities.isPB13Array("zaltevo.v0917api17"));
        assertTrue(DmvUtilities.isPB13Array("zaltevo.v1035api01.Manager"));
        assertFalse(DmvUtilities.isPB13Array("zaltevo.v1153api1"));
        assertFalse(DmvUtilities.isPB13Array("zaltevo.v1036api01"));
    }
}
