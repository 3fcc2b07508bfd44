/*
 * Drives the JDK keytool executable as a child process to create, delete and import entries in a
 * JKS keystore, and reads keystores directly through java.security.KeyStore. Every keytool call
 * goes through runCmd, which finds keytool under java.home on first use, appends the keystore path
 * and store password held in the instance fields, runs in workDir, and turns a nonzero exit into
 * an IllegalStateException carrying keytool's output. The read methods load the file named by
 * keyFile with the same password, while CA certificates come from the JDK cacerts file, loaded
 * without a password. Subject alternative names are passed as a map from type to value lists,
 * built with getNewSANMap and addSANMapValue and rendered into a keytool "-ext san=..." argument.
 */
package zaltevo.dmv.certificate;

import zaltevo.shared.SharedConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides a wrapper interface around the keytool program
 */
public class KeytoolWrapper {

    private static final Logger logger = LoggerFactory.getLogger(KeytoolWrapper.class);
    /**
     * Directory the keytool process runs in, so a relative keyFile handed to keytool is resolved
     * against it.
     */
    private File workDir = new File(".");
    /**
     * Passed as -keystore on every keytool call and also opened directly by getCertificateEntries
     * and getCertByAlias.
     */
    private String keyFile = "keystore";
    /**
     * Used as -storepass and -keypass for keytool and as the load password for the direct JKS
     * reads.
     */
    private String storePassword = "changeit";
    /**
     * Resolved lazily by findKeyTool on the first runCmd and reused after that.
     */
    private File keyTool = null;
    /**
     * genKeyPair always creates its key pair under this alias, and createEmptyKeyStore deletes it
     * again.
     */
    private static final String WEB_SERVER_ALIAS = "jetty";
    private static final String BEGIN_CERT = "-----BEGIN CERTIFICATE-----";
    private static final String END_CERT = "-----END CERTIFICATE-----";
    private static final String LINE_SEP = System.getProperty("line.separator");

    /**
     * The constant names are written verbatim as keytool SAN prefixes by genKeyPair, so ip becomes
     * "ip:" and dns becomes "dns:".
     */
    public enum SubjectAlternateType { ip, dns };

    /**
     * Resolves to a "working" subdirectory under SharedConstants.WS_DIRECTORY.
     */
    public static final File WORKING_DIRECTORY = Paths.get(SharedConstants.WS_DIRECTORY, "working").toFile();
    public static final String KEYSTORE_FILENAME = Paths.get(WORKING_DIRECTORY.toString(), "keystore").toString();

    /**
     * Returns the current working directory
     * @return the workDir.
     */
    public File getWorkDir() {
        return workDir;
    }

    /**
     * Sets the current working directory
     * @param workDir The workDir to set.
     */
    public void setWorkDir(File workDir) {
        this.workDir = workDir;
    }

    /**
     * Returns the filename of the keystore holding the keys and certificates.
     * @return the keyFile.
     */
    public String getKeyFile() {
        return keyFile;
    }

    /**
     * Sets the filename of the keystore holding the keys and certificates
     * @param keyFile The keyFile to set.
     */
    public void setKeyFile(String keyFile) {
        this.keyFile = keyFile;
    }

    /**
     * Returns the password used by the keytool to protect the keystore and key
     * @return the storePassword.
     */
    public String getStorePassword() {
        return storePassword;
    }

    /**
     * Sets the password used by the keytool to protect the keystore and key
     * @param storePassword The storePassword to set.
     */
    public void setStorePassword(String storePassword) {
        this.storePassword = storePassword;
    }

    /**
     * Returns a new map for subject alternate names to be used by certain methods
     * like genKeyPair, exportCertRequest
     * @return an empty subject alternate name map
     */
    public Map<SubjectAlternateType, List<String>> getNewSANMap() {
        // A HashMap is returned, so the order in which SAN types appear in the generated extension
        // is not guaranteed.
        return new HashMap<>();
    }

    /**
     * keytool -genkey creates the keystore file if it does not exist yet, so generating a
     * throwaway "CN=tempDN" pair and then deleting the jetty alias leaves a keystore file with no
     * jetty entry.
     */
    public void createEmptyKeyStore() {
        // generate the web server key pair
        Map<SubjectAlternateType, List<String>> sanValues = getNewSANMap();
        genKeyPair("tempDN", sanValues);
        // now delete it
        deleteCert(WEB_SERVER_ALIAS);
    }

