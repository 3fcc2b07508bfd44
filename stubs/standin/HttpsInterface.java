// Stand-in of the storage array controller's HTTPS interface: the web services (https://<controller address>:8443/zaltevo/...)
// that the secure CLI (zaltevo.dmv.securecli) talks to, served for the stand-in array (StorageArrayStandIn --https).
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.EMWServiceBroker;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.shared.PreferenceStore;
import zaltevo.dmv.internal.SALinkPathImpl;
import zaltevo.shared.SALinkPath;
import zaltevo.v1153api1.Manager;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDRMessageIOV;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.sam.controllerdownload.DownloadablePackageWrapper;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngine;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngineCommandService;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngineFileService;
import zaltevo.v1153api1.sam.scriptengine.ScriptException;
import zaltevo.v1153api1.symbol.AccessibleController;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.ControllerDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.FirmwareUpdateDescriptor;
import zaltevo.v1153api1.symbol.ObjectBundle;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SAData;
import zaltevo.v1153api1.symbol.UnicodeTranslator;
import zaltevo.v1153api1.symbol.Volume;
import zaltevo.v1153api1.symbol.VolumeOwnershipUpdateDescriptor;

/**
 * The HTTPS interface of the stand-in array's controllers: controller A on the array's address, B on the next one,
 * port 8443, with a self-signed certificate made at start by the JDK's keytool (the CLI's -k accepts it). Users
 * admin and monitor log in with the array password (POST/DELETE /utils/login, a session cookie). Without a session
 * it answers GET /internal/storage-systems/1/cli (CLI version, availability, array WWN, controller position),
 * /v2/storage-systems/1/access-banner (none set: 204) and /utils/about (the controller's start time).
 * With one: capabilities (redundancy mode), controllers, volumes (and their owner changes), thin volumes (none),
 * symbol/getSAData, symbol/resetController, setControllerToFailed, setControllerToOptimal, resetSAConfiguration,
 * firmware and NVSRAM upload (/v2/firmware/embedded-firmware[/1/nvsram], staged until .../activate), sslconfig/reload,
 * and the CLI's cli/parse, cli/command, cli/command-files and cli/output-file: the script runs in the build's own
 * script engine (v1153api1.Manager's, as the legacy CLI path) bound to the stand-in over SYMbol, embedded: the
 * commands a client takes over (reset controller, controller offline, clear configuration, firmware download) go
 * back to the client as client commands, and its files go through command-files and output-file.
 */
public class HttpsInterface implements HttpHandler
{
    public static final int PORT = 8443;
    private static final String CLI = "/internal/storage-systems/1/cli";
    private static final String SA = "/v2/storage-systems/1";
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Map<String, HttpsInterface> RUNNING = new HashMap<>();
    /** The services of the device couplers the script engine runs on, over the controller's own data store. */
    private static EMWServiceBroker s_Broker;
    private static SSLContext s_Ssl;

    private final StorageArrayStandIn m_StandIn;
    /** 0: controller A, 1: controller B. */
    private final int m_Slot;
    /** Session cookie to user and password. */
    private final Map<String, String[]> m_Sessions = new ConcurrentHashMap<>();
    private final Map<String, File> m_OutputFiles = new ConcurrentHashMap<>();
    /** Firmware and NVSRAM images uploaded staged, loaded on activate. */
    private final Map<String, File> m_Staged = new LinkedHashMap<>();

    private HttpsInterface(StorageArrayStandIn standIn, int slot)
    {
        m_StandIn = standIn;
        m_Slot = slot;
    }

