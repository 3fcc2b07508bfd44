package zaltevo.v0970api01.sam.samworks.locate;

import zaltevo.v0970api01.shared.wizard.ContentPanel;
import zaltevo.v0970api01.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * This class is the base class used for locate dialog based
 * jobs, i.e. Locate Storage Array Dialog.
 * This class contains all of the common data and methods that are used between
 * all of the different locate tasks.
 *
 */
@SuppressWarnings("serial")
public abstract class LocateDialogPanel extends DialogPanel
{
    /**
     * The button to start the LED blinking
     */
    private JButton m_LocateButton;

    /**
     * The button to stop the LED from blinking
     */
    private JButton m_StopButton;

    /**
     * The button to close the wizard.
     */
    private JButton m_CloseButton;

    /**
     * The label showing the indication text below the selection component.
     */
    private JLabel m_IndicationLabel;

    /**
     * The message to display in the indication label.
     */
    private String m_IndicationString;

    /**
     * Creates the panel with its Locate, Stop and Close buttons.
     *
     * @param title Flag passed on to the DialogPanel constructor.
     */
    public LocateDialogPanel(boolean title)
    {
        super(6, title);
        m_LocateButton = createButton(Resource.getString(Resource.LOCATE_BUTTON_TEXT),
                                      new Character(Resource.getChar(Resource.LOCATE_BUTTON_MNEMONIC)));
        m_LocateButton.addActionListener(this);

        m_StopButton = createButton(Resource.getString(Resource.STOP_BUTTON_TEXT),
                                    new Character(Resource.getChar(Resource.STOP_BUTTON_MNEMONIC)));
        m_StopButton.addActionListener(this);

        m_CloseButton = addCloseButton();

        setDefaultButton(m_LocateButton);

        m_LocateButton.setEnabled(false);
        m_StopButton.setEnabled(false);
        m_CloseButton.setEnabled(true);
    }

    /**
     * This method will be called when the content panel is to added to the wizard.
     *
     * @param describe boolean value passed on to the ContentPanel.
     * @param contentTitle The string to display the panel.
     * @param indication The indication text.
     *
     * @return The content panel to add to the dialog.
     */
    protected ContentPanel createContentPanel(boolean describe, String contentTitle, String indication)
    {
        ContentPanel contentPanel = new ContentPanel(describe);
        JLabel tableLabel = new JLabel(contentTitle);
        m_IndicationString = indication;

        contentPanel.setLayout(new GridBagLayout());
        contentPanel.setOpaque(false);

        // Create the layout constraints for adding the label.
        GridBagConstraints layoutConstraints = new GridBagConstraints();
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 0;
        layoutConstraints.weightx = 0;
        layoutConstraints.weighty = 0;
        layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
        layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
        layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
        layoutConstraints.insets = new Insets(0, 0, 12, 0);
        contentPanel.add(tableLabel, layoutConstraints);

        JComponent selection = createSelectionComponent();

        // Create the layout constraints for adding the selection component.
        layoutConstraints = new GridBagConstraints();
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 1;
        layoutConstraints.weightx = 1;
        layoutConstraints.weighty = 1;
        layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
        layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
        layoutConstraints.fill = GridBagConstraints.BOTH;
        layoutConstraints.insets = new Insets(0,0,0,0);
        contentPanel.add(selection, layoutConstraints);

        m_IndicationLabel = new JLabel(" ");

        layoutConstraints = new GridBagConstraints();
        layoutConstraints.gridx = 0;
        layoutConstraints.gridy = 2;
        layoutConstraints.weightx = 0;
        layoutConstraints.weighty = 0;
        layoutConstraints.gridwidth = GridBagConstraints.REMAINDER;
        layoutConstraints.anchor = GridBagConstraints.NORTHWEST;
        layoutConstraints.fill = GridBagConstraints.HORIZONTAL;
        layoutConstraints.insets = new Insets(0,0,0,0);
        contentPanel.add(m_IndicationLabel, layoutConstraints);

        return contentPanel;
    }

    /**
     * This method will be called to create the selection component for the locate content
     * panels.
     *
     * @return The component used for the content.
     */
    protected abstract JComponent createSelectionComponent();

    /**
     * This method will be called to set the button states when a item is
     * selected / unselected in the table.
     *
     * @param isSelected True if a item is selected in the table, false otherwise.
     */
    protected void updateButtonsWhenSelecting(boolean isSelected)
    {
        if (isSelected)
        {
            m_LocateButton.setEnabled(true);
            m_StopButton.setEnabled(false);
            m_CloseButton.setEnabled(true);
        }
        else
        {
            m_LocateButton.setEnabled(false);
            m_StopButton.setEnabled(false);
            m_CloseButton.setEnabled(true);
        }
    }

    /**
     * This method will be called to set the button states when in the process
     * of locating a item.
     *
     * @param isLocating True if locating a item, false if not.
     */
    protected void updateButtonsWhenLocating(boolean isLocating)
    {
        if (isLocating)
        {
            m_LocateButton.setEnabled(false);
            m_StopButton.setEnabled(true);
            m_CloseButton.setEnabled(false);
            m_StopButton.requestFocusInWindow();
        }
        else
        {
            m_LocateButton.setEnabled(true);
            m_StopButton.setEnabled(false);
            m_CloseButton.setEnabled(true);
            m_CloseButton.requestFocusInWindow();
        }
    }

    /**
     * This method will be called to set the button states when in the process
     * stopping the locating process.
     *
     * @param isStopping True if Stopping, false if not.
     */
    protected void updateButtonsWhenStopping(boolean isStopping)
    {
        if (isStopping)
        {
            m_LocateButton.setEnabled(true);
            m_StopButton.setEnabled(false);
            m_CloseButton.setEnabled(true);
        }
        else
        {
            m_LocateButton.setEnabled(false);
            m_StopButton.setEnabled(true);
            m_CloseButton.setEnabled(true);
        }
        m_CloseButton.requestFocusInWindow();
    }


    /**
     * This method will be called to show or hide the indication text when locating.
     *
     * @param show True to show the text false to hide the text.
     */
    protected void displayIndicationText(boolean show)
    {
        if (show)
        {
            m_IndicationLabel.setText(m_IndicationString);
        }
        else
        {
            m_IndicationLabel.setText(" ");
        }
    }

    // ======================================================================
    // Accessor methods.
    // ======================================================================
    /**
     * Accessor for the Locate Button to be used in derived classes.
     * @return m_LocateButton Locate button object.
     */
    protected JButton getLocateButton()
    {
        return m_LocateButton;
    }

    /**
     * Accessor for the Stop Button to be used in derived classes.
     * @return m_StopButton value.
     */
    protected JButton getStopButton()
    {
        return m_StopButton;
    }

    /**
     * Accessor for the Close Button to be used in derived classes.
     * @return m_CloseButton object.
     */
    protected JButton getCloseButton()
    {
        return m_CloseButton;
    }

}
