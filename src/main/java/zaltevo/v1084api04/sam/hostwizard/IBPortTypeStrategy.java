/*
 * Gives PortTypeStrategy the IB port settings: the "IB_CARD_INTRO" explanation key, a port ID
 * length of 16 and a port delimiter of 4.
 */
package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.IOInterfaceType;

public class IBPortTypeStrategy extends PortTypeStrategy
{
    private final static int IB_PORT_DELIMITER = 4;

    public IBPortTypeStrategy(StorageArrayFacade facade, IOInterfaceType portType)
    {
        super(facade, portType);
    }

    public String getExplanationText()
    {
        return "IB_CARD_INTRO";
    }

    public int getPortIDLength()
    {
        return 16;
    }

    public int getPortDelimiter()
    {
        return IB_PORT_DELIMITER;
    }
}
