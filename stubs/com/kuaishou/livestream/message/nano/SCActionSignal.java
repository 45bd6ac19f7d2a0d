/*
 * Stand-in for Kuaishou's live-room message SCActionSignal (a protobuf-nano message, not served).
 * The code only names its class; this one reads any message, keeping none of its fields.
 */
package com.kuaishou.livestream.message.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SCActionSignal extends MessageNano {

    @Override
    public SCActionSignal mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Skips every field, where a generated message stores its declared ones.
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
