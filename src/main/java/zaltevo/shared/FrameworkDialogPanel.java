package zaltevo.shared;

import zaltevo.samworks.engine.EmbeddedPanel;

import java.awt.Window;

import javax.help.HelpBroker;
import javax.swing.JDialog;

/**
 * The framework interface used by forms that can be displayed within the framework.
 *
 */
public interface FrameworkDialogPanel {
    /**
     * shows embedded panel
     *
     * @param      dialog          owner of this form
     * @param      embeddedPanel   embedded panel to show
     * @param      helpBroker      help broker for this form
     */
    public void showEmbedded(Window dialog, EmbeddedPanel embeddedPanel, HelpBroker helpBroker);    // showEmbedded

    /**
     * shows embedded panel
     *
     * @param      dialog          owner of this form
     * @param      embeddedPanel   embedded panel to show
     */
    public void showEmbedded(Window dialog, EmbeddedPanel embeddedPanel);    // showEmbedded

    /**
     * shows dialog containing this form
     *
     * @param      dialog     owner of this form
     * @param      modal      modal dialog
     * @return     dialog containing this form
     */
    public JDialog showDialog(Window dialog, boolean modal);    // showDialog

    /**
     * sets title of the dialog
     *
     * @param      title     title to use for the dialog
     */
    public void setTitle(String title);    // setTitle

    /**
     * close this form
     */
    public void close();    // close

}
