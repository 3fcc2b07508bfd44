// Stand-in for com.loem.aa.webserver.server.emwintegration.EMWLaunchWrapper (embedded web server of the EMW):
// a loopback HTTP server on port 8443 (property emw.webserver.port) that serves data/webapps/ROOT of the web
// server directory and lists the configured arrays at /devmgr/v2/storage-systems to callers giving the session password.
// On its first start it makes its working directory and key store (working/keystore, password changeit) holding its
// own key pair "jetty", which the EMW's certificate dialogs read, sign requests for and import certificates into.
package com.loem.aa.webserver.server.emwintegration;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMWLaunchWrapper {
    private final File m_Root;
    private final File m_Working;
    private final Map<String, ConfiguredArray> m_Arrays = new LinkedHashMap<String, ConfiguredArray>();
    private HttpServer m_Server;
    private String m_Password;

    public EMWLaunchWrapper(String webserverDirectory) {
        m_Root = new File(webserverDirectory, "data/webapps/ROOT");
        m_Working = new File(webserverDirectory, "working");
    }

    public synchronized boolean launchWeb(String sessionPassword, List<ConfiguredArray> arrays) throws EMWLaunchException {
        m_Password = sessionPassword;
        for (ConfiguredArray array : arrays) {
            m_Arrays.put(array.getArrayWWN(), array);
        }
        makeKeyStore();
        try {
            m_Server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("emw.webserver.port", 8443)), 0);
        } catch (IOException e) {
            throw new EMWLaunchException("Cannot open the web server port", e);
        }
        m_Server.createContext("/devmgr/v2/storage-systems", this::listArrays);
        m_Server.createContext("/", this::serveFile);
        m_Server.start();
        return true;
    }

    private void makeKeyStore() throws EMWLaunchException {
        File keystore = new File(m_Working, "keystore");
        if (keystore.exists()) {
            return;
        }
        m_Working.mkdirs();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        try {
            Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "jetty", "-keyalg", "RSA", "-keysize", "2048",
                    "-validity", "999", "-dname", "CN=" + InetAddress.getLocalHost().getHostName(), "-storetype", "JKS",
                    "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .directory(m_Working).redirectErrorStream(true).start();
            process.getInputStream().readAllBytes();
            if (process.waitFor() != 0) {
                throw new EMWLaunchException("keytool could not make the web server's key store", null);
            }
        } catch (IOException | InterruptedException e) {
            throw new EMWLaunchException("Cannot make the web server's key store", e);
        }
    }

    public synchronized boolean addDevice(ConfiguredArray array) throws EMWLaunchException {
        if (m_Server == null) {
            throw new EMWLaunchException("The web server is not running", null);
        }
        return m_Arrays.put(array.getArrayWWN(), array) == null;
    }

    public synchronized boolean removeDevice(String wwn) throws EMWLaunchException {
        if (m_Server == null) {
            throw new EMWLaunchException("The web server is not running", null);
        }
        return m_Arrays.remove(wwn) != null;
    }

    /** The server speaks plain HTTP on the loopback address: there is no SSL context to reload. */
    public void reloadSSLContext() {
    }

    public synchronized void stopServer() {
        if (m_Server != null) {
            m_Server.stop(0);
            m_Server = null;
        }
    }

    private void listArrays(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        if (m_Password == null || query == null || !query.contains("sid=" + m_Password)) {
            reply(exchange, 401, "text/plain", "Unauthorized");
            return;
        }
        StringBuilder json = new StringBuilder("[");
        synchronized (this) {
            for (ConfiguredArray a : m_Arrays.values()) {
                if (json.length() > 1) {
                    json.append(',');
                }
                json.append("{\"wwn\":").append(quote(a.getArrayWWN())).append(",\"name\":").append(quote(a.getArrayName()))
                    .append(",\"ip1\":").append(quote(a.getCtlAIP())).append(",\"ip2\":").append(quote(a.getCtlBIP())).append('}');
            }
        }
        reply(exchange, 200, "application/json", json.append(']').toString());
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(m_Root, path.endsWith("/") ? path + "index.html" : path);
        if (!file.getCanonicalPath().startsWith(m_Root.getCanonicalPath()) || !file.isFile()) {
            reply(exchange, 404, "text/plain", "Not found");
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".html") ? "text/html" : "application/octet-stream");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
