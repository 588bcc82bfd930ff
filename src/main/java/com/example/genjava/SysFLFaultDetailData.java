/*
 * Holds one record of eleven values (nine strings, the int faultSection and the double i0) and
 * converts it to and from Apache Thrift protocols and Java serialization. A string counts as set
 * when it is non-null, while faultSection and i0 keep their set state in one shared bit field that
 * setters, unset methods, the copy constructor, clear and both read paths update. read and write
 * hand the work to one of two nested schemes: a standard one that tags every value with its field
 * id and type, and a tuple one that writes a leading block of presence flags followed by bare
 * values in id order. The _Fields enum and metaDataMap link ids and names to fields for the
 * generic setFieldValue, getFieldValue and isSet accessors, and equals, hashCode, compareTo and
 * toString all walk the fields in id order.
 */
package com.example.genjava;

/**
 * Fields are public and mutable with no synchronization, so callers sharing an instance must
 * coordinate themselves; Java serialization does not copy fields directly but goes through
 * writeObject and readObject, which encode the struct with the compact protocol.
 */
public class SysFLFaultDetailData implements org.apache.thrift.TBase<SysFLFaultDetailData, SysFLFaultDetailData._Fields>, java.io.Serializable, Cloneable, Comparable<SysFLFaultDetailData> {
  /**
   * Struct descriptor passed to writeStructBegin by the standard scheme; only its name is carried,
   * and the tuple scheme does not use it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SysFLFaultDetailData");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id; the id and type here must agree
   * with the matching case in the standard read switch, otherwise incoming values for that field
   * are skipped instead of stored.
   */
  private static final org.apache.thrift.protocol.TField DEVICE_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("deviceName", org.apache.thrift.protocol.TType.STRING, (short)1);
  private static final org.apache.thrift.protocol.TField DEVICE_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("deviceCode", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField FAULT_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("faultTime", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField FAULT_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("faultType", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField SWITCH_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("switchStatus", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField FAULT_THRESHOLD_FIELD_DESC = new org.apache.thrift.protocol.TField("faultThreshold", org.apache.thrift.protocol.TType.STRING, (short)6);
  /**
   * faultSection is the only 32-bit integer on the wire, and i0 below is the only double; every
   * other field travels as a string.
   */
  private static final org.apache.thrift.protocol.TField FAULT_SECTION_FIELD_DESC = new org.apache.thrift.protocol.TField("faultSection", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField TRANS_RATIO_FIELD_DESC = new org.apache.thrift.protocol.TField("transRatio", org.apache.thrift.protocol.TType.STRING, (short)8);
  private static final org.apache.thrift.protocol.TField QUICK_BREAK_FIELD_DESC = new org.apache.thrift.protocol.TField("quickBreak", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField OVER_FLOW_FIELD_DESC = new org.apache.thrift.protocol.TField("overFlow", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField I0_FIELD_DESC = new org.apache.thrift.protocol.TField("i0", org.apache.thrift.protocol.TType.DOUBLE, (short)11);

  /**
   * Both factories are shared singletons; scheme() picks between them on every read and write, and
   * each getScheme call returns a fresh scheme object.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new SysFLFaultDetailDataStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new SysFLFaultDetailDataTupleSchemeFactory();

  /**
   * Assigning any of these string fields directly is equivalent to calling its setter, because a
   * string's set state is nothing more than whether it is non-null.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String deviceName;
  public @org.apache.thrift.annotation.Nullable java.lang.String deviceCode;
  public @org.apache.thrift.annotation.Nullable java.lang.String faultTime;
  public @org.apache.thrift.annotation.Nullable java.lang.String faultType;
  public @org.apache.thrift.annotation.Nullable java.lang.String switchStatus;
  public @org.apache.thrift.annotation.Nullable java.lang.String faultThreshold;
  /**
   * A direct assignment to faultSection leaves its bit in __isset_bitfield untouched, so
   * isSetFaultSection, compareTo and the tuple writer would still treat it as unset;
   * setFaultSection changes both together.
   */
  public int faultSection;
  public @org.apache.thrift.annotation.Nullable java.lang.String transRatio;
  public @org.apache.thrift.annotation.Nullable java.lang.String quickBreak;
  public @org.apache.thrift.annotation.Nullable java.lang.String overFlow;
  /**
   * Same rule as faultSection: assign through setI0 so that bit 1 of __isset_bitfield is raised
   * along with the value.
   */
  public double i0;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs a field id with its wire name; ids 1 to 11 must stay identical to those
     * in the field descriptors, in findByThriftId and in both scheme switch orders.
     */
    DEVICE_NAME((short)1, "deviceName"),
    DEVICE_CODE((short)2, "deviceCode"),
    FAULT_TIME((short)3, "faultTime"),
    FAULT_TYPE((short)4, "faultType"),
    SWITCH_STATUS((short)5, "switchStatus"),
    FAULT_THRESHOLD((short)6, "faultThreshold"),
    FAULT_SECTION((short)7, "faultSection"),
    TRANS_RATIO((short)8, "transRatio"),
    QUICK_BREAK((short)9, "quickBreak"),
    OVER_FLOW((short)10, "overFlow"),
    I0((short)11, "i0");

    /**
     * Name lookup table filled once in the static block below; keys are the wire names such as
     * "deviceName", not the constant names such as DEVICE_NAME.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      // EnumSet.allOf yields every constant, so each of the eleven wire names is registered
      // exactly once.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Maps ids 1 to 11 straight to constants; any other id, for example 0 or 12, falls through
      // to default and yields null, which callers must check.
      switch(fieldId) {
        case 1: // DEVICE_NAME
          return DEVICE_NAME;
        case 2: // DEVICE_CODE
          return DEVICE_CODE;
        case 3: // FAULT_TIME
          return FAULT_TIME;
        case 4: // FAULT_TYPE
          return FAULT_TYPE;
        case 5: // SWITCH_STATUS
          return SWITCH_STATUS;
        case 6: // FAULT_THRESHOLD
          return FAULT_THRESHOLD;
        case 7: // FAULT_SECTION
          return FAULT_SECTION;
        case 8: // TRANS_RATIO
          return TRANS_RATIO;
        case 9: // QUICK_BREAK
          return QUICK_BREAK;
        case 10: // OVER_FLOW
          return OVER_FLOW;
        case 11: // I0
          return I0;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(12) gets null from findByThriftId and throws
      // IllegalArgumentException with the message "Field 12 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(java.lang.String name) {
      // A name that was never registered, including null, gets null back from the HashMap rather
      // than an exception.
      return byName.get(name);
    }

    /**
     * The id and wire name are fixed when each constant is built and are read through
     * getThriftFieldId and getFieldName.
     */
    private final short _thriftId;
    private final java.lang.String _fieldName;

    _Fields(short thriftId, java.lang.String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public java.lang.String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __FAULTSECTION_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 records whether faultSection is set and bit 1 whether
   * i0 is set; strings need no bit because null already marks them unset.
   */
  private static final int __I0_ISSET_ID = 1;
  /**
   * Starts at 0, so both primitives begin unset. Example: setFaultSection(5) then setI0(1.5) gives
   * 3 (binary 11), and a later unsetFaultSection drops it to 2 while faultSection still holds 5.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only map from each field to its name, requirement and wire type, published for code that
   * inspects structs generically.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the declaration order of _Fields, so iterating metaDataMap visits
    // ids 1 to 11 in order.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with the DEFAULT requirement, and validate checks nothing, so no
    // field is ever required on read or write.
    tmpMap.put(_Fields.DEVICE_NAME, new org.apache.thrift.meta_data.FieldMetaData("deviceName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEVICE_CODE, new org.apache.thrift.meta_data.FieldMetaData("deviceCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FAULT_TIME, new org.apache.thrift.meta_data.FieldMetaData("faultTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FAULT_TYPE, new org.apache.thrift.meta_data.FieldMetaData("faultType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SWITCH_STATUS, new org.apache.thrift.meta_data.FieldMetaData("switchStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FAULT_THRESHOLD, new org.apache.thrift.meta_data.FieldMetaData("faultThreshold", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FAULT_SECTION, new org.apache.thrift.meta_data.FieldMetaData("faultSection", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.TRANS_RATIO, new org.apache.thrift.meta_data.FieldMetaData("transRatio", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.QUICK_BREAK, new org.apache.thrift.meta_data.FieldMetaData("quickBreak", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.OVER_FLOW, new org.apache.thrift.meta_data.FieldMetaData("overFlow", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.I0, new org.apache.thrift.meta_data.FieldMetaData("i0", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // Wrapped as unmodifiable before publication, so later puts from outside throw instead of
    // changing the shared metadata.
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global metadata registry, where it can be
    // looked up by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SysFLFaultDetailData.class, metaDataMap);
  }

  /**
   * Leaves every string null and both primitives at zero with their bits clear, so every field
   * reports unset.
   */
  public SysFLFaultDetailData() {
  }

  public SysFLFaultDetailData(
    java.lang.String deviceName,
    java.lang.String deviceCode,
    java.lang.String faultTime,
    java.lang.String faultType,
    java.lang.String switchStatus,
    java.lang.String faultThreshold,
    int faultSection,
    java.lang.String transRatio,
    java.lang.String quickBreak,
    java.lang.String overFlow,
    double i0)
  {
    // Runs the no-argument constructor first; the assignments below then fill every field.
    this();
    this.deviceName = deviceName;
    this.deviceCode = deviceCode;
    this.faultTime = faultTime;
    this.faultType = faultType;
    this.switchStatus = switchStatus;
    this.faultThreshold = faultThreshold;
    this.faultSection = faultSection;
    // Marks faultSection set even when the value passed is 0, so a caller cannot use this
    // constructor to leave it unset; the same holds for i0 below.
    setFaultSectionIsSet(true);
    this.transRatio = transRatio;
    this.quickBreak = quickBreak;
    this.overFlow = overFlow;
    this.i0 = i0;
    setI0IsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SysFLFaultDetailData(SysFLFaultDetailData other) {
    // The bit field is copied first so the copy reports the same set state for faultSection and i0
    // as the source, including when a primitive holds a value that was later unset.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDeviceName()) {
      // Strings are immutable, so sharing the reference gives an independent copy; a null source
      // field simply leaves the copy's field null.
      this.deviceName = other.deviceName;
    }
    if (other.isSetDeviceCode()) {
      this.deviceCode = other.deviceCode;
    }
    if (other.isSetFaultTime()) {
      this.faultTime = other.faultTime;
    }
    if (other.isSetFaultType()) {
      this.faultType = other.faultType;
    }
    if (other.isSetSwitchStatus()) {
      this.switchStatus = other.switchStatus;
    }
    if (other.isSetFaultThreshold()) {
      this.faultThreshold = other.faultThreshold;
    }
    // Primitives are copied without checking their bits, since the bit field copied above already
    // carries their set state.
    this.faultSection = other.faultSection;
    if (other.isSetTransRatio()) {
      this.transRatio = other.transRatio;
    }
    if (other.isSetQuickBreak()) {
      this.quickBreak = other.quickBreak;
    }
    if (other.isSetOverFlow()) {
      this.overFlow = other.overFlow;
    }
    this.i0 = other.i0;
  }

  @Override
  public SysFLFaultDetailData deepCopy() {
    // Returns a new instance built by the copy constructor; changes to either object afterwards do
    // not affect the other.
    return new SysFLFaultDetailData(this);
  }

  @Override
  public void clear() {
    // Returns the struct to the same state as the no-argument constructor: strings null,
    // primitives zero and both bits clear.
    this.deviceName = null;
    this.deviceCode = null;
    this.faultTime = null;
    this.faultType = null;
    this.switchStatus = null;
    this.faultThreshold = null;
    // The bit is cleared before the value is zeroed; both steps are needed because
    // unsetFaultSection alone would leave the old number in place.
    setFaultSectionIsSet(false);
    this.faultSection = 0;
    this.transRatio = null;
    this.quickBreak = null;
    this.overFlow = null;
    setI0IsSet(false);
    this.i0 = 0.0;
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getDeviceName() {
    return this.deviceName;
  }

  /**
   * Returns this so setters can be chained, for example new
   * SysFLFaultDetailData().setDeviceName(a).setFaultSection(3).
   */
  public SysFLFaultDetailData setDeviceName(@org.apache.thrift.annotation.Nullable java.lang.String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

  /**
   * Unsetting a string field just nulls it; afterwards getDeviceName returns null and the standard
   * writer omits the field.
   */
  public void unsetDeviceName() {
    this.deviceName = null;
  }

  /** Returns true if field deviceName is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceName() {
    // Set state for a string is pure null-ness, so an empty string still counts as set and is
    // written to the wire.
    return this.deviceName != null;
  }

  /**
   * Passing true does nothing, because a string can only become set by receiving a non-null value;
   * passing false nulls the field. The read paths call this with true right after assigning the
   * value.
   */
  public void setDeviceNameIsSet(boolean value) {
    if (!value) {
      this.deviceName = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getDeviceCode() {
    return this.deviceCode;
  }

  public SysFLFaultDetailData setDeviceCode(@org.apache.thrift.annotation.Nullable java.lang.String deviceCode) {
    this.deviceCode = deviceCode;
    return this;
  }

  public void unsetDeviceCode() {
    this.deviceCode = null;
  }

  /** Returns true if field deviceCode is set (has been assigned a value) and false otherwise */
  public boolean isSetDeviceCode() {
    return this.deviceCode != null;
  }

  public void setDeviceCodeIsSet(boolean value) {
    if (!value) {
      this.deviceCode = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getFaultTime() {
    return this.faultTime;
  }

  public SysFLFaultDetailData setFaultTime(@org.apache.thrift.annotation.Nullable java.lang.String faultTime) {
    this.faultTime = faultTime;
    return this;
  }

  public void unsetFaultTime() {
    this.faultTime = null;
  }

  /** Returns true if field faultTime is set (has been assigned a value) and false otherwise */
  public boolean isSetFaultTime() {
    return this.faultTime != null;
  }

  public void setFaultTimeIsSet(boolean value) {
    if (!value) {
      this.faultTime = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getFaultType() {
    return this.faultType;
  }

  public SysFLFaultDetailData setFaultType(@org.apache.thrift.annotation.Nullable java.lang.String faultType) {
    this.faultType = faultType;
    return this;
  }

  public void unsetFaultType() {
    this.faultType = null;
  }

  /** Returns true if field faultType is set (has been assigned a value) and false otherwise */
  public boolean isSetFaultType() {
    return this.faultType != null;
  }

  public void setFaultTypeIsSet(boolean value) {
    if (!value) {
      this.faultType = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getSwitchStatus() {
    return this.switchStatus;
  }

  public SysFLFaultDetailData setSwitchStatus(@org.apache.thrift.annotation.Nullable java.lang.String switchStatus) {
    this.switchStatus = switchStatus;
    return this;
  }

  public void unsetSwitchStatus() {
    this.switchStatus = null;
  }

  /** Returns true if field switchStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetSwitchStatus() {
    return this.switchStatus != null;
  }

  public void setSwitchStatusIsSet(boolean value) {
    if (!value) {
      this.switchStatus = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getFaultThreshold() {
    return this.faultThreshold;
  }

  public SysFLFaultDetailData setFaultThreshold(@org.apache.thrift.annotation.Nullable java.lang.String faultThreshold) {
    this.faultThreshold = faultThreshold;
    return this;
  }

  public void unsetFaultThreshold() {
    this.faultThreshold = null;
  }

  /** Returns true if field faultThreshold is set (has been assigned a value) and false otherwise */
  public boolean isSetFaultThreshold() {
    return this.faultThreshold != null;
  }

  public void setFaultThresholdIsSet(boolean value) {
    if (!value) {
      this.faultThreshold = null;
    }
  }

  public int getFaultSection() {
    return this.faultSection;
  }

  /**
   * Stores the value and raises bit 0 in one call, so a later isSetFaultSection returns true even
   * when the value stored is 0.
   */
  public SysFLFaultDetailData setFaultSection(int faultSection) {
    this.faultSection = faultSection;
    setFaultSectionIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored number stays, so getFaultSection keeps returning it while
   * isSetFaultSection reports false.
   */
  public void unsetFaultSection() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __FAULTSECTION_ISSET_ID);
  }

  /** Returns true if field faultSection is set (has been assigned a value) and false otherwise */
  public boolean isSetFaultSection() {
    // Reads bit 0 of __isset_bitfield, independent of the stored value; a struct holding
    // faultSection 0 can report either true or false here.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __FAULTSECTION_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value; used by setFaultSection, clear, the
   * all-values constructor and both readers.
   */
  public void setFaultSectionIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __FAULTSECTION_ISSET_ID, value);
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getTransRatio() {
    return this.transRatio;
  }

  public SysFLFaultDetailData setTransRatio(@org.apache.thrift.annotation.Nullable java.lang.String transRatio) {
    this.transRatio = transRatio;
    return this;
  }

  public void unsetTransRatio() {
    this.transRatio = null;
  }

  /** Returns true if field transRatio is set (has been assigned a value) and false otherwise */
  public boolean isSetTransRatio() {
    return this.transRatio != null;
  }

  public void setTransRatioIsSet(boolean value) {
    if (!value) {
      this.transRatio = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getQuickBreak() {
    return this.quickBreak;
  }

  public SysFLFaultDetailData setQuickBreak(@org.apache.thrift.annotation.Nullable java.lang.String quickBreak) {
    this.quickBreak = quickBreak;
    return this;
  }

  public void unsetQuickBreak() {
    this.quickBreak = null;
  }

  /** Returns true if field quickBreak is set (has been assigned a value) and false otherwise */
  public boolean isSetQuickBreak() {
    return this.quickBreak != null;
  }

  public void setQuickBreakIsSet(boolean value) {
    if (!value) {
      this.quickBreak = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getOverFlow() {
    return this.overFlow;
  }

  public SysFLFaultDetailData setOverFlow(@org.apache.thrift.annotation.Nullable java.lang.String overFlow) {
    this.overFlow = overFlow;
    return this;
  }

  public void unsetOverFlow() {
    this.overFlow = null;
  }

  /** Returns true if field overFlow is set (has been assigned a value) and false otherwise */
  public boolean isSetOverFlow() {
    return this.overFlow != null;
  }

  public void setOverFlowIsSet(boolean value) {
    if (!value) {
      this.overFlow = null;
    }
  }

  public double getI0() {
    return this.i0;
  }

  /**
   * Stores the value and raises bit 1, the flag that isSetI0, compareTo and the tuple writer
   * consult.
   */
  public SysFLFaultDetailData setI0(double i0) {
    this.i0 = i0;
    setI0IsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only; the double keeps its previous value and getI0 still returns it.
   */
  public void unsetI0() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __I0_ISSET_ID);
  }

  /** Returns true if field i0 is set (has been assigned a value) and false otherwise */
  public boolean isSetI0() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __I0_ISSET_ID);
  }

  public void setI0IsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __I0_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields: a null value unsets the field and any other value is cast to
   * the field's type, so a value of the wrong class throws ClassCastException. A null field throws
   * NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    switch (field) {
    case DEVICE_NAME:
      if (value == null) {
        unsetDeviceName();
      } else {
        setDeviceName((java.lang.String)value);
      }
      break;

    case DEVICE_CODE:
      if (value == null) {
        unsetDeviceCode();
      } else {
        setDeviceCode((java.lang.String)value);
      }
      break;

    case FAULT_TIME:
      if (value == null) {
        unsetFaultTime();
      } else {
        setFaultTime((java.lang.String)value);
      }
      break;

    case FAULT_TYPE:
      if (value == null) {
        unsetFaultType();
      } else {
        setFaultType((java.lang.String)value);
      }
      break;

    case SWITCH_STATUS:
      if (value == null) {
        unsetSwitchStatus();
      } else {
        setSwitchStatus((java.lang.String)value);
      }
      break;

    case FAULT_THRESHOLD:
      if (value == null) {
        unsetFaultThreshold();
      } else {
        setFaultThreshold((java.lang.String)value);
      }
      break;

    case FAULT_SECTION:
      if (value == null) {
        unsetFaultSection();
      } else {
        // The Integer is unboxed into setFaultSection, which also raises the set bit; to clear it,
        // pass null rather than 0.
        setFaultSection((java.lang.Integer)value);
      }
      break;

    case TRANS_RATIO:
      if (value == null) {
        unsetTransRatio();
      } else {
        setTransRatio((java.lang.String)value);
      }
      break;

    case QUICK_BREAK:
      if (value == null) {
        unsetQuickBreak();
      } else {
        setQuickBreak((java.lang.String)value);
      }
      break;

    case OVER_FLOW:
      if (value == null) {
        unsetOverFlow();
      } else {
        setOverFlow((java.lang.String)value);
      }
      break;

    case I0:
      if (value == null) {
        unsetI0();
      } else {
        // Expects a Double; passing an Integer or other Number here throws ClassCastException
        // rather than converting.
        setI0((java.lang.Double)value);
      }
      break;

    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    // Returns the current value whatever its set state; faultSection and i0 come back boxed as
    // Integer and Double, even when their bits are clear.
    switch (field) {
    case DEVICE_NAME:
      return getDeviceName();

    case DEVICE_CODE:
      return getDeviceCode();

    case FAULT_TIME:
      return getFaultTime();

    case FAULT_TYPE:
      return getFaultType();

    case SWITCH_STATUS:
      return getSwitchStatus();

    case FAULT_THRESHOLD:
      return getFaultThreshold();

    case FAULT_SECTION:
      return getFaultSection();

    case TRANS_RATIO:
      return getTransRatio();

    case QUICK_BREAK:
      return getQuickBreak();

    case OVER_FLOW:
      return getOverFlow();

    case I0:
      return getI0();

    }
    // Reached only if the switch matched no case.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException, before the switch would fail on
    // it.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_NAME:
      return isSetDeviceName();
    case DEVICE_CODE:
      return isSetDeviceCode();
    case FAULT_TIME:
      return isSetFaultTime();
    case FAULT_TYPE:
      return isSetFaultType();
    case SWITCH_STATUS:
      return isSetSwitchStatus();
    case FAULT_THRESHOLD:
      return isSetFaultThreshold();
    case FAULT_SECTION:
      return isSetFaultSection();
    case TRANS_RATIO:
      return isSetTransRatio();
    case QUICK_BREAK:
      return isSetQuickBreak();
    case OVER_FLOW:
      return isSetOverFlow();
    case I0:
      return isSetI0();
    }
    throw new java.lang.IllegalStateException();
  }

  @Override
  public boolean equals(java.lang.Object that) {
    // Any non-null object of this class goes to the typed equals below; objects of other classes
    // are never equal.
    if (that == null)
      return false;
    if (that instanceof SysFLFaultDetailData)
      return this.equals((SysFLFaultDetailData)that);
    return false;
  }

  /**
   * Compares field by field in id order: a string pair matches when both are null or both are
   * equal, and one null against one non-null returns false immediately.
   */
  public boolean equals(SysFLFaultDetailData that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // The leading true has no effect on the result; presence is decided only by isSetDeviceName.
    boolean this_present_deviceName = true && this.isSetDeviceName();
    boolean that_present_deviceName = true && that.isSetDeviceName();
    if (this_present_deviceName || that_present_deviceName) {
      if (!(this_present_deviceName && that_present_deviceName))
        return false;
      if (!this.deviceName.equals(that.deviceName))
        return false;
    }

    boolean this_present_deviceCode = true && this.isSetDeviceCode();
    boolean that_present_deviceCode = true && that.isSetDeviceCode();
    if (this_present_deviceCode || that_present_deviceCode) {
      if (!(this_present_deviceCode && that_present_deviceCode))
        return false;
      if (!this.deviceCode.equals(that.deviceCode))
        return false;
    }

    boolean this_present_faultTime = true && this.isSetFaultTime();
    boolean that_present_faultTime = true && that.isSetFaultTime();
    if (this_present_faultTime || that_present_faultTime) {
      if (!(this_present_faultTime && that_present_faultTime))
        return false;
      if (!this.faultTime.equals(that.faultTime))
        return false;
    }

    boolean this_present_faultType = true && this.isSetFaultType();
    boolean that_present_faultType = true && that.isSetFaultType();
    if (this_present_faultType || that_present_faultType) {
      if (!(this_present_faultType && that_present_faultType))
        return false;
      if (!this.faultType.equals(that.faultType))
        return false;
    }

    boolean this_present_switchStatus = true && this.isSetSwitchStatus();
    boolean that_present_switchStatus = true && that.isSetSwitchStatus();
    if (this_present_switchStatus || that_present_switchStatus) {
      if (!(this_present_switchStatus && that_present_switchStatus))
        return false;
      if (!this.switchStatus.equals(that.switchStatus))
        return false;
    }

    boolean this_present_faultThreshold = true && this.isSetFaultThreshold();
    boolean that_present_faultThreshold = true && that.isSetFaultThreshold();
    if (this_present_faultThreshold || that_present_faultThreshold) {
      if (!(this_present_faultThreshold && that_present_faultThreshold))
        return false;
      if (!this.faultThreshold.equals(that.faultThreshold))
        return false;
    }

    // faultSection is compared whether or not its bit is set, so two structs that differ only in
    // whether faultSection is marked set are still equal when the numbers match.
    boolean this_present_faultSection = true;
    boolean that_present_faultSection = true;
    if (this_present_faultSection || that_present_faultSection) {
      if (!(this_present_faultSection && that_present_faultSection))
        return false;
      if (this.faultSection != that.faultSection)
        return false;
    }

    boolean this_present_transRatio = true && this.isSetTransRatio();
    boolean that_present_transRatio = true && that.isSetTransRatio();
    if (this_present_transRatio || that_present_transRatio) {
      if (!(this_present_transRatio && that_present_transRatio))
        return false;
      if (!this.transRatio.equals(that.transRatio))
        return false;
    }

    boolean this_present_quickBreak = true && this.isSetQuickBreak();
    boolean that_present_quickBreak = true && that.isSetQuickBreak();
    if (this_present_quickBreak || that_present_quickBreak) {
      if (!(this_present_quickBreak && that_present_quickBreak))
        return false;
      if (!this.quickBreak.equals(that.quickBreak))
        return false;
    }

    boolean this_present_overFlow = true && this.isSetOverFlow();
    boolean that_present_overFlow = true && that.isSetOverFlow();
    if (this_present_overFlow || that_present_overFlow) {
      if (!(this_present_overFlow && that_present_overFlow))
        return false;
      if (!this.overFlow.equals(that.overFlow))
        return false;
    }

    // i0 is likewise compared by value alone with !=, ignoring bit 1.
    boolean this_present_i0 = true;
    boolean that_present_i0 = true;
    if (this_present_i0 || that_present_i0) {
      if (!(this_present_i0 && that_present_i0))
        return false;
      if (this.i0 != that.i0)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mixes each field in id order with multiplier 8191; int overflow wraps silently, which only
    // changes the spread of values and never throws.
    int hashCode = 1;

    // Each string adds a marker for its presence before its own hash. Example: with deviceName
    // unset, hashCode becomes 1 * 8191 + 524287 = 532478 and no string hash is added.
    hashCode = hashCode * 8191 + ((isSetDeviceName()) ? 131071 : 524287);
    if (isSetDeviceName())
      hashCode = hashCode * 8191 + deviceName.hashCode();

    hashCode = hashCode * 8191 + ((isSetDeviceCode()) ? 131071 : 524287);
    if (isSetDeviceCode())
      hashCode = hashCode * 8191 + deviceCode.hashCode();

    hashCode = hashCode * 8191 + ((isSetFaultTime()) ? 131071 : 524287);
    if (isSetFaultTime())
      hashCode = hashCode * 8191 + faultTime.hashCode();

    hashCode = hashCode * 8191 + ((isSetFaultType()) ? 131071 : 524287);
    if (isSetFaultType())
      hashCode = hashCode * 8191 + faultType.hashCode();

    hashCode = hashCode * 8191 + ((isSetSwitchStatus()) ? 131071 : 524287);
    if (isSetSwitchStatus())
      hashCode = hashCode * 8191 + switchStatus.hashCode();

    hashCode = hashCode * 8191 + ((isSetFaultThreshold()) ? 131071 : 524287);
    if (isSetFaultThreshold())
      hashCode = hashCode * 8191 + faultThreshold.hashCode();

    // faultSection is mixed in directly with no presence marker, matching equals, which also
    // ignores its set bit.
    hashCode = hashCode * 8191 + faultSection;

    hashCode = hashCode * 8191 + ((isSetTransRatio()) ? 131071 : 524287);
    if (isSetTransRatio())
      hashCode = hashCode * 8191 + transRatio.hashCode();

    hashCode = hashCode * 8191 + ((isSetQuickBreak()) ? 131071 : 524287);
    if (isSetQuickBreak())
      hashCode = hashCode * 8191 + quickBreak.hashCode();

    hashCode = hashCode * 8191 + ((isSetOverFlow()) ? 131071 : 524287);
    if (isSetOverFlow())
      hashCode = hashCode * 8191 + overFlow.hashCode();

    // The double is reduced to an int by TBaseHelper.hashCode before being mixed in.
    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(i0);

    return hashCode;
  }

  @Override
  public int compareTo(SysFLFaultDetailData other) {
    // Structs of different runtime classes order by class name. other must be non-null, since
    // other.getClass() is called first.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, unset sorts before set. Example: this has deviceName null and
    // other has it set, so Boolean.compare(false, true) returns -1 and this sorts first without
    // looking further.
    lastComparison = java.lang.Boolean.compare(isSetDeviceName(), other.isSetDeviceName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deviceName, other.deviceName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetDeviceCode(), other.isSetDeviceCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDeviceCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deviceCode, other.deviceCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetFaultTime(), other.isSetFaultTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFaultTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.faultTime, other.faultTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetFaultType(), other.isSetFaultType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFaultType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.faultType, other.faultType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetSwitchStatus(), other.isSetSwitchStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSwitchStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.switchStatus, other.switchStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetFaultThreshold(), other.isSetFaultThreshold());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFaultThreshold()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.faultThreshold, other.faultThreshold);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike equals, the ordering takes the set bit of faultSection into account, so two structs
    // can be equal yet compare as nonzero when only that bit differs.
    lastComparison = java.lang.Boolean.compare(isSetFaultSection(), other.isSetFaultSection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFaultSection()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.faultSection, other.faultSection);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetTransRatio(), other.isSetTransRatio());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTransRatio()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.transRatio, other.transRatio);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetQuickBreak(), other.isSetQuickBreak());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQuickBreak()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.quickBreak, other.quickBreak);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetOverFlow(), other.isSetOverFlow());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOverFlow()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.overFlow, other.overFlow);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.compare(isSetI0(), other.isSetI0());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetI0()) {
      // Values are compared only when both sides are set, because a difference in set state has
      // already returned above.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.i0, other.i0);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    // Returns null for ids outside 1 to 11, the same as _Fields.findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol's scheme decides the wire layout; values missing from the input keep whatever
    // this instance already held.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Writes the whole struct using the layout of the protocol's scheme, standard or tuple.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public java.lang.String toString() {
    // Output looks like SysFLFaultDetailData(deviceName:x, deviceCode:null, ...), with null
    // strings printed as the word null.
    java.lang.StringBuilder sb = new java.lang.StringBuilder("SysFLFaultDetailData(");

    sb.append("deviceName:");
    if (this.deviceName == null) {
      sb.append("null");
    } else {
      sb.append(this.deviceName);
    }
    sb.append(", ");
    sb.append("deviceCode:");
    if (this.deviceCode == null) {
      sb.append("null");
    } else {
      sb.append(this.deviceCode);
    }
    sb.append(", ");
    sb.append("faultTime:");
    if (this.faultTime == null) {
      sb.append("null");
    } else {
      sb.append(this.faultTime);
    }
    sb.append(", ");
    sb.append("faultType:");
    if (this.faultType == null) {
      sb.append("null");
    } else {
      sb.append(this.faultType);
    }
    sb.append(", ");
    sb.append("switchStatus:");
    if (this.switchStatus == null) {
      sb.append("null");
    } else {
      sb.append(this.switchStatus);
    }
    sb.append(", ");
    sb.append("faultThreshold:");
    if (this.faultThreshold == null) {
      sb.append("null");
    } else {
      sb.append(this.faultThreshold);
    }
    sb.append(", ");
    sb.append("faultSection:");
    // Primitives are printed whatever their set state, so an unset faultSection shows its stored
    // number, 0 after clear.
    sb.append(this.faultSection);
    sb.append(", ");
    sb.append("transRatio:");
    if (this.transRatio == null) {
      sb.append("null");
    } else {
      sb.append(this.transRatio);
    }
    sb.append(", ");
    sb.append("quickBreak:");
    if (this.quickBreak == null) {
      sb.append("null");
    } else {
      sb.append(this.quickBreak);
    }
    sb.append(", ");
    sb.append("overFlow:");
    if (this.overFlow == null) {
      sb.append("null");
    } else {
      sb.append(this.overFlow);
    }
    sb.append(", ");
    sb.append("i0:");
    sb.append(this.i0);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, so any combination of set and unset fields passes; both schemes call it,
   * before writing and after reading.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Serializes by writing the struct through the compact protocol over the object stream; a Thrift
   * failure is rethrown as IOException with the original as its cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact-protocol bytes produced by writeObject; fields absent from the stream keep
   * their defaults, and Thrift errors surface as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Runs after the bit field has been zeroed, so only values actually present in the stream
      // can mark a primitive as set.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    // Chooses the standard scheme factory only when the protocol reports StandardScheme; any other
    // scheme gets the tuple factory, whose scheme casts the protocol to TTupleProtocol.
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }

  private static class SysFLFaultDetailDataStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    /**
     * Each call returns a new scheme; the scheme holds no state of its own between calls.
     */
    public SysFLFaultDetailDataStandardScheme getScheme() {
      return new SysFLFaultDetailDataStandardScheme();
    }
  }

  private static class SysFLFaultDetailDataStandardScheme extends org.apache.thrift.scheme.StandardScheme<SysFLFaultDetailData> {

    /**
     * Reads tagged fields until a STOP marker, storing each known id whose wire type matches and
     * marking it set; values not sent are left unchanged rather than cleared.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SysFLFaultDetailData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each iteration consumes one field header giving its wire type and id.
        schemeField = iprot.readFieldBegin();
        // The STOP type ends the struct; this is the only exit from the loop apart from a thrown
        // exception.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric id, so a renamed field still reads correctly as long as its id
        // is unchanged.
        switch (schemeField.id) {
          case 1: // DEVICE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deviceName = iprot.readString();
              struct.setDeviceNameIsSet(true);
            } else { 
              // A known id arriving with an unexpected type is skipped whole, keeping the stream
              // aligned for the next header. Example: id 7 sent as STRING leaves faultSection and
              // its bit as they were.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEVICE_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.deviceCode = iprot.readString();
              struct.setDeviceCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // FAULT_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.faultTime = iprot.readString();
              struct.setFaultTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // FAULT_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.faultType = iprot.readString();
              struct.setFaultTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SWITCH_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.switchStatus = iprot.readString();
              struct.setSwitchStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // FAULT_THRESHOLD
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.faultThreshold = iprot.readString();
              struct.setFaultThresholdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // FAULT_SECTION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.faultSection = iprot.readI32();
              struct.setFaultSectionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TRANS_RATIO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.transRatio = iprot.readString();
              struct.setTransRatioIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // QUICK_BREAK
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.quickBreak = iprot.readString();
              struct.setQuickBreakIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // OVER_FLOW
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.overFlow = iprot.readString();
              struct.setOverFlowIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // I0
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.i0 = iprot.readDouble();
              struct.setI0IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this struct does not know, such as 12, are skipped in the same way, so the reader
          // accepts data that carries extra fields.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, stored or skipped, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Called once every field has been read; since validate checks nothing, any subset of fields
      // is accepted.
      struct.validate();
    }

    /**
     * Writes fields in id order, each with its descriptor, and omits only null strings.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, SysFLFaultDetailData struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null string produces no field at all, so a reader of this output leaves that field
      // unchanged.
      if (struct.deviceName != null) {
        oprot.writeFieldBegin(DEVICE_NAME_FIELD_DESC);
        oprot.writeString(struct.deviceName);
        oprot.writeFieldEnd();
      }
      if (struct.deviceCode != null) {
        oprot.writeFieldBegin(DEVICE_CODE_FIELD_DESC);
        oprot.writeString(struct.deviceCode);
        oprot.writeFieldEnd();
      }
      if (struct.faultTime != null) {
        oprot.writeFieldBegin(FAULT_TIME_FIELD_DESC);
        oprot.writeString(struct.faultTime);
        oprot.writeFieldEnd();
      }
      if (struct.faultType != null) {
        oprot.writeFieldBegin(FAULT_TYPE_FIELD_DESC);
        oprot.writeString(struct.faultType);
        oprot.writeFieldEnd();
      }
      if (struct.switchStatus != null) {
        oprot.writeFieldBegin(SWITCH_STATUS_FIELD_DESC);
        oprot.writeString(struct.switchStatus);
        oprot.writeFieldEnd();
      }
      if (struct.faultThreshold != null) {
        oprot.writeFieldBegin(FAULT_THRESHOLD_FIELD_DESC);
        oprot.writeString(struct.faultThreshold);
        oprot.writeFieldEnd();
      }
      // faultSection is written even when its bit is clear. Example: after clear(), 0 is written,
      // and the standard reader then stores 0 and marks it set.
      oprot.writeFieldBegin(FAULT_SECTION_FIELD_DESC);
      oprot.writeI32(struct.faultSection);
      oprot.writeFieldEnd();
      if (struct.transRatio != null) {
        oprot.writeFieldBegin(TRANS_RATIO_FIELD_DESC);
        oprot.writeString(struct.transRatio);
        oprot.writeFieldEnd();
      }
      if (struct.quickBreak != null) {
        oprot.writeFieldBegin(QUICK_BREAK_FIELD_DESC);
        oprot.writeString(struct.quickBreak);
        oprot.writeFieldEnd();
      }
      if (struct.overFlow != null) {
        oprot.writeFieldBegin(OVER_FLOW_FIELD_DESC);
        oprot.writeString(struct.overFlow);
        oprot.writeFieldEnd();
      }
      // i0 is also written unconditionally, as its current double, 0.0 after clear().
      oprot.writeFieldBegin(I0_FIELD_DESC);
      oprot.writeDouble(struct.i0);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop; leaving it out would make the reader run
      // on into whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SysFLFaultDetailDataTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public SysFLFaultDetailDataTupleScheme getScheme() {
      return new SysFLFaultDetailDataTupleScheme();
    }
  }

  private static class SysFLFaultDetailDataTupleScheme extends org.apache.thrift.scheme.TupleScheme<SysFLFaultDetailData> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SysFLFaultDetailData struct) throws org.apache.thrift.TException {
      // The cast fails with ClassCastException unless the protocol really is a TTupleProtocol;
      // scheme() sends every non-standard protocol here.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Flag positions 0 to 10 stand for field ids 1 to 11. Unlike the standard writer, an unset
      // faultSection or i0 is left out here instead of being sent as its stored value.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetDeviceName()) {
        optionals.set(0);
      }
      if (struct.isSetDeviceCode()) {
        optionals.set(1);
      }
      if (struct.isSetFaultTime()) {
        optionals.set(2);
      }
      if (struct.isSetFaultType()) {
        optionals.set(3);
      }
      if (struct.isSetSwitchStatus()) {
        optionals.set(4);
      }
      if (struct.isSetFaultThreshold()) {
        optionals.set(5);
      }
      if (struct.isSetFaultSection()) {
        optionals.set(6);
      }
      if (struct.isSetTransRatio()) {
        optionals.set(7);
      }
      if (struct.isSetQuickBreak()) {
        optionals.set(8);
      }
      if (struct.isSetOverFlow()) {
        optionals.set(9);
      }
      if (struct.isSetI0()) {
        optionals.set(10);
      }
      // Writes the eleven presence flags ahead of any value; the reader must ask for the same
      // count of 11 to stay aligned.
      oprot.writeBitSet(optionals, 11);
      // Values follow with no headers, only for flagged fields and strictly in flag order.
      // Example: with only deviceName and i0 set, flags 0 and 10 are raised and just one string
      // then one double are written.
      if (struct.isSetDeviceName()) {
        oprot.writeString(struct.deviceName);
      }
      if (struct.isSetDeviceCode()) {
        oprot.writeString(struct.deviceCode);
      }
      if (struct.isSetFaultTime()) {
        oprot.writeString(struct.faultTime);
      }
      if (struct.isSetFaultType()) {
        oprot.writeString(struct.faultType);
      }
      if (struct.isSetSwitchStatus()) {
        oprot.writeString(struct.switchStatus);
      }
      if (struct.isSetFaultThreshold()) {
        oprot.writeString(struct.faultThreshold);
      }
      if (struct.isSetFaultSection()) {
        oprot.writeI32(struct.faultSection);
      }
      if (struct.isSetTransRatio()) {
        oprot.writeString(struct.transRatio);
      }
      if (struct.isSetQuickBreak()) {
        oprot.writeString(struct.quickBreak);
      }
      if (struct.isSetOverFlow()) {
        oprot.writeString(struct.overFlow);
      }
      if (struct.isSetI0()) {
        oprot.writeDouble(struct.i0);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SysFLFaultDetailData struct) throws org.apache.thrift.TException {
      // Mirror of the tuple writer; any change to the field list or its order must be made on both
      // sides, because nothing on the wire names the fields.
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads exactly 11 flags, matching writeBitSet(optionals, 11) in the writer.
      java.util.BitSet incoming = iprot.readBitSet(11);
      // Each flagged value is read in the same order it was written and marked set; fields whose
      // flag is clear keep whatever value they already held.
      if (incoming.get(0)) {
        struct.deviceName = iprot.readString();
        struct.setDeviceNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.deviceCode = iprot.readString();
        struct.setDeviceCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.faultTime = iprot.readString();
        struct.setFaultTimeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.faultType = iprot.readString();
        struct.setFaultTypeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.switchStatus = iprot.readString();
        struct.setSwitchStatusIsSet(true);
      }
      if (incoming.get(5)) {
        struct.faultThreshold = iprot.readString();
        struct.setFaultThresholdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.faultSection = iprot.readI32();
        struct.setFaultSectionIsSet(true);
      }
      if (incoming.get(7)) {
        struct.transRatio = iprot.readString();
        struct.setTransRatioIsSet(true);
      }
      if (incoming.get(8)) {
        struct.quickBreak = iprot.readString();
        struct.setQuickBreakIsSet(true);
      }
      if (incoming.get(9)) {
        struct.overFlow = iprot.readString();
        struct.setOverFlowIsSet(true);
      }
      if (incoming.get(10)) {
        struct.i0 = iprot.readDouble();
        struct.setI0IsSet(true);
      }
    }
  }

}
