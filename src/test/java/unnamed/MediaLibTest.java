/*
 * Checks media parsing and indexing helpers on inputs built inside each test. It covers AVC
 * decoder-config parsing with a NAL unit accumulator, 33-bit MPEG-TS timestamp adjustment, and ID3
 * frames sent through a Parcel. It also covers DASH segment-index arithmetic for fixed, timeline
 * and live cases, plus a cursor that carries segment numbers across representation updates. A
 * shuffle order with insertions and comparators for several element kinds round it out. The avcC
 * helper wraps the SPS and PPS constants in a config record so the parser reads real parameter
 * sets.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Parcel;

import androidx.media3.common.*;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.exoplayer.dash.manifest.*;
import androidx.media3.exoplayer.source.BehindLiveWindowException;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-7 of the media-library files, each on inputs made here. */
@RunWith(RobolectricTestRunner.class)
public class MediaLibTest {

    // Baseline profile 66, constraints 0xC0, level 30, 320x240, no VUI.
    static final byte[] SPS = {0x67, 0x42, (byte) 0xC0, 0x1E, (byte) 0xDA, 0x05, 0x07, (byte) 0xE4};
    static final byte[] PPS = {0x68, (byte) 0xCE, 0x3C, (byte) 0x80};

    /**
     * Lays out an 8-byte header whose fifth byte is the caller's length byte and whose last two
     * bytes give the SPS length as a 16-bit value, then the SPS, then a count byte of 1, a 16-bit
     * PPS length and the PPS: 8 + 8 + 3 + 4 = 23 bytes in all.
     */
    static byte[] avcC(int lengthSizeByte) {
        byte[] out = new byte[8 + SPS.length + 3 + PPS.length];
        byte[] head = {1, 0x42, (byte) 0xC0, 0x1E, (byte) lengthSizeByte, (byte) 0xE1, 0, (byte) SPS.length};
        System.arraycopy(head, 0, out, 0, 8);
        System.arraycopy(SPS, 0, out, 8, SPS.length);
        int p = 8 + SPS.length;
        out[p] = 1;
        out[p + 2] = (byte) PPS.length;
        System.arraycopy(PPS, 0, out, p + 3, PPS.length);
        return out;
    }

    @Test
    public void avcConfigParsesParameterSetsAndPictureFields() throws Exception {
        // A 2-byte NAL length field (0xFD) must not change where the SPS is read from.
        for (int lengthByte : new int[] {0xFF, 0xFD}) {
            AvcCodecConfig config = AvcCodecConfig.parse(new ParsableByteArray(avcC(lengthByte)));
            // Only the low two bits of the length byte count: 0xFF gives 4 and 0xFD gives 2.
            assertEquals((lengthByte & 3) + 1, config.nalLengthSize);
            assertEquals(2, config.nalUnits.size());
            // Each stored parameter set gets a 4-byte start code in front, so the PPS entry begins
            // 0, 0, 0, 1 and then its first byte.
            assertArrayEquals(new byte[] {0, 0, 0, 1, 0x68}, Arrays.copyOf((byte[]) config.nalUnits.get(1), 5));
            assertEquals(320, config.width);
            assertEquals(240, config.height);
            assertEquals(8, config.bitDepthLuma);
            assertEquals("avc1.42C01E", config.codecs);
        }
        // Cutting the record to 16 bytes leaves nothing after the SPS, so parse must throw a
        // ParserException marked contentIsMalformed.
        byte[] truncated = Arrays.copyOf(avcC(0xFF), 8 + SPS.length);
        try {
            AvcCodecConfig.parse(new ParsableByteArray(truncated));
            fail();
        } catch (ParserException expected) {
            assertTrue(expected.contentIsMalformed);
        }
        NalUnitReader reader = new NalUnitReader();
        reader.data = new byte[2];
        // While inactive the reader drops appended bytes and bytesWritten stays 0.
        reader.appendData(SPS, 0, 3);
        assertEquals(0, reader.bytesWritten);
        reader.active = true;
        reader.appendData(SPS, 0, 3);
        // The arguments are start and end offsets, so (0, 3) and then (3, 5) add the first five
        // SPS bytes; the 2-byte buffer must grow to hold them.
        reader.appendData(SPS, 3, 5);
        assertArrayEquals(Arrays.copyOf(SPS, 5), Arrays.copyOf(reader.data, reader.bytesWritten));
    }

