/*
 * Builds a storage-array facade whose clients read controller data from a support bundle instead
 * of a live array, and hands out script engines over that facade. initialize stores the bundle
 * source, discovers controllers from it, creates the facade with a factory that makes one
 * SupportDataClient per controller, then loads the object graph. The facade and bundle-source
 * fields are the state shared by later calls, so initialize must succeed before the broker-taking
 * initialize or createCLIScriptEngine are used. The general script engine, monitor and management
 * app requests return null, and the link-path and shutdown calls do nothing.
 */
package zaltevo.v1152api2.sdksupport;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCouplerV2;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.DiscoveredController;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.SYMbolClient;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.scriptengine.ScriptEngine;

import java.io.Reader;
import java.io.Writer;
import java.net.UnknownHostException;
import java.util.logging.Level;

/**
 * Coupler that provides a StorageArrayFacade built on SupportDataClient
 * instances, which read their data out of a support bundle.  The chain
 * created looks like:
 * 
 * SupportBundleCoupler => StorageArrayFacade => SupportDataClient
 */
public class SupportBundleCoupler
    implements SDKSupportCouplerV2
{
    /**
     * Null until initialize builds it; createBasicScriptEngine and the two-argument initialize
     * both read it.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    private SDKBundleDataSource m_SDKBundleDataSource = null;
    
    /**
     * Required by SDKSupportCouplerV2 interface and must be exposed publicly.
     * 
     * @param bundleDataSource - an interface that can read files out of a 
     *      support bundle
     * @throws DeviceCouplerCreationException if the initialization of the
     *      support bundle coupler fails.
     */
    public void initialize(SDKBundleDataSource bundleDataSource)
        throws DeviceCouplerCreationException
    {
        DiscoveredController[] dcArray = null;
        
        try {
            // Assigned before the facade is built, because the anonymous factory below reads this
            // field whenever it creates a client.
            m_SDKBundleDataSource = bundleDataSource;
            dcArray = SupportDataClient.discoverControllers(bundleDataSource);

            m_StorageArrayFacade = new StorageArrayFacade(dcArray, new SYMbolClient.Factory() {                
                public SYMbolClient createClient(DiscoveredController controller) {                    
                    return new SupportDataClient(controller, m_SDKBundleDataSource);
                }
            });
            // Failures from controller discovery or from loading the graph are caught below and
            // turned into a coupler creation failure.
            m_StorageArrayFacade.reloadObjectGraph();
        } 
        catch (ManagementOperationFailedException e) {
            Trace.getComponent(23).println(Level.SEVERE, "Unable to load ObjectBundle");
            Trace.getComponent(23).printStackTrace(Level.SEVERE, e);
            // Both catch blocks log the message and stack trace, then throw a
            // DeviceCouplerCreationException with no cause attached, so the underlying error is
            // only visible in the trace output.
            throw new DeviceCouplerCreationException();
        } 
        catch (UnknownHostException e) {
            Trace.getComponent(23).println(Level.SEVERE, "Unable to resolve local host");
            Trace.getComponent(23).printStackTrace(Level.SEVERE, e);
            throw new DeviceCouplerCreationException();
        }         
    }
    
    public void initialize(SDKBundleDataSource bundleDataSource, ServiceBroker serviceBroker)
        throws DeviceCouplerCreationException
    {
        initialize(bundleDataSource);
        // Runs after the one-argument initialize so the facade exists; if that call throws, the
        // broker is never set.
        m_StorageArrayFacade.setServiceBroker(serviceBroker);
    }
    
    public ScriptEngineControl createCLIScriptEngine(Reader in, Writer out)
    {
        return createBasicScriptEngine( in, out );
    }
    
    public void shutdown()
    {
    }
    
    public ScriptEngineControl createScriptEngine(Reader in, Writer out)
    {
        return null;
    }

    public MonitorControl createMonitor()
    {
        return null;
    }
    
    public ManagementApp createManagementApp()
    {
        return null;
    }
    
    public boolean isManagementAppRunning() {
        return false;
    }

    public void addLinkPathList(SALinkPath[] linkPaths)
    {
        
    }

    public void initialization(SALinkPath[] linkPaths)
        throws DeviceCouplerCreationException
    {
    }
    
    /**
     * Synchronized on this coupler; each call builds a new engine over the shared facade, which is
     * still null if initialize has not run.
     */
    private synchronized ScriptEngine createBasicScriptEngine(Reader in, Writer out)
    {
        return new ScriptEngine(m_StorageArrayFacade, in, out);
    }


}
