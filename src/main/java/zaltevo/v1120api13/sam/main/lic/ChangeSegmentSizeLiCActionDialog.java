package zaltevo.v1120api13.sam.main.lic;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.VolumeInfo;
import zaltevo.v1120api13.sam.util.ExceptionHandler;
import zaltevo.v1120api13.shared.BackgroundTask;
import zaltevo.v1120api13.shared.BackgroundTaskComplete;
import zaltevo.v1120api13.shared.wizard.ContentPanel;
import zaltevo.v1120api13.shared.wizard.DialogPanel;

import java.awt.BorderLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * This class displays a dialog with a previously configured Change Segment Size panel.
 * It also starts the background task that changes the segment size of the volume.
 */
public class ChangeSegmentSizeLiCActionDialog extends DialogPanel implements BackgroundTaskComplete {
    private StorageArrayFacade m_Facade = null;                 // the currently selected profile's facade
    private ChangeSegmentSizePanel m_SegmentSizePanel = null;  				// the panel where the segment size will be selected
    private VolumeInfo m_Volume = null;               				// the volume who's attributes are being configured
    private int m_NewSegmentSize;                           // the new segmentSize of the Volume

    private Window m_Parent;

    /**
     * Creates an action dialog with a segment size panel and instructions
     * for selecting a new segment size.
     *
     * @param storageArrayFacadeParam the currently selected profile's facade
     * @param volumeParam the Volume whose attributes that are being configured
     * @param parent the parent window, notified when the background task is done.
     */
    public ChangeSegmentSizeLiCActionDialog(StorageArrayFacade storageArrayFacadeParam, VolumeInfo volumeParam, Window parent) {
        super(2, false);

        Trace.println(73, Level.INFO, "Instantiating Change RAID Level Dialog.");

        m_Facade = storageArrayFacadeParam;
        m_Volume = volumeParam;
        m_Parent = parent;

        m_SegmentSizePanel = new ChangeSegmentSizePanel(m_Facade, m_Volume);

        Trace.println(73, Level.INFO, "Added Change Segment Size selection panel to Dialog.");

        ContentPanel contentPanel = new ContentPanel(m_SegmentSizePanel, false);
        JLabel instructionsLabel = new JLabel(Resource.getString("CHANGE_SEGMENT_SIZE_INSTRUCTIONS"));
        instructionsLabel.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        contentPanel.add(BorderLayout.NORTH, instructionsLabel);

        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }



    /**
     * Grabs the currently selected segment size and attempts to set the
     * segment size of the volume.
     */
    @Override
    public void performCommitAction() throws Exception {
        // grab the currently selected segment size in the combo
        if (Trace.isTracing(73, Level.INFO)) {
            Trace.println(73, Level.INFO, "Segment size for Volume " + m_Volume.getUserAssignedLabel() + " changing to: " + m_SegmentSizePanel.getSegmentSize());
        }
        setSegmentSize(m_SegmentSizePanel.getSegmentSize());
    }


    /**
     * Invokes a background task that calls the startVolumeSegmentSizing
     * function, then closes the dialog.
     *
     * @param newSegmentSize The new selected segment size for the volume. In bytes.
     */
    private void setSegmentSize(int newSegmentSize) {
        int currentSegmentSize = m_Volume.getSegmentSize();

        // Do not allow user to set segment size to current segment size
        if (newSegmentSize == currentSegmentSize) {
            return;
        }

        m_NewSegmentSize = newSegmentSize;

        final BackgroundTask bt = new BackgroundTask(this) {
                @Override
                public void performOp() throws ManagementOperationFailedException {
                    m_Facade.startVolumeSegmentSizing(m_NewSegmentSize, m_Volume);
                }
            };

        bt.start();
        close();
    }


    @Override
    public void done() {
        // notify the parent window that the operation has finished
        m_Parent.dispatchEvent(new WindowEvent(m_Parent, WindowEvent.WINDOW_CLOSING));
    }


    /**
    * Shows an error dialog for the failed operation, except for the two return
    * codes that are ignored; closing the error dialog calls done().
    */
    @Override
    public void handleException(Exception e) {
        WindowAdapter exceptionDialogListener =
            new WindowAdapter() {
                @Override
                public void windowClosed(WindowEvent e) {
                    done();
                }
            };

        if (e instanceof ManagementOperationFailedException) {
            ManagementOperationFailedException mofe = (ManagementOperationFailedException) e;
            if ((mofe.getSymbolReturnCodeValue() != 30) && (mofe.getJALReturnCode().getValue() != 14)) {
                ExceptionHandler.showDialog(m_Parent, mofe, m_Facade, exceptionDialogListener);
            }
        }
        else {
            ExceptionHandler.showDialog(m_Parent, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_Facade, exceptionDialogListener);
        }
    }
}