    /**
     * Creates the list for a type on its first value; a null map is ignored without error and
     * duplicate values are kept.
     */
    public void addSANMapValue(Map<SubjectAlternateType, List<String>> sanMap, SubjectAlternateType type, String value) {
        if (sanMap == null) return;
        List<String> list = sanMap.get(type);
        if (list == null) {
            list = new ArrayList<>();
            sanMap.put(type, list);
        }
        list.add(value);
    }

    /**
     * Runs keytool -certreq so that a certificate request for the alias is written to outputFile.
     */
    public void exportCertRequest(String alias, String distinguishedName, Map<SubjectAlternateType, List<String>> subjectAlternateNames, String outputFile) {
        List<String> args = new ArrayList<>();

        args.add("-certreq");
        args.add("-alias");
        args.add(alias);
        args.add("-file");
        args.add(outputFile);
        args.add("-dname");
        args.add(fixDistinguishedName(distinguishedName));

        if (subjectAlternateNames != null && !subjectAlternateNames.isEmpty()) {
            args.add("-ext");
            StringBuilder buf = new StringBuilder("san=");
            // The flag spans all types, so a comma precedes every value except the very first one
            // overall.
            boolean first = true;
            for (Map.Entry<SubjectAlternateType, List<String>> entry : subjectAlternateNames.entrySet()) {
                List<String> items = entry.getValue();
                for (String value : items) {
                    if (first) {
                        first = false;
                    } else {
                        buf.append(",");
                    }
                    switch (entry.getKey()) {
                    case dns:
                        buf.append("dns:");
                        break;
                    case ip:
                        buf.append("ip:");
                        break;
                    default:
                        break;
                    }
                    buf.append(value);
                }
            }
            args.add(buf.toString());
        }
        // Copied to an array for the varargs runCmd, which appends the keystore and password
        // arguments itself.
        String[] params = new String[args.size()];
        args.toArray(params);
        runCmd(params);
    }

    public void deleteCert(String alias) {
        // A nonzero keytool exit, such as for an alias that is not present, surfaces as an
        // IllegalStateException from runCmd.
        runCmd("-delete", "-alias", alias, "-trustcacerts", "-keypass", this.storePassword);
    }

