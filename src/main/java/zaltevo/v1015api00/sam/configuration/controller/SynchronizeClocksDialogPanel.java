/*
 * Shows each controller's clock beside the management station's clock and, when the synchronize
 * button is pressed, asks the storage array facade to set the controller time. The constructor
 * either builds the content at once from a supplied ControllerTime or starts a background fetch
 * whose success callback builds it, so addContent runs only after m_ControllerTime has been
 * assigned. The redundancy mode read from the facade picks the explanatory text and decides
 * whether a second controller row appears, and performCommitAction does the actual clock setting.
 */
package zaltevo.v1015api00.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.util.BackgroundTaskAdapter;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.shared.wizard.ContentPanel;
import zaltevo.v1015api00.shared.wizard.DialogPanel;
import zaltevo.v1015api00.symbol.ControllerTime;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Implements a dialog for synchronizing controller clocks.
 */

public class SynchronizeClocksDialogPanel extends DialogPanel
    implements UserInterfaceConstants
{
    /**
     * Controller times are multiplied by this to get the milliseconds that java.util.Date expects.
     */
    private static final long MS_IN_A_SECOND = 1000;
    StorageArrayFacade m_Facade;
    /**
     * Set either from the constructor argument or by the background fetch; addContent reads it, so
     * it must be assigned before that call.
     */
    ControllerTime m_ControllerTime;
    private Window m_ParentWindow;
    private ContentPanel m_ContentPanel;

    /**
     * Create the dialog
     */
    public SynchronizeClocksDialogPanel(Window parentWindow, StorageArrayFacade facade,
                                        boolean isWizard,
                                        ControllerTime controllerTime)
    {
        super(6, isWizard);
        // Only the standalone dialog gets a title; when used as a wizard page, the title is left
        // unset.
        if (!isWizard)
            setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));

        m_ParentWindow = parentWindow;
        m_Facade = facade;

        m_ContentPanel = new ContentPanel(isWizard);
        m_ControllerTime = controllerTime;
        m_ContentPanel.setHelpString("faq_tools_synchclocks");
        setContentPanel(m_ContentPanel);
        m_ContentPanel.setOpaque(false);
        // With a ControllerTime supplied, the content is built immediately; otherwise the panel
        // stays empty until the asynchronous fetch finishes and its success callback calls
        // addContent.
        if (m_ControllerTime != null)
            addContent();
        else
            fetchControllerTime();
    }


    /**
     * This is the method that is used when the user hits the OK button. 
     */
    public void performCommitAction()
        throws ManagementOperationFailedException
    {
        // Takes no time argument, and any failure propagates as ManagementOperationFailedException
        // to whoever invoked the commit.
        m_Facade.setControllerTime();
    }    


    /**
     * Adds content to panel.
     */
    final void addContent()
    {
        TextAreaNoFocus textArea = new TextAreaNoFocus();
        // Both time labels start with the UNKNOWN text and keep it when the matching controller
        // time is zero or negative.
        JLabel controllerATimeLabel = new JLabel(Resource.getString
            ("UNKNOWN"));
        JLabel controllerBTimeLabel = new JLabel(Resource.getString
            ("UNKNOWN"));
        GridBagConstraints constraints = new GridBagConstraints();  
        // The station time is captured once here, so the label shows the moment the content was
        // built and is not refreshed later.
        Date timeCurrent = new java.util.Date();
        int xloc = 0;
        JLabel label = new JLabel();
        DateFormat dateFormat = DateFormat.getDateTimeInstance
            (DateFormat.MEDIUM, DateFormat.LONG);

        // determine redundancy mode
        int redundancyMode = m_Facade.getStorageArrayInfo().
            getFeatureParameters().getRedundancyMode().getValue();

        m_ContentPanel.setLayout(new GridBagLayout());

        //Synchronize button label and mnemonic
        JButton synchButton = 
            new JButton(Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
        synchButton.setActionCommand(OK_LABEL);
        synchButton.setMnemonic
            (Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC"));
        addButton(synchButton);
        
        //Cancel button, focus on the synchronize button
        addCancelButton();
        synchButton.requestFocus();

        // update dialog label based on RDAC mode
        if (redundancyMode == 2) //simplex
            textArea.setText(Resource.getString
            ("ONE_CONTROLLER_SYNCHRONIZE"));
         else
             textArea.setText(Resource.getString
             ("TWO_CONTROLLERS_SYNCHRONIZE"));

        //add icon, if not embedded in a Wizard
        if (! isEmbedded()) {

            // With the icon in column 0, xloc moves to 1, so every later row starts one column to
            // the right; embedded panels skip the icon and keep xloc at 0.
            label.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));
            constraints.gridx = xloc;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, 0, 0, 12);
            m_ContentPanel.add(label, constraints);
            xloc++;
        }

        //Add summary text
        textArea.setOpaque(false);
        // The text area spans two columns, covering both the label column and the time column, and
        // takes all extra space through weights of 1.0.
        textArea.setColumns(60);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridx = xloc;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_ContentPanel.add(textArea, constraints);

        // One constraints object is reused for every component, so the weights are reset here;
        // otherwise each following label would also grow with the panel.
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;

        //add controller time
        label = new JLabel
            (MessageFormat.format (Resource.getString("CONTROLLER_X_COLON"),
                                   new Object[] {
                                       ControllerInfo.getControllerSlotName(1)}));
        // Row 1 holds the first controller's slot name and time; the top inset of 12 separates the
        // time rows from the text above.
        constraints.gridx = xloc;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 0, 6);
        m_ContentPanel.add(label, constraints);

        // For example, a controller time of 1,000,000,000 becomes 1,000,000,000,000 ms before
        // formatting, while a value of 0 or less leaves the UNKNOWN text.
        if (m_ControllerTime.getControllerATime() > 0) {

            controllerATimeLabel.setText
                (dateFormat.format(new Date(m_ControllerTime.
                     getControllerATime() * MS_IN_A_SECOND)));
        }

        constraints.gridx = xloc + 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12, 0, 0, 0);
        m_ContentPanel.add(controllerATimeLabel, constraints);

        // if the array is in simplex mode, don't display
        // second controller

        if (redundancyMode == 1) {

            // This row is added only when the redundancy mode value is 1; for any other value row
            // 2 stays empty and the station time still sits in row 3.
            label = new JLabel
                (MessageFormat.format
                     (Resource.getString("CONTROLLER_X_COLON"),
                      new Object[] {
                          ControllerInfo.getControllerSlotName(2)}));
            constraints.gridx = xloc;
            constraints.gridy = 2;
            constraints.gridwidth = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, 0, 0, 6);
            m_ContentPanel.add(label, constraints);

            if (m_ControllerTime.getControllerBTime() > 0) {

                controllerBTimeLabel.setText
                    (dateFormat.format
                         (new Date(m_ControllerTime.getControllerBTime() *
                                   MS_IN_A_SECOND)));
            }

            constraints.gridx = xloc + 1;
            constraints.gridy = 2;
            constraints.gridwidth = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0, 0, 0, 0);
            m_ContentPanel.add(controllerBTimeLabel, constraints);
        }

        //add management station time
        label =  new JLabel(Resource.getString("MANAGEMENT_STATION"));
        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridx = xloc;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 6);
        m_ContentPanel.add(label, constraints);

        // Uses the same MEDIUM date and LONG time format as the controller labels, so the three
        // times can be compared directly.
        label =  new JLabel(dateFormat.format(timeCurrent));
        constraints.gridx = xloc + 1;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0, 0, 0, 0);
        m_ContentPanel.add(label, constraints);

        // Revalidates after all components are added, because the content may be built after the
        // dialog is already visible, once the background fetch completes.
        validate();
    }

    /**
     * Retrieve controller times
    */
     
    private void fetchControllerTime()
    {
        // performOp queries the facade through BackgroundTaskAdapter, and success then builds the
        // content; if the fetch fails, handleException closes the dialog instead of leaving an
        // empty panel.
        new BackgroundTaskAdapter(m_ParentWindow) {
                
                public void performOp() throws Exception
                {
                    m_ControllerTime = m_Facade.getControllerTime();
                }
            
                // A cancelled password prompt does nothing here: no content is built and the
                // dialog is not closed.
                public void passwordCancel() {}

                public void success()
                {
                    addContent();
                }
                    
                public void handleException(Exception e1)
                {
                    // Qualified with the outer class so that close is called on the dialog panel
                    // rather than on the anonymous adapter.
                    SynchronizeClocksDialogPanel.this.close();
                }            
            }.start();

    }
}
