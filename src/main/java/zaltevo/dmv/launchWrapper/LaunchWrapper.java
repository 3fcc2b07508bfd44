/*
 * Declares how an embedded web server is controlled: start it with a parent window and device
 * nodes, stop it, add or remove a configured array, record arrays to add or remove, and update the
 * configured arrays. It also reads the session password, the started state, and the desired
 * running state.
 */
package zaltevo.dmv.launchWrapper;

import com.loem.aa.webserver.server.emwintegration.ConfiguredArray;

import zaltevo.dmv.internal.SADeviceNode;

import java.awt.Window;

public interface LaunchWrapper {


    public void startWebserver(Window window, SADeviceNode[] devices);

    public void stopWebserver();

    public boolean addDeviceToWebServer(ConfiguredArray configuredArray);

    public boolean removeDeviceFromWebServer(String uniqueIdentifier);

    public void configuredArraysToAddToWebserver(ConfiguredArray configuredArray);

    public void arraysToRemoveFromWebserver(String uniqueIdentifier);

    public void updateWebserverConfiguredArrays();

    public String getWebserverSessionPassword();

    public boolean getWebserverStarted();

    public void setShouldWebserverBeRunning(boolean shouldBeRunning);

    public boolean getShouldWebserverBeRunning();
}
