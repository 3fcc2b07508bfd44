/*
 * Runs a background operation that asks the storage array facade for auto-configuration candidates
 * built from the panel's templates and stores them on the panel. On success it opens a summary
 * dialog for the first candidate. The panel is shared state: performOp writes the candidate list
 * into it, and success reads that list back. A cancelled password prompt closes the whole wizard.
 */
package zaltevo.v0960api00.sam.mixeddrive;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v0960api00.symbol.AutoConfigCandidate;
import zaltevo.v0960api00.symbol.AutoConfigSummary;

import java.awt.Window;

    class AutoConfigCustomizePanelClosure extends BackgroundTaskAdapter
    {
        /**
         * Panel that supplies the templates, the selected RAID level and the wizard, and that
         * receives the candidate list.
         */
        private final AutoConfigCustomizePanel m_Panel;

        AutoConfigCustomizePanelClosure
           (
              AutoConfigCustomizePanel panel,
              Window parentWindow,
              StorageArrayFacade facade
           )
           throws ManagementOperationFailedException
        {
           // The parent window and facade go to the base task; the panel is kept only for this
           // class's callbacks.
           super (parentWindow, facade);
           m_Panel = panel;
        }

        public void performOp()  throws ManagementOperationFailedException
        {
            if (Trace.isTracing(82))
            {
                Trace.println(82, 
                    "AutoConfigWizard:getAutoConfigCustomCandidates being called");
            }

            // The result is assigned to the panel field rather than returned, so success and the
            // panel itself read the same list.
            m_Panel.m_AutoConfigSummaryCandidateList = 
                m_Panel.m_AutoConfigWizard.m_Facade.
                    getAutoConfigCandidates(m_Panel.m_AutoConfigTemplates);

        }   // End method performOp

        public void success()
        {
            ShowSummaryDialog showSummaryDialog;
            // Only the first candidate and the first template are used to build the dialog; any
            // others are ignored here.
            AutoConfigCandidate [] m_CommonAutoConfigCand =
                m_Panel.m_AutoConfigSummaryCandidateList.getAutoConfigCandidate();

            // Get the physical driveTypeVal
            int driveTypeVal = 
                m_Panel.m_AutoConfigTemplates[0].getPhyDriveType().getValue();

            // We want to show the selected candidate's summary look.
            AutoConfigSummary tempCandidateSummary = 
                m_CommonAutoConfigCand[0].getAutoConfigSummary();

            ///////////////////////////////////////////////////////////////////////////
            // Construct the show summary dialog
            showSummaryDialog = new ShowSummaryDialog(
                                        m_Panel.m_AutoConfigWizard,
                                        tempCandidateSummary,
                                        m_Panel.m_SelectedRAIDLevelValue,
                                        driveTypeVal);

            showSummaryDialog.setVisible(true);

        }   // End method success

       public void passwordCancel()
       {
          // Close the WIZARD if they cancel the PASSWORD
          m_Panel.m_AutoConfigWizard.closeWizard();
       }   // End method passwordCancel
       
    }   // End class AutoConfigCustomizePanelClosure
