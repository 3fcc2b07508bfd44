/*
 * Adapts a support bundle to the SDK support coupler interface so management code runs against
 * stored controller data instead of live hardware. initialize must run first: it keeps the bundle
 * data source, builds one discovered controller per controller id in the bundle, and creates a
 * storage array facade whose client factory gives each controller a SupportDataClient reading from
 * that same source. CLI script engines are then built over this facade; before initialize they
 * would receive a null facade. Discovery and load failures are traced and turned into
 * DeviceCouplerCreationException.
 */
package zaltevo.v1084api04.sdksupport;

import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DiscoveredController;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.SYMbolClient;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.scriptengine.ScriptEngine;

import java.io.Reader;
import java.io.Writer;
import java.net.UnknownHostException;
import java.util.logging.Level;

public class SupportBundleCoupler implements SDKSupportCoupler 
{
    // stash this for later
    private SDKBundleDataSource m_SDKBundleDataSource = null;
    
    /**
     * Assigned by initialize and handed to every script engine this coupler creates; null until
     * then.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;

    public SupportBundleCoupler()
    {

    }

    public void shutdown()
    {
        
    }

    public void addLinkPathList(SALinkPath[] linkPathList)
    {
        
    }


    public MonitorControl createMonitor()
    {
        return null;
    }

    public ScriptEngineControl createScriptEngine(Reader reader, Writer writer)
    {
        return null;
    }

    public ScriptEngineControl createCLIScriptEngine(Reader reader, Writer writer)
    {
        return createBasicScriptEngine(reader, writer);
    }
    
    /**
     * Each call builds a new ScriptEngine over the facade held at that moment, so engines created
     * before and after a repeated initialize see different facades.
     */
    private synchronized ScriptEngine createBasicScriptEngine(Reader reader, Writer writer)
    {
        return(new ScriptEngine(m_StorageArrayFacade, reader, writer));
    }

    public ManagementApp createManagementApp()
    {
        return null;
    }

    public boolean isManagementAppRunning()
    {
        return false;
    }


    public void initialization(SALinkPath[] linkPathList) throws DeviceCouplerCreationException 
    {
        
    }

    public void initialize(SDKBundleDataSource sdkBundleDataSource ) throws DeviceCouplerCreationException 
    {
        try 
        {
            // stash this for later
            m_SDKBundleDataSource = sdkBundleDataSource;

            DiscoveredController[] cntlList = SupportDataClient.discoverControllers(m_SDKBundleDataSource);
            // The anonymous factory reads the field, not the parameter, when it creates a client,
            // so each client takes whatever data source the coupler holds at that time.
            m_StorageArrayFacade = new StorageArrayFacade(cntlList, new SYMbolClient.Factory()
                                                                         {
                                                                            public SYMbolClient createClient(DiscoveredController cntl) 
                                                                            {
                                                                                   return new SupportDataClient(cntl, m_SDKBundleDataSource);
                                                                            }
                                                                            
                                                                         });
            // Loads the object graph through the clients; if this throws, the facade field is
            // already assigned but the service broker has not been set.
            m_StorageArrayFacade.reloadObjectGraph();
            m_StorageArrayFacade.setServiceBroker(new SupportBundleServiceBroker());
        } 
        catch (ManagementOperationFailedException se) 
        {
            Trace.getComponent(23).println(Level.SEVERE, "Unable to load ObjectBundle", new Object[0]);
            Trace.getComponent(23).printStackTrace(Level.SEVERE, se);
            // The new exception is created without the caught cause or message, so the details
            // survive only in the trace output above.
            throw new DeviceCouplerCreationException();
        } 
        catch (UnknownHostException e) 
        {
            Trace.getComponent(23).println(Level.SEVERE, "Unable to resolve local host", new Object[0]);
            Trace.getComponent(23).printStackTrace(Level.SEVERE, e);
            throw new DeviceCouplerCreationException();
        }
    }    

}
