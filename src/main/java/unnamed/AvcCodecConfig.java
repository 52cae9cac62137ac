/*
 * Parses an AVC decoder configuration record (the avcC layout from ISO/IEC 14496-15) into its
 * parameter-set NAL units plus picture details read from the first SPS. Each parameter set is
 * copied out with a start-code prefix. The picture fields come from SpsParser, or fall back to
 * unknown values when there is no SPS. Truncated input surfaces as an array index error and is
 * rethrown as a malformed-data MediaParseException.
 */
package unnamed;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.NalUnitUtil;
import androidx.media3.container.NalUnitUtil.SpsData;

import java.util.ArrayList;

public final class AvcCodecConfig {
    /**
     * SPS units first, then PPS units, each prefixed with the four-byte start code.
     */
    public final ArrayList nalUnits;
    /**
     * Byte width of each NAL length prefix in the samples: 1, 2 or 4.
     */
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final int bitDepthLuma;
    public final int bitDepthChroma;
    public final int colorSpace;
    public final int colorRange;
    public final int colorTransfer;
    public final int maxReorderFrames;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcCodecConfig(ArrayList nalUnits, int nalLengthSize, int width, int height, int bitDepthLuma, int bitDepthChroma, int colorSpace, int colorRange, int colorTransfer, int maxReorderFrames, float pixelAspectRatio, String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.bitDepthLuma = bitDepthLuma;
        this.bitDepthChroma = bitDepthChroma;
        this.colorSpace = colorSpace;
        this.colorRange = colorRange;
        this.colorTransfer = colorTransfer;
        this.maxReorderFrames = maxReorderFrames;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    public static AvcCodecConfig parse(ParsableByteArray data) throws ParserException {
        try {
            // Skips the version, profile, profile compatibility and level bytes; profile and level
            // are read later from the SPS itself.
            data.skipBytes(4);
            // The low two bits hold the size minus one, e.g. 0xFF gives 4. A result of 3 throws
            // IllegalStateException, which the catch below does not turn into a
            // MediaParseException.
            int nalLengthSize = (data.readUnsignedByte() & 3) + 1;
            if (nalLengthSize == 3) {
                throw new IllegalStateException();
            }
            ArrayList nalUnits = new ArrayList<>();
            // Only the low five bits count SPS units. Each unit is a 16-bit length followed by
            // that many bytes.
            int spsCount = data.readUnsignedByte() & 0x1f;
            for (int index = 0; index < spsCount; index++) {
                int length = data.readUnsignedShort();
                int offset = data.getPosition();
                data.skipBytes(length);
                byte[] source = data.getData();
                // Each NAL unit is stored with a four-byte start code in front
                byte[] unit = new byte[length + 4];
                System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, unit, 0, 4);
                System.arraycopy(source, offset, unit, 4, length);
                nalUnits.add(unit);
            }
            // The PPS count uses the full byte, unlike the SPS count.
            int ppsCount = data.readUnsignedByte();
            for (int index = 0; index < ppsCount; index++) {
                int length = data.readUnsignedShort();
                int offset = data.getPosition();
                data.skipBytes(length);
                byte[] source = data.getData();
                byte[] unit = new byte[length + 4];
                System.arraycopy(NalUnitUtil.NAL_START_CODE, 0, unit, 0, 4);
                System.arraycopy(source, offset, unit, 4, length);
                nalUnits.add(unit);
            }
            String codecs;
            int maxReorderFrames;
            float pixelAspectRatio;
            int colorRange;
            int colorTransfer;
            int bitDepthChroma;
            int colorSpace;
            int height;
            int bitDepthLuma;
            int width;
            // Only the first SPS fills the fields; e.g. profile 100, constraint flags 0 and level
            // 40 give the codecs string avc1.640028.
            if (spsCount > 0) {
                byte[] sps = (byte[]) nalUnits.get(0);
                SpsData spsData = NalUnitUtil.parseSpsNalUnit((byte[]) nalUnits.get(0), NalUnitUtil.NAL_START_CODE.length, sps.length);
                width = spsData.width;
                height = spsData.height;
                // The SPS stores depth minus eight, so a stored 0 means 8-bit.
                bitDepthLuma = spsData.bitDepthLumaMinus8 + 8;
                bitDepthChroma = spsData.bitDepthChromaMinus8 + 8;
                colorSpace = spsData.colorSpace;
                colorRange = spsData.colorRange;
                colorTransfer = spsData.colorTransfer;
                maxReorderFrames = spsData.maxNumReorderFrames;
                pixelAspectRatio = spsData.pixelWidthHeightRatio;
                int profileIdc = spsData.profileIdc;
                int constraintFlags = spsData.constraintsFlagsAndReservedZero2Bits;
                int levelIdc = spsData.levelIdc;
                codecs = String.format("avc1.%02X%02X%02X", Integer.valueOf(profileIdc), Integer.valueOf(constraintFlags), Integer.valueOf(levelIdc));
            } else {
                // With no SPS, sizes and color fields are -1, reorder frames default to 16 and
                // pixels are square.
                codecs = null;
                width = -1;
                height = -1;
                bitDepthLuma = -1;
                bitDepthChroma = -1;
                colorSpace = -1;
                colorRange = -1;
                colorTransfer = -1;
                maxReorderFrames = 16;
                pixelAspectRatio = 1.0F;
            }
            return new AvcCodecConfig(nalUnits, nalLengthSize, width, height, bitDepthLuma, bitDepthChroma, colorSpace, colorRange, colorTransfer, maxReorderFrames, pixelAspectRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw ParserException.createForMalformedContainer("Error parsing AVC config", e);
        }
    }
}
