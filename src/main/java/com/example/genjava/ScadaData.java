/*
 * Holds one record of twelve typed values and converts it to and from Apache Thrift protocols.
 * Nine numeric fields each have a presence bit in one shared short bitfield, while the three
 * strings count as present whenever they are non-null. The setters, unset methods, copy
 * constructor, clear and both readers keep these bits in step with the values. Reads and writes go
 * through scheme(), which picks either a field-tagged standard scheme or a positional tuple scheme
 * from the protocol passed in. Java serialization reuses the same path over the compact protocol,
 * and equals, hashCode and compareTo compare field values.
 */
package com.example.genjava;

/**
 * The second type argument ties the TBase contract to the _Fields enum below, so library code can
 * address this struct's fields by constant, by numeric id or by name.
 */
public class ScadaData implements org.apache.thrift.TBase<ScadaData, ScadaData._Fields>, java.io.Serializable, Cloneable, Comparable<ScadaData> {
  /**
   * Passed to writeStructBegin by the standard writer; the tuple writer never uses it because it
   * writes no struct header.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ScadaData");

  /**
   * Each descriptor pairs a field name, a wire type and a numeric id. The id and type must agree
   * with _Fields, metaDataMap and the standard reader's switch: for example, id 6 is DOUBLE for
   * m_value, and a field that arrives with id 6 but another type is skipped rather than read.
   */
  private static final org.apache.thrift.protocol.TField M_PHASE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_phase", org.apache.thrift.protocol.TType.I16, (short)1);
  private static final org.apache.thrift.protocol.TField M_SC_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_scType", org.apache.thrift.protocol.TType.I16, (short)2);
  private static final org.apache.thrift.protocol.TField M_DATA_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_dataType", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField M_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_timeStamp", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField M_DEV_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devTimeStamp", org.apache.thrift.protocol.TType.I64, (short)5);
  private static final org.apache.thrift.protocol.TField M_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_value", org.apache.thrift.protocol.TType.DOUBLE, (short)6);
  private static final org.apache.thrift.protocol.TField M_VALUE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_valueType", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField M_POINT_ATTR_FIELD_DESC = new org.apache.thrift.protocol.TField("m_pointAttr", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField M_PROTOCOL_ATTR_FIELD_DESC = new org.apache.thrift.protocol.TField("m_protocolAttr", org.apache.thrift.protocol.TType.I32, (short)9);
  private static final org.apache.thrift.protocol.TField M_DESC_CHS_FIELD_DESC = new org.apache.thrift.protocol.TField("m_descCHS", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField M_DESC_EN_FIELD_DESC = new org.apache.thrift.protocol.TField("m_descEN", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField M_VALUE_STR_FIELD_DESC = new org.apache.thrift.protocol.TField("m_valueStr", org.apache.thrift.protocol.TType.STRING, (short)12);

  /**
   * scheme() picks one of these two factories on every read or write, and each getScheme call
   * returns a fresh scheme object, so no scheme state is kept between calls.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new ScadaDataStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new ScadaDataTupleSchemeFactory();

  /**
   * These public fields can be assigned directly, but that does not touch __isset_bitfield. The
   * tuple writer writes m_phase, m_scType and m_devTimeStamp only when their bit is set, so a
   * value assigned without the setter is dropped in tuple form.
   */
  public short m_phase;
  public short m_scType;
  /**
   * The standard reader throws TProtocolException when this field is absent from the stream, and
   * the tuple scheme writes and reads it unconditionally.
   */
  public int m_dataType; // required
  public long m_timeStamp; // required
  /**
   * Marked DEFAULT in metaDataMap, so unlike m_timeStamp it is not checked after a standard read,
   * and the tuple scheme sends it only when its bit is set.
   */
  public long m_devTimeStamp;
  public double m_value; // required
  public int m_valueType; // required
  public int m_pointAttr; // required
  public int m_protocolAttr; // required
  /**
   * The string fields have no isset bit; null is the unset state, so setting a field to null and
   * unsetting it are the same operation.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String m_descCHS;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_descEN;
  public @org.apache.thrift.annotation.Nullable java.lang.String m_valueStr;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids run from 1 to 12 with no gaps. Each id must match the findByThriftId switch, the
     * FIELD_DESC constants and the reader's cases, or lookups and decoding will disagree.
     */
    M_PHASE((short)1, "m_phase"),
    M_SC_TYPE((short)2, "m_scType"),
    M_DATA_TYPE((short)3, "m_dataType"),
    M_TIME_STAMP((short)4, "m_timeStamp"),
    M_DEV_TIME_STAMP((short)5, "m_devTimeStamp"),
    M_VALUE((short)6, "m_value"),
    M_VALUE_TYPE((short)7, "m_valueType"),
    M_POINT_ATTR((short)8, "m_pointAttr"),
    M_PROTOCOL_ATTR((short)9, "m_protocolAttr"),
    M_DESC_CHS((short)10, "m_descCHS"),
    M_DESC_EN((short)11, "m_descEN"),
    M_VALUE_STR((short)12, "m_valueStr");

    /**
     * Filled once in the static block below and only read afterwards. Keys are the exact wire
     * names, so lookups are case-sensitive.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      // Each constant has a distinct name, so no entry overwrites another and the map ends up with
      // twelve keys.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id back to its constant. Ids outside 1..12, such as 0 or 13, fall to the
      // default branch and return null, which fieldForId passes on unchanged.
      switch(fieldId) {
        case 1: // M_PHASE
          return M_PHASE;
        case 2: // M_SC_TYPE
          return M_SC_TYPE;
        case 3: // M_DATA_TYPE
          return M_DATA_TYPE;
        case 4: // M_TIME_STAMP
          return M_TIME_STAMP;
        case 5: // M_DEV_TIME_STAMP
          return M_DEV_TIME_STAMP;
        case 6: // M_VALUE
          return M_VALUE;
        case 7: // M_VALUE_TYPE
          return M_VALUE_TYPE;
        case 8: // M_POINT_ATTR
          return M_POINT_ATTR;
        case 9: // M_PROTOCOL_ATTR
          return M_PROTOCOL_ATTR;
        case 10: // M_DESC_CHS
          return M_DESC_CHS;
        case 11: // M_DESC_EN
          return M_DESC_EN;
        case 12: // M_VALUE_STR
          return M_VALUE_STR;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the lookup that can return null. For id 13 this throws IllegalArgumentException with
      // the message "Field 13 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(java.lang.String name) {
      // A name that is not a key returns null; a null name also returns null, because HashMap
      // accepts a null lookup and no key here is null.
      return byName.get(name);
    }

    /**
     * Both values are fixed when the constant is created and are only read through the two
     * getters.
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
  private static final int __M_PHASE_ISSET_ID = 0;
  /**
   * Bit positions 0 to 8 inside __isset_bitfield, one for each numeric field in id order. The
   * three string fields have no position, because for them null means unset.
   */
  private static final int __M_SC_TYPE_ISSET_ID = 1;
  private static final int __M_DATA_TYPE_ISSET_ID = 2;
  private static final int __M_TIME_STAMP_ISSET_ID = 3;
  private static final int __M_DEV_TIME_STAMP_ISSET_ID = 4;
  private static final int __M_VALUE_ISSET_ID = 5;
  private static final int __M_VALUE_TYPE_ISSET_ID = 6;
  private static final int __M_POINT_ATTR_ISSET_ID = 7;
  private static final int __M_PROTOCOL_ATTR_ISSET_ID = 8;
  /**
   * A short has 16 bits, of which 9 are used here. Zero means no numeric field is set, which is
   * the state after the no-argument constructor, after clear, and at the start of readObject.
   */
  private short __isset_bitfield = 0;
  /**
   * Maps each field constant to its name, requirement level and wire type, for library code that
   * inspects structs generically.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields iterates in declaration order, which is id order 1 to 12.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // DEFAULT requirement: m_phase may be missing from a standard stream without an error.
    tmpMap.put(_Fields.M_PHASE, new org.apache.thrift.meta_data.FieldMetaData("m_phase", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    tmpMap.put(_Fields.M_SC_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_scType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I16)));
    // REQUIRED requirement: this level matches the presence checks the standard reader runs after
    // it reaches the STOP marker.
    tmpMap.put(_Fields.M_DATA_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_dataType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_timeStamp", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_DEV_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_devTimeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_VALUE, new org.apache.thrift.meta_data.FieldMetaData("m_value", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M_VALUE_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_valueType", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_POINT_ATTR, new org.apache.thrift.meta_data.FieldMetaData("m_pointAttr", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_PROTOCOL_ATTR, new org.apache.thrift.meta_data.FieldMetaData("m_protocolAttr", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_DESC_CHS, new org.apache.thrift.meta_data.FieldMetaData("m_descCHS", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_DESC_EN, new org.apache.thrift.meta_data.FieldMetaData("m_descEN", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_VALUE_STR, new org.apache.thrift.meta_data.FieldMetaData("m_valueStr", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Made unmodifiable before it is published, so neither callers nor the registry can change the
    // descriptions.
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map with the library under this class, so
    // FieldMetaData.getStructMetaDataMap(ScadaData.class) returns it.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ScadaData.class, metaDataMap);
  }

  /**
   * All numeric fields start at zero with their bits clear and all strings start as null, so isSet
   * reports false for every field.
   */
  public ScadaData() {
  }

  /**
   * Sets all nine numeric fields and marks each as set. The strings are stored as given, so
   * passing null for m_descEN leaves that field unset.
   */
  public ScadaData(
    short m_phase,
    short m_scType,
    int m_dataType,
    long m_timeStamp,
    long m_devTimeStamp,
    double m_value,
    int m_valueType,
    int m_pointAttr,
    int m_protocolAttr,
    java.lang.String m_descCHS,
    java.lang.String m_descEN,
    java.lang.String m_valueStr)
  {
    this();
    this.m_phase = m_phase;
    setM_phaseIsSet(true);
    this.m_scType = m_scType;
    setM_scTypeIsSet(true);
    this.m_dataType = m_dataType;
    setM_dataTypeIsSet(true);
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    this.m_devTimeStamp = m_devTimeStamp;
    setM_devTimeStampIsSet(true);
    this.m_value = m_value;
    setM_valueIsSet(true);
    this.m_valueType = m_valueType;
    setM_valueTypeIsSet(true);
    this.m_pointAttr = m_pointAttr;
    setM_pointAttrIsSet(true);
    this.m_protocolAttr = m_protocolAttr;
    setM_protocolAttrIsSet(true);
    this.m_descCHS = m_descCHS;
    this.m_descEN = m_descEN;
    this.m_valueStr = m_valueStr;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ScadaData(ScadaData other) {
    // Copies the whole bitfield first, so every presence bit carries over unchanged. The numeric
    // values are then copied whether or not their bits are set.
    __isset_bitfield = other.__isset_bitfield;
    this.m_phase = other.m_phase;
    this.m_scType = other.m_scType;
    this.m_dataType = other.m_dataType;
    this.m_timeStamp = other.m_timeStamp;
    this.m_devTimeStamp = other.m_devTimeStamp;
    this.m_value = other.m_value;
    this.m_valueType = other.m_valueType;
    this.m_pointAttr = other.m_pointAttr;
    this.m_protocolAttr = other.m_protocolAttr;
    // The test only avoids assigning null over null. When it passes, the copy holds the same
    // String reference, which is harmless because Java strings are immutable.
    if (other.isSetM_descCHS()) {
      this.m_descCHS = other.m_descCHS;
    }
    if (other.isSetM_descEN()) {
      this.m_descEN = other.m_descEN;
    }
    if (other.isSetM_valueStr()) {
      this.m_valueStr = other.m_valueStr;
    }
  }

  /**
   * Delegates to the copy constructor, so the result is equal to this struct under equals and
   * keeps the same presence bits.
   */
  public ScadaData deepCopy() {
    return new ScadaData(this);
  }

  /**
   * Leaves the struct as the no-argument constructor creates it: every bit clear, every number
   * zero or 0.0, and every string null. Afterwards isSet returns false for every field.
   */
  public void clear() {
    setM_phaseIsSet(false);
    this.m_phase = 0;
    setM_scTypeIsSet(false);
    this.m_scType = 0;
    setM_dataTypeIsSet(false);
    this.m_dataType = 0;
    setM_timeStampIsSet(false);
    this.m_timeStamp = 0;
    setM_devTimeStampIsSet(false);
    this.m_devTimeStamp = 0;
    setM_valueIsSet(false);
    this.m_value = 0.0;
    setM_valueTypeIsSet(false);
    this.m_valueType = 0;
    setM_pointAttrIsSet(false);
    this.m_pointAttr = 0;
    setM_protocolAttrIsSet(false);
    this.m_protocolAttr = 0;
    this.m_descCHS = null;
    this.m_descEN = null;
    this.m_valueStr = null;
  }

  /**
   * Returns the stored value even when the field is unset, for example 0 after clear. Call
   * isSetM_phase to tell an unset field from one that was set to 0.
   */
  public short getM_phase() {
    return this.m_phase;
  }

  /**
   * Returns this so calls can be chained, as in new
   * ScadaData().setM_phase((short)1).setM_value(2.5), which sets bits 0 and 5.
   */
  public ScadaData setM_phase(short m_phase) {
    this.m_phase = m_phase;
    setM_phaseIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and leaves m_phase holding its old number. The standard writer still sends
   * that number, because it writes every numeric field without checking its bit.
   */
  public void unsetM_phase() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_PHASE_ISSET_ID);
  }

  /** Returns true if field m_phase is set (has been assigned a value) and false otherwise */
  public boolean isSetM_phase() {
    // EncodingUtils.testBit checks bit 0 of the bitfield; the other isSet methods differ only in
    // the bit position.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_PHASE_ISSET_ID);
  }

  /**
   * Passing false clears the bit and passing true sets it. The value field is left as it is either
   * way.
   */
  public void setM_phaseIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_PHASE_ISSET_ID, value);
  }

