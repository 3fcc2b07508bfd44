/*
 * Gives locate dialogs a shared frame: Locate, Stop and Close buttons around a content panel whose
 * middle area a subclass builds through createSelectionComponent. A subclass calls
 * createContentPanel to lay out the title, an optional subtitle, its own component and an
 * indication line. It then moves the buttons through the three updateButtons methods as the user
 * selects, starts and stops locating. The indication label and its text are kept here so
 * displayIndicationText can switch them later, which means createContentPanel must run first.
 */
package zaltevo.v1153api1.sam.samworks.locate;

import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

public abstract class LocateDialogPanel extends DialogPanel
{
    private JButton m_LocateButton;
    private JButton m_StopButton;
    private JButton m_CloseButton;

    private JLabel m_IndicationLabel;
    private String m_IndicationString;

    /**
     * Locate starts disabled because nothing is selected yet, but it is already the default
     * button, so Enter triggers it once a selection enables it.
     */
    public LocateDialogPanel(boolean asModal)
    {
        super(6, asModal);

        m_LocateButton = createButton(Resource.getString("LOCATE_BUTTON_TEXT"),
                                      new Character(Resource.getChar("LOCATE_BUTTON_MNEMONIC")));
        m_LocateButton.addActionListener(this);
        m_StopButton = createButton(Resource.getString("STOP_BUTTON_TEXT"),
                                    new Character(Resource.getChar("STOP_BUTTON_MNEMONIC")));
        m_StopButton.addActionListener(this);
        m_CloseButton = addCloseButton();
        setDefaultButton(m_LocateButton);
        m_LocateButton.setEnabled(false);
        m_StopButton.setEnabled(false);
        m_CloseButton.setEnabled(true);
    }

    /**
     * Builds a four-row grid: the title in row 0, the subtitle in row 1 only when subTitle is
     * non-null, the subclass component in row 2 and the indication label in row 3. Only row 2 has
     * nonzero weights and fill BOTH, so it takes all extra space when the dialog grows.
     */
    protected ContentPanel createContentPanel(boolean asModal,
      String title, String indicationString, String subTitle)
    {
        ContentPanel mainPanel = new ContentPanel(asModal);
        JLabel titleLabel = new JLabel(title);
        JLabel subTitleLabel = new JLabel(subTitle);

        m_IndicationString = indicationString;

        GridBagConstraints gridBagCons = null;

        mainPanel.setLayout( new GridBagLayout() );
        mainPanel.setOpaque(false);

        gridBagCons = new GridBagConstraints();

        gridBagCons.gridx = 0;
        gridBagCons.gridy = 0;
        gridBagCons.weightx = 0.0;
        gridBagCons.weighty = 0.0;
        gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.insets = new Insets( 0, 0,
           12, 0 );
        mainPanel.add(titleLabel, gridBagCons);

        // Without a subtitle, row 1 stays empty and GridBagLayout gives it no height, so row 2
        // sits directly under the title.
        if(subTitle != null){
            gridBagCons = new GridBagConstraints();

            gridBagCons.gridx = 0;
            gridBagCons.gridy = 1;
            gridBagCons.weightx = 0.0;
            gridBagCons.weighty = 0.0;
            gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
            gridBagCons.anchor = GridBagConstraints.NORTHWEST;
            gridBagCons.fill = GridBagConstraints.HORIZONTAL;
            gridBagCons.insets = new Insets( 0, 0,
               12, 0 );
            mainPanel.add(subTitleLabel, gridBagCons);
        }
        //
        //  The creation of this component is the task of the child class.
        //
        JComponent mainComponent = createSelectionComponent();
        gridBagCons = new GridBagConstraints();

        gridBagCons.gridx = 0;
        gridBagCons.gridy = 2;
        gridBagCons.weightx = 1.0;
        gridBagCons.weighty = 1.0;
        gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.BOTH;
        gridBagCons.insets = new Insets( 0, 0,
                                         0, 0 );
        mainPanel.add( mainComponent, gridBagCons );

        // A single space instead of an empty string gives the label text height from the start, so
        // showing the indication later does not shift the layout.
        m_IndicationLabel = new JLabel(" ");

        gridBagCons = new GridBagConstraints();

        gridBagCons.gridx = 0;
        gridBagCons.gridy = 3;
        gridBagCons.weightx = 0.0;
        gridBagCons.weighty = 0.0;
        gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
        gridBagCons.anchor = GridBagConstraints.NORTHWEST;
        gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        gridBagCons.insets = new Insets( 0, 0,
                                         0, 0 );
        mainPanel.add( m_IndicationLabel, gridBagCons );
        return mainPanel;
    }


    /**
     * Close stays enabled in both cases, only Locate follows the selection's validity, and Stop is
     * off because nothing is being located.
     */
    protected void updateButtonsWhenSelecting(boolean isValidSelection)
    {
        if(isValidSelection)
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
     * True puts the dialog in the locating state, with only Stop usable and focused, so Close
     * cannot end the dialog mid-locate; false restores the idle state.
     */
    protected void updateButtonsWhenLocating(boolean didSucceed)
    {
        if (didSucceed)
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
     * When stopping fails, Stop remains enabled so it can be tried again and Locate stays off;
     * either way focus moves to Close.
     */
    protected void updateButtonsWhenStopping(boolean didSucceed)
    {
        if (didSucceed)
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
     * Hiding restores the placeholder space to keep the label height constant; the label exists
     * only after createContentPanel has run.
     */
    protected void displayIndicationText(boolean isVisible)
    {
        if (isVisible)
            m_IndicationLabel.setText(m_IndicationString);
        else
            m_IndicationLabel.setText(" ");
    }

    protected abstract JComponent createSelectionComponent();

    protected JButton getLocateButton()
    {
        return m_LocateButton;
    }

    protected JButton getStopButton()
    {
        return m_StopButton;
    }

    protected JButton getCloseButton()
    {
        return m_CloseButton;
    }
}
