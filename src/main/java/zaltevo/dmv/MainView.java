/*
 * Main-window operations callers need, plus progress reporting from MainViewProgress.
 */
package zaltevo.dmv;

import javax.help.HelpBroker;

public interface MainView extends MainViewProgress
{
    HelpBroker getHelpBroker();
    DeviceView getDeviceView();
    void displayBusyWindow(boolean isBusy);
    void setStatusBarVisible(boolean visible);
    void setToolBarVisible(boolean visible);
}
