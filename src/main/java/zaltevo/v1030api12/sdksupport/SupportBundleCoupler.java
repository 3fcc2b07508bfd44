/*
 * Exposes a support-data bundle through the SDK support coupler interface, so that CLI script
 * engines run on command results stored in the bundle. initialize first discovers controllers from
 * the bundle. It then builds one StorageArrayFacade whose clients are SupportDataClient instances
 * bound to the same data source, and loads the object graph. createCLIScriptEngine wraps that
 * shared facade in a new ScriptEngine on each call. The other interface methods do nothing or
 * return null or false.
 */
package zaltevo.v1030api12.sdksupport;

import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCoupler;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1030api12.sam.jal.DiscoveredController;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.SYMbolClient;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.scriptengine.ScriptEngine;

import java.io.Reader;
import java.io.Writer;
import java.net.UnknownHostException;

public class SupportBundleCoupler implements SDKSupportCoupler {

    private StorageArrayFacade m_StorageArrayFacade = null;
    private SDKBundleDataSource m_SDKBundleDataSource = null;
    
    public SupportBundleCoupler() {
    }

    /**
     * @inheritDoc
     */
    public void initialize(SDKBundleDataSource dataSource) throws DeviceCouplerCreationException{
        
        SYMbolClient informationRepository = null;
        
        try {
            // The field is set first because the anonymous factory below reads
            // m_SDKBundleDataSource each time it builds a client, so every SupportDataClient the
            // facade creates uses this data source.
            m_SDKBundleDataSource = dataSource;
            
            DiscoveredController[] discoveredControllers = SupportDataClient.discoverControllers(dataSource);
            
            m_StorageArrayFacade = new StorageArrayFacade(
                    discoveredControllers, new SYMbolClient.Factory() {
                public SYMbolClient createClient(DiscoveredController controller) {
                    return new SupportDataClient(controller, m_SDKBundleDataSource);
                }
            });     
            m_StorageArrayFacade.reloadObjectGraph();
            
            
        } catch (ManagementOperationFailedException e) {
            Trace.println(79, "Unable to load ObjectBundle");
            Trace.printStackTrace(79, e);
            // Both failure paths report the cause only through the trace at level 79; the
            // DeviceCouplerCreationException thrown carries neither cause nor message.
            throw new DeviceCouplerCreationException();
        }
        catch (UnknownHostException e) {
            Trace.println(79, "Unable to resolve local host");
            Trace.printStackTrace(79, e);
            throw new DeviceCouplerCreationException();
        }
        
    }

    /**
     * @inheritDoc
     */
    public ScriptEngineControl createCLIScriptEngine(Reader cin, Writer cout) {
        return createBasicScriptEngine(cin, cout); 

    }


    /**
     * Each call returns a new ScriptEngine, but all of them share the one facade built by
     * initialize; before initialize has assigned it, the facade passed is null.
     */
    private synchronized ScriptEngine createBasicScriptEngine(Reader sin, Writer sout) {
        return new ScriptEngine(m_StorageArrayFacade, sin, sout);
    }    
    
    
    // the methods below are no ops
    /**
     * @inheritDoc
     */
    public void initialization(SALinkPath[] pathList) throws DeviceCouplerCreationException {
    }

    /**
     * @inheritDoc
     */
    public MonitorControl createMonitor() {
        return null;
    }

    /**
     * @inheritDoc
     */
    public void addLinkPathList(SALinkPath[] pathList) {
    }

    /**
     * @inheritDoc
     */
    public ScriptEngineControl createScriptEngine(Reader sin, Writer sout) {
        return null;
    }

    /**
     * @inheritDoc
     */
    public void shutdown() {
    }

    /**
     * @inheritDoc
     */
    public ManagementApp createManagementApp() {
        return null;
    }

	public boolean isManagementAppRunning() {
		return false;
	}

}
