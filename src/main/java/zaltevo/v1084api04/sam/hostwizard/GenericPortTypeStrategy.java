package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.symbol.IOInterfaceType;

/**
 * This is a generic port type strategy that returns generic fibre channel values
 * to its users.
 */
public class GenericPortTypeStrategy extends PortTypeStrategy
{
    // Fibre channel style initiators are made up of two digit chunks.
    private static final int FC_PORT_DELIMITER = 2;


    public GenericPortTypeStrategy( StorageArrayFacade facade, IOInterfaceType type )
    {
        super( facade, type );
    }

    public String getExplanationText()
    {
        return "FC_CARD_INTRO";
    }

    public int getPortIDLength()
    {
        return 8;
    }

    public int getPortDelimiter()
    {
        return FC_PORT_DELIMITER;
    }
}
