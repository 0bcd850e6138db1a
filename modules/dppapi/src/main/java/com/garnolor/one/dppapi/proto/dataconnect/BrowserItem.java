package com.garnolor.one.dppapi.proto.dataconnect;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.Any;
import com.google.protobuf.AnyOrBuilder;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * Item returned by Connector to App to represent items (e.g. directories)
 * in Entity Catalog/Data Preview browser
 * </pre>
 *
 * Protobuf type {@code garnolor.dppapi.dataconnect.BrowserItem}
 */
public  final class BrowserItem extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:garnolor.dppapi.dataconnect.BrowserItem)
        BrowserItemOrBuilder {
private static final long serialVersionUID = 0L;
    // Use BrowserItem.newBuilder() to construct.
    private BrowserItem(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private BrowserItem() {
        detailedPath_ = Collections.emptyList();
        name_ = "";
        fullyQualifiedName_ = "";
        type_ = "";
    }

    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new BrowserItem();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    private BrowserItem(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // this() sets the empty defaults first, so fields absent from the input read as empty
        // strings, false and an empty list.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and the wire type as (field << 3) | type, so 10 is
                // field 1 length-delimited, 18 is field 2, 34 field 4, 42 field 5, 48 to 72 are
                // fields 6 to 9 as varints, and 82 is field 10 length-delimited. Tag 0 means the
                // end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10: {
                        // The bit records that detailedPath_ has been replaced by a private
                        // ArrayList; until the first element arrives it still holds the shared
                        // immutable empty list, which must not be added to.
                        if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                            detailedPath_ = new ArrayList<DetailedPathElement>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        detailedPath_.add(
                                input.readMessage(DetailedPathElement.parser(), extensionRegistry));
                        break;
                    }
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        name_ = s;
                        break;
                    }
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        fullyQualifiedName_ = s;
                        break;
                    }
                    case 42: {
                        String s = input.readStringRequireUtf8();

                        type_ = s;
                        break;
                    }
                    case 48: {

                        selectable_ = input.readBool();
                        break;
                    }
                    case 56: {

                        leafNode_ = input.readBool();
                        break;
                    }
                    case 64: {

                        preview_ = input.readBool();
                        break;
                    }
                    case 72: {

                        importable_ = input.readBool();
                        break;
                    }
                    // A repeated occurrence of field 10 is merged into the value already read
                    // rather than replacing it, so two Any fragments on the wire combine into one
                    // value.
                    case 82: {
                        Any.Builder subBuilder = null;
                        if (specificData_ != null) {
                            subBuilder = specificData_.toBuilder();
                        }
                        specificData_ = input.readMessage(Any.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(specificData_);
                            specificData_ = subBuilder.buildPartial();
                        }

                        break;
                    }
                    // Fields this class does not know are kept in unknownFields so they survive a
                    // parse and a later write; a false return means an end-group tag, which stops
                    // this message.
                    default: {
                        if (!parseUnknownField(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller such as
            // Builder.mergeFrom can still merge whatever was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Only a list this constructor created is wrapped; if field 1 never appeared,
            // detailedPath_ is still the immutable empty list from the no-argument constructor.
            if (((mutable_bitField0_ & 0x00000001) != 0)) {
                detailedPath_ = Collections.unmodifiableList(detailedPath_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowserItem_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BrowserItem.class, BrowserItem.Builder.class);
    }

    public static final int DETAILEDPATH_FIELD_NUMBER = 1;
    private List<DetailedPathElement> detailedPath_;
    /**
     * <pre>
     * detailed path for retrieve operation: location(+entity name+ type)
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
     */
    @Override
    public List<DetailedPathElement> getDetailedPathList() {
        return detailedPath_;
    }
    /**
     * <pre>
     * detailed path for retrieve operation: location(+entity name+ type)
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
     */
    @Override
    public List<? extends DetailedPathElementOrBuilder>
    getDetailedPathOrBuilderList() {
        return detailedPath_;
    }
    /**
     * <pre>
     * detailed path for retrieve operation: location(+entity name+ type)
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
     */
    @Override
    public int getDetailedPathCount() {
        return detailedPath_.size();
    }
    /**
     * <pre>
     * detailed path for retrieve operation: location(+entity name+ type)
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
     */
    @Override
    public DetailedPathElement getDetailedPath(int index) {
        return detailedPath_.get(index);
    }
    /**
     * <pre>
     * detailed path for retrieve operation: location(+entity name+ type)
     * </pre>
     *
     * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
     */
    @Override
    public DetailedPathElementOrBuilder getDetailedPathOrBuilder(
            int index) {
        return detailedPath_.get(index);
    }

    public static final int NAME_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a UTF-8 ByteString; each getter converts on demand and caches the
     * converted form back, so repeated calls of the same getter do no further work. volatile makes
     * the cached value visible to other threads.
     */
    private volatile Object name_;
    /**
     * <pre>
     * Item name
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    @Override
    public String getName() {
        // The field is read once into a local so a concurrent swap between String and ByteString
        // cannot make the instanceof test and the cast disagree.
        Object ref = name_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            name_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Item name
     * </pre>
     *
     * <code>string name = 2;</code>
     */
    @Override
    public ByteString
    getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            name_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int FULLYQUALIFIEDNAME_FIELD_NUMBER = 4;
    private volatile Object fullyQualifiedName_;
    /**
     * <pre>
     * Fully qualified name. For App to correctly display name of Metadata object.
     * Connector decides what should be "fully qualified name".
     * </pre>
     *
     * <code>string fullyQualifiedName = 4;</code>
     */
    @Override
    public String getFullyQualifiedName() {
        Object ref = fullyQualifiedName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            fullyQualifiedName_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Fully qualified name. For App to correctly display name of Metadata object.
     * Connector decides what should be "fully qualified name".
     * </pre>
     *
     * <code>string fullyQualifiedName = 4;</code>
     */
    @Override
    public ByteString
    getFullyQualifiedNameBytes() {
        Object ref = fullyQualifiedName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            fullyQualifiedName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 5;
    private volatile Object type_;
    /**
     * <pre>
     * Item type. Names of the item types are in response to "TypesRequest"
     * See supportedTypes
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    @Override
    public String getType() {
        Object ref = type_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            type_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Item type. Names of the item types are in response to "TypesRequest"
     * See supportedTypes
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    @Override
    public ByteString
    getTypeBytes() {
        Object ref = type_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            type_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SELECTABLE_FIELD_NUMBER = 6;
    private boolean selectable_;
    /**
     * <pre>
     * eCAT: Is the entity selectable as valid input (e.g. as database this value would be false, as schema/table this value would be true)
     * DP Preview: Is the entity selectable as valid output (e.g. as database this value would be false, as schema this value would be true)
     * </pre>
     *
     * <code>bool selectable = 6;</code>
     */
    @Override
    public boolean getSelectable() {
        return selectable_;
    }

    public static final int LEAFNODE_FIELD_NUMBER = 7;
    private boolean leafNode_;
    /**
     * <pre>
     * eCAT: Can this entity have sub-entity (e.g. database cannot have "sub-entity", this value is false, table can this value is true?)
     * DP Preview: Is this item a leaf in the tree (e.g. schema false, table true)
     * </pre>
     *
     * <code>bool leafNode = 7;</code>
     */
    @Override
    public boolean getLeafNode() {
        return leafNode_;
    }

    public static final int PREVIEW_FIELD_NUMBER = 8;
    private boolean preview_;
    /**
     * <pre>
     * eCAT: always false? not used by eCAT?
     * DP Preview: Should the user be allowed to preview the entity (schema false, table true)
     * </pre>
     *
     * <code>bool preview = 8;</code>
     */
    @Override
    public boolean getPreview() {
        return preview_;
    }

    public static final int IMPORTABLE_FIELD_NUMBER = 9;
    private boolean importable_;
    /**
     * <pre>
     * eCAT: is this entity leaf (and selectable) and should be imported? (false for new item types, true for existing types)
     * DP Preview: Is the user allowed to send this item to output as destination (schema false table true)
     * </pre>
     *
     * <code>bool importable = 9;</code>
     */
    @Override
    public boolean getImportable() {
        return importable_;
    }

    public static final int SPECIFICDATA_FIELD_NUMBER = 10;
    private Any specificData_;
    /**
     * <pre>
     * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
     * </pre>
     *
     * <code>.google.protobuf.Any specificData = 10;</code>
     */
    @Override
    public boolean hasSpecificData() {
        return specificData_ != null;
    }
    /**
     * <pre>
     * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
     * </pre>
     *
     * <code>.google.protobuf.Any specificData = 10;</code>
     */
    @Override
    public Any getSpecificData() {
        return specificData_ == null ? Any.getDefaultInstance() : specificData_;
    }
    /**
     * <pre>
     * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
     * </pre>
     *
     * <code>.google.protobuf.Any specificData = 10;</code>
     */
    @Override
    public AnyOrBuilder getSpecificDataOrBuilder() {
        return getSpecificData();
    }

    /**
     * -1 means not yet computed, 1 true, 0 false. This message has no required fields, so the
     * answer is always true once computed.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < detailedPath_.size(); i++) {
            output.writeMessage(1, detailedPath_.get(i));
        }
        // Proto3 scalars at their default value are not written: an empty string or false is
        // indistinguishable on the wire from an absent field, and a reader will see the default.
        if (!getNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, name_);
        }
        if (!getFullyQualifiedNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, fullyQualifiedName_);
        }
        if (!getTypeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, type_);
        }
        if (selectable_ != false) {
            output.writeBool(6, selectable_);
        }
        if (leafNode_ != false) {
            output.writeBool(7, leafNode_);
        }
        if (preview_ != false) {
            output.writeBool(8, preview_);
        }
        if (importable_ != false) {
            output.writeBool(9, importable_);
        }
        // Field 10 is a message field, so presence is tracked by null rather than by value; an Any
        // set to its default instance is still written.
        if (specificData_ != null) {
            output.writeMessage(10, getSpecificData());
        }
        // Unknown fields read at parse time are written back last, after the known fields in
        // field-number order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSize because the message is immutable; -1 means not yet
        // computed. The checks below must mirror writeTo exactly, or the size would not match the
        // bytes written.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < detailedPath_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, detailedPath_.get(i));
        }
        if (!getNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, name_);
        }
        if (!getFullyQualifiedNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, fullyQualifiedName_);
        }
        if (!getTypeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(5, type_);
        }
        if (selectable_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(6, selectable_);
        }
        if (leafNode_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(7, leafNode_);
        }
        if (preview_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(8, preview_);
        }
        if (importable_ != false) {
            size += CodedOutputStream
                    .computeBoolSize(9, importable_);
        }
        if (specificData_ != null) {
            size += CodedOutputStream
                    .computeMessageSize(10, getSpecificData());
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BrowserItem)) {
            // A non-BrowserItem argument is handed to the superclass, which compares by descriptor
            // and field values.
            return super.equals(obj);
        }
        BrowserItem other = (BrowserItem) obj;

        if (!getDetailedPathList()
                .equals(other.getDetailedPathList())) return false;
        if (!getName()
                .equals(other.getName())) return false;
        if (!getFullyQualifiedName()
                .equals(other.getFullyQualifiedName())) return false;
        if (!getType()
                .equals(other.getType())) return false;
        if (getSelectable()
                != other.getSelectable()) return false;
        if (getLeafNode()
                != other.getLeafNode()) return false;
        if (getPreview()
                != other.getPreview()) return false;
        if (getImportable()
                != other.getImportable()) return false;
        // Presence is compared first so that an unset field and one set to the default Any are not
        // equal, matching what writeTo emits.
        if (hasSpecificData() != other.hasSpecificData()) return false;
        if (hasSpecificData()) {
            if (!getSpecificData()
                    .equals(other.getSpecificData())) return false;
        }
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 is taken as not yet computed, so a message whose hash really is 0 recomputes on every
        // call; the result is still correct.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The repeated field only contributes when non-empty, and field 10 only when present, so
        // these agree with equals.
        if (getDetailedPathCount() > 0) {
            hash = (37 * hash) + DETAILEDPATH_FIELD_NUMBER;
            hash = (53 * hash) + getDetailedPathList().hashCode();
        }
        hash = (37 * hash) + NAME_FIELD_NUMBER;
        hash = (53 * hash) + getName().hashCode();
        hash = (37 * hash) + FULLYQUALIFIEDNAME_FIELD_NUMBER;
        hash = (53 * hash) + getFullyQualifiedName().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + getType().hashCode();
        hash = (37 * hash) + SELECTABLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getSelectable());
        hash = (37 * hash) + LEAFNODE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getLeafNode());
        hash = (37 * hash) + PREVIEW_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getPreview());
        hash = (37 * hash) + IMPORTABLE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
                getImportable());
        if (hasSpecificData()) {
            hash = (37 * hash) + SPECIFICDATA_FIELD_NUMBER;
            hash = (53 * hash) + getSpecificData().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static BrowserItem parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BrowserItem parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowserItem parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BrowserItem parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowserItem parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static BrowserItem parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static BrowserItem parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BrowserItem parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static BrowserItem parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static BrowserItem parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static BrowserItem parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static BrowserItem parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
        // newBuilder starts from the default instance; toBuilder on DEFAULT_INSTANCE skips the
        // merge because there is nothing to copy.
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(BrowserItem prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Any other instance is copied into a fresh builder through mergeFrom, so edits to the
        // builder never touch this immutable message.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * <pre>
     * Item returned by Connector to App to represent items (e.g. directories)
     * in Entity Catalog/Data Preview browser
     * </pre>
     *
     * Protobuf type {@code garnolor.dppapi.dataconnect.BrowserItem}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:garnolor.dppapi.dataconnect.BrowserItem)
            BrowserItemOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowserItem_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BrowserItem.class, BrowserItem.Builder.class);
        }

        // Construct using com.garnolor.one.dppapi.proto.dataconnect.BrowserItem.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        private void maybeForceBuilderInitialization() {
            // alwaysUseFieldBuilders is a library testing switch; when set, the nested builder for
            // the list is created eagerly instead of on first use.
            if (BrowserItem.alwaysUseFieldBuilders) {
                getDetailedPathFieldBuilder();
            }
        }
        @Override
        public Builder clear() {
            super.clear();
            // The list is held either as a plain list or inside detailedPathBuilder_, never both;
            // every list operation below checks which one is in use.
            if (detailedPathBuilder_ == null) {
                detailedPath_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                detailedPathBuilder_.clear();
            }
            name_ = "";

            fullyQualifiedName_ = "";

            type_ = "";

            selectable_ = false;

            leafNode_ = false;

            preview_ = false;

            importable_ = false;

            // Both branches leave specificData_ null; the second also drops the nested builder so
            // hasSpecificData turns false.
            if (specificDataBuilder_ == null) {
                specificData_ = null;
            } else {
                specificData_ = null;
                specificDataBuilder_ = null;
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DataConnect.internal_static_garnolor_dppapi_dataconnect_BrowserItem_descriptor;
        }

        @Override
        public BrowserItem getDefaultInstanceForType() {
            return BrowserItem.getDefaultInstance();
        }

        @Override
        public BrowserItem build() {
            BrowserItem result = buildPartial();
            // isInitialized is always true for this message, so build never throws here.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public BrowserItem buildPartial() {
            BrowserItem result = new BrowserItem(this);
            // from_bitField0_ is read but not used afterwards.
            int from_bitField0_ = bitField0_;
            if (detailedPathBuilder_ == null) {
                // When the builder owns a mutable list, it is wrapped unmodifiable and handed to
                // the result, and the bit is cleared so the next edit on this builder copies the
                // list instead of changing the one the built message shares.
                if (((bitField0_ & 0x00000001) != 0)) {
                    detailedPath_ = Collections.unmodifiableList(detailedPath_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.detailedPath_ = detailedPath_;
            } else {
                result.detailedPath_ = detailedPathBuilder_.build();
            }
            result.name_ = name_;
            result.fullyQualifiedName_ = fullyQualifiedName_;
            result.type_ = type_;
            result.selectable_ = selectable_;
            result.leafNode_ = leafNode_;
            result.preview_ = preview_;
            result.importable_ = importable_;
            if (specificDataBuilder_ == null) {
                result.specificData_ = specificData_;
            } else {
                result.specificData_ = specificDataBuilder_.build();
            }
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return (Builder) super.clone();
        }
        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.setField(field, value);
        }
        @Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return (Builder) super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return (Builder) super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return (Builder) super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return (Builder) super.addRepeatedField(field, value);
        }
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof BrowserItem) {
                return mergeFrom((BrowserItem)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(BrowserItem other) {
            // Merging the default instance changes nothing, so it returns at once without firing
            // onChanged.
            if (other == BrowserItem.getDefaultInstance()) return this;
            if (detailedPathBuilder_ == null) {
                if (!other.detailedPath_.isEmpty()) {
                    // If this builder's list is empty, it shares the other message's immutable
                    // list instead of copying; the cleared bit forces a copy before any later
                    // edit.
                    if (detailedPath_.isEmpty()) {
                        detailedPath_ = other.detailedPath_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureDetailedPathIsMutable();
                        // Repeated elements are appended, not replaced: merging a message with two
                        // path elements into a builder with one yields three.
                        detailedPath_.addAll(other.detailedPath_);
                    }
                    onChanged();
                }
            } else {
                if (!other.detailedPath_.isEmpty()) {
                    // An empty nested builder is dropped so the other list can be shared in the
                    // same way as above, then recreated only when alwaysUseFieldBuilders asks for
                    // it.
                    if (detailedPathBuilder_.isEmpty()) {
                        detailedPathBuilder_.dispose();
                        detailedPathBuilder_ = null;
                        detailedPath_ = other.detailedPath_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        detailedPathBuilder_ =
                                BrowserItem.alwaysUseFieldBuilders ?
                                        getDetailedPathFieldBuilder() : null;
                    } else {
                        detailedPathBuilder_.addAllMessages(other.detailedPath_);
                    }
                }
            }
            // Strings and booleans from the other message win only when not at their default, so
            // merging cannot reset a set field back to empty or false.
            if (!other.getName().isEmpty()) {
                name_ = other.name_;
                onChanged();
            }
            if (!other.getFullyQualifiedName().isEmpty()) {
                fullyQualifiedName_ = other.fullyQualifiedName_;
                onChanged();
            }
            if (!other.getType().isEmpty()) {
                type_ = other.type_;
                onChanged();
            }
            if (other.getSelectable() != false) {
                setSelectable(other.getSelectable());
            }
            if (other.getLeafNode() != false) {
                setLeafNode(other.getLeafNode());
            }
            if (other.getPreview() != false) {
                setPreview(other.getPreview());
            }
            if (other.getImportable() != false) {
                setImportable(other.getImportable());
            }
            // Field 10 is merged field by field into the present value rather than replaced, using
            // mergeSpecificData.
            if (other.hasSpecificData()) {
                mergeSpecificData(other.getSpecificData());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            BrowserItem parsedMessage = null;
            try {
                // On a parse error the partial message is still merged in the finally block before
                // the exception, unwrapped to its IOException if it has one, is rethrown.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (BrowserItem) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        private int bitField0_;

        private List<DetailedPathElement> detailedPath_ =
                Collections.emptyList();
        /**
         * Copies the list into a private ArrayList the first time an edit is made, since the list
         * in hand may be the shared empty list or one shared with a built message or merged
         * source.
         */
        private void ensureDetailedPathIsMutable() {
            if (!((bitField0_ & 0x00000001) != 0)) {
                detailedPath_ = new ArrayList<DetailedPathElement>(detailedPath_);
                bitField0_ |= 0x00000001;
            }
        }

        private RepeatedFieldBuilderV3<
                DetailedPathElement, DetailedPathElement.Builder, DetailedPathElementOrBuilder> detailedPathBuilder_;

        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        @Override
        public List<DetailedPathElement> getDetailedPathList() {
            if (detailedPathBuilder_ == null) {
                return Collections.unmodifiableList(detailedPath_);
            } else {
                return detailedPathBuilder_.getMessageList();
            }
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        @Override
        public int getDetailedPathCount() {
            if (detailedPathBuilder_ == null) {
                return detailedPath_.size();
            } else {
                return detailedPathBuilder_.getCount();
            }
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        @Override
        public DetailedPathElement getDetailedPath(int index) {
            if (detailedPathBuilder_ == null) {
                return detailedPath_.get(index);
            } else {
                return detailedPathBuilder_.getMessage(index);
            }
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder setDetailedPath(
                int index, DetailedPathElement value) {
            if (detailedPathBuilder_ == null) {
                // The null check only runs on the plain-list path; the nested builder does its own
                // checks.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDetailedPathIsMutable();
                detailedPath_.set(index, value);
                onChanged();
            } else {
                detailedPathBuilder_.setMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder setDetailedPath(
                int index, DetailedPathElement.Builder builderForValue) {
            if (detailedPathBuilder_ == null) {
                ensureDetailedPathIsMutable();
                // builderForValue.build() is taken at the time of the call, so later edits to that
                // builder do not reach this list.
                detailedPath_.set(index, builderForValue.build());
                onChanged();
            } else {
                detailedPathBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder addDetailedPath(DetailedPathElement value) {
            if (detailedPathBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDetailedPathIsMutable();
                detailedPath_.add(value);
                onChanged();
            } else {
                detailedPathBuilder_.addMessage(value);
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder addDetailedPath(
                int index, DetailedPathElement value) {
            if (detailedPathBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDetailedPathIsMutable();
                detailedPath_.add(index, value);
                onChanged();
            } else {
                detailedPathBuilder_.addMessage(index, value);
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder addDetailedPath(
                DetailedPathElement.Builder builderForValue) {
            if (detailedPathBuilder_ == null) {
                ensureDetailedPathIsMutable();
                detailedPath_.add(builderForValue.build());
                onChanged();
            } else {
                detailedPathBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder addDetailedPath(
                int index, DetailedPathElement.Builder builderForValue) {
            if (detailedPathBuilder_ == null) {
                ensureDetailedPathIsMutable();
                detailedPath_.add(index, builderForValue.build());
                onChanged();
            } else {
                detailedPathBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder addAllDetailedPath(
                Iterable<? extends DetailedPathElement> values) {
            if (detailedPathBuilder_ == null) {
                ensureDetailedPathIsMutable();
                // The library helper adds each value and rejects nulls; with a null element the
                // list may already hold the earlier values when it throws.
                AbstractMessageLite.Builder.addAll(
                        values, detailedPath_);
                onChanged();
            } else {
                detailedPathBuilder_.addAllMessages(values);
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder clearDetailedPath() {
            if (detailedPathBuilder_ == null) {
                detailedPath_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
                onChanged();
            } else {
                detailedPathBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public Builder removeDetailedPath(int index) {
            if (detailedPathBuilder_ == null) {
                ensureDetailedPathIsMutable();
                detailedPath_.remove(index);
                onChanged();
            } else {
                detailedPathBuilder_.remove(index);
            }
            return this;
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public DetailedPathElement.Builder getDetailedPathBuilder(
                int index) {
            // Requesting an element builder switches this builder to the nested field builder
            // permanently; from then on detailedPath_ is null.
            return getDetailedPathFieldBuilder().getBuilder(index);
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        @Override
        public DetailedPathElementOrBuilder getDetailedPathOrBuilder(
                int index) {
            if (detailedPathBuilder_ == null) {
                return detailedPath_.get(index);  } else {
                return detailedPathBuilder_.getMessageOrBuilder(index);
            }
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        @Override
        public List<? extends DetailedPathElementOrBuilder>
        getDetailedPathOrBuilderList() {
            if (detailedPathBuilder_ != null) {
                return detailedPathBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(detailedPath_);
            }
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public DetailedPathElement.Builder addDetailedPathBuilder() {
            return getDetailedPathFieldBuilder().addBuilder(
                    DetailedPathElement.getDefaultInstance());
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public DetailedPathElement.Builder addDetailedPathBuilder(
                int index) {
            return getDetailedPathFieldBuilder().addBuilder(
                    index, DetailedPathElement.getDefaultInstance());
        }
        /**
         * <pre>
         * detailed path for retrieve operation: location(+entity name+ type)
         * </pre>
         *
         * <code>repeated .garnolor.dppapi.dataconnect.DetailedPathElement detailedPath = 1;</code>
         */
        public List<DetailedPathElement.Builder>
        getDetailedPathBuilderList() {
            return getDetailedPathFieldBuilder().getBuilderList();
        }
        private RepeatedFieldBuilderV3<
                DetailedPathElement, DetailedPathElement.Builder, DetailedPathElementOrBuilder>
        getDetailedPathFieldBuilder() {
            if (detailedPathBuilder_ == null) {
                // The current list and its ownership bit are passed in so the field builder knows
                // whether it may change the list in place or must copy it first.
                detailedPathBuilder_ = new RepeatedFieldBuilderV3<
                        DetailedPathElement, DetailedPathElement.Builder, DetailedPathElementOrBuilder>(
                        detailedPath_,
                        ((bitField0_ & 0x00000001) != 0),
                        getParentForChildren(),
                        isClean());
                // detailedPath_ is nulled so nothing reads the stale list after the field builder
                // takes it over.
                detailedPath_ = null;
            }
            return detailedPathBuilder_;
        }

        private Object name_ = "";
        /**
         * <pre>
         * Item name
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public String getName() {
            Object ref = name_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                name_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Item name
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public ByteString
        getNameBytes() {
            Object ref = name_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * Item name
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Item name
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder clearName() {

            // Resets to the default instance's value, which is the empty string.
            name_ = getDefaultInstance().getName();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Item name
         * </pre>
         *
         * <code>string name = 2;</code>
         */
        public Builder setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected here, so a later getName cannot decode
            // garbage; setName takes any non-null String.
            checkByteStringIsUtf8(value);

            name_ = value;
            onChanged();
            return this;
        }

        private Object fullyQualifiedName_ = "";
        /**
         * <pre>
         * Fully qualified name. For App to correctly display name of Metadata object.
         * Connector decides what should be "fully qualified name".
         * </pre>
         *
         * <code>string fullyQualifiedName = 4;</code>
         */
        public String getFullyQualifiedName() {
            Object ref = fullyQualifiedName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                fullyQualifiedName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Fully qualified name. For App to correctly display name of Metadata object.
         * Connector decides what should be "fully qualified name".
         * </pre>
         *
         * <code>string fullyQualifiedName = 4;</code>
         */
        public ByteString
        getFullyQualifiedNameBytes() {
            Object ref = fullyQualifiedName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                fullyQualifiedName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * Fully qualified name. For App to correctly display name of Metadata object.
         * Connector decides what should be "fully qualified name".
         * </pre>
         *
         * <code>string fullyQualifiedName = 4;</code>
         */
        public Builder setFullyQualifiedName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            fullyQualifiedName_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Fully qualified name. For App to correctly display name of Metadata object.
         * Connector decides what should be "fully qualified name".
         * </pre>
         *
         * <code>string fullyQualifiedName = 4;</code>
         */
        public Builder clearFullyQualifiedName() {

            fullyQualifiedName_ = getDefaultInstance().getFullyQualifiedName();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Fully qualified name. For App to correctly display name of Metadata object.
         * Connector decides what should be "fully qualified name".
         * </pre>
         *
         * <code>string fullyQualifiedName = 4;</code>
         */
        public Builder setFullyQualifiedNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            fullyQualifiedName_ = value;
            onChanged();
            return this;
        }

        private Object type_ = "";
        /**
         * <pre>
         * Item type. Names of the item types are in response to "TypesRequest"
         * See supportedTypes
         * </pre>
         *
         * <code>string type = 5;</code>
         */
        public String getType() {
            Object ref = type_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                type_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Item type. Names of the item types are in response to "TypesRequest"
         * See supportedTypes
         * </pre>
         *
         * <code>string type = 5;</code>
         */
        public ByteString
        getTypeBytes() {
            Object ref = type_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                type_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        /**
         * <pre>
         * Item type. Names of the item types are in response to "TypesRequest"
         * See supportedTypes
         * </pre>
         *
         * <code>string type = 5;</code>
         */
        public Builder setType(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Item type. Names of the item types are in response to "TypesRequest"
         * See supportedTypes
         * </pre>
         *
         * <code>string type = 5;</code>
         */
        public Builder clearType() {

            type_ = getDefaultInstance().getType();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Item type. Names of the item types are in response to "TypesRequest"
         * See supportedTypes
         * </pre>
         *
         * <code>string type = 5;</code>
         */
        public Builder setTypeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            type_ = value;
            onChanged();
            return this;
        }

        private boolean selectable_;
        /**
         * <pre>
         * eCAT: Is the entity selectable as valid input (e.g. as database this value would be false, as schema/table this value would be true)
         * DP Preview: Is the entity selectable as valid output (e.g. as database this value would be false, as schema this value would be true)
         * </pre>
         *
         * <code>bool selectable = 6;</code>
         */
        @Override
        public boolean getSelectable() {
            return selectable_;
        }
        /**
         * <pre>
         * eCAT: Is the entity selectable as valid input (e.g. as database this value would be false, as schema/table this value would be true)
         * DP Preview: Is the entity selectable as valid output (e.g. as database this value would be false, as schema this value would be true)
         * </pre>
         *
         * <code>bool selectable = 6;</code>
         */
        public Builder setSelectable(boolean value) {

            selectable_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * eCAT: Is the entity selectable as valid input (e.g. as database this value would be false, as schema/table this value would be true)
         * DP Preview: Is the entity selectable as valid output (e.g. as database this value would be false, as schema this value would be true)
         * </pre>
         *
         * <code>bool selectable = 6;</code>
         */
        public Builder clearSelectable() {

            selectable_ = false;
            onChanged();
            return this;
        }

        private boolean leafNode_;
        /**
         * <pre>
         * eCAT: Can this entity have sub-entity (e.g. database cannot have "sub-entity", this value is false, table can this value is true?)
         * DP Preview: Is this item a leaf in the tree (e.g. schema false, table true)
         * </pre>
         *
         * <code>bool leafNode = 7;</code>
         */
        @Override
        public boolean getLeafNode() {
            return leafNode_;
        }
        /**
         * <pre>
         * eCAT: Can this entity have sub-entity (e.g. database cannot have "sub-entity", this value is false, table can this value is true?)
         * DP Preview: Is this item a leaf in the tree (e.g. schema false, table true)
         * </pre>
         *
         * <code>bool leafNode = 7;</code>
         */
        public Builder setLeafNode(boolean value) {

            leafNode_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * eCAT: Can this entity have sub-entity (e.g. database cannot have "sub-entity", this value is false, table can this value is true?)
         * DP Preview: Is this item a leaf in the tree (e.g. schema false, table true)
         * </pre>
         *
         * <code>bool leafNode = 7;</code>
         */
        public Builder clearLeafNode() {

            leafNode_ = false;
            onChanged();
            return this;
        }

        private boolean preview_;
        /**
         * <pre>
         * eCAT: always false? not used by eCAT?
         * DP Preview: Should the user be allowed to preview the entity (schema false, table true)
         * </pre>
         *
         * <code>bool preview = 8;</code>
         */
        @Override
        public boolean getPreview() {
            return preview_;
        }
        /**
         * <pre>
         * eCAT: always false? not used by eCAT?
         * DP Preview: Should the user be allowed to preview the entity (schema false, table true)
         * </pre>
         *
         * <code>bool preview = 8;</code>
         */
        public Builder setPreview(boolean value) {

            preview_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * eCAT: always false? not used by eCAT?
         * DP Preview: Should the user be allowed to preview the entity (schema false, table true)
         * </pre>
         *
         * <code>bool preview = 8;</code>
         */
        public Builder clearPreview() {

            preview_ = false;
            onChanged();
            return this;
        }

        private boolean importable_;
        /**
         * <pre>
         * eCAT: is this entity leaf (and selectable) and should be imported? (false for new item types, true for existing types)
         * DP Preview: Is the user allowed to send this item to output as destination (schema false table true)
         * </pre>
         *
         * <code>bool importable = 9;</code>
         */
        @Override
        public boolean getImportable() {
            return importable_;
        }
        /**
         * <pre>
         * eCAT: is this entity leaf (and selectable) and should be imported? (false for new item types, true for existing types)
         * DP Preview: Is the user allowed to send this item to output as destination (schema false table true)
         * </pre>
         *
         * <code>bool importable = 9;</code>
         */
        public Builder setImportable(boolean value) {

            importable_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * eCAT: is this entity leaf (and selectable) and should be imported? (false for new item types, true for existing types)
         * DP Preview: Is the user allowed to send this item to output as destination (schema false table true)
         * </pre>
         *
         * <code>bool importable = 9;</code>
         */
        public Builder clearImportable() {

            importable_ = false;
            onChanged();
            return this;
        }

        private Any specificData_;
        private SingleFieldBuilderV3<
                Any, Any.Builder, AnyOrBuilder> specificDataBuilder_;
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public boolean hasSpecificData() {
            // The field counts as present when either holder is in use; a nested builder counts as
            // present even if nothing has been set in it.
            return specificDataBuilder_ != null || specificData_ != null;
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Any getSpecificData() {
            if (specificDataBuilder_ == null) {
                return specificData_ == null ? Any.getDefaultInstance() : specificData_;
            } else {
                return specificDataBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Builder setSpecificData(Any value) {
            if (specificDataBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                specificData_ = value;
                onChanged();
            } else {
                specificDataBuilder_.setMessage(value);
            }

            return this;
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Builder setSpecificData(
                Any.Builder builderForValue) {
            if (specificDataBuilder_ == null) {
                specificData_ = builderForValue.build();
                onChanged();
            } else {
                specificDataBuilder_.setMessage(builderForValue.build());
            }

            return this;
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Builder mergeSpecificData(Any value) {
            if (specificDataBuilder_ == null) {
                if (specificData_ != null) {
                    // With an existing value the incoming Any is merged into a copy of it;
                    // buildPartial skips the initialization check. With no existing value the
                    // incoming one is taken as it is.
                    specificData_ =
                            Any.newBuilder(specificData_).mergeFrom(value).buildPartial();
                } else {
                    specificData_ = value;
                }
                onChanged();
            } else {
                specificDataBuilder_.mergeFrom(value);
            }

            return this;
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Builder clearSpecificData() {
            if (specificDataBuilder_ == null) {
                specificData_ = null;
                onChanged();
            } else {
                specificData_ = null;
                // Dropping the nested builder without onChanged: a builder handed out earlier by
                // getSpecificDataBuilder is detached and its later edits no longer reach this
                // message.
                specificDataBuilder_ = null;
            }

            return this;
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        public Any.Builder getSpecificDataBuilder() {

            // onChanged is fired before handing out the builder, as the caller is expected to
            // modify it and this builder can no longer see those edits happen.
            onChanged();
            return getSpecificDataFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        @Override
        public AnyOrBuilder getSpecificDataOrBuilder() {
            if (specificDataBuilder_ != null) {
                return specificDataBuilder_.getMessageOrBuilder();
            } else {
                return specificData_ == null ?
                        Any.getDefaultInstance() : specificData_;
            }
        }
        /**
         * <pre>
         * specific Data e.g. list of dates, list of probabilities - any binary data which is weird to represent as string
         * </pre>
         *
         * <code>.google.protobuf.Any specificData = 10;</code>
         */
        private SingleFieldBuilderV3<
                Any, Any.Builder, AnyOrBuilder>
        getSpecificDataFieldBuilder() {
            if (specificDataBuilder_ == null) {
                specificDataBuilder_ = new SingleFieldBuilderV3<
                        Any, Any.Builder, AnyOrBuilder>(
                        getSpecificData(),
                        getParentForChildren(),
                        isClean());
                specificData_ = null;
            }
            return specificDataBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:garnolor.dppapi.dataconnect.BrowserItem)
    }

    // @@protoc_insertion_point(class_scope:garnolor.dppapi.dataconnect.BrowserItem)
    private static final BrowserItem DEFAULT_INSTANCE;
    static {
        // The default instance is built by the no-argument constructor, so all strings are empty,
        // booleans false, the list empty and field 10 absent.
        DEFAULT_INSTANCE = new BrowserItem();
    }

    public static BrowserItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<BrowserItem>
            PARSER = new AbstractParser<BrowserItem>() {
        @Override
        public BrowserItem parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Every parse entry point above ends here; the constructor reads up to the end of
            // input or an end-group tag.
            return new BrowserItem(input, extensionRegistry);
        }
    };

    public static Parser<BrowserItem> parser() {
        return PARSER;
    }

    @Override
    public Parser<BrowserItem> getParserForType() {
        return PARSER;
    }

    @Override
    public BrowserItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