    @Test
    public void timestampAdjusterFixesOffsetAndUnwraps() {
        SampleTimestampAdjuster adjuster = new SampleTimestampAdjuster(0);
        // 5 s at 90 kHz lands on 0; 3003 ticks later is 33366 us.
        assertEquals(0, adjuster.adjustTsTimestamp(450000));
        // The offset is the adjusted start minus the raw time in microseconds: 0 - 5000000.
        assertEquals(-5000000, adjuster.getTimestampOffset());
        assertEquals(33366, adjuster.adjustTsTimestamp(453003));
        // A first raw value just under 2^33 is pinned to the 1000 us start.
        SampleTimestampAdjuster wrapping = new SampleTimestampAdjuster(1000);
        assertEquals(1000, wrapping.adjustTsTimestamp(8589934000L));
        // 100 after the 2^33 wrap is 692 ticks later, not 95 hours earlier.
        assertEquals(1000 + 95443718800L - 95443711111L, wrapping.adjustTsTimestamp(100));
        // The variant for increasing timestamps gives the same unwrapped result on this input.
        assertEquals(1000 + 95443718800L - 95443711111L, wrapping.adjustTsTimestampGreaterThanPreviousTimestamp(100));
    }

    @Test
    public void id3FramesRoundTripThroughParcel() {
        GeobFrame geob = new GeobFrame("image/png", "a.png", "cover", new byte[] {1, 2, 3});
        MediaUrlItem link = new MediaUrlItem("WXXX", "site", "http://127.0.0.1/x");
        TableOfContentsFrame toc = new TableOfContentsFrame("toc", true, false, new String[] {"ch1"}, new Id3Frame[] {geob, link});
        Parcel parcel = Parcel.obtain();
        // The table of contents is written as a Parcelable with its child frames and read back
        // through the class loader; equality, hashCode and the child URL frame's toString must
        // survive the trip.
        parcel.writeParcelable(toc, 0);
        parcel.setDataPosition(0);
        TableOfContentsFrame copy = parcel.readParcelable(TableOfContentsFrame.class.getClassLoader());
        parcel.recycle();
        assertEquals(toc, copy);
        assertEquals(toc.hashCode(), copy.hashCode());
        assertEquals(link.hashCode(), copy.children[1].hashCode());
        assertEquals("WXXX: url=http://127.0.0.1/x", copy.children[1].toString());
        // GEOB equality compares the payload bytes, so a shorter array makes the frames unequal.
        assertNotEquals(geob, new GeobFrame("image/png", "a.png", "cover", new byte[] {1, 2}));
    }

    static SegmentIndexBase segments(List timeline, long count, long depthUs) {
        // With timescale 90000, a 180000-tick duration is 2 s, and numbering starts at 1, so
        // segment n starts at (n - 1) * 2 s; the caller fixes the count and the live depth.
        return new SegmentIndexBase(null, 90000, 0, 1, 180000, timeline, 0, depthUs, 0) {
            @Override
            public long getSegmentCount(long durationUs) {
                return count;
            }

            @Override
            public RangedUri getSegmentUrl(Representation representation, long segmentNum) {
                return null;
            }
        };
    }

    /**
     * Builds a segment list with timescale 1 and 2 s segments at the given start seconds, one Uri
     * each, numbered from startNumber.
     */
    static Representation representation(long startNumber, long... startsSeconds) {
        List<SegmentBase.SegmentTimelineElement> timeline = new ArrayList<>();
        List<RangedUri> uris = new ArrayList<>();
        for (long start : startsSeconds) {
            timeline.add(new SegmentBase.SegmentTimelineElement(start, 2));
            uris.add(new RangedUri("s" + start, 0, -1));
        }
        SegmentBase.SegmentList list = new SegmentBase.SegmentList(null, 1, 0, startNumber, 2, timeline, 0, uris, C.TIME_UNSET, C.TIME_UNSET);
        return Representation.newInstance(0, new Format.Builder().build(), Collections.singletonList(new BaseUrl("http://127.0.0.1/")), list);
    }

