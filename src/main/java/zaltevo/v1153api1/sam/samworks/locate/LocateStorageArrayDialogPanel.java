/*
 * Shows a confirmation panel where the user picks either the whole storage array or one of its
 * trays, then starts or stops LED identification on it through the StorageArrayFacade.
 * createSelectionComponent fills a single-selection list. Row 0 of that list is the array, and
 * each later row follows the tray order, while m_TrayContents keeps the TrayInfo objects so that a
 * row index minus one finds its tray. Button clicks reach actionPerformed, which starts a
 * background locate or stop task. Those tasks share m_SendStopOnClose with close, so after a
 * successful locate, closing the dialog sends a stop first.
 */
package zaltevo.v1153api1.sam.samworks.locate;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.BackgroundTaskAdapter;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.symbol.TrayRef;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 *  Confirmation dialog to start blinking the LEDs on the disk array and all its children.
 */
public class LocateStorageArrayDialogPanel
        extends LocateDialogPanel implements ActionListener {
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Package-visible list, assigned only in createSelectionComponent and null until that method
     * runs.
     */
    JList m_ComponentList;
    /**
     * Last selected list row: 0 means the whole array, and n means the tray at m_TrayContents
     * index n - 1. It keeps its old value when the selection is cleared.
     */
    private int m_SelectedComponent = 0;
    private JScrollPane m_ComponentScrollPane = new JScrollPane();
    private Window m_Parent;
    /**
     * TrayInfo objects in the same order as the tray rows of the list, offset by one because row 0
     * is the array.
     */
    private Vector m_TrayContents = new Vector();

    private String m_DescriptionString = Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY_DESCRIPTION");
    private String m_SelectionString = Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY_SELECT");
    
    /**
     * Set when a locate succeeds and cleared as soon as a stop task is built; close reads it to
     * decide whether identification must be stopped before the dialog goes away.
     */
    private boolean m_SendStopOnClose = false;

    /** Constructor
     *
     *@param parent - the parent window to the dialog.
     *@param storageArrayFacade - the facade for the disk array this dialog affects
     *@param modal - dialog is modal
     */
    public LocateStorageArrayDialogPanel(Window parent,
                                    StorageArrayFacade storageArrayFacade, 
                                    boolean modal) {
        super(modal);

        String indicationText = Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY_INDICATION_TEXT");

        m_StorageArrayFacade = storageArrayFacade;
        m_Parent = parent;
        
        ContentPanel contentPanel = createContentPanel(modal, m_DescriptionString, indicationText, null);
        contentPanel.setHelpString("faq_tools_locatesa");
        setContentPanel(contentPanel);
        
        m_ComponentScrollPane.setEnabled(true);
        
        // m_ComponentList is assigned only in createSelectionComponent, so that method must have
        // run by this point. It cannot have run inside super(modal), because the facade it reads
        // is set only above.
        m_ComponentList.addFocusListener(new LocateStorageArrayDialogPanelClosure(this));
       
       contentPanel.setFocusedComponent(m_ComponentList);
    }

    public void close() {
        // After a successful locate the LEDs are still blinking, so close starts a stop task here
        // instead of closing directly.
        if (m_SendStopOnClose == true) {
            StorageArrayStopTask stopTask = new LocateStorageArrayDialogPanelClosure2(this, m_Parent);
            stopTask.start();
        } else {
            super.close();
        }
    }

    // let helper classes reach the superclass behaviour of this panel
    static void callSuperClose(LocateStorageArrayDialogPanel panel)
    {
        // Lets other classes in this package run the inherited close, skipping the stop check in
        // this class's close override.
        panel.superClose();
    }

    private void superClose()
    {
        super.close();
    }
    
    /** Return the AWT component used to display the selection(s) for the dialog
     *
     *@return AWT component to select the things to be affected by the start
     *command
     */
    protected JComponent createSelectionComponent() {
        // One-element argument array reused for every MessageFormat call below; slot 0 supplies
        // argument {0} of each message.
        Object[] lookupArgs = new Object[1];

        JPanel selectionPanel = new JPanel();
        JLabel componentListLabel;
        StorageArrayInfo storageArrayInfo;

        componentListLabel = new JLabel(m_SelectionString);

        // The list rows and m_TrayContents are both built from the info returned by this one call.
        storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
        Vector labelVector = new Vector();

        TrayInfo[] trays = storageArrayInfo.getTrayInfos();

        lookupArgs[0] = storageArrayInfo.getUserAssignedLabel();
        // Row 0 always names the array by its user-assigned label, which is why tray rows start at
        // index 1.
        labelVector.add(MessageFormat.format(Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY"),
                                             lookupArgs));
        for (int i = 0; i < trays.length; i++) {
            // A tray with at least one controller slot gets the controller wording, and any other
            // tray gets the plain tray wording; both show the tray id. For example, tray ids 0 and
            // 1 where only tray 0 has controller slots give the rows: array label, controller text
            // for 0, tray text for 1.
            if (trays[i].getNumControllerSlots() > 0) {
                lookupArgs[0] = Integer.toString(trays[i].getTrayId());
                labelVector.add(MessageFormat.format(Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY_CONTROLLER_TEXT"),
                                                     lookupArgs));
            } else {
                lookupArgs[0] = Integer.toString(trays[i].getTrayId());
                labelVector.add(MessageFormat.format(Resource.getString("LOCATE_DIALOG_STORAGE_ARRAY_TRAY_TEXT"),
                                                     lookupArgs));
            }   

            // Stored at the same index as in trays, so list row i + 1 maps back to element i here.
            m_TrayContents.add(i, trays[i]);
        }

        m_ComponentList = new JList(labelVector);
        // Single selection keeps m_SelectedComponent pointing at one target for the locate task.
        m_ComponentList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_ComponentList.addListSelectionListener(new ComponentListListener());
        // The scroll pane and its viewport are both made non-opaque so the panel background shows
        // through.
        m_ComponentScrollPane.setOpaque(false);
        m_ComponentScrollPane.setViewportView(m_ComponentList);
        m_ComponentScrollPane.getViewport().setOpaque(false);

        componentListLabel.setLabelFor(m_ComponentList);
        // Together with setLabelFor above, the label's mnemonic moves keyboard focus to the list.
        componentListLabel.setDisplayedMnemonic(Resource.getChar("SELECTOR_MNEMONIC"));

        selectionPanel.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0.0;
        gridBagConstraints.weighty = 0.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // The label row keeps its natural height, with a 6-pixel gap below it.
        gridBagConstraints.insets = new Insets(0, 0, 6, 0);
        selectionPanel.add(componentListLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The list row takes all extra width and height, so resizing the dialog grows only the
        // scroll pane.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 0);
        selectionPanel.add(m_ComponentScrollPane, gridBagConstraints);

        selectionPanel.setOpaque(false);
        return selectionPanel;
    }

    /**
     * Starts identification of the selected target in the background. Its constructor runs on the
     * calling thread before start and locks the list and buttons while the operation is pending.
     */
    private class StorageArrayLocateTask extends BackgroundTaskAdapter {
        public StorageArrayLocateTask() {
            super(getParentWindow(), m_StorageArrayFacade);

            m_ComponentList.setEnabled(false);
            updateButtonsWhenLocating(true);
        }

        public void performOp() throws ManagementOperationFailedException {
            TrayRef[] trayAsArray = new TrayRef[1];

            // index 0 is the whole storage array, the rest map to the trays
            if (m_SelectedComponent == 0) {
                m_StorageArrayFacade.startSAIdentification();
            } else {
                // Row index minus one gives the tray, so selecting row 2 reads m_TrayContents
                // element 1. The facade takes an array of tray references, so the single tray is
                // wrapped in a one-element array.
                trayAsArray[0] = ((TrayInfo) m_TrayContents.elementAt(m_SelectedComponent - 1)).getTrayRef();
                m_StorageArrayFacade.startTrayIdentification(trayAsArray);
            }
        }

        public void success() {
            // Arms close so that it sends a stop before closing while the LEDs blink.
            m_SendStopOnClose = true;
            displayIndicationText(true);
          
        }

        public void handleException(Exception e) {
            // On failure the list and buttons return to their pre-locate state so another target
            // can be tried.
            m_ComponentList.setEnabled(true);
            updateButtonsWhenLocating(false);
        }
        
        public void passwordCancel() {
            Trace.println(79, "The StorageArrayStartTask operation was cancelled due to passwordCancel");
            // A cancelled password prompt restores the same state as a failure.
            m_ComponentList.setEnabled(true);
            updateButtonsWhenLocating(false);
        }
    }

    /**
     * Package-visible so that close can start it through a subclass.
     */
    class StorageArrayStopTask extends BackgroundTaskAdapter {
        public StorageArrayStopTask(Window parent) {
            super(parent, m_StorageArrayFacade);
            // Cleared when the task is built, before the stop runs, so a later close does not
            // start another stop even if this one fails.
            m_SendStopOnClose = false;
        }

        public void performOp() throws ManagementOperationFailedException {
            m_StorageArrayFacade.stopIdentification();
            
        }

        public void success() {
            // On success the indication text is hidden and the list is unlocked for a new
            // selection.
            displayIndicationText(false);
            m_ComponentList.setEnabled(true);            
            updateButtonsWhenStopping(true);
            
        }

        public void handleException(Exception e) {
            // On failure the list stays disabled and the buttons are set for a failed stop.
            m_ComponentList.setEnabled(false);
            updateButtonsWhenStopping(false);
            
        }
        
        public void passwordCancel() {
            // Only traced; m_SendStopOnClose was already cleared in the constructor.
            Trace.println(79, "The StorageArrayStopTask operation was cancelled due to passwordCancel");
        }
    }

    class ComponentListListener implements ListSelectionListener {
        public void valueChanged(ListSelectionEvent e) {
            // getSelectedIndex returns -1 when the selection is cleared; locate is then disabled,
            // but m_SelectedComponent keeps its last value.
            int index = m_ComponentList.getSelectedIndex();
            if (index != -1) {
                m_SelectedComponent = m_ComponentList.getSelectedIndex();
                updateButtonsWhenSelecting(true);
            } else {
                updateButtonsWhenSelecting(false);
            }
        }
    }

    /**
     * Handle and dispatch action events to invoke background tasks without
     * occupying the UI thread
     * 
     * @param ae
     *            the action event
     */
    public void actionPerformed(ActionEvent ae) {
        // Locate and stop each start their own background task, keeping the work off the event
        // thread. Close is handed to the superclass, and any other source is ignored.
        Object source = ae.getSource();

        if (source == getLocateButton()) {
            (new StorageArrayLocateTask()).start();
        } else if (source == getStopButton()) {
            (new StorageArrayStopTask(getParentWindow())).start();
        } else if (source == getCloseButton()) {
            super.actionPerformed(ae);
        }
    }
}
