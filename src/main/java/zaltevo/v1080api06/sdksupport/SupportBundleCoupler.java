/*
 * Couples an SDKBundleDataSource to the script engine. initialize enumerates the source's
 * controller tokens, builds a StorageArrayFacade whose per-controller clients answer every request
 * from that same source, and loads the facade's object graph. Script engines built afterwards run
 * against that facade, so initialize must succeed before createCLIScriptEngine is called. The
 * monitor, management-app and plain script-engine factories return null, and
 * isManagementAppRunning returns false.
 */
package zaltevo.v1080api06.sdksupport;

import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DiscoveredController;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.SYMbolClient;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.scriptengine.ScriptEngine;

import java.io.Reader;
import java.io.Writer;
import java.net.UnknownHostException;

public class SupportBundleCoupler implements SDKSupportCoupler
{
    /**
     * Stays null until initialize completes, so an engine created before then gets a null facade.
     */
    private StorageArrayFacade m_StorageArrayFacade = null;
    private SDKBundleDataSource m_SDKBundleDataSource = null;

    public SupportBundleCoupler()
    {
    }

    public void initialize(SDKBundleDataSource sdkDataSource) throws DeviceCouplerCreationException
    {
        try
        {
            // Assigned before the facade is built because the anonymous factory below reads this
            // field each time it creates a client.
            m_SDKBundleDataSource = sdkDataSource;
            // Yields one controller per token the source enumerates; it throws
            // UnknownHostException when the local host address cannot be resolved.
            DiscoveredController[] matchedControllers = SupportDataClient.discoverControllers(m_SDKBundleDataSource);
            m_StorageArrayFacade = new StorageArrayFacade(matchedControllers, new SYMbolClient.Factory()
            {
                @Override
                public SYMbolClient createClient(DiscoveredController controller)
                {
                    // Every client shares the one data source, so all controllers' requests are
                    // answered from the same bundle.
                    return new SupportDataClient(controller, m_SDKBundleDataSource);
                }
            });
            // Loading the graph dispatches requests through the clients above, which is where a
            // ManagementOperationFailedException can arise.
            m_StorageArrayFacade.reloadObjectGraph();
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.println(79, "Unable to load ObjectBundle");
            Trace.printStackTrace(79, e);
            // Both failure paths trace at level 79 and rethrow without the cause, so the stack
            // trace exists only in the trace output.
            throw new DeviceCouplerCreationException();
        }
        catch(UnknownHostException e)
        {
            Trace.println(79, "Unable to resolve local host");
            Trace.printStackTrace(79, e);
            throw new DeviceCouplerCreationException();
        }
    }

    public void initialization(SALinkPath[] sa_paths) throws DeviceCouplerCreationException
    {
    }

    public MonitorControl createMonitor()
    {
        return null;
    }

    public ScriptEngineControl createCLIScriptEngine(Reader inputStream, Writer outputStream)
    {
        // The CLI variant is the only factory here that yields a real engine; createScriptEngine
        // returns null.
        return createBasicScriptEngine(inputStream, outputStream);
    }

    public void addLinkPathList(SALinkPath[] sa_paths)
    {
    }

    public ScriptEngineControl createScriptEngine(Reader inputStream, Writer outputStream)
    {
        return null;
    }

    public void shutdown()
    {
    }

    public boolean isManagementAppRunning()
    {
        return false;
    }

    public ManagementApp createManagementApp()
    {
        return null;
    }

    /**
     * Synchronized on this coupler, so concurrent callers each get their own engine built against
     * the shared facade.
     */
    private synchronized ScriptEngine createBasicScriptEngine(Reader inputStream, Writer outputStream)
    {
           return new ScriptEngine(m_StorageArrayFacade, inputStream, outputStream);
    }
}
