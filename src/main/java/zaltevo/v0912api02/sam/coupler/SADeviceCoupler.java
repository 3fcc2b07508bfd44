/*
 * Couples one storage array to the management framework. initialization turns link paths into
 * discovered controllers and builds the StorageArrayFacade that the other calls use, and
 * addLinkPathList can feed it more paths later. From that facade the coupler creates, on request,
 * a single main window, a status monitor, script engines and a password-entry helper, and it
 * registers five services with a broker. addLinkPathList, createManagementApp, createMonitor and
 * both script-engine methods throw IllegalStateException while no facade exists. shutdown stops
 * and releases each part in turn and drops the broker.
 */
package zaltevo.v0912api02.sam.coupler;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerSupport;
import zaltevo.services.sa.ServiceBrokerV2;
import zaltevo.shared.DeviceCoupler;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.jal.DiscoveredController;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.main.MainFrame;
import zaltevo.v0912api02.sam.scriptengine.ScriptEngine;
import zaltevo.v0912api02.sam.toolsbroker.gathersupportdata.SASupportBundleCollectionService;
import zaltevo.v0912api02.sam.util.PasswordEnter;
import zaltevo.v0912api02.sam.util.SAAddressService;
import zaltevo.v0912api02.sam.util.SAConfigGenerationService;
import zaltevo.v0912api02.sam.util.SAMirrorStateService;
import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.SAIdentifier;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;

import javax.swing.SwingUtilities;

public class SADeviceCoupler implements DeviceCoupler, ServiceBrokerSupport {
    private StorageArrayFacade m_StorageArrayFacade = null;
    private MainFrame m_SAM = null;
    /**
     * The monitor is created at the first createMonitor call and returned on later calls while the
     * field holds it.
     */
    private SAStatusMonitor m_SAStatusMonitor = null;
    private PasswordEnter m_PasswordEnter = null;
    private ServiceBroker m_ServiceBroker = null;
    /**
     * A single listener instance is kept so that the same object can be removed from an old main
     * window and added to its replacement.
     */
    private ClearSAMReference m_ClearSAMReference = new ClearSAMReference(this);

    @Override
    public void initialization(SALinkPath[] saLinkPaths) throws DeviceCouplerCreationException {
        ControllerRef ref = null;
        InetAddress ipAddr = null;
        // The per-path trace text is built only when trace category 23 is on, which avoids the
        // string work otherwise.
        if (Trace.isTracing(23)) {
            for (int i = 0; i < saLinkPaths.length; i++) {
                ipAddr = saLinkPaths[i].getIPAddress();
                ref = new ControllerRef();
                ref.setRefToken(saLinkPaths[i].getControllerRef());
                Trace.println(23, new StringBuffer().append("initialization : ").append(i).append(" IP Address  = ").append(ipAddr.getHostAddress()).toString());
                Trace.println(23, new StringBuffer().append("initialization : ").append(i).append(" Controller Ref = ").append(Trace.bytesToString(ref.getRefToken())).toString());
            }
        }
        // The path conversion runs outside the try, so only a ManagementOperationFailedException
        // raised while creating the facade is converted.
        DiscoveredController[] discoveredControllers = setDiscoveredControllers(saLinkPaths);
        try {
            Trace.println(23, "initialization : creating new StorageArrayFacade");
            this.m_StorageArrayFacade = new StorageArrayFacade(discoveredControllers);
            // A broker that arrived through initializeServices earlier is applied here, and
            // initializeServices applies it to an existing facade, so the broker reaches the
            // facade whichever of the two runs first.
            if (this.m_ServiceBroker != null) {
                this.m_StorageArrayFacade.setServiceBroker(this.m_ServiceBroker);
            }
        } catch (ManagementOperationFailedException e2) {
            // The facade's return code is mapped to error text through SamResource, and that text
            // becomes the message of the thrown creation exception.
            String errorText = SamResource.getErrorString(e2.getJALReturnCode());
            if (Trace.isTracing(79)) {
                Trace.println(79, new StringBuffer().append("initialization : creating SAF exception: ").append(errorText).toString());
            }
            Trace.println(79, "initialization : throwing SADeviceCouplerCreationException");
            Trace.printStackTrace(79, e2);
            throw new DeviceCouplerCreationException(errorText);
        }
    }

    public StorageArrayFacade getStorageArrayFacade() {
        return this.m_StorageArrayFacade;
    }

    public void createPasswordEntry() {
        // The helper is created at most once, and only after a facade exists; before
        // initialization the call does nothing. The helper is then registered with the facade.
        if (this.m_PasswordEnter == null && this.m_StorageArrayFacade != null) {
            this.m_PasswordEnter = new PasswordEnter();
            this.m_StorageArrayFacade.setPasswordEntry(this.m_PasswordEnter);
        }
    }

