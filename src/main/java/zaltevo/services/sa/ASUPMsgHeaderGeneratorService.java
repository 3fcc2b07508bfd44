package zaltevo.services.sa;

import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.CSBSubset;

/**
 * Makes the header generators of AutoSupport messages.
 */
public interface ASUPMsgHeaderGeneratorService
{
    public ASUPMsgHeaderGenerator createASUPMsgHeaderGenerator();

    public ASUPMsgHeaderGenerator createASUPMsgHeaderGenerator(CSBSubset csbSubset);
}
