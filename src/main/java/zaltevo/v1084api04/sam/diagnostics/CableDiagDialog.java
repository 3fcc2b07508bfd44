/*
 * Shows a dialog that runs iSCSI copper cable diagnostics on a storage array and saves the text
 * result to a file. The Run button first asks for a yes/no confirmation. On yes it shows a busy
 * window and starts a background task whose work is performCableDiagnostics;
 * CableDiagnosticComplete closes the busy window when that task ends or throws. The diagnostics
 * read the port choice from the CableDiagnosticsPanel content panel and write the formatted result
 * back into its text area. The Save button takes that same text and, through a file chooser hosted
 * in a parent-modal dialog, writes it out as a one-column CSV report.
 */
package zaltevo.v1084api04.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.BusyWindow;
import zaltevo.v1084api04.shared.ExtensionFileFilter;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.WorkaroundJFileChooser;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.IscsiCableDiagnosticsReturn;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * The dialog listens to both its own buttons, and actionPerformed tells them apart by the event's
 * source.
 */
public class CableDiagDialog extends ParentModalDialogV2 implements ActionListener
{

    private JButton m_RunButton;
    private JButton m_SaveButton;
    private MessagePanel m_WarningMsgPanel;
    private BusyWindow m_BusyWindow;
    /**
     * Set to this in the constructor. Anonymous and inner listeners use it as the owner window for
     * the busy window and exception dialogs, because a bare this inside them would refer to the
     * listener object.
     */
    private CableDiagDialog m_CableDiagDialog; // copy of this for non-static
                                               // inner classes to use
    // reference back to data source
    private StorageArrayFacade m_facade;

    // for save result file
    ParentModalDialog m_FileDialog; // dialog for choosing a file

