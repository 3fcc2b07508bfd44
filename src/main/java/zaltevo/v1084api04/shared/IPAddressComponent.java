package zaltevo.v1084api04.shared;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

abstract public class IPAddressComponent extends JPanel implements KeyListener
{
    // Address types
    /** Static value to indicate this is a default unicast address */
    public static final int UNICAST_ADDRESS = 0;

    /** Static value to indicate this is a link-local address */
    public static final int LINK_LOCAL_ADDRESS = 1;

    /** Static value to indicate this is a router address */
    public static final int ROUTER_ADDRESS = 2;


    // Variables
    protected int m_AddressType;
    private JComponent[] m_IPAddressFields;
    private int m_BytesPerField;
    private char m_AdvancementCharacter;
    private boolean[] m_ConstantFieldMask;

    // Constant upper bytes of the address, or null if there are none
    private byte[] m_UpperConstantMask = null;


    public IPAddressComponent(
            final int numberOfFields,
            final int addressType,
            final int bytesPerField,
            final int numberOfVisibleDigits,
            final String separateTag,
            final int separateTagAlignment,
            final Insets separateTagInsets,
            final char advancementCharacter,
            final byte[] upperConstantMask)
    {
        this.m_AddressType = addressType;
        this.m_BytesPerField = bytesPerField;
        this.m_AdvancementCharacter = advancementCharacter;
        this.m_ConstantFieldMask = new boolean[numberOfFields];

        if (upperConstantMask != null)
        {
            m_UpperConstantMask = upperConstantMask;

            // Mark the fields covered by the constant mask
            for (int i=0; i < upperConstantMask.length / bytesPerField; ++i)
                m_ConstantFieldMask[i] = true;
        }

        setLayout(new GridBagLayout());
        setOpaque(false);

        setupFields(
                numberOfFields,
                numberOfVisibleDigits,
                separateTag,
                separateTagAlignment,
                separateTagInsets);

        // Do not allow anyone to try to resize this
        setMinimumSize(getPreferredSize());
        setMaximumSize(getPreferredSize());
    }

    public void setLabel(final JLabel label)
    {
        // Link up with the first non-constant value in the sequence when it comes to the label
        for (int i = 0; i < m_IPAddressFields.length; ++i)
            if (m_ConstantFieldMask[i] == false)
            {
                label.setLabelFor(m_IPAddressFields[i]);
                break;
            }

    }

    public void setEnabled(final boolean newStatus)
    {
        // Only the non-constant fields follow the enabled state of the panel
        super.setEnabled(newStatus);

        for (int i = 0; i < m_IPAddressFields.length; ++i)
            if (m_ConstantFieldMask[i] == false)
                m_IPAddressFields[i].setEnabled(newStatus);
    }

    public void requestFocus()
    {
        // Set the focus to the first non-constant value in the sequence
        for (int i = 0; i < m_IPAddressFields.length; ++i)
            if (m_ConstantFieldMask[i] == false)
            {
                m_IPAddressFields[i].requestFocus();

                break;
            }
    }

    public boolean isAddressValid()
    {
        return (findInvalidField() == null);
    }

    public void displayDataInvalidMessage(final Window parentWindow)
    {
            final JComponent errantField = findInvalidField();

        // Only display a message if an expected invalid field is found
        if (errantField != null)
        {
            final String okMessageTitle = SharedResource.getString("INVALID_IP_TITLE");
            final MessageBox messageBox =
                new MessageBox(
                        parentWindow,
                        okMessageTitle,
                        getDataInvalidMessage(),
                        18,
                        4,
                        10);

            messageBox.setVisible(true);

            // Put focus back to the right location
            messageBox.addWindowListener(
                    new WindowAdapter()
                    {
                        public void windowClosed(final WindowEvent e)
                        {
                            errantField.requestFocus();
                        }
                    });
        }
        
    }

    public void keyPressed(KeyEvent event)
    {}

    public void keyReleased(KeyEvent event)
    {}

    /** Used to advance focus to another component when advancement character is pressed */
    public void keyTyped(final KeyEvent event)
    {
        if (event.getKeyChar() == m_AdvancementCharacter)
        {
            final JTextField textField = (JTextField)(event.getSource());

            // If NOT on the last field, consume the current character and transfer focus
            if (textField != m_IPAddressFields[m_IPAddressFields.length-1])
            {
                event.consume();
                textField.transferFocus();
            }
        }
    }


    // Abstract methods
    abstract protected String getFieldStringFor(final byte[] fieldValue);
    abstract protected byte[] getByteValueFor(final String fieldText);
    abstract protected String getDataInvalidMessage();


    // Getters and setters
    /** Sets the internet address in the component */
    protected void setRawAddress(final InetAddress newAddress)
    {
            final byte[] rawAddress = newAddress.getAddress();

            // If there are constant values, mask them to the upper bound of mask size
            if (m_UpperConstantMask != null)
                for (int index = 0; index < m_UpperConstantMask.length; ++index)
                    rawAddress[index] = m_UpperConstantMask[index];

        // Setup default value
        setComponentValue(rawAddress);
    }

    /** Returns the internet address based on what the user entered in the component
        or {@code null} if the address is invalid or not all values are populated
    */
    protected InetAddress getRawAddress()
    {
        InetAddress address = null;

        if (getComponentValue() != null)
        {
            try
            {
                address = InetAddress.getByAddress(getComponentValue());
            }
            catch (UnknownHostException ex)
            {
                // An address of invalid length is returned as null
            }
        }

        return(address);
    }


