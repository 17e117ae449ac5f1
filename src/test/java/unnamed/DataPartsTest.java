/*
 * Tests several small data helpers one at a time: a base64 symbol table, a value-type trace event,
 * and a read-only entry list over a packed key/value array. It also covers a protobuf message that
 * parses input and answers method codes, and a suspending iteration that pauses mid-list and
 * resumes. Each test builds its inputs by hand and checks the results directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class DataPartsTest {

    @Test
    public void base64AlphabetHoldsTheStandardSymbols() {
        assertEquals("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
                new String(Base64Tables.STANDARD_ALPHABET, StandardCharsets.US_ASCII));
    }

    @Test
    public void traceEventIsAValue() {
        // The handle's fixed toString shows up in the event's string form, and a different handle
        // makes the events unequal.
        SubchannelHandle sub = new SubchannelHandle() {
            @Override
            public String toString() {
                return "sub1";
            }
        };
        ChannelTraceEvent event = new ChannelTraceEvent("ready", TraceSeverity.INFO, 42L, sub);
        ChannelTraceEvent same = new ChannelTraceEvent("ready", TraceSeverity.INFO, 42L, sub);
        assertEquals(event, same);
        assertEquals(event.hashCode(), same.hashCode());
        assertNotEquals(event, new ChannelTraceEvent("ready", TraceSeverity.INFO, 43L, sub));
        assertNotEquals(event, new ChannelTraceEvent("ready", TraceSeverity.INFO, 42L, new SubchannelHandle() { }));
        // The channel reference is printed as null because the constructor was only given a
        // subchannel.
        assertEquals("ChannelTraceEvent{description=ready, severity=INFO, timestampNanos=42, channelRef=null, subchannelRef=sub1}",
                event.toString());
    }

    @Test
    public void entriesReadAlternatingSlotsAndRefuseChanges() {
        // Keys and values sit in alternating slots, and the size of 2 limits reads to the first
        // four slots, so the trailing null pair is never exposed.
        RegularEntrySet entries = new RegularEntrySet(new ImmutableArrayMap(new Object[]{"a", 1, "b", 2, null, null}, 2));
        assertEquals(2, entries.size());
        Map.Entry<?, ?> first = (Map.Entry<?, ?>) entries.get(0);
        Map.Entry<?, ?> second = (Map.Entry<?, ?>) entries.get(1);
        assertEquals(Arrays.asList("a", 1, "b", 2), Arrays.asList(first.getKey(), first.getValue(), second.getKey(), second.getValue()));
        // Index 2 is rejected even though the array has room for a third pair, because the size
        // governs the bounds.
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(2));
        assertThrows(IndexOutOfBoundsException.class, () -> entries.get(-1));
        assertThrows(UnsupportedOperationException.class, () -> entries.add("c"));
        assertThrows(UnsupportedOperationException.class, entries::clear);
    }

    /**
     * Narrows each int to a byte so tests can write values such as 0x96 without casts, then parses
     * with an empty extension lookup.
     */
    private static ProtoMessage parse(int... bytes) throws ProtoParseException {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        return ProtoMessage.parseFrom(new ProtoInput(CodedInputStream.newInstance(data)), new ExtensionLookup());
    }

    @Test
    public void protoMessageParsesAndAnswersItsMethods() throws Exception {
        assertNotNull(parse());
        // field 1 varint 150, field 2 bytes "hi": both unknown, skipped
        assertNotNull(parse(0x08, 0x96, 0x01, 0x12, 0x02, 'h', 'i'));
        // Tag 0x08 opens field 1 as a varint, but 0x96 has its continuation bit set and no byte
        // follows, so the varint is cut short.
        assertThrows(ProtoParseException.class, () -> parse(0x08, 0x96));
        // The length prefix 5 promises five bytes, but only one follows.
        assertThrows(ProtoParseException.class, () -> parse(0x12, 0x05, 'h'));
        // 0x0C is field 1 with wire type 4, an end-group marker with no open group.
        assertThrows(ProtoParseException.class, () -> parse(0x0C));

        ProtoMessage message = parse();
        Object defaultInstance = message.invokeMethod(IntEnums.GET_DEFAULT_INSTANCE);
        assertTrue(defaultInstance instanceof ProtoMessage);
        Object parser = message.invokeMethod(IntEnums.GET_PARSER);
        assertTrue(parser instanceof MessageParser);
        assertSame(parser, message.invokeMethod(IntEnums.GET_PARSER));
        assertSame(defaultInstance, ((BuilderBase) message.invokeMethod(IntEnums.NEW_BUILDER)).message);
        assertThrows(UnsupportedOperationException.class, () -> message.invokeMethod(9));
    }

    /**
     * Lambda target for the per-item step, which takes an item and the continuation to resume
     * later.
     */
    private interface Step extends Function2<Object, Continuation<Object>, Object>, Serializable {
    }

    @Test
    public void suspendedIterationResumesWithTheRemainingItems() {
        List<Object> seen = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        Continuation<?>[] paused = new Continuation<?>[1];
        // On "b" the step saves its frame and returns the suspended marker, so iteration stops
        // there. Every other item completes at once with Unit.
        Step step = (item, frame) -> {
            seen.add(item);
            if (item.equals("b")) {
                paused[0] = frame;
                return IntrinsicsKt.getCOROUTINE_SUSPENDED();
            }
            return Unit.INSTANCE;
        };
        ContinuationHandle done = new ContinuationHandle() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        };

        // The first call stops at "b" and reports suspension, leaving "c" and "d" unvisited.
        assertSame(IntrinsicsKt.getCOROUTINE_SUSPENDED(), SuspendOps.iterate(Arrays.asList("a", "b", "c", "d"), step, done));
        assertEquals(Arrays.asList("a", "b"), seen);
        assertTrue(paused[0] instanceof IteratorContinuation);

        ((IteratorContinuation) paused[0]).resumeWith(Unit.INSTANCE);
        assertEquals(Arrays.asList("a", "b", "c", "d"), seen);
        assertEquals(Arrays.asList(Unit.INSTANCE), results);
    }
}