    public void addLinkPathList(SALinkPath[] linkPath) {
        ControllerRef ref = null;
        InetAddress ipAddr = null;
        verifyStorageArrayFacadeMember();
        if (Trace.isTracing(23)) {
            for (int i = 0; i < linkPath.length; i++) {
                ipAddr = linkPath[i].getIPAddress();
                ref = new ControllerRef();
                ref.setRefToken(linkPath[i].getControllerRef());
                Trace.println(23, new StringBuffer().append("addLinkPathList : ").append(i).append(" IP Address  = ").append(ipAddr.getHostAddress()).toString());
                Trace.println(23, new StringBuffer().append("addLinkPathList : ").append(i).append(" Controller Ref = ").append(Trace.bytesToString(ref.getRefToken())).toString());
            }
        }
        DiscoveredController[] discoveredControllers = setDiscoveredControllers(linkPath);
        if (discoveredControllers != null) {
            // The new controllers are added to the existing facade rather than replacing it.
            this.m_StorageArrayFacade.addDiscoveredControllers(discoveredControllers);
        }
    }

    /**
     * Builds one DiscoveredController per link path, in the same order. Each holds the path's
     * controller ref token, the array world-wide name from getSAId, and a one-element address
     * array with that path's IP address. An empty input gives an empty array.
     */
    private DiscoveredController[] setDiscoveredControllers(SALinkPath[] saLinkPaths) {
        ControllerRef ref = null;
        SAIdentifier saiIdentifier = null;
        byte[] saId = null;
        DiscoveredController[] discoveredControllers = new DiscoveredController[saLinkPaths.length];
        for (int i = 0; i < saLinkPaths.length; i++) {
            ref = new ControllerRef();
            ref.setRefToken(saLinkPaths[i].getControllerRef());
            saiIdentifier = new SAIdentifier();
            saId = saLinkPaths[i].getSAId();
            saiIdentifier.setWorldWideName(saId);
            InetAddress[] inetAddresses = {saLinkPaths[i].getIPAddress()};
            Trace.println(23, new StringBuffer().append("setDiscoveredControllers : Creating DiscoveredController object: ").append(i).append(" : ").append(inetAddresses[0].getHostAddress()).toString());
            discoveredControllers[i] = new DiscoveredController(ref, saiIdentifier, inetAddresses);
        }
        return discoveredControllers;
    }

    @Override
    public synchronized ManagementApp createManagementApp() {
        int appVr = -1;
        verifyStorageArrayFacadeMember();
        createPasswordEntry();
        // A main window that is still running is reused: state 1 (Frame.ICONIFIED) is restored to
        // 0 (Frame.NORMAL), and the window is brought to the front.
        if (this.m_SAM != null) {
            if (this.m_SAM.isRunning()) {
                Trace.println(23, "createManagementApp : sam_running = true: returning existing SAM!");
                if (((Frame) this.m_SAM).getState() == 1) {
                    ((Frame) this.m_SAM).setState(0);
                }
                ((Window) this.m_SAM).toFront();
                return this.m_SAM;
            }
            Trace.println(23, "createManagementApp : sam_running = false: creating new SAM!");
            ((Window) this.m_SAM).removeWindowListener(this.m_ClearSAMReference);
            this.m_SAM = new MainFrame(this.m_StorageArrayFacade);
            ((Window) this.m_SAM).addWindowListener(this.m_ClearSAMReference);
            return this.m_SAM;
        }
        Trace.println(23, "createManagementApp : m_SAM = null : creating new SAM!");
        this.m_SAM = new MainFrame(this.m_StorageArrayFacade);
        ((Window) this.m_SAM).addWindowListener(this.m_ClearSAMReference);
        return this.m_SAM;
    }

    @Override
    public MonitorControl createMonitor() {
        verifyStorageArrayFacadeMember();
        if (this.m_SAStatusMonitor != null) {
            return this.m_SAStatusMonitor;
        }
        Trace.println(23, "createMonitor : m_MonitorControl == null : creating new Monitor!");
        this.m_SAStatusMonitor = new SAStatusMonitor(this.m_StorageArrayFacade);
        return this.m_SAStatusMonitor;
    }

    @Override
    public synchronized ScriptEngineControl createScriptEngine(Reader scriptIn, Writer scriptOut) {
        ScriptEngine scriptEngine = null;
        Trace.println(23, "createScriptEngine : calling createBasicScriptEngine");
        // The password helper is ensured after the engine is built; the CLI variant skips this
        // step.
        scriptEngine = createBasicScriptEngine(scriptIn, scriptOut);
        createPasswordEntry();
        return scriptEngine;
    }

    @Override
    public synchronized ScriptEngineControl createCLIScriptEngine(Reader scriptIn, Writer scriptOut) {
        Trace.println(23, "createCLIScriptEngine : calling createBasicScriptEngine");
        return createBasicScriptEngine(scriptIn, scriptOut);
    }

