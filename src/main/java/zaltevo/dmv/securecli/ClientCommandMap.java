/*
 * Builds a lookup table from script-engine command names to client-side command handlers, once per
 * CommandTransaction, and returns the handler registered for a given name. Each handler is
 * constructed with that same transaction, so all of them work through one shared command state,
 * writer and script-engine control.
 */
package zaltevo.dmv.securecli;

import zaltevo.v1153api1.sam.scriptengine.ScriptEngineCommandService;

import java.util.HashMap;
import java.util.Map;

/**
 * This trivial class maps a command name to an object of a class that is the implementation
 * for the command; that is, contains the code that should be executed in response to the
 * command.
 */
class ClientCommandMap
{
    /**
     * Keyed by the getName() value of ScriptEngineCommandService.Command constants, with one
     * handler instance per entry, all created in the constructor.
     */
    private Map<String, AbstractClientCommand> m_CommandMap;

    ClientCommandMap(CommandTransaction commandTransaction)
    {
        // If two constants returned the same name, the later put would silently replace the
        // earlier handler.
        m_CommandMap = new HashMap<String, AbstractClientCommand>();

        m_CommandMap.put(ScriptEngineCommandService.Command.SET_STOP_ON_ERROR.getName(),
                new StopOnErrorCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.SET_SESSION.getName(),
                new StopOnErrorCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.DOWNLOAD_CTRL_FIRMWARE.getName(),
                new DownloadControllerFirmwareCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.ACTIVATE_CTRL_FIRMWARE.getName(),
                new ActivateControllerFirmwareCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.CLEAR_ARRAY_CONFIGURATION.getName(),
                new ClearArrayConfigurationCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.RESET_CONTROLLER.getName(),
                new ResetControllerCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.SET_CONTROLLER_OFFLINE.getName(),
                new SetControllerOfflineCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.SET_CONTROLLER_ONLINE_FROM_SERVICE_MODE.getName(),
                new SetControllerOnlineFromServiceModeCommand(commandTransaction));

        m_CommandMap.put(ScriptEngineCommandService.Command.RELOAD_SSL.getName(),
                new ReloadSslCommand(commandTransaction));
    }

    /**
     * Returns null for any name not registered in the constructor, including a null name, so
     * callers must check the result before using it.
     */
    AbstractClientCommand getClientCommand(String command)
    {
        return m_CommandMap.get(command);
    }
}
