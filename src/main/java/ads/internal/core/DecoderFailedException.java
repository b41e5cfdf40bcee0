package ads.internal.core;

import android.media.MediaCodec;

/**
 * Thrown when a failure occurs in a decoder.
 */
public class DecoderFailedException extends BaseRenderException {

    /**
     * Creates an instance whose cause is the given exception.
     *
     * @param cause       The cause, which may be null.
     * @param decoderInfo The information about the decoder that failed, which may be null.
     */
    public DecoderFailedException(Throwable cause, DecoderInfo decoderInfo) {
        // When decoderInfo is null the message reads "Decoder failed: null" instead of throwing.
        super("Decoder failed: " + (decoderInfo == null ? null : decoderInfo.name), cause);
        // MediaCodec.CodecException only exists from API 21, so the version check must come before
        // the instanceof test.
        if (BuildInfo.sdkInt >= 21
                && cause instanceof MediaCodec.CodecException) {
            ((MediaCodec.CodecException) cause).getDiagnosticInfo();
        }
    }
}
