/*
 * Edits one preference held in the preference store. When built, the dialog loads the stored
 * browser command into a text field. On OK it writes the trimmed text back, or removes the key
 * when the text is blank. Cancel and the window's close control leave the store untouched. The
 * Help button appears only when a help broker was given, and it shows help without closing the
 * dialog.
 */
package zaltevo.dmv;

import zaltevo.shared.PreferenceStore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The preferences of the Enterprise Management Window: the browser command that shows
 * the web management of an array (empty for the system's default browser). The value is
 * kept in the preference store under "zaltevo.dmv.DefaultBrowser".
 */
public class EMWPreferencesDialog extends JDialog implements ActionListener
{
    private static final long serialVersionUID = 1L;

    private static final String DEFAULT_BROWSER_KEY = "zaltevo.dmv.DefaultBrowser";

    private JTextField m_BrowserField = new JTextField(30);
    private JButton m_OKButton = new JButton(Resource.getString("BUTTON_OK"));
    private JButton m_CancelButton = new JButton(Resource.getString("BUTTON_CANCEL"));
    private JButton m_HelpButton = new JButton(Resource.getString("BUTTON_HELP"));
    private HelpBroker m_HelpBroker;

    public EMWPreferencesDialog(Window parent, HelpBroker helpBroker)
    {
        super(parent, Resource.getString("TITLE_EMW_PREFERENCES"), ModalityType.DOCUMENT_MODAL);
        m_HelpBroker = helpBroker;
        // The stored value may be any object; it is shown through toString, and a missing value
        // shows as an empty field.
        Object browser = PreferenceStore.getInstance().get(DEFAULT_BROWSER_KEY);
        m_BrowserField.setText(browser == null ? "" : browser.toString());

        JPanel fieldPanel = new JPanel(new BorderLayout(5, 5));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JLabel label = new JLabel(Resource.getString("LABEL_DEFAULT_BROWSER"));
        label.setLabelFor(m_BrowserField);
        fieldPanel.add(label, BorderLayout.NORTH);
        fieldPanel.add(m_BrowserField, BorderLayout.CENTER);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(m_OKButton);
        buttonPanel.add(m_CancelButton);
        // Without a help broker the button is never added, so its listener, registered below
        // anyway, cannot fire.
        if (m_HelpBroker != null) {
            buttonPanel.add(m_HelpButton);
        }
        m_OKButton.addActionListener(this);
        m_CancelButton.addActionListener(this);
        m_HelpButton.addActionListener(this);

        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Enter presses OK, so it saves the field and closes.
        getRootPane().setDefaultButton(m_OKButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setLocationRelativeTo(parent);
    }

    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_OKButton) {
            // Trimmed before the check, so input of only spaces, such as "   ", counts as blank
            // and removes the key instead of storing spaces.
            String browser = m_BrowserField.getText().trim();
            if (browser.isEmpty()) {
                PreferenceStore.getInstance().remove(DEFAULT_BROWSER_KEY);
            } else {
                PreferenceStore.getInstance().put(DEFAULT_BROWSER_KEY, browser);
            }
            dispose();
        } else if (e.getSource() == m_CancelButton) {
            dispose();
        } else if (e.getSource() == m_HelpButton) {
            // Leaves the dialog open; reached only when a broker exists, since otherwise the
            // button is not shown.
            m_HelpBroker.setDisplayed(true);
        }
    }
}
