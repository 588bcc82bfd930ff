/*
 * Holds one record of 22 typed values (three longs, several ints, bytes and doubles, and two
 * strings) and moves it to and from Apache Thrift protocols. Each primitive field has a bit in the
 * private __isset_bitfield that records whether it was assigned, while the two String fields count
 * as present whenever they are non-null. The _Fields enum maps wire ids and names to fields,
 * metaDataMap registers their types with Thrift, and read/write hand the work to a nested standard
 * or tuple scheme chosen from the protocol. Setters, the all-args constructor and both readers set
 * presence bits, and the tuple writer and compareTo consult them, so code that assigns the public
 * fields directly must also call the matching IsSet(true) method.
 */
package com.example.genjava;

/**
 * Implements TBase so Thrift code can read, write, copy and inspect it by field id; Java
 * serialization is routed through writeObject/readObject below, which reuse the Thrift encoding
 * instead of default field-by-field serialization.
 */
public class ScadaSignal implements org.apache.thrift.TBase<ScadaSignal, ScadaSignal._Fields>, java.io.Serializable, Cloneable, Comparable<ScadaSignal> {
  /**
   * Passed to writeStructBegin by the standard scheme; protocols that emit struct names use the
   * name it carries, while binary-style protocols may ignore it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ScadaSignal");

  /**
   * Each descriptor pairs a wire name, a type tag and a numeric id that the standard scheme writes
   * in front of the value; the reader matches on both id and type, so changing either here without
   * changing the read switch makes old and new data disagree.
   */
  private static final org.apache.thrift.protocol.TField M_TIME_STAMP_FIELD_DESC = new org.apache.thrift.protocol.TField("m_timeStamp", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField M_DEV_KEY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devKeyId", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField M_MAIN_LINE_KEY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("m_mainLineKeyId", org.apache.thrift.protocol.TType.I64, (short)3);
  /**
   * STRING descriptor whose field is written only when m_devCode is non-null, so a null value
   * leaves no trace on the wire.
   */
  private static final org.apache.thrift.protocol.TField M_DEV_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_devCode", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField M_FAULT_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_faultType", org.apache.thrift.protocol.TType.I32, (short)5);
  /**
   * BYTE tag; a reader that meets id 6 with any other tag skips the value instead of assigning
   * m_switchStatus.
   */
  private static final org.apache.thrift.protocol.TField M_SWITCH_STATUS_FIELD_DESC = new org.apache.thrift.protocol.TField("m_switchStatus", org.apache.thrift.protocol.TType.BYTE, (short)6);
  private static final org.apache.thrift.protocol.TField M_FAULT_SECTION_FIELD_DESC = new org.apache.thrift.protocol.TField("m_faultSection", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField M_PHASE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_phase", org.apache.thrift.protocol.TType.I32, (short)8);
  /**
   * DOUBLE tags for ids 9 to 11; the values travel as 64-bit doubles and are read back with
   * readDouble, so no precision is lost across a round trip.
   */
  private static final org.apache.thrift.protocol.TField M_IA_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ia", org.apache.thrift.protocol.TType.DOUBLE, (short)9);
  private static final org.apache.thrift.protocol.TField M_IB_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ib", org.apache.thrift.protocol.TType.DOUBLE, (short)10);
  private static final org.apache.thrift.protocol.TField M_IC_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ic", org.apache.thrift.protocol.TType.DOUBLE, (short)11);
  /**
   * The wire name keeps the capital letter after the underscore, and findByName matches names
   * exactly, so the lookup key for this field is "m_QuickBreakLimit".
   */
  private static final org.apache.thrift.protocol.TField M__QUICK_BREAK_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("m_QuickBreakLimit", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField M__OVER_FLOW_LIMIT_FIELD_DESC = new org.apache.thrift.protocol.TField("m_OverFlowLimit", org.apache.thrift.protocol.TType.I32, (short)13);
  private static final org.apache.thrift.protocol.TField M__OVER_FLOW_DURANCE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_OverFlowDurance", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final org.apache.thrift.protocol.TField M_CT_PRIMARY_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ctPrimary", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final org.apache.thrift.protocol.TField M_CT_SECOND_FIELD_DESC = new org.apache.thrift.protocol.TField("m_ctSecond", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final org.apache.thrift.protocol.TField M_I0_FIELD_DESC = new org.apache.thrift.protocol.TField("m_i0", org.apache.thrift.protocol.TType.DOUBLE, (short)17);
  private static final org.apache.thrift.protocol.TField M_U0_FIELD_DESC = new org.apache.thrift.protocol.TField("m_u0", org.apache.thrift.protocol.TType.DOUBLE, (short)18);
  /**
   * Second STRING descriptor; like m_devCode, it is written only when the field is non-null.
   */
  private static final org.apache.thrift.protocol.TField M_FAULT_DATA_FIELD_DESC = new org.apache.thrift.protocol.TField("m_faultData", org.apache.thrift.protocol.TType.STRING, (short)19);
  private static final org.apache.thrift.protocol.TField M_CONST_VALUE_FIELD_DESC = new org.apache.thrift.protocol.TField("m_constValue", org.apache.thrift.protocol.TType.I32, (short)20);
  /**
   * The last two descriptors use BYTE tags with ids 21 and 22, the highest ids in the struct,
   * which is why the tuple scheme's presence mask is 22 bits wide.
   */
  private static final org.apache.thrift.protocol.TField M_PHASE_FIXED_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("m_phaseFixedFlag", org.apache.thrift.protocol.TType.BYTE, (short)21);
  private static final org.apache.thrift.protocol.TField M_FAULT_DATA_FIXED_FLAG_FIELD_DESC = new org.apache.thrift.protocol.TField("m_faultDataFixedFlag", org.apache.thrift.protocol.TType.BYTE, (short)22);

  /**
   * Both factories are held once and reused; scheme() picks one per read or write, and each
   * getScheme call returns a fresh scheme object, so no scheme state is shared between calls.
   */
  private static final org.apache.thrift.scheme.SchemeFactory STANDARD_SCHEME_FACTORY = new ScadaSignalStandardSchemeFactory();
  private static final org.apache.thrift.scheme.SchemeFactory TUPLE_SCHEME_FACTORY = new ScadaSignalTupleSchemeFactory();

  /**
   * 时间戳
   */
  public long m_timeStamp;
  /**
   * Assigning this public field directly does not touch its presence bit; use setM_devKeyId, or
   * follow the assignment with setM_devKeyIdIsSet(true), so compareTo and the tuple writer treat
   * it as present.
   */
  public long m_devKeyId;
  public long m_mainLineKeyId;
  /**
   * Presence of this field is simply its non-null state; there is no bit for it, so assigning null
   * is the same as unsetting it.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String m_devCode;
  public int m_faultType;
  /**
   * A signed byte, range -128 to 127; hashCode widens it with an int cast that keeps the sign, so
   * -1 contributes -1.
   */
  public byte m_switchStatus;
  public int m_faultSection;
  public int m_phase;
  /**
   * The three doubles below are compared with primitive != in equals, so two NaN values count as
   * different and 0.0 equals -0.0.
   */
  public double m_ia;
  public double m_ib;
  public double m_ic;
  /**
   * Like every int field here, a direct assignment skips the presence bit, and the standard writer
   * sends the current value whether or not the bit is set.
   */
  public int m_QuickBreakLimit;
  public int m_OverFlowLimit;
  public int m_OverFlowDurance;
  public int m_ctPrimary;
  public int m_ctSecond;
  public double m_i0;
  public double m_u0;
  /**
   * Same null-means-absent rule as m_devCode; the standard writer omits it when null and the tuple
   * writer clears its mask bit.
   */
  public @org.apache.thrift.annotation.Nullable java.lang.String m_faultData;
  /**
   * Plain int with a presence bit at position 17 of __isset_bitfield.
   */
  public int m_constValue;
  /**
   * The last two bytes use presence bits 18 and 19, the highest bits in the field set, so all
   * twenty bits fit within the 32-bit __isset_bitfield.
   */
  public byte m_phaseFixedFlag;
  public byte m_faultDataFixedFlag;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * 时间戳
     */
    M_TIME_STAMP((short)1, "m_timeStamp"),
    /**
     * Each constant's short id must equal the id in the matching TField descriptor and the case in
     * findByThriftId; the name must equal the descriptor's name for findByName to agree with the
     * wire.
     */
    M_DEV_KEY_ID((short)2, "m_devKeyId"),
    M_MAIN_LINE_KEY_ID((short)3, "m_mainLineKeyId"),
    M_DEV_CODE((short)4, "m_devCode"),
    M_FAULT_TYPE((short)5, "m_faultType"),
    M_SWITCH_STATUS((short)6, "m_switchStatus"),
    M_FAULT_SECTION((short)7, "m_faultSection"),
    M_PHASE((short)8, "m_phase"),
    M_IA((short)9, "m_ia"),
    M_IB((short)10, "m_ib"),
    M_IC((short)11, "m_ic"),
    M__QUICK_BREAK_LIMIT((short)12, "m_QuickBreakLimit"),
    M__OVER_FLOW_LIMIT((short)13, "m_OverFlowLimit"),
    M__OVER_FLOW_DURANCE((short)14, "m_OverFlowDurance"),
    M_CT_PRIMARY((short)15, "m_ctPrimary"),
    M_CT_SECOND((short)16, "m_ctSecond"),
    M_I0((short)17, "m_i0"),
    M_U0((short)18, "m_u0"),
    M_FAULT_DATA((short)19, "m_faultData"),
    M_CONST_VALUE((short)20, "m_constValue"),
    M_PHASE_FIXED_FLAG((short)21, "m_phaseFixedFlag"),
    M_FAULT_DATA_FIXED_FLAG((short)22, "m_faultDataFixedFlag");

    /**
     * Built once when the enum loads and only read afterwards; lookups are exact and
     * case-sensitive.
     */
    private static final java.util.Map<java.lang.String, _Fields> byName = new java.util.HashMap<java.lang.String, _Fields>();

    static {
      // Iterates every constant in declaration order; the names are distinct, so no entry
      // overwrites another and the map ends with 22 entries.
      for (_Fields field : java.util.EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByThriftId(int fieldId) {
      // Maps wire ids 1 to 22 onto constants; for example findByThriftId(9) returns M_IA, while 0,
      // negative ids and 23 fall to the default and return null.
      switch(fieldId) {
        case 1: // M_TIME_STAMP
          return M_TIME_STAMP;
        case 2: // M_DEV_KEY_ID
          return M_DEV_KEY_ID;
        case 3: // M_MAIN_LINE_KEY_ID
          return M_MAIN_LINE_KEY_ID;
        case 4: // M_DEV_CODE
          return M_DEV_CODE;
        case 5: // M_FAULT_TYPE
          return M_FAULT_TYPE;
        case 6: // M_SWITCH_STATUS
          return M_SWITCH_STATUS;
        case 7: // M_FAULT_SECTION
          return M_FAULT_SECTION;
        case 8: // M_PHASE
          return M_PHASE;
        case 9: // M_IA
          return M_IA;
        case 10: // M_IB
          return M_IB;
        case 11: // M_IC
          return M_IC;
        case 12: // M__QUICK_BREAK_LIMIT
          return M__QUICK_BREAK_LIMIT;
        case 13: // M__OVER_FLOW_LIMIT
          return M__OVER_FLOW_LIMIT;
        case 14: // M__OVER_FLOW_DURANCE
          return M__OVER_FLOW_DURANCE;
        case 15: // M_CT_PRIMARY
          return M_CT_PRIMARY;
        case 16: // M_CT_SECOND
          return M_CT_SECOND;
        case 17: // M_I0
          return M_I0;
        case 18: // M_U0
          return M_U0;
        case 19: // M_FAULT_DATA
          return M_FAULT_DATA;
        case 20: // M_CONST_VALUE
          return M_CONST_VALUE;
        case 21: // M_PHASE_FIXED_FLAG
          return M_PHASE_FIXED_FLAG;
        case 22: // M_FAULT_DATA_FIXED_FLAG
          return M_FAULT_DATA_FIXED_FLAG;
        // Returning null rather than throwing lets callers treat ids written by a newer or
        // different schema as unknown and skip them.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Builds on findByThriftId and turns null into an exception; findByThriftIdOrThrow(0) throws
      // IllegalArgumentException with the message "Field 0 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new java.lang.IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    @org.apache.thrift.annotation.Nullable
    public static _Fields findByName(java.lang.String name) {
      // Plain HashMap lookup: findByName("m_ia") gives M_IA, while "M_IA" or null gives null
      // because neither is a key.
      return byName.get(name);
    }

    /**
     * Wire id and wire name fixed at construction; the enum never changes them afterwards.
     */
    private final short _thriftId;
    private final java.lang.String _fieldName;

    _Fields(short thriftId, java.lang.String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the id that also appears in the matching TField descriptor and in the readers'
     * switch cases.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the same string used as the byName key and as the wire name in the descriptors.
     */
    public java.lang.String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __M_TIMESTAMP_ISSET_ID = 0;
  /**
   * These bit positions are not the wire ids: the String fields get no bit, so m_faultType (wire
   * id 5) uses bit 3 and m_constValue (wire id 20) uses bit 17.
   */
  private static final int __M_DEVKEYID_ISSET_ID = 1;
  private static final int __M_MAINLINEKEYID_ISSET_ID = 2;
  private static final int __M_FAULTTYPE_ISSET_ID = 3;
  private static final int __M_SWITCHSTATUS_ISSET_ID = 4;
  private static final int __M_FAULTSECTION_ISSET_ID = 5;
  private static final int __M_PHASE_ISSET_ID = 6;
  private static final int __M_IA_ISSET_ID = 7;
  private static final int __M_IB_ISSET_ID = 8;
  private static final int __M_IC_ISSET_ID = 9;
  private static final int __M_QUICKBREAKLIMIT_ISSET_ID = 10;
  private static final int __M_OVERFLOWLIMIT_ISSET_ID = 11;
  private static final int __M_OVERFLOWDURANCE_ISSET_ID = 12;
  private static final int __M_CTPRIMARY_ISSET_ID = 13;
  private static final int __M_CTSECOND_ISSET_ID = 14;
  private static final int __M_I0_ISSET_ID = 15;
  private static final int __M_U0_ISSET_ID = 16;
  /**
   * Bit 17 skips over m_faultData, which sits between m_u0 and m_constValue in wire order but has
   * no bit.
   */
  private static final int __M_CONSTVALUE_ISSET_ID = 17;
  private static final int __M_PHASEFIXEDFLAG_ISSET_ID = 18;
  private static final int __M_FAULTDATAFIXEDFLAG_ISSET_ID = 19;
  /**
   * Starts at 0, so after the no-arg constructor every primitive reports unset even though its
   * value is 0; calling setM_ia alone leaves 1 << 7 = 128 here.
   */
  private int __isset_bitfield = 0;
  /**
   * Public, read-only view of field types and requirement levels, keyed by _Fields and filled in
   * the static block below.
   */
  public static final java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in enum declaration order, which is wire-id order.
    java.util.Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new java.util.EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Every field is registered with requirement DEFAULT, which is why validate has nothing to
    // check.
    tmpMap.put(_Fields.M_TIME_STAMP, new org.apache.thrift.meta_data.FieldMetaData("m_timeStamp", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_DEV_KEY_ID, new org.apache.thrift.meta_data.FieldMetaData("m_devKeyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.M_MAIN_LINE_KEY_ID, new org.apache.thrift.meta_data.FieldMetaData("m_mainLineKeyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    // Both string fields are registered with TType.STRING metadata, matching their descriptors.
    tmpMap.put(_Fields.M_DEV_CODE, new org.apache.thrift.meta_data.FieldMetaData("m_devCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_FAULT_TYPE, new org.apache.thrift.meta_data.FieldMetaData("m_faultType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_SWITCH_STATUS, new org.apache.thrift.meta_data.FieldMetaData("m_switchStatus", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.M_FAULT_SECTION, new org.apache.thrift.meta_data.FieldMetaData("m_faultSection", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_PHASE, new org.apache.thrift.meta_data.FieldMetaData("m_phase", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_IA, new org.apache.thrift.meta_data.FieldMetaData("m_ia", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M_IB, new org.apache.thrift.meta_data.FieldMetaData("m_ib", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M_IC, new org.apache.thrift.meta_data.FieldMetaData("m_ic", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M__QUICK_BREAK_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("m_QuickBreakLimit", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M__OVER_FLOW_LIMIT, new org.apache.thrift.meta_data.FieldMetaData("m_OverFlowLimit", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M__OVER_FLOW_DURANCE, new org.apache.thrift.meta_data.FieldMetaData("m_OverFlowDurance", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_CT_PRIMARY, new org.apache.thrift.meta_data.FieldMetaData("m_ctPrimary", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_CT_SECOND, new org.apache.thrift.meta_data.FieldMetaData("m_ctSecond", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_I0, new org.apache.thrift.meta_data.FieldMetaData("m_i0", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M_U0, new org.apache.thrift.meta_data.FieldMetaData("m_u0", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.M_FAULT_DATA, new org.apache.thrift.meta_data.FieldMetaData("m_faultData", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.M_CONST_VALUE, new org.apache.thrift.meta_data.FieldMetaData("m_constValue", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.M_PHASE_FIXED_FLAG, new org.apache.thrift.meta_data.FieldMetaData("m_phaseFixedFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    tmpMap.put(_Fields.M_FAULT_DATA_FIXED_FLAG, new org.apache.thrift.meta_data.FieldMetaData("m_faultDataFixedFlag", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BYTE)));
    // Wrapped unmodifiable before publishing so callers cannot alter the shared metadata.
    metaDataMap = java.util.Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's class-keyed metadata registry so library code can look up
    // this struct's field layout from ScadaSignal.class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ScadaSignal.class, metaDataMap);
  }

  /**
   * Leaves every primitive at 0, both strings null and every presence bit clear.
   */
  public ScadaSignal() {
  }

  /**
   * Takes every field in wire-id order; the primitives are marked present, while null may be
   * passed for either string to leave it absent.
   */
  public ScadaSignal(
    long m_timeStamp,
    long m_devKeyId,
    long m_mainLineKeyId,
    java.lang.String m_devCode,
    int m_faultType,
    byte m_switchStatus,
    int m_faultSection,
    int m_phase,
    double m_ia,
    double m_ib,
    double m_ic,
    int m_QuickBreakLimit,
    int m_OverFlowLimit,
    int m_OverFlowDurance,
    int m_ctPrimary,
    int m_ctSecond,
    double m_i0,
    double m_u0,
    java.lang.String m_faultData,
    int m_constValue,
    byte m_phaseFixedFlag,
    byte m_faultDataFixedFlag)
  {
    // Runs the no-arg constructor first, so the bitfield starts at 0 before bits are set one by
    // one.
    this();
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    this.m_devKeyId = m_devKeyId;
    setM_devKeyIdIsSet(true);
    this.m_mainLineKeyId = m_mainLineKeyId;
    setM_mainLineKeyIdIsSet(true);
    // No presence call is needed for a string: it is present exactly when the argument is
    // non-null.
    this.m_devCode = m_devCode;
    this.m_faultType = m_faultType;
    setM_faultTypeIsSet(true);
    this.m_switchStatus = m_switchStatus;
    setM_switchStatusIsSet(true);
    this.m_faultSection = m_faultSection;
    setM_faultSectionIsSet(true);
    this.m_phase = m_phase;
    setM_phaseIsSet(true);
    this.m_ia = m_ia;
    setM_iaIsSet(true);
    this.m_ib = m_ib;
    setM_ibIsSet(true);
    this.m_ic = m_ic;
    setM_icIsSet(true);
    this.m_QuickBreakLimit = m_QuickBreakLimit;
    setM_QuickBreakLimitIsSet(true);
    this.m_OverFlowLimit = m_OverFlowLimit;
    setM_OverFlowLimitIsSet(true);
    this.m_OverFlowDurance = m_OverFlowDurance;
    setM_OverFlowDuranceIsSet(true);
    this.m_ctPrimary = m_ctPrimary;
    setM_ctPrimaryIsSet(true);
    this.m_ctSecond = m_ctSecond;
    setM_ctSecondIsSet(true);
    this.m_i0 = m_i0;
    setM_i0IsSet(true);
    this.m_u0 = m_u0;
    setM_u0IsSet(true);
    // As with m_devCode, presence of m_faultData follows from whether the argument is null.
    this.m_faultData = m_faultData;
    this.m_constValue = m_constValue;
    setM_constValueIsSet(true);
    this.m_phaseFixedFlag = m_phaseFixedFlag;
    setM_phaseFixedFlagIsSet(true);
    this.m_faultDataFixedFlag = m_faultDataFixedFlag;
    setM_faultDataFixedFlagIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ScadaSignal(ScadaSignal other) {
    // Copies the whole bitfield in one step so the copy reports the same presence as the source,
    // including primitives whose bits were cleared while their values stayed.
    __isset_bitfield = other.__isset_bitfield;
    this.m_timeStamp = other.m_timeStamp;
    this.m_devKeyId = other.m_devKeyId;
    this.m_mainLineKeyId = other.m_mainLineKeyId;
    // The String reference is shared, which is enough because Strings are immutable; when the
    // source holds null the check fails and the copy keeps its own default null.
    if (other.isSetM_devCode()) {
      this.m_devCode = other.m_devCode;
    }
    this.m_faultType = other.m_faultType;
    this.m_switchStatus = other.m_switchStatus;
    this.m_faultSection = other.m_faultSection;
    this.m_phase = other.m_phase;
    this.m_ia = other.m_ia;
    this.m_ib = other.m_ib;
    this.m_ic = other.m_ic;
    this.m_QuickBreakLimit = other.m_QuickBreakLimit;
    this.m_OverFlowLimit = other.m_OverFlowLimit;
    this.m_OverFlowDurance = other.m_OverFlowDurance;
    this.m_ctPrimary = other.m_ctPrimary;
    this.m_ctSecond = other.m_ctSecond;
    this.m_i0 = other.m_i0;
    this.m_u0 = other.m_u0;
    if (other.isSetM_faultData()) {
      this.m_faultData = other.m_faultData;
    }
    this.m_constValue = other.m_constValue;
    this.m_phaseFixedFlag = other.m_phaseFixedFlag;
    this.m_faultDataFixedFlag = other.m_faultDataFixedFlag;
  }

  /**
   * Returns a new instance through the copy constructor; changing primitives or reassigning
   * strings on the copy does not affect this object.
   */
  public ScadaSignal deepCopy() {
    return new ScadaSignal(this);
  }

  /**
   * Resets each primitive's bit and value and nulls both strings, leaving the object equal to a
   * freshly built ScadaSignal() under equals and compareTo.
   */
  @Override
  public void clear() {
    // Both the bit and the value are reset, because unsetting alone would leave a value that the
    // standard writer, equals and hashCode still see.
    setM_timeStampIsSet(false);
    this.m_timeStamp = 0;
    setM_devKeyIdIsSet(false);
    this.m_devKeyId = 0;
    setM_mainLineKeyIdIsSet(false);
    this.m_mainLineKeyId = 0;
    this.m_devCode = null;
    setM_faultTypeIsSet(false);
    this.m_faultType = 0;
    setM_switchStatusIsSet(false);
    this.m_switchStatus = 0;
    setM_faultSectionIsSet(false);
    this.m_faultSection = 0;
    setM_phaseIsSet(false);
    this.m_phase = 0;
    setM_iaIsSet(false);
    this.m_ia = 0.0;
    setM_ibIsSet(false);
    this.m_ib = 0.0;
    setM_icIsSet(false);
    this.m_ic = 0.0;
    setM_QuickBreakLimitIsSet(false);
    this.m_QuickBreakLimit = 0;
    setM_OverFlowLimitIsSet(false);
    this.m_OverFlowLimit = 0;
    setM_OverFlowDuranceIsSet(false);
    this.m_OverFlowDurance = 0;
    setM_ctPrimaryIsSet(false);
    this.m_ctPrimary = 0;
    setM_ctSecondIsSet(false);
    this.m_ctSecond = 0;
    setM_i0IsSet(false);
    this.m_i0 = 0.0;
    setM_u0IsSet(false);
    this.m_u0 = 0.0;
    this.m_faultData = null;
    setM_constValueIsSet(false);
    this.m_constValue = 0;
    setM_phaseFixedFlagIsSet(false);
    this.m_phaseFixedFlag = 0;
    setM_faultDataFixedFlagIsSet(false);
    this.m_faultDataFixedFlag = 0;
  }

  /**
   * 时间戳
   */
  public long getM_timeStamp() {
    // Returns the stored value without checking presence, so an unset field yields 0 or whatever
    // value it held before being unset.
    return this.m_timeStamp;
  }

  /**
   * 时间戳
   */
  public ScadaSignal setM_timeStamp(long m_timeStamp) {
    // Stores the value, sets its bit and returns this, so setters can be chained.
    this.m_timeStamp = m_timeStamp;
    setM_timeStampIsSet(true);
    return this;
  }

  /**
   * Clears only the bit and keeps the value; the tuple writer then omits the field and compareTo
   * treats it as absent, but the standard writer, equals, hashCode and toString still use the
   * value.
   */
  public void unsetM_timeStamp() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID);
  }

  /** Returns true if field m_timeStamp is set (has been assigned a value) and false otherwise */
  public boolean isSetM_timeStamp() {
    // testBit checks position 0; with a bitfield of 5 (binary 101) it returns true.
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID);
  }

  /**
   * Sets or clears the bit according to value; with a bitfield of 5, passing false for bit 0
   * leaves 4.
   */
  public void setM_timeStampIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_TIMESTAMP_ISSET_ID, value);
  }

  public long getM_devKeyId() {
    return this.m_devKeyId;
  }

  /**
   * Same pattern as setM_timeStamp, with bit 1 recording that the value was assigned.
   */
  public ScadaSignal setM_devKeyId(long m_devKeyId) {
    this.m_devKeyId = m_devKeyId;
    setM_devKeyIdIsSet(true);
    return this;
  }

  /**
   * Clearing bit 1 leaves m_devKeyId's value in place, so the standard writer still sends it.
   */
  public void unsetM_devKeyId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_DEVKEYID_ISSET_ID);
  }

  /** Returns true if field m_devKeyId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devKeyId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_DEVKEYID_ISSET_ID);
  }

  /**
   * Readers call this with true right after assigning the field; external code that assigns
   * m_devKeyId directly should do the same.
   */
  public void setM_devKeyIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_DEVKEYID_ISSET_ID, value);
  }

  public long getM_mainLineKeyId() {
    return this.m_mainLineKeyId;
  }

  /**
   * Chainable setter that marks bit 2.
   */
  public ScadaSignal setM_mainLineKeyId(long m_mainLineKeyId) {
    this.m_mainLineKeyId = m_mainLineKeyId;
    setM_mainLineKeyIdIsSet(true);
    return this;
  }

  public void unsetM_mainLineKeyId() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_MAINLINEKEYID_ISSET_ID);
  }

  /** Returns true if field m_mainLineKeyId is set (has been assigned a value) and false otherwise */
  public boolean isSetM_mainLineKeyId() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_MAINLINEKEYID_ISSET_ID);
  }

  public void setM_mainLineKeyIdIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_MAINLINEKEYID_ISSET_ID, value);
  }

  /**
   * May return null; callers must not dereference the result without checking.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_devCode() {
    return this.m_devCode;
  }

  /**
   * Accepts null, which has the same effect as unsetM_devCode because presence is derived from
   * nullness.
   */
  public ScadaSignal setM_devCode(@org.apache.thrift.annotation.Nullable java.lang.String m_devCode) {
    this.m_devCode = m_devCode;
    return this;
  }

  /**
   * Dropping the reference is the only way this field becomes absent; there is no separate flag to
   * clear.
   */
  public void unsetM_devCode() {
    this.m_devCode = null;
  }

  /** Returns true if field m_devCode is set (has been assigned a value) and false otherwise */
  public boolean isSetM_devCode() {
    // Presence test for a string is a null check, so an empty string still counts as set.
    return this.m_devCode != null;
  }

  /**
   * Passing true changes nothing because a string cannot be marked present without a value; only
   * false acts, by nulling the field.
   */
  public void setM_devCodeIsSet(boolean value) {
    if (!value) {
      this.m_devCode = null;
    }
  }

  public int getM_faultType() {
    return this.m_faultType;
  }

  /**
   * Chainable setter that marks bit 3; note the bit number differs from the wire id 5.
   */
  public ScadaSignal setM_faultType(int m_faultType) {
    this.m_faultType = m_faultType;
    setM_faultTypeIsSet(true);
    return this;
  }

  public void unsetM_faultType() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_FAULTTYPE_ISSET_ID);
  }

  /** Returns true if field m_faultType is set (has been assigned a value) and false otherwise */
  public boolean isSetM_faultType() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_FAULTTYPE_ISSET_ID);
  }

  public void setM_faultTypeIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_FAULTTYPE_ISSET_ID, value);
  }

  public byte getM_switchStatus() {
    return this.m_switchStatus;
  }

  /**
   * Stores the signed byte as given; no range check beyond the byte type itself applies.
   */
  public ScadaSignal setM_switchStatus(byte m_switchStatus) {
    this.m_switchStatus = m_switchStatus;
    setM_switchStatusIsSet(true);
    return this;
  }

  public void unsetM_switchStatus() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_SWITCHSTATUS_ISSET_ID);
  }

  /** Returns true if field m_switchStatus is set (has been assigned a value) and false otherwise */
  public boolean isSetM_switchStatus() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_SWITCHSTATUS_ISSET_ID);
  }

  public void setM_switchStatusIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_SWITCHSTATUS_ISSET_ID, value);
  }

  public int getM_faultSection() {
    return this.m_faultSection;
  }

  /**
   * Chainable setter that marks bit 5 for m_faultSection.
   */
  public ScadaSignal setM_faultSection(int m_faultSection) {
    this.m_faultSection = m_faultSection;
    setM_faultSectionIsSet(true);
    return this;
  }

  public void unsetM_faultSection() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_FAULTSECTION_ISSET_ID);
  }