    private synchronized ScriptEngine createBasicScriptEngine(Reader scriptIn, Writer scriptOut) {
        ScriptEngine scriptEngine = null;
        verifyStorageArrayFacadeMember();
        Trace.println(23, "createBasicScriptEngine : creating new ScriptEngine!");
        scriptEngine = new ScriptEngine(this.m_StorageArrayFacade, scriptIn, scriptOut);
        return scriptEngine;
    }

    @Override
    public void shutdown() {
        // A monitor that is no longer running is left in the field, so a later createMonitor
        // returns that same instance.
        if (this.m_SAStatusMonitor != null && this.m_SAStatusMonitor.isRunning()) {
            Trace.println(23, "shutdown : shutting down m_SAStatusMonitor!");
            this.m_SAStatusMonitor.stop();
            this.m_SAStatusMonitor = null;
        }
        if (this.m_SAM != null) {
            Trace.println(23, "shutdown : shutting down m_SAM!");
            this.m_SAM.stop();
            this.m_SAM = null;
        }
        if (this.m_PasswordEnter != null) {
            // The helper is disposed on the Swing event thread, and its field is cleared there
            // too, after dispose.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    SADeviceCoupler.this.m_PasswordEnter.dispose();
                    SADeviceCoupler.this.m_PasswordEnter = null;
                }
            });
        }
        if (this.m_StorageArrayFacade != null) {
            Trace.println(23, "shutdown : shutting down m_StorageArrayFacade!");
            // The broker and password helper are detached before close. Clearing the field makes
            // later create calls fail the facade check.
            this.m_StorageArrayFacade.setServiceBroker(null);
            this.m_StorageArrayFacade.setPasswordEntry(null);
            this.m_StorageArrayFacade.close();
            this.m_StorageArrayFacade = null;
        }
        // Only a ServiceBrokerV2 can be told to disconnect this coupler's services; any other
        // broker reference is simply dropped.
        if (this.m_ServiceBroker instanceof ServiceBrokerV2) {
            ((ServiceBrokerV2) this.m_ServiceBroker).disconnectCouplerServices(this);
        }
        this.m_ServiceBroker = null;
    }

    @Override
    public synchronized boolean isManagementAppRunning() {
        // The app counts as running only while the window exists and is visible; its isRunning
        // state is not consulted here.
        if (this.m_SAM != null && ((Component) this.m_SAM).isVisible()) {
            return true;
        }
        return false;
    }

    @Override
    public void initializeServices(ServiceBroker broker) {
        if (Trace.isTracing(23)) {
            Trace.println(23, new StringBuffer().append("SADeviceCoupler.initializeServices called for coupler ").append(this).toString());
        }
        this.m_ServiceBroker = broker;
        if (this.m_StorageArrayFacade != null) {
            this.m_StorageArrayFacade.setServiceBroker(this.m_ServiceBroker);
        }
        // Each service is registered under a fixed name, with this coupler as owner, and wraps the
        // facade held at this moment; that facade is null if initialization has not yet run.
        this.m_ServiceBroker.defineService("AddressService", this, new SAAddressService(this.m_StorageArrayFacade));
        this.m_ServiceBroker.defineService("ConfigGenerationService", this, new SAConfigGenerationService(this.m_StorageArrayFacade));
        this.m_ServiceBroker.defineService("MirrorStateService", this, new SAMirrorStateService(this.m_StorageArrayFacade));
        this.m_ServiceBroker.defineService("StagedFWStatusService", this, new SAStagedFWStatusService(this.m_StorageArrayFacade));
        this.m_ServiceBroker.defineService("SupportBundleCollectionService", this, new SASupportBundleCollectionService(this.m_StorageArrayFacade));
    }

    @Override
    public String getDeviceName() {
        // The name comes from the facade's storage array info, so this call needs a live facade.
        return this.m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
    }

    @Override
    public byte[] getDeviceID() {
        // The device ID is the array's world-wide name from the array data.
        return this.m_StorageArrayFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName();
    }

    private void verifyStorageArrayFacadeMember() {
        if (this.m_StorageArrayFacade == null) {
            Trace.println(79, "verifyStorageArrayFacadeMember : m_StorageArrayFacade == null!");
            throw new IllegalStateException("No StorageArrayFacade");
        }
    }

    /**
     * Static nested listener that holds its owner explicitly. When the main window closes, it
     * detaches itself and drops the owner's window reference, so the next createManagementApp
     * builds a new window.
     */
    static class ClearSAMReference extends WindowAdapter {
        private final SADeviceCoupler owner;

        ClearSAMReference(SADeviceCoupler owner) {
            this.owner = owner;
        }

        @Override
        public void windowClosed(WindowEvent e) {
            if (this.owner.m_SAM != null) {
                ((Window) this.owner.m_SAM).removeWindowListener(this.owner.m_ClearSAMReference);
                this.owner.m_SAM = null;
            }
        }
    }
}
