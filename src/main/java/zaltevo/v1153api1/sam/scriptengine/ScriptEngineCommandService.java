package zaltevo.v1153api1.sam.scriptengine;

import java.util.Map;

/**
 * ScriptEngineCommandService
 *
 * When the script engine runs embedded, some commands must be carried out by the
 * client (they restart or reconfigure the controller that runs the engine, or need
 * the client's own state). The executors offer these commands to the service first;
 * when it takes one, the executor does not run it itself.
 */
public interface ScriptEngineCommandService
{
    /** The commands a client may take over; the name is what goes over the wire. */
    enum Command
    {
        SET_STOP_ON_ERROR("setStopOnError"),
        SET_SESSION("setSession"),
        DOWNLOAD_CTRL_FIRMWARE("downloadControllerFirmware"),
        ACTIVATE_CTRL_FIRMWARE("activateControllerFirmware"),
        INVALIDATE_CTRL_FIRMWARE("invalidateControllerFirmware"),
        CLEAR_ARRAY_CONFIGURATION("clearArrayConfiguration"),
        RESET_CONTROLLER("resetController"),
        SET_CONTROLLER_OFFLINE("setControllerOffline"),
        SET_CONTROLLER_ONLINE_FROM_SERVICE_MODE("setControllerOnlineFromServiceMode"),
        SET_CONTROLLER_TIME("setControllerTime"),
        LEGACY_SET_SYMBOL_PASSWORD("legacySetSymbolPassword"),
        DIAGNOSE_ASYNC_MIRROR_PORT_CONNECTIONS("diagnoseAsyncMirrorPortConnections"),
        RELOAD_SSL("reloadSsl");

        private final String m_Name;

        Command(String name)
        {
            m_Name = name;
        }

        public String getName()
        {
            return m_Name;
        }
    }

    /**
     * Offers a command to the client.
     * @param command the command
     * @param arguments its arguments by name
     * @return true when the client takes the command (the engine must not run it)
     */
    boolean interceptCommand(Command command, Map<String, Object> arguments) throws ScriptException;
}