    public CableDiagDialog(JFrame parent, StorageArrayFacade facade,
            HelpBroker HB)
    {
        // The content panel has to be built inside the super call, so it is created from the
        // constructor argument before m_facade is assigned.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, new CableDiagnosticsPanel(facade));
        m_facade = facade;
        m_CableDiagDialog = this;
        setHelpBroker(HB);
        // Runs after setHelpBroker because initComponents reads the broker back through
        // getHelpBroker when wiring the help button.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        // Variables declaration - do not modify
        m_RunButton = new JButton();
        m_SaveButton = new JButton();
        // End of variables declaration

        /* run button */
        setTitle(Resource.getString("CABLE_DIALOG_CAPTION"));
        m_RunButton.setText(Resource.getString("CABLE_DIAG_RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic(Resource
                .getChar("CABLE_DIAG_RUN_BUTTON_TEXT_MNEMONIC"));
        m_RunButton.addActionListener(this);

        // save button
        m_SaveButton.setText(Resource.getString("CABLE_DIAG_SAVE_BUTTON_TEXT"));
        m_SaveButton.setMnemonic(Resource
                .getChar("CABLE_DIAG_SAVE_BUTTON_TEXT_MNEMONIC"));
        m_SaveButton.addActionListener(this);

        addButton(m_RunButton);
        addButton(m_SaveButton);
        addCloseButton();
        HelpBroker HB = getHelpBroker();
        JButton hb = addHelpButton(HB);
        getContentPanel().setHelpString("cable_diagnostics");
        // The F1 key and help-button bindings are registered only when a broker was supplied; the
        // content panel's help string is set either way.
        if (HB != null)
        {
        	HB.enableHelpKey(this,"cable_diagnostics",null);
            HB.enableHelpOnButton(hb,"cable_diagnostics",null);
        }
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Dispatches the run and save button actions.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Sources are compared by identity against the two button fields; any other source is
        // ignored.
        Object src = e.getSource();
        if (src == m_RunButton)
        {
            doRunButtonAction();
        }
        else if (src == m_SaveButton)
            doSaveButtonAction();
    }

    /**
     * Nothing runs until the confirmation panel closes with a yes response. The diagnostics then
     * run on a BackgroundTask thread while a busy window is shown over this dialog.
     */
    public void doRunButtonAction()
    {
        m_WarningMsgPanel = new MessagePanel(Resource
                .getString("CABLE_DIALOG_CAPTION"), Resource
                .getString("CABLE_DIALOG_WARNING"),
                2, DialogPanel.ButtonOption.YES_NO);
        m_WarningMsgPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent evt)
            {
                // Any response other than MessagePanel.YES_LABEL skips the test entirely.
                if (m_WarningMsgPanel.getResponse().equals(
                        MessagePanel.YES_LABEL))
                { // run the test

                    // The busy window is owned by this dialog and stays up until
                    // CableDiagnosticComplete calls closeBusyWindow from done or handleException.
                    m_BusyWindow = new BusyWindow(m_CableDiagDialog);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();

                    // Exceptions thrown by performCableDiagnostics inside performOp reach this
                    // object's handleException; normal completion reaches done.
                    BackgroundTaskComplete complete = new CableDiagnosticComplete();
                    new BackgroundTask(complete)
                    {
                        public void performOp() throws Exception
                        {
                            performCableDiagnostics();
                        }
                    }.start();
                }
            }
        });
        m_WarningMsgPanel.setVisible(true);
        m_WarningMsgPanel.showDialog(this, true);
    }

    public void doSaveButtonAction()
    {

        ContentPanel panel = (ContentPanel) getContentPanel();
        String[] data = new String[1];
        data[0] = "";
        data[0] = ((CableDiagnosticsPanel) panel).get_ResultListText();
        // Empty text means no diagnostics result has been produced, since each run clears the area
        // first, so no file chooser is shown.
        if (data[0].isEmpty())
            return;

        // A new parent-modal dialog is created for each save and kept in m_FileDialog, so
        // CableDiagFileChooseActionListener can set its cursor and close it.
        m_FileDialog = new ParentModalDialog(this);

        // display a file selection dialog
        JFileChooser chooser = new WorkaroundJFileChooser();
        chooser.setVisible(true);
        String ext = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
        String extDesc = Resource
                .getString("CABLE_DIAG_FILE_FILTER_DESCRIPTION");
        // The filter uses the same default-extension resource that is appended to the chosen file
        // name when saving.
        ExtensionFileFilter filter = new ExtensionFileFilter(ext, extDesc);
        chooser.setApproveButtonText(Resource
                .getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        chooser.setApproveButtonMnemonic(Resource
                .getChar("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        chooser.setApproveButtonToolTipText(Resource
                .getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));
        chooser.addChoosableFileFilter(filter);
        chooser.setFileFilter(filter);

        m_FileDialog.getContentPane().setLayout(new BorderLayout());
        m_FileDialog.setTitle(Resource
                .getString("CABLE_DIAG_FILE_SELECTION_DIALOG_TITLE"));
        m_FileDialog.getContentPane().add("Center", chooser);
        m_FileDialog.setSize(chooser.getPreferredSize());
        m_FileDialog.setLocationRelativeTo(this);
        // Both approve and cancel actions of the chooser go to this listener, which closes
        // m_FileDialog after handling them.
        chooser.addActionListener(new CableDiagFileChooseActionListener());
        m_FileDialog.setVisible(true);

        chooser.removeActionListener(this);
    }

    /**
     * Non-static, so it can reach getContentPanel and m_FileDialog of the enclosing dialog.
     */
    public class CableDiagFileChooseActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            JFileChooser chooser = (JFileChooser) e.getSource();
            // only save when the user approved a file
            if (e.getActionCommand().equals("ApproveSelection"))
            {
                // Set only if the result text is empty when the save runs. In that case headings
                // and data are skipped, and the file is just opened and closed.
                boolean error = false;
                // show busy symbol
                m_FileDialog.setCursor(Cursor
                        .getPredefinedCursor(Cursor.WAIT_CURSOR));

                try
                {
                    // The absolute path of the chosen file gets the default extension appended by
                    // addExtensionIfNeeded when it lacks it. For example, a bare name like report
                    // becomes report plus that extension.
                    File temp = new File(SamUtilities.addExtensionIfNeeded(
                            chooser.getSelectedFile().getAbsolutePath(),
                            Resource.getString("RLS_FILE_DEFAULT_EXTENSION")));
                    if (temp.exists())
                        temp.delete();
                    // Any existing file at the resolved path has already been deleted, so the
                    // writer starts from an absent file.
                    CSVWriter _writer = new CSVWriter(temp);
                    _writer.openWriter();

                    ContentPanel panel = (ContentPanel) getContentPanel();

                    // The report has one column: the dialog caption as the heading and the whole
                    // result text, possibly many lines, as a single cell.
                    String[] headings = new String[1];
                    headings[0] = Resource.getString("CABLE_DIALOG_CAPTION");

                    String[] data = new String[1];
                    data[0] = ((CableDiagnosticsPanel) panel)
                            .get_ResultListText();
                    if (data[0].isEmpty())
                        error = true;
                    if (!error)
                    {
                        // The writer takes a list of String arrays, one array per row; here there
                        // is exactly one row.
                        ArrayList results = new ArrayList();
                        results.add(data);

                        _writer.setHeadings(headings);
                        _writer.setOutputData(results);
                        _writer.writeSimpleReport();
                    }

                    _writer.closeWriter();
                }

                catch (IOException IOE)
                {
                    // Only IOException is caught. It is traced at SEVERE with the dialog name and
                    // message, and the user sees no dialog.
                    Trace.println(79, Level.SEVERE,
                            "Cable Diagnostics Saving Failed. " + getName()
                                    + ", error code: " + IOE.getMessage());
                    Trace.printStackTrace(79, Level.SEVERE, IOE);
                }
            }
            // A WINDOW_CLOSING event closes the file dialog after both approve and cancel, going
            // through the dialog's normal close handling.
            m_FileDialog.dispatchEvent(new WindowEvent(m_FileDialog,
                    WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Modal, OK-only message carrying the execution-error text. It is used when the all-ports run
     * returns no entries, or when the single-port run throws ManagementOperationFailedException.
     */
    private void showErrorDialog()
    {
        MessagePanel errMsgPanel = new MessagePanel(Resource
                .getString("CABLE_DIALOG_CAPTION"), Resource
                .getString("CABLE_DIALOG_EXECUTION_ERROR"),
                4, DialogPanel.ButtonOption.OK);
        errMsgPanel.setVisible(true);
        errMsgPanel.showDialog(this, true);
    }

    /**
     * Called from performOp on the background thread. It clears the result area first, so a failed
     * run leaves it empty and Save then does nothing. The all-ports flag from the panel picks
     * between diagnosing every port and only the selected one.
     */
    private void performCableDiagnostics() throws Exception
    {
        IscsiCableDiagnosticsReturn retStatus = null;
        CableDiagnosticsPanel panel = (CableDiagnosticsPanel) getContentPanel();
        StringBuilder result = new StringBuilder();
        String portStatus = "", pktCount = "";
        panel.set_ResultListText("");

        if (panel.is_allPortsSelected())
        {
            // The map holds one outer entry per interface diagnosed; each inner map pairs a
            // diagnostics return with the controller that ran it.
            Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> temp = SamUtilities
                    .runCableDiagnosticsForAllPorts(m_facade);

            for (Map.Entry<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> entry : temp
                    .entrySet())
            {
                IscsiInterfaceInfo portInfo = m_facade.getStorageArrayInfo()
                        .getIscsiInterfaceInfoFor(
                                (entry.getKey()).getIscsi().getInterfaceRef());
                // Port name and HIC slot are parsed as integers. Non-numeric text throws
                // NumberFormatException out of this method, and it reaches handleException.
                int physicalPort = Integer.parseInt(portInfo.getPortName());
                int hicSlot = Integer.parseInt(SamUtilities.getHICSlotFor(portInfo
                        .getInterfaceRef(), m_facade));
                Map<IscsiCableDiagnosticsReturn, ControllerInfo> map = entry.getValue();
                // Only the first key of each inner map is used. If the inner map is empty, toArray
                // fills nothing and returns the given length-1 array with element 0 null, so the
                // null check below skips that port.
                IscsiCableDiagnosticsReturn[] iscsiCableKeys = map.keySet()
                        .toArray(new IscsiCableDiagnosticsReturn[1]);
                retStatus = iscsiCableKeys[0];
                if (retStatus != null)
                {
                    // The controller slot name comes from the ControllerInfo mapped to this
                    // return. Each port's status text is appended with no separator added here.
                    result.append(SamUtilities
                            .getIscsiCopperCableDiagnosticsStatus(retStatus,
                                    physicalPort, hicSlot, map.get(retStatus)
                                            .getControllerSlotName()));
                }

            }
            // An empty outer map means no port was diagnosed, so the error dialog is shown and the
            // area is set to an empty string.
            if (temp.size() == 0)
            {
                showErrorDialog();
            }

            panel.set_ResultListText(result.toString());
        }
        else
        {

            // The port lookup sits outside the try, so failures here go to handleException instead
            // of the error dialog. The selected port and controller are only set once the user
            // picks a single-port entry in the combo box.
            IscsiInterfaceInfo portInfo = m_facade.getStorageArrayInfo()
                    .getIscsiInterfaceInfoFor(
                            panel.get_selectedPort().getIscsi().getInterfaceRef());
            try
            {
                // The same controller name is passed to the diagnostics call and used again in the
                // status text.
                retStatus = m_facade.runIscsiCopperCableDiagnostics(
                        panel.get_selectedCntlr(), panel.get_selectedPort());
                panel.set_ResultListText(SamUtilities
                        .getIscsiCopperCableDiagnosticsStatus(retStatus, Integer
                                .parseInt(portInfo.getPortName()), Integer
                                .parseInt(SamUtilities.getHICSlotFor(portInfo
                                        .getInterfaceRef(), m_facade)), panel
                                .get_selectedCntlr()));
            }
            catch (ManagementOperationFailedException op)
            {
                // The result area stays empty, as cleared at the start, so Save does nothing after
                // this failure.
                showErrorDialog();
            }
        }

    }

    /**
     * Repeated calls do nothing after the first, because the field is nulled once the window is
     * closed.
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null && m_BusyWindow.isVisible())
        {
            // dismiss busy window
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                    WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
    }

    /**
     * Both callbacks close the busy window first, so it is gone before any exception dialog
     * appears.
     */
    private class CableDiagnosticComplete implements BackgroundTaskComplete
    {

        public CableDiagnosticComplete()
        {
        }

        public void handleException(Exception e)
        {
            closeBusyWindow();

            // handle exception
            if (e instanceof ManagementOperationFailedException)
            {
                // Management failures use the handler overload that takes the typed exception and
                // the facade. Other exceptions are traced at WARNING and shown with e.toString()
                // as their message.
                ExceptionHandler.showDialog(m_CableDiagDialog,
                        (ManagementOperationFailedException) e, m_facade);
            }
            else
            {
                Trace.println(79, Level.WARNING,
                        "Cable Diagnostics Failed."
                                + "Error message: " + e.getMessage());
                ExceptionHandler.showDialog(m_CableDiagDialog, e, e.toString(),
                        ExceptionHandler.EMPTY_STRING, m_facade);
            }
        }

        /**
         * Only the busy window needs closing here, because performCableDiagnostics has already
         * written the result text into the panel.
         */
        public void done()
        {

            closeBusyWindow();
        }
    }
}