  public short getM_scType() {
    return this.m_scType;
  }

  public ScadaData setM_scType(short m_scType) {
    this.m_scType = m_scType;
    setM_scTypeIsSet(true);
    return this;
  }

  public void unsetM_scType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_SC_TYPE_ISSET_ID);
  }

  /** Returns true if field m_scType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_scType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_SC_TYPE_ISSET_ID);
  }

  public void setM_scTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_SC_TYPE_ISSET_ID, value);
  }

  /**
   * Read alone, this cannot show whether m_dataType was ever received. A standard read that
   * completes guarantees the bit is set, because the reader throws otherwise.
   */
  public int getM_dataType() {
    return this.m_dataType;
  }

  public ScadaData setM_dataType(int m_dataType) {
    this.m_dataType = m_dataType;
    setM_dataTypeIsSet(true);
    return this;
  }

  /**
   * After this call a standard writer still sends m_dataType, but the tuple writer sends it too,
   * because tuple encoding writes the required fields without checking their bits.
   */
  public void unsetM_dataType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DATA_TYPE_ISSET_ID);
  }

  /** Returns true if field m_dataType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_dataType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DATA_TYPE_ISSET_ID);
  }

  public void setM_dataTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DATA_TYPE_ISSET_ID, value);
  }

  public long getM_timeStamp() {
    return this.m_timeStamp;
  }

  public ScadaData setM_timeStamp(long m_timeStamp) {
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    return this;
  }

  public void unsetM_timeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_TIME_STAMP_ISSET_ID);
  }

  /** Returns true if field m_timeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_timeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_TIME_STAMP_ISSET_ID);
  }

  public void setM_timeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_TIME_STAMP_ISSET_ID, value);
  }

  /**
   * Like the other numeric getters, this returns 0 for a field that was never set, because Java
   * initialises long fields to zero.
   */
  public long getM_devTimeStamp() {
    return this.m_devTimeStamp;
  }

  public ScadaData setM_devTimeStamp(long m_devTimeStamp) {
    this.m_devTimeStamp = m_devTimeStamp;
    setM_devTimeStampIsSet(true);
    return this;
  }

  public void unsetM_devTimeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DEV_TIME_STAMP_ISSET_ID);
  }

  /** Returns true if field m_devTimeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devTimeStamp() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DEV_TIME_STAMP_ISSET_ID);
  }

  public void setM_devTimeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DEV_TIME_STAMP_ISSET_ID, value);
  }

  /**
   * Returns 0.0 when the field was never set, or whatever value was last stored before
   * unsetM_value.
   */
  public double getM_value() {
    return this.m_value;
  }

  public ScadaData setM_value(double m_value) {
    this.m_value = m_value;
    setM_valueIsSet(true);
    return this;
  }

  /**
   * Clearing the bit does not affect equals or hashCode, which both use the raw value, but
   * compareTo does look at the bit.
   */
  public void unsetM_value() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_VALUE_ISSET_ID);
  }

  /** Returns true if field m_value is set (has been assigned a value) and false otherwise */
  public boolean isSetM_value() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_VALUE_ISSET_ID);
  }

  public void setM_valueIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_VALUE_ISSET_ID, value);
  }

  public int getM_valueType() {
    return this.m_valueType;
  }

  public ScadaData setM_valueType(int m_valueType) {
    this.m_valueType = m_valueType;
    setM_valueTypeIsSet(true);
    return this;
  }

  public void unsetM_valueType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_VALUE_TYPE_ISSET_ID);
  }

  /** Returns true if field m_valueType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_valueType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_VALUE_TYPE_ISSET_ID);
  }

  public void setM_valueTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_VALUE_TYPE_ISSET_ID, value);
  }

  public int getM_pointAttr() {
    return this.m_pointAttr;
  }

  public ScadaData setM_pointAttr(int m_pointAttr) {
    this.m_pointAttr = m_pointAttr;
    setM_pointAttrIsSet(true);
    return this;
  }

  public void unsetM_pointAttr() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_POINT_ATTR_ISSET_ID);
  }

  /** Returns true if field m_pointAttr is set (has been assigned a value) and false otherwise */
  public boolean isSetM_pointAttr() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_POINT_ATTR_ISSET_ID);
  }

  public void setM_pointAttrIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_POINT_ATTR_ISSET_ID, value);
  }

  public int getM_protocolAttr() {
    return this.m_protocolAttr;
  }

  public ScadaData setM_protocolAttr(int m_protocolAttr) {
    this.m_protocolAttr = m_protocolAttr;
    setM_protocolAttrIsSet(true);
    return this;
  }

  public void unsetM_protocolAttr() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_PROTOCOL_ATTR_ISSET_ID);
  }

  /** Returns true if field m_protocolAttr is set (has been assigned a value) and false otherwise */
  public boolean isSetM_protocolAttr() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_PROTOCOL_ATTR_ISSET_ID);
  }

  public void setM_protocolAttrIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_PROTOCOL_ATTR_ISSET_ID, value);
  }

  /**
   * Null means the field is unset, so callers must check for null or call isSetM_descCHS before
   * using the result.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_descCHS() {
    return this.m_descCHS;
  }

  /**
   * Passing null here unsets the field. No separate bit needs updating, because presence is the
   * same as non-null.
   */
  public ScadaData setM_descCHS(@org.apache.thrift.annotation.Nullable java.lang.String m_descCHS) {
    this.m_descCHS = m_descCHS;
    return this;
  }

  public void unsetM_descCHS() {
    this.m_descCHS = null;
  }

  /** Returns true if field m_descCHS is set (has been assigned a value) and false otherwise */
  public boolean isSetM_descCHS() {
    return this.m_descCHS != null;
  }

  /**
   * setM_descCHSIsSet(true) does nothing, because a string becomes present only when it is
   * assigned a non-null value.
   */
  public void setM_descCHSIsSet(boolean value) {
    if (!value) {
      this.m_descCHS = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_descEN() {
    return this.m_descEN;
  }

  public ScadaData setM_descEN(@org.apache.thrift.annotation.Nullable java.lang.String m_descEN) {
    this.m_descEN = m_descEN;
    return this;
  }

  public void unsetM_descEN() {
    this.m_descEN = null;
  }

  /** Returns true if field m_descEN is set (has been assigned a value) and false otherwise */
  public boolean isSetM_descEN() {
    return this.m_descEN != null;
  }

  /**
   * Only false has an effect; it nulls m_descEN. The standard and tuple readers call this with
   * true right after assigning a string, which leaves that string in place.
   */
  public void setM_descENIsSet(boolean value) {
    if (!value) {
      this.m_descEN = null;
    }
  }

  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_valueStr() {
    return this.m_valueStr;
  }

  public ScadaData setM_valueStr(@org.apache.thrift.annotation.Nullable java.lang.String m_valueStr) {
    this.m_valueStr = m_valueStr;
    return this;
  }

  public void unsetM_valueStr() {
    this.m_valueStr = null;
  }

  /** Returns true if field m_valueStr is set (has been assigned a value) and false otherwise */
  public boolean isSetM_valueStr() {
    return this.m_valueStr != null;
  }

  public void setM_valueStrIsSet(boolean value) {
    if (!value) {
      this.m_valueStr = null;
    }
  }

  /**
   * A null value unsets the chosen field; any other value is cast to the field's boxed type and
   * unboxed into the setter. A wrongly boxed value, such as an Integer for M_PHASE, throws
   * ClassCastException.
   */
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    switch (field) {
    case M_PHASE:
      if (value == null) {
        unsetM_phase();
      } else {
        setM_phase((java.lang.Short)value);
      }
      break;

    case M_SC_TYPE:
      if (value == null) {
        unsetM_scType();
      } else {
        setM_scType((java.lang.Short)value);
      }
      break;

    case M_DATA_TYPE:
      if (value == null) {
        unsetM_dataType();
      } else {
        setM_dataType((java.lang.Integer)value);
      }
      break;

    case M_TIME_STAMP:
      if (value == null) {
        unsetM_timeStamp();
      } else {
        setM_timeStamp((java.lang.Long)value);
      }
      break;

    case M_DEV_TIME_STAMP:
      if (value == null) {
        unsetM_devTimeStamp();
      } else {
        setM_devTimeStamp((java.lang.Long)value);
      }
      break;

    case M_VALUE:
      if (value == null) {
        unsetM_value();
      } else {
        setM_value((java.lang.Double)value);
      }
      break;

    case M_VALUE_TYPE:
      if (value == null) {
        unsetM_valueType();
      } else {
        setM_valueType((java.lang.Integer)value);
      }
      break;

    case M_POINT_ATTR:
      if (value == null) {
        unsetM_pointAttr();
      } else {
        setM_pointAttr((java.lang.Integer)value);
      }
      break;

    case M_PROTOCOL_ATTR:
      if (value == null) {
        unsetM_protocolAttr();
      } else {
        setM_protocolAttr((java.lang.Integer)value);
      }
      break;

    case M_DESC_CHS:
      if (value == null) {
        unsetM_descCHS();
      } else {
        setM_descCHS((java.lang.String)value);
      }
      break;

    case M_DESC_EN:
      if (value == null) {
        unsetM_descEN();
      } else {
        setM_descEN((java.lang.String)value);
      }
      break;

    case M_VALUE_STR:
      if (value == null) {
        unsetM_valueStr();
      } else {
        setM_valueStr((java.lang.String)value);
      }
      break;

    }
  }

  /**
   * Numeric values are autoboxed, for example m_value 2.5 is returned as a Double. The value is
   * returned even when the field is unset.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    switch (field) {
    case M_PHASE:
      return getM_phase();

    case M_SC_TYPE:
      return getM_scType();

    case M_DATA_TYPE:
      return getM_dataType();

    case M_TIME_STAMP:
      return getM_timeStamp();

    case M_DEV_TIME_STAMP:
      return getM_devTimeStamp();

    case M_VALUE:
      return getM_value();

    case M_VALUE_TYPE:
      return getM_valueType();

    case M_POINT_ATTR:
      return getM_pointAttr();

    case M_PROTOCOL_ATTR:
      return getM_protocolAttr();

    case M_DESC_CHS:
      return getM_descCHS();

    case M_DESC_EN:
      return getM_descEN();

    case M_VALUE_STR:
      return getM_valueStr();

    }
    // Reached only if the switch matches no case. A null field throws NullPointerException at the
    // switch before getting here, because switching on a null enum does so in Java.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checked explicitly so that a null field gives IllegalArgumentException rather than the
    // NullPointerException the switch below would throw.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    switch (field) {
    case M_PHASE:
      return isSetM_phase();
    case M_SC_TYPE:
      return isSetM_scType();
    case M_DATA_TYPE:
      return isSetM_dataType();
    case M_TIME_STAMP:
      return isSetM_timeStamp();
    case M_DEV_TIME_STAMP:
      return isSetM_devTimeStamp();
    case M_VALUE:
      return isSetM_value();
    case M_VALUE_TYPE:
      return isSetM_valueType();
    case M_POINT_ATTR:
      return isSetM_pointAttr();
    case M_PROTOCOL_ATTR:
      return isSetM_protocolAttr();
    case M_DESC_CHS:
      return isSetM_descCHS();
    case M_DESC_EN:
      return isSetM_descEN();
    case M_VALUE_STR:
      return isSetM_valueStr();
    }
    throw new java.lang.IllegalStateException();
  }

  @Override
  public boolean equals(java.lang.Object that) {
    // Any object that is not a ScadaData, including null, is unequal; otherwise the typed overload
    // decides.
    if (that == null)
      return false;
    if (that instanceof ScadaData)
      return this.equals((ScadaData)that);
    return false;
  }

  public boolean equals(ScadaData that) {
    if (that == null)
      return false;
    // The same-reference shortcut returns true before any field is compared.
    if (this == that)
      return true;

    // For numeric fields, presence is fixed at true on both sides, so the values are compared
    // whatever their bits say. Two structs that differ only in isset bits are therefore equal.
    boolean this_present_m_phase = true;
    boolean that_present_m_phase = true;
    if (this_present_m_phase || that_present_m_phase) {
      if (!(this_present_m_phase && that_present_m_phase))
        return false;
      if (this.m_phase != that.m_phase)
        return false;
    }

    boolean this_present_m_scType = true;
    boolean that_present_m_scType = true;
    if (this_present_m_scType || that_present_m_scType) {
      if (!(this_present_m_scType && that_present_m_scType))
        return false;
      if (this.m_scType != that.m_scType)
        return false;
    }

    boolean this_present_m_dataType = true;
    boolean that_present_m_dataType = true;
    if (this_present_m_dataType || that_present_m_dataType) {
      if (!(this_present_m_dataType && that_present_m_dataType))
        return false;
      if (this.m_dataType != that.m_dataType)
        return false;
    }

    boolean this_present_m_timeStamp = true;
    boolean that_present_m_timeStamp = true;
    if (this_present_m_timeStamp || that_present_m_timeStamp) {
      if (!(this_present_m_timeStamp && that_present_m_timeStamp))
        return false;
      if (this.m_timeStamp != that.m_timeStamp)
        return false;
    }

    boolean this_present_m_devTimeStamp = true;
    boolean that_present_m_devTimeStamp = true;
    if (this_present_m_devTimeStamp || that_present_m_devTimeStamp) {
      if (!(this_present_m_devTimeStamp && that_present_m_devTimeStamp))
        return false;
      if (this.m_devTimeStamp != that.m_devTimeStamp)
        return false;
    }

    boolean this_present_m_value = true;
    boolean that_present_m_value = true;
    if (this_present_m_value || that_present_m_value) {
      if (!(this_present_m_value && that_present_m_value))
        return false;
      // The double comparison uses !=, so 0.0 and -0.0 match, while two distinct structs both
      // holding NaN do not.
      if (this.m_value != that.m_value)
        return false;
    }

    boolean this_present_m_valueType = true;
    boolean that_present_m_valueType = true;
    if (this_present_m_valueType || that_present_m_valueType) {
      if (!(this_present_m_valueType && that_present_m_valueType))
        return false;
      if (this.m_valueType != that.m_valueType)
        return false;
    }

    boolean this_present_m_pointAttr = true;
    boolean that_present_m_pointAttr = true;
    if (this_present_m_pointAttr || that_present_m_pointAttr) {
      if (!(this_present_m_pointAttr && that_present_m_pointAttr))
        return false;
      if (this.m_pointAttr != that.m_pointAttr)
        return false;
    }

    boolean this_present_m_protocolAttr = true;
    boolean that_present_m_protocolAttr = true;
    if (this_present_m_protocolAttr || that_present_m_protocolAttr) {
      if (!(this_present_m_protocolAttr && that_present_m_protocolAttr))
        return false;
      if (this.m_protocolAttr != that.m_protocolAttr)
        return false;
    }

    // A string is present when it is non-null. Both null counts as a match, exactly one null makes
    // the structs unequal, and two non-null strings are compared with String.equals.
    boolean this_present_m_descCHS = true && this.isSetM_descCHS();
    boolean that_present_m_descCHS = true && that.isSetM_descCHS();
    if (this_present_m_descCHS || that_present_m_descCHS) {
      if (!(this_present_m_descCHS && that_present_m_descCHS))
        return false;
      if (!this.m_descCHS.equals(that.m_descCHS))
        return false;
    }

    boolean this_present_m_descEN = true && this.isSetM_descEN();
    boolean that_present_m_descEN = true && that.isSetM_descEN();
    if (this_present_m_descEN || that_present_m_descEN) {
      if (!(this_present_m_descEN && that_present_m_descEN))
        return false;
      if (!this.m_descEN.equals(that.m_descEN))
        return false;
    }

    boolean this_present_m_valueStr = true && this.isSetM_valueStr();
    boolean that_present_m_valueStr = true && that.isSetM_valueStr();
    if (this_present_m_valueStr || that_present_m_valueStr) {
      if (!(this_present_m_valueStr && that_present_m_valueStr))
        return false;
      if (!this.m_valueStr.equals(that.m_valueStr))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Folds each field in with multiplier 8191. Tracing the start with m_phase 2 and m_scType 0
    // gives 1*8191+2 = 8193, then 8193*8191+0 = 67108863. Later steps overflow and wrap, as int
    // arithmetic does.
    int hashCode = 1;

    hashCode = hashCode * 8191 + m_phase;

    hashCode = hashCode * 8191 + m_scType;

    hashCode = hashCode * 8191 + m_dataType;

    // The long and double fields go through TBaseHelper.hashCode, which reduces them to an int
    // before they are mixed in.
    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_timeStamp);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_devTimeStamp);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_value);

    hashCode = hashCode * 8191 + m_valueType;

    hashCode = hashCode * 8191 + m_pointAttr;

    hashCode = hashCode * 8191 + m_protocolAttr;

    // Mixes in one constant when the string is present and another when it is null, then the
    // string's own hash when present. Numeric fields have no such marker, so isset bits never
    // affect the hash, matching equals.
    hashCode = hashCode * 8191 + ((isSetM_descCHS()) ? 131071 : 524287);
    if (isSetM_descCHS())
      hashCode = hashCode * 8191 + m_descCHS.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_descEN()) ? 131071 : 524287);
    if (isSetM_descEN())
      hashCode = hashCode * 8191 + m_descEN.hashCode();

    hashCode = hashCode * 8191 + ((isSetM_valueStr()) ? 131071 : 524287);
    if (isSetM_valueStr())
      hashCode = hashCode * 8191 + m_valueStr.hashCode();

    return hashCode;
  }

  @Override
  public int compareTo(ScadaData other) {
    // Sorts objects of different runtime classes by class name. Objects of the same class continue
    // to the field comparisons.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with m_phase unset sorts before one
    // with it set: FALSE.compareTo(TRUE) returns -1 before any values are looked at.
    lastComparison = java.lang.Boolean.valueOf(isSetM_phase()).compareTo(other.isSetM_phase());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_phase()) {
      // Reached only when both bits agree. When both are set, the values decide; when both are
      // unset, the values are not compared and the next field is checked.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_phase, other.m_phase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_scType()).compareTo(other.isSetM_scType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_scType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_scType, other.m_scType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_dataType()).compareTo(other.isSetM_dataType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_dataType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_dataType, other.m_dataType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_timeStamp()).compareTo(other.isSetM_timeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_timeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_timeStamp, other.m_timeStamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_devTimeStamp()).compareTo(other.isSetM_devTimeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_devTimeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devTimeStamp, other.m_devTimeStamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_value()).compareTo(other.isSetM_value());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_value()) {
      // The double values are compared only when both m_value bits are set; when both are unset,
      // differing values still compare as equal here.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_value, other.m_value);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_valueType()).compareTo(other.isSetM_valueType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_valueType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_valueType, other.m_valueType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_pointAttr()).compareTo(other.isSetM_pointAttr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_pointAttr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_pointAttr, other.m_pointAttr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_protocolAttr()).compareTo(other.isSetM_protocolAttr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_protocolAttr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_protocolAttr, other.m_protocolAttr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_descCHS()).compareTo(other.isSetM_descCHS());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_descCHS()) {
      // By this point both strings are non-null, because presence for strings is the same as
      // non-null and the two presence flags have already matched.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_descCHS, other.m_descCHS);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_descEN()).compareTo(other.isSetM_descEN());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_descEN()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_descEN, other.m_descEN);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_valueStr()).compareTo(other.isSetM_valueStr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_valueStr()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_valueStr, other.m_valueStr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field agreed on presence and, where present, on value, with fields checked
    // in id order 1 to 12.
    return 0;
  }

  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    // Unknown ids give null, with the same behaviour as _Fields.findByThriftId.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // scheme picks the decoder from the protocol, so the same call handles both the field-tagged
    // and the tuple encodings.
    scheme(iprot).read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Symmetric with read: the same protocol instance selects the matching writer.
    scheme(oprot).write(oprot, this);
  }

  @Override
  public java.lang.String toString() {
    // Lists every field in id order, including unset numeric ones as their raw values and null
    // strings as the text null, for example ScadaData(m_phase:0, m_scType:0, ...,
    // m_valueStr:null).
    java.lang.StringBuilder sb = new java.lang.StringBuilder("ScadaData(");
    boolean first = true;

    sb.append("m_phase:");
    sb.append(this.m_phase);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_scType:");
    sb.append(this.m_scType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_dataType:");
    sb.append(this.m_dataType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_timeStamp:");
    sb.append(this.m_timeStamp);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_devTimeStamp:");
    sb.append(this.m_devTimeStamp);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_value:");
    sb.append(this.m_value);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_valueType:");
    sb.append(this.m_valueType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_pointAttr:");
    sb.append(this.m_pointAttr);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_protocolAttr:");
    sb.append(this.m_protocolAttr);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_descCHS:");
    if (this.m_descCHS == null) {
      sb.append("null");
    } else {
      sb.append(this.m_descCHS);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_descEN:");
    if (this.m_descEN == null) {
      sb.append("null");
    } else {
      sb.append(this.m_descEN);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_valueStr:");
    if (this.m_valueStr == null) {
      sb.append("null");
    } else {
      sb.append(this.m_valueStr);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has no body and never throws. The standard scheme calls it at the end of a read and at the
   * start of a write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization hook: encodes the struct in Thrift compact form onto the object stream and
   * wraps any TException in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // TCompactProtocol reports the standard scheme, so scheme() routes this through the
      // field-tagged writer below.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject: it decodes compact Thrift bytes from the stream through the
   * standard reader, and reports any TException as an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      // deserialization skips the constructor, so the isset flags are reset here
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Supplies a new standard scheme on every request made through STANDARD_SCHEME_FACTORY.
   */
  private static class ScadaDataStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaDataStandardScheme getScheme() {
      return new ScadaDataStandardScheme();
    }
  }

  /**
   * Encodes each field with its id and wire type, so fields can arrive in any order, and unknown
   * ones can be skipped.
   */
  private static class ScadaDataStandardScheme extends org.apache.thrift.scheme.StandardScheme<ScadaData> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, ScadaData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // The reader does not clear the struct first, so a field missing from the stream keeps
      // whatever value and bit the struct already had.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // The STOP marker written by writeFieldStop ends the loop. Every field header before it is
        // handled by the switch.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // M_PHASE
            // The wire type must match as well as the id. An m_phase that arrives as I32, for
            // example, is skipped, so m_phase keeps its earlier state.
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.m_phase = iprot.readI16();
              struct.setM_phaseIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // M_SC_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I16) {
              struct.m_scType = iprot.readI16();
              struct.setM_scTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // M_DATA_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_dataType = iprot.readI32();
              struct.setM_dataTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // M_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_timeStamp = iprot.readI64();
              struct.setM_timeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // M_DEV_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_devTimeStamp = iprot.readI64();
              struct.setM_devTimeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // M_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_value = iprot.readDouble();
              struct.setM_valueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // M_VALUE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_valueType = iprot.readI32();
              struct.setM_valueTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // M_POINT_ATTR
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_pointAttr = iprot.readI32();
              struct.setM_pointAttrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // M_PROTOCOL_ATTR
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_protocolAttr = iprot.readI32();
              struct.setM_protocolAttrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // M_DESC_CHS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_descCHS = iprot.readString();
              struct.setM_descCHSIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // M_DESC_EN
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_descEN = iprot.readString();
              struct.setM_descENIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // M_VALUE_STR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_valueStr = iprot.readString();
              struct.setM_valueStrIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by type, so extra fields in a stream do not stop the read.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field, whether it was read or skipped, before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetM_dataType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_dataType' was not found in serialized data! Struct: " + toString());
      }

      // The checks run in id order and the first failure throws, so a stream that lacks both
      // m_dataType and m_value reports only m_dataType.
      if (!struct.isSetM_timeStamp()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_timeStamp' was not found in serialized data! Struct: " + toString());
      }

      if (!struct.isSetM_value()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_value' was not found in serialized data! Struct: " + toString());
      }

      if (!struct.isSetM_valueType()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_valueType' was not found in serialized data! Struct: " + toString());
      }

      if (!struct.isSetM_pointAttr()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_pointAttr' was not found in serialized data! Struct: " + toString());
      }

      if (!struct.isSetM_protocolAttr()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'm_protocolAttr' was not found in serialized data! Struct: " + toString());
      }

      // Runs after the presence checks, so it only sees structs that have all six required numeric
      // fields.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ScadaData struct) throws org.apache.thrift.TException {
      // Called before any bytes are written, so if validation throws, nothing reaches the
      // protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // All nine numeric fields are written whatever their bits say. An unset m_phase therefore
      // goes out as its raw value, usually 0, and comes back set after a standard round trip.
      oprot.writeFieldBegin(M_PHASE_FIELD_DESC);
      oprot.writeI16(struct.m_phase);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_SC_TYPE_FIELD_DESC);
      oprot.writeI16(struct.m_scType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_DATA_TYPE_FIELD_DESC);
      oprot.writeI32(struct.m_dataType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_DEV_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_devTimeStamp);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_VALUE_FIELD_DESC);
      oprot.writeDouble(struct.m_value);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_VALUE_TYPE_FIELD_DESC);
      oprot.writeI32(struct.m_valueType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_POINT_ATTR_FIELD_DESC);
      oprot.writeI32(struct.m_pointAttr);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_PROTOCOL_ATTR_FIELD_DESC);
      oprot.writeI32(struct.m_protocolAttr);
      oprot.writeFieldEnd();
      // Strings are written only when non-null, which is how an unset string stays unset after a
      // round trip.
      if (struct.m_descCHS != null) {
        oprot.writeFieldBegin(M_DESC_CHS_FIELD_DESC);
        oprot.writeString(struct.m_descCHS);
        oprot.writeFieldEnd();
      }
      if (struct.m_descEN != null) {
        oprot.writeFieldBegin(M_DESC_EN_FIELD_DESC);
        oprot.writeString(struct.m_descEN);
        oprot.writeFieldEnd();
      }
      if (struct.m_valueStr != null) {
        oprot.writeFieldBegin(M_VALUE_STR_FIELD_DESC);
        oprot.writeString(struct.m_valueStr);
        oprot.writeFieldEnd();
      }
      // Ends the field list; the reader's loop stops when it sees this marker.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ScadaDataTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaDataTupleScheme getScheme() {
      return new ScadaDataTupleScheme();
    }
  }

  /**
   * Writes values by position with no ids or types, so both sides must use this exact field order
   * and bit layout.
   */
  private static class ScadaDataTupleScheme extends org.apache.thrift.scheme.TupleScheme<ScadaData> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ScadaData struct) throws org.apache.thrift.TException {
      // The cast fails with ClassCastException unless scheme() picked this class for a
      // TTupleProtocol, the only protocol that offers the bitset calls used here.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // The six REQUIRED fields come first, in id order and with no presence data, because the
      // tuple format treats them as always present.
      oprot.writeI32(struct.m_dataType);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeDouble(struct.m_value);
      oprot.writeI32(struct.m_valueType);
      oprot.writeI32(struct.m_pointAttr);
      oprot.writeI32(struct.m_protocolAttr);
      // Presence positions are 0 for m_phase, 1 for m_scType, 2 for m_devTimeStamp, 3 for
      // m_descCHS, 4 for m_descEN and 5 for m_valueStr. With only m_phase and m_descEN present,
      // bits 0 and 4 are set.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetM_phase()) {
        optionals.set(0);
      }
      if (struct.isSetM_scType()) {
        optionals.set(1);
      }
      if (struct.isSetM_devTimeStamp()) {
        optionals.set(2);
      }
      if (struct.isSetM_descCHS()) {
        optionals.set(3);
      }
      if (struct.isSetM_descEN()) {
        optionals.set(4);
      }
      if (struct.isSetM_valueStr()) {
        optionals.set(5);
      }
      // The width 6 must equal the width passed to readBitSet, or the reader would consume a
      // different number of bytes.
      oprot.writeBitSet(optionals, 6);
      // The values follow in the same order as the bits, so the reader can take them back by
      // testing the bits in turn.
      if (struct.isSetM_phase()) {
        oprot.writeI16(struct.m_phase);
      }
      if (struct.isSetM_scType()) {
        oprot.writeI16(struct.m_scType);
      }
      if (struct.isSetM_devTimeStamp()) {
        oprot.writeI64(struct.m_devTimeStamp);
      }
      if (struct.isSetM_descCHS()) {
        oprot.writeString(struct.m_descCHS);
      }
      if (struct.isSetM_descEN()) {
        oprot.writeString(struct.m_descEN);
      }
      if (struct.isSetM_valueStr()) {
        oprot.writeString(struct.m_valueStr);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ScadaData struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads the required fields in the same order the writer used, and marks each one set,
      // because they are always present in this format.
      struct.m_dataType = iprot.readI32();
      struct.setM_dataTypeIsSet(true);
      struct.m_timeStamp = iprot.readI64();
      struct.setM_timeStampIsSet(true);
      struct.m_value = iprot.readDouble();
      struct.setM_valueIsSet(true);
      struct.m_valueType = iprot.readI32();
      struct.setM_valueTypeIsSet(true);
      struct.m_pointAttr = iprot.readI32();
      struct.setM_pointAttrIsSet(true);
      struct.m_protocolAttr = iprot.readI32();
      struct.setM_protocolAttrIsSet(true);
      // Each bit that is on means one value follows in stream order; a bit that is off leaves that
      // field as it was before the read.
      java.util.BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.m_phase = iprot.readI16();
        struct.setM_phaseIsSet(true);
      }
      if (incoming.get(1)) {
        struct.m_scType = iprot.readI16();
        struct.setM_scTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.m_devTimeStamp = iprot.readI64();
        struct.setM_devTimeStampIsSet(true);
      }
      if (incoming.get(3)) {
        struct.m_descCHS = iprot.readString();
        struct.setM_descCHSIsSet(true);
      }
      if (incoming.get(4)) {
        struct.m_descEN = iprot.readString();
        struct.setM_descENIsSet(true);
      }
      if (incoming.get(5)) {
        struct.m_valueStr = iprot.readString();
        struct.setM_valueStrIsSet(true);
      }
    }
  }

  /**
   * Selects the standard factory when the protocol reports StandardScheme and the tuple factory
   * otherwise, then returns a new scheme object. The cast to S is unchecked and relies on the
   * caller's expected type.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
