package zaltevo.api.runtime;

import java.util.HashMap;

/**
 * Describes a C-style union encoding.
 *
 */
public class UnionSpec extends TypeSpec {

  /**
   * Whether this is a variable or fixed length union.
   */
  public boolean                              isVarLen;

  /**
   * A map from names to their bindings in this union.
   */
  public HashMap<String, AlternateBinding>    nameMap;

  /**
   * A map from case values to their bindings in this union.
   */
  public HashMap<Integer, AlternateBinding>   caseMap;

  /**
   * The name of the discriminator field for this union.
   */
  public String                               discrimName;

  /**
   * The type specification for the discriminator field of this union.
   */
  public TypeSpec                             discrimType;

  /**
   * The alternates in this union.
   */
  public AlternateBinding[]                   alternates;

  /**
   * The binding for this union to be used when the discriminator field's value
   * does not correspond to any of the alternates in this union.
   */
  public TypeBinding                          defaultBinding;

  /**
   * The Java Class that corresponds to this UnionSpec
   */
  public Class<?>   cls;


  public UnionSpec(boolean isVarLen,
		   String discrimName,
		   TypeSpec discrimType,
		   AlternateBinding[] alternates,
		   Class<?> cls) {
	  this(isVarLen, discrimName, discrimType, null, null, alternates, cls);
  }

  public UnionSpec(boolean isVarLen,
                    String discrimName,
                    TypeSpec discrimType,
                    String defaultCaseLabel,
                    TypeSpec defaultType,
                    AlternateBinding[] alternates,
		    Class<?> cls) {
    super(TypeCode.UNION);
    this.isVarLen = isVarLen;
    this.discrimName = discrimName;
    this.discrimType = discrimType;
    this.alternates = alternates;
    this.cls = cls;

    if(defaultCaseLabel == null)
      defaultBinding = null;
    else
      defaultBinding = new TypeBinding(defaultCaseLabel, defaultType);

    nameMap = new HashMap<String, AlternateBinding>(alternates.length);
    for(int i = 0; i < alternates.length; ++i)
      if(alternates[i].itemName != null)
        nameMap.put(alternates[i].itemName, alternates[i]);


    caseMap = new HashMap<Integer, AlternateBinding>(alternates.length);
    for(int i = 0; i < alternates.length; ++i)
      caseMap.put(alternates[i].caseValue, alternates[i]);
  }
}
