/*
 * Shows an informational dialog whose message includes the per-volume PIT group limit, plus a
 * checkbox whose state the caller reads afterwards through getDoNotDisplayValue. The constructor
 * builds and shows the dialog through initializeComponents, and the checkbox listener keeps
 * m_DoNotDisplayAgain in step with the box.
 */
package zaltevo.v1084api04.sam.volume.pitgroup;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.wizard.ContentPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;

public class CreateAlertPendingPitDialog
    extends ParentModalDialogV2
{
    /**
     * Starts false and is changed only by the checkbox listener; the box's initial state is taken
     * from it.
     */
    private boolean m_DoNotDisplayAgain = false;
    private StorageArrayFacade m_Facade;

    public CreateAlertPendingPitDialog(Window parent, StorageArrayFacade facade)
    {
        super(parent, DialogPanel.ButtonOption.OK, null);
        m_Facade = facade;
        initializeComponents();
        setSize(getPreferredSize());
    }

    /**
     * Reports the checkbox state at the time of the call, so it is meaningful only after the
     * dialog has been shown.
     */
    public boolean getDoNotDisplayValue()
    {
        return m_DoNotDisplayAgain;
    }

    private void initializeComponents()
    {
        JPanel panel = new JPanel();
        JLabel imgLabel = new JLabel("");
        imgLabel.setIcon(UIManager.getIcon("OptionPane.informationIcon"));
        JCheckBox notDisplayTimeBox = new JCheckBox();
        JLabel text = new JLabel(MessageFormat.format(Resource.getString("SCEDULE_PENDING_WARNING_TEXT"),PiTUtils.getPitGroupsPerVolume(m_Facade.getStorageArrayInfo())));
        text.setOpaque(false);
        notDisplayTimeBox.setText(Resource.getString("SNAPSHOT_DO_NOT_DISPLAY_LABEL"));
        notDisplayTimeBox.setSelected(m_DoNotDisplayAgain);
        notDisplayTimeBox.setMnemonic(Resource.getChar("SNAPSHOT_DO_NOT_DISPLAY_LABEL_MNEMONIC"));
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setAutoCreateGaps(true);

        // The icon sits left of a column that holds the message above the checkbox, separated by
        // an unrelated-component gap.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(imgLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup()
                    .addComponent(text)
                    .addComponent(notDisplayTimeBox)
                )
            );
            
        layout.setVerticalGroup(layout.createParallelGroup()
               .addComponent(imgLabel)
               .addGroup(layout.createSequentialGroup()
                 .addComponent(text)
                 .addComponent(notDisplayTimeBox)
               )
         );
        // Any deselect event resets the flag to false, so the flag follows every change of the
        // box.
        notDisplayTimeBox.addItemListener(new ItemListener()
            {
                public void itemStateChanged(ItemEvent itemEvent)
                {
                    if(itemEvent.getStateChange() == ItemEvent.SELECTED)
                    {
                        m_DoNotDisplayAgain = true;
                    }
                    else
                    {
                        m_DoNotDisplayAgain = false;
                    }
                }
            }
        );
        setTitle(Resource.getString("SCEDULE_PENDING_WARNING_TITLE"));
        setContentPanel(new ContentPanel(panel));
        // Showing the dialog is the last step of building it, so the constructor's setSize call
        // runs only after setVisible(true) returns.
        setVisible(true);
    }

}
