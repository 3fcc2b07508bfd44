/*
 * Runs the inherited script-execution flow to load a configuration: it sets the load-configuration
 * message texts and starts loading on the given script frame.
 */
package zaltevo.dmv;

import zaltevo.dmv.scriptframe.ScriptEngineJFrame;

import java.util.HashMap;

class LoadConfig extends ExecuteScript
{
    public LoadConfig(MainView tw, DeviceModel dm,HashMap theScriptEngineMap)
    {
        super(tw, dm,theScriptEngineMap);
        // Runs after the superclass constructor, so these texts are in the fields when
        // construction ends.
        initMessages();
    }

    protected void initMessages() {
        m_InvokeFailTitle = Resource.getString("TITLE_INVOKE_LOAD_CONFIG_FAILED");
        m_InvokeFailMessage = Resource.getString("MESSAGE_INVOKE_LOAD_CONFIG_FAILED");
        m_PartiallyManagedMessage = Resource.getString("LABEL_LOAD_CONFIG_PARTIALLY_MANAGED_NOTICE");
        m_UnresponsiveMessage = Resource.getString("LABEL_LOAD_CONFIG_UNRESPONSIVE_STORAGE_ARRAY");
    }

    protected void launchEngine(ScriptEngineJFrame scriptFrame)
    {
        scriptFrame.loadConfiguration();
    }
}
