package com.briralia.handshop.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReqShopAppProto {
    private static Descriptors.Descriptor internal_static_ShopAppReq_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_ShopAppReq_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private ReqShopAppProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptData = {"\n\u000ereq_shop.proto\u001a\u0011common_shop.proto\"T\n\nShopAppReq\u0012\u000b\n\u0003cmd\u0018\u0001 \u0002(\u0005\u0012\u001c\n\u0007chatMsg\u0018\u0002 \u0003(\u000b2\u000b.ReqChatMsg\u0012\u001b\n\bidentity\u0018\u0003 \u0002(\u000b2\t.IdentityB-\n\u001acom.youanmi.handshop.protoB\u000fReqShopAppProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                ReqShopAppProto.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptData, new Descriptors.FileDescriptor[]{CommonShopProto.getDescriptor()}, assigner);
        internal_static_ShopAppReq_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_ShopAppReq_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_ShopAppReq_descriptor, new String[]{"Cmd", "ChatMsg", "Identity"});
        CommonShopProto.getDescriptor();
    }

    public static final class ShopAppReq extends GeneratedMessage implements ShopAppReqOrBuilder {
        public static final int CMD_FIELD_NUMBER = 1;
        public static Parser<ShopAppReq> PARSER = new AbstractParser<ShopAppReq>() {
            public ShopAppReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ShopAppReq(input, extensionRegistry);
            }
        };
        private static final ShopAppReq defaultInstance = new ShopAppReq(true);
        public static final int CHATMSG_FIELD_NUMBER = 2;
        public static final int IDENTITY_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;

        static {
            ShopAppReq.defaultInstance.initFields();
        }

        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private int cmd_;
        private List<CommonShopProto.ReqChatMsg> chatMsg_;
        private CommonShopProto.Identity identity_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private ShopAppReq(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ShopAppReq(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private ShopAppReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (done == false) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 8:
                            bitField0_ |= 1;
                            cmd_ = input.readInt32();
                            continue;
                        case 18:
                            if ((mutable_bitField0_ & 0x2) != 2) {
                                chatMsg_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            chatMsg_.add(input.readMessage(CommonShopProto.ReqChatMsg.PARSER, extensionRegistry));
                            continue;
                        case 26:
                            CommonShopProto.Identity.Builder subBuilder = null;
                            if ((bitField0_ & 2) == 2) {
                                subBuilder = identity_.toBuilder();
                            }
                            identity_ = input.readMessage(CommonShopProto.Identity.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(identity_);
                                identity_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 2;
                            continue;
                    }
                    if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        continue;
                    }
                    done = true;
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                if ((mutable_bitField0_ & 0x2) == 2) {
                    chatMsg_ = Collections.unmodifiableList(chatMsg_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static Descriptors.Descriptor getDescriptor() {
            return ReqShopAppProto.internal_static_ShopAppReq_descriptor;
        }

        public static ShopAppReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ShopAppReq.PARSER.parseFrom(data);
        }

        public static ShopAppReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ShopAppReq.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShopAppReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ShopAppReq.PARSER.parseFrom(data);
        }

        public static ShopAppReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ShopAppReq.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ShopAppReq parseFrom(InputStream input) throws IOException {
            return ShopAppReq.PARSER.parseFrom(input);
        }

        public static ShopAppReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ShopAppReq.PARSER.parseFrom(input, extensionRegistry);
        }

        public static ShopAppReq parseDelimitedFrom(InputStream input) throws IOException {
            return ShopAppReq.PARSER.parseDelimitedFrom(input);
        }

        public static ShopAppReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ShopAppReq.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ShopAppReq parseFrom(CodedInputStream input) throws IOException {
            return ShopAppReq.PARSER.parseFrom(input);
        }

        public static ShopAppReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return ShopAppReq.PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public static Builder newBuilder(ShopAppReq prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public static ShopAppReq getDefaultInstance() {
            return ShopAppReq.defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public ShopAppReq getDefaultInstanceForType() {
            return ShopAppReq.defaultInstance;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ReqShopAppProto.internal_static_ShopAppReq_fieldAccessorTable.ensureFieldAccessorsInitialized(ShopAppReq.class, Builder.class);
        }

        public Parser<ShopAppReq> getParserForType() {
            return ShopAppReq.PARSER;
        }

        public boolean hasCmd() {
            return (bitField0_ & 0x1) == 1;
        }

        public int getCmd() {
            return cmd_;
        }

        public List<CommonShopProto.ReqChatMsg> getChatMsgList() {
            return chatMsg_;
        }

        public List<? extends CommonShopProto.ReqChatMsgOrBuilder> getChatMsgOrBuilderList() {
            return chatMsg_;
        }

        public int getChatMsgCount() {
            return chatMsg_.size();
        }

        public CommonShopProto.ReqChatMsg getChatMsg(int index) {
            return chatMsg_.get(index);
        }

        public CommonShopProto.ReqChatMsgOrBuilder getChatMsgOrBuilder(int index) {
            return chatMsg_.get(index);
        }

        public boolean hasIdentity() {
            return (bitField0_ & 0x2) == 2;
        }

        public CommonShopProto.Identity getIdentity() {
            return identity_;
        }

        public CommonShopProto.IdentityOrBuilder getIdentityOrBuilder() {
            return identity_;
        }

        private void initFields() {
            cmd_ = 0;
            chatMsg_ = Collections.emptyList();
            identity_ = CommonShopProto.Identity.getDefaultInstance();
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasCmd()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasIdentity()) {
                memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getChatMsgCount(); i++) {
                if (!getChatMsg(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 0x1) == 1) {
                output.writeInt32(1, cmd_);
            }
            for (int i = 0; i < chatMsg_.size(); i++) {
                output.writeMessage(2, chatMsg_.get(i));
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeMessage(3, identity_);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, cmd_);
            }
            for (int i = 0; i < chatMsg_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, chatMsg_.get(i));
            }
            if ((bitField0_ & 0x2) == 2) {
                size += CodedOutputStream.computeMessageSize(3, identity_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public ShopAppReq.Builder newBuilderForType() {
            return newBuilder();
        }

        public ShopAppReq.Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ShopAppReqOrBuilder {
            private int bitField0_;
            private int cmd_;
            private List<CommonShopProto.ReqChatMsg> chatMsg_ = Collections.emptyList();
            private RepeatedFieldBuilder<CommonShopProto.ReqChatMsg, CommonShopProto.ReqChatMsg.Builder, CommonShopProto.ReqChatMsgOrBuilder> chatMsgBuilder_;
            private CommonShopProto.Identity identity_ = CommonShopProto.Identity.getDefaultInstance();
            private SingleFieldBuilder<CommonShopProto.Identity, CommonShopProto.Identity.Builder, CommonShopProto.IdentityOrBuilder> identityBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static Descriptors.Descriptor getDescriptor() {
                return ReqShopAppProto.internal_static_ShopAppReq_descriptor;
            }

            private static Builder create() {
                return new Builder();
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ReqShopAppProto.internal_static_ShopAppReq_fieldAccessorTable.ensureFieldAccessorsInitialized(ShopAppReq.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (ShopAppReq.alwaysUseFieldBuilders) {
                    getChatMsgFieldBuilder();
                    getIdentityFieldBuilder();
                }
            }

            public ShopAppReq.Builder clear() {
                super.clear();
                cmd_ = 0;
                bitField0_ &= ~1;
                if (chatMsgBuilder_ == null) {
                    chatMsg_ = Collections.emptyList();
                    bitField0_ &= ~2;
                } else {
                    chatMsgBuilder_.clear();
                }
                if (identityBuilder_ == null) {
                    identity_ = CommonShopProto.Identity.getDefaultInstance();
                } else {
                    identityBuilder_.clear();
                }
                bitField0_ &= ~4;
                return this;
            }

            public ShopAppReq.Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ReqShopAppProto.internal_static_ShopAppReq_descriptor;
            }

            public ShopAppReq getDefaultInstanceForType() {
                return ShopAppReq.getDefaultInstance();
            }

            public ShopAppReq build() {
                ShopAppReq result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ShopAppReq buildPartial() {
                ShopAppReq result = new ShopAppReq(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.cmd_ = cmd_;
                if (chatMsgBuilder_ == null) {
                    if ((bitField0_ & 2) == 2) {
                        chatMsg_ = Collections.unmodifiableList(chatMsg_);
                        bitField0_ &= ~2;
                    }
                    result.chatMsg_ = chatMsg_;
                } else {
                    result.chatMsg_ = chatMsgBuilder_.build();
                }
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }
                if (identityBuilder_ == null) {
                    result.identity_ = identity_;
                } else {
                    result.identity_ = identityBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public ShopAppReq.Builder mergeFrom(Message other) {
                if (other instanceof ShopAppReq) {
                    return mergeFrom((ShopAppReq) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public ShopAppReq.Builder mergeFrom(ShopAppReq other) {
                if (other == ShopAppReq.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCmd()) {
                    setCmd(other.getCmd());
                }
                if (chatMsgBuilder_ == null) {
                    if (!other.chatMsg_.isEmpty()) {
                        if (chatMsg_.isEmpty()) {
                            chatMsg_ = other.chatMsg_;
                            bitField0_ = (bitField0_ & ~2);
                        } else {
                            ensureChatMsgIsMutable();
                            chatMsg_.addAll(other.chatMsg_);
                        }
                        onChanged();
                    }
                } else if (!other.chatMsg_.isEmpty()) {
                    if (chatMsgBuilder_.isEmpty()) {
                        chatMsgBuilder_.dispose();
                        chatMsgBuilder_ = null;
                        chatMsg_ = other.chatMsg_;
                        bitField0_ = (bitField0_ & ~2);
                        chatMsgBuilder_ = (ShopAppReq.alwaysUseFieldBuilders ? getChatMsgFieldBuilder() : null);
                    } else {
                        chatMsgBuilder_.addAllMessages(other.chatMsg_);
                    }
                }
                if (other.hasIdentity()) {
                    mergeIdentity(other.getIdentity());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                if (!hasCmd()) {
                    return false;
                }
                if (!hasIdentity()) {
                    return false;
                }
                for (int i = 0; i < getChatMsgCount(); i++) {
                    if (!getChatMsg(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            public ShopAppReq.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ShopAppReq parsedMessage = null;
                try {
                    parsedMessage = ShopAppReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ShopAppReq) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasCmd() {
                return (bitField0_ & 0x1) == 1;
            }

            public int getCmd() {
                return cmd_;
            }

            public ShopAppReq.Builder setCmd(int value) {
                bitField0_ |= 0x1;
                cmd_ = value;
                onChanged();
                return this;
            }

            public ShopAppReq.Builder clearCmd() {
                bitField0_ &= ~1;
                cmd_ = 0;
                onChanged();
                return this;
            }

            private void ensureChatMsgIsMutable() {
                if ((bitField0_ & 0x2) != 2) {
                    chatMsg_ = new ArrayList<>(chatMsg_);
                    bitField0_ |= 0x2;
                }
            }

            public List<CommonShopProto.ReqChatMsg> getChatMsgList() {
                if (chatMsgBuilder_ == null) {
                    return Collections.unmodifiableList(chatMsg_);
                } else {
                    return chatMsgBuilder_.getMessageList();
                }
            }

            public int getChatMsgCount() {
                if (chatMsgBuilder_ == null) {
                    return chatMsg_.size();
                } else {
                    return chatMsgBuilder_.getCount();
                }
            }

            public CommonShopProto.ReqChatMsg getChatMsg(int index) {
                if (chatMsgBuilder_ == null) {
                    return chatMsg_.get(index);
                } else {
                    return chatMsgBuilder_.getMessage(index);
                }
            }

            public ShopAppReq.Builder setChatMsg(int index, CommonShopProto.ReqChatMsg value) {
                if (chatMsgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChatMsgIsMutable();
                    chatMsg_.set(index, value);
                    onChanged();
                } else {
                    chatMsgBuilder_.setMessage(index, value);
                }
                return this;
            }

            public ShopAppReq.Builder setChatMsg(int index, CommonShopProto.ReqChatMsg.Builder builderForValue) {
                if (chatMsgBuilder_ == null) {
                    ensureChatMsgIsMutable();
                    chatMsg_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    chatMsgBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public ShopAppReq.Builder addChatMsg(CommonShopProto.ReqChatMsg value) {
                if (chatMsgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChatMsgIsMutable();
                    chatMsg_.add(value);
                    onChanged();
                } else {
                    chatMsgBuilder_.addMessage(value);
                }
                return this;
            }

            public ShopAppReq.Builder addChatMsg(int index, CommonShopProto.ReqChatMsg value) {
                if (chatMsgBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureChatMsgIsMutable();
                    chatMsg_.add(index, value);
                    onChanged();
                } else {
                    chatMsgBuilder_.addMessage(index, value);
                }
                return this;
            }

            public ShopAppReq.Builder addChatMsg(CommonShopProto.ReqChatMsg.Builder builderForValue) {
                if (chatMsgBuilder_ == null) {
                    ensureChatMsgIsMutable();
                    chatMsg_.add(builderForValue.build());
                    onChanged();
                } else {
                    chatMsgBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public ShopAppReq.Builder addChatMsg(int index, CommonShopProto.ReqChatMsg.Builder builderForValue) {
                if (chatMsgBuilder_ == null) {
                    ensureChatMsgIsMutable();
                    chatMsg_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    chatMsgBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public ShopAppReq.Builder addAllChatMsg(Iterable<? extends CommonShopProto.ReqChatMsg> values) {
                if (chatMsgBuilder_ == null) {
                    ensureChatMsgIsMutable();
                    AbstractMessageLite.Builder.addAll(values, chatMsg_);
                    onChanged();
                } else {
                    chatMsgBuilder_.addAllMessages(values);
                }
                return this;
            }

            public ShopAppReq.Builder clearChatMsg() {
                if (chatMsgBuilder_ == null) {
                    chatMsg_ = Collections.emptyList();
                    bitField0_ &= (~2);
                    onChanged();
                } else {
                    chatMsgBuilder_.clear();
                }
                return this;
            }

            public ShopAppReq.Builder removeChatMsg(int index) {
                if (chatMsgBuilder_ == null) {
                    ensureChatMsgIsMutable();
                    chatMsg_.remove(index);
                    onChanged();
                } else {
                    chatMsgBuilder_.remove(index);
                }
                return this;
            }

            public CommonShopProto.ReqChatMsg.Builder getChatMsgBuilder(int index) {
                return getChatMsgFieldBuilder().getBuilder(index);
            }

            public CommonShopProto.ReqChatMsgOrBuilder getChatMsgOrBuilder(int index) {
                if (chatMsgBuilder_ == null) {
                    return chatMsg_.get(index);
                } else {
                    return chatMsgBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends CommonShopProto.ReqChatMsgOrBuilder> getChatMsgOrBuilderList() {
                if (chatMsgBuilder_ != null) {
                    return chatMsgBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(chatMsg_);
                }
            }

            public CommonShopProto.ReqChatMsg.Builder addChatMsgBuilder() {
                return getChatMsgFieldBuilder().addBuilder(CommonShopProto.ReqChatMsg.getDefaultInstance());
            }

            public CommonShopProto.ReqChatMsg.Builder addChatMsgBuilder(int index) {
                return getChatMsgFieldBuilder().addBuilder(index, CommonShopProto.ReqChatMsg.getDefaultInstance());
            }

            public List<CommonShopProto.ReqChatMsg.Builder> getChatMsgBuilderList() {
                return getChatMsgFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<CommonShopProto.ReqChatMsg, CommonShopProto.ReqChatMsg.Builder,
                    CommonShopProto.ReqChatMsgOrBuilder> getChatMsgFieldBuilder() {
                if (chatMsgBuilder_ == null) {
                    chatMsgBuilder_ = new RepeatedFieldBuilder<>(chatMsg_, (bitField0_ & 0x2) == 2, getParentForChildren(), isClean());

                    chatMsg_ = null;
                }
                return chatMsgBuilder_;
            }

            public boolean hasIdentity() {
                return (bitField0_ & 0x4) == 4;
            }

            public CommonShopProto.Identity getIdentity() {
                if (identityBuilder_ == null) {
                    return identity_;
                } else {
                    return identityBuilder_.getMessage();
                }
            }

            public ShopAppReq.Builder setIdentity(CommonShopProto.Identity value) {
                if (identityBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    identity_ = value;
                    onChanged();
                } else {
                    identityBuilder_.setMessage(value);
                }
                bitField0_ |= 0x4;
                return this;
            }

            public ShopAppReq.Builder setIdentity(CommonShopProto.Identity.Builder builderForValue) {
                if (identityBuilder_ == null) {
                    identity_ = builderForValue.build();
                    onChanged();
                } else {
                    identityBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x4;
                return this;
            }

            public ShopAppReq.Builder mergeIdentity(CommonShopProto.Identity value) {
                if (identityBuilder_ == null) {
                    if (((bitField0_ & 0x4) == 4) && (identity_ != CommonShopProto.Identity.getDefaultInstance())) {
                        identity_ = CommonShopProto.Identity.newBuilder(identity_).mergeFrom(value).buildPartial();
                    } else {
                        identity_ = value;
                    }
                    onChanged();
                } else {
                    identityBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x4;
                return this;
            }

            public ShopAppReq.Builder clearIdentity() {
                if (identityBuilder_ == null) {
                    identity_ = CommonShopProto.Identity.getDefaultInstance();
                    onChanged();
                } else {
                    identityBuilder_.clear();
                }
                bitField0_ &= ~4;
                return this;
            }

            public CommonShopProto.Identity.Builder getIdentityBuilder() {
                bitField0_ |= 0x4;
                onChanged();
                return getIdentityFieldBuilder().getBuilder();
            }

            public CommonShopProto.IdentityOrBuilder getIdentityOrBuilder() {
                if (identityBuilder_ != null) {
                    return identityBuilder_.getMessageOrBuilder();
                } else {
                    return identity_;
                }
            }

            private SingleFieldBuilder<CommonShopProto.Identity, CommonShopProto.Identity.Builder, CommonShopProto.IdentityOrBuilder> getIdentityFieldBuilder() {
                if (identityBuilder_ == null) {
                    identityBuilder_ = new SingleFieldBuilder<>(getIdentity(), getParentForChildren(), isClean());

                    identity_ = null;
                }
                return identityBuilder_;
            }
        }
    }

    public interface ShopAppReqOrBuilder extends MessageOrBuilder {
        int getCmd();

        List<CommonShopProto.ReqChatMsg> getChatMsgList();

        CommonShopProto.ReqChatMsg getChatMsg(int index);

        int getChatMsgCount();

        List<? extends CommonShopProto.ReqChatMsgOrBuilder> getChatMsgOrBuilderList();

        CommonShopProto.ReqChatMsgOrBuilder getChatMsgOrBuilder(int index);

        boolean hasCmd();

        boolean hasIdentity();

        CommonShopProto.Identity getIdentity();

        CommonShopProto.IdentityOrBuilder getIdentityOrBuilder();
    }
}
