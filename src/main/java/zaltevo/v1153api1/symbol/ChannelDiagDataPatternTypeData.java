package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Contains parameters for selecting or specifying the pattern of
 * data that is written during channel diagnostics.
 */
public class ChannelDiagDataPatternTypeData implements XDRType, SYMbolAPIConstants
{
/**
 * The pattern type.
 */
  private ChannelDiagDataPatternType type;
  {type = new ChannelDiagDataPatternType();}

  /**
   * Returns a reference to the pattern type.
   */
  public ChannelDiagDataPatternType getType()
  {
    return type;
  }

  /**
   * Sets the pattern type.
   * @param type_ the new value for the pattern type
   */
  public ChannelDiagDataPatternTypeData setType(ChannelDiagDataPatternType type_)
  {
    type = type_;
    return this;
  }
  /**
   * The relative index of the array of patterns.
   */
  private int pattern;

  /**
   * Returns the relative index of the array of patterns.
   */
  public int getPattern()
  {
    return pattern;
  }

  /**
   * Sets the relative index of the array of patterns.
   * @param pattern_ the new value for the relative index of the array of patterns
   */
  public ChannelDiagDataPatternTypeData setPattern(int pattern_)
  {
    pattern = pattern_;
    return this;
  }
  /**
   * The seed used to generate the random number pattern.
   */
  private int randomNumberSeed;

  /**
   * Returns the seed used to generate the random number pattern.
   */
  public int getRandomNumberSeed()
  {
    return randomNumberSeed;
  }

  /**
   * Sets the seed used to generate the random number pattern.
   * @param randomNumberSeed_ the new value for the seed used to generate the random number
   *     pattern
   */
  public ChannelDiagDataPatternTypeData setRandomNumberSeed(int randomNumberSeed_)
  {
    randomNumberSeed = randomNumberSeed_;
    return this;
  }

  public ChannelDiagDataPatternTypeData() {}

  public ChannelDiagDataPatternTypeData(ChannelDiagDataPatternTypeData original)
  {
    type = original.type;
    pattern = original.pattern;
    randomNumberSeed = original.randomNumberSeed;
  }

  public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
  {
    int _base = xdrs.prepareLength();
    type.xdrEncode(xdrs);
    switch(type.getValue())
    {
      case 0:
        xdrs.putInt(pattern);
        break;
      case 1:
        xdrs.putInt(randomNumberSeed);
        break;
      default:
    }
    xdrs.setLength(_base);
  }

  public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
  {
    int _last = xdrs.getInt() + xdrs.getPosition();
    type.xdrDecode(xdrs);
    switch(type.getValue())
    {
      case 0:
        pattern = xdrs.getInt();
        break;
      case 1:
        randomNumberSeed = xdrs.getInt();
        break;
      default:
    }
    xdrs.skip(_last - xdrs.getPosition());
  }

  private static final long serialVersionUID = 1L;
}
