/*
 * Base class for the alert dialogs: it supplies the commit hook that subclasses implement and two
 * event-thread helpers for ending a commit. One helper reports a data-store write error, the other
 * shows an embedded confirmation. In both, closing the message box closes this dialog panel, so a
 * subclass that turns off close-on-success depends on them to end the dialog.
 */
package zaltevo.samworks.alerts;

import zaltevo.dmv.SalsaResource;
import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.DataStoreException;
import zaltevo.v1153api1.shared.MessageBox;
import zaltevo.v1153api1.shared.MessageBoxEmbedded;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.swing.SwingUtilities;

abstract class EmbeddedAlertDialogPanel extends DialogPanel
{
  public EmbeddedAlertDialogPanel(int options, ContentPanel contentPanel, boolean embedded)
  {
    super(options, contentPanel, embedded);
  }

  public EmbeddedAlertDialogPanel(int options, boolean embedded)
  {
    super(options, embedded);
  }

  /**
   * Subclass hook for the actual save; it may throw, and whatever it throws is left to its caller.
   */
  public abstract void performCommitAction() throws Exception;

  /**
   * Only writes a trace line at level 79 and does nothing else.
   */
  public final void passwordCancel()
  {
    if (Trace.isTracing(79))
      Trace.println(79, "Received a Password Cancel call in the BackgroundTask for setting Alerts Settings into the AlertManager. This method should never be reached.");
  }

  public final void handleDataStoreException(final DataStoreException dataStoreException)
  {
    // Posted with invokeLater so the box is built on the event thread whichever thread reported
    // the error.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        Object[] args = new Object[2];
        if (Trace.isTracing(79))
          Trace.println(79, "Error trying to save the Alert settings to the" +
                                                 "DataStore.\n" + dataStoreException.toString());

        args[0] = DmvDataStore.getFileName();
        args[1] = DmvDataStore.getBackupFileName();
        // The message gets the data store file name as argument 0 and its backup file name as
        // argument 1.
        String errorString = MessageFormat.format(Resource.getString("DATA_STORE_ERROR"), args);
        final MessageBox msgBox = new MessageBox(null, SalsaResource.getString("TITLE_DATASTORE_WRITE_ERROR"),
                                                 errorString, 18, 4, 10);
        msgBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent anEvent)
          {
            close();
          }
        });
        msgBox.setVisible(true);
      }
    });
  }

  // pop up the new message box (message box embedded)
  final protected void displayEmbeddedMessageBox(final String aMessage, final String aHelpString)
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      @Override
      public void run()
      {
        MessageBoxEmbedded msgBox = new MessageBoxEmbedded(
            getParentWindow(), aMessage, 4, 10);
        msgBox.setHelpString(aHelpString);

        msgBox.addWindowListener(new WindowAdapter()
        {
          public void windowClosed(WindowEvent e)
          {
            // Close the DialogPanel when the message box is closed
            close();
          }
        });
        // The card name is set only after showChild has placed the box.
        showChild(msgBox, null, false);
        msgBox.setCardName(Resource.getString("ALERT_CHANGE_COMPLETE"));
      }
    });
  }
}
