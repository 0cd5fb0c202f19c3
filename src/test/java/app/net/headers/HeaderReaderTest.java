/*
 * Tests that a HeaderReader reads header lines up to the first empty line and charges every line
 * to one shared limit.
 */
package app.net.headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

import okhttp3.Headers;
import okio.Buffer;

import org.junit.Test;

public class HeaderReaderTest {
    static Headers read(String block) throws IOException {
        return new HeaderReader(new Buffer().writeUtf8(block)).readHeaders();
    }

    @Test
    public void headersEndAtTheEmptyLine() throws IOException {
        Headers headers = read("Host: example.com\r\nAccept: */*\r\n\r\nBody: no\r\n");
        assertEquals(2, headers.size());
        assertEquals("example.com", headers.get("Host"));
        assertEquals("*/*", headers.get("Accept"));
    }

    @Test
    public void linesWithoutANameGoUnderTheEmptyName() throws IOException {
        // A line with no name goes whole under the empty name, and a single leading colon is
        // dropped. ":path: /x" keeps its leading colon as part of the name.
        Headers headers = read("plain line\r\n:leading\r\n:path: /x\r\n\r\n");
        assertEquals(List.of("plain line", "leading"), headers.values(""));
        assertEquals("/x", headers.get(":path"));
    }

    @Test
    public void sourceEndingBeforeTheEmptyLineFails() {
        assertThrows(EOFException.class, () -> read("Host: example.com\r\n"));
    }

    @Test
    public void linesShareOneBudget() {
        // Each header line is ten characters without its line end. After the first line, 2 of 12
        // remain, and the second cannot fit.
        HeaderReader reader = new HeaderReader(new Buffer().writeUtf8("A: 1234567\r\nB: 1234567\r\n\r\n"));
        reader.limit = 12;
        assertThrows(EOFException.class, reader::readHeaders);
        assertEquals(2, reader.limit);
    }
}