    @Test
    public void segmentIndexesNumberAndTimeSegments() throws Exception {
        SegmentIndexBase fixed = segments(null, 5, C.TIME_UNSET);
        assertEquals(4000000, fixed.getSegmentTimeUs(3));
        // 5 s falls in segment 1 + 5 / 2 = 3, which spans 4 to 6 s; the last of five segments
        // still lasts the full 2 s.
        assertEquals(3, fixed.getSegmentNumForTime(5000000, 10000000));
        assertEquals(2000000, fixed.getSegmentDurationUs(5, 10000000));
        SegmentIndexBase explicit = segments(Arrays.asList(new TimelineEntry(0, 180000), new TimelineEntry(180000, 180000), new TimelineEntry(360000, 90000)), 3, C.TIME_UNSET);
        // The timeline runs 2 s, 2 s, 1 s, so 3 s falls in segment 2 and segment 3 lasts 90000
        // ticks, or 1 s.
        assertEquals(2, explicit.getSegmentNumForTime(3000000, 0));
        assertEquals(1000000, explicit.getSegmentDurationUs(3, 0));
        // Live: a 4 s window at 20 s starts at segment 9 and holds 2 segments.
        SegmentIndexBase live = segments(null, -1, 4000000);
        // The window opens at 20 - 4 = 16 s, which is segment 1 + 16 / 2 = 9; segments 9 and 10
        // cover 16 to 20 s.
        assertEquals(9, live.getFirstAvailableSegmentNum(C.TIME_UNSET, 20000000));
        assertEquals(2, live.getAvailableSegmentCount(C.TIME_UNSET, 20000000));

        // The old list numbers 10 to 14 start at 0 to 8 s and end at 10 s.
        Representation old = representation(10, 0, 2, 4, 6, 8);
        SegmentIndexCursor cursor = new SegmentIndexCursor(30000000, old, null, null, 0, old.getIndex());
        // The new list starts at 10 s, where old number 15 would fall, so its segment 0 shifts to
        // 15, starts at 10 s, and its last of three is 17.
        SegmentIndexCursor next = cursor.withRepresentation(30000000, representation(0, 10, 12, 14));
        assertEquals(15, next.segmentNumShift);
        assertEquals(10000000, next.getSegmentStartTimeUs(15));
        assertEquals(17, next.getLastAvailableSegmentNum(0));
        try {
            // A new list starting at 12 s leaves 10 to 12 s uncovered after the old end, and
            // withRepresentation throws BehindLiveWindowException.
            cursor.withRepresentation(30000000, representation(0, 12, 14));
            fail();
        } catch (BehindLiveWindowException expected) {
        }
    }

    @Test
    public void shuffleIndexInsertsAndKeepsInverse() {
        // Inserting two items moves every old value up by two, so the old order 1, 0 comes back as
        // 3, 2, and the loop checks that inverseIndices undoes shuffledIndices at each position.
        ShuffleIndex shuffled = new ShuffleIndex(new int[] {1, 0}, new Random(7)).withInsertions(2);
        int[] values = shuffled.shuffledIndices;
        assertEquals(4, values.length);
        List<Integer> old = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            assertEquals(i, shuffled.inverseIndices[values[i]]);
            if (values[i] >= 2) old.add(values[i]);
        }
        assertEquals(Arrays.asList(3, 2), old);
    }

    @Test
    public void kindComparatorsOrderTheirKinds() {
        List<Integer> values = new ArrayList<>(Arrays.asList(5, -1, 3));
        // Comparator 3 uses natural integer order, negatives included.
        values.sort(new KindComparator(3));
        assertEquals(Arrays.asList(-1, 3, 5), values);
        List<String> numbers = new ArrayList<>(Arrays.asList("10", "9", "x"));
        // Comparator 12 compares numeric strings by value, so 9 comes before 10, and the
        // non-numeric x goes last.
        numbers.sort(new KindComparator(12));
        assertEquals(Arrays.asList("9", "10", "x"), numbers);
        Format low = new Format.Builder().setAverageBitrate(100).build();
        Format high = new Format.Builder().setAverageBitrate(900).build();
        // Comparator 0 puts the higher average bitrate first.
        assertTrue(new KindComparator(0).compare(high, low) < 0);
        // The two entries differ only in their second argument, and 5 sorts before 9.
        assertTrue(new KindComparator(99).compare(new TimedEntry(null, 5, 1f, false, 0), new TimedEntry(null, 9, 1f, false, 0)) < 0);
        StartTag first = new StartTag();
        StartTag second = new StartTag();
        second.position = 4;
        // The start tag's position 4 outweighs its lower second argument, so it compares greater.
        assertTrue(TagElement.comparator.compare(new TagElement(second, 0), new TagElement(first, 1)) > 0);

        OrderedTimedItem end = new OrderedTimedItem(0);
        end.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
        OrderedTimedItem early = new OrderedTimedItem(0);
        early.timeUs = 10;
        early.sequenceNumber = 2;
        OrderedTimedItem earlier = new OrderedTimedItem(0);
        earlier.timeUs = 10;
        earlier.sequenceNumber = 1;
        List<OrderedTimedItem> items = new ArrayList<>(Arrays.asList(end, early, earlier));
        // The end-of-stream item sorts after the timed items, and the two items at 10 us sort by
        // sequence number, 1 before 2.
        Collections.sort((List) items);
        assertEquals(Arrays.asList(earlier, early, end), items);

        AudioTrackRank stereo = new AudioTrackRank(new Format.Builder().setChannelCount(2).build(), C.FORMAT_HANDLED);
        AudioTrackRank surround = new AudioTrackRank(new Format.Builder().setChannelCount(6).build(), C.FORMAT_HANDLED);
        // Under comparator 5, a list holding only stereo compares less than one that also holds
        // the 6-channel track.
        assertTrue(new KindComparator(5).compare(Arrays.asList(stereo), Arrays.asList(stereo, surround)) < 0);
    }
}