    // String only methods
    private void setFieldValue(final JComponent field, final byte[] byteField)
    {
        final String textToStore = getFieldStringFor(byteField);
        if (field instanceof JTextField)
            ((JTextField)field).setText(textToStore);
        else
            ((JLabel)field).setText(textToStore);
    }

    private byte[] getFieldValue(final JComponent field)
    {
        final String textToStore;
        if (field instanceof JTextField)
            textToStore = ((JTextField)field).getText();
        else
            textToStore = ((JLabel)field).getText();

        return(getByteValueFor(textToStore));
    }

    private void setComponentValue(final byte[] ipAddress)
    {
        final byte[] byteField = new byte[m_BytesPerField];

        for (int i=0, inputPointer=0; i < m_IPAddressFields.length; ++i)
        {
            for (int j=0; j < m_BytesPerField; ++j)
                byteField[j] = ipAddress[inputPointer++];

            setFieldValue(m_IPAddressFields[i], byteField);
        }
    }


    /** Returns the address value or {@code null} if any field is invalid
    */
    private byte[] getComponentValue()
    {
        final byte[] fullAddress = new byte[m_IPAddressFields.length*m_BytesPerField];

        for (int i=0, inputPointer=0; i < m_IPAddressFields.length; ++i)
        {
            final byte[] virtualField = getFieldValue(m_IPAddressFields[i]);
            if (virtualField == null)
                return(null);

            for (int j=0; j < m_BytesPerField; ++j)
                fullAddress[inputPointer++] = virtualField[j];
        }

        return(fullAddress);
    }

    /** Returns the first field whose value is invalid or {@code null} if all
        fields are valid
    */
    private JComponent findInvalidField()
    {
        for (int i=0; i < m_IPAddressFields.length; ++i)
        {
            final byte[] virtualField = getFieldValue(m_IPAddressFields[i]);
            if (virtualField == null)
                return(m_IPAddressFields[i]);
        }

        return(null);
    }

    private void setupFields(
            final int numberOfFields,
            final int digitsVisible,
            final String separateTag,
            final int separateTagAlignment,
            final Insets separateTagInsets)
    {
        GridBagConstraints fieldLayoutConstraints;
        int currentGridPosition = 0;
        JComponent realField;

        // Get a common IPField for the property information for correct fonts and locale
        final JTextField templateField = new JTextField();
        templateField.setColumns(digitsVisible);
        templateField.setPreferredSize(templateField.getMinimumSize());

        final Dimension templateFieldPreferredSize = templateField.getPreferredSize();
        final Insets templateFieldInset = templateField.getInsets();
        final Dimension labelSize =
            new Dimension(
                    templateFieldPreferredSize.width-templateFieldInset.right,
                    templateFieldPreferredSize.height);

        Insets constantInsets = null;


        FocusAdapter selectAllOnFocus =
            new FocusAdapter()
            {
                public void focusGained(final FocusEvent event)
                {
                    // Select all so when focus gained, you can overtype the text
                    final JTextField textField = (JTextField)(event.getSource());
                    textField.selectAll();
                }
            };

        m_IPAddressFields = new JComponent[numberOfFields];

        for (int i=0; i < m_IPAddressFields.length; ++i)
        {
            /* Don't add the separator on the first field */
            if (i != 0)
            {
                final JLabel separator = new JLabel(separateTag);

                fieldLayoutConstraints = new GridBagConstraints();
                fieldLayoutConstraints.fill = GridBagConstraints.NONE;
                fieldLayoutConstraints.gridx = currentGridPosition++;
                fieldLayoutConstraints.gridy = 0;
                fieldLayoutConstraints.weightx = 0.0;
                fieldLayoutConstraints.weighty = 0.0;
                fieldLayoutConstraints.anchor = separateTagAlignment;
                fieldLayoutConstraints.insets = separateTagInsets;
                add(separator, fieldLayoutConstraints);
            }

            if (m_ConstantFieldMask[i] == false && m_AddressType != ROUTER_ADDRESS)
            {
                final JTextField textField = new JTextField(new FixedLengthDocument(digitsVisible), "", 0);
                textField.setColumns(digitsVisible);
                textField.setMinimumSize(getPreferredSize());
                textField.addFocusListener(selectAllOnFocus);
                textField.setHorizontalAlignment(JTextField.RIGHT);
                textField.addKeyListener(this);

                realField = textField;
                constantInsets = new Insets(0, 0, 0, 0);
            }
            else
            {
                // Use a label instead of a text field
                final JLabel textAsLabel = new JLabel();

                textAsLabel.setMinimumSize(labelSize);
                textAsLabel.setPreferredSize(labelSize);
                textAsLabel.setVerticalAlignment(SwingConstants.BOTTOM);
                textAsLabel.setHorizontalAlignment(SwingConstants.RIGHT);

                realField = textAsLabel;
                constantInsets = new Insets(0, 0, 0, templateFieldInset.right);
            }

            m_IPAddressFields[i] = realField;

            fieldLayoutConstraints = new GridBagConstraints();
            fieldLayoutConstraints.fill = GridBagConstraints.NONE;
            fieldLayoutConstraints.gridx = currentGridPosition++;
            fieldLayoutConstraints.weightx = 0.0;
            fieldLayoutConstraints.weighty = 0.0;
            fieldLayoutConstraints.anchor = GridBagConstraints.NORTH;
            fieldLayoutConstraints.insets = constantInsets;

            add(realField, fieldLayoutConstraints);
        }
    }
}
