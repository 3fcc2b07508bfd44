package zaltevo.dmv.launchWrapper;

import com.loem.aa.webserver.server.emwintegration.ConfiguredArray;
import com.loem.aa.webserver.server.emwintegration.EMWLaunchException;
import com.loem.aa.webserver.server.emwintegration.EMWLaunchWrapper;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.SharedConstants;
import zaltevo.trace.Trace;

import java.awt.Window;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.logging.Level;

/**
 * Launch wrapper management of the eMW webserver.
 */
public class LaunchWrapperHelper implements LaunchWrapper {

    private static final String UTF8 = "UTF-8";
    private static LaunchWrapperHelper m_LaunchWrapperHelperInstance = null;

    private EMWLaunchWrapper m_Webserver;
    private boolean m_WebserverStarted = false;
    private boolean m_ShouldWebServerBeRunning = false;
    private String m_WebserverSessionPassword = "";
    private String m_WebserverSessionPasswordEncoded = "";

    private ArrayList<ConfiguredArray> m_ConfiguredArraysToAdd = new ArrayList<>();
    private ArrayList<String> m_ConfiguredArraysToRemove = new ArrayList<>();
    private SecureRandom m_SecureRandom;

    /**
     * Creates a new instance of LaunchWrapperHelper
     */
    private LaunchWrapperHelper() {
    }

    /**
     * It supplies the instance of a class. If it does not exist, it is created.
     *
     * @return The instance of this class.
     */
    protected synchronized static LaunchWrapperHelper getLaunchWrapperInstance() {
        if (m_LaunchWrapperHelperInstance == null) {
            m_LaunchWrapperHelperInstance = new LaunchWrapperHelper();
        }

        return m_LaunchWrapperHelperInstance;
    }

