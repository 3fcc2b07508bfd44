package zaltevo.dmv.unsupported;

import zaltevo.shared.ManagementApp;
import zaltevo.shared.ScriptEngineControl;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.coupler.SADeviceCoupler;

import java.io.Reader;
import java.io.Writer;
import java.util.Hashtable;
import java.util.logging.Level;

/**
 * The device coupler of an array whose firmware this release no longer manages (the
 * cut-off versions). It reaches the array like the built coupler, but its management
 * window is the {@link UnsupportedArrayFrame} that offers the firmware upgrade, and its
 * script engine the {@link UnsupportedArrayScriptEngine}, both working through the
 * classes of the array's own management version.
 */
public class UnsupportedSADeviceCoupler extends SADeviceCoupler
{
    /** package of the array's management classes, e.g. "zaltevo.v0917api17." */
    private String m_ManagementPackage = "";

    private Hashtable m_ArrayPreferences = new Hashtable();

    private UnsupportedArrayFrame m_Frame;

    /**
     * @param managementClassName the management class the array names (SAData),
     *        e.g. "devmgr.v0917api17.Manager"
     */
    public void setManagementClassName(String managementClassName)
    {
        String name = managementClassName == null ? "" : managementClassName;
        m_ManagementPackage = name.substring(0, name.lastIndexOf('.') + 1);
    }

    public void setArrayPreferences(Hashtable preferences)
    {
        m_ArrayPreferences = preferences;
    }

    @Override
    public synchronized ManagementApp createManagementApp()
    {
        if (m_Frame == null || !m_Frame.isRunning()) {
            m_Frame = new UnsupportedArrayFrame(getStorageArrayFacade(), m_ManagementPackage, m_ArrayPreferences);
        }
        return m_Frame;
    }

    @Override
    public synchronized boolean isManagementAppRunning()
    {
        return m_Frame != null && m_Frame.isRunning();
    }

    @Override
    public synchronized ScriptEngineControl createScriptEngine(Reader reader, Writer writer)
    {
        return createUnsupportedScriptEngine(reader, writer);
    }

    @Override
    public synchronized ScriptEngineControl createCLIScriptEngine(Reader reader, Writer writer)
    {
        return createUnsupportedScriptEngine(reader, writer);
    }

    private ScriptEngineControl createUnsupportedScriptEngine(Reader reader, Writer writer)
    {
        try {
            return new UnsupportedArrayScriptEngine(getStorageArrayFacade(), reader, writer, m_ManagementPackage);
        } catch (Exception e) {
            Trace.getComponent(40).println(Level.SEVERE,
                "No script engine for the management classes " + m_ManagementPackage);
            Trace.getComponent(40).printStackTrace(Level.SEVERE, e);
            return null;
        }
    }
}
