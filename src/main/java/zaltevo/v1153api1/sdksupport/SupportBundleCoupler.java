package zaltevo.v1153api1.sdksupport;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCouplerCreationException;
import zaltevo.shared.ManagementApp;
import zaltevo.shared.MonitorControl;
import zaltevo.shared.SALinkPath;
import zaltevo.shared.SDKBundleDataSource;
import zaltevo.shared.SDKSupportCouplerV2;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DiscoveredController;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.SYMbolClient;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.scriptengine.ScriptEngine;

import java.io.Reader;
import java.io.Writer;
import java.net.UnknownHostException;
import java.util.logging.Level;

public class SupportBundleCoupler implements SDKSupportCouplerV2
{
    private StorageArrayFacade m_StorageArrayFacade = null;

    private SDKBundleDataSource m_SDKBundleDataSource = null;
    
    public void initialize( final SDKBundleDataSource sdkBundleDataSource ) throws DeviceCouplerCreationException
    {
        DiscoveredController[] discoveredControllers = null;
        try
        {
            m_SDKBundleDataSource = sdkBundleDataSource;
            discoveredControllers = SupportDataClient.discoverControllers( sdkBundleDataSource );
            m_StorageArrayFacade = new StorageArrayFacade( discoveredControllers, new SYMbolClient.Factory()
            {
                public SYMbolClient createClient( DiscoveredController controller )
                {
                    return new SupportDataClient( controller, m_SDKBundleDataSource );
                }
            } );
            m_StorageArrayFacade.reloadObjectGraph();
        }
        catch( ManagementOperationFailedException mofe )
        {
            Trace.getComponent( 23 ).println( Level.SEVERE, "Unable to load " +
                "ObjectBundle" );
            Trace.getComponent( 23 ).printStackTrace( Level.SEVERE, mofe );
            throw new DeviceCouplerCreationException();
        }
        catch( UnknownHostException uhe )
        {
            Trace.getComponent( 23 ).println( Level.SEVERE,
             "Unable to resolve local host" );
            Trace.getComponent( 23 ).printStackTrace( Level.SEVERE, uhe );
            throw new DeviceCouplerCreationException();
        }
    }

    public void initialize( SDKBundleDataSource sdkBundleDataSource, ServiceBroker serviceBroker )
        throws DeviceCouplerCreationException
    {
        initialize( sdkBundleDataSource );
        m_StorageArrayFacade.setServiceBroker( serviceBroker );
    }

    public void initialization( SALinkPath [] linkPathList ) throws DeviceCouplerCreationException
    {
        // Not used in support edition
    
    }

    /**
     * @see zaltevo.shared.SDKSupportCoupler#createMonitor()
     */
    public MonitorControl createMonitor()
    {
        return null;
    }

    public void addLinkPathList( SALinkPath [] linkPathList )
    {
        // not used in the support edition.    
    }

    /**
     * @see zaltevo.shared.DeviceCoupler#createScriptEngine(java.io.Reader, java.io.Writer)
     */
    public ScriptEngineControl createScriptEngine( Reader commandReader, Writer responseWriter )
    {
        // GUI script engine.
        return null;
    }

    /**
     * @see zaltevo.shared.DeviceCoupler#createCLIScriptEngine(java.io.Reader, java.io.Writer)
     */
    public ScriptEngineControl createCLIScriptEngine( Reader commandReader, Writer responseWriter )
    {
        return createBasicScriptEngine( commandReader, responseWriter );
    }

    private synchronized ScriptEngine createBasicScriptEngine( Reader commandReader,
        Writer responseWriter )
    {
        return new ScriptEngine( m_StorageArrayFacade, commandReader, responseWriter );
    }

    public void shutdown()
    {
        // Not used in the support edition.

    }

    /**
     * This method is called to start the applications associated with this technology.  null is
     * returned because applications are not started in the SDK Support Edition
     */
    public ManagementApp createManagementApp()
    {
        return null;
    }

    /**
     * This method can be used by the SDKSupportManager to determine whether running this technology
     * will stop a currently running management application.  false is returned because the SDK 
     * Support Edition does not manage applications (ie. the are no running application to stop).
     */
    public boolean isManagementAppRunning()
    {
        return false;
    }

}
