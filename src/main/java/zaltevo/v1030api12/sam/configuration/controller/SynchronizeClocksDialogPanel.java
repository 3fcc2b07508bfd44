/*
 * Builds a dialog panel that shows each controller's clock beside the management station's clock
 * and, on commit, asks the storage array facade to set the controller time. The controller times
 * come from a ControllerTime that is either passed to the constructor or fetched later by a
 * background task. The label grid and the buttons are built only once that value exists, so
 * addContent must not run while m_ControllerTime is null. If the fetch fails, the panel closes
 * instead of showing content.
 */
package zaltevo.v1030api12.sam.configuration.controller;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.sam.jal.ControllerInfo;
import zaltevo.v1030api12.sam.jal.ManagementOperationFailedException;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.BackgroundTaskAdapter;
import zaltevo.v1030api12.shared.TextAreaNoFocus;
import zaltevo.v1030api12.shared.wizard.ContentPanel;
import zaltevo.v1030api12.shared.wizard.DialogPanel;
import zaltevo.v1030api12.symbol.ControllerTime;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;

public class SynchronizeClocksDialogPanel
    extends DialogPanel
    implements UserInterfaceConstants
{
    /**
     * Because this is a long, seconds times this value is computed in long arithmetic; for example
     * 60 s becomes new Date(60000), one minute past the epoch.
     */
    private static final long MS_IN_A_SECOND = 1000; // 1000ms in a s

    private StorageArrayFacade      m_Facade;
    /**
     * Controller clock readings in seconds. Null until the caller supplies them or the background
     * fetch sets them.
     */
    private ControllerTime          m_ControllerTime;
    private Window                  m_ParentWindow;
    private ContentPanel            m_ContentPanel;

    public SynchronizeClocksDialogPanel(Window parentFrame,
                                        StorageArrayFacade facade,
                                        boolean embedded,
                                        ControllerTime controllerTime)
    {
        super(6, embedded);

        if (!embedded)
            setTitle(Resource.getString("SYNCHRONIZE_CLOCKS_DIALOG_TITLE"));

        // -------------------------

        m_ParentWindow     = parentFrame;
        m_Facade           = facade;
        m_ContentPanel     = new ContentPanel(embedded);
        m_ControllerTime   = controllerTime;
        m_ContentPanel.setHelpString("faq_tools_synchclocks");
        setContentPanel(m_ContentPanel);

        // Make it transparent.
        m_ContentPanel.setOpaque(false);

        // -------------------------

        // Fetch the controller time in the background if it was not supplied.
        if (m_ControllerTime!=null)
            addContent();
        else
            fetchControllerTime();

    }

    /**
     * Nothing from the panel is read here. The facade call is the entire commit, and its failure
     * propagates as ManagementOperationFailedException.
     */
    public void performCommitAction() throws ManagementOperationFailedException
    {
        m_Facade.setControllerTime();
    }

    /**
     * Reads m_ControllerTime and the array's redundancy mode. It adds buttons and labels without
     * removing earlier ones, so it must run once per panel, after the time is known.
     */
    private void addContent()
    {
        TextAreaNoFocus     synchInstructions   = new TextAreaNoFocus();
        JLabel              controllerATime     = new JLabel(Resource.getString("UNKNOWN"));
        JLabel              controllerBTime     = new JLabel(Resource.getString("UNKNOWN"));
        GridBagConstraints  constraints         = new GridBagConstraints();
        // Captured when the content is built, not at commit, so the station time shown is a
        // snapshot.
        Date                workstationTime     = new Date();
        int                 xPos                = 0;
        JLabel              iconLabel           = new JLabel();
        DateFormat          df                  = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.LONG);
        // The raw redundancy mode value picks the instruction text and decides whether the second
        // controller's row is added.
        int                 controllerCount     = m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue();

        m_ContentPanel.setLayout(new  GridBagLayout());

        JButton synchButton = new JButton(Resource.getString("SYNCHRONIZE_BUTTON_LABEL"));
        // Gives the button DialogPanel.OK_LABEL as its action command while it shows its own text.
        synchButton.setActionCommand(DialogPanel.OK_LABEL);
        synchButton.setMnemonic(Resource.getChar("SYNCHRONIZE_BUTTON_MNEMONIC"));
        addButton(synchButton);
        addCancelButton();
        synchButton.requestFocus();

        // =============================================

        if (controllerCount == 2) {
            synchInstructions.setText(Resource.getString("ONE_CONTROLLER_SYNCHRONIZE"));
        } else {
            synchInstructions.setText(Resource.getString("TWO_CONTROLLERS_SYNCHRONIZE"));
        }

        // The icon occupies column 0 only in a standalone dialog. xPos then shifts every other
        // component one column right; in an embedded panel they start at column 0.
        if (!isEmbedded()) {
            // Add the icon
            iconLabel.setIcon(Resource.getIcon("MB_ICON_SET_CLOCKS"));
            constraints.gridx = xPos;
            constraints.gridy = 0;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0,0,0,12);
            m_ContentPanel.add(iconLabel, constraints);
            xPos = 1;
        }

        synchInstructions.setOpaque(false);
        // Sixty columns sets the preferred width. With weights of 1 and fill BOTH, this area also
        // takes all spare space.
        synchInstructions.setColumns(60);
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.gridx = xPos;
        constraints.gridy = 0;
        constraints.gridwidth = 2;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        m_ContentPanel.add(synchInstructions, constraints);
        
        // =============================================

        constraints.weightx = 0.0;
        // The same constraints object is reused for every add, and GridBagLayout copies it on add,
        // so any field set for an earlier component carries over. The weights are zeroed here so
        // only the instructions grow, and each later block resets gridwidth, fill, anchor and
        // insets for the same reason.
        constraints.weighty = 0.0;

        JLabel controllerALabel;
        controllerALabel = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"), ControllerInfo.getControllerSlotName(1)));
        constraints.gridx = xPos;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12,0,0,6);
        m_ContentPanel.add(controllerALabel,constraints);

        // A time of zero or less leaves the UNKNOWN text. Otherwise seconds become milliseconds
        // for Date; for example, 86400 shows one day past the epoch.
        if (m_ControllerTime.getControllerATime()>0)
            controllerATime.setText(df.format(new Date(m_ControllerTime.getControllerATime()*MS_IN_A_SECOND)));
        constraints.gridx = xPos + 1;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(12,0,0,0);
        m_ContentPanel.add(controllerATime,constraints);

        // =============================================

        if (controllerCount == 1) {
            // This row is added only when the redundancy mode value is 1. Otherwise grid row 2
            // stays empty and the station row keeps gridy 3.
            JLabel controllerBLabel = new JLabel(MessageFormat.format(Resource.getString("CONTROLLER_X_COLON"),
                                                                      ControllerInfo.getControllerSlotName(2)));
            constraints.gridx = xPos;
            constraints.gridy = 2;
            constraints.gridwidth = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0,0,0,6);
            m_ContentPanel.add(controllerBLabel, constraints);

            if (m_ControllerTime.getControllerBTime()>0)
                controllerBTime.setText(df.format(new Date(m_ControllerTime.getControllerBTime()*MS_IN_A_SECOND)));
            constraints.gridx = xPos + 1;
            constraints.gridy = 2;
            constraints.gridwidth = 1;
            constraints.fill = GridBagConstraints.HORIZONTAL;
            constraints.anchor = GridBagConstraints.NORTHWEST;
            constraints.insets = new Insets(0,0,0,0);
            m_ContentPanel.add(controllerBTime,constraints);
        }

        // =============================================

        JLabel workstation = new JLabel(Resource.getString("MANAGEMENT_STATION"));

        constraints.weightx = 0.0;
        constraints.weighty = 0.0;
        constraints.gridx = xPos;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0,0,0,6);
        m_ContentPanel.add(workstation,constraints);

        JLabel workstationT = new JLabel(df.format(workstationTime));
        constraints.gridx = xPos + 1;
        constraints.gridy = 3;
        constraints.gridwidth = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.insets = new Insets(0,0,0,0);
        m_ContentPanel.add(workstationT,constraints);

        // Components can be added after construction, from the task's success callback, so the
        // layout is revalidated here.
        validate();
    }

    /**
     * Runs a BackgroundTaskAdapter created with the parent window. performOp stores the fetched
     * time and success builds the content from it; any exception closes the panel, so addContent
     * never sees a null time.
     */
    private void fetchControllerTime()
    {
        final BackgroundTaskAdapter task = new BackgroundTaskAdapter(m_ParentWindow)
        {
            public void performOp() throws Exception
            {
                m_ControllerTime = m_Facade.getControllerTime();
            }

            public void passwordCancel()
            {
            }

            public void success()
            {
                addContent();
            }

            public void handleException(Exception e)
            {
                // Qualifying close() with the outer class ensures the panel itself is closed, not
                // a close() the anonymous task might inherit.
                SynchronizeClocksDialogPanel.this.close();
            }
        };
        task.start();
    }
}
