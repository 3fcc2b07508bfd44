/*
 * Supplies fixed IB port values to the PortTypeStrategy base class: an explanation string, a port
 * ID length of 16 and a port delimiter of 4. None of these values depends on the array facade or
 * port type given at construction.
 */
package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 * Implementation of HostPortTypeStrategy for IB
 *
 */
public class IBPortTypeStrategy extends PortTypeStrategy
{
    private static final int IB_PORT_DELIMITER = 4;


    /**
     * Constructor for IBPortTypeStrategy.
     */
    public IBPortTypeStrategy(StorageArrayFacade sa, IOInterfaceType portType)
    {
        // Both arguments go unchanged to the base class; this class keeps no state of its own.
        super(sa,portType);
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getExplanationText()
     */
    public String getExplanationText()
    {
        return "IB_CARD_INTRO";
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getPortIDLength()
     */
    public int getPortIDLength()
    {
        // The length is fixed at 16 for every instance.
        return 16;
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getPortDelimiter()
     */
    public int getPortDelimiter()
    {
        return IB_PORT_DELIMITER;
    }

}
