/*
 * Builds a dialog page where the user picks one storage controller as the target of a controller
 * action, then hands that choice to the caller. The constructor turns the action code into a title
 * and lists each controller from the facade as a radio button with a status line. Each row is
 * enabled or disabled from a bit set that ControllerEnableDisableLogic supplies, and the bit it
 * reads depends on the action. On commit, the button group is scanned for the selected, enabled
 * button and its ControllerInfo is stored. Close or cancel clears that result, so callers read
 * getSelectedControllerInfo after the dialog ends and treat null as no choice.
 */
package zaltevo.v1084api04.sam.main.lic;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.main.ControllerEnableDisableLogic;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.BitSet;
import java.util.Enumeration;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectControllerLiCActionDialog extends DialogPanel
{
    /**
     * Action codes passed to the constructor; each one picks both the title suffix and the bit
     * index tested in every controller's bit set.
     */
    public static final int RESET_CONTROLLER_ACTION = 1;
    public static final int PLACE_CONTROLLER_OFFLINE_ACTION = 2;
    public static final int PLACE_CONTROLLER_ONLINE_ACTION = 3;
    public static final int PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION = 4;
    public static final int ENABLE_CONTROLLER_DATA_TRANSFER_ACTION = 5;
    public static final int RUN_CONTROLLER_DIAGNOSTICS_ACTION = 6;
    public static final int RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION = 7;
    /**
     * Keeps at most one controller button selected; performCommitAction and isCommitEnabled both
     * walk its buttons to find that one.
     */
    private ButtonGroup m_ButtonGroup = new ButtonGroup();
    /**
     * Commit result: null until a commit finds a button that is both selected and enabled, and set
     * back to null on close, cancel or an unrecognised action.
     */
    private ControllerInfo m_SelectedControllerInfo = null;
    private ControllerEnableDisableLogic m_ControllerLogic;

    public SelectControllerLiCActionDialog(StorageArrayFacade facade, int action, Window parent)
    {
        super(2, false);

        ContentPanel    contentPanel = new ContentPanel(false);
        GridBagLayout           gridBag = new GridBagLayout();
        JLabel                  titleLabel = new JLabel();
        ImageIcon               statusIcon = null;
        Object          leftObject = null;
        Object          rightObject = null;
        String          statusString = null;
        // Starts the title with the shared select text; the switch below appends the phrase for
        // the chosen action.
        StringBuffer titleBuffer = new StringBuffer(Resource.getString(
            "SELECT_CONTROLLER_TEXT"
        ));

        contentPanel.setLayout(gridBag);

        ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();

        // Built once here and queried for each controller inside the loop.
        m_ControllerLogic = new ControllerEnableDisableLogic(facade);

        switch(action)
        {
            case RESET_CONTROLLER_ACTION:
                titleBuffer.append(Resource.getString(
                    "RESET_STRING"
                ));
                break;

            case PLACE_CONTROLLER_OFFLINE_ACTION:
                titleBuffer.append(Resource.getString(
                    "PLACE_OFFLINE_STRING"
                ));
                break;

            case PLACE_CONTROLLER_ONLINE_ACTION:
                titleBuffer.append(Resource.getString(
                    "PLACE_ONLINE_STRING"
                ));
                break;

            case PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION:
                titleBuffer.append(Resource.getString(
                    "SERVICE_MODE_STRING"
                ));
                break;

            case ENABLE_CONTROLLER_DATA_TRANSFER_ACTION:
                titleBuffer.append(Resource.getString(
                    "UNQUIESCE_STRING"
                ));
                break;

            case RUN_CONTROLLER_DIAGNOSTICS_ACTION:
                titleBuffer.append(Resource.getString(
                    "CONTROLLER_DIAG_STRING"
                ));
                break;

            case RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION:
                titleBuffer.append(Resource.getString(
                    "DISCRETE_LINE_DIAG_STRING"
                ));
                break;

            // An unrecognised action returns before any title, rows or content panel are
            // installed, and leaves no selection.
            default:
                m_SelectedControllerInfo = null;
                return;
        }

        titleLabel.setText(titleBuffer.toString());

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.insets = new Insets(0,0,12,0);
        contentPanel.add(titleLabel,gbc);


        // For each controller, the status value chooses an icon and a text, and then two grid rows
        // are added: the radio button, followed by an indented status line.
        for(int i=0;i < controllers.length; i++)
        {
            switch(controllers[i].getStatus().getValue())
            {

                case 1:
                    statusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_OPTIMAL");
                    statusString = Resource.getString(
                        "OPTIMAL"
                    );
                    break;

                case 2:
                case 4:
                    statusIcon = Resource.getIcon("ICON_PROPS_FAILED");
                    statusString = Resource.getString(
                        "FAILED"
                    );
                    break;
                // This status gets no icon, so the status line below is built with no icon label
                // in it.
                case 3:
                    statusIcon = null;
                    statusString = Resource.getString(
                        "REMOVED"
                    );
                    break;
                case 5:
                    statusIcon = Resource.getIcon("ICON_PROPS_SVCMODE");
                    statusString = Resource.getString(
                        "SERVICE_MODE"
                    );
                    break;
                case 6:
                    statusIcon = Resource.getIcon("ICON_PROPS_SUSP");
                    statusString = Resource.getString(
                        "SUSPENDED"
                    );
                    break;
	            case 7:
                    statusIcon = Resource.getIcon("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
                    statusString = Resource.getString(
                        "NEEDS_ATTENTION"
                    );
                    break;
                // Any other status value falls back to the unknown text.
                default:
                    statusString = Resource.getString(
                        "UNKNOWN"
                    );
                    break;
            }

            ControllerJRadioButton      controller = new ControllerJRadioButton(
                controllers[i]
            );
            JPanel                      statusPanel = new JPanel();
            JLabel                      statusLabel = new JLabel(Resource.getString("STATUS_STRING"));
            JLabel                      statusValueLabel = new JLabel();

            statusValueLabel.setText(statusString);

            // Slots 1 and 2 get the A and B captions and mnemonics; a controller in any other slot
            // gets a button with no text.
            if (controllers[i].getLocationInfo().getSlot() == 1)
            {
                controller.setText(Resource.getString("SELECT_CONTROLLER_A"));
                controller.setMnemonic(Resource.getChar(
                    "SELECT_CONTROLLER_A_MNEMONIC"
                ));

            }
            else if (controllers[i].getLocationInfo().getSlot() == 2)
            {
                controller.setText(Resource.getString("SELECT_CONTROLLER_B"));
                controller.setMnemonic(Resource.getChar(
                    "SELECT_CONTROLLER_B_MNEMONIC"
                ));
            }

            // The first controller starts selected, so isCommitEnabled has a selection to test
            // before the user clicks; if that controller's bit is off, commit stays unavailable
            // until an enabled one is chosen.
            if(i == 0)
            {
                m_ButtonGroup.add(controller);
                m_ButtonGroup.setSelected(controller.getModel(),true);
            }
            else
            {
                m_ButtonGroup.add(controller);
            }
            // gridy moves down twice per controller, with the title on row 0. For two controllers,
            // the buttons land on rows 1 and 3 and the status panels on rows 2 and 4.
            gbc.gridy++;
            gbc.insets = new Insets(0,0,0,0);
            contentPanel.add(controller,gbc);

            gbc.gridy++;
            gbc.insets = new Insets(0,12,12,0);
            statusPanel.add(statusLabel);
            // The icon label is created even when there is no icon, so the enable switch below can
            // set it the same way in every case.
            JLabel      iconLabel = new JLabel(statusIcon);
            if (statusIcon != null)
            {

                statusPanel.add(iconLabel);
            }
            statusPanel.add(statusValueLabel);
            contentPanel.add(statusPanel,gbc);

			// The bit set is fetched per controller; which of its bits matters depends on the
			// action.
			BitSet bs = m_ControllerLogic.getBitSet(controllers[i]);
			
			
            // One bit drives the button and all three status labels, so a controller that cannot
            // take the action shows as a greyed-out row and cannot be picked. For example, with
            // the offline action and bit 2 clear, the whole row is disabled.
            switch (action)
            {

			case RESET_CONTROLLER_ACTION:
				controller.setEnabled(bs.get(16));
				
				statusValueLabel.setEnabled(bs.get(16));
				iconLabel.setEnabled(bs.get(16));
				statusLabel.setEnabled(bs.get(16));
				
				break;
				
			case PLACE_CONTROLLER_OFFLINE_ACTION:
				controller.setEnabled(bs.get(2));
				
				statusValueLabel.setEnabled(bs.get(2));
				iconLabel.setEnabled(bs.get(2));
				statusLabel.setEnabled(bs.get(2));
				break;


		case PLACE_CONTROLLER_ONLINE_ACTION:
				
				controller.setEnabled(bs.get(1));
				
				statusValueLabel.setEnabled(bs.get(1));
				iconLabel.setEnabled(bs.get(1));
				statusLabel.setEnabled(bs.get(1));
				break;


                case PLACE_CONTROLLER_IN_SERVICE_MODE_ACTION:
                    controller.setEnabled(bs.get(4));
                    statusValueLabel.setEnabled(bs.get(4));
                    iconLabel.setEnabled(bs.get(4));
                    statusLabel.setEnabled(bs.get(4));
                    break;
					
				case ENABLE_CONTROLLER_DATA_TRANSFER_ACTION:
                    controller.setEnabled(bs.get(5));
                    statusValueLabel.setEnabled(bs.get(5));
                    iconLabel.setEnabled(bs.get(5));
                    statusLabel.setEnabled(bs.get(5));
                    break;
					
				case RUN_CONTROLLER_DIAGNOSTICS_ACTION:
                    controller.setEnabled(bs.get(9));
                    statusValueLabel.setEnabled(bs.get(9));
                    iconLabel.setEnabled(bs.get(9));
                    statusLabel.setEnabled(bs.get(9));
                    break;
					
				case RUN_DISCRETE_LINE_DIAGNOSTICS_ACTION:
			        controller.setEnabled(bs.get(21));
                    statusValueLabel.setEnabled(bs.get(21));
                    iconLabel.setEnabled(bs.get(21));
                    statusLabel.setEnabled(bs.get(21));
                    break;

				default:
					return;
            }

        }

        // Below the last status row, an empty panel in column 0 and another in column 1 on row 0
        // both take weightx 1, so they absorb the spare width and the rows stay anchored to the
        // left.
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.weightx = 1;
        JPanel hexPanel = new JPanel();
        contentPanel.add(hexPanel,gbc);
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.weightx = 1;
        hexPanel = new JPanel();
        contentPanel.add(hexPanel,gbc);

        // The content panel and title are installed last, after all rows exist; commit is not set
        // to run in the background.
        setRunCommitInBackground(false);
        setContentPanel(contentPanel);
        setTitle(Resource.getString("SELECT_CONTROLLER_TITLE"));

    }
    public final ControllerInfo getSelectedControllerInfo()
    {
        return m_SelectedControllerInfo;
    }
    /**
     * Close and cancel clear the selection before the base class handles the event, so a dismissed
     * dialog reports null. The action command is compared by reference against the label
     * constants.
     */
    public void actionPerformed(ActionEvent e)
    {
        if (e.getActionCommand() == CLOSE_LABEL ||
                e.getActionCommand() == CANCEL_LABEL)
        {
            m_SelectedControllerInfo = null;
        }
        super.actionPerformed(e);
    }

    /**
     * Walks the group for the button whose model is the group's selection and which is also
     * enabled, then maps it back to its ControllerInfo. If none matches, the result is null.
     */
    public void performCommitAction() throws Exception
    {
        Enumeration                 elements = m_ButtonGroup.getElements();

        while(elements.hasMoreElements())
        {
            JRadioButton            tempButton
                = (JRadioButton) elements.nextElement();

            if (tempButton.getModel() == m_ButtonGroup.getSelection() && tempButton.isEnabled())
            {
                m_SelectedControllerInfo = ((ControllerJRadioButton)tempButton).
                    getControlerInfo();
                return;
            }

        }
        m_SelectedControllerInfo = null;
        return;
    }


    /**
     * Returns true only if some button is both enabled and selected. Right after construction it
     * is false whenever the preselected first controller is disabled.
     */
    public boolean isCommitEnabled()
    {
        boolean             result = false;
        Enumeration         elements = m_ButtonGroup.getElements();

        while(elements.hasMoreElements())
        {
            JRadioButton    tempButton = (JRadioButton)elements.nextElement();

            // commit is possible only when the chosen controller is enabled
            if (tempButton.isEnabled() && tempButton.getModel() == m_ButtonGroup.getSelection())
            {
                result = true;
            }
        }
        return result;
    }

    /**
     * A radio button that carries its ControllerInfo, so the commit step can map the chosen button
     * back to a controller.
     */
    private class ControllerJRadioButton extends JRadioButton
    {
        ControllerInfo          m_ControlerInfo = null;

        public ControllerJRadioButton(ControllerInfo controller)
        {
            m_ControlerInfo = controller;
        }

        public ControllerInfo getControlerInfo()
        {
            return m_ControlerInfo;
        }
    }


}
