package zaltevo.versioned.agent;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

/**
 * The host agent on a host without the SMagent library or any access volume: started with -r (wait for access
 * volumes), so that it stays in this JVM instead of exiting, it finds no controllers and says so.
 */
class AgentServerTest
{
    @Test
    void agentWithoutAccessVolumeFindsNoControllers() throws Exception
    {
        File portInfo = new File("port.info");
        boolean hadPortInfo = portInfo.exists();
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setErr(new PrintStream(captured, true));
        try {
            new AgentServer(new String[] {"-r"});
        } finally {
            System.setErr(err);
        }
        assertFalse(AgentServer.m_Controllers);
        assertTrue(captured.toString().contains("NO CONTROLLERS FOUND."), captured.toString());

        // The device event listener writes its port to port.info in the working directory.
        for (int i = 0; i < 50 && !hadPortInfo && !portInfo.exists(); i++) {
            Thread.sleep(100);
        }
        if (!hadPortInfo) {
            portInfo.delete();
        }
    }
}
