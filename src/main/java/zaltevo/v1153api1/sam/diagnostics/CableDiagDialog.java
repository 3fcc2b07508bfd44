/*
 * Runs iSCSI copper cable diagnostics on the ports chosen in a CableDiagnosticsPanel and lets the
 * user save the result text to a file. Run asks for confirmation, shows a busy window and starts a
 * background task that calls performCableDiagnostics. That method reads the panel's selection,
 * builds status text through SamUtilities and writes it back into the panel.
 * CableDiagnosticComplete closes the busy window on success or failure and shows any exception.
 * Save reads the same panel text and opens a file chooser whose listener writes it through
 * CSVWriter; m_FileDialog is the state shared between them.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.WorkaroundJFileChooser;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsReturn;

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
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Modal dialog whose content panel is always a CableDiagnosticsPanel, so the casts of
 * getContentPanel() in this class depend on the constructor's choice of panel.
 */
public class CableDiagDialog extends ParentModalDialogV2
    implements ActionListener
  {
    private JButton m_RunButton;
    private JButton m_SaveButton;
    private MessagePanel m_WarningMsgPanel;
    private BusyWindow m_BusyWindow;
    /**
     * Holds this dialog so anonymous and inner classes can pass it as a parent window, because
     * inside them `this` refers to the listener object.
     */
    private CableDiagDialog m_CableDiagDialog;
    private StorageArrayFacade m_facade;
    /**
     * Created anew on each save and read by CableDiagFileChooseActionListener to set the wait
     * cursor and to close the chooser.
     */
    ParentModalDialog m_FileDialog;

    public CableDiagDialog(JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
      {
        // Starts with no standard buttons; initComponents then adds Run, Save, Close and Help in
        // that order.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, new CableDiagnosticsPanel(facade));
        m_facade = facade;
        m_CableDiagDialog = this;
        setHelpBroker(helpBroker);
        initComponents();
      }

    private void initComponents()
      {
        m_RunButton = new JButton();
        m_SaveButton = new JButton();

        setTitle(Resource.getString("CABLE_DIALOG_CAPTION"));

        m_RunButton.setText(Resource.getString("CABLE_DIAG_RUN_BUTTON_TEXT"));
        m_RunButton.setMnemonic(Resource.getChar("CABLE_DIAG_RUN_BUTTON_TEXT_MNEMONIC"));
        m_RunButton.addActionListener(this);
        m_SaveButton.setText(Resource.getString("CABLE_DIAG_SAVE_BUTTON_TEXT"));
        m_SaveButton.setMnemonic(Resource.getChar("CABLE_DIAG_SAVE_BUTTON_TEXT_MNEMONIC"));
        m_SaveButton.addActionListener(this);
        addButton(m_RunButton);
        addButton(m_SaveButton);
        addCloseButton();
        HelpBroker helpBroker = getHelpBroker();
        JButton helpButton = addHelpButton(helpBroker);
        getContentPanel().setHelpString("GUID-49869499-81BA-482B-95A0-0502F1AA96B1");

        // The help button is added even when no broker exists, but F1 and button help are only
        // wired when a broker is present; both use the same help ID as the content panel.
        if (helpBroker != null)
          {

            helpBroker.enableHelpKey(this, "GUID-49869499-81BA-482B-95A0-0502F1AA96B1", null);
            helpBroker.enableHelpOnButton(helpButton, "GUID-49869499-81BA-482B-95A0-0502F1AA96B1", null);
          }
      }

    /**
     * Dispatches by comparing the event source with the two button fields; the Close and Help
     * buttons are handled elsewhere.
     */
    public void actionPerformed(ActionEvent e)
      {
        Object object = e.getSource();

        if (object == m_RunButton)
          doRunButtonAction();
        else if (object == m_SaveButton)
          doSaveButtonAction();
      }

    public void doRunButtonAction()
      {
        // Diagnostics start only when the user answers YES in this warning; any other response
        // closes it without running anything.
        m_WarningMsgPanel = new MessagePanel(Resource.getString("CABLE_DIALOG_CAPTION"), Resource.getString("CABLE_DIALOG_WARNING"), 2, DialogPanel.ButtonOption.YES_NO);
        m_WarningMsgPanel.addDialogPanelListener(new DialogPanelListener()
          {
            public void panelClosed(DialogPanelEvent event)
              {
                // decide based on response
                if (m_WarningMsgPanel.getResponse().equals(MessagePanel.YES_LABEL))
                  {
                    // The busy window stays up until CableDiagnosticComplete calls
                    // closeBusyWindow, whether the task ends normally or with an exception.
                    m_BusyWindow = new BusyWindow(m_CableDiagDialog);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();

                    // performOp runs off the event thread; anything it throws is routed to
                    // CableDiagnosticComplete.handleException instead of propagating here.
                    BackgroundTask backgroundTask = new BackgroundTask(new CableDiagnosticComplete())
                      {
                          public void performOp()
                              throws Exception
                              {
                                // will be executed in background thread
                                 performCableDiagnostics();
                              }
                          };
                            backgroundTask.start();
                  }
              }
          });
        m_WarningMsgPanel.setVisible(true);
        m_WarningMsgPanel.showDialog(this, true);
      }

    public void doSaveButtonAction()
      {
        JPanel panel = getContentPanel();

        // Returns early when the result area is empty, so no file dialog opens before diagnostics
        // have produced output.
        String [] result = new String[1];
        result[0] = "";
        result[0] = ((CableDiagnosticsPanel) panel).get_ResultListText();

        if (result[0].isEmpty())
          return;

        m_FileDialog= new ParentModalDialog(this);
        JFileChooser fileChooser = new WorkaroundJFileChooser();
        fileChooser.setVisible(true);

        // The same extension key is appended to the chosen name by the listener, so the filter and
        // the saved file name agree.
        String filterSuffix = Resource.getString("RLS_FILE_DEFAULT_EXTENSION");
        String filterDescription =  Resource.getString("CABLE_DIAG_FILE_FILTER_DESCRIPTION");
        FileFilter cableDiagFileFilter =   new ExtensionFileFilter(filterSuffix, filterDescription);

        fileChooser.setApproveButtonText(Resource.getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TEXT"));
        fileChooser.setApproveButtonMnemonic(Resource.getChar("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_MNEMONIC"));
        fileChooser.setApproveButtonToolTipText(Resource.getString("CABLE_DIAG_FILE_SELECTION_DIALOG_APPROVE_BUTTON_TOOL_TIP"));

        // Set up the File Filter choice
        fileChooser.addChoosableFileFilter(cableDiagFileFilter);
        fileChooser.setFileFilter(cableDiagFileFilter);

        m_FileDialog.getContentPane().setLayout(new BorderLayout());
        m_FileDialog.setTitle(Resource.getString("CABLE_DIAG_FILE_SELECTION_DIALOG_TITLE"));
        m_FileDialog.getContentPane().add(BorderLayout.CENTER, fileChooser);
        // The host dialog is sized to the chooser's preferred size, and the chooser fills its
        // centre.
        m_FileDialog.setSize(fileChooser.getPreferredSize());
        m_FileDialog.setLocationRelativeTo(this);

        // One listener handles both approve and cancel, and in both cases closes m_FileDialog.
        fileChooser.addActionListener(new CableDiagFileChooseActionListener());

        m_FileDialog.setVisible(true);

        fileChooser.removeActionListener(this);
    }

    /**
     * On ApproveSelection it writes the panel's current result text as a one-column report under a
     * single heading; any other command only closes the file dialog.
     */
    public class CableDiagFileChooseActionListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
            {
               JFileChooser chooser = (JFileChooser)e.getSource();

               if (e.getActionCommand().equals("ApproveSelection"))
                 {
                   File selectedFile;
                   CSVWriter csvWriter = null;
                   m_FileDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                   try
                     {
                       // Adds the default extension when the chosen path lacks it, then deletes an
                       // existing file so the report replaces it.
                       selectedFile = new File(SamUtilities.addExtensionIfNeeded(chooser.getSelectedFile().getAbsolutePath(), Resource.getString("RLS_FILE_DEFAULT_EXTENSION")));
                       if (selectedFile.exists())
                           selectedFile.delete();
                       csvWriter = new CSVWriter(selectedFile);
                       csvWriter.openWriter();

                       String [] heading = new String[1];
                       heading[0] = Resource.getString("CABLE_DIALOG_CAPTION");
                       JPanel panel = getContentPanel();

                       String [] result = new String[1];
                       result[0] = "";
                       result[0] = ((CableDiagnosticsPanel) panel).get_ResultListText();
                       // The text is read again here; if it is empty, no heading or rows are given
                       // to the writer and it is only opened and closed.
                       if(!result[0].isEmpty()) {
                           ArrayList rows = new ArrayList();
                           rows.add(result);

                           csvWriter.setHeadings(heading);
                           csvWriter.setOutputData(rows);

                           csvWriter.writeSimpleReport();
                       }
                       csvWriter.closeWriter();
                     }
                   catch (IOException ex)
                     {
                        // A write failure is only traced; no dialog is shown, and the file dialog
                        // still closes below.
                        Trace.println(79, Level.SEVERE, "Cable Diagnostics Saving Failed. " + getName() + ", error code: " + ex.getMessage());
                        Trace.printStackTrace(79, Level.SEVERE, ex);
                     }
                 }
               // Sending WINDOW_CLOSING closes the dialog through its normal window-closing
               // handling.
               m_FileDialog.dispatchEvent(new WindowEvent(m_FileDialog, WindowEvent.WINDOW_CLOSING));
            }
        }

    /**
     * Shows a generic execution-error message box, modal to this dialog.
     */
    private void showErrorDialog()
        {
            MessagePanel errorPanel = new MessagePanel(Resource.getString("CABLE_DIALOG_CAPTION"),
            Resource.getString("CABLE_DIALOG_EXECUTION_ERROR"),
            4,
            DialogPanel.ButtonOption.OK);
            errorPanel.setVisible(true);
            errorPanel.showDialog(this, true);
        }
    /**
     * Runs on the background thread; the panel text is cleared first and always replaced at the
     * end, so a failed single-port run leaves the area empty.
     */
    private void performCableDiagnostics() throws Exception
        {
          Map<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> retValues = null;
          CableDiagnosticsPanel panel = (CableDiagnosticsPanel)getContentPanel();
          StringBuilder output = new StringBuilder();
          String result = "";
          String ctrlName = "";
          StorageArrayInfo storageArrayInfo = m_facade.getStorageArrayInfo();

          // clear the display messages
          panel.set_ResultListText("");

          if(panel.is_allPortsSelected())
            {
              // For all ports, the result maps each host interface to a map of diagnostics return
              // to controller; only the first key of each inner map is used.
              retValues = SamUtilities.runCableDiagnosticsForAllPorts(m_facade);
              for (Map.Entry<IOInterfaceTypeData, Map<IscsiCableDiagnosticsReturn, ControllerInfo>> portPair : retValues.entrySet())
                {
                  IscsiInterfaceInfo iSCSIInfo = storageArrayInfo.getIscsiInterfaceInfoFor(portPair.getKey().getIscsi().getInterfaceRef());
                  String portLabel = iSCSIInfo.getChannelPortInfo().getPortLabel();
                  String hicNumber = SamUtilities.getHICSlotFor(iSCSIInfo.getInterfaceRef(), m_facade);
                  Map<IscsiCableDiagnosticsReturn, ControllerInfo> diagnosticsResult = portPair.getValue();
                  // If an inner map is empty, toArray fills the one-slot array with null, so
                  // retVal is null and that port adds no line.
                  IscsiCableDiagnosticsReturn retVal = diagnosticsResult.keySet().toArray(new IscsiCableDiagnosticsReturn[1])[0];

                  if(retVal != null)
                    {
                      ctrlName = diagnosticsResult.get(retVal).getControllerSlotName();
                      output.append(SamUtilities.getIscsiCopperCableDiagnosticsStatus(retVal, portLabel, hicNumber, ctrlName));
                    }
                }
              // An empty result map means no port was tested, so the error dialog is shown and the
              // output stays empty.
              if (retValues.size() == 0)
                showErrorDialog();
              result = output.toString();
            }
          else
            {
              // This lookup is outside the try, so its failures reach handleException instead of
              // the local error dialog.
              IscsiInterfaceInfo iSCSIInfo = storageArrayInfo.getIscsiInterfaceInfoFor(panel.get_selectedPort().getIscsi().getInterfaceRef());
              try {
                  // Uses the controller name and interface last chosen in the panel's combo box.
                  IscsiCableDiagnosticsReturn retVal = m_facade.runIscsiCopperCableDiagnostics(panel.get_selectedCntlr(), panel.get_selectedPort());
                  String portLabel = iSCSIInfo.getChannelPortInfo().getPortLabel();
                  String hicNumber = SamUtilities.getHICSlotFor(iSCSIInfo.getInterfaceRef(), m_facade);
                  ctrlName = panel.get_selectedCntlr();
                  result = SamUtilities.getIscsiCopperCableDiagnosticsStatus(retVal, portLabel, hicNumber, ctrlName);
                  }
              catch(ManagementOperationFailedException e)
                {
                  // Only ManagementOperationFailedException is handled here; result stays "" and
                  // the area ends up cleared.
                  showErrorDialog();
                }
            }
          // set respective display messages
          panel.set_ResultListText(result);
        }

    /**
     * Guards against null and hidden windows, so calls from both done and handleException are
     * harmless; the field is nulled so the next run creates a fresh window.
     */
    private void closeBusyWindow()
      {
        if((m_BusyWindow != null) && m_BusyWindow.isVisible())
        {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }
      }

    /**
     * Completion callback for the diagnostics task; every path first closes the busy window.
     */
    private class CableDiagnosticComplete implements BackgroundTaskComplete
      {
        public void handleException( Exception e )
          {
            // all exceptions from performOp() will come here
            // operation when completed will not handle error messages in the
            // background thread. So just clean up and display the error here

            closeBusyWindow();
            // Management failures get the facade-aware dialog; other exceptions are traced and
            // shown with their toString text.
            if (e instanceof ManagementOperationFailedException)
                ExceptionHandler.showDialog(m_CableDiagDialog, (ManagementOperationFailedException)e, m_facade);
            else
              {
                // display some error message
                Trace.println(79, Level.WARNING, "Cable Diagnostics Failed.Error message: " + e.getMessage());
                ExceptionHandler.showDialog(m_CableDiagDialog, e, e.toString(), ExceptionHandler.EMPTY_STRING, m_facade);
              }
          }

        public void done()
          {
            closeBusyWindow();
          }
      } // end of private class CableDiagnosticComplete

  }
