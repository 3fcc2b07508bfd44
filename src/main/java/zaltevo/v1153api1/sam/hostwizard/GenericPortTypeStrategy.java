package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.symbol.IOInterfaceType;

/**
 * The @link GenericPortTypeStrategy is the default implementation for HostPortTypeStrategy
 * of the Strategy pattern.
 *
 */
public class GenericPortTypeStrategy extends PortTypeStrategy
{
    private static final int FC_PORT_DELIMITER = 2;


    /**
     * Constructor for GenericPortTypeStrategy.
     */
    public GenericPortTypeStrategy(StorageArrayFacade sa, IOInterfaceType portType)
    {
        super(sa,portType);
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getExplanationText()
     */
    public String getExplanationText()
    {
        return  "FC_CARD_INTRO";
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getPortIDLength()
     */
    public int getPortIDLength()
    {
        return 8;
    }

    /**
     *
     * @see zaltevo.v1153api1.sam.hostwizard.PortTypeStrategy#getPortDelimiter()
     */
    public int getPortDelimiter()
    {
        return FC_PORT_DELIMITER;
    }

}
