/*
 * Builds a wizard dialog page that lists each controller of a storage array as a radio button,
 * each followed by a status line, under an instruction sentence naming the requested action. The
 * constructor reads the controller list from the facade and lays out the page. performCommitAction
 * then records which button is selected, and actionPerformed clears that record when the dialog is
 * closed. Callers read the outcome through getSelectedControllerInfo, which stays null until a
 * commit finds a selection.
 */
package zaltevo.v1070api16.sam.main.lic;

import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.shared.wizard.ContentPanel;
import zaltevo.v1070api16.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectControllerLiCActionDialog extends DialogPanel
{
    /**
     * Action codes the caller passes as controllerAction; each one picks the phrase appended to
     * the instruction text, and any other value makes the constructor return before building the
     * page.
     */
    public static final int RESET_CONTROLLER_ACTION                = 1;
    public static final int PLACE_CONTROLLER_OFFLINE_ACTION        = 2;
    public static final int PLACE_CONTROLLER_ONLINE_ACTION         = 3;
    public static final int PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION= 4;
    public static final int ENABLE_CONTROLLER_DATA_TRANSFER_ACTION = 5;
    public static final int RUN_CONTROLLER_DIAGNOSTICS_ACTION      = 6;
    public static final int RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION   = 7;

    private ButtonGroup m_ButtonGroup = new ButtonGroup();
    /**
     * Set only by performCommitAction; reset to null when the close action fires, so null means no
     * controller was chosen.
     */
    private ControllerInfo m_SelectedControllerInfo = null;

    public SelectControllerLiCActionDialog(StorageArrayFacade facade, int controllerAction, Window parent)
    {
        super(2,false);

        ContentPanel      contentPanel     = new ContentPanel(false);
        GridBagLayout     gridbagLayout    = new GridBagLayout();
        JLabel            instructionLabel = new JLabel();
        GridBagConstraints constraints     = null;
        ImageIcon          statusIcon      = null;

        String statusString;
        String tempString = "Choose the controller ";
        StringBuffer  buffer = new StringBuffer(tempString)
        ;

        contentPanel.setLayout(gridbagLayout);
        ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();

        // The default branch returns before the label, the rows or setContentPanel are reached, so
        // an unrecognised action leaves the page without a content panel and the selection null.
        switch(controllerAction)
        {
            case RESET_CONTROLLER_ACTION:
                buffer.append(Resource.getString("RESET_STRING"));
                break;

            case PLACE_CONTROLLER_OFFLINE_ACTION:
                buffer.append(Resource.getString("PLACE_OFFLINE_STRING"));
                break;
            case PLACE_CONTROLLER_ONLINE_ACTION:
                buffer.append(Resource.getString("PLACE_ONLINE_STRING"));
                break;
            case PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION:
                buffer.append(Resource.getString("SERVICE_MODE_STRING"));
                break;
            case ENABLE_CONTROLLER_DATA_TRANSFER_ACTION:
                buffer.append(Resource.getString("UNQUIESCE_STRING"));
                break;
            case RUN_CONTROLLER_DIAGNOSTICS_ACTION:
                buffer.append(Resource.getString("CONTROLLER_DIAG_STRING"));
                break;
            case RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION:
                buffer.append(Resource.getString("DISCRETE_LINE_DIAG_STRING"));
                break;
            default:
                {
                    m_SelectedControllerInfo =null;
                    return;

                }
        }
        instructionLabel.setText(buffer.toString());

        // The instruction label sits in row 0 with a 12-pixel gap below it; the same constraints
        // object is then reused and mutated for every later row.
        constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.anchor= GridBagConstraints.NORTHWEST;
        constraints.insets=new Insets(0,0,12,0);
        contentPanel.add(instructionLabel, constraints);
        for(int ii = 0; ii < controllerInfos.length; ii++)
        {
            // Maps the controller's numeric status to a label and an optional icon; codes 2 and 4
            // both show the failed icon and text, and code 3 shows text only.
            switch(controllerInfos[ii].getStatus().getValue())
            {
                case 1:
                    statusIcon = Resource.getIcon("ICON_OPTIMAL");
                    statusString = Resource.getString("OPTIMAL");
                    break;
                case 3:
                    statusIcon = null;
                    statusString = Resource.getString("REMOVED");
                    break;
                case 2:
                    statusIcon = Resource.getIcon("ICON_PROPS_FAILED");
                    statusString = Resource.getString("FAILED");
                    break;
                case 6:
                    statusIcon = Resource.getIcon("ICON_PROPS_SUSP");
                    statusString = Resource.getString("SUSPENDED");
                    break;
                case 4:
                    statusIcon = Resource.getIcon("ICON_PROPS_FAILED");
                    statusString = Resource.getString("FAILED");
                    break;
                case 7:
                    statusIcon = Resource.getIcon("ICON_NEEDATT");
                    statusString = Resource.getString("NEEDS_ATTENTION");
                    break;
                case 5:
                    statusIcon = Resource.getIcon("ICON_PROPS_SVCMODE");
                    statusString = Resource.getString("SERVICE_MODE");
                    break;
                default:
                    statusString = Resource.getString("UKNOWN");
            }
            ControllerJRadioButton choice = new ControllerJRadioButton(controllerInfos[ii]);
            JPanel statusPanel = new JPanel();
            JLabel statusLabel = new JLabel();
            statusLabel.setText(statusString);

                // Slot 1 is shown as A and slot 2 as B; a controller in any other slot gets a
                // radio button with no text.
                if (controllerInfos[ii].getLocationInfo().getSlot() == 1)
                    choice.setText("Controller in Slot A");
                else if (controllerInfos[ii].getLocationInfo().getSlot() == 2)
                    choice.setText("Controller in Slot B");
            // Preselecting the first button means the group has a selection whenever at least one
            // controller is listed, so commit normally yields a controller.
            if(ii==0)
            {
                m_ButtonGroup.add(choice);
                m_ButtonGroup.setSelected(choice.getModel(),true);
            }
            else
            {
                m_ButtonGroup.add(choice);
            }
            // Each controller uses two rows, its radio button and then its status panel indented
            // 12 pixels; controller 0 fills rows 1 and 2, controller 1 fills rows 3 and 4.
            constraints.gridy++;
            constraints.insets=new Insets(0,0,0,0);
            contentPanel.add(choice,constraints);
            constraints.gridy++;
            constraints.insets=new Insets(0,12,12,0);
            statusPanel.add(new JLabel("Status: "));
            if(statusIcon!=null)
            {
                statusPanel.add(new JLabel(statusIcon));
            }
            statusPanel.add(statusLabel);
            contentPanel.add(statusPanel,constraints);
        }
        // An empty panel is added below the last status row in column 0; with two controllers it
        // lands on row 5.
        constraints.gridx = 0;
        constraints.gridy++;
        constraints.weightx = 1.0;
        contentPanel.add(new JPanel(),constraints);
        // A second empty panel in column 1 of row 0 also takes horizontal weight, so the extra
        // width is shared with the filler column rather than given only to the controller rows.
        constraints.gridx = 1;
        constraints.gridy = 0;
        constraints.weightx = 1.0;
        contentPanel.add(new JPanel(),constraints);
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
    }

    public final ControllerInfo getSelectedControllerInfo()
    {
        return m_SelectedControllerInfo;
    }
    public void performCommitAction() throws Exception
    {
        // Finds the selected button by comparing each button's model with the group's selected
        // model by identity, then reads its controller back from the subclass.
        Enumeration options = m_ButtonGroup.getElements();
        while(options.hasMoreElements())
        {
            JRadioButton next = (JRadioButton)options.nextElement();
            if(next.getModel()==m_ButtonGroup.getSelection())
            {
                m_SelectedControllerInfo = ((ControllerJRadioButton)next).getControlerInfo();
                return;
            }
        }
        // Reached only if no button's model matches the group selection, for example when the list
        // of controllers was empty.
        m_SelectedControllerInfo = null;
    }
    public void actionPerformed(ActionEvent e)
    {
        // Compares the action command with CLOSE_LABEL by reference, then clears the selection so
        // that closing reports no choice before the inherited handling runs.
        if(e.getActionCommand()==CLOSE_LABEL)
        {
            m_SelectedControllerInfo = null;
        }

        super.actionPerformed(e);
    }
    /**
     * Radio button that carries the ControllerInfo it stands for, so a selected button can be
     * mapped back to its controller at commit time.
     */
    private class ControllerJRadioButton extends JRadioButton
    {
        ControllerInfo m_ControlerInfo = null;
        public ControllerJRadioButton(ControllerInfo info)
        {
            super();
            m_ControlerInfo = info;

        }

        public ControllerInfo getControlerInfo()
        {
            return m_ControlerInfo;
        }
    };

}
