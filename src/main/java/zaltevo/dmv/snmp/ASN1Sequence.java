package zaltevo.dmv.snmp;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper class for an ASN.1 SEQUENCE.
 */
public class ASN1Sequence extends ASN1Data
{
    // Private Constants

    private static final int TYPE_SEQUENCE = 0x30;

    // Fields

    private List<ASN1Data> m_ValueList;

    // Constructors

    /**
     * Constructs an ASN1Sequence object.
     */
    public ASN1Sequence()
    {
        this(TYPE_SEQUENCE);
    }
    /**
     * Constructs an ASN1Sequence object.
     *
     * @param type ASN.1 data type for this object.
     */
    public ASN1Sequence(int type)
    {
        super(type);

        m_ValueList = new ArrayList<>();
    }

    // Methods

    /**
     * Adds ASN.1 objects (primitive or a sequence) to the sequence.
     *
     * @param data One or more ASN1Data objects to add to the sequence.
     *             The list may be empty.
     */
    public void add(ASN1Data ... data)
    {
        if (data != null)
        {
            for (int i = 0; i < data.length; i++)
            {
                m_ValueList.add(data[i]);
            }
        }
    }

    /**
     * @return List of ASN1Data representing the value objects.
     */
    public List<ASN1Data> getValueList()
    {
        return m_ValueList;
    }
}