    /**
     * Each entry's certificate is cast to X509Certificate; any exception, including a missing file
     * or wrong password, is logged and the certificates gathered so far are returned, possibly
     * none.
     */
    public List<X509Certificate> getCertificateEntries() {
        List<X509Certificate> certList = new ArrayList<>();
        try (FileInputStream fis = new FileInputStream(new File(getKeyFile()))) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(fis, this.storePassword.toCharArray());
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                String key = aliases.nextElement();
                X509Certificate cert = (X509Certificate) ks.getCertificate(key);
                certList.add(cert);
            }
        } catch (Exception e) {
            logger.error("Error loading/reading keystore", e);
        }

        return certList;

    }

    /**
     * Lists the certificate of every alias in the JDK cacerts file found under java.home.
     */
    public List<Certificate> getCACertificates() {
        File caCerts = findCaCerts();
        List<Certificate> certList = new ArrayList<Certificate>();
        KeyStore ks = loadTrustedEntries(caCerts);
        try {
            Enumeration<String> aliases = ks.aliases();
            while (aliases.hasMoreElements()) {
                certList.add(ks.getCertificate(aliases.nextElement()));
            }
        } catch (KeyStoreException e) {
            logger.error("Error retrieving entries from cacerts", e);
        }
        return certList;
    }

    /**
     * Writes the certificate as PEM to a temp file and imports that file; the finally block
     * deletes the temp file whether or not the import succeeded.
     */
    public void importCert(String alias, X509Certificate certificate) throws Exception {
        File tempFile = null;
        tempFile = File.createTempFile("certTemp", ".crt");

        try (FileOutputStream fos = new FileOutputStream(tempFile)) {
            String pemContent = encodeCert(certificate);
            fos.write(pemContent.getBytes("UTF-8"));
            fos.flush();
            importCert(alias, tempFile);
        } catch (IOException e) {
            logger.error("Error writing certificate to a file", e);
            // Write failures become IllegalStateException, while keytool failures from the file
            // overload propagate unchanged.
            throw new IllegalStateException(e.toString());
        } finally {
            if (tempFile != null && !tempFile.delete()) {
                logger.error("Unable to remove temp file: " + tempFile.getName());
            }
        }
    }

    /**
     * -noprompt stops keytool waiting for confirmation on stdin, and -trustcacerts lets it consult
     * cacerts when checking the certificate.
     */
    public void importCert(String alias, File caFile) {
        String file = caFile.getAbsolutePath();
        runCmd("-importcert", "-noprompt", "-alias", alias, "-trustcacerts", "-keypass", this.storePassword, "-file", file);
    }

    /**
     * KeyStore.getCertificate returns null for an unknown alias, so callers get null rather than
     * an exception in that case.
     */
    public X509Certificate getCertByAlias(String alias) {

        KeyStore ks = loadKeyStoreEntries(new File(this.keyFile));
        X509Certificate cert = null;

        try {
            cert = (X509Certificate) ks.getCertificate(alias);
        } catch (KeyStoreException e) {
            logger.error("Error finding certificate with alias " + alias, e);
            throw new IllegalStateException(e.toString());
        }
        return cert;
    }

    /**
     * Returns null when the alias has no certificate, otherwise PEM text from encodeCert.
     */
    public String getEncodedCertByAlias(String alias) {

        X509Certificate cert = getCertByAlias(alias);

        if (cert == null) {
            return null;
        }

        return encodeCert(cert);
    }

    /**
     * Both key entries and trusted-certificate entries expose a certificate, so either kind counts
     * as found.
     */
    public boolean isAliasFound(String alias) {
        return getCertByAlias(alias) != null;
    }

    /**
     * Always uses the jetty alias, RSA 2048-bit keys, 999 days of validity and a key password
     * equal to the store password.
     */
    public void genKeyPair(String distinguishedName, Map<SubjectAlternateType, List<String>> subjectAlternateNames) {
        String alias = WEB_SERVER_ALIAS;

        if (subjectAlternateNames != null && !subjectAlternateNames.isEmpty()) {
            StringBuilder buf = new StringBuilder();
            boolean first = true;
            for (Map.Entry<SubjectAlternateType, List<String>> entry : subjectAlternateNames.entrySet()) {
                List<String> items = entry.getValue();
                for (String san : items) {
                    if (!first) {
                        buf.append(",");
                    } else {
                        first = false;
                    }
                    // Example: type dns with value "host" appends "dns:host", the same format
                    // exportCertRequest builds.
                    buf.append(entry.getKey().name() + ":" + san);
                }
            }
            runCmd("-genkey", "-dname", fixDistinguishedName(distinguishedName), "-keyalg", "RSA", "-alias", alias, "-validity", "999", "-keysize", "2048", "-keypass", this.storePassword, "-ext",
                    "san=" + buf.toString());
        } else {
            runCmd("-genkey", "-dname", fixDistinguishedName(distinguishedName), "-keyalg", "RSA", "-alias", alias, "-validity", "999", "-keysize", "2048", "-keypass", this.storePassword);
        }
    }

    /**
     * Returns null after logging if the file cannot be opened or loaded.
     */
    private KeyStore loadKeyStoreEntries(File keyStoreFile) {

        KeyStore ks = null;

        try (FileInputStream fis = new FileInputStream(keyStoreFile)) {

            ks = KeyStore.getInstance("JKS");
            ks.load(fis, this.storePassword.toCharArray());
        } catch (Exception e) {
            logger.error("Error loading/reading keystore", e);
        }
        return ks;
    }

    private KeyStore loadTrustedEntries(File keyStoreFile) {
        KeyStore ks = null;
        try (FileInputStream fis = new FileInputStream(keyStoreFile)) {
            // trusted certificate entries can be read without the store password
            ks = KeyStore.getInstance("JKS");
            ks.load(fis, null);
        } catch (Exception e) {
            logger.error("Error loading/reading keystore", e);
        }
        return ks;
    }

    /**
     * Example: "myhost" becomes "CN=myhost", while "cn=x,O=y" is left as is because the check
     * ignores case; null passes through.
     */
    private String fixDistinguishedName(String distinguishedName) {
        if (distinguishedName != null && !distinguishedName.toUpperCase().startsWith("CN=")) {
            distinguishedName = "CN=" + distinguishedName;
        }

        return distinguishedName;
    }

    /**
     * The command is the keytool path, then the caller's arguments, then -keystore and -storepass,
     * so callers never pass those two.
     */
    private void runCmd(String... args) {
        findKeyTool();

        List<String> cmds = new ArrayList<String>();
        cmds.add(this.keyTool.getAbsolutePath());
        Collections.addAll(cmds, args);
        cmds.add("-keystore");
        cmds.add(this.keyFile);
        cmds.add("-storepass");
        cmds.add(this.storePassword);

        ProcessBuilder pb = new ProcessBuilder(cmds);
        // Merging stderr into stdout lets one stream carry all keytool output for the error
        // message.
        pb.redirectErrorStream(true);
        pb.directory(this.workDir);

        String errorString = null;
        try {
            List<Byte> byteBuf = new ArrayList<Byte>();
            // mask the password before logging the command line
            List<String> loggedCmds = new ArrayList<String>(cmds);
            // Every argument equal to the password is replaced, covering both the -keypass and
            // -storepass values.
            Collections.replaceAll(loggedCmds, this.storePassword, "****");
            logger.info("Running keytool cmd: {}\n", loggedCmds);
            Process proc = pb.start();
            InputStream inStream = proc.getInputStream();
            // The output stream is read only after the process has exited.
            int status = proc.waitFor();

            readStdStreams(inStream, byteBuf);

            // Only on a nonzero exit is the output decoded with the platform default charset;
            // output from a successful run is discarded.
            if (status != 0) {
                byte[] b = new byte[byteBuf.size()];
                for (int i = 0; i < b.length; i++) {
                    b[i] = byteBuf.get(i).byteValue();
                }
                errorString = new String(b, Charset.defaultCharset());
            }
        } catch (Exception e) {
            // Exceptions from starting or waiting are wrapped here; the keytool error is thrown
            // after the try so it is not wrapped twice.
            throw new IllegalStateException(e);
        }

        if (errorString != null) {
            throw new IllegalStateException(errorString);
        }
    }

    /**
     * Reads 1024-byte chunks until end of stream, where read returns -1 and the inner loop adds
     * nothing, or until the thread is interrupted; read errors are swallowed, leaving whatever was
     * collected.
     */
    private void readStdStreams(InputStream inStream, List<Byte> byteBuf) {
        try {
            byte[] buf = new byte[1024];
            int len = 0;
            while (len > -1 && !Thread.currentThread().isInterrupted()) {
                len = inStream.read(buf);
                for (int i = 0; i < len; i++) {
                    byteBuf.add(Byte.valueOf(buf[i]));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Throws IllegalStateException if java.home is unset or its lib/security/cacerts file does not
     * exist.
     */
    private File findCaCerts() {

        File caCertsFile = null;
        String javaHome = System.getProperty("java.home");
        if (javaHome == null) {
            throw new IllegalStateException("Java home not found");
        }

        caCertsFile = new File(javaHome, "lib/security/cacerts");
        if (!caCertsFile.exists()) {
            throw new IllegalStateException("JAVA_HOME/lib/security/cacerts not found");
        }
        return caCertsFile;
    }

    /**
     * The cached keytool file is returned early, so the lookup and checks run only once per
     * instance.
     */
    private void findKeyTool() {
        if (this.keyTool != null) {
            return;
        }
        String javaHome = System.getProperty("java.home");
        if (javaHome == null) {
            throw new IllegalStateException("JAVA_HOME not found");
        }
        File binDir = new File(javaHome, "bin");
        if (!binDir.exists()) {
            throw new IllegalStateException("JAVA_HOME/bin not found");
        }

        String os = System.getProperty("os.name");
        String exeName;
        if (os == null) {
            throw new IllegalStateException("No OS Arch Defined");
        }

        // A case-insensitive substring match on os.name picks keytool.exe; any other system gets
        // plain keytool.
        if (os.toLowerCase().indexOf("windows") > -1) {
            exeName = "keytool.exe";
        } else { // assume it is unix
            exeName = "keytool";
        }

        this.keyTool = new File(binDir, exeName);
        if (!this.keyTool.exists() || !this.keyTool.canExecute()) {
            throw new IllegalStateException("No keytool found, or not executable");
        }
    }

    /**
     * getEncoded gives DER bytes, which are base64 encoded and split into 64-character lines by
     * inserting a separator after each full run of 64.
     */
    protected String encodeCert(X509Certificate certificate) {
        StringBuilder sb = new StringBuilder();
        try {
            byte[] rawCrtBytes = certificate.getEncoded();
            String base64Content = DatatypeConverter.printBase64Binary(rawCrtBytes);
            sb.append(BEGIN_CERT).append(LINE_SEP).append(base64Content.replaceAll("(.{64})", "$1" + LINE_SEP));
            // Example: 130 base64 characters give lines of 64, 64 and 2, so a separator must be
            // added after the last 2; with 128 the regex already ended the text with one.
            if (base64Content.length() % 64 != 0) {
                sb.append(LINE_SEP);
            }
            sb.append(END_CERT).append(LINE_SEP);
        } catch (CertificateEncodingException e) {
            // If getEncoded fails nothing has been appended yet, so an empty string is returned.
            logger.error("Error base 64 encoding certificate", e);
        }
        return sb.toString();
    }

}