  /** Returns true if field m_faultSection is set (has been assigned a value) and false otherwise */
  public boolean isSetM_faultSection() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_FAULTSECTION_ISSET_ID);
  }

  public void setM_faultSectionIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_FAULTSECTION_ISSET_ID, value);
  }

  public int getM_phase() {
    return this.m_phase;
  }

  /**
   * Chainable setter that marks bit 6 for m_phase; any int is accepted.
   */
  public ScadaSignal setM_phase(int m_phase) {
    this.m_phase = m_phase;
    setM_phaseIsSet(true);
    return this;
  }

  public void unsetM_phase() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_PHASE_ISSET_ID);
  }

  /** Returns true if field m_phase is set (has been assigned a value) and false otherwise */
  public boolean isSetM_phase() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_PHASE_ISSET_ID);
  }

  public void setM_phaseIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_PHASE_ISSET_ID, value);
  }

  public double getM_ia() {
    return this.m_ia;
  }

  /**
   * Stores any double, including NaN and infinities, and marks bit 7.
   */
  public ScadaSignal setM_ia(double m_ia) {
    this.m_ia = m_ia;
    setM_iaIsSet(true);
    return this;
  }

  public void unsetM_ia() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_IA_ISSET_ID);
  }

  /** Returns true if field m_ia is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ia() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_IA_ISSET_ID);
  }

  public void setM_iaIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_IA_ISSET_ID, value);
  }

  public double getM_ib() {
    return this.m_ib;
  }

  /**
   * Stores the value and marks bit 8, which lies above the low byte of the bitfield.
   */
  public ScadaSignal setM_ib(double m_ib) {
    this.m_ib = m_ib;
    setM_ibIsSet(true);
    return this;
  }

  public void unsetM_ib() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_IB_ISSET_ID);
  }

  /** Returns true if field m_ib is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ib() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_IB_ISSET_ID);
  }

  public void setM_ibIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_IB_ISSET_ID, value);
  }

  public double getM_ic() {
    return this.m_ic;
  }

  /**
   * Stores the value and marks bit 9.
   */
  public ScadaSignal setM_ic(double m_ic) {
    this.m_ic = m_ic;
    setM_icIsSet(true);
    return this;
  }

  public void unsetM_ic() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_IC_ISSET_ID);
  }

  /** Returns true if field m_ic is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ic() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_IC_ISSET_ID);
  }

  public void setM_icIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_IC_ISSET_ID, value);
  }

  public int getM_QuickBreakLimit() {
    return this.m_QuickBreakLimit;
  }

  /**
   * Stores the value and marks bit 10.
   */
  public ScadaSignal setM_QuickBreakLimit(int m_QuickBreakLimit) {
    this.m_QuickBreakLimit = m_QuickBreakLimit;
    setM_QuickBreakLimitIsSet(true);
    return this;
  }

  public void unsetM_QuickBreakLimit() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_QUICKBREAKLIMIT_ISSET_ID);
  }

  /** Returns true if field m_QuickBreakLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetM_QuickBreakLimit() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_QUICKBREAKLIMIT_ISSET_ID);
  }

  public void setM_QuickBreakLimitIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_QUICKBREAKLIMIT_ISSET_ID, value);
  }

  public int getM_OverFlowLimit() {
    return this.m_OverFlowLimit;
  }

  /**
   * Stores the value and marks bit 11.
   */
  public ScadaSignal setM_OverFlowLimit(int m_OverFlowLimit) {
    this.m_OverFlowLimit = m_OverFlowLimit;
    setM_OverFlowLimitIsSet(true);
    return this;
  }

  public void unsetM_OverFlowLimit() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_OVERFLOWLIMIT_ISSET_ID);
  }

  /** Returns true if field m_OverFlowLimit is set (has been assigned a value) and false otherwise */
  public boolean isSetM_OverFlowLimit() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_OVERFLOWLIMIT_ISSET_ID);
  }

  public void setM_OverFlowLimitIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_OVERFLOWLIMIT_ISSET_ID, value);
  }

  public int getM_OverFlowDurance() {
    return this.m_OverFlowDurance;
  }

  /**
   * Stores the value and marks bit 12.
   */
  public ScadaSignal setM_OverFlowDurance(int m_OverFlowDurance) {
    this.m_OverFlowDurance = m_OverFlowDurance;
    setM_OverFlowDuranceIsSet(true);
    return this;
  }

  public void unsetM_OverFlowDurance() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_OVERFLOWDURANCE_ISSET_ID);
  }

  /** Returns true if field m_OverFlowDurance is set (has been assigned a value) and false otherwise */
  public boolean isSetM_OverFlowDurance() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_OVERFLOWDURANCE_ISSET_ID);
  }

  public void setM_OverFlowDuranceIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_OVERFLOWDURANCE_ISSET_ID, value);
  }

  public int getM_ctPrimary() {
    return this.m_ctPrimary;
  }

  /**
   * Stores the value and marks bit 13.
   */
  public ScadaSignal setM_ctPrimary(int m_ctPrimary) {
    this.m_ctPrimary = m_ctPrimary;
    setM_ctPrimaryIsSet(true);
    return this;
  }

  public void unsetM_ctPrimary() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_CTPRIMARY_ISSET_ID);
  }

  /** Returns true if field m_ctPrimary is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ctPrimary() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_CTPRIMARY_ISSET_ID);
  }

  public void setM_ctPrimaryIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_CTPRIMARY_ISSET_ID, value);
  }

  public int getM_ctSecond() {
    return this.m_ctSecond;
  }

  /**
   * Stores the value and marks bit 14.
   */
  public ScadaSignal setM_ctSecond(int m_ctSecond) {
    this.m_ctSecond = m_ctSecond;
    setM_ctSecondIsSet(true);
    return this;
  }

  public void unsetM_ctSecond() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_CTSECOND_ISSET_ID);
  }

  /** Returns true if field m_ctSecond is set (has been assigned a value) and false otherwise */
  public boolean isSetM_ctSecond() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_CTSECOND_ISSET_ID);
  }

  public void setM_ctSecondIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_CTSECOND_ISSET_ID, value);
  }

  public double getM_i0() {
    return this.m_i0;
  }

  /**
   * Stores the value and marks bit 15.
   */
  public ScadaSignal setM_i0(double m_i0) {
    this.m_i0 = m_i0;
    setM_i0IsSet(true);
    return this;
  }

  public void unsetM_i0() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_I0_ISSET_ID);
  }

  /** Returns true if field m_i0 is set (has been assigned a value) and false otherwise */
  public boolean isSetM_i0() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_I0_ISSET_ID);
  }

  public void setM_i0IsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_I0_ISSET_ID, value);
  }

  public double getM_u0() {
    return this.m_u0;
  }

  /**
   * Stores the value and marks bit 16.
   */
  public ScadaSignal setM_u0(double m_u0) {
    this.m_u0 = m_u0;
    setM_u0IsSet(true);
    return this;
  }

  public void unsetM_u0() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_U0_ISSET_ID);
  }

  /** Returns true if field m_u0 is set (has been assigned a value) and false otherwise */
  public boolean isSetM_u0() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_U0_ISSET_ID);
  }

  public void setM_u0IsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_U0_ISSET_ID, value);
  }

  /**
   * Nullable like getM_devCode; null means the field is absent.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.String getM_faultData() {
    return this.m_faultData;
  }

  /**
   * Assigning null here is the same as calling unsetM_faultData.
   */
  public ScadaSignal setM_faultData(@org.apache.thrift.annotation.Nullable java.lang.String m_faultData) {
    this.m_faultData = m_faultData;
    return this;
  }

  public void unsetM_faultData() {
    this.m_faultData = null;
  }

  /** Returns true if field m_faultData is set (has been assigned a value) and false otherwise */
  public boolean isSetM_faultData() {
    return this.m_faultData != null;
  }

  /**
   * As with setM_devCodeIsSet, only false has an effect.
   */
  public void setM_faultDataIsSet(boolean value) {
    if (!value) {
      this.m_faultData = null;
    }
  }

  public int getM_constValue() {
    return this.m_constValue;
  }

  /**
   * Stores the value and marks bit 17, not bit 19, because the two strings take no bits.
   */
  public ScadaSignal setM_constValue(int m_constValue) {
    this.m_constValue = m_constValue;
    setM_constValueIsSet(true);
    return this;
  }

  public void unsetM_constValue() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_CONSTVALUE_ISSET_ID);
  }

  /** Returns true if field m_constValue is set (has been assigned a value) and false otherwise */
  public boolean isSetM_constValue() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_CONSTVALUE_ISSET_ID);
  }

  public void setM_constValueIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_CONSTVALUE_ISSET_ID, value);
  }

  public byte getM_phaseFixedFlag() {
    return this.m_phaseFixedFlag;
  }

  /**
   * Stores the value and marks bit 18.
   */
  public ScadaSignal setM_phaseFixedFlag(byte m_phaseFixedFlag) {
    this.m_phaseFixedFlag = m_phaseFixedFlag;
    setM_phaseFixedFlagIsSet(true);
    return this;
  }

  public void unsetM_phaseFixedFlag() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_PHASEFIXEDFLAG_ISSET_ID);
  }

  /** Returns true if field m_phaseFixedFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetM_phaseFixedFlag() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_PHASEFIXEDFLAG_ISSET_ID);
  }

  public void setM_phaseFixedFlagIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_PHASEFIXEDFLAG_ISSET_ID, value);
  }

  public byte getM_faultDataFixedFlag() {
    return this.m_faultDataFixedFlag;
  }

  /**
   * Stores the value and marks bit 19, the highest bit in use.
   */
  public ScadaSignal setM_faultDataFixedFlag(byte m_faultDataFixedFlag) {
    this.m_faultDataFixedFlag = m_faultDataFixedFlag;
    setM_faultDataFixedFlagIsSet(true);
    return this;
  }

  /**
   * Clears bit 19 only; the byte value stays and is still sent by the standard writer.
   */
  public void unsetM_faultDataFixedFlag() {
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __M_FAULTDATAFIXEDFLAG_ISSET_ID);
  }

  /** Returns true if field m_faultDataFixedFlag is set (has been assigned a value) and false otherwise */
  public boolean isSetM_faultDataFixedFlag() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __M_FAULTDATAFIXEDFLAG_ISSET_ID);
  }

  public void setM_faultDataFixedFlagIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __M_FAULTDATAFIXEDFLAG_ISSET_ID, value);
  }

  /**
   * Generic setter used by reflective Thrift code: null unsets the field, otherwise the value is
   * cast to the field's boxed type and unboxed, so a mismatched type such as an Integer for
   * M_TIME_STAMP throws ClassCastException.
   */
  public void setFieldValue(_Fields field, @org.apache.thrift.annotation.Nullable java.lang.Object value) {
    switch (field) {
    case M_TIME_STAMP:
      // For primitive fields null cannot be stored, so it is mapped to clearing the presence bit
      // instead.
      if (value == null) {
        unsetM_timeStamp();
      } else {
        setM_timeStamp((java.lang.Long)value);
      }
      break;

    case M_DEV_KEY_ID:
      if (value == null) {
        unsetM_devKeyId();
      } else {
        setM_devKeyId((java.lang.Long)value);
      }
      break;

    case M_MAIN_LINE_KEY_ID:
      if (value == null) {
        unsetM_mainLineKeyId();
      } else {
        setM_mainLineKeyId((java.lang.Long)value);
      }
      break;

    case M_DEV_CODE:
      if (value == null) {
        unsetM_devCode();
      } else {
        // Cast to String; passing any other object type throws ClassCastException before the field
        // changes.
        setM_devCode((java.lang.String)value);
      }
      break;

    case M_FAULT_TYPE:
      if (value == null) {
        unsetM_faultType();
      } else {
        setM_faultType((java.lang.Integer)value);
      }
      break;

    case M_SWITCH_STATUS:
      if (value == null) {
        unsetM_switchStatus();
      } else {
        // Requires a java.lang.Byte; an Integer holding a small number still fails the cast.
        setM_switchStatus((java.lang.Byte)value);
      }
      break;

    case M_FAULT_SECTION:
      if (value == null) {
        unsetM_faultSection();
      } else {
        setM_faultSection((java.lang.Integer)value);
      }
      break;

    case M_PHASE:
      if (value == null) {
        unsetM_phase();
      } else {
        setM_phase((java.lang.Integer)value);
      }
      break;

    case M_IA:
      if (value == null) {
        unsetM_ia();
      } else {
        // Requires a java.lang.Double; a Float or Integer fails the cast rather than being
        // converted.
        setM_ia((java.lang.Double)value);
      }
      break;

    case M_IB:
      if (value == null) {
        unsetM_ib();
      } else {
        setM_ib((java.lang.Double)value);
      }
      break;

    case M_IC:
      if (value == null) {
        unsetM_ic();
      } else {
        setM_ic((java.lang.Double)value);
      }
      break;

    case M__QUICK_BREAK_LIMIT:
      if (value == null) {
        unsetM_QuickBreakLimit();
      } else {
        setM_QuickBreakLimit((java.lang.Integer)value);
      }
      break;

    case M__OVER_FLOW_LIMIT:
      if (value == null) {
        unsetM_OverFlowLimit();
      } else {
        setM_OverFlowLimit((java.lang.Integer)value);
      }
      break;

    case M__OVER_FLOW_DURANCE:
      if (value == null) {
        unsetM_OverFlowDurance();
      } else {
        setM_OverFlowDurance((java.lang.Integer)value);
      }
      break;

    case M_CT_PRIMARY:
      if (value == null) {
        unsetM_ctPrimary();
      } else {
        setM_ctPrimary((java.lang.Integer)value);
      }
      break;

    case M_CT_SECOND:
      if (value == null) {
        unsetM_ctSecond();
      } else {
        setM_ctSecond((java.lang.Integer)value);
      }
      break;

    case M_I0:
      if (value == null) {
        unsetM_i0();
      } else {
        setM_i0((java.lang.Double)value);
      }
      break;

    case M_U0:
      if (value == null) {
        unsetM_u0();
      } else {
        setM_u0((java.lang.Double)value);
      }
      break;

    case M_FAULT_DATA:
      if (value == null) {
        unsetM_faultData();
      } else {
        setM_faultData((java.lang.String)value);
      }
      break;

    case M_CONST_VALUE:
      if (value == null) {
        unsetM_constValue();
      } else {
        // Requires a java.lang.Integer, like the other int fields.
        setM_constValue((java.lang.Integer)value);
      }
      break;

    case M_PHASE_FIXED_FLAG:
      if (value == null) {
        unsetM_phaseFixedFlag();
      } else {
        setM_phaseFixedFlag((java.lang.Byte)value);
      }
      break;

    case M_FAULT_DATA_FIXED_FLAG:
      if (value == null) {
        unsetM_faultDataFixedFlag();
      } else {
        setM_faultDataFixedFlag((java.lang.Byte)value);
      }
      break;

    }
  }

  /**
   * Returns primitives boxed and strings as stored, without consulting presence bits, so an unset
   * primitive comes back as its current value; a null field makes the switch throw
   * NullPointerException.
   */
  @org.apache.thrift.annotation.Nullable
  public java.lang.Object getFieldValue(_Fields field) {
    switch (field) {
    case M_TIME_STAMP:
      return getM_timeStamp();

    case M_DEV_KEY_ID:
      return getM_devKeyId();

    case M_MAIN_LINE_KEY_ID:
      return getM_mainLineKeyId();

    case M_DEV_CODE:
      return getM_devCode();

    case M_FAULT_TYPE:
      return getM_faultType();

    case M_SWITCH_STATUS:
      return getM_switchStatus();

    case M_FAULT_SECTION:
      return getM_faultSection();

    case M_PHASE:
      return getM_phase();

    case M_IA:
      return getM_ia();

    case M_IB:
      return getM_ib();

    case M_IC:
      return getM_ic();

    case M__QUICK_BREAK_LIMIT:
      return getM_QuickBreakLimit();

    case M__OVER_FLOW_LIMIT:
      return getM_OverFlowLimit();

    case M__OVER_FLOW_DURANCE:
      return getM_OverFlowDurance();

    case M_CT_PRIMARY:
      return getM_ctPrimary();

    case M_CT_SECOND:
      return getM_ctSecond();

    case M_I0:
      return getM_i0();

    case M_U0:
      return getM_u0();

    case M_FAULT_DATA:
      return getM_faultData();

    case M_CONST_VALUE:
      return getM_constValue();

    case M_PHASE_FIXED_FLAG:
      return getM_phaseFixedFlag();

    case M_FAULT_DATA_FIXED_FLAG:
      return getM_faultDataFixedFlag();

    }
    // Reached only if a constant had no case above; every one of the 22 constants has a case here.
    throw new java.lang.IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Checks for null explicitly so the caller gets IllegalArgumentException rather than the
    // NullPointerException a switch on null would raise.
    if (field == null) {
      throw new java.lang.IllegalArgumentException();
    }

    // Delegates to the per-field checks, so primitives report their bit and strings report
    // non-null.
    switch (field) {
    case M_TIME_STAMP:
      return isSetM_timeStamp();
    case M_DEV_KEY_ID:
      return isSetM_devKeyId();
    case M_MAIN_LINE_KEY_ID:
      return isSetM_mainLineKeyId();
    case M_DEV_CODE:
      return isSetM_devCode();
    case M_FAULT_TYPE:
      return isSetM_faultType();
    case M_SWITCH_STATUS:
      return isSetM_switchStatus();
    case M_FAULT_SECTION:
      return isSetM_faultSection();
    case M_PHASE:
      return isSetM_phase();
    case M_IA:
      return isSetM_ia();
    case M_IB:
      return isSetM_ib();
    case M_IC:
      return isSetM_ic();
    case M__QUICK_BREAK_LIMIT:
      return isSetM_QuickBreakLimit();
    case M__OVER_FLOW_LIMIT:
      return isSetM_OverFlowLimit();
    case M__OVER_FLOW_DURANCE:
      return isSetM_OverFlowDurance();
    case M_CT_PRIMARY:
      return isSetM_ctPrimary();
    case M_CT_SECOND:
      return isSetM_ctSecond();
    case M_I0:
      return isSetM_i0();
    case M_U0:
      return isSetM_u0();
    case M_FAULT_DATA:
      return isSetM_faultData();
    case M_CONST_VALUE:
      return isSetM_constValue();
    case M_PHASE_FIXED_FLAG:
      return isSetM_phaseFixedFlag();
    case M_FAULT_DATA_FIXED_FLAG:
      return isSetM_faultDataFixedFlag();
    }
    throw new java.lang.IllegalStateException();
  }

  /**
   * instanceof is false for null and for unrelated types, so both paths return false without a
   * cast failure.
   */
  @Override
  public boolean equals(java.lang.Object that) {
    if (that == null)
      return false;
    if (that instanceof ScadaSignal)
      return this.equals((ScadaSignal)that);
    return false;
  }

  /**
   * Compares field by field in wire-id order and stops at the first difference; primitives are
   * compared by value alone because their present flags are fixed at true, so presence bits do not
   * affect equality.
   */
  public boolean equals(ScadaSignal that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    // Both flags are constant true, so the outer test always passes and the value comparison below
    // decides; an instance with m_timeStamp set to 0 equals a fresh one.
    boolean this_present_m_timeStamp = true;
    boolean that_present_m_timeStamp = true;
    if (this_present_m_timeStamp || that_present_m_timeStamp) {
      if (!(this_present_m_timeStamp && that_present_m_timeStamp))
        return false;
      if (this.m_timeStamp != that.m_timeStamp)
        return false;
    }

    boolean this_present_m_devKeyId = true;
    boolean that_present_m_devKeyId = true;
    if (this_present_m_devKeyId || that_present_m_devKeyId) {
      if (!(this_present_m_devKeyId && that_present_m_devKeyId))
        return false;
      if (this.m_devKeyId != that.m_devKeyId)
        return false;
    }

    boolean this_present_m_mainLineKeyId = true;
    boolean that_present_m_mainLineKeyId = true;
    if (this_present_m_mainLineKeyId || that_present_m_mainLineKeyId) {
      if (!(this_present_m_mainLineKeyId && that_present_m_mainLineKeyId))
        return false;
      if (this.m_mainLineKeyId != that.m_mainLineKeyId)
        return false;
    }

    // For strings the flags are real: both null passes, exactly one null returns false, and
    // otherwise String.equals decides.
    boolean this_present_m_devCode = true && this.isSetM_devCode();
    boolean that_present_m_devCode = true && that.isSetM_devCode();
    if (this_present_m_devCode || that_present_m_devCode) {
      if (!(this_present_m_devCode && that_present_m_devCode))
        return false;
      // Safe from null here because both present flags were true.
      if (!this.m_devCode.equals(that.m_devCode))
        return false;
    }

    boolean this_present_m_faultType = true;
    boolean that_present_m_faultType = true;
    if (this_present_m_faultType || that_present_m_faultType) {
      if (!(this_present_m_faultType && that_present_m_faultType))
        return false;
      if (this.m_faultType != that.m_faultType)
        return false;
    }

    boolean this_present_m_switchStatus = true;
    boolean that_present_m_switchStatus = true;
    if (this_present_m_switchStatus || that_present_m_switchStatus) {
      if (!(this_present_m_switchStatus && that_present_m_switchStatus))
        return false;
      if (this.m_switchStatus != that.m_switchStatus)
        return false;
    }

    boolean this_present_m_faultSection = true;
    boolean that_present_m_faultSection = true;
    if (this_present_m_faultSection || that_present_m_faultSection) {
      if (!(this_present_m_faultSection && that_present_m_faultSection))
        return false;
      if (this.m_faultSection != that.m_faultSection)
        return false;
    }

    boolean this_present_m_phase = true;
    boolean that_present_m_phase = true;
    if (this_present_m_phase || that_present_m_phase) {
      if (!(this_present_m_phase && that_present_m_phase))
        return false;
      if (this.m_phase != that.m_phase)
        return false;
    }

    boolean this_present_m_ia = true;
    boolean that_present_m_ia = true;
    if (this_present_m_ia || that_present_m_ia) {
      if (!(this_present_m_ia && that_present_m_ia))
        return false;
      // Primitive != on doubles means NaN never matches, and 0.0 and -0.0 match.
      if (this.m_ia != that.m_ia)
        return false;
    }

    boolean this_present_m_ib = true;
    boolean that_present_m_ib = true;
    if (this_present_m_ib || that_present_m_ib) {
      if (!(this_present_m_ib && that_present_m_ib))
        return false;
      if (this.m_ib != that.m_ib)
        return false;
    }

    boolean this_present_m_ic = true;
    boolean that_present_m_ic = true;
    if (this_present_m_ic || that_present_m_ic) {
      if (!(this_present_m_ic && that_present_m_ic))
        return false;
      if (this.m_ic != that.m_ic)
        return false;
    }

    boolean this_present_m_QuickBreakLimit = true;
    boolean that_present_m_QuickBreakLimit = true;
    if (this_present_m_QuickBreakLimit || that_present_m_QuickBreakLimit) {
      if (!(this_present_m_QuickBreakLimit && that_present_m_QuickBreakLimit))
        return false;
      if (this.m_QuickBreakLimit != that.m_QuickBreakLimit)
        return false;
    }

    boolean this_present_m_OverFlowLimit = true;
    boolean that_present_m_OverFlowLimit = true;
    if (this_present_m_OverFlowLimit || that_present_m_OverFlowLimit) {
      if (!(this_present_m_OverFlowLimit && that_present_m_OverFlowLimit))
        return false;
      if (this.m_OverFlowLimit != that.m_OverFlowLimit)
        return false;
    }

    boolean this_present_m_OverFlowDurance = true;
    boolean that_present_m_OverFlowDurance = true;
    if (this_present_m_OverFlowDurance || that_present_m_OverFlowDurance) {
      if (!(this_present_m_OverFlowDurance && that_present_m_OverFlowDurance))
        return false;
      if (this.m_OverFlowDurance != that.m_OverFlowDurance)
        return false;
    }

    boolean this_present_m_ctPrimary = true;
    boolean that_present_m_ctPrimary = true;
    if (this_present_m_ctPrimary || that_present_m_ctPrimary) {
      if (!(this_present_m_ctPrimary && that_present_m_ctPrimary))
        return false;
      if (this.m_ctPrimary != that.m_ctPrimary)
        return false;
    }

    boolean this_present_m_ctSecond = true;
    boolean that_present_m_ctSecond = true;
    if (this_present_m_ctSecond || that_present_m_ctSecond) {
      if (!(this_present_m_ctSecond && that_present_m_ctSecond))
        return false;
      if (this.m_ctSecond != that.m_ctSecond)
        return false;
    }

    boolean this_present_m_i0 = true;
    boolean that_present_m_i0 = true;
    if (this_present_m_i0 || that_present_m_i0) {
      if (!(this_present_m_i0 && that_present_m_i0))
        return false;
      if (this.m_i0 != that.m_i0)
        return false;
    }

    boolean this_present_m_u0 = true;
    boolean that_present_m_u0 = true;
    if (this_present_m_u0 || that_present_m_u0) {
      if (!(this_present_m_u0 && that_present_m_u0))
        return false;
      if (this.m_u0 != that.m_u0)
        return false;
    }

    // Same null handling as m_devCode: a null and a non-null m_faultData never compare equal.
    boolean this_present_m_faultData = true && this.isSetM_faultData();
    boolean that_present_m_faultData = true && that.isSetM_faultData();
    if (this_present_m_faultData || that_present_m_faultData) {
      if (!(this_present_m_faultData && that_present_m_faultData))
        return false;
      if (!this.m_faultData.equals(that.m_faultData))
        return false;
    }

    boolean this_present_m_constValue = true;
    boolean that_present_m_constValue = true;
    if (this_present_m_constValue || that_present_m_constValue) {
      if (!(this_present_m_constValue && that_present_m_constValue))
        return false;
      if (this.m_constValue != that.m_constValue)
        return false;
    }

    boolean this_present_m_phaseFixedFlag = true;
    boolean that_present_m_phaseFixedFlag = true;
    if (this_present_m_phaseFixedFlag || that_present_m_phaseFixedFlag) {
      if (!(this_present_m_phaseFixedFlag && that_present_m_phaseFixedFlag))
        return false;
      if (this.m_phaseFixedFlag != that.m_phaseFixedFlag)
        return false;
    }

    boolean this_present_m_faultDataFixedFlag = true;
    boolean that_present_m_faultDataFixedFlag = true;
    if (this_present_m_faultDataFixedFlag || that_present_m_faultDataFixedFlag) {
      if (!(this_present_m_faultDataFixedFlag && that_present_m_faultDataFixedFlag))
        return false;
      if (this.m_faultDataFixedFlag != that.m_faultDataFixedFlag)
        return false;
    }

    // Reached only when all 22 fields matched.
    return true;
  }

  /**
   * Folds every field into an int in wire-id order with multiplier 8191, wrapping on overflow;
   * like equals it ignores presence bits for primitives, so objects equal under equals get the
   * same hash.
   */
  @Override
  public int hashCode() {
    // The seed is 1, so the first step for a fresh instance is 1 * 8191 +
    // TBaseHelper.hashCode(0L).
    int hashCode = 1;

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_timeStamp);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_devKeyId);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_mainLineKeyId);

    // Adds a marker of 131071 when the string is present and 524287 when absent, so a null string
    // and a string whose own hash happens to be 0 still hash differently.
    hashCode = hashCode * 8191 + ((isSetM_devCode()) ? 131071 : 524287);
    // The content hash is added only when present, which keeps the null case from throwing.
    if (isSetM_devCode())
      hashCode = hashCode * 8191 + m_devCode.hashCode();

    hashCode = hashCode * 8191 + m_faultType;

    // The cast sign-extends, so a byte of -1 adds -1 rather than 255.
    hashCode = hashCode * 8191 + (int) (m_switchStatus);

    hashCode = hashCode * 8191 + m_faultSection;

    hashCode = hashCode * 8191 + m_phase;

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_ia);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_ib);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_ic);

    hashCode = hashCode * 8191 + m_QuickBreakLimit;

    hashCode = hashCode * 8191 + m_OverFlowLimit;

    hashCode = hashCode * 8191 + m_OverFlowDurance;

    hashCode = hashCode * 8191 + m_ctPrimary;

    hashCode = hashCode * 8191 + m_ctSecond;

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_i0);

    hashCode = hashCode * 8191 + org.apache.thrift.TBaseHelper.hashCode(m_u0);

    hashCode = hashCode * 8191 + ((isSetM_faultData()) ? 131071 : 524287);
    if (isSetM_faultData())
      hashCode = hashCode * 8191 + m_faultData.hashCode();

    hashCode = hashCode * 8191 + m_constValue;

    hashCode = hashCode * 8191 + (int) (m_phaseFixedFlag);

    hashCode = hashCode * 8191 + (int) (m_faultDataFixedFlag);

    return hashCode;
  }

  /**
   * Orders by each field in wire-id order: unset sorts before set, since Boolean false is below
   * true, and values are compared only when both sides are set; other must not be null, since
   * other.getClass() would throw NullPointerException.
   */
  @Override
  public int compareTo(ScadaSignal other) {
    // Only differs for subclasses; then the class names decide the order lexicographically.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // If this has m_timeStamp set and other does not, Boolean.TRUE.compareTo(false) is 1 and this
    // sorts after other.
    lastComparison = java.lang.Boolean.valueOf(isSetM_timeStamp()).compareTo(other.isSetM_timeStamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Both sides are known set at this point because the presence comparison was 0; when both are
    // unset their values are ignored, so two unset fields with different stored values compare as
    // equal.
    if (isSetM_timeStamp()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_timeStamp, other.m_timeStamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_devKeyId()).compareTo(other.isSetM_devKeyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_devKeyId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devKeyId, other.m_devKeyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_mainLineKeyId()).compareTo(other.isSetM_mainLineKeyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_mainLineKeyId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_mainLineKeyId, other.m_mainLineKeyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_devCode()).compareTo(other.isSetM_devCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Presence here is nullness, so a null m_devCode sorts before any non-null string.
    if (isSetM_devCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_devCode, other.m_devCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_faultType()).compareTo(other.isSetM_faultType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_faultType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_faultType, other.m_faultType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_switchStatus()).compareTo(other.isSetM_switchStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_switchStatus()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_switchStatus, other.m_switchStatus);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_faultSection()).compareTo(other.isSetM_faultSection());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_faultSection()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_faultSection, other.m_faultSection);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_phase()).compareTo(other.isSetM_phase());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_phase()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_phase, other.m_phase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ia()).compareTo(other.isSetM_ia());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Double values are compared only when both bits are set; an unset m_ia holding 3.5 ties with
    // an unset one holding 0.0.
    if (isSetM_ia()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ia, other.m_ia);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ib()).compareTo(other.isSetM_ib());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_ib()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ib, other.m_ib);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ic()).compareTo(other.isSetM_ic());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_ic()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ic, other.m_ic);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_QuickBreakLimit()).compareTo(other.isSetM_QuickBreakLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_QuickBreakLimit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_QuickBreakLimit, other.m_QuickBreakLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_OverFlowLimit()).compareTo(other.isSetM_OverFlowLimit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_OverFlowLimit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_OverFlowLimit, other.m_OverFlowLimit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_OverFlowDurance()).compareTo(other.isSetM_OverFlowDurance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_OverFlowDurance()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_OverFlowDurance, other.m_OverFlowDurance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ctPrimary()).compareTo(other.isSetM_ctPrimary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_ctPrimary()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ctPrimary, other.m_ctPrimary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_ctSecond()).compareTo(other.isSetM_ctSecond());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_ctSecond()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_ctSecond, other.m_ctSecond);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_i0()).compareTo(other.isSetM_i0());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_i0()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_i0, other.m_i0);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_u0()).compareTo(other.isSetM_u0());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_u0()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_u0, other.m_u0);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_faultData()).compareTo(other.isSetM_faultData());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_faultData()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_faultData, other.m_faultData);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_constValue()).compareTo(other.isSetM_constValue());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_constValue()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_constValue, other.m_constValue);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_phaseFixedFlag()).compareTo(other.isSetM_phaseFixedFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_phaseFixedFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_phaseFixedFlag, other.m_phaseFixedFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = java.lang.Boolean.valueOf(isSetM_faultDataFixedFlag()).compareTo(other.isSetM_faultDataFixedFlag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetM_faultDataFixedFlag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.m_faultDataFixedFlag, other.m_faultDataFixedFlag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence on both sides and all set values match.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 22, as findByThriftId does.
   */
  @org.apache.thrift.annotation.Nullable
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields absent from the input keep their current values and bits, since neither scheme clears
   * the object first; call clear before reusing an instance.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    scheme(iprot).read(iprot, this);
  }

  /**
   * The chosen scheme decides the format: the standard scheme writes tagged fields, the tuple
   * scheme writes a presence mask followed by the set values.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    scheme(oprot).write(oprot, this);
  }

  /**
   * Prints every field in wire-id order regardless of presence, writing "null" for a missing
   * string; a fresh instance starts "ScadaSignal(m_timeStamp:0, m_devKeyId:0, m_mainLineKeyId:0,
   * m_devCode:null, ...".
   */
  @Override
  public java.lang.String toString() {
    java.lang.StringBuilder sb = new java.lang.StringBuilder("ScadaSignal(");
    // first becomes false after the first field, so every later field is preceded by ", " and the
    // output never starts with a separator.
    boolean first = true;

    sb.append("m_timeStamp:");
    sb.append(this.m_timeStamp);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_devKeyId:");
    sb.append(this.m_devKeyId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_mainLineKeyId:");
    sb.append(this.m_mainLineKeyId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_devCode:");
    if (this.m_devCode == null) {
      sb.append("null");
    } else {
      sb.append(this.m_devCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_faultType:");
    sb.append(this.m_faultType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_switchStatus:");
    sb.append(this.m_switchStatus);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_faultSection:");
    sb.append(this.m_faultSection);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_phase:");
    sb.append(this.m_phase);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_ia:");
    sb.append(this.m_ia);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_ib:");
    sb.append(this.m_ib);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_ic:");
    sb.append(this.m_ic);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_QuickBreakLimit:");
    sb.append(this.m_QuickBreakLimit);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_OverFlowLimit:");
    sb.append(this.m_OverFlowLimit);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_OverFlowDurance:");
    sb.append(this.m_OverFlowDurance);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_ctPrimary:");
    sb.append(this.m_ctPrimary);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_ctSecond:");
    sb.append(this.m_ctSecond);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_i0:");
    sb.append(this.m_i0);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_u0:");
    sb.append(this.m_u0);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_faultData:");
    if (this.m_faultData == null) {
      sb.append("null");
    } else {
      sb.append(this.m_faultData);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_constValue:");
    sb.append(this.m_constValue);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_phaseFixedFlag:");
    sb.append(this.m_phaseFixedFlag);
    first = false;
    if (!first) sb.append(", ");
    sb.append("m_faultDataFixedFlag:");
    sb.append(this.m_faultDataFixedFlag);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has nothing to enforce because every field is DEFAULT; both standard-scheme read and write
   * call it, so a check added here runs on both paths.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding straight into the ObjectOutputStream;
   * the compact protocol reports the standard scheme, so the tagged-field format is used, and a
   * TException is rethrown wrapped in IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Deserialization runs no constructor or field initializer of this class, so the bitfield is
   * reset here to ensure the presence bits reflect only the fields read back from the stream.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException {
    try {
      // reset the isset flags before reading the fields back in
      __isset_bitfield = 0;
      // Uses the same compact protocol as writeObject; pairing different protocols on the two
      // sides would misread the stream.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new stateless scheme object.
   */
  private static class ScadaSignalStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaSignalStandardScheme getScheme() {
      return new ScadaSignalStandardScheme();
    }
  }

  /**
   * Field-tagged format: every value is preceded by its id and type, which lets readers skip
   * unknown or mistyped fields.
   */
  private static class ScadaSignalStandardScheme extends org.apache.thrift.scheme.StandardScheme<ScadaSignal> {

    /**
     * Reads field headers until STOP; a known id with the expected type assigns the field and sets
     * its bit, and anything else is skipped, so a value of the wrong type, such as id 9 arriving
     * as I32, leaves m_ia and its bit as they were.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ScadaSignal struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP marks the end of the struct; the writer always emits it, so the loop ends even when
        // fields are missing.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatch is by wire id only; field names on the wire are not consulted.
        switch (schemeField.id) {
          case 1: // M_TIME_STAMP
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_timeStamp = iprot.readI64();
              struct.setM_timeStampIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // M_DEV_KEY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_devKeyId = iprot.readI64();
              struct.setM_devKeyIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // M_MAIN_LINE_KEY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.m_mainLineKeyId = iprot.readI64();
              struct.setM_mainLineKeyIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // M_DEV_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_devCode = iprot.readString();
              // Passing true is a no-op for strings, since the non-null assignment above already
              // makes the field present.
              struct.setM_devCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // M_FAULT_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_faultType = iprot.readI32();
              struct.setM_faultTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // M_SWITCH_STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.m_switchStatus = iprot.readByte();
              struct.setM_switchStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // M_FAULT_SECTION
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_faultSection = iprot.readI32();
              struct.setM_faultSectionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // M_PHASE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_phase = iprot.readI32();
              struct.setM_phaseIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // M_IA
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_ia = iprot.readDouble();
              struct.setM_iaIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // M_IB
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_ib = iprot.readDouble();
              struct.setM_ibIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // M_IC
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_ic = iprot.readDouble();
              struct.setM_icIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // M__QUICK_BREAK_LIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_QuickBreakLimit = iprot.readI32();
              struct.setM_QuickBreakLimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // M__OVER_FLOW_LIMIT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_OverFlowLimit = iprot.readI32();
              struct.setM_OverFlowLimitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // M__OVER_FLOW_DURANCE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_OverFlowDurance = iprot.readI32();
              struct.setM_OverFlowDuranceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // M_CT_PRIMARY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_ctPrimary = iprot.readI32();
              struct.setM_ctPrimaryIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // M_CT_SECOND
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_ctSecond = iprot.readI32();
              struct.setM_ctSecondIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // M_I0
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_i0 = iprot.readDouble();
              struct.setM_i0IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // M_U0
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.m_u0 = iprot.readDouble();
              struct.setM_u0IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // M_FAULT_DATA
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.m_faultData = iprot.readString();
              struct.setM_faultDataIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // M_CONST_VALUE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.m_constValue = iprot.readI32();
              struct.setM_constValueIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // M_PHASE_FIXED_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.m_phaseFixedFlag = iprot.readByte();
              struct.setM_phaseFixedFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // M_FAULT_DATA_FIXED_FLAG
            if (schemeField.type == org.apache.thrift.protocol.TType.BYTE) {
              struct.m_faultDataFixedFlag = iprot.readByte();
              struct.setM_faultDataFixedFlagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, including nested containers, so data from a schema with
          // extra fields still parses.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the struct end is consumed so the whole input is read even if a check were to
      // fail.
      struct.validate();
    }

    /**
     * Validates first, then writes fields in wire-id order; every primitive is written with its
     * current value even when its bit is clear, while the two strings are written only when
     * non-null.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, ScadaSignal struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(M_TIME_STAMP_FIELD_DESC);
      oprot.writeI64(struct.m_timeStamp);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_DEV_KEY_ID_FIELD_DESC);
      oprot.writeI64(struct.m_devKeyId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_MAIN_LINE_KEY_ID_FIELD_DESC);
      oprot.writeI64(struct.m_mainLineKeyId);
      oprot.writeFieldEnd();
      // Omitting a null string entirely means the reader leaves its own m_devCode untouched rather
      // than assigning null.
      if (struct.m_devCode != null) {
        oprot.writeFieldBegin(M_DEV_CODE_FIELD_DESC);
        oprot.writeString(struct.m_devCode);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(M_FAULT_TYPE_FIELD_DESC);
      oprot.writeI32(struct.m_faultType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_SWITCH_STATUS_FIELD_DESC);
      oprot.writeByte(struct.m_switchStatus);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_FAULT_SECTION_FIELD_DESC);
      oprot.writeI32(struct.m_faultSection);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_PHASE_FIELD_DESC);
      oprot.writeI32(struct.m_phase);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_IA_FIELD_DESC);
      oprot.writeDouble(struct.m_ia);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_IB_FIELD_DESC);
      oprot.writeDouble(struct.m_ib);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_IC_FIELD_DESC);
      oprot.writeDouble(struct.m_ic);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M__QUICK_BREAK_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.m_QuickBreakLimit);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M__OVER_FLOW_LIMIT_FIELD_DESC);
      oprot.writeI32(struct.m_OverFlowLimit);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M__OVER_FLOW_DURANCE_FIELD_DESC);
      oprot.writeI32(struct.m_OverFlowDurance);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_CT_PRIMARY_FIELD_DESC);
      oprot.writeI32(struct.m_ctPrimary);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_CT_SECOND_FIELD_DESC);
      oprot.writeI32(struct.m_ctSecond);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_I0_FIELD_DESC);
      oprot.writeDouble(struct.m_i0);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_U0_FIELD_DESC);
      oprot.writeDouble(struct.m_u0);
      oprot.writeFieldEnd();
      // Same rule for m_faultData: a null value is left out of the output rather than written as
      // an empty field.
      if (struct.m_faultData != null) {
        oprot.writeFieldBegin(M_FAULT_DATA_FIELD_DESC);
        oprot.writeString(struct.m_faultData);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(M_CONST_VALUE_FIELD_DESC);
      oprot.writeI32(struct.m_constValue);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_PHASE_FIXED_FLAG_FIELD_DESC);
      oprot.writeByte(struct.m_phaseFixedFlag);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(M_FAULT_DATA_FIXED_FLAG_FIELD_DESC);
      oprot.writeByte(struct.m_faultDataFixedFlag);
      oprot.writeFieldEnd();
      // The stop marker is what ends the reader's loop; without it the reader would consume the
      // bytes that follow the struct.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Each getScheme call returns a new stateless tuple scheme.
   */
  private static class ScadaSignalTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public ScadaSignalTupleScheme getScheme() {
      return new ScadaSignalTupleScheme();
    }
  }

  /**
   * Compact positional format with no ids or types on the wire: a 22-bit presence mask followed by
   * the set values in fixed order, so writer and reader must share the same field list and order.
   */
  private static class ScadaSignalTupleScheme extends org.apache.thrift.scheme.TupleScheme<ScadaSignal> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ScadaSignal struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; scheme() picks this class for any protocol whose
      // getScheme is not StandardScheme, and any such protocol that is not a TTupleProtocol fails
      // here.
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Mask positions are wire id minus one, unlike the isset ids; with only m_ia and m_faultData
      // set, bits 8 and 18 are on.
      java.util.BitSet optionals = new java.util.BitSet();
      if (struct.isSetM_timeStamp()) {
        optionals.set(0);
      }
      if (struct.isSetM_devKeyId()) {
        optionals.set(1);
      }
      if (struct.isSetM_mainLineKeyId()) {
        optionals.set(2);
      }
      if (struct.isSetM_devCode()) {
        optionals.set(3);
      }
      if (struct.isSetM_faultType()) {
        optionals.set(4);
      }
      if (struct.isSetM_switchStatus()) {
        optionals.set(5);
      }
      if (struct.isSetM_faultSection()) {
        optionals.set(6);
      }
      if (struct.isSetM_phase()) {
        optionals.set(7);
      }
      if (struct.isSetM_ia()) {
        optionals.set(8);
      }
      if (struct.isSetM_ib()) {
        optionals.set(9);
      }
      if (struct.isSetM_ic()) {
        optionals.set(10);
      }
      if (struct.isSetM_QuickBreakLimit()) {
        optionals.set(11);
      }
      if (struct.isSetM_OverFlowLimit()) {
        optionals.set(12);
      }
      if (struct.isSetM_OverFlowDurance()) {
        optionals.set(13);
      }
      if (struct.isSetM_ctPrimary()) {
        optionals.set(14);
      }
      if (struct.isSetM_ctSecond()) {
        optionals.set(15);
      }
      if (struct.isSetM_i0()) {
        optionals.set(16);
      }
      if (struct.isSetM_u0()) {
        optionals.set(17);
      }
      if (struct.isSetM_faultData()) {
        optionals.set(18);
      }
      if (struct.isSetM_constValue()) {
        optionals.set(19);
      }
      if (struct.isSetM_phaseFixedFlag()) {
        optionals.set(20);
      }
      if (struct.isSetM_faultDataFixedFlag()) {
        optionals.set(21);
      }
      // The width must match the reader's readBitSet(22); adding a field means widening both
      // sides.
      oprot.writeBitSet(optionals, 22);
      // Values follow in the same order as the mask bits, and only for set fields, so an unset
      // primitive is not sent at all.
      if (struct.isSetM_timeStamp()) {
        oprot.writeI64(struct.m_timeStamp);
      }
      if (struct.isSetM_devKeyId()) {
        oprot.writeI64(struct.m_devKeyId);
      }
      if (struct.isSetM_mainLineKeyId()) {
        oprot.writeI64(struct.m_mainLineKeyId);
      }
      // For strings the mask bit was set only when non-null, so writeString never receives null
      // here.
      if (struct.isSetM_devCode()) {
        oprot.writeString(struct.m_devCode);
      }
      if (struct.isSetM_faultType()) {
        oprot.writeI32(struct.m_faultType);
      }
      if (struct.isSetM_switchStatus()) {
        oprot.writeByte(struct.m_switchStatus);
      }
      if (struct.isSetM_faultSection()) {
        oprot.writeI32(struct.m_faultSection);
      }
      if (struct.isSetM_phase()) {
        oprot.writeI32(struct.m_phase);
      }
      if (struct.isSetM_ia()) {
        oprot.writeDouble(struct.m_ia);
      }
      if (struct.isSetM_ib()) {
        oprot.writeDouble(struct.m_ib);
      }
      if (struct.isSetM_ic()) {
        oprot.writeDouble(struct.m_ic);
      }
      if (struct.isSetM_QuickBreakLimit()) {
        oprot.writeI32(struct.m_QuickBreakLimit);
      }
      if (struct.isSetM_OverFlowLimit()) {
        oprot.writeI32(struct.m_OverFlowLimit);
      }
      if (struct.isSetM_OverFlowDurance()) {
        oprot.writeI32(struct.m_OverFlowDurance);
      }
      if (struct.isSetM_ctPrimary()) {
        oprot.writeI32(struct.m_ctPrimary);
      }
      if (struct.isSetM_ctSecond()) {
        oprot.writeI32(struct.m_ctSecond);
      }
      if (struct.isSetM_i0()) {
        oprot.writeDouble(struct.m_i0);
      }
      if (struct.isSetM_u0()) {
        oprot.writeDouble(struct.m_u0);
      }
      if (struct.isSetM_faultData()) {
        oprot.writeString(struct.m_faultData);
      }
      if (struct.isSetM_constValue()) {
        oprot.writeI32(struct.m_constValue);
      }
      if (struct.isSetM_phaseFixedFlag()) {
        oprot.writeByte(struct.m_phaseFixedFlag);
      }
      if (struct.isSetM_faultDataFixedFlag()) {
        oprot.writeByte(struct.m_faultDataFixedFlag);
      }
    }

    /**
     * Mirrors the writer: reads the mask, then only the flagged values in the same order;
     * unflagged fields keep their prior values and bits, so this does not reset the object.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ScadaSignal struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reading a different width from the writer would shift every value that follows.
      java.util.BitSet incoming = iprot.readBitSet(22);
      if (incoming.get(0)) {
        struct.m_timeStamp = iprot.readI64();
        struct.setM_timeStampIsSet(true);
      }
      if (incoming.get(1)) {
        struct.m_devKeyId = iprot.readI64();
        struct.setM_devKeyIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.m_mainLineKeyId = iprot.readI64();
        struct.setM_mainLineKeyIdIsSet(true);
      }
      if (incoming.get(3)) {
        // Assigns the string and then calls the presence setter with true, which has no effect for
        // strings; presence follows from the non-null value.
        struct.m_devCode = iprot.readString();
        struct.setM_devCodeIsSet(true);
      }
      if (incoming.get(4)) {
        struct.m_faultType = iprot.readI32();
        struct.setM_faultTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.m_switchStatus = iprot.readByte();
        struct.setM_switchStatusIsSet(true);
      }
      if (incoming.get(6)) {
        struct.m_faultSection = iprot.readI32();
        struct.setM_faultSectionIsSet(true);
      }
      if (incoming.get(7)) {
        struct.m_phase = iprot.readI32();
        struct.setM_phaseIsSet(true);
      }
      if (incoming.get(8)) {
        struct.m_ia = iprot.readDouble();
        struct.setM_iaIsSet(true);
      }
      if (incoming.get(9)) {
        struct.m_ib = iprot.readDouble();
        struct.setM_ibIsSet(true);
      }
      if (incoming.get(10)) {
        struct.m_ic = iprot.readDouble();
        struct.setM_icIsSet(true);
      }
      if (incoming.get(11)) {
        struct.m_QuickBreakLimit = iprot.readI32();
        struct.setM_QuickBreakLimitIsSet(true);
      }
      if (incoming.get(12)) {
        struct.m_OverFlowLimit = iprot.readI32();
        struct.setM_OverFlowLimitIsSet(true);
      }
      if (incoming.get(13)) {
        struct.m_OverFlowDurance = iprot.readI32();
        struct.setM_OverFlowDuranceIsSet(true);
      }
      if (incoming.get(14)) {
        struct.m_ctPrimary = iprot.readI32();
        struct.setM_ctPrimaryIsSet(true);
      }
      if (incoming.get(15)) {
        struct.m_ctSecond = iprot.readI32();
        struct.setM_ctSecondIsSet(true);
      }
      if (incoming.get(16)) {
        struct.m_i0 = iprot.readDouble();
        struct.setM_i0IsSet(true);
      }
      if (incoming.get(17)) {
        struct.m_u0 = iprot.readDouble();
        struct.setM_u0IsSet(true);
      }
      if (incoming.get(18)) {
        struct.m_faultData = iprot.readString();
        struct.setM_faultDataIsSet(true);
      }
      if (incoming.get(19)) {
        struct.m_constValue = iprot.readI32();
        struct.setM_constValueIsSet(true);
      }
      if (incoming.get(20)) {
        struct.m_phaseFixedFlag = iprot.readByte();
        struct.setM_phaseFixedFlagIsSet(true);
      }
      if (incoming.get(21)) {
        struct.m_faultDataFixedFlag = iprot.readByte();
        struct.setM_faultDataFixedFlagIsSet(true);
      }
    }
  }

  /**
   * Any protocol whose getScheme is StandardScheme gets the standard scheme, and every other
   * protocol gets the tuple scheme; the generic return type is an unchecked cast inferred at each
   * call site, and each call builds a fresh scheme.
   */
  private static <S extends org.apache.thrift.scheme.IScheme> S scheme(org.apache.thrift.protocol.TProtocol proto) {
    return (org.apache.thrift.scheme.StandardScheme.class.equals(proto.getScheme()) ? STANDARD_SCHEME_FACTORY : TUPLE_SCHEME_FACTORY).getScheme();
  }
}