    /** Starts the interface of both controllers of the stand-in (once per array address). */
    public static synchronized void start(StorageArrayStandIn standIn) throws Exception
    {
        byte[] address = standIn.getArray().getAddress().getAddress();
        if (RUNNING.containsKey(InetAddress.getByAddress(address).getHostAddress())) {
            return;
        }
        if (System.getProperty("zaltevo.datadir") == null) { // before any class of the engine reads it
            System.setProperty("zaltevo.datadir", Files.createTempDirectory("standin-controller").toString());
        }
        for (int slot = 0; slot < 2; slot++) {
            byte[] b = address.clone();
            b[3] += slot;
            HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByAddress(b), PORT), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl()));
            HttpsInterface handler = new HttpsInterface(standIn, slot);
            server.createContext("/zaltevo", handler);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in https");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            RUNNING.put(InetAddress.getByAddress(b).getHostAddress(), handler);
        }
    }

    /** The controllers' key pair and self-signed certificate, made now by keytool into a passing key store. */
    private static SSLContext ssl() throws Exception
    {
        if (s_Ssl == null) {
            File store = File.createTempFile("standin-https", ".p12");
            store.delete();
            String password = UUID.randomUUID().toString();
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "controller", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=stand-in storage array", "-keystore", store.getPath(), "-storetype", "PKCS12",
                "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
            keytool.getInputStream().readAllBytes();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make the controllers' certificate");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store.toPath())) {
                keys.load(in, password.toCharArray());
            }
            store.delete();
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password.toCharArray());
            s_Ssl = SSLContext.getInstance("TLS");
            s_Ssl.init(factory.getKeyManagers(), null, new SecureRandom());
        }
        return s_Ssl;
    }

    @Override
    public void handle(HttpExchange x) throws IOException
    {
        try {
            String path = x.getRequestURI().getPath().substring("/zaltevo".length());
            String method = x.getRequestMethod();
            byte[] body = x.getRequestBody().readAllBytes();
            if (path.equals("/utils/login")) {
                login(x, method, body);
            } else if (path.equals(CLI) && method.equals("GET")) {
                Controller c = controller();
                send(x, 200, Map.of("version", "01.00", "available", c.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL,
                    "deviceId", ArrayState.hexText(array().getSAData().getSaId().getWorldWideName()), "devicePosition", m_Slot + 1));
            } else if (path.equals(SA + "/access-banner")) {
                send(x, 204, null);
            } else if (path.equals("/utils/about")) {
                send(x, 200, Map.of("startTimestamp", controller().getBootTime() * 1000));
            } else if (session(x) == null) {
                send(x, 401, Map.of("errorMessage", "Not logged in"));
            } else if (method.equals("GET")) {
                get(x, path);
            } else if (!session(x)[0].equals("admin") && !path.startsWith(CLI)) {
                send(x, 403, Map.of("errorMessage", "The monitor user may not change the storage array"));
            } else {
                post(x, path, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, Map.of("errorMessage", String.valueOf(e)));
        }
    }

    private void login(HttpExchange x, String method, byte[] body) throws IOException
    {
        if (method.equals("DELETE")) {
            String[] cookie = cookie(x);
            if (cookie != null) {
                m_Sessions.remove(cookie[0]);
            }
            send(x, 204, null);
            return;
        }
        Map<?, ?> login = JSON.readValue(body, Map.class);
        String user = String.valueOf(login.get("userId"));
        String password = login.get("password") == null ? "" : String.valueOf(login.get("password"));
        if (!(user.equals("admin") || user.equals("monitor")) || !password.equals(array().getPassword())) {
            send(x, 401, Map.of("errorMessage", "The user name or password is not valid."));
            return;
        }
        String id = UUID.randomUUID().toString();
        m_Sessions.put(id, new String[] { user, password });
        x.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/zaltevo; Secure; HttpOnly");
        send(x, 200, Map.of("userId", user, "isAdmin", user.equals("admin")));
    }

    private void get(HttpExchange x, String path) throws Exception
    {
        ObjectBundle graph = graph();
        if (path.equals(SA + "/capabilities")) {
            send(x, 200, Map.of("featureParameters",
                Map.of("redundancyMode", graph.getController().length > 1 ? "duplex" : "simplex")));
        } else if (path.equals(SA + "/controllers")) {
            List<Object> list = new ArrayList<>();
            for (Controller c : graph.getController()) {
                list.add(Map.of("id", ArrayState.hexText(c.getControllerRef().getRefToken()),
                    "status", c.getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL ? "optimal" : "failed",
                    "physicalLocation", Map.of("label", c.getPhysicalLocation().getSlot() == 1 ? "A" : "B",
                        "slot", c.getPhysicalLocation().getSlot())));
            }
            send(x, 200, list);
        } else if (path.equals(SA + "/volumes")) {
            List<Object> list = new ArrayList<>();
            for (Volume v : graph.getVolume()) {
                list.add(Map.of("id", ArrayState.hexText(v.getVolumeRef().getRefToken()), "label", ArrayState.text(v.getLabel()),
                    "currentControllerId", ArrayState.hexText(v.getCurrentManager().getRefToken()),
                    "preferredControllerId", ArrayState.hexText(v.getPreferredManager().getRefToken())));
            }
            send(x, 200, list);
        } else if (path.equals(SA + "/thin-volumes")) {
            send(x, 200, List.of()); // v1153api1's object graph holds no thin volumes
        } else if (path.equals(SA + "/symbol/getSAData")) {
            SAData sa = array().getSAData();
            send(x, 200, Map.of("storageArrayLabel", ArrayState.text(sa.getStorageArrayLabel()),
                "worldWideName", ArrayState.hexText(sa.getSaId().getWorldWideName()),
                "fwVersion", ArrayState.hexText(sa.getFwVersion()), "nvsramVersion", sa.getNvsramVersion(),
                "bootTime", sa.getBootTime()));
        } else if (path.startsWith(CLI + "/output-file/")) {
            File file = m_OutputFiles.remove(path.substring(path.lastIndexOf('/') + 1));
            if (file == null) {
                send(x, 404, Map.of("errorMessage", "No such output file"));
                return;
            }
            byte[] content = Files.readAllBytes(file.toPath());
            file.delete();
            x.getResponseHeaders().add("Content-Type", "application/octet-stream");
            x.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
            try (OutputStream out = x.getResponseBody()) {
                out.write(content);
            }
        } else {
            send(x, 404, Map.of("errorMessage", "No such resource: " + path));
        }
    }

    private void post(HttpExchange x, String path, byte[] body) throws Exception
    {
        ArrayState a = array();
        String text = new String(body, StandardCharsets.UTF_8);
        switch (path) {
            case SA + "/symbol/resetController":
                symbol(x, a.resetController(controllerRef(text)));
                return;
            case SA + "/symbol/setControllerToFailed":
                symbol(x, a.setControllerAvailability(10, controllerRef(text)));
                return;
            case SA + "/symbol/setControllerToOptimal":
                symbol(x, a.setControllerAvailability(36, controllerRef(text)));
                return;
            case SA + "/symbol/resetSAConfiguration":
                int type = List.of("all", "storageArray", "volumeGroups", "allFactoryReset", "allSupportReset")
                    .indexOf(text.replace("\"", "").trim()) + 1;
                symbol(x, type == 0 ? new ReturnCode().setValue(ReturnCode.RETCODE_ERROR)
                    : a.clearConfiguration(237, new ResetConfigType().setValue(type)));
                return;
            case "/v2/firmware/embedded-firmware":
            case "/v2/firmware/embedded-firmware/1/nvsram":
                Map<String, File> images = upload(x, body);
                if ("true".equals(query(x, "staged"))) {
                    synchronized (m_Staged) {
                        m_Staged.putAll(images);
                    }
                    send(x, 200, Map.of("status", "staged"));
                } else {
                    load(x, images);
                }
                return;
            case "/v2/firmware/embedded-firmware/activate":
                Map<String, File> staged;
                synchronized (m_Staged) {
                    staged = new LinkedHashMap<>(m_Staged);
                    m_Staged.clear();
                }
                if (staged.isEmpty()) {
                    send(x, 422, Map.of("errorMessage", "No firmware is staged"));
                } else {
                    load(x, staged);
                }
                return;
            case "/v2/sslconfig/reload":
                send(x, 200, "ok"); // the certificate made at start is the configuration there is
                return;
            case CLI + "/parse":
                parse(x, text);
                return;
            case CLI + "/command":
                command(x, JSON.readValue(body, Map.class), Map.of());
                return;
            case CLI + "/command-files":
                Map<String, File> files = new HashMap<>();
                Map<?, ?> request = null;
                for (Part part : parts(x, body)) {
                    if (part.m_FileName == null) {
                        request = JSON.readValue(part.m_Content, Map.class);
                    } else {
                        files.put(part.m_FileName, temporary(part.m_Content));
                    }
                }
                command(x, request, files);
                return;
            default:
                if (path.startsWith(SA + "/volumes/")) {
                    VolumeOwnershipUpdateDescriptor d = new VolumeOwnershipUpdateDescriptor();
                    d.getVolumeRef().setRefToken(hex(path.substring(path.lastIndexOf('/') + 1)));
                    d.getManager().setRefToken(hex(String.valueOf(JSON.readValue(body, Map.class).get("owningControllerId"))));
                    symbol(x, a.assignVolumeOwnership(d));
                } else {
                    send(x, 404, Map.of("errorMessage", "No such resource: " + path));
                }
        }
    }

    /** Loads uploaded images: the controller firmware (veosimage) and NVSRAM (nvsramimage) as the array's procedures 14 and 15. */
    private void load(HttpExchange x, Map<String, File> images) throws Exception
    {
        ReturnCode rc = new ReturnCode().setValue(ReturnCode.RETCODE_OK);
        for (Map.Entry<String, File> image : images.entrySet()) {
            boolean firmware = image.getKey().equals("veosimage");
            DownloadablePackageWrapper wrapper = new DownloadablePackageWrapper(image.getValue());
            byte[] stream;
            try (InputStream in = wrapper.getDownloadableStream()) {
                stream = in.readAllBytes();
            }
            FirmwareUpdateDescriptor d = new FirmwareUpdateDescriptor().setFirmwareChunkImage(stream).setOffset(0)
                .setTotalSize(stream.length).setSizeOfStream(stream.length).setNumberOfFiles(1)
                .setFirmwareVersion(firmware ? wrapper.getFirmwareVersionAsBytes() : UnicodeTranslator.getBytes(wrapper.getVersionAsString()));
            rc = array().loadFirmware(firmware ? 14 : 15, d);
            image.getValue().delete();
            if (rc.getValue() != ReturnCode.RETCODE_OK) {
                break;
            }
        }
        symbol(x, rc);
    }

    /** cli/parse: the script checked by the script engine, then cut into its commands (with their lines and columns). */
    private void parse(HttpExchange x, String script) throws Exception
    {
        StringWriter out = new StringWriter();
        Manager coupler = coupler();
        try {
            ScriptEngine engine = engine(coupler, session(x), new StringReader(script), out);
            engine.setStopOnError(true);
            engine.execute(true);
        } catch (ScriptException e) {
            send(x, 200, Map.of("status", "syntaxError", "errorMessage", e.getMessage() == null ? "" : e.getMessage()));
            return;
        } finally {
            release(coupler);
        }
        List<Object> commands = new ArrayList<>();
        String text = uncommented(script);
        int line = 1, column = 1, startLine = 0, startColumn = 0, depth = 0;
        char quote = 0;
        StringBuilder command = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (command.length() > 0 || !Character.isWhitespace(ch)) {
                if (command.length() == 0) {
                    startLine = line;
                    startColumn = column;
                }
                command.append(ch);
                quote = quote(text, i, quote);
                depth += quote != 0 ? 0 : ch == '[' || ch == '(' ? 1 : ch == ']' || ch == ')' ? -1 : 0;
                if (ch == ';' && quote == 0 && depth <= 0) {
                    commands.add(Map.of("command", command.toString(), "scriptLine", startLine, "scriptColumn", startColumn));
                    command.setLength(0);
                }
            }
            line += ch == '\n' ? 1 : 0;
            column = ch == '\n' ? 1 : column + 1;
        }
        if (command.toString().trim().length() > 0) {
            commands.add(Map.of("command", command.toString().trim(), "scriptLine", startLine, "scriptColumn", startColumn));
        }
        send(x, 200, Map.of("status", "okay", "commands", commands));
    }

    /** The quote open after the character at i (0: none), as the script tokenizer reads quoted texts. */
    private static char quote(String text, int i, char open)
    {
        char ch = text.charAt(i);
        if (open == 0) {
            return ch == '"' || ch == '\'' ? ch : 0;
        }
        boolean escaped = i > 0 && text.charAt(i - 1) == '\\' && (i < 2 || text.charAt(i - 2) != '\\');
        return (ch == open && !escaped) || ch == '\n' ? 0 : open;
    }

    /** The script with its comments (// and /* *\/) blanked out, line breaks kept, so that commands keep their places. */
    private static String uncommented(String script)
    {
        char[] text = script.toCharArray();
        char quote = 0;
        for (int i = 0; i < text.length; i++) {
            quote = quote(script, i, quote);
            if (quote == 0 && script.startsWith("//", i)) {
                for (; i < text.length && text[i] != '\n'; i++) {
                    text[i] = ' ';
                }
            } else if (quote == 0 && script.startsWith("/*", i)) {
                int end = script.indexOf("*/", i + 2);
                end = end < 0 ? text.length : end + 2;
                for (; i < end; i++) {
                    text[i] = text[i] == '\n' ? '\n' : ' ';
                }
                i--;
            }
        }
        return new String(text);
    }

    /**
     * cli/command and cli/command-files: runs one command in the script engine, embedded. The answer: complete with
     * its text output and output files, a client command the engine handed over, files it needs, or an error.
     */
    private void command(HttpExchange x, Map<?, ?> request, Map<String, File> inputs) throws Exception
    {
        Map<?, ?> cli = (Map<?, ?>) request.get("command");
        String text = String.valueOf(cli.get("command"));
        StringWriter out = new StringWriter();
        List<Object> clientCommands = new ArrayList<>();
        List<Object> outputFiles = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        Manager coupler = coupler();
        ScriptEngine engine = engine(coupler, session(x), new StringReader(text), out);
        engine.reinitialize(new StringReader(text), ((Number) cli.get("scriptLine")).intValue(),
            ((Number) cli.get("scriptColumn")).intValue());
        engine.setStopOnError(true);
        engine.setEmbeddedServices(new ScriptEngineFileService() {
            @Override
            public String createDatadirOutputFile(String clientFile, OutputFileType type) throws ScriptException
            {
                try {
                    File file = File.createTempFile("standin-cli", ".out");
                    String id = UUID.randomUUID().toString();
                    m_OutputFiles.put(id, file);
                    outputFiles.add(Map.of("id", id, "userFile", clientFile,
                        "fileType", type == OutputFileType.BINARY ? "binary" : "text"));
                    return file.getPath();
                } catch (IOException e) {
                    throw new ScriptException(2, e.getMessage());
                }
            }

            @Override
            public String translateInputFile(String clientFile) throws ScriptException
            {
                File file = inputs.get(clientFile);
                if (file == null) {
                    missing.add(clientFile);
                    throw new ScriptException(2, "files required");
                }
                return file.getPath();
            }
        }, (ScriptEngineCommandService) (command, arguments) -> {
            Map<String, Object> values = new HashMap<>();
            arguments.forEach((k, v) -> values.put(k, v == null ? null : String.valueOf(v)));
            clientCommands.add(Map.of("commandName", command.getName(), "arguments", values));
            return true;
        });
        Map<String, Object> answer = new HashMap<>();
        try {
            engine.execute(false);
            answer.put("status", clientCommands.isEmpty() ? "complete" : "clientCommand");
        } catch (ScriptException e) {
            if (!missing.isEmpty()) {
                send(x, 200, Map.of("status", "filesRequired", "inputFiles", missing));
                return;
            }
            String[] status = { "parseException", "executionError", "executionError", "executionError", "invalidParameter",
                "missingParameter", "fatalError", "executionError", "executionError", "executionError", "permissionDenied" };
            answer.put("status", status[Math.max(0, Math.min(e.getType(), status.length - 1))]);
            answer.put("errorMessage", e.getMessage() == null ? "" : e.getMessage());
        } finally {
            inputs.values().forEach(File::delete);
            release(coupler);
        }
        answer.put("outputType", out.getBuffer().length() == 0 ? "none" : "text");
        answer.put("outputValue", out.toString());
        answer.put("outputFiles", outputFiles);
        answer.put("clientCommands", clientCommands);
        send(x, 200, answer);
    }

    /** A device coupler of the build (v1153api1.Manager) bound to the stand-in over SYMbol, as the legacy CLI makes it. */
    private Manager coupler() throws Exception
    {
        ArrayState a = array();
        AccessibleController[] controllers = a.discoverControllers(0).getControllers();
        SALinkPath[] paths = new SALinkPath[controllers.length];
        for (int i = 0; i < paths.length; i++) {
            ControllerDescriptor d = new ControllerDescriptor();
            d.setControllerRef(controllers[i].getThisController());
            d.setSaId(controllers[i].getSaId());
            paths[i] = new SALinkPathImpl(a.getAddress(), a.getAddress().getHostAddress(), d, 0, false);
        }
        Manager coupler = new Manager();
        coupler.initialization(paths);
        broker().connectCouplerServices(coupler);
        return coupler;
    }

    /**
     * The service broker of a data store, node provider and preference store, as the CLI sets them up
     * (cli.ConfigurationFiles), in the directory zaltevo.datadir names (start makes a temporary one if none).
     */
    private static synchronized EMWServiceBroker broker() throws Exception
    {
        if (s_Broker == null) {
            DmvDataStore store = new DmvDataStore(true);
            NodeProvider nodes = new NodeProvider(store);
            PreferenceStore.getInstance(store.getDataStore(), nodes);
            s_Broker = nodes.getServiceBroker();
        }
        return s_Broker;
    }

    private static void release(Manager coupler) throws Exception
    {
        broker().disconnectCouplerServices(coupler);
        coupler.shutdown();
    }

    /** The coupler's CLI script engine, with the session user's password. */
    private static ScriptEngine engine(Manager coupler, String[] session, StringReader reader, StringWriter writer) throws Exception
    {
        ScriptEngine engine = (ScriptEngine) coupler.createCLIScriptEngine(reader, writer);
        if (session[0].equals("admin")) {
            engine.usePassword(session[1]);
        } else {
            engine.useMonitorPassword(session[1]);
        }
        return engine;
    }

    /** A part of a multipart/form-data request. */
    private static class Part
    {
        String m_Name;
        String m_FileName;
        byte[] m_Content;
    }

    private static List<Part> parts(HttpExchange x, byte[] body)
    {
        String type = x.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int at = indexOf(body, boundary, 0);
        while (at >= 0) {
            int headers = at + boundary.length + 2;
            int content = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headers);
            int next = indexOf(body, boundary, headers);
            if (content < 0 || next < 0) {
                break;
            }
            String head = new String(body, headers, content - headers, StandardCharsets.UTF_8);
            Part part = new Part();
            part.m_Name = attribute(head, "name");
            part.m_FileName = attribute(head, "filename");
            part.m_Content = java.util.Arrays.copyOfRange(body, content + 4, next - 2);
            parts.add(part);
            at = next;
        }
        return parts;
    }

    private static String attribute(String head, String name)
    {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from)
    {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** The uploaded images of a firmware request, by part name. */
    private static Map<String, File> upload(HttpExchange x, byte[] body) throws IOException
    {
        Map<String, File> images = new LinkedHashMap<>();
        for (Part part : parts(x, body)) {
            images.put(part.m_Name, temporary(part.m_Content));
        }
        return images;
    }

    private static File temporary(byte[] content) throws IOException
    {
        File file = File.createTempFile("standin-https", ".in");
        Files.write(file.toPath(), content);
        return file;
    }

    private static String query(HttpExchange x, String name)
    {
        String query = x.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** A SYMbol procedure's answer: "ok", or 422 with its return code. */
    private static void symbol(HttpExchange x, ReturnCode rc) throws IOException
    {
        if (rc.getValue() == ReturnCode.RETCODE_OK) {
            send(x, 200, "ok");
        } else {
            send(x, 422, Map.of("codeType", "symbol", "retcode", String.valueOf(rc.getValue()),
                "errorMessage", "The storage array refused the request (return code " + rc.getValue() + ")."));
        }
    }

    private static ControllerRef controllerRef(String json) throws IOException
    {
        return new ControllerRef().setRefToken(hex(JSON.readValue(json, String.class)));
    }

    private static byte[] hex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static void send(HttpExchange x, int status, Object value) throws IOException
    {
        if (value == null) {
            x.sendResponseHeaders(status, -1);
            x.close();
            return;
        }
        byte[] content = JSON.writeValueAsBytes(value);
        x.getResponseHeaders().add("Content-Type", "application/json");
        x.sendResponseHeaders(status, content.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(content);
        }
    }

    private String[] cookie(HttpExchange x)
    {
        for (String header : x.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String c : header.split(";")) {
                if (c.trim().startsWith("JSESSIONID=")) {
                    return new String[] { c.trim().substring("JSESSIONID=".length()) };
                }
            }
        }
        return null;
    }

    private String[] session(HttpExchange x)
    {
        String[] cookie = cookie(x);
        return cookie == null ? null : m_Sessions.get(cookie[0]);
    }

    private ArrayState array()
    {
        return m_StandIn.getArray();
    }

    /** The array's object graph, decoded from the bytes the stand-in sends. */
    private ObjectBundle graph() throws Exception
    {
        XDROutputStream out = new XDROutputStream();
        array().getObjectGraph().xdrEncode(out);
        byte[] bytes = new byte[out.getMessage().getMessageSize()];
        out.getMessage().copyData(bytes);
        XDRMessageIOV message = new XDRMessageIOV();
        message.addFullBuffer(bytes);
        ObjectBundle graph = new ObjectBundle();
        graph.xdrDecode(new XDRInputStream(message));
        return graph;
    }

    /** This controller in the object graph. */
    private Controller controller() throws Exception
    {
        for (Controller c : graph().getController()) {
            if (c.getPhysicalLocation().getSlot() == m_Slot + 1) {
                return c;
            }
        }
        throw new IOException("no controller in slot " + (m_Slot + 1));
    }
}
