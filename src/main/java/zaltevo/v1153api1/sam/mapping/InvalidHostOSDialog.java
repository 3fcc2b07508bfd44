package zaltevo.v1153api1.sam.mapping;

import zaltevo.v1153api1.shared.wizard.MessagePanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This dialog is displayed when there are host OSes that need to be set
 */
public class InvalidHostOSDialog extends MessagePanel
{
    private String m_ConfirmationText;

    /**
     * Constructor. Build a dialog to display a warning when there are invalid host types
     * selected for any host
     */
    public InvalidHostOSDialog(ArrayList<String> invalidOSHostList)
    {
        this(invalidOSHostList,
             3,
             Resource.getString("INVALID_HOST_OS_MESSAGE"),
             null);
    }

    public InvalidHostOSDialog(ArrayList<String> invalidOSHostList,
                               int buttonOption,
                               String messageText,
                               String confirmationText)
    {
        super(Resource.getString("INVALID_HOST_OS_WARNING_TITLE"),
              messageText,
              4,
              buttonOption,
              false);

        m_ConfirmationText = confirmationText;

        buildDialog(invalidOSHostList);
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent actionEvent)
    {
        close();
    }

    /**
     * @param invalidOSHostList list of host OSs that need to be set
     */
    private void buildDialog(ArrayList<String> invalidOSHostList)
    {
        int offset = getIconMessageLabel().getIcon().getIconWidth();
        JPanel jPanel = new JPanel(new GridBagLayout());

        JLabel scrollPaneLabel = new JLabel(Resource.getString("INVALID_HOST_OS_LABEL"));
        JScrollPane scrollPane = new JScrollPane(new JList(invalidOSHostList.toArray()));

        // the weightx and weighty must be set for each component to define how space is
        // distributed if the container is resized.  The default value for these is 0.
        
        GridBagConstraints c = new GridBagConstraints();
        c.gridx      = 0;      //column
        c.weightx    = 1;
        c.weighty    = 1;
        c.fill       = GridBagConstraints.HORIZONTAL; //makes the panel stretch horizontally
        c.anchor     = GridBagConstraints.WEST; //anchors the panel at the left

        scrollPaneLabel.setDisplayedMnemonic(Resource.getChar("INVALID_HOST_OS_LABEL_MNEMONIC"));
    	scrollPaneLabel.setLabelFor(scrollPane);

        c.gridy      = 0;      //row
        c.insets     = new Insets(12, 12+offset, 0, 12);
        jPanel.add(scrollPaneLabel, c);

        c.gridy      = 1;      //row
        c.insets     = new Insets(6, 12+offset, 0, 12);
        jPanel.add(scrollPane, c);

        if ( m_ConfirmationText != null )
        {
            c.gridy  = 2;
            c.insets = new Insets(12, 12+offset, 0, 12);
            jPanel.add( new JLabel( m_ConfirmationText ), c);
        }

        jPanel.setOpaque(false);
        this.getContentPanel().add(jPanel);
    }

}
