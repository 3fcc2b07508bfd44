package zaltevo.rvmutility;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The mirror utility's configuration file, read as RVMUtilManager reads it (RVMUtilCharStream from line 1, column 1,
 * keywords case sensitive), and the refusal of a volume set whose primaries lie on more than one array.
 */
class RVMUtilConfigTest
{
    private static RVMUtilParserMgr parse(String config) throws ParseException
    {
        RVMUtilParser parser = new RVMUtilParser(new RVMUtilCharStream(new StringReader(config), 1, 1), true);
        parser.parseConfigFile();
        return parser.getParserManager();
    }

    @Test
    void configGivesLogFileVolumeSetsAndMirrors() throws ParseException
    {
        RVMUtilParserMgr mgr = parse(
            "// nightly sync\n"
            + "Log file = \"/var/log/rvm.log\"\n"
            + "VolumeSet \"db\" {\n"
            + "    optimalWaitTimeLimit = 15\n"
            + "    Mirror { Primary = \"Site1\".\"data\" Secondary = \"Site2\".\"data_m\" Copy = \"Site2\".\"data_c\" }\n"
            + "    /* second mirror */ Mirror {\n"
            + "        Primary = \"Site1\".\"logs\"\n        Secondary = \"Site2\".\"logs_m\"\n        Copy = \"Site2\".\"logs_c\"\n"
            + "    }\n"
            + "}\n"
            + "VolumeSet \"home\" { Mirror { Primary = \"A\".\"h\" Secondary = \"B\".\"h_m\" Copy = \"B\".\"h_c\" } }\n");

        assertEquals("/var/log/rvm.log", mgr.getLogFileName());
        Vector<?> sets = mgr.getVolumeSetList();
        assertEquals(2, sets.size());
        RVMUtilVolumeSet db = (RVMUtilVolumeSet) sets.get(0);
        assertEquals("db", db.getVolumeSetName());
        assertEquals(15, db.getTimeout());
        assertEquals(2, db.getMirrorList().size());
        RVMUtilMirrorSet logs = (RVMUtilMirrorSet) db.getMirrorList().get(1);
        assertEquals("Site1", logs.getPrimary().getSAName());
        assertEquals("logs", logs.getPrimary().getVolumeName());
        assertEquals("logs_m", logs.getSecondary().getVolumeName());
        assertEquals("Site2", logs.getCopy().getSAName());
        assertEquals("logs_c", logs.getCopy().getVolumeName());
        RVMUtilVolumeSet home = (RVMUtilVolumeSet) sets.get(1);
        assertEquals(-1, home.getTimeout());
        assertNull(parse("VolumeSet \"x\" { Mirror { Primary = \"A\".\"p\" Secondary = \"B\".\"s\" Copy = \"B\".\"c\" } }")
            .getLogFileName());
    }

    @Test
    void syntaxErrorsReportTheirLine()
    {
        String missingEquals = "VolumeSet \"db\" {\n  Mirror {\n    Primary = \"A\".\"p\"\n    Secondary \"B\".\"s\"\n";
        assertTrue(assertThrows(ParseException.class, () -> parse(missingEquals)).getMessage().contains("line 4"));
        String lowerCase = "VolumeSet \"db\" {\n  mirror {";
        assertTrue(assertThrows(ParseException.class, () -> parse(lowerCase)).getMessage().contains("line 2"));
        String unterminated = "Log file = \"x.log\"\nVolumeSet \"db\n";
        assertTrue(assertThrows(ParseException.class, () -> parse(unterminated)).getMessage().contains("line 2"));
    }

    @Test
    void primariesOnTwoArraysAreRefusedBeforeSMcliRuns(@TempDir Path dir) throws Exception
    {
        Path config = dir.resolve("mixed.cfg");
        Files.writeString(config, "VolumeSet \"mixed\" {\n"
            + "  Mirror { Primary = \"A\".\"v1\" Secondary = \"B\".\"v1m\" Copy = \"B\".\"v1c\" }\n"
            + "  Mirror { Primary = \"C\".\"v2\" Secondary = \"B\".\"v2m\" Copy = \"B\".\"v2c\" }\n"
            + "}\n");
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            RVMUtilManager.main(new String[] {config.toString()});
        } finally {
            System.setErr(err);
        }
        String output = captured.toString();
        assertTrue(output.contains("RVMUtilException") && output.contains("more than one storage array"), output);
        assertFalse(output.contains("Cannot run program"), output);
    }
}
