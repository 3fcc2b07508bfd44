/*
 * Presents the import variant of the non-portable components report, adding Import, Cancel and
 * help buttons to the panel the superclass builds from the import dependencies.
 * performCommitAction imports the volume group, pauses, then refreshes the facade. Success and
 * exceptions both close the panel, and createCompleteDialogPanel supplies the follow-up panel.
 * Cancel does not close directly: it opens an ImportCancelDialog whose answer decides whether this
 * panel closes. createConfirmationDialog builds a warning naming the volume group and keeps the
 * parent window disabled while that warning is open.
 */
package zaltevo.v1015api00.sam.volume.migration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.util.ConfirmationDialog;
import zaltevo.v1015api00.shared.ParentModalDialog;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.ImportDependenciesReturned;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.UIManager;

/**
 * DialogPanel for the 'Import No Portable Components' dialog.
 *
 */
public class ImportVGNonPortCompDialogPanel extends PVGNonPortCompDialogPanel {
   private StorageArrayFacade    m_Facade;
   private Window m_Parent;
   private HelpBroker            m_HelpBroker;
   private VolumeGroupInfo       m_VolumeGroupInfo;
   /**
    * Built from the same dependencies as the superclass's report builder but kept separately; only
    * the save-as branch of actionPerformed reads it.
    */
   private PVGReportBuilder      m_ReportBuilder;

   private JButton               m_ImportButton;
   private JButton               m_CancelButton;
   private JButton               m_SaveAsButton;

   /**
    * Help topic handed to the confirmation dialog; the content panel sets its own help string
    * independently.
    */
   private static String m_HelpTopic = "import_volumeGroup";
   private boolean m_IsEmbedded;
   private ImportCancelDialog m_ImportCancelDialog;

   public ImportVGNonPortCompDialogPanel(
         Window parent,
         StorageArrayFacade facade,
         VolumeGroupInfo vgInfo,
         HelpBroker helpBroker,
      	 boolean isEmbedded,
         ImportDependenciesReturned importDependencies) throws ManagementOperationFailedException {

      super(importDependencies, vgInfo, helpBroker, isEmbedded);

      m_Facade = facade;
      m_Parent = parent;
      m_VolumeGroupInfo = vgInfo;
      m_IsEmbedded = isEmbedded;
      m_HelpBroker = helpBroker;

      m_ImportButton = new JButton(Resource.getString("IMPORT_REPORT_DIALOG_IMPORT_BUTTON"));
      m_ImportButton.setMnemonic(Resource.getChar("IMPORT_REPORT_DIALOG_IMPORT_BUTTON_MNEMONIC"));
      // The action commands route these buttons: actionPerformed matches CANCEL_LABEL itself and
      // passes OK_LABEL on to the superclass handler.
      m_ImportButton.setActionCommand(OK_LABEL);
      addButton(m_ImportButton);

      m_CancelButton = new JButton(Resource.getString("IMPORT_NON_PORTABLE_CANCEL_BUTTON"));
      m_CancelButton.setActionCommand(CANCEL_LABEL);
      addButton(m_CancelButton);

      //help button
      setHelpBroker(helpBroker);
      addHelpButton(helpBroker);

      setTitle(Resource.getString("IMPORT_VG_NON_PORT_COMP_DIALOG_TITLE"));

      m_ReportBuilder = new PVGReportBuilder(importDependencies, m_VolumeGroupInfo);

   }

   public void performCommitAction() throws Exception {

      // Automatic close on success is switched off; success and handleException below each call
      // close themselves.
      setCloseOnSuccess(false);
      m_Facade.importVolumeGroup(m_VolumeGroupInfo);
      // Blocks the calling thread for ten seconds between the import request and the refresh, so
      // the refresh reads the array only after that pause.
      Thread.sleep(10000);
      m_Facade.refresh();

   }

   protected DialogPanel createCompleteDialogPanel() {

       // A new complete panel is built on each call from the same facade and volume group.
       return( new ImportVGCompleteDialog(m_Facade, m_VolumeGroupInfo, m_IsEmbedded) );
   }

   public void handleException(Exception ex) {
       // The superclass handles the exception first; close follows so a failed import does not
       // leave this panel open.
       super.handleException(ex);
       close();
   }


   protected void success() {

       super.success();
       close();
   }

   public void actionPerformed(ActionEvent event) {
       if (event.getSource() == m_SaveAsButton) {
          SavePVGDialog dialog = new SavePVGDialog(
             getParentWindow(), m_ReportBuilder);
          dialog.show();
       } else if (event.getActionCommand() == CANCEL_LABEL) {

          // Cancel asks again in a separate dialog instead of closing; the action command is
          // compared by reference against the CANCEL_LABEL constant set on the cancel button.
          m_ImportCancelDialog = new ImportCancelDialog(
             getParentWindow(),
             m_Facade,
             m_VolumeGroupInfo,
             m_IsEmbedded);

          m_ImportCancelDialog.addWindowListener(new WindowAdapter() {
              public void windowClosed(WindowEvent event) {
                  ImportCancelDialog dialog = (ImportCancelDialog)event.getSource();

                  // Only a response of 1 closes this panel; any other response leaves the report
                  // open.
                  if(dialog.getResponse() == 1) {
                      close();
                  }
              }
          });

      } else {
         // Import (OK_LABEL) and clicks on the save-as button that the superclass creates and
         // listens to reach this branch.
         super.actionPerformed(event);
      }
   }



      protected ParentModalDialog createConfirmationDialog() {

      // The user-assigned label fills the message's placeholder, so a group labelled vg1 is named
      // as vg1 in the warning.
      Object[] messageArg = { m_VolumeGroupInfo.getUserAssignedLabel() };

      // The parent stays disabled while the confirmation is open; only the windowClosed listener
      // below re-enables it, so the dialog must actually be closed, not just hidden.
      getParentWindow().setEnabled(false);

      ParentModalDialog confirmationDialog = new ConfirmationDialog(
         m_Parent,
         Resource.getString("CONFIRM_VG_IMPORT_TITLE"),
         MessageFormat.format(Resource.getString("CONFIRM_VG_IMPORT_WARN_MSG"), messageArg),
         UIManager.getIcon("OptionPane.warningIcon"),
         m_HelpTopic,
         m_HelpBroker);

       confirmationDialog.addWindowListener(new WindowAdapter() {
          public void windowClosed(WindowEvent event) {
             getParentWindow().setEnabled(true);
          }
       });

      return( confirmationDialog );
   }


}
