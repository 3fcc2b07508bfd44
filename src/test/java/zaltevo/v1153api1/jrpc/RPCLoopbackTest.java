package zaltevo.v1153api1.jrpc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * One SYMbol-program RPC server and a TCP client talking over loopback.
 */
class RPCLoopbackTest
{
    /**
     * Server and client share these program and version numbers, so the client's calls are
     * addressed to this server.
     */
    private static final int PROGRAM = 0x53594D42;
    private static final int VERSION = 1;

    /** Procedure 1 answers with its string argument in upper case; the others are not served. */
    private static class UpperCaseServer extends RPCServer
    {
        UpperCaseServer()
        {
            super(PROGRAM, VERSION);
        }

        @Override
        public XDRType processCall(int procedure, XDRInputStream args) throws RPCError
        {
            // Returning null for any procedure but 1 makes the client's call fail with
            // PROC_UNAVAILABLE, as callOverTcpLoopback checks.
            if (procedure != 1) {
                return null;
            }
            XDRstring arg = new XDRstring();
            // The string argument is decoded from the call stream before the reply is built.
            arg.xdrDecode(args);
            XDRstring result = new XDRstring();
            result.setValue(arg.getValue().toUpperCase());
            return result;
        }
    }

    @Test
    void callOverTcpLoopback() throws Exception
    {
        UpperCaseServer server = new UpperCaseServer();
        // As a daemon thread, the server cannot keep the JVM alive if halt is never reached.
        server.setDaemon(true);
        // Port 0 lets the system choose a free port; startTCP returns it for the client.
        int port = server.startTCP(0);
        RPCClientTCP client = new RPCClientTCP(InetAddress.getByName("127.0.0.1"), PROGRAM, VERSION, port);
        try {
            XDRstring arg = new XDRstring();
            arg.setValue("storage array");
            XDRstring result = new XDRstring();
            client.call(1, arg, result, null);
            assertEquals("STORAGE ARRAY", result.getValue());

            // Procedure 2 is not served; XDRvoid stands for an empty argument and an empty result.
            RPCError e = assertThrows(RPCError.class, () -> client.call(2, new XDRvoid(), new XDRvoid(), null));
            assertEquals(RPCError.PROC_UNAVAILABLE, e.getMessage());
        } finally {
            client.close();
            server.halt();
        }
    }

    /** A peer whose fragment header claims far more than it sends: the call fails as a lost connection. */
    @Test
    void aFragmentLongerThanWhatArrivesIsALostConnection() throws Exception
    {
        // A loopback server socket with a backlog of 1, on a free port, for a single client
        // connection.
        try (ServerSocket peer = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread answer = new Thread(() -> {
                try (Socket call = peer.accept()) {
                    // One read takes in at least part of the call before the reply is sent; its
                    // content is not checked.
                    call.getInputStream().read(new byte[256]);
                    DataOutputStream out = new DataOutputStream(call.getOutputStream());
                    // The header claims 2147483647 bytes, but only 8 follow before the try closes
                    // the socket.
                    out.writeInt(0x7FFFFFFF);
                    out.write(new byte[8]);
                    out.flush();
                } catch (Exception e) {
                    // the client sees the closed connection
                }
            });
            answer.start();
            RPCClientTCP client = new RPCClientTCP(InetAddress.getByName("127.0.0.1"), PROGRAM, VERSION, peer.getLocalPort());
            try {
                RPCError e = assertThrows(RPCError.class, () -> client.call(1, new XDRvoid(), new XDRvoid(), null));
                assertEquals(RPCError.CONNECTION_LOST, e.getMessage());
            } finally {
                client.close();
                // join waits for the peer thread, so its socket is closed before the server socket
                // is.
                answer.join();
            }
        }
    }
}