    /**
     * Copies the required webapp files into the webserver directory
     */
    private void setupAppsForWebserver() {

        String[] filesToCopy = {"data/webapps/zaltevo.war", "data/webapps/restdocs.zip", "data/webapps/ROOT/index.html"};

        for (String moveMe : filesToCopy) {
            Path src = Paths.get(System.getProperty("user.dir"), moveMe);
            Path dest = Paths.get(SharedConstants.WS_DIRECTORY, moveMe);

            if (!src.toFile().exists()) {
                Trace.getComponent(131).println(Level.SEVERE,
                        "Webapp " + src + " does not exist, expect components of the webserver to fail.");
            } else {
                // copy into the webserver directory
                try {
                    dest.toFile().getParentFile().mkdirs();
                    Files.copy(src, dest, StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    Trace.getComponent(131).println(Level.SEVERE, "Webapp failed to copy: " + src + " to " + dest);
                }
            }
        }
    }

    /**
     * Start the web server
     */
    @Override
    public void startWebserver(Window window, SADeviceNode[] saDeviceNodes) {
        if (m_WebserverStarted) { //Webserver already started doesn't need to do anything
            Trace.getComponent(131).println(Level.INFO, "Webserver is already started");
            return;
        }

        setupAppsForWebserver();
        m_Webserver = new EMWLaunchWrapper(SharedConstants.WS_DIRECTORY);
        m_SecureRandom = new SecureRandom();
        m_WebserverSessionPassword = new BigInteger(128, m_SecureRandom).toString();
        String sessionPasswordEncoded = Base64.getEncoder().encodeToString(m_WebserverSessionPassword.getBytes(StandardCharsets.UTF_8));
        try {
            m_WebserverSessionPasswordEncoded = URLEncoder.encode(sessionPasswordEncoded, UTF8);
        } catch (UnsupportedEncodingException usupportedEncodeExcep) {
            Trace.getComponent(131).println(Level.SEVERE, "URLEncoder failed to encode m_WebserverSessionPassword");
            Trace.getComponent(131).printStackTrace(Level.SEVERE, usupportedEncodeExcep);
        }

        List<ConfiguredArray> configuredArraysList = new ArrayList<>();

        for (SADeviceNode saDeviceNode : saDeviceNodes) {
            ConfiguredArray configuredArray = new ConfiguredArray();
            configuredArray.setArrayWWN(saDeviceNode.getWorldWideName());
            configuredArray.setArrayName(saDeviceNode.getName());
            String managementType = saDeviceNode.getConnectionType();

            //Determine if device/array in-network managed or ethernet managed
            if (managementType.contains(Resource.getString("NODE_NET_ATTACHED"))) {
                configuredArray.setCtlAIP(saDeviceNode.getControllerIpA());
                configuredArray.setCtlBIP(saDeviceNode.getControllerIpB());
            } else {    //Only controller A accessible
                //TODO: If a Controller B only scenario arises we may need more logic
                configuredArray.setCtlAIP(saDeviceNode.getControllerInBandHostManagementAddress());
            }
            configuredArraysList.add(configuredArray);
        }

        try {
            m_WebserverStarted = m_Webserver.launchWeb(m_WebserverSessionPassword, configuredArraysList);
        } catch (EMWLaunchException launchExcp) {
            Trace.getComponent(131).println(Level.SEVERE, "Failed to start the webserver");
            Trace.getComponent(131).printStackTrace(Level.SEVERE, launchExcp);
        }
    }

    /**
     * Stop the web server
     */
    @Override
    public void stopWebserver() {
        m_Webserver.stopServer();
        m_WebserverStarted = false;
    }

    /**
     * Restart the SSL context
     */
    public void restartSSLContext() {
        m_Webserver.reloadSSLContext();
    }

    /**
     * Check if the webserver has already been started
     *
     * @return boolean whether webserver is started
     */
    @Override
    public boolean getWebserverStarted() {
        return m_WebserverStarted;
    }

    /**
     * Set the required status for the webserver
     *
     * @param runWebserver status to be set
     */
    @Override
    public void setShouldWebserverBeRunning(boolean runWebserver) {
        m_ShouldWebServerBeRunning = runWebserver;
    }

    /**
     * Check if the webserver status is already required to be running
     *
     * @return boolean If already webserver is required to be running
     */
    @Override
    public boolean getShouldWebserverBeRunning() {
        return m_ShouldWebServerBeRunning;
    }

    /**
     * Get the session password for the webserver, not encoded
     *
     * @return String session password being used by the webserver
     */
    public String getWebserverSessionPasswordNonEncoded() {
        return m_WebserverSessionPassword;
    }

    /**
     * Get the Base64 and URL encoded session password for the webserver
     *
     * @return String encoded session password being used by the webserver
     */
    @Override
    public String getWebserverSessionPassword() {
        return m_WebserverSessionPasswordEncoded;
    }

    /**
     * Add a new device to the webserver
     *
     * @param configuredArray array to be added
     * @return boolean If a new device has been added successfully
     */
    @Override
    public boolean addDeviceToWebServer(ConfiguredArray configuredArray) {
        boolean deviceAdded = false;
        try {
            deviceAdded = m_Webserver.addDevice(configuredArray);
        } catch (EMWLaunchException exception) {
            Trace.getComponent(131).println(Level.SEVERE, "LaunchWrapperHelper.addDeviceToWebServer() - Unable to add the array to the webserver");
            Trace.getComponent(131).printStackTrace(Level.SEVERE, exception);
        }

        return deviceAdded;
    }

    /**
     * Remove device from the webserver
     *
     * @param wwn world wide name for array that needs to be removed
     * @return whether a device has been removed successfully
     */
    @Override
    public boolean removeDeviceFromWebServer(String wwn) {
        boolean deviceRemoved = false;
        try {
            deviceRemoved = m_Webserver.removeDevice(wwn);
        } catch (EMWLaunchException exception) {
            Trace.getComponent(131).println(Level.SEVERE, "LaunchWrapperHelper.removeDeviceFromWebServer() - Unable to remove the array from the webserver");
            Trace.getComponent(131).printStackTrace(Level.SEVERE, exception);
        }

        return deviceRemoved;
    }

    /**
     * Add a new device to a list of devices that needs to be added to the web server.
     *
     * @param configuredArray array to be added
     */
    @Override
    public void configuredArraysToAddToWebserver(ConfiguredArray configuredArray) {
        m_ConfiguredArraysToAdd.add(configuredArray);
    }

    /**
     * Add a new device to the list of devices that need to be removed from the web server.
     *
     * @param wwn device to be removed
     */
    @Override
    public void arraysToRemoveFromWebserver(String wwn) {
        m_ConfiguredArraysToRemove.add(wwn);
    }

    /**
     * Add and remove all devices from webserver as appropriate based on the state of the lists.
     */
    @Override
    public void updateWebserverConfiguredArrays() {

        //Add arrays
        for (ConfiguredArray configuredArray : m_ConfiguredArraysToAdd) {
            addDeviceToWebServer(configuredArray);
        }
        m_ConfiguredArraysToAdd.clear();

        //Remove arrays
        for (String wwn : m_ConfiguredArraysToRemove) {
            removeDeviceFromWebServer(wwn);
        }
        m_ConfiguredArraysToRemove.clear();
    }
}
